/*
 * Traces a piece code on the server under task 1184 and shows the returned text through the view's
 * error-message display. Only that task hides the loading message in handleSuccess.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.ErrorView;
import com.telvolia.ylnmc.R;

public class TraceQueryPresenter extends BasePresenter<ErrorView> {

    public TraceQueryPresenter(ErrorView view) {
        attachView(view);
    }

    public void traceByPieceCode(String code) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().TraceQueryByPieceCode(1184, code, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        switch (taskId) {
            case 1184:
                hideLoading();
                getView().showErrorMessage((String) result);
                break;
        }
    }
}
