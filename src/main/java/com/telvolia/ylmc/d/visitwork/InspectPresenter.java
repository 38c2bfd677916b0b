/*
 * Drives the inspection step of a visit. It loads or creates one VisitWorkItem into currentItem,
 * lets the screen fill its inspect results, and saves that item to the local item table. It then
 * uploads pending pictures and the whole visit work to the server. loadWorkItem must run before
 * saveWithConfirm or saveWork, since both read currentItem. Each server call passes a request code
 * and this presenter as callback, and handleSuccess routes every reply back to the view by that
 * code.
 */
package com.telvolia.ylmc.d.visitwork;

import android.content.Context;
import android.content.DialogInterface;

import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.model.entity.InspectResult_Detail;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.model.entity.VisitWorkItem_JD;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡查工作管理的presenter类
 */
public class InspectPresenter extends BasePresenter<CallbackView> {
    // 调用外部的服务
    private VisitService visitService;
    private VisitWorkDao visitWorkCache;
    private VisitWorkItemDao workItemCache;
    private PictureDao pictureCache;
    private Context context;

    /**
     * GUIDs of the pictures sent in the current upload batch; handleSuccess removes each as its
     * reply arrives and reports completion once the list is empty.
     */
    private ArrayList<String> pendingPicGuids = new ArrayList<>();

    /**
     * The item being edited; it stays null until loadWorkItem runs.
     */
    private VisitWorkItem currentItem;

    public InspectPresenter(CallbackView view, Context context) {
        super();
        attachView(view);
        this.context = context;
        visitService = VisitService.getInstance();
        visitWorkCache = VisitWorkDao.getInstance();
        workItemCache = VisitWorkItemDao.getInstance();
        pictureCache = PictureDao.getInstance();
    }

    /**
     * Counts results whose isFillComplete is false; three results with one unfinished give 1, and
     * saveWithConfirm shows that number in its dialog.
     */
    private int countIncompleteResults() {
        int cnt = 0;
        for (int i = 0; i < currentItem.getInspectResults().size(); i++) {
            if (!currentItem.getInspectResults().get(i).isFillComplete()) cnt++;
        }
        return cnt;
    }

    private void removeIncompleteResults() {
        for (int i = 0; i < currentItem.getInspectResults().size(); i++) {
            if (!currentItem.getInspectResults().get(i).isFillComplete()) {
                for (InspectResult_Detail detail : currentItem.getInspectResults().get(i).getItems()) {
                    detail.getFillMode();
                }
                // Removing shifts later results left, so i steps back to recheck the same index;
                // without it, two unfinished results in a row would leave the second one in place.
                currentItem.getInspectResults().remove(i);
                i--;
            }
        }
    }

    /**
     * 提交照片信息到服务端，界面显示等待
     */
    public void uploadPictures(int requestCode) {
        // Only pictures whose upload column is "0" are sent; a successful reply sets it to "1", so
        // a later call skips them.
        ArrayList<Picture> pictures = pictureCache.findAllBy(PictureDao.getIsUploadColumn(), "0");
        // Clearing first drops GUIDs left from an earlier batch, so only this batch's replies
        // count toward completion.
        pendingPicGuids.clear();
        if (pictures.size() == 0) {
            // With nothing to upload, the view gets the same 1402 result that a finished batch
            // gives, and no server call is made.
            getView().onResult(1402, "成功");
            return;
        }
        for (int i = 0; i < pictures.size(); i++) {
            Picture p = pictures.get(i);
            pendingPicGuids.add(p.getGuid());
            // Every picture goes out at once under code 1402, with its file read as Base64; the
            // caller's requestCode is passed as a further argument, while replies are routed by
            // 1402.
            visitService.UploadVisitWorkPicture(1402,
                    requestCode,
                    p.getProcessCode(), p.getFillName(), p.getRemark(),
                    CommonUtils.readFileAsBase64(p.getFilePath()), p.getGuid(), this);
        }
    }

