package com.telvolia.mcsappframework.http.response;

/**
 * SOAP 1.2 response envelope as CallManager reads it: body.CallResponse.result is the text of
 * the CallResult element (the JSON of the result pack).
 */
public class ResponseEnvelope {
    public Body body;

    public static class Body {
        public CallResponse CallResponse;
    }

    public static class CallResponse {
        public String result;
    }
}
