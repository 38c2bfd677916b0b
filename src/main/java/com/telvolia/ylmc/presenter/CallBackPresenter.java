/*
 * Loads service classifications (tag 1071) for a DicDataView, and validates and submits a callback
 * visit record (tag 1073). Either reply hides the loading tip first and is then passed to the
 * view.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.DicDataView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class CallBackPresenter extends BasePresenter<DicDataView> {
    public CallBackPresenter(DicDataView mView) {
        attachView(mView);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        hideLoading();
        switch (tag) {
            case 1073: // add call back.
                getView().onDone();
                break;
            case 1071: // load service classify.
                getView().showDicItems((ArrayList) object);
                break;
        }
    }

    public void loadServiceClassify() {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().SV_GetAppServiceClassify(1071, this);
    }

    /**
     * Checks run in order and stop at the first problem with a toast: an empty date, a date before
     * today (compareDate below 0 against today's date in DATE_FORMAT, so today itself passes), no
     * topic chosen (dicDataId 0) and empty content. The request is sent only when all of them
     * pass.
     */
    public void addCallBack(int roleTypeId, String callbackDate, int dicDataId, String content) {
        if (TextUtils.isEmpty(callbackDate)) {
            getView().showToast("请输入回访日期");
            return;
        }
        if (DateUtils.compareDate(callbackDate, DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), DateUtils.DATE_FORMAT) < 0) {
            getView().showToast("回访日期应大于或等于当天");
            return;
        }
        if (dicDataId == 0) {
            getView().showToast("请选择回访主题");
            return;
        }
        if (TextUtils.isEmpty(content)){
            getView().showToast("请填写回访要点");
            return;
        }
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().SV_AddCallBackService(1073, roleTypeId, callbackDate, dicDataId, content, this);
    }
}
