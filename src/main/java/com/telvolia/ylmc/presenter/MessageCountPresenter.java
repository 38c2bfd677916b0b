/*
 * Requests per-module message counts under tag 21003 and hands the raw result, with its tag, to a
 * CallbackView's onResult.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class MessageCountPresenter extends BasePresenter<CallbackView> {

    private RMIFServiceImpl service;

    public MessageCountPresenter(CallbackView mView) {
        attachView(mView);
        service = RMIFServiceImpl.getInstance();
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        getView().hideLoading();
        switch (tag) {
            case 21003:
                getView().onResult(tag, object);
                break;
        }
    }

    public void loadMessageCount() {
        // Calls the view directly rather than through the guarded showMessage helper, so the view
        // must be attached at this point.
        getView().showToast(R.string.loading);
        service.GetModuleMsgCountJson(21003, this);
    }
}
