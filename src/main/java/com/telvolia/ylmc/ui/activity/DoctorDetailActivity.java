/*
 * Shows one doctor's record for editing, or a blank one for adding, and hands the save to
 * DoctorPresenter. initData reads the Doctor and an entry mode from the intent, initView fills the
 * form from them, and initEvents wires the photo strip, whose delete callback prunes stored
 * attachments. Taps arrive in onViewClicked, which opens selectors or the photo screen, or
 * validates and saves. Asynchronous answers come back through onSelected, keyed by an integer tag.
 * The Doctor object is the shared state: selectors write coded values into it as they are picked,
 * and the save step copies the typed text in last.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.google.gson.Gson;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.d.visitwork.DoctorPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.SelectionView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Implements SelectionView so results can be handed back through onSelected.
 */
public class DoctorDetailActivity extends BaseActivity<DoctorPresenter> implements SelectionView {
    Button btnOK;
    TextView tvClient;
    EditText etName;
    TextView tvDCClass;
    TextView tvSection;
    TextView tvJob;

    //移动电话
    EditText etMobile;
    EditText etOfficeTeleNum;
    //处方竞争率
    EditText etPCRate;
    RecyclerView rc;
    ImageButton ibtTakephoto;
    TextView tvCState;
    /**
     * Static, so one value is shared by every instance of this screen; it is passed unchanged to
     * TakePhotoActivity as IsNeedChooseFromAlbum.
     */
    private static boolean needChooseFromAlbum = true;//选择照片是否从相册中选择
    /**
     * Holds both pictures already stored on the server, whose path is built from the download URL,
     * and newly taken or chosen local files. The adapter, the save check and the upload all work
     * on this same list, so it is changed in place and never replaced.
     */
    private ArrayList<Picture> pictures = new ArrayList<>();
    private boolean shootContinuous = false;
    private boolean chooseAlbumContinuous = false;
    private PictureAdapter pictureAdapter;
    /**
     * Intent key shared by newIntent and initData.
     */
    private static String EXTRA_DOCTOR = "DOCTOR";
    private Doctor doctor;
    /**
     * Copy of the isFrom extra. A value equal to OperationType.UPDATE's code means an existing
     * doctor is being edited; any other value, including the default -1, means a new one is being
     * added.
     */
    private int entryMode;
    /**
     * Refilled in place on each dictionary load, so the list object handed to the selector when it
     * is first built stays the one being updated.
     */
    private ArrayList<DicDataItem> dicItems = new ArrayList<>();
    private SelectorDialog dicSelector;
    /**
     * Null until the first tap on the institution field; after that it holds the list that the
     * hospital selector was built from.
     */
    private ArrayList<Hospital> hospitals;
    private SelectorDialog hospitalSelector;

