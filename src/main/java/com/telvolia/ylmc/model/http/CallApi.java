/*
 * Retrofit service for the web-service endpoint: one SOAP 1.2 POST to MCSWSIAPI.asmx that sends a
 * request envelope and emits the response envelope.
 */
package com.telvolia.ylmc.model.http;

import io.reactivex.Observable;

import com.telvolia.mcsappframework.http.request.RequestEnvelope;
import com.telvolia.mcsappframework.http.response.ResponseEnvelope;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CallApi {

    @POST("MCSWSIAPI.asmx")
    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    Observable<ResponseEnvelope> Call(@Body RequestEnvelope requestBody);

}