    /**
     * 检查是否完全填写完成，如果缺失，提示是否删除未填的并保存，确认后保存
     */
    public void saveWithConfirm(final int isFront) {
        int countIncomplete=countIncompleteResults();
        if (countIncomplete>0)
        {
            // When isFront is 0, nothing is saved while any result is unfinished; any other value
            // offers to drop the unfinished results.
            if(isFront==0)
            {
                getView().showToast("选项未填写完成");
                return;
            }
            // Declining does nothing; on confirm, the unfinished results are removed from
            // currentItem before it is saved.
            ToastUtil.showConfirmDialog(context, countIncomplete+ "个未填写完成的选项将会丢失！是否保存？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeIncompleteResults();
                    saveWork();
                }
            });
        }
        else
        {
            saveWork();
        }

    }

    /**
     * 加载巡查模板
     */
    public void loadVisitTemplates() {
        showMessage(R.string.loading);
        visitService.GetVisitTemplateList(1407, this);
    }

    /**
     * 保存巡查检测项=> 本地数据库中,直接返回给业务界面
     */
    public void saveWork() {
        boolean result = false;
        // An item with no results is not stored, yet the delete below still runs, so saving an
        // emptied item removes its earlier row and the view receives false.
        if (currentItem.getInspectResults().size() > 0) {
            result = true;
        }
        //删除相同项
        workItemCache.deleteByVisitGuidAndCode(VisitWorkItemDao.getVisitGuidColumn(),
                currentItem.getVisitGUID(), VisitWorkItemDao.getProcessCodeColumn(), currentItem.getProcessCode());
        // The insert follows the delete of any row with the same visit GUID and process code, so
        // saving again replaces the row rather than adding one.
        if (result) {
            // The end time is stamped on each save, so it records the last save, not the first.
            currentItem.setEndTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));
            workItemCache.insert(currentItem);
        }
        getView().onResult(1412, result);
    }

    public void loadWorkItem(String visitGUID, String processCode) {
        // A cached item for this GUID and code is reused, so earlier answers come back; otherwise
        // a new item is built, and it is not stored until saveWork.
        currentItem = workItemCache.queryByGuidAndCode(visitGUID, processCode);
        if (currentItem == null) {
            //如果没有缓存，新建此事项
            currentItem = createWorkItem(visitGUID, processCode);
        }
        getView().onResult(1411, currentItem);
    }

    /**
     * 提交工作到服务端
     */
    public void submitWork(String visitGuid, int planId, int submitFlag) {
        showMessage(R.string.loading);
        // The visit header comes from the local cache and is sent with every cached item for this
        // GUID, which replaces whatever item list the header held.
        VisitWork work = visitWorkCache.queryByField(VisitWorkDao.getGuidColumn(), visitGuid);
        work.setPlanID(planId);
        ArrayList<VisitWorkItem> workItems = workItemCache.queryByVisitGuid(visitGuid);
        work.getItems().clear();
        work.setItems(workItems);
        visitService.VisitWorkAdd(1401, work, this);
    }

    /**
     * Builds an unsaved item stamped with the current time; process code "LD" sets job type 2,
     * "JD" sets 1, any other code leaves job type unset, and judge mode is 1 in every case.
     */
    private VisitWorkItem createWorkItem(String visitWorkGuid, String processCode) {
        VisitWorkItem item = new VisitWorkItem();
        item.setProcessCode(processCode);
        item.setVisitGUID(visitWorkGuid);
        item.setWorkTime(DateUtils.formatNow(DateUtils.DEFAULT_PATTERN));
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
            case 1402:
                try {
                    JSONObject jsonObj = new JSONObject((String) value);
                    String guid = jsonObj.getString("PicGUID");
                    pictureCache.updateByGuid(PictureDao.getIsUploadColumn(), "1", guid);
                    // Once the picture is flagged as uploaded locally, its GUID leaves the pending
                    // list; the reply JSON must carry PicGUID.
                    pendingPicGuids.remove(guid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The view is told only when the last pending reply arrives, whatever order the
                // replies come in.
                if (pendingPicGuids.size() == 0) {
                    hideLoading();
                    getView().onResult(1402, "成功");
                }
                break;
            case 1407:
                hideLoading();
                getView().onResult(requestCode, value);
                break;
            case 1401:
                hideLoading();
                // Only a positive intValue counts as accepted; the view then receives it, and the
                // local visit and item tables are emptied so the next visit starts fresh.
                if (intValue > 0) {
                    getView().onResult(requestCode, intValue);
                    //清空业务表，巡查的图片不删除，下次上传保存
                    VisitWorkDao.getInstance().deleteAll();
                    VisitWorkItemDao.getInstance().deleteAll();
                }
                break;
        }
    }
}
