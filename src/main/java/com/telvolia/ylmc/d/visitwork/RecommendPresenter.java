/*
 * Submits product recommendations for a doctor, either one product or several at once, and reports
 * the outcome to a CallbackView. Both calls show a loading message. handleSuccess hides it and
 * dispatches on request codes 1440 and 1441.
 */
package com.telvolia.ylmc.d.visitwork;

import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class RecommendPresenter extends BasePresenter<CallbackView> {
    private RMIFServiceImpl rmifService;

    public RecommendPresenter(CallbackView view) {
        attachView(view);
        rmifService = RMIFServiceImpl.getInstance();
    }

    public void addRecommendInfo(int doctorId,String pid,String pname,String specifications){
        showMessage(R.string.loading);
        rmifService.RecommendInfoAddJson(1440,doctorId,pid,pname,specifications, this);
    }
    public void addRecommendInfoList(int doctorId,String pids,String pnames){
        showMessage(R.string.loading);
        rmifService.RecommendInfoAddListJson(1441,doctorId,pids,pnames, this);
    }


    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode){
            case 1440:
                // A ret below zero is shown as a toast with the server message instead of being
                // passed on as a result.
                if(ret>=0){
                    getView().onResult(requestCode, ret);
                }else {
                    getView().showToast(msg);
                }
                break;
            case 1441:
                // For the list request, the response data is passed on whatever ret is.
                getView().onResult(requestCode, data);
                break;
        }
    }
}
