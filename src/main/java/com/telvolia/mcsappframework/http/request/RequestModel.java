package com.telvolia.mcsappframework.http.request;

/**
 * The SOAP "Call" element: its namespace and the request pack as one JSON string.
 */
public class RequestModel {
    public String NameSpace;
    public String RequestPackJson;
}
