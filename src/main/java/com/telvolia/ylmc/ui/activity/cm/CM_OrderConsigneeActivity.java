/*
 * Edits the keeper, phone and address of one warehouse, received as the "WareHouse" extra.
 * onViewClicked requires all three trimmed fields, writes them into the warehouse and calls
 * updateWarehouse; showSuccess returns that same object with RESULT_OK. Any other exit keeps the
 * RESULT_CANCELED set in initView, which CM_OrderApplyDetailActivity ignores because it acts only
 * on request 1200 with RESULT_OK.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.presenter.WarehousePresenter;
import com.telvolia.ylmc.view.SuccessView;
import com.telvolia.ylmc.model.entity.WareHouse;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class CM_OrderConsigneeActivity extends BaseActivity<WarehousePresenter> implements SuccessView {

    ImageButton navBack;
    TextView txtTitle;
    EditText etConsignee;
    EditText etTeleNum;
    EditText etAddress;
    Button funBtn;
    private WareHouse warehouse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_consignee;
    }

    @Override
    protected void initView() {
        txtTitle.setText("编辑收货人");
        funBtn.setText("确定");
        etConsignee.setText(warehouse.getKeeper());
        etAddress.setText(warehouse.getAddress());
        etTeleNum.setText(warehouse.getTeleNum());
        // Default result, so going back reports a cancel.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void showSuccess() {
        ToastUtil.show("收货人修改成功");
        Intent intent = new Intent();
        intent.putExtra("WareHouse", warehouse);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Writes the values into warehouse before calling updateWarehouse; they reach the caller only
     * through showSuccess.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(etConsignee.getText().toString().trim()) || TextUtils.isEmpty(etTeleNum.getText().toString().trim())
                || TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastUtil.show("请填写必填项");
        } else {
            warehouse.setKeeper(etConsignee.getText().toString().trim());
            warehouse.setTeleNum(etTeleNum.getText().toString().trim());
            warehouse.setAddress(etAddress.getText().toString().trim());
            presenter.updateWarehouse(warehouse.getID(), warehouse.getKeeper(), warehouse.getTeleNum(), warehouse.getAddress());
        }
    }

    @Override
    protected void initData() {
        // When the extra is missing, the screen is closed right away.
        warehouse = ((WareHouse) getIntent().getSerializableExtra("WareHouse"));
        if (warehouse == null)
            finish();
    }

    @Override
    protected WarehousePresenter createPresenter() {
        return new WarehousePresenter(this);
    }
}
