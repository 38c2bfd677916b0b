/*
 * Loads visit work records for the logged-in staff member from a start date and hands the raw
 * response to a CallbackView. loadVisitWorkByStaff shows a loading message and sends request 1408.
 * handleSuccess hides the message and forwards the data for that code only.
 */
package com.telvolia.ylmc.d.visitwork;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class VisitWorkPresenter extends BasePresenter<CallbackView> {
    private VisitService visitService;
    private PreferenceCache cache;

    public VisitWorkPresenter(CallbackView view) {
        attachView(view);
        visitService = VisitService.getInstance();
        cache = PreferenceCache.getInstance();
    }


    public void loadVisitWorkByStaff(String StartDate) {
        showMessage(R.string.loading);
        LoginUser staff = (LoginUser) cache.getObject("ui");
        // The staff ID is read at call time from the login user cached under "ui", which must be
        // present.
        visitService.GetVisitWorkListByStaff(1408,staff.getStaffID(), StartDate, this);
    }


    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1408:
                getView().onResult(requestCode, data);
                break;

        }
    }
}
