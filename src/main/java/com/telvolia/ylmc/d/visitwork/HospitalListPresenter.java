/*
 * Fetches a filtered page of hospitals for the logged-in staff member and delivers them to a
 * ConfirmView. loadHospitals shows a loading message and sends request 1420. handleSuccess hides
 * the message, parses the JSON response into Hospital objects and passes them on through
 * onConfirm.
 */
package com.telvolia.ylmc.d.visitwork;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.ConfirmView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalListPresenter extends BasePresenter<ConfirmView> {

    private HospitalService hospitalService;
    private PreferenceCache cache;

    public HospitalListPresenter(ConfirmView view) {
        attachView(view);
        hospitalService = HospitalService.getInstance();
        cache = PreferenceCache.getInstance();
    }


    public void loadHospitals(String key, int pageIndex,int pageSize, int hrsid) {
        showMessage(R.string.loading, false);
        LoginUser loginUser = (LoginUser) cache.getObject("ui");
        // The key and paging values are forwarded in the order the service call takes them. The
        // staff ID comes from the login user cached under "ui", so a user must already be cached.
        hospitalService.GetHospitalList(1420, loginUser.getStaffID(), key, pageIndex, pageSize,hrsid, this);
    }



    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1420:
                Gson gson = new Gson();
                // Gson needs the TypeToken to build a list of Hospital objects rather than a list
                // of generic maps.
                ArrayList<Hospital> hospitals = gson.fromJson(data.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                getView().onConfirm(requestCode, hospitals);
                break;
        }
    }
}
