/*
 * Collects logistics codes, typed or scanned, and signs them in against a delivery sheet or, when
 * the launch DeliveryID is 0, without one. Codes go through addCodes into the pending codes list
 * and the display rows. The submit button sends them to PutInPresenter, either directly by
 * delivery id or after a supplier is chosen in showClients. The presenter answers through
 * showSignInResult, which resets codes and, on a non-negative status, rewrites the rows with
 * markSignedCodes. On back, a positive DeliveryID makes the screen return its last status as the
 * "check" extra, which Inventory_SignInActivity uses to decide whether to reload.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.presenter.PutInPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ClientPickView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory_SigninBatCheckActivity extends BaseActivity<PutInPresenter> implements ClientPickView {

    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    Button scanProductCode;
    EditText productCode;
    ListView listresults;
    Button btSubmitproduct;
    TextView tvTopic;
    TextView tvDescribe;

    /**
     * Filled by showClients from the supplier lookup, and read again when a supplier is picked in
     * the dialog.
     */
    private ArrayList<ClientInfo> clients;
    /**
     * Taken from the DeliveryID extra; 0 selects sign-in without a delivery sheet.
     */
    private int deliveryId;
    int scanRequestCode = 5000;
    /**
     * codes holds the codes still waiting to be submitted. rows holds the display maps, which keep
     * their result text after submission until the next addCodes clears them.
     */
    private ArrayList<String> codes = new ArrayList<>();
    private List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * Last status reported by the presenter, handed back to the caller on back.
     */
    int status = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__signin_bat_check;
    }

    @Override
    protected PutInPresenter createPresenter() {
        return new PutInPresenter(this);
    }

    private void addCodes(String codesstring) {
        btSubmitproduct.setVisibility(View.VISIBLE);
        // codes is emptied after each submission, so the first add after that removes the old rows
        // and their result text before new rows go in.
        if(codes.size() == 0){
            rows.clear();
        }
        // Input may hold several comma-separated codes. Duplicates are dropped by comparing whole
        // row maps, which HashMap compares by content. Example: "A,B,A" adds two rows and two
        // codes.
        for (String code : codesstring.split(",")) {
            Map<String, Object> row = new HashMap<>();
            row.put("Product", "物  流  码：" + code);
            if (!rows.contains(row)) {
                rows.add(row);
                codes.add(code);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
        // Example: reaching 12 or 24 rows shows a reminder to upload; 13 rows shows nothing.
        if (adapter.getCount() % 12 == 0)
            ToastUtil.show("亲，为避免扫码的数据丢失，请及时上传哦！");
    }

    // Every row is marked as signed, unless the server returned "code message" for it
    private void markSignedCodes(ArrayList<String> signedCodes) {
        for (Map row : rows) {
            // Comparison strips the label and the suffix just added to recover the bare code.
            // Example: a row for X1 and the entry "X1 failed" end with X1 followed by "failed" on
            // the next line. Only the second space-separated word of the entry is shown.
            row.put("Product", "物  流  码：" + row.get("Product").toString().replace("物  流  码：", "") + "\n成功签收");
            for (String signedCode : signedCodes) {
                if (row.get("Product").toString().replace("物  流  码：", "").replace("\n成功签收", "").equals(signedCode.split(" ")[0])) {
                    row.put("Product", "物  流  码：" + signedCode.split(" ")[0] + "\n" + signedCode.split(" ")[1]);
                    break;
                }
            }
        }
        // A new adapter is set so the list redraws with the rewritten row texts.
        SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        txtTitle.setText("产品入库");
        // Without a delivery sheet, the heading and the help text explain the sheet-free sign-in
        // mode.
        if (deliveryId == 0) {
            tvTopic.setText("免货单收货签收");
            tvDescribe.setText("请直接扫描上游经销商发来的产品箱码或物流码。该界面仅限于上游客户没有创建发货单扫码发货时使用。");
        }
        funBtn.setVisibility(View.GONE);
        // The scan button doubles as the confirm button. Its label follows whether the field is
        // empty, and onViewClicked checks the same condition to choose between scanning and adding
        // the typed code.
        productCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    scanProductCode.setText("扫码");
                else
                    scanProductCode.setText("确认物流码");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle b;
        // Only results from this screen's scan request that carry data are handled. The
        // "ponitcode" value may hold several comma-separated codes, which addCodes splits.
        if (requestCode == scanRequestCode && data != null) {
            b = data.getExtras();
            String codes = b.getString("ponitcode");
            addCodes(codes);
        }
    }

    @Override
    public void onBackPressed() {
        Intent it = getIntent();
        // A result is set only when the screen was opened for a delivery; the caller reloads its
        // list when "check" is positive.
        if (it.getExtras() != null) {
            if (it.getExtras().getInt("DeliveryID", 0) > 0) {
                it.putExtra("check", status);
                setResult(RESULT_OK, it);
            }
        }
        finish();
        ActivityStack.getInstance().removeActivity(this.getLocalClassName().substring(this.getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through onBackPressed, so the result is still set. Other keys
        // return false and are left unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_submitproduct:
                // Text still in the field is added first, so submitting without pressing confirm
                // still includes it.
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    addCodes(productCode.getText().toString().trim());
                }
                if (codes.size() == 0) {
                    ToastUtil.showError("请先输入产品码！");
                    return;
                }
                // With a delivery id the codes go straight to sign-in. Otherwise the supplier list
                // is loaded and showClients completes the submission.
                if (deliveryId > 0)
                    presenter.loadPutInByCode(deliveryId, codes);
                else {
                    presenter.loadSuppliers();
                }
                break;
            case R.id.scanProductCode:
                if (TextUtils.isEmpty(productCode.getText().toString())) {
                    // An empty field starts the scanner with the continuous and size extras; its
                    // result comes back in onActivityResult under scanRequestCode.
                    Intent it = new Intent(Inventory_SigninBatCheckActivity.this, QRCodeActivity.class);
                    it.putExtra("iscontinuous", true);
                    it.putExtra("size", 12);
                    startActivityForResult(it, scanRequestCode);
                } else {
                    addCodes(productCode.getText().toString());
                    // Clearing the field sets the button label back to scan through the text
                    // watcher and hides the keyboard.
                    productCode.setText("");
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        deliveryId = it.getIntExtra("DeliveryID", 0);
    }

    @Override
    public void showSignInResult(ArrayList<String> signedCodes, int status, String msg) {
        // codes is emptied even when status is negative, so a failed batch is not sent again, and
        // the next addCodes starts a fresh set of rows.
        codes = new ArrayList<>();
        this.status = status;
        if(this.status >= 0)
            markSignedCodes(signedCodes);
        else {
            ToastUtil.showError(msg);
        }
    }

    @Override
    public void showClients(ArrayList<ClientInfo> clients) {
        this.clients = clients;
        if (this.clients != null && this.clients.size() > 0) {
            // One supplier is used directly and several open a selection dialog showing FullName;
            // a null or empty list does nothing and the codes stay unsent. The sign-in call passes
            // the chosen supplier's ID and 0 for the other two numeric arguments.
            if (this.clients.size() != 1)
                new SelectorDialog<>(Inventory_SigninBatCheckActivity.this, R.color.blue, "请选择供货商", "FullName", this.clients, false, new SelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int result) {
                        presenter.signInDeliverySheet(0, Inventory_SigninBatCheckActivity.this.clients.get(result).getID(), 0, codes);
                    }
                }).show();
            else {
                presenter.signInDeliverySheet(0, this.clients.get(0).getID(), 0, codes);
            }
        }
    }
}
