/*
 * Shows a form for one visit-plan detail and either adds it or updates an existing one through
 * VisitPlanListPresenter. initData reads the plan, item position and mode from the intent.
 * initView then fills the form from that item in update mode, or with tomorrow's date in add mode.
 * Each tap reaches onViewClicked, which opens a SelectorDialog for hospital, doctor, visit type,
 * classify or staff; the lists come from the local DAOs or from the presenter, whose results
 * return through onResult under numeric request codes. Picks are copied into the TextViews and
 * into visitPlanDetail, and the OK button checks the required fields before calling addVisitPlan
 * or updateVisitPlan.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.VisitWorkClassifyDao;
import com.telvolia.ylmc.d.visitwork.VisitPlanListPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.AssistantStaff;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form for adding one visit-plan detail or editing an existing one. The "isFrom" extra picks the
 * mode, and OperationType.UPDATE means edit.
 */
public class VisitPlanDetailActivity extends BaseActivity<VisitPlanListPresenter> implements CallbackView {

    /**
     * The extra keys are shared by newIntent and initData, so both sides must keep the same
     * strings; the mode key "isFrom" is written out literally in each.
     */
    private static String EXTRA_VISIT_PLAN = "VISITPLAN";
    private static String EXTRA_POSITION = "postion";
    /**
     * Static, so every instance of this activity shares the last position read in initData.
     */
    private static int position;
    private VisitPlan visitPlan;
    /**
     * The detail being built or edited; the selector callbacks write the chosen hospital, doctor
     * and classify into it.
     */
    private VisitPlan.VisitPlanDetail visitPlanDetail;

    TextView tvVisiteDate;
    TextView tvWorkingType;
    TextView tvWorkingClassify;
    TextView tvhospital;
    TextView tvDCName;
    TextView tvSection;
    EditText etRemark;
    TextView tvDCLevel;
    TextView tvDCCode;
    TextView tvStaff;
    Button btnOK;
    private int from;
    private Calendar calendar;
    private SelectorDialog hospitalDialog;
    private SelectorDialog workingTypeDialog;
    private SelectorDialog workingClassifyDialog;
    private SelectorDialog doctorDialog;
    private SelectorDialog staffDialog;
    private ArrayList<Hospital> hospitals;
    private VisitWorkClassify selectedWorkingClassify;
    private Hospital selectedHospital;
    private ArrayList<VisitWorkClassify> workingTypes;
    /**
     * Parent id of the chosen visit type; the classify selector lists only the children of this
     * id.
     */
    private int workingTypeId;
    private Doctor selectedDoctor;
    private ArrayList<Doctor> doctors;
    /**
     * Non-zero once a hospital is known, either from the edited item in initData or from the
     * hospital selector, and it unlocks the doctor selector.
     */
    private int hospitalId = 0;
    private ArrayList<VisitWorkClassify> workingClassifies;
    private int staffId;
    private ArrayList<AssistantStaff> staffs;

