/*
 * Receives the WSIResultPack produced by HttpRequestImpl's chain and turns it into calls on an
 * IWebServiceCallback. onSubscribe checks connectivity before anything arrives. onNext routes by
 * the pack's return code: -100 sends the user back to login, other negative codes go to onFailure,
 * and the rest are decrypted and passed to onSucceed, either as text or parsed by Gson into the
 * type given to the constructor. Transport errors, and any exception thrown while handling a pack,
 * also end in onFailure.
 */
package com.telvolia.ylmc.model.http;

import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.crypto.AesCipher;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.WSIResultPack;
import com.telvolia.ylmc.ui.activity.LoginActivity;

import java.lang.reflect.Type;

public class CallSubscriber<T> implements Observer<WSIResultPack> {
    /**
     * Target type for the decrypted result; onNext compares it with String's type to decide
     * whether Gson parsing is needed.
     */
    Type type;
    IWebServiceCallback callback;

    private Disposable disposable;

    public CallSubscriber(Type type, IWebServiceCallback<T> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed()) {
            disposable.dispose();//注销内存回收
        }
    }

    @Override
    public void onError(Throwable e) {

        // Errors report -888888 in the sequence slot instead of the request's own sequence, with
        // the exception message as the text.
        callback.onFailure(-888888, -1, e.getMessage());
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // Connectivity is checked at subscription time; when offline the callback fails at once
        // and onComplete disposes the subscription.
        if (!CommonUtils.isNetworkConnected(BaseApplication.getInstance())) {
            callback.onFailure(-888888, -1, "当前网络不可用，请检查网络情况");
            onComplete();
        }
    }

    @Override
    public void onNext(WSIResultPack t) {
        try {

            if (t.getReturn() == -100) {
                ToastUtil.showToast("长时间未操作，请重新登录！");
                // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK
                // is required; the callback is not called in this case.
                Intent mIntent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(mIntent);
                return;
            }

            if (t.getReturn() < 0)//正常数据才解析
            {
                callback.onFailure(t.getSequence(), t.getReturn(), t.getReturnInfo());
                return;
            }

            // If decryption yields null, the raw result is used, so unencrypted results still
            // reach the callback.
            String result = AesCipher.decrypt(t.getResult());//解密
            if (result == null) {
                result = t.getResult();
            }

            Type resulttype = new TypeToken<String>() {
            }.getType();

            // TypeToken<String> resolves to String.class, the same object that callers pass for
            // String targets, so these callers get the text unchanged; for example,
            // WorkingSchedule_Delete receives its reply as a plain string.
            if (resulttype == type)
                callback.onSucceed(t.getSequence(), result, t.getReturnInfo(), t.getReturn());
            else
                callback.onSucceed(t.getSequence(), (T) new Gson().fromJson(result, type), t.getReturnInfo(), t.getReturn());
        } catch (Exception ex) {
            String exp = "seq = " + t.getSequence() + "  result = " + t.getResult() + "  inf = " + t.getReturnInfo() + "  Return = " + t.getReturn() + ex.getLocalizedMessage();
            // Any failure here, such as JSON that does not fit the target type, is reported with
            // sequence 0 and return code 0.
            callback.onFailure(0, 0, "请求失败");
            ex.printStackTrace();
        }

    }
}
