/*
 * Turns a failure into a CallException, testing its type in order: timeout, no connection or
 * unknown host, HTTP status, JSON or XML parse error, and anything else. The original throwable
 * stays attached as the cause.
 */
package com.telvolia.mcsappframework.http;

import com.google.gson.JsonParseException;

import org.xmlpull.v1.XmlPullParserException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A transport failure turned into a message the user can read (CallSubscriber shows it).
 */
public class CallException extends Exception {

    public CallException(String message, Throwable cause) {
        super(message, cause);
    }

    public static Throwable handleException(Throwable e) {
        String message;
        if (e instanceof SocketTimeoutException) {
            message = "连接服务器超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "无法连接服务器，请检查网络";
        } else if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).code() + ")";
            try {
                // The SOAP error body is parsed only for its fault text; fromXml throws with this
                // same prefix when a Fault is present, and that text then replaces the status
                // message.
                CallManager.fromXml(((HttpException) e).response().errorBody().string());
            } catch (Exception fault) {
                // A null error body or unreadable XML also ends here without the prefix, so the
                // status-code message stays.
                if (fault.getMessage() != null && fault.getMessage().startsWith("服务器错误:")) message = fault.getMessage();
            }
        } else if (e instanceof JsonParseException || e instanceof XmlPullParserException) {
            message = "数据解析错误";
        } else {
            // This branch also carries the prefixed IOException thrown by the response converter
            // to the user.
            message = e.getMessage() != null ? e.getMessage() : "请求失败";
        }
        return new CallException(message, e);
    }
}
