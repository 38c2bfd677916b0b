/*
 * Builds and sends every web-service request. A singleton wraps the service code, cached AuthKey,
 * device id, sequence and parameters into a WSIRequestPack, serializes it to JSON inside a SOAP
 * envelope, and posts it through a lazily created CallApi. The two shorter sendRequest overloads
 * pass through to the six-argument one, defaulting to plain parameters and delivery on the Android
 * main thread. The Rx chain runs the call on the io scheduler, converts transport errors through
 * CallException, parses the envelope's result string into a WSIResultPack, and delivers it to the
 * observer, usually a CallSubscriber, on the chosen scheduler.
 */
package com.telvolia.ylmc.model.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.crypto.AesCipher;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.http.CallException;
import com.telvolia.mcsappframework.http.CallManager;
import com.telvolia.mcsappframework.http.request.RequestBody;
import com.telvolia.mcsappframework.http.request.RequestEnvelope;
import com.telvolia.mcsappframework.http.request.RequestModel;
import com.telvolia.mcsappframework.http.response.ResponseEnvelope;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.model.entity.WSIRequestPack;
import com.telvolia.ylmc.model.entity.WSIResultPack;

public class HttpRequestImpl {
    private static final String TAG = "HttpThread";
    /**
     * volatile, so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile HttpRequestImpl httpRequest;
    /**
     * Created on the first request and reused afterwards; the server URL is read only at that
     * moment.
     */
    private CallApi callApi;

    public static HttpRequestImpl getInstance() {
        if (httpRequest == null) {
            synchronized (HttpRequestImpl.class) {
                if (httpRequest == null) {
                    httpRequest = new HttpRequestImpl();
                }
            }
        }
        return httpRequest;
    }

    /**
     * 网络请求
     *
     * @param sequence    流水号
     * @param serviceCode 接口编码
     * @param params      参数（未加密）
     * @param jsonObserve 订阅者s
     */
    public synchronized void sendRequest(Observer<WSIResultPack> jsonObserve, int sequence, String serviceCode, String params) {
        // Parameters are sent unencrypted through this overload.
        sendRequest(jsonObserve, sequence, serviceCode, params, false);
    }

    /**
     * 网络请求
     *
     * @param sequence    流水号
     * @param serviceCode 接口编码
     * @param paramsExe   参数（未加密）
     * @param isJsonparam 是否加密
     * @param jsonObserve 订阅者s
     */
    public synchronized void sendRequest(Observer<WSIResultPack> jsonObserve, int sequence, String serviceCode, String paramsExe, boolean isJsonparam) {
        sendRequest(jsonObserve, sequence, serviceCode, paramsExe, isJsonparam, AndroidSchedulers.mainThread());
    }

    /**
     * 网络请求
     *
     * @param jsonObserve 订阅者
     * @param sequence    流水号
     * @param serviceCode 接口编码
     * @param paramsExe   参数（未加密）
     * @param isJsonparam 是否加密
     * @param sch         订阅方接收事件所在的线程
     */
    public synchronized void sendRequest(Observer<WSIResultPack> jsonObserve, int sequence, String serviceCode, String paramsExe, boolean isJsonparam, Scheduler sch) {

        String params = paramsExe;

        //请求包
        WSIRequestPack wsiRequestPack = new WSIRequestPack();
        wsiRequestPack.setServiceCode(serviceCode);
        // Read from PreferenceCache on each request, so a newly cached key applies from the next
        // call.
        wsiRequestPack.setAuthKey((String) PreferenceCache.getInstance().getCached("AuthKey"));
        wsiRequestPack.setDeviceCode(DeviceInfo.getDeviceId(BaseApplication.getInstance()));
        wsiRequestPack.setSequence(sequence);
        // Only the params field is encrypted when isJsonparam is true; the other pack fields stay
        // plain.
        wsiRequestPack.setParams(isJsonparam ? AesCipher.encrypt(params) : params);

        //请求内容
        RequestEnvelope requestEnvelope = new RequestEnvelope();
        RequestBody requestBody = new RequestBody();
        RequestModel requestModel = new RequestModel();
        requestModel.NameSpace = "http://service.example/DataInterface/";
        // The whole pack travels as a single JSON string inside the SOAP model.
        requestModel.RequestPackJson = new Gson().toJson(wsiRequestPack);
        requestBody.Call = requestModel;
        requestEnvelope.body = requestBody;

        if (callApi == null) {
            // The base URL comes from the ylmc.server.url system property when it is set, and
            // otherwise from the built-in default; because the method is synchronized, concurrent
            // first requests cannot create two services.
            callApi = CallManager.getInstance(System.getProperty("ylmc.server.url", "http://api.example/RMIF6/")).createService(CallApi.class);
        }

        Observable<WSIResultPack> observable = callApi.Call(requestEnvelope)
                .subscribeOn(Schedulers.io())// 在子线程中进行Http访问
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseEnvelope>>() {
                    @Override
                    public ObservableSource<? extends ResponseEnvelope> apply(Throwable throwable) throws Exception {
                        // Wraps raw transport failures so that the observer's onError receives the
                        // form produced by CallException.handleException.
                        return Observable.error(CallException.handleException(throwable));
                    }
                })
                .map(new Function<ResponseEnvelope, WSIResultPack>() {
                    @Override
                    public WSIResultPack apply(ResponseEnvelope responseEnvelope) {
                        // The SOAP result field itself holds JSON, which is parsed into the return
                        // code, sequence, info and result fields that CallSubscriber reads.
                        return new Gson().fromJson(responseEnvelope.body.CallResponse.result,new TypeToken<WSIResultPack>() {
                        }.getType());
                    }
                })
                .unsubscribeOn(Schedulers.io())// 取消在子线程中执行
                .observeOn(sch);// 指定订阅方发射事件所在的线程

        if (jsonObserve != null) {
            observable.subscribe(jsonObserve);//订阅对象加入执行队列
        } else {
            // Without an observer the request is still sent, but its result is discarded.
            observable.subscribe();
        }
    }
}
