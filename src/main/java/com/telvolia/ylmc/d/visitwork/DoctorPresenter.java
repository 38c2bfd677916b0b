/*
 * Manages doctor records for a SelectionView: it loads hospitals and dictionary data, adds,
 * updates and resets doctors, uploads their pictures and refreshes the local doctor table. Every
 * call passes this presenter as the callback, and handleSuccess and onFailure dispatch on the
 * request code given to the service. Picture upload is the stateful path. uploadPictures records
 * each GUID it sends in pendingPictureGuids, each success removes a GUID and each failure raises
 * failedUploads. Once every pending picture has either succeeded or failed, syncDoctors reloads
 * the full doctor list and replaces the local table.
 */
package com.telvolia.ylmc.d.visitwork;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.OtherEntity;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.SelectionView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DoctorPresenter extends BasePresenter<SelectionView> {
    private HospitalService hospitalService;
    private PublicService publicService;
    private PreferenceCache cache;
    /**
     * Counts the picture uploads reported by onFailure. It is compared with the size of the
     * pending list to decide when all uploads have finished.
     */
    private int failedUploads = 0;
    /**
     * Holds the GUIDs of pictures sent by uploadPictures whose success response has not arrived
     * yet.
     */
    private ArrayList<String> pendingPictureGuids;

    public DoctorPresenter(SelectionView view) {
        attachView(view);
        hospitalService = HospitalService.getInstance();
        publicService = PublicService.getInstance();
        cache = PreferenceCache.getInstance();
        pendingPictureGuids = new ArrayList<>();
    }

    public void loadHospitals(int hrid, int hrsign, int flag) {
        showMessage(R.string.loading);
        LoginUser loginUser = (LoginUser) cache.getObject("ui");
        hospitalService.GetHospitalList(1420,loginUser.getStaffID(),"",hrid,hrsign,flag, this);
    }

    public void resetPassword(int doctorID) {
        hospitalService.ResetDoctorPasswordJson(1433,doctorID,this);
    }

    public void loadDicData(String tableName) {
        ArrayList<DicDataItem> data = publicService.getDicData(tableName);
        // Dictionary items are read from local storage first, and only a null or empty result
        // triggers request 3008. In that case handleSuccess stores the downloaded items through
        // publicService.insert instead of passing them to the view.
        if (data == null || data.size() == 0) {
            showMessage(R.string.loading);
            publicService.GetDicByTableNamesJson(3008, this);
        } else {
            getView().onSelected(3008, data);
        }
    }

    public void syncDoctors() {
        showMessage("成功，同步数据", false);
        LoginUser loginUser = (LoginUser) cache.getObject("ui");
        // Requests the whole doctor list for the staff member under code 1430, which makes
        // handleSuccess replace the local doctor table with the result.
        hospitalService.GetDoctorList(1430, loginUser.getStaffID(), "", 0, 0, 0, this);
    }

    @Override
    public void onFailure(int requestCode, int errorCode, String errorMessage) {
        super.onFailure(requestCode, errorCode, errorMessage);
        if (requestCode == 1431) {
            failedUploads++;
            // Example: with three pending GUIDs, two successes leave one GUID pending, and this
            // failure makes failedUploads one. The sizes then match, so the sync runs. If the
            // failure arrives first, the last success triggers the same check in handleSuccess
            // instead.
            if (pendingPictureGuids.size() == failedUploads) {
                hideLoading();
                syncDoctors();
            }
        }
    }

    public void addDoctor(Doctor doctor) {
        showMessage(R.string.loading, false);
        hospitalService.DoctorAdd(1424, doctor, this);
    }

    public void deletePicture(String guid){
        hospitalService.DeleteDoctorPicture( 1432,guid, this);
    }

    public void uploadPictures(int doctorId, ArrayList<Picture> pictures) {
        // 路径含下载地址的图片跳过，其余记入待上传列表
        for (int i = pictures.size() - 1; i >= 0; i--) {
            // The loop runs backwards so that removing index i does not shift entries it has not
            // visited yet. Matching pictures are removed from the caller's own list.
            Picture p = pictures.get(i);
            if(p.getFilePath().contains(DeviceInfo.getDownloadUrl())){
                pictures.remove(i);
            }else {
                pendingPictureGuids.add(pictures.get(i).getGuid());
            }
        }
        // If every picture was skipped, no upload response will ever arrive, so the sync has to
        // run here.
        if (pictures.size() == 0) {
            hideLoading();
            syncDoctors();
        } else {
            for (Picture p : pictures) {
                // Each upload sends the file contents as Base64 and is tagged with the picture
                // GUID, which the 1431 response carries back so it can be removed from
                // pendingPictureGuids.
                hospitalService.UploadDoctorPicture(1431, doctorId,
                        p.getFillName(), p.getRemark(), CommonUtils.readFileAsBase64(p.getFilePath()), p.getGuid(), this);
            }
        }
    }

    public void updateDoctor(Doctor doctor) {
        showMessage(R.string.loading, false);
        hospitalService.DoctorUpdate(1425, doctor, this);
    }

    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        switch (requestCode) {
            case 1420:
                hideLoading();
                Gson gson = new Gson();
                // The hospital list arrives as JSON text. The TypeToken keeps the
                // ArrayList<Hospital> element type that erasure would otherwise lose.
                ArrayList<Hospital> hospitals = gson.fromJson(data.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                getView().onSelected(requestCode, hospitals);
                break;
            case 3008:
                hideLoading();
                publicService.insert((ArrayList<DicDataItem>) data);
                break;
            case 1430:
                hideLoading();
                ArrayList<Doctor> doctors = (ArrayList<Doctor>) data;
                // The local doctor table is cleared before saving, so afterwards it holds exactly
                // the downloaded list.
                DoctorDao.getInstance().deleteAll();
                DoctorDao.getInstance().saveAll(doctors);
                getView().onSelected(1430, "");
                break;
            case 1424:
            case 1425:
                // For both add and update, the service's ret value is handed to the view.
                getView().onSelected(requestCode, ret);

                break;
            case 1431:
                if (data != null) {
                    Gson _gson = new Gson();
                    // The response body is parsed for the GUID of the uploaded picture, and a GUID
                    // that is not in the pending list changes nothing.
                    OtherEntity other = _gson.fromJson(data.toString(), OtherEntity.class);
                    String guid = other.getPicGUID();
                    if (pendingPictureGuids.contains(guid)) {
                        pendingPictureGuids.remove(guid);
                    }
                }
                // 全部完成或只剩失败项时同步
                if (pendingPictureGuids.size() == 0 || pendingPictureGuids.size() == failedUploads) {
                    hideLoading();
                    syncDoctors();
                }
                break;

            case 1433:
                // The password reset is confirmed only when ret is zero or more. Any other value
                // gets no feedback from this branch.
                if (ret >= 0) {
                    getView().showToast("成功");
                }
                break;
        }
    }
}
