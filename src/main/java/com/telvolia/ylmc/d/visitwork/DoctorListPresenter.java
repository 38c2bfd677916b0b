/*
 * Loads a page of doctors for the logged-in staff member and hands the raw result to an
 * ItemActionView. loadDoctors shows a loading message and sends request 1421 with this presenter
 * as the callback. handleSuccess hides the loading message and forwards the data for that code to
 * the view.
 */
package com.telvolia.ylmc.d.visitwork;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.ItemActionView;
import com.telvolia.ylnmc.R;

public class DoctorListPresenter extends BasePresenter<ItemActionView> {


    private HospitalService hospitalService;
    private PreferenceCache cache;

    public DoctorListPresenter(ItemActionView view) {
        attachView(view);
        hospitalService = HospitalService.getInstance();
        cache = PreferenceCache.getInstance();
    }

    public void loadDoctors(String key, int pageSize, int pageIndex, int flag) {
        showMessage(R.string.loading, false);
        LoginUser loginUser = (LoginUser) cache.getObject("ui");
        // The staff ID comes from the login user cached under "ui", and it is read without a null
        // check, so a user must already be cached.
        hospitalService.GetDoctorList(1421, loginUser.getStaffID(), key, pageSize, pageIndex, flag, this);
    }

    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1421:
                getView().onItemAction(requestCode, data);
                break;
        }
    }
}
