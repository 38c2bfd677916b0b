package com.telvolia.mcsappframework.http.request;

/**
 * The SOAP body of a request; it holds the one Call element.
 */
public class RequestBody {
    public RequestModel Call;
}
