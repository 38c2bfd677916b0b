/*
 * Serves the visit plan list screen. It fetches plans, hospitals, assistant staff and visit
 * classifications, adds or updates plans, marks a plan as unable to be visited, and reads
 * dictionary data. Each network call shows a loading message and passes a request code and this
 * presenter. handleSuccess hides the loading message and forwards each reply to the view under the
 * same code, parsing JSON for classifications and hospitals. Classifications are cached in
 * classifies, filled from the local table or, when that is empty, from the server and then saved
 * locally.
 */
package com.telvolia.ylmc.d.visitwork;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.db.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

/**
 * 拜访计划管理presenter类
 */
public class VisitPlanListPresenter extends BasePresenter<CallbackView> {
    /**
     * Lazily filled cache of classifications at every level, shared by getClassifiesBySuper,
     * loadClassifies and getTopClassifies; callers filter it by super ID.
     */
    private ArrayList<VisitWorkClassify> classifies;
    private VisitService visitService;
    private PublicService publicService;
    private PreferenceCache userStore;
    private HospitalService hospitalService;

    public VisitPlanListPresenter(CallbackView view, Context context) {
        super();
        attachView(view);
        publicService = PublicService.getInstance();
        hospitalService = HospitalService.getInstance();
        visitService = VisitService.getInstance();
        userStore = PreferenceCache.getInstance();
    }

    /**
     * 获取拜访计划列表
     */
    public void loadVisitPlans(String staffID, String workDate) {
        showMessage(R.string.loading, false);
        // The logged-in user is read from preferences under key "ui", and that user's staff ID is
        // sent before the staffID argument; the user object must be present or the call fails.
        LoginUser user = (LoginUser) userStore.getObject("ui");
        visitService.GetVisitPlanListByStaff(1406,user.getStaffID(), staffID, workDate,this);
    }

    /**
     * 获取医院列表
     */
    public void loadHospitals(int type) {
        showMessage(R.string.loading);
        LoginUser user = (LoginUser) userStore.getObject("ui");
        // Passes an empty name and a page index and size of 0, whereas loadHospitalsByName passes
        // real paging values; replies to both share code 1420.
        hospitalService.GetHospitalList(1420, user.getStaffID(),
                "",type,0,0, this);
    }

    public ArrayList<VisitWorkClassify> getClassifiesBySuper(int superId) {
        ArrayList<VisitWorkClassify> list = new ArrayList<>();
        // Loads from the local table only when nothing is cached yet; unlike loadClassifies it
        // never calls the server, so an empty table gives an empty list. For example, superId 5
        // returns the entries whose super ID is 5.
        if (classifies == null) {
            classifies = VisitWorkClassifyDao.getInstance().findAll();
        }
        for (VisitWorkClassify wc : classifies) {
            if (wc.getSuperID() == superId) {
                list.add(wc);
            }
        }
        return list;
    }

    /**
     * 加载助理用户
     */
    public void loadAssistants() {
        showMessage(R.string.loading);
        visitService.GetAssistantStaff(1434, this);
    }

    /**
     * 加载拜访计划分类
     */
    public void loadClassifies() {
        showMessage(R.string.loading);
        // An empty cached list is reloaded as well as a null one.
        if (classifies == null || classifies.size() == 0) {
            classifies = VisitWorkClassifyDao.getInstance().findAll();
        }
        // When local rows exist, the view gets the top level at once and no request is made;
        // otherwise the 1403 reply is parsed, stored and filtered in handleSuccess.
        if (classifies != null && classifies.size() > 0) {
            hideLoading();
            getView().onResult(1403, getTopClassifies());
        } else {
            visitService.GetVisitWorkClassify(1403, this);
        }
    }

    /**
     * 获取所有顶级分类
     */
    public ArrayList<VisitWorkClassify> getTopClassifies() {
        // The top level means super ID 1; classifies must already be set, which loadClassifies or
        // a 1403 reply takes care of.
        ArrayList<VisitWorkClassify> results = new ArrayList<>();
        for (VisitWorkClassify cls : classifies) {
            if (cls.getSuperID() == 1) {
                results.add(cls);
            }
        }
        return results;
    }

    /**
     * 按名称加载医院列表
     */
    public void loadHospitalsByName(String hospitalName, int type,int pageIndex,int pageSize) {
        showMessage(R.string.loading);
        LoginUser user = (LoginUser) userStore.getObject("ui");
        hospitalService.GetHospitalList(1420, user.getStaffID(),
                hospitalName,type,pageIndex,pageSize, this);
    }

    /**
     * 添加拜访计划
     */
    public void addVisitPlan(String visitDate, int hospitalId, int doctorId,
                             String remark, int visitClassification, int visitType, String guid) {
        showMessage(R.string.loading);
        visitService.VisitPlanAdd(1404, visitDate,hospitalId, doctorId, remark, visitClassification,
                visitType, guid, this);
    }

    /**
     * 更新拜访计划
     */
    public void updateVisitPlan(
            String planGuid, VisitPlan.VisitPlanDetail detail) {
        showMessage(R.string.loading);
        visitService.VisitPlanUpdate(1405, planGuid, detail, this);
    }

    /**
     * 加载字典表中对应项目，如无，返回
     */
    public void loadDicData(String itemKey) {
        ArrayList<DicDataItem> items = publicService.getDicData(itemKey);
        // Missing or empty data sends nothing to the view, so the view keeps what it had.
        if (items == null || items.size() == 0) {
            return;
        }
        getView().onResult(3008, items);
    }

    public void setUnableVisit(int planId, int clientId, int linkManId, String date) {
        showMessage(R.string.loading);
        visitService.SetUnableVisit(1400, planId, clientId, linkManId, date, this);
    }

    @Override
    public void handleSuccess(int requestCode, Object value, String msg, int code) {
        // Loading is hidden for every reply before dispatch, including codes that the switch
        // ignores.
        hideLoading();
        switch (requestCode) {
            case 1406:
                getView().onResult(requestCode, value);
                break;
            case 1404:
                // For add, update and set-unable replies, the view gets the service message rather
                // than the value.
                getView().onResult(requestCode, msg);
                break;
            case 1405:
                getView().onResult(requestCode, msg);
                break;
            case 1403:
                // The server list replaces the cache and is written to the local table, so the
                // next loadClassifies answers without a request.
                classifies = new Gson().fromJson(value.toString(),
                        new TypeToken<ArrayList<VisitWorkClassify>>() {
                        }.getType());
                VisitWorkClassifyDao.getInstance().saveAll(classifies);
                getView().onResult(requestCode, getTopClassifies());
                break;
            case 1420:
                // The reply text is parsed as a JSON array of hospitals before it reaches the
                // view.
                ArrayList<Hospital> hospitals = new Gson().
                        fromJson(value.toString(), new TypeToken<ArrayList<Hospital>>() {
                        }.getType());
                getView().onResult(requestCode, hospitals);
                break;
            case 1434:
                getView().onResult(requestCode, value);
                break;
            case 1400:
                getView().onResult(requestCode, msg);
                break;
        }
    }
}
