/*
 * Lists pending (1180) and confirmed (1181) put-in sign-in sheets for a DeliveryRecordView, and
 * confirms (1182) or rejects (1183) sheets given as an id string. After a confirm or reject, the
 * pending list is fetched again, so the view refreshes without reloading on its own.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.DeliveryRecordView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class SignInPresenter extends BasePresenter<DeliveryRecordView> {


    public SignInPresenter(DeliveryRecordView mView) {
        attachView(mView);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        hideLoading();
        switch (tag) {
            case 1180:  //入库签收单列表GetNeedSignInJson
            case 1181:  //入库签收单列表已确认.
                if (getView() == null) return;
                getView().showDeliveryRecords((ArrayList) object);
                break;
            case 1182:
            case 1183:  //电子入库单签收已确认/已拒收
                // The toast depends only on which tag answered; loadSignInStatus then shows the
                // loading tip again for the refresh.
                getView().showToast(tag == 1182 ? "成功签收" : "成功拒收");
                loadSignInStatus();
                break;
        }
    }

    public void loadSignInStatus() {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetNeedSignInJson(1180, this);
    }

    public void loadConfirmPutIn() {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GethadConfirmPutin(1181, this);
    }

    public void uploadComplete(String ids) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().UploadCompleteJson(1182, ids, this);
    }

    public void uploadCancel(String ids) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().UploadCancelJson(1183, ids, this);
    }
}
