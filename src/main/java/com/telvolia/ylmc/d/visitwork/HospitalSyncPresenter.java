/*
 * Handles hospital editing and keeps the offline copies of reference data for a PickerView.
 * Requests for retailers, hospital add and update, visit work categories, dictionary tables and
 * the full hospital list all report back to handleSuccess. It hides the loading message first and
 * then either forwards the result to the view or rewrites a local table. Each rewrite deletes
 * every row before saving, so the tables mirror the latest download. Syncing hospitals also
 * rebuilds the doctor table from the doctors nested in each hospital.
 */
package com.telvolia.ylmc.d.visitwork;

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
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.PickerView;
import com.telvolia.ylnmc.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class HospitalSyncPresenter extends BasePresenter<PickerView> {
    private HospitalService hospitalService;
    private PublicService publicService;
    private VisitService visitService;

    public HospitalSyncPresenter(PickerView view) {
        attachView(view);
        hospitalService = HospitalService.getInstance();
        publicService = PublicService.getInstance();
        visitService = VisitService.getInstance();
    }

    public void findRetailerByCode(String retailerCode) {
        showMessage(R.string.loading);
        hospitalService.FindRetailerListByCode(1426, retailerCode, this);
    }

    public void loadDicData(String tableName) {
        ArrayList<DicDataItem> data = publicService.getDicData(tableName);
        // Only dictionary items already stored locally are used. When none are stored, nothing
        // reaches the view and no request is sent; loadDicTables is the call that downloads them.
        if (data == null || data.size() == 0) {
        } else {
            getView().onPicked(3008, data);
        }
    }

    public void loadVisitWorkClassify() {
        showMessage(R.string.loading);
        visitService.GetVisitWorkClassify(1403, this);
    }

    public void syncHospitals() {
        showMessage("成功，同步数据", false);
        LoginUser loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
        // Fetches the full hospital list for the cached login user under code 1429. The staff ID
        // lookup assumes a user has been cached under "ui".
        hospitalService.GetHospitalList(1429, loginUser.getStaffID(),"",0,0,0, this);
    }

    public void loadDicTables() {
        // No loading message is shown here, yet handleSuccess still hides it when the 3008
        // response returns.
        publicService.GetDicByTableNamesJson(3008, this);
    }

    public void addHospital(Hospital hospital) {
        showMessage(R.string.loading, false);
        hospitalService.HospitalAdd(1422, hospital, this);
    }

    public void updateHospital(Hospital hospital) {
        showMessage(R.string.loading, false);
        hospitalService.HospitalUpdate(1423, hospital, this);
    }

    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1422:
                // For add and update, the server message is passed to the view, not the response
                // data.
                getView().onPicked(requestCode, msg);
                break;
            case 1423:
                getView().onPicked(requestCode, msg);
                break;
            case 3008:
                // Clearing first means stale dictionary rows are dropped even when the new list is
                // shorter.
                DicDataItemDao.getInstance().deleteAll();
                ArrayList<DicDataItem> dicDataItems = (ArrayList<DicDataItem>) data;
                DicDataItemDao.getInstance().saveAll(dicDataItems);
                break;
            case 1403:
                VisitWorkClassifyDao.getInstance().deleteAll();
                Gson gson = new Gson();
                ArrayList<VisitWorkClassify> visitWorkClassifies = gson.fromJson(data.toString(), new TypeToken<ArrayList<VisitWorkClassify>>() {
                }.getType());
                VisitWorkClassifyDao.getInstance().saveAll(visitWorkClassifies);
                break;
            case 1426:
                getView().onPicked(requestCode, data);
                break;
            case 1429:
                getView().showToast("机构同步成功");
                Gson gson2 = new Gson();
                ArrayList<Hospital> hospitals = gson2.fromJson(data.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // The hospital count parsed from the response is reported through Bugly as a
                // caught exception. The count read back after saving is reported the same way, so
                // the two numbers can be compared in the crash reports.
                CrashReport.postCatchedException(new Exception("同步医院数据\t共有医院： "+hospitals.size()+" 个"));
                HospitalDao.getInstance().deleteAll();
                HospitalDao.getInstance().saveAll(hospitals);

                ArrayList<Hospital> hospitals2 = HospitalDao.getInstance().findAll();
                CrashReport.postCatchedException(new Exception("同步医院数据\t成功同步医院："+hospitals2.size()+" 个"));

                // Doctors are cleared once, and then each hospital's nested doctor list is
                // appended, so the doctor table ends up holding the doctors of every downloaded
                // hospital.
                DoctorDao.getInstance().deleteAll();
                for (Hospital hospital : hospitals) {
                    DoctorDao.getInstance().saveAll(hospital.getDoctors());
                }
                // The view receives an empty string as the completion signal for 1429.
                getView().onPicked(1429, "");
                break;
        }
    }
}
