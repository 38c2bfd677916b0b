package com.telvolia.mcsappframework.http.request;

/**
 * SOAP 1.2 request envelope; CallManager writes it as XML.
 */
public class RequestEnvelope {
    public RequestBody body;
}
