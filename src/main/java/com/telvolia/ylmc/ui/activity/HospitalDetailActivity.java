/*
 * Shows a form for creating or editing a hospital record and sends it to HospitalSyncPresenter for
 * adding or updating. initData takes the Hospital and mode from the launching Intent, and
 * initEvents fills the form and pre-selects cooperation items when the mode is UPDATE. The
 * presenter's results come back through onPicked, keyed by an integer code. Those results open
 * dictionary pickers, fill in the retailer, or trigger a sync. The hospital object is the shared
 * state that the pickers, the location result and the submit handler all write into before it goes
 * to the presenter.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.InputDialog;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.HospitalCooperateAdapter;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.d.visitwork.HospitalSyncPresenter;
import com.telvolia.ylmc.db.DicDataItemDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.PickerView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalDetailActivity extends BaseActivity<HospitalSyncPresenter> implements PickerView {

    /**
     * Intent extra key that newIntent writes and initData reads. Both must use this same constant,
     * or the Hospital is lost and a blank one is created.
     */
    private static String EXTRA_HOSPITAL = "HOSPITAL";
    EditText etFullName;
    TextView tvHPLevel;
    TextView tvHPClassify;
    TextView tvCRetailer;
    TextView tvAF;
    RecyclerView rcCOffice;
    RecyclerView rcCItem;
    EditText etGMPHCNumbers;
    EditText etNPMNBLHPNumbers;
    EditText etAddress;
    EditText etPDNumbers;
    EditText etPBNumbers;
    EditText etPNNumbers;
    EditText etPORate;
    EditText etODNumbers;
    EditText etONNumbers;
    EditText etOBNumbers;
    EditText etOMBNumbers;
    EditText etOMBNumbers2;
    Button btnOK;
    TextView tvloacation;

    private Hospital hospital;
    /**
     * Mode code from the "isFrom" extra. It is -1 when the extra is absent, and that is treated as
     * create mode because only OperationType.UPDATE triggers form population.
     */
    private int fromType;
    private ArrayList<DicDataItem> dicDataItems = new ArrayList<>();
    private SelectorDialog selectorDialog;
    /**
     * Records which label the next dictionary selection should fill. It is set by whichever picker
     * field was tapped last, and the selector listener writes the chosen name into it.
     */
    private TextView currentTextView;
    private LoginUser loginUser;
    /**
     * Two independent multi-select grids, one for cooperation items and one for cooperation
     * offices. Their selections are joined into pipe-separated value strings on submit.
     */
    private HospitalCooperateAdapter itemAdapter, officeAdapter;

    @Override
    protected void initView() {
        TextView titleView = findViewById(R.id.txtTitle);
        titleView.setText(R.string.visit);
        TextView funView = findViewById(R.id.funBtn);
        funView.setText(R.string.home);
        String path = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_orgDetail);
        TextView subView = findViewById(R.id.subTitle);
        subView.setText(path);
        // Starts the submit button with the visit_review label. btn_OK later compares this label
        // to choose between add and update.
        btnOK.setText(R.string.visit_review);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored, so any returning activity result copies the
        // current DeviceInfo location into the hospital. When the location is null, nothing
        // changes.
        if (DeviceInfo.getLocation() != null) {
            hospital.setLatitude(DeviceInfo.getLocation().latitude);
            hospital.setLongitude(DeviceInfo.getLocation().longitude);
            tvloacation.setText("经纬度：" + DeviceInfo.getLocation().longitude + "，" + DeviceInfo.getLocation().latitude);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.subFunBtn:
                // The doctor screen opens only when activeFlag equals 1. Any other value shows a
                // dialog instead.
                if (hospital.getActiveFlag() == 1) {
                    startActivity(HospitalDoctorActivity.newIntent(this, hospital.getDoctors(), OperationType.UPDATE.getCode()));
                } else {
                    new ConfirmDialog(this, "提示", "该状态下不支持！").show();
                }
                break;
            case R.id.tv_HPLevel:
                // Asks the presenter for this dictionary. The list later arrives in onPicked under
                // code 3008 and is shown in the selector dialog.
                presenter.loadDicData("TAGKEY-MCS_CM.dbo.CM_Client-HPLevel");
                currentTextView = tvHPLevel;
                break;
            case R.id.tv_HPClassify:
                presenter.loadDicData("TAGKEY-MCS_CM.dbo.CM_Client-HPClassify");
                currentTextView = tvHPClassify;
                break;
            case R.id.tv_CRetailer:
                currentTextView = tvCRetailer;
                InputDialog dialog = new InputDialog(this, 1, "", new InputDialog.OnInputListener() {
                    @Override
                    public void onInput(String contents) {
                        // Blank or whitespace-only input shows a toast and returns, so the
                        // presenter search runs only with non-blank text. The untrimmed text is
                        // what gets passed to it.
                        if (TextUtils.isEmpty(contents.trim())) {
                            showToast("请输入门店编号！");
                            return;
                        }
                        presenter.findRetailerByCode(contents);
                    }
                }, "请输入门店编号", R.drawable.shape_fillet_solid_golden);
                dialog.show();
                break;
            case R.id.tv_AF:
                presenter.loadDicData("CM_ActiveFlag");
                currentTextView = tvAF;
                break;
            case R.id.btn_OK:
                // Checks required fields in this fixed order and stops at the first failure. The
                // hospital is not modified until every check has passed.
                if (TextUtils.isEmpty(etFullName.getText().toString().trim())) {
                    new ConfirmDialog(this, "提示", "机构名称不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvHPLevel.getText())) {
                    new ConfirmDialog(this, "提示", "机构等级不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvHPClassify.getText())) {
                    new ConfirmDialog(this, "提示", "机构类型不能为空！").show();
                    return;
                }
                if (officeAdapter.getSelectedItems().size() < 1) {
                    new ConfirmDialog(this, "提示", "合作科室不能为空！").show();
                    return;
                }
                if (itemAdapter.getSelectedItems().size() < 1) {
                    new ConfirmDialog(this, "提示", "合作项目不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvAF.getText())) {
                    new ConfirmDialog(this, "提示", "合作状态不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(etGMPHCNumbers.getText())) {
                    new ConfirmDialog(this, "提示", "月孕妇建卡数不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(etNPMNBLHPNumbers.getText())) {
                    new ConfirmDialog(this, "提示", "月新生儿出院数不能为空！").show();
                    return;
                }
                hospital.setFullName(etFullName.getText().toString().trim());
                // Optional numeric fields are stored as "0" when empty, otherwise trimmed. For
                // example, " 12 " becomes "12", and an empty bed count becomes "0".
                hospital.setPaediatricsDoctorNumbers(TextUtils.isEmpty(etPDNumbers.getText()) ? "0" : etPDNumbers.getText().toString().trim());
                hospital.setPaediatricsNurseNumbers(TextUtils.isEmpty(etPNNumbers.getText()) ? "0" : etPNNumbers.getText().toString().trim());
                hospital.setPaediatricsBedNumbers(TextUtils.isEmpty(etPBNumbers.getText()) ? "0" : etPBNumbers.getText().toString().trim());
                hospital.setPaediatricsOccupancyRate(TextUtils.isEmpty(etPORate.getText()) ? "0" : etPORate.getText().toString().trim());
                hospital.setObstetricsDoctorNumbers(TextUtils.isEmpty(etODNumbers.getText()) ? "0" : etODNumbers.getText().toString().trim());
                hospital.setObstetricsNurseNumbers(TextUtils.isEmpty(etONNumbers.getText()) ? "0" : etONNumbers.getText().toString().trim());
                hospital.setObstetricsBedNumbers(TextUtils.isEmpty(etOBNumbers.getText()) ? "0" : etOBNumbers.getText().toString().trim());
                hospital.setObstetricsMonthBirthNumbers(TextUtils.isEmpty(etOMBNumbers.getText()) ? "0" : etOMBNumbers.getText().toString().trim());
                hospital.setObstetricsMonthBirthNumbers2(TextUtils.isEmpty(etOMBNumbers2.getText()) ? "0" : etOMBNumbers2.getText().toString().trim());
                hospital.setGynecologyMonthPregnantHpCardsNumbers(TextUtils.isEmpty(etGMPHCNumbers.getText()) ? "0" : etGMPHCNumbers.getText().toString().trim());
                hospital.setNewbornPediatricsMonthNewBorthLeaveHPNumbers(!TextUtils.isEmpty(etNPMNBLHPNumbers.getText()) ? etNPMNBLHPNumbers.getText().toString().trim() : "0");
                // Unlike the other fields, the address is stored without trimming.
                hospital.setAddress(etAddress.getText().toString());
                ArrayList<DicDataItem> hospitalCooperateItems = itemAdapter.getSelectedItems();
                ArrayList<DicDataItem> hospitalCooperateOfficeItems = officeAdapter.getSelectedItems();
                String items = "";
                // Each selected value gets a trailing pipe. Values "A" and "B" give "A|B|", and a
                // null value gives "null|", which the next replace removes. Any ";" left in the
                // string is then turned into "|".
                for (DicDataItem dicDataItem : hospitalCooperateItems) {
                    items += dicDataItem.getValue() + "|";
                }
                items = items.replace("null|", "");
                items = items.replace("null;", "");
                hospital.setCooperateItem(items.replace(";", "|"));
                items = "";
                for (DicDataItem dicDataItem : hospitalCooperateOfficeItems) {
                    items += dicDataItem.getValue() + "|";
                }
                items = items.replace("null|", "");
                items = items.replace("null;", "");
                hospital.setCooperateOffice(items.replace(";", "|"));
                // Create or update is decided by the button label. In UPDATE mode initEvents
                // relabels the button to save, so that path calls updateHospital. Only the add
                // path stamps the organize city from the logged-in user.
                if (btnOK.getText().equals(getString(R.string.visit_review))) {
                    hospital.setOrganizeCity(loginUser.getOrganizeCity());
                    presenter.addHospital(hospital);
                } else {
                    presenter.updateHospital(hospital);
                }
                break;
            case R.id.tv_loacation:
                // Opens the GPS screen for a result. The coordinates come back through
                // onActivityResult, which reads them from DeviceInfo rather than from the returned
                // Intent.
                startActivityForResult(ClientGPSActivity.createIntent(this, OperationType.HISTORY.getCode()), 100);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    @Override
    protected void initData() {
        // A missing extra yields an empty Hospital, so later setters always have an object to
        // write into.
        hospital = (Hospital) getIntent().getSerializableExtra(EXTRA_HOSPITAL);
        if (hospital == null) {
            hospital = new Hospital();
        }
        fromType = getIntent().getIntExtra("isFrom", -1);
        // The logged-in user is read from the preference cache under key "ui". It is used only
        // when adding a hospital.
        loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    @Override
    protected void initEvents() {
        itemAdapter = new HospitalCooperateAdapter();
        officeAdapter = new HospitalCooperateAdapter();
        // Each adapter loads its own dictionary key, and both grids are laid out four columns
        // wide.
        itemAdapter.loadItems("TAGKEY-MCS_CM.dbo.CM_Client-CooperateItem");
        officeAdapter.loadItems("TAGKEY-MCS_CM.dbo.CM_Client-CooperateOffice");
        rcCItem.setHasFixedSize(true);
        rcCOffice.setHasFixedSize(true);
        rcCItem.setLayoutManager(new GridLayoutManager(this, 4));
        rcCOffice.setLayoutManager(new GridLayoutManager(this, 4));
        rcCItem.setAdapter(itemAdapter);
        rcCOffice.setAdapter(officeAdapter);
        // In UPDATE mode, copies the hospital's stored values into the form. The displayed names
        // come from the *Name getters, while the codes stay in the hospital object until a picker
        // overwrites them.
        if (fromType == OperationType.UPDATE.getCode()) {
            TextView btnDoctor = findViewById(R.id.subFunBtn);
            btnDoctor.setText(R.string.visit_orgDC);
            etFullName.setText(hospital.getFullName());
            tvHPLevel.setText(hospital.getHPLevelName());
            tvHPClassify.setText(hospital.getHPClassifyName());
            tvCRetailer.setText(hospital.getCooperateRetailerName());
            tvAF.setText(hospital.getActiveFlagName());
            etPDNumbers.setText(hospital.getPaediatricsDoctorNumbers());
            etPNNumbers.setText(hospital.getPaediatricsNurseNumbers());
            etPBNumbers.setText(hospital.getPaediatricsBedNumbers());
            etPORate.setText(hospital.getPaediatricsOccupancyRate());
            etODNumbers.setText(hospital.getObstetricsDoctorNumbers());
            etONNumbers.setText(hospital.getObstetricsNurseNumbers());
            etOBNumbers.setText(hospital.getObstetricsBedNumbers());
            etOMBNumbers2.setText(hospital.getObstetricsMonthBirthNumbers2());
            etOMBNumbers.setText(hospital.getObstetricsMonthBirthNumbers());
            etGMPHCNumbers.setText(hospital.getGynecologyMonthPregnantHpCardsNumbers());
            etNPMNBLHPNumbers.setText(hospital.getNewbornPediatricsMonthNewBorthLeaveHPNumbers());
            // The label shows longitude first, then latitude, in the same order onActivityResult
            // uses.
            tvloacation.setText("经纬度：" + hospital.getLongitude() + "，" + hospital.getLatitude());
            etAddress.setText(hospital.getAddress());
            // Null cooperation strings are replaced with "" so that contains and split below can
            // run.
            if (hospital.getCooperateItem() == null)
                hospital.setCooperateItem("");
            if (hospital.getCooperateOffice() == null)
                hospital.setCooperateOffice("");
            String[] arr;
            // Stored values may be separated by "|" or ";". "A|B|" splits on the pipe into A and
            // B, because Java drops trailing empty strings. "A;B" has no pipe and splits on the
            // semicolon.
            if (hospital.getCooperateItem().contains("|")) {
                arr = hospital.getCooperateItem().split("\\|");
            } else {
                arr = hospital.getCooperateItem().split(";");
            }
            for (String str : arr) {
                // Each stored value is looked up in the cooperation-item dictionary by its value
                // column, and the first match is marked selected in the grid.
                itemAdapter.addSelectedItem(DicDataItemDao.getInstance().findFirst(DicDataItemDao.getCooperateItemKey(), DicDataItemDao.getValueColumn(), str));
            }
            if (hospital.getCooperateOffice().contains("|")) {
                arr = hospital.getCooperateOffice().split("\\|");
            } else {
                arr = hospital.getCooperateOffice().split(";");
            }
            ArrayList<DicDataItem> offices = new ArrayList<>();
            for (String str : arr) {
                officeAdapter.addSelectedItem(DicDataItemDao.getInstance().findFirst(DicDataItemDao.getCooperateOfficeKey(), DicDataItemDao.getValueColumn(), str));
            }
            btnOK.setText(R.string.save);
        }
    }

    /**
     * Builds the launch Intent under the keys initData reads. Pass OperationType.UPDATE's code as
     * fromType to open the edit form; any other code opens the create form.
     */
    public static Intent newIntent(Context context, final Hospital hospital, int fromType) {
        Intent intent = new Intent(context, HospitalDetailActivity.class);
        intent.putExtra(EXTRA_HOSPITAL, hospital);
        intent.putExtra("isFrom", fromType);
        return intent;
    }

    @Override
    protected HospitalSyncPresenter createPresenter() {
        return new HospitalSyncPresenter(this);
    }

    @Override
    public void onPicked(int from, Object values) {
        // Dispatches presenter results by code. Codes 1422 and 1423 carry a message string: if it
        // equals the ReturnInfo resource, a sync is started, otherwise the message is shown as a
        // toast.
        switch (from) {
            case 1422:
            case 1423:
                if (values.equals(getString(R.string.ReturnInfo))) {
                    presenter.syncHospitals();
                } else {
                    showToast((String) values);
                }
                break;
            case 1429:
                gotoMainTab();
                break;
            case 1426:
                // Code 1426 carries the retailer search result. Only the first ClientInfo is used,
                // and its city, client type and ID are copied into the hospital.
                ArrayList<ClientInfo> infos = (ArrayList<ClientInfo>) values;
                ClientInfo info = infos.get(0);
                tvCRetailer.setText(info.getFullName());
                hospital.setOfficialCity(info.getOfficialCity());
                hospital.setClientType(info.getClientType());
                hospital.setCooperateRetailer(info.getID());
                break;
            case 3008:
                // The list is cleared and refilled in place rather than replaced, so the listener
                // of the cached dialog below indexes into the current contents.
                dicDataItems.clear();
                dicDataItems.addAll((ArrayList<DicDataItem>) values);
                if (dicDataItems != null && dicDataItems.size() > 0) {
                    // The selector dialog is created once and reused for every dictionary. The
                    // same instance serves the level, classify and active-flag pickers.
                    if (selectorDialog == null) {
                        selectorDialog = new SelectorDialog<DicDataItem>(this, R.color.gold, getString(R.string.selector), "Name", dicDataItems, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                String item = dicDataItems.get(position).getName();
                                // The chosen item's dictionary table name decides which hospital
                                // field is set. Level and classify store the item's value, but the
                                // active flag stores its ID.
                                switch (dicDataItems.get(position).getDicTableName()) {
                                    case "TAGKEY-MCS_CM.dbo.CM_Client-HPLevel":
                                        hospital.setHPLevel((dicDataItems.get(position)).getValue());
                                        break;
                                    case "TAGKEY-MCS_CM.dbo.CM_Client-HPClassify":
                                        hospital.setHPClassify((dicDataItems.get(position)).getValue());
                                        break;
                                    case "CM_ActiveFlag":
                                        hospital.setActiveFlag(dicDataItems.get(position).getID());
                                        break;
                                }
                                // The chosen name goes into the label remembered by
                                // currentTextView.
                                currentTextView.setText(item);
                                selectorDialog.dismiss();
                            }
                        });

                    }
                    selectorDialog.show();
                }
                break;
        }
    }
}