    /**
     * Builds the launch intent. The doctor may be null, in which case initData substitutes an
     * empty Doctor; isFrom becomes entryMode.
     */
    public static Intent newIntent(Context context, Doctor doctor,int isFrom) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        intent.putExtra("isFrom",isFrom);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    /**
     * Reads doctor and entryMode, so it relies on initData having already set them.
     */
    @Override
    protected void initView() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.visit);
        TextView funBtn = (TextView) findViewById(R.id.funBtn);
        funBtn.setText(R.string.home);

        String mTitle = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_DCDetail);
        TextView tvSubTitle = (TextView) findViewById(R.id.subTitle);
        tvSubTitle.setText(mTitle);

        // Filled in every mode, so a new doctor shows whatever rate a fresh Doctor object holds.
        etPCRate.setText(Integer.toString(doctor.getPrescriptionCompetingRate()));

        // In update mode the stored values fill the form, and the account label shows D followed
        // by the ID; for example, ID 57 shows D57.
        if(entryMode== OperationType.UPDATE.getCode()){
            tvClient.setText(doctor.getClientName());

            etName.setText(doctor.getName());
            tvDCClass.setText( doctor.getDCClassName());
            tvSection.setText(doctor.getSectionName());
            tvJob.setText(doctor.getJobName());

            etMobile.setText(doctor.getMobile());
            etOfficeTeleNum.setText(doctor.getOfficeTeleNum());
            tvCState.setText(doctor.getCooperateStateName());

            ((TextView)findViewById(R.id.tv_DCAccount)).setText("D"+ doctor.getID());
            // Each stored attachment becomes a picture whose path is the download URL followed by
            // the GUID. It keeps the attachment GUID, which the delete callback later matches
            // against.
            if(doctor.getAtts()!=null){
                for (Attachment att:doctor.getAtts()) {
                    Picture pic = new Picture();
                    pic.setGuid(att.getGUID());
                    pic.setFilePath( DeviceInfo.getDownloadUrl()+att.getGUID());
                    pictures.add(pic);
                }
            }
            btnOK.setText(R.string.save);
        }else{
            // New doctors have no account row. The button text set here is what btn_OK later
            // checks to choose between add and update.
            findViewById(R.id.ll_Account).setVisibility(View.GONE);
            btnOK.setText(R.string.visit_review);
        }
    }

    /**
     * Handles the reply from TakePhotoActivity, which was started with request code 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is RESULT_CANCELED; returning here also skips the super call.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 2) {
            String results = data.getExtras().getString("result");

            // A non-empty results list of several images wins; otherwise the single result path is
            // used if present. Each new picture gets a random GUID and a file name taken after the
            // last slash, so /sdcard/DCIM/a.jpg gives a.jpg. A path with no slash keeps the whole
            // string, because lastIndexOf gives -1 and adding 1 gives 0.
            ArrayList<String> selectedImages = (ArrayList<String>) data.getExtras().get("results");
            if (selectedImages != null && selectedImages.size() > 0) {
                for (String path : selectedImages) {
                    Picture pic = new Picture();
                    pic.setFilePath(path);
                    pic.setGuid(UUID.randomUUID().toString());
                    pic.setFillName(path.substring(path.lastIndexOf("/")+1));
                    pictures.add(pic);
                }
                pictureAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(results)) {
                    Picture pic = new Picture();
                    pic.setFilePath(results);
                    pic.setGuid(UUID.randomUUID().toString());
                    pic.setFillName(results.substring(results.lastIndexOf("/")+1));
                    pictures.add(pic);
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared click handler for every view wired up by the binding class; it dispatches on the view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Client:
                // An approved doctor, one with approve flag 1, may not change institution while
                // being edited.
                if(doctor.getApproveFlag()==1&& entryMode== OperationType.UPDATE.getCode()){
                    new ConfirmDialog(this,"提示","已审核医生，所在机构不可更改").show();
                    return;
                }
                // The first tap loads hospitals from the local database. If any exist, it feeds
                // them to onSelected with tag 1420, which builds and shows the selector; if none
                // are stored, it asks the presenter to load them instead. Later taps reuse the
                // existing selector.
                if (hospitals == null || hospitals.size() == 0) {
                    hospitals=HospitalDao.getInstance().findAll();
                    if (hospitals == null || hospitals.size() == 0) {
                        presenter.loadHospitals(0, 0, 0);
                    } else {
                        onSelected(1420, hospitals);
                    }
                } else {
                    hospitalSelector.show();
                }
                break;

            case R.id.tv_DCClass:
                // Each dictionary field loads its own key, and the answer comes back as tag 3008.
                // The chosen item's table name then decides which field it fills, so these keys
                // must match the cases in onSelected.
                presenter.loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-DCClass");
                break;
            case R.id.tv_Section:
                presenter.loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-Section");
                break;
            case R.id.tv_job:
                presenter.loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-Job");
                break;
            case R.id.tv_CState:
                presenter.loadDicData("CM_ActiveFlag");
                break;

            case R.id.tv_reset:
                // Only asks the presenter to reset after the user confirms.
                new ConfirmDialog(this, "提示", "是否将密码重置成初始密码？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.resetPassword(doctor.getID());
                    }
                }).show();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.ibt_takephoto:
                Intent intent2 = new Intent(DoctorDetailActivity.this, TakePhotoActivity.class);
                intent2.putExtra("CameraParam", new CameraParam(CameraParam.Quantity.Medium));
                intent2.putExtra("IsNeedChooseFromAlbum", needChooseFromAlbum);
                // Passes how many pictures are already in the list, along with the camera quality
                // and the continuous-mode flags.
                intent2.putExtra("CurrentPicSize", pictures.size());
                intent2.putExtra("ShootContinuous", shootContinuous);
                intent2.putExtra("ChooseFromAlbumContinuous", chooseAlbumContinuous);
                startActivityForResult(intent2, 2);
                break;
            case R.id.btn_OK:
                // Checks run in form order and stop at the first failure with a dialog, so only
                // one message shows per tap. The mobile number must pass RegexUtils.isMobile,
                // while the office number is not checked, and at least one picture is required.
                if(TextUtils.isEmpty(tvClient.getText())){
                    new ConfirmDialog(this,"提示","所在机构不能为空").show();
                    return;
                }
                if(TextUtils.isEmpty(etName.getText())){
                    new ConfirmDialog(this,"提示","DC姓名不能为空").show();
                    return;
                }
                if(TextUtils.isEmpty(tvDCClass.getText())){
                    new ConfirmDialog(this,"提示","DC级别不能为空").show();
                    return;
                }
                if(TextUtils.isEmpty(tvSection.getText())){
                    new ConfirmDialog(this,"提示","科室不能为空").show();
                    return;
                }
                if(TextUtils.isEmpty(tvJob.getText())){
                    new ConfirmDialog(this,"提示","职务不能为空").show();
                    return;
                }
                if(!RegexUtils.isMobile(etMobile.getText().toString().trim())){
                    new ConfirmDialog(this,"提示","请正确填写手机号码").show();
                    return;
                }
                if(TextUtils.isEmpty(tvCState.getText())){
                    new ConfirmDialog(this,"提示","合作状态不能为空").show();
                    return;
                }
                if(pictures==null||pictures.size()<1){
                    new ConfirmDialog(this,"提示","最少需要上传1张凭证照片").show();
                    return;
                }

                // Typed text is copied into doctor only after every check above passes; selector
                // choices were already written when they were picked.
                doctor.setName( etName.getText().toString());
                doctor.setMobile( etMobile.getText().toString());
                doctor.setOfficeTeleNum( etOfficeTeleNum.getText().toString());
                // parseInt needs a whole number. Empty or non-numeric text throws
                // NumberFormatException, which stops the save with a dialog.
                try {
                    doctor.setPrescriptionCompetingRate( Integer.parseInt(etPCRate.getText().toString()));
                } catch (NumberFormatException e) {
                    new ConfirmDialog(this,"提示","请正确填写处方竞争率").show();
                    return;
                }
                // The button text set in initView decides: the save text updates an existing
                // doctor, and anything else adds a new one.
                if(btnOK.getText().equals(getString(R.string.save))) {
                    presenter.updateDoctor(doctor);
                }else{
                    presenter.addDoctor(doctor);
                }
                break;
        }
    }

    /**
     * doctor falls back to a new Doctor when the extra is missing, so later code never sees null;
     * entryMode defaults to -1 when isFrom is absent.
     */
    @Override
    protected void initData() {
        doctor = (Doctor) getIntent().getSerializableExtra(EXTRA_DOCTOR);
        if (doctor == null) {
            doctor = new Doctor();
        }
        entryMode=getIntent().getIntExtra("isFrom",-1);
    }

    @Override
    protected void initEvents() {
        pictureAdapter = new PictureAdapter(this, R.layout.item_image, pictures);
        // Runs when the adapter reports a deletion. It compares the GUIDs of the pictures present
        // at that moment with the doctor's stored attachments to find what to delete remotely.
        pictureAdapter.setDeleteListener(new ListCallback<Void, Integer>() {
            @Override
            public Void call(Integer position) {
                ArrayList<String> guids=new ArrayList<String>();
                for (Picture p:pictures) {
                    guids.add(p.getGuid());
                }
                if(pictures.size()>0){
                    // drop the first stored attachment that no longer has a picture
                    if(doctor.getAtts()!=null){
                        // The first stored attachment whose GUID is no longer among the pictures
                        // is deleted through the presenter and removed from doctor, and the rest
                        // of the list is saved to DoctorDao as JSON. The labeled break leaves both
                        // loops right after the removal, so the for-each never advances over the
                        // changed list, and at most one attachment goes per call.
                        checkAndDelete:for (Attachment attachment:doctor.getAtts()) {
                            for(int i=0;i<pictures.size();i++){
                                if(!guids.contains(attachment.getGUID())){
                                    presenter.deletePicture(attachment.getGUID());
                                    doctor.getAtts().remove(attachment);
                                    DoctorDao.getInstance().updateField(doctor.getID(),
                                            DoctorDao.getAttsColumn(),doctor.getAtts().size()>0? new Gson().toJson(doctor.getAtts()):new Gson().toJson(new ArrayList<Attachment>()) );
                                    break checkAndDelete;
                                }
                            }
                        }
                    }
                }else{
                    // With no pictures left, the first stored attachment is deleted through the
                    // presenter, and the stored column is set to an empty JSON array; doctor's own
                    // list is left as it is.
                    if(doctor.getAtts()!=null&&doctor.getAtts().size()>0){
                        presenter.deletePicture(doctor.getAtts().get(0).getGUID());
                        DoctorDao.getInstance().updateField(doctor.getID(),
                                DoctorDao.getAttsColumn(),new Gson().toJson(new ArrayList<Attachment>()) );
                    }
                }
                return null;
            }
        });

        // Pictures scroll in a single horizontal row.
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc.setAdapter(pictureAdapter);
    }

    @Override
    protected DoctorPresenter createPresenter() {
        return new DoctorPresenter(this);
    }

    /**
     * Receives results from the presenter or from local code, identified by an integer tag.
     */
    @Override
    public void onSelected(int tag, Object obj) {
        switch (tag) {
            case 1420:
                // Tag 1420 carries a hospital list, and the selector is built only once. Its
                // listener reads the hospitals field at tap time, stores the picked hospital's ID
                // in doctor and shows its full name.
                hospitals = (ArrayList<Hospital>) obj;
                if (hospitals != null && hospitals.size() > 0) {
                    if (hospitalSelector == null) {
                        hospitalSelector = new SelectorDialog<>(this,
                                R.color.gold,
                                getString(R.string.selector),
                                "FullName",
                                hospitals,
                                new SelectorDialog.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int postion) {
                                        doctor.setClient(hospitals.get(postion).getID());
                                        tvClient.setText(hospitals.get(postion).getFullName());
                                        hospitalSelector.dismiss();
                                    }
                                }
                        );
                    }
                    hospitalSelector.show();
                } else {
                    // An empty list shows a no-approved-hospitals notice instead.
                    new ConfirmDialog(this, "提示", "无过审医院").show();
                }
                break;
            case 1430:
                gotoMainTab();
                break;

            case 1424:
            case 1425:
                // Tags 1424 and 1425 carry an Integer. A positive value is passed with the picture
                // list to uploadPictures; anything else is shown as a toast, so 0 shows 0.
                Integer result=(Integer)obj;
                if(result.intValue()>0){
                    presenter.uploadPictures(result.intValue(),pictures);
                }else{
                    showToast(String.valueOf(obj));
                }
                break;

            case 3008:
                // Tag 3008 carries dictionary items, which replace the previous ones in the same
                // list.
                dicItems.clear();
                dicItems.addAll((ArrayList<DicDataItem>) obj);
                if (dicItems != null && dicItems.size() > 0) {
                    if (dicSelector == null) {

                        dicSelector = new SelectorDialog<>(this, R.color.gold,
                                getString(R.string.selector),
                                "Name",
                                dicItems,
                                new SelectorDialog.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int postion) {

                                        // The item's dictionary table name picks the target: the
                                        // coded value goes into doctor and the display name into
                                        // the matching TextView. A name outside the four cases
                                        // only closes the dialog.
                                        switch (dicItems.get(postion).getDicTableName()) {
                                            case "TAGKEY-MCS_CM.dbo.CM_LinkMan-DCClass":
                                                doctor.setDCClass(dicItems.get(postion).getValue());
                                                tvDCClass.setText(dicItems.get(postion).getName());
                                                break;
                                            case "TAGKEY-MCS_CM.dbo.CM_LinkMan-Section":
                                                doctor.setSection(dicItems.get(postion).getValue());
                                                tvSection.setText(dicItems.get(postion).getName());
                                                break;
                                            case "TAGKEY-MCS_CM.dbo.CM_LinkMan-Job":
                                                doctor.setJob(dicItems.get(postion).getValue());
                                                tvJob.setText(dicItems.get(postion).getName());
                                                break;
                                            case "CM_ActiveFlag":
                                                doctor.setCooperateState(dicItems.get(postion).getValue());
                                                tvCState.setText(dicItems.get(postion).getName());
                                                break;

                                        }

                                        dicSelector.dismiss();
                                    }
                                });
                    }
                    dicSelector.show();
                }
                break;

        }
    }
}
