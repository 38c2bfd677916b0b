/*
 * Shows one order cached under "od", lets the user edit consignee, phone, address, remarks and
 * requested arrival date, and sends the order through OrderPresenter. initData loads the order,
 * asks for client info and requests location permission, while initEvents binds LocationService,
 * whose listener keeps currentLocation up to date. Save calls saveOrder with isUpdate false;
 * Submit either saves and then submits an existing order through onOrderSaved, or applies a new
 * one. Each send first copies the form into the order, then stamps it with the latest location, or
 * stops with a dialog when there is no fix.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.presenter.OrderPresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.view.ClientInfoView;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.WareHouse;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements ClientInfoView so the presenter can deliver client info and order results, and the
 * EasyPermissions callbacks for the location request, which shares code 101 with the settings
 * dialog.
 */
public class CM_OrderApplyDetailActivity extends BaseActivity<OrderPresenter> implements ClientInfoView, EasyPermissions.PermissionCallbacks {
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    TextView tvSheetCode;
    LinearLayout llCode;
    TextView tvClientName;
    TextView tvSupplierName;
    TextView tvAccountMonth;
    TextView tvClassify;
    EditText etConsignee;
    EditText etAddress;
    EditText etTeleNum;
    TextView tvPayMode;
    TextView tvInsertTime;
    LinearLayout llInsertTime;
    TextView tvReqArrivalDate;
    EditText etRemark;
    EditText etReqOtherInfo;
    Button btnOK;
    Button btnSubmit;
    /**
     * The order being edited, mutated in place by fillConsigneeInfo and writeLocationToOrder
     * before each presenter call.
     */
    private Order order;
    /**
     * Set only by showClientInfo; funBtn clicks and the 1200 result both read its first warehouse.
     */
    private ClientInfo clientInfo;
    /**
     * Zero-padded pattern, so month index 2 and day 5 come out as "-03-05"; initView uses the same
     * pattern for today's date.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Holds the last picked date so the picker reopens on it; initData sets it to the current
     * time.
     */
    private Calendar calendar;
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            tvReqArrivalDate.setText(dateFormat.format(calendar.getTime()));
        }
    };
    /**
     * Passed unchanged, with the three fields below, to both applyOrder and saveOrder.
     */
    private String supplierCode;
    private String clientCode;
    private String orderType;
    private String sheetRemark;
    /**
     * Chooses what onOrderSaved does: true sends a successful save straight on to submitOrder,
     * false ends with the saved-message dialog.
     */
    private boolean isUpdate = false;

    /**
     * Set when locationConnection connects and cleared again on disconnect.
     */
    private LocationService locationService;
    /**
     * Latest fix pushed by the service listener; it stays null until the first callback, which is
     * what blocks sending in writeLocationToOrder.
     */
    private AMapLocation currentLocation;

    /**
     * Submit takes this path for orders whose ID is not above zero; the presenter answers through
     * onOrderApplied.
     */
    private void applyNewOrder() {
        if (!writeLocationToOrder()) {
            return;
        }
        this.presenter.applyOrder(this.order, this.supplierCode, this.clientCode, this.orderType, this.sheetRemark);
    }

    // 将当前定位信息写入订单; false, with a dialog asking to wait, while there is no fix yet
    private boolean writeLocationToOrder() {
        if (currentLocation == null) {
            new ConfirmDialog(this, "提示", "请确认手机定位是否已打开，等待定位成功").show();
            return false;
        }
        this.order.setLongitude(String.valueOf(currentLocation.getLongitude()));
        this.order.setLatitude(String.valueOf(currentLocation.getLatitude()));
        this.order.setLocationAddress(currentLocation.getAddress());
        this.order.setIPAddress(CommonUtils.getLocalIpAddress());
        return true;
    }

    /**
     * Existing orders go through saveOrder. The result arrives in onOrderSaved, which reads isUpdate.
     */
    private void updateOrder() {
        if (!writeLocationToOrder()) {
            return;
        }
        this.presenter.saveOrder(this.order, this.supplierCode, this.clientCode, this.orderType, this.sheetRemark);
    }

    /**
     * Must run before updateOrder or applyNewOrder so the order carries the edited form text, not the
     * values loaded in initView.
     */
    private void fillConsigneeInfo() {
        this.order.setConsignee(this.etConsignee.getText().toString());
        this.order.setAddress(this.etAddress.getText().toString());
        this.order.setTeleNum(this.etTeleNum.getText().toString());
        this.order.setRemark(this.etRemark.getText().toString());
        this.order.setReqOtherInfo(this.etReqOtherInfo.getText().toString());
        this.order.setReqArrivalDate(this.tvReqArrivalDate.getText().toString());
    }

    /**
     * Shown on denial and sends the user to the system settings for this app; the return lands in
     * onActivityResult under request code 101, which closes the screen if either permission is
     * still missing.
     */
    private void showPermissionSettingsDialog() {
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle("无位置信息权限");
        builder.setRationale("可能会导致定位功能无法正常使用,前往设置打开权限");
        builder.setPositiveButton("前往设置");
        builder.setNegativeButton("取消");
        builder.setRequestCode(101);
        builder.build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm_order_apply_detail;
    }

    @Override
    protected void initView() {
        txtTitle.setText("订单详情");
        tvSheetCode.setText(order.getSheetCode());
        // A saved order has a positive ID, so only then are the sheet code and insert time rows
        // made visible; otherwise they keep the visibility the layout gives them.
        if (order.getID() > 0) {
            llCode.setVisibility(View.VISIBLE);
            llInsertTime.setVisibility(View.VISIBLE);
        }
        tvClientName.setText(order.getClientName());
        tvClassify.setText(order.getClassifyName());
        tvAccountMonth.setText(order.getAccountMonthName());
        tvPayMode.setText(order.getPayModeName());
        tvSupplierName.setText(order.getSupplierName());
        tvInsertTime.setText(order.getInsertTime());
        etConsignee.setText(order.getConsignee());
        etAddress.setText(order.getAddress());
        etTeleNum.setText(order.getTeleNum());
        etRemark.setText(order.getRemark());
        etReqOtherInfo.setText(order.getReqOtherInfo());
        // Defaults to today; a stored arrival date containing "1900" is treated as unset and
        // leaves today's date shown, while any other stored value replaces it.
        tvReqArrivalDate.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        if (order.getReqArrivalDate().indexOf("1900") < 0) {
            tvReqArrivalDate.setText(order.getReqArrivalDate());
        }
        // showClientInfo makes this button visible again when the client has at least one
        // warehouse.
        funBtn.setVisibility(View.GONE);
        if (order.getState() > 1) {//隐藏底部按钮，不可修改
            btnSubmit.setVisibility(View.GONE);
            btnOK.setVisibility(View.GONE);
        }
    }

    /**
     * Result of saveOrder; on the submit branch the progress dialog is not removed here, because
     * onOrderSubmitted removes it after submitOrder answers.
     */
    @Override
    public void onOrderSaved(String result) {
        if (isUpdate) {//已有订单保存后直接提交
            this.presenter.submitOrder(this.order.getID());
        } else {
            removeDialog(DIALOG_PROGRESS);
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", "订单保存成功！", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    openActivity(CM_OrderHistoryActivity.class);
                    // getLocalClassName is the name relative to the package, and the substring
                    // from its last dot onward is what ActivityStack receives, so a local name
                    // a.b.C yields ".C"; this closes the screen after the history screen opens.
                    ActivityStack.getInstance().finishActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
                }
            }, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClose() {

                }
            });
            dialog.show();
            dialog.setOkBackground(R.color.blue);
        }
    }

    /**
     * Success callback for applyNewOrder (new order applied).
     */
    @Override
    public void onOrderApplied(String result) {
        removeDialog(DIALOG_PROGRESS);
        ConfirmDialog dialog = new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "订单申请成功！", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                openActivity(CM_OrderHistoryActivity.class);
                ActivityStack.getInstance().finishActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));

            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
            }
        });
        dialog.show();
        dialog.setOkBackground(R.color.blue);
    }

    /**
     * Last step of the Submit path for existing orders, reached through onOrderSaved; it ends with
     * the same dialog flow as the other two results.
     */
    @Override
    public void onOrderSubmitted(String result) {
        removeDialog(DIALOG_PROGRESS);
        ConfirmDialog dialog = new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "订单提交成功！", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                openActivity(CM_OrderHistoryActivity.class);
                ActivityStack.getInstance().finishActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));

            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
            }
        });
        dialog.show();
        dialog.setOkBackground(R.color.blue);
    }

    /**
     * Request 1200 is the consignee editor opened from funBtn; its warehouse is copied into the
     * form and into the first warehouse of clientInfo, so reopening the editor starts from the
     * edited values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1200 && resultCode == RESULT_OK) {
            WareHouse wareHouse = (WareHouse) data.getSerializableExtra("WareHouse");
            etConsignee.setText(wareHouse.getKeeper());
            etAddress.setText(wareHouse.getAddress());
            etTeleNum.setText(wareHouse.getTeleNum());
            clientInfo.getWareHouses().get(0).setAddress(wareHouse.getAddress());
            clientInfo.getWareHouses().get(0).setKeeper(wareHouse.getKeeper());
            clientInfo.getWareHouses().get(0).setTeleNum(wareHouse.getTeleNum());
        } else if (requestCode == 101 && !EasyPermissions.hasPermissions(this, locationPermissions)) {
            ToastUtil.showToast("位置信息权限未被允许！");
            finish();
        }
    }

    /**
     * Any denial, of either permission, leads to the settings dialog rather than to another
     * request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showPermissionSettingsDialog();
    }

    /**
     * Calls onResume directly after a grant; EasyPermissions also reruns checkPermission through
     * its AfterPermissionGranted annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which sorts it into the granted and denied
        // callbacks above and runs the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Receives clicks from all five bound views; Save and Submit run the same three non-empty
     * checks before touching the order, and these compare the untrimmed text, so a field holding
     * only spaces passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;
            // Passes the first warehouse to the editor; showClientInfo makes funBtn visible only
            // when that list is non-empty.
            case R.id.funBtn:
                Intent intent = new Intent();
                intent.putExtra("WareHouse", clientInfo.getWareHouses().get(0));
                intent.setClass(this, CM_OrderConsigneeActivity.class);
                startActivityForResult(intent, 1200);
                break;
            case R.id.tv_ReqArrivalDate:
                // Opens on the date held in calendar, so a second pick starts from the first one;
                // the month is zero-based in both Calendar and the picker.
                new DatePickerDialog(CM_OrderApplyDetailActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvReqArrivalDate.setText(dateFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
                break;

            case R.id.btn_OK:
                if (etConsignee.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写收货联系人");
                    break;
                }
                if (etAddress.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写省.市.区.县.门牌号");
                    break;
                }
                if (etTeleNum.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写收货联系电话");
                    break;
                }
                fillConsigneeInfo();
                // Save always ends at saveOrder; clearing isUpdate makes onOrderSaved show the
                // saved dialog instead of submitting.
                isUpdate = false;
                updateOrder();
                break;

            case R.id.btn_Submit:
                if (etConsignee.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写收货联系人");
                    break;
                }
                if (etAddress.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写省.市.区.县.门牌号");
                    break;
                }
                if (etTeleNum.getText().toString().equals("")) {
                    ToastUtil.showToast("请正确填写收货联系电话");
                    break;
                }
                // isUpdate is set on this path and cleared by Save, so a Save after a Submit that
                // waited for the location saves the order and does not submit it.
                if (order.getID() > 0) {
                    isUpdate = true;
                    fillConsigneeInfo();
                    updateOrder();
                } else {
                    fillConsigneeInfo();
                    applyNewOrder();
                }
                break;

        }
    }

    @Override
    protected void initData() {
        // The order comes from PreferenceCache under "od". Every view method here assumes it is
        // non-null.
        this.order = (Order) PreferenceCache.getInstance().getObject("od");
        this.calendar = Calendar.getInstance();
        LoginUser lu = (LoginUser) PreferenceCache.getInstance().getObject("ui");
        // The client ID comes from the user cached under "ui"; the answer arrives later in
        // showClientInfo.
        presenter.getClientInfo(lu.getClientID());
        // Requests both location permissions if either is missing; the fixes themselves come from
        // the service bound in initEvents.
        checkPermission();
    }

    @Override
    protected void initEvents() {
        // BIND_AUTO_CREATE creates the service if it is not running; locationConnection then
        // starts location updates.
        bindService(new Intent(this, LocationService.class), locationConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LocationBinder to reach the service, and the listener replaces
            // currentLocation on every update, so writeLocationToOrder always uses the most recent
            // fix.
            locationService = ((LocationService.LocationBinder) service).getService();
            if (locationService != null) {
                locationService.startLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        currentLocation = location;
                    }
                });
            }
        }

        // Stops updates when the connection drops; currentLocation keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService.stopLocation();
            locationService = null;
        }
    };

    /**
     * Always stores the info; for a new order (ID 0) the first warehouse fills consignee, address
     * and phone, while an existing order keeps the values initView set. Whenever a warehouse
     * exists, funBtn becomes the way into the consignee editor.
     */
    @Override
    public void showClientInfo(ClientInfo info) {
        this.clientInfo = info;
        if (this.clientInfo.getWareHouses().size() > 0) {//收货人信息不为空
            if (order.getID() == 0) {//新订单
                etConsignee.setText(clientInfo.getWareHouses().get(0).getKeeper());
                etAddress.setText(clientInfo.getWareHouses().get(0).getAddress());
                etTeleNum.setText(clientInfo.getWareHouses().get(0).getTeleNum());
            }
            funBtn.setVisibility(View.VISIBLE);
            funBtn.setText("收货人");
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Checked as a pair: hasPermissions is true only when both are granted.
     */
    String[] locationPermissions = new String[]
            {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

    /**
     * Runs from initData, and EasyPermissions runs it again once both permissions are granted
     * under request code 101; it does nothing when they are already held.
     */
    @AfterPermissionGranted(101)
    private void checkPermission() {
        if (!EasyPermissions.hasPermissions(this, locationPermissions)) {
            EasyPermissions.requestPermissions(this, "当前需要位置信息权限！", 101, locationPermissions);
        }
    }
}
