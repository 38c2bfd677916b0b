/*
 * Gives one CallManager per exact base address from a synchronized map, and each wraps a Retrofit
 * whose services return RxJava 2 types. The private converter factory takes only RequestEnvelope
 * bodies, which toXml writes as text, and ResponseEnvelope results, which fromXml reads with a
 * namespace-aware pull parser. CallException calls fromXml again on HTTP error bodies to get the
 * fault text, so the "服务器错误:" prefix thrown here and the one it checks for must stay the same.
 */
package com.telvolia.mcsappframework.http;

import android.util.Xml;

import com.telvolia.mcsappframework.http.request.RequestEnvelope;
import com.telvolia.mcsappframework.http.request.RequestModel;
import com.telvolia.mcsappframework.http.response.ResponseEnvelope;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit per base address (OkHttp, RxJava 2 call adapter) with a converter between the
 * SOAP 1.2 envelopes and their XML:
 * request  soap12:Envelope/soap12:Body/Call[xmlns=NameSpace]/RequestPackJson,
 * response soap12:Envelope/soap12:Body/CallResponse/CallResult; a soap12:Fault becomes an error.
 */
public class CallManager {
    private static final Map<String, CallManager> INSTANCES = new HashMap<>();
    private static final MediaType SOAP = MediaType.parse("application/soap+xml; charset=utf-8");
    private static final String SOAP_NS = "http://www.w3.org/2003/05/soap-envelope";
    private final Retrofit retrofit;

    private CallManager(String baseUrl) {
        // A connect over 15 s or a read over 60 s raises SocketTimeoutException, which
        // CallException turns into its timeout message.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base address that does not end in "/", so getInstance throws for one
        // and caches nothing.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new SoapConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized CallManager getInstance(String baseUrl) {
        CallManager manager = INSTANCES.get(baseUrl);
        if (manager == null) {
            manager = new CallManager(baseUrl);
            INSTANCES.put(baseUrl, manager);
        }
        return manager;
    }

    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }

    static String toXml(RequestEnvelope envelope) {
        // envelope.body and its Call must be set, or this throws NullPointerException.
        RequestModel call = envelope.body.Call;
        // The text is concatenated, not written by a serializer, so escape keeps the values from
        // breaking the markup; {"a":"<b>"} becomes {&quot;a&quot;:&quot;&lt;b&gt;&quot;}.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap12:Envelope xmlns:soap12=\"" + SOAP_NS + "\"><soap12:Body>"
                + "<Call xmlns=\"" + escape(call.NameSpace) + "\">"
                + "<RequestPackJson>" + escape(call.RequestPackJson) + "</RequestPackJson>"
                + "</Call></soap12:Body></soap12:Envelope>";
    }

    static ResponseEnvelope fromXml(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces on, getName gives local names, so "soap12:Fault" matches "Fault"
        // whatever prefix the server uses.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        String fault = null;
        // The first CallResult wins, even one that comes after a Fault.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if ("CallResult".equals(parser.getName())) {
                ResponseEnvelope envelope = new ResponseEnvelope();
                envelope.body = new ResponseEnvelope.Body();
                envelope.body.CallResponse = new ResponseEnvelope.CallResponse();
                // nextText needs text-only content; a nested element makes it throw, and the
                // converter reports that as a format error.
                envelope.body.CallResponse.result = parser.nextText();
                return envelope;
            }
            // The empty string marks that a Fault was seen; each later Text element (SOAP 1.2
            // Reason/Text) replaces it, so the last one is used.
            if ("Fault".equals(parser.getName())) fault = "";
            else if (fault != null && "Text".equals(parser.getName())) fault = parser.nextText();
        }
        // A Fault without Text gives the bare prefix followed by nothing.
        throw new IOException(fault != null ? "服务器错误:" + fault : "服务器应答格式错误");
    }

    private static String escape(String text) {
        // A null namespace becomes xmlns="", and a null RequestPackJson an empty element.
        if (text == null) return "";
        // "&" goes first so the "&" inside the entities added after it is not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static class SoapConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                      Annotation[] methodAnnotations, Retrofit retrofit) {
            // Retrofit moves on to the next factory when this one returns null; the class is
            // compared exactly, so subclasses are not handled.
            if (type != RequestEnvelope.class) return null;
            return new Converter<RequestEnvelope, okhttp3.RequestBody>() {
                @Override
                public okhttp3.RequestBody convert(RequestEnvelope value) {
                    return okhttp3.RequestBody.create(SOAP, toXml(value));
                }
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != ResponseEnvelope.class) return null;
            return new Converter<ResponseBody, ResponseEnvelope>() {
                @Override
                public ResponseEnvelope convert(ResponseBody value) throws IOException {
                    try {
                        // string() reads the whole body into memory before parsing.
                        return fromXml(value.string());
                    } catch (IOException e) {
                        // Rethrown unchanged so a prefixed fault message reaches the caller as it
                        // is.
                        throw e;
                    } catch (Exception e) {
                        // Parser errors become IOException, the checked type this convert method
                        // declares.
                        throw new IOException("服务器应答格式错误", e);
                    } finally {
                        // Runs on every path, so the response body is closed whether parsing
                        // succeeds or fails.
                        value.close();
                    }
                }
            };
        }
    }
}