    @Override
    protected VisitPlanListPresenter createPresenter() {
        // The activity passes itself for both constructor arguments.
        return new VisitPlanListPresenter(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("我的拜访");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.subTitle)).setText("拜访管理/拜访明细");
        // Update mode needs visitPlan and position from initData and the bound view fields, so
        // both must be set before this runs.
        if (from == OperationType.UPDATE.getCode()) {
            tvSection.setEnabled(false);
            visitPlanDetail = visitPlan.getItems().get(position);
            // Looks up the stored classify by id, then its parent by SuperID to show the visit
            // type; an ID of 0 is treated like no match and leaves the field blank.
            VisitWorkClassify classify = VisitWorkClassifyDao.getInstance().findFirstBy(VisitWorkClassifyDao.getIdColumn(), visitPlanDetail.getWorkingClassify() + "");
            if (classify != null && classify.getID() != 0) {
                tvWorkingClassify.setText(classify.getName());
                workingTypeId = classify.getSuperID();
            }
            classify = VisitWorkClassifyDao.getInstance().findFirstBy(VisitWorkClassifyDao.getIdColumn(), workingTypeId + "");
            if (classify != null && classify.getID() != 0) tvWorkingType.setText(classify.getName());
            // Keeps the first ten characters of the stored plan date; a shorter string throws
            // StringIndexOutOfBoundsException.
            tvVisiteDate.setText(visitPlan.getPlanVisitDate().substring(0, 10));
            tvhospital.setText(visitPlanDetail.getClientName());
            tvDCName.setText(visitPlanDetail.getLinkManName());
            tvSection.setText(visitPlanDetail.getSectionName());
            etRemark.setText(visitPlanDetail.getRemark());
            tvSection.setText(visitPlanDetail.getSectionName());
            btnOK.setText(R.string.modify);
        } else {
            visitPlanDetail = new VisitPlan.VisitPlanDetail();
            // Add mode starts on tomorrow, one day after the current date in DATE_FORMAT, in line
            // with the date check that refuses today or earlier.
            tvVisiteDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), 1, DateUtils.DATE_FORMAT));
            btnOK.setText(R.string.save);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_detail;
    }

    @Override
    protected void initData() {
        visitPlan = (VisitPlan) getIntent().getSerializableExtra(EXTRA_VISIT_PLAN);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // A missing mode extra yields -1, which is not the UPDATE code, so the form opens in add
        // mode.
        from = getIntent().getIntExtra("isFrom", -1);
        // With no plan passed, an empty one is used. Otherwise the item at position supplies the
        // hospital id, so the doctor selector works before any hospital is re-picked.
        if (visitPlan == null) visitPlan = new VisitPlan();
        else hospitalId = visitPlan.getItems().get(position).getClient();
    }

    @Override
    protected void initEvents() {
        calendar = Calendar.getInstance();
        selectedDoctor = new Doctor();
        doctors = new ArrayList<>();
        // Starts loading the assisting staff; staffs is set only in the 1434 branch of onResult,
        // and the staff selector stays closed until then.
        presenter.loadAssistants();
    }

    public static Intent newIntent(Context context, VisitPlan visitPlan, int position, int from) {
        Intent intent = new Intent(context, VisitPlanDetailActivity.class);
        intent.putExtra(EXTRA_VISIT_PLAN, visitPlan);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra("isFrom", from);
        return intent;
    }

    @Override
    public void onResult(int requstCode, Object result) {
        switch (requstCode) {
            case 1434://获取协访人员
                staffs = (ArrayList<AssistantStaff>) result;
                // Inserts a blank entry at index 0, so the selector's first row carries no staff
                // name and the real staff start at row 1.
                staffs.add(0, new AssistantStaff());
                break;
            case 1403:
                workingTypes = (ArrayList<VisitWorkClassify>) result;
                if (workingTypes != null && workingTypes.size() > 0) {
                    // The dialog is built once around the first list and reused on later calls.
                    if (workingTypeDialog == null) {
                        workingTypeDialog = new SelectorDialog<>(this, R.color.gold, "拜访类型", "Name", workingTypes, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int pos) {
                                tvWorkingType.setText(workingTypes.get(pos).getName());
                                // Changing the visit type blanks the classify text, so the OK
                                // check forces a classify from the new type.
                                tvWorkingClassify.setText("");
                                workingTypeId = workingTypes.get(pos).getID();
                                workingTypeDialog.dismiss();
                            }
                        });
                    }
                    workingTypeDialog.show();
                }
                break;
            case 1420:
                hospitals = (ArrayList<Hospital>) result;
                if (hospitals != null && hospitals.size() > 0) {
                    if (hospitalDialog == null) {
                        hospitalDialog = new SelectorDialog<>(this, R.color.gold,
                                getString(R.string.feedBack_remark), "FullName", hospitals, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                selectedHospital = hospitals.get(position);
                                tvhospital.setText(selectedHospital.getFullName());
                                // A new hospital empties the doctor list and blanks the doctor
                                // name, so the OK check forces a doctor from this hospital.
                                doctors.clear();
                                hospitalId = selectedHospital.getID();
                                visitPlanDetail.setClientName(selectedHospital.getFullName());
                                visitPlanDetail.setClient(selectedHospital.getID());
                                tvDCName.setText("");
                                hospitalDialog.dismiss();
                            }
                        });
                    }
                    hospitalDialog.show();
                }
                break;
            case 1404:
            case 1405:
                // Success is a result string equal to R.string.ReturnInfo; any other result is
                // shown as a toast and the form stays open.
                if (getString(R.string.ReturnInfo).equals(result.toString())) {
                    showToast(getString(R.string.success));
                    gotoMainTab();
                } else showToast((String) result);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                // Checks run in the order hospital, doctor, classify; the first empty one shows
                // its prompt and stops.
                if (TextUtils.isEmpty(tvhospital.getText())) {
                    new com.telvolia.ylmc.dialog.ConfirmDialog(this, "提示", "请选择拜访医院").show();
                    return;
                }
                if (TextUtils.isEmpty(tvDCName.getText())) {
                    new com.telvolia.ylmc.dialog.ConfirmDialog(this, "提示", "请选择医生").show();
                    return;
                }
                if (TextUtils.isEmpty(tvWorkingClassify.getText())) {
                    new com.telvolia.ylmc.dialog.ConfirmDialog(this, "提示", "拜访类别不能为空").show();
                    return;
                }
                // Add versus update follows the button text that initView set from R.string.save
                // or R.string.modify; this comparison assumes the save string reads 保存.
                if (btnOK.getText().equals("保存")) {
                    presenter.addVisitPlan(tvVisiteDate.getText().toString(), selectedHospital.getID(), selectedDoctor.getID(), selectedDoctor.getName()
                            , staffId, selectedWorkingClassify.getID(), etRemark.getText().toString());
                } else {
                    // In update mode only the remark is read from the form here; the other values
                    // were already copied into visitPlanDetail by the selectors.
                    visitPlanDetail.setRemark(etRemark.getText().toString().trim());
                    presenter.updateVisitPlan(tvVisiteDate.getText().toString(), visitPlanDetail);
                }
                break;
            case R.id.tv_visiteDate:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The calendar keeps the picked date even when the check below refuses it,
                        // so the next picker opens on that date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        String beginDate = DateUtils.format(calendar, DateUtils.DATE_FORMAT);
                        long  between1 = DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), beginDate, DateUtils.DATE_FORMAT);
                        // A gap of less than one day from today to the picked date is refused with
                        // a prompt, and the shown date and visitPlan stay unchanged.
                        if (between1 < 1) {
                            new com.telvolia.ylmc.dialog.ConfirmDialog(VisitPlanDetailActivity.this, "提示", "拜访日期需要大于今天").show();
                            return;
                        }
                        tvVisiteDate.setText(beginDate);
                        visitPlan.setPlanVisitDate(beginDate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.tv_WorkingType:
                // Shows the cached visit-type dialog when types are loaded; otherwise asks the
                // presenter to load them.
                if (workingTypes != null && workingTypes.size() > 0) workingTypeDialog.show();
                else presenter.loadClassifies();
                break;
            case R.id.tv_WorkingClassify:
                if (TextUtils.isEmpty(tvWorkingType.getText())) {
                    new com.telvolia.ylmc.dialog.ConfirmDialog(this, "提示", "请选择拜访类型").show();
                    return;
                }
                // The list is refilled in place rather than replaced, because the classify dialog,
                // built once, holds this same list object.
                if (workingClassifies == null) workingClassifies = new ArrayList<>();
                else workingClassifies.clear();
                workingClassifies.addAll(presenter.getClassifiesBySuper(workingTypeId));
                // If the chosen type has no children, no dialog appears.
                if (workingClassifies.size() > 0) {
                    if (workingClassifyDialog == null) {
                        workingClassifyDialog = new SelectorDialog<>(this, R.color.gold, "拜访类别", "Name", workingClassifies, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                selectedWorkingClassify = workingClassifies.get(position);
                                tvWorkingClassify.setText(workingClassifies.get(position).getName());
                                visitPlanDetail.setWorkingClassify(workingClassifies.get(position).getID());
                                visitPlanDetail.setWorkingClassifyName(workingClassifies.get(position).getName());
                                workingClassifyDialog.dismiss();
                            }
                        });
                    }
                    workingClassifyDialog.show();
                }
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.tv_hospital:
                if (hospitals != null && hospitals.size() > 0) {
                    hospitalDialog.show();
                } else {
                    // Tries locally stored hospitals with approve flag "1" first and calls the
                    // presenter only if none exist. Found rows go through onResult(1420), so the
                    // dialog is built the same way as for loaded ones.
                    hospitals = HospitalDao.getInstance().findListBy(HospitalDao.getApproveFlagColumn(), "1");
                    if (hospitals == null || hospitals.size() <= 0) presenter.loadHospitals(1);
                    else onResult(1420, hospitals);
                }
                break;
            case R.id.tv_DCName:
                // Needs a hospital from the selector or from the edited item. With a non-zero
                // hospitalId the doctors are reloaded from the local store, filtered by that
                // client and approve flag "1".
                if (selectedHospital != null || hospitalId != 0) {
                    if (hospitalId != 0)
                        doctors = DoctorDao.getInstance().findByTwoFields(DoctorDao.getClientColumn(), hospitalId + "", DoctorDao.getApproveFlagColumn(), "1");
                    // A new dialog is built on each tap because the doctor list may have been
                    // replaced.
                    doctorDialog = new SelectorDialog<>(this, R.color.gold, "拜访DC", "Name", doctors, new SelectorDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position) {
                            selectedDoctor = doctors.get(position);
                            tvSection.setText(selectedDoctor.getSectionName());
                            tvDCName.setText(selectedDoctor.getName());
                            visitPlanDetail.setLinkMan(selectedDoctor.getID());
                            visitPlanDetail.setLinkManName(selectedDoctor.getName());
                            visitPlanDetail.setSectionName(selectedDoctor.getSectionName());
                            doctorDialog.dismiss();
                            tvDCLevel.setText(selectedDoctor.getDCClassName());
                            tvDCCode.setText(String.valueOf(selectedDoctor.getID()));
                        }
                    });
                    doctorDialog.show();
                } else new com.telvolia.ylmc.dialog.ConfirmDialog(this, "提示", "请选择拜访医院").show();
                break;
            case R.id.tv_staff:
                // The staff dialog is built lazily on the first tap after the staff list has
                // arrived; staffId stays 0 until a row is picked.
                if (staffDialog == null)
                    if (staffs != null) {
                        staffDialog = new SelectorDialog<>(this, R.color.gold, "请选择协访人员", "Name", staffs, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                staffId = staffs.get(position).getID();
                                tvStaff.setText(staffs.get(position).getName());
                            }
                        });
                    }
                // the staff list may not have loaded yet
                if (staffDialog != null) staffDialog.show();
                break;
        }
    }
}
