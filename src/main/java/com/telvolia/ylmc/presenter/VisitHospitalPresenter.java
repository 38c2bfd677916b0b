/*
 * Refreshes three local reference tables for visit screens from the server: visit work
 * classifications, hospitals with their doctors, and dictionary items. Each handleSuccess case
 * replaces a whole table with the reply rather than merging, and nothing is passed back to the
 * view. The hospital request needs the logged-in user cached under the ui key.
 */
package com.telvolia.ylmc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.db.DicDataItemDao;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class VisitHospitalPresenter extends BasePresenter<CallbackView> {

    private PublicService publicService;
    private VisitService visitService;
    private HospitalService hospitalService;
    private PreferenceCache cache;
    private Gson gson;


    public VisitHospitalPresenter(CallbackView view) {
        attachView(view);
        publicService = PublicService.getInstance();
        visitService = VisitService.getInstance();
        hospitalService = HospitalService.getInstance();
        cache = PreferenceCache.getInstance();
        gson = new Gson();
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        hideLoading();
        switch (taskId) {
            case 1403:
                VisitWorkClassifyDao.getInstance().deleteAll();
                // The classification reply arrives as JSON text and is parsed here, after the old
                // rows are cleared.
                ArrayList<VisitWorkClassify> classifies = gson.fromJson(result.toString(), new TypeToken<ArrayList<VisitWorkClassify>>() {
                }.getType());
                VisitWorkClassifyDao.getInstance().saveAll(classifies);
                break;
            case 1429:
                ArrayList<Hospital> hospitals = gson.fromJson(result.toString(),new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // Posts an informational entry with the hospital count to the crash reporter as a
                // caught exception; nothing is thrown.
                CrashReport.postCatchedException(new java.lang.Exception("我的拜访,机构同步成功，机构数量为："+hospitals.size()));
                HospitalDao.getInstance().deleteAll();
                HospitalDao.getInstance().saveAll(hospitals);
                // Doctors are cleared once, then saved hospital by hospital, so the doctor table
                // ends up holding every hospital's doctor list together.
                DoctorDao.getInstance().deleteAll();
                for (Hospital hospital : hospitals)
                {
                    DoctorDao.getInstance().saveAll(hospital.getDoctors());
                }
                break;
            case 3008:
                DicDataItemDao.getInstance().deleteAll();
                // Unlike the other two cases, the dictionary reply is already a list and needs no
                // parsing.
                ArrayList<DicDataItem> dicDataItems = (ArrayList<DicDataItem>)result;
                DicDataItemDao.getInstance().saveAll(dicDataItems);
                break;
        }
    }

    public void loadVisitWorkClassify() {
        showMessage(R.string.loading);
        visitService.GetVisitWorkClassify(1403, this);
    }

    public void loadHospitalList() {
        showMessage(R.string.loading);
        LoginUser user = (LoginUser) cache.getObject("ui");
        // The staff ID comes from the cached login user; the remaining arguments are sent as an
        // empty string and zeros.
        hospitalService.GetHospitalList(1429,user.getStaffID(), "", 0,0,0, this);
    }
    public void loadDicData(){
        // Shows no loading message, though its reply still passes through hideLoading.
        publicService.GetDicByTableNamesJson(3008, this);
    }
}
