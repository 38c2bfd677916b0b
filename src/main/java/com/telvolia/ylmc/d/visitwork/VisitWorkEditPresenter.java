/*
 * Records one step of a visit, identified by a visit GUID and a process code, in the local
 * database. loadWork finds or creates the visit header in visitWork and the step in workItem.
 * finishWork, which needs loadWork first, stamps the step with time, location and pictures, stores
 * both header and step, and for process code "LD" closes the visit. handleSuccess relays server
 * time and submit replies, and on a 1402 reply marks a picture as uploaded.
 */
package com.telvolia.ylmc.d.visitwork;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.model.entity.VisitWorkItem_JD;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PictureAttachmentConverter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitWorkEditPresenter extends BasePresenter<CallbackView> {
    private VisitWorkDao visitWorkCache;
    private VisitWorkItemDao workItemCache;
    private PictureDao pictureCache;
    /**
     * Visit header shared by loadWork and finishWork; it is null until loadWork runs.
     */
    private VisitWork visitWork;
    private VisitWorkItem workItem;

    public VisitWorkEditPresenter(CallbackView view, Context context) {
        super();
        attachView(view);
        visitWorkCache = VisitWorkDao.getInstance();
        workItemCache = VisitWorkItemDao.getInstance();
        pictureCache = PictureDao.getInstance();
    }

    public void loadWork(String visitGuid, String processCode,
                         VisitPlan.VisitPlanDetail planDetail, VisitTemplate visitTemplate) {
        // The header is looked up by GUID; a new one gets plan ID 0 and lives only in memory until
        // finishWork inserts it.
        visitWork = visitWorkCache.queryByField("GUID", visitGuid);
        if (visitWork == null) {
            visitWork = createWork(0, visitGuid, planDetail, visitTemplate);
        }
        // A cached step is reused for editing; only the step is passed to the view, under code
        // 1428.
        workItem = workItemCache.queryByGuidAndCode(visitGuid, processCode);
        if (workItem == null) {
            workItem = createWorkItem(visitGuid, processCode);
        }
        getView().onResult(1428, workItem);
    }

    public void loadServerTime() {
        showMessage(R.string.loading);
        PublicService.getInstance().GetServerNowTime(3007, this);
    }

    /**
     * 完成工作项的数据
     */
    public void finishWork(AMapLocation location, String remark, ArrayList<Picture> pictures) {
        // Pictures are saved only when the list is non-empty. The item's attachments become the
        // list's pictures, so a picture deleted on the screen is dropped from the item too.
        if (pictures != null && pictures.size() > 0) {
            pictureCache.saveAll(pictures);
        }
        // Runs even for a null or empty list; whatever the converter returns replaces the item's
        // attachments.
        workItem.setAtts(PictureAttachmentConverter.toAttachments(pictures));
        workItem.setEndTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));//设置结束时间
        // Without a location the remark is dropped too, since it is only stored along with the
        // coordinates.
        if (location != null) {
            workItem.getJD().setLatitude(location.getLatitude());
            workItem.getJD().setLongitude(location.getLongitude());
            workItem.getJD().setAddress(location.getAddress());
            workItem.getJD().setRemark(remark);
        }
        ArrayList<VisitWorkItem> items = new ArrayList<>();
        // For "LD" the list starts from every cached step of this visit; when none is cached a
        // toast is shown and nothing more is stored, though the pictures above have already been
        // saved.
        if ("LD".equals(workItem.getProcessCode())) {
            items = workItemCache.queryByVisitGuid(visitWork.getGUID());
            if (items == null || items.size() == 0) {
                getView().showToast("请先进店");
                return;
            }
            // The header is marked complete and given an end time; every cached header is then
            // deleted, not only this one, before the insert below.
            visitWork.setIsComplete(true);
            visitWork.setEndTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));
            //删除整个主键
            visitWorkCache.deleteAll();
        }
        // For other codes the list holds only this step, so the stored header carries just the
        // current step.
        items.add(workItem);
        visitWork.getItems().clear();
        visitWork.setItems(items);
        visitWorkCache.insert(visitWork);
        //删除就项
        workItemCache.deleteByVisitGuidAndCode(VisitWorkItemDao.getVisitGuidColumn(),
                workItem.getVisitGUID(), VisitWorkItemDao.getProcessCodeColumn(),
                workItem.getProcessCode());
        // Deleting first and then inserting keeps one stored row per GUID and process code on this
        // path.
        workItemCache.insert(workItem);
        getView().onResult(1427, "");
    }

    /**
     * 创建一个访问工作(主键)
     */
    public VisitWork createWork(int planId, String guid,
                                VisitPlan.VisitPlanDetail planDetail, VisitTemplate visitTemplate) {
        // Copies client and contact from the plan detail, and ID and name from the template, so
        // neither may be null; the work starts incomplete, with working classification 1 and the
        // current time as its begin time.
        VisitWork work = new VisitWork();
        work.setPlanID(planId);
        work.setGUID(guid);
        work.setClient(planDetail.getClient());
        work.setClientName(planDetail.getClientName());
        work.setLinkMan(planDetail.getLinkMan());
        work.setLinkManName(planDetail.getLinkManName());
        work.setVisitTemplate(visitTemplate.getID());
        work.setVisitTemplateName(visitTemplate.getName());
        work.setBeginTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));//设置起始时间
        work.setIsComplete(false);
        work.setWorkingClassify(1);
        return work;
    }

    /**
     * 创建一个工作子项
     */
    private VisitWorkItem createWorkItem(String visitWorkGuid, String processCode) {
        VisitWorkItem item = new VisitWorkItem();
        item.setProcessCode(processCode);
        item.setVisitGUID(visitWorkGuid);
        item.setWorkTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));
        // "LD" gives job type 2 and "JD" gives 1, any other code leaves it unset, and judge mode
        // is always 1.
        VisitWorkItem_JD jd = new VisitWorkItem_JD();
        switch (processCode) {
            case "LD":
                jd.setJobType(2);
                break;
            case "JD":
                jd.setJobType(1);
                break;
        }
        jd.setJudgeMode(1);
        item.setJD(jd);
        return item;
    }

    @Override
    public void handleSuccess(int requestCode, Object value, String msg, int intValue) {
        switch (requestCode) {
            case 3007:
                getView().onResult(requestCode, value);
                break;
            case 1402:
                String guid;
                // Only the local upload flag is updated here; there is no pending list and no
                // completion result for 1402.
                try {
                    JSONObject jsonObj = new JSONObject((String) value);
                    guid = jsonObj.getString("PicGUID");
                    pictureCache.updateByGuid(PictureDao.getIsUploadColumn(), "1", guid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1401:
                // The submit code is forwarded whatever its sign, and the local tables are left as
                // they are.
                getView().onResult(requestCode, intValue);
                break;
        }
    }
}
