/*
 * Collects logistics codes for an exchange delivery, either typed or scanned, shows them as list
 * rows, and submits them to the presenter in one batch. initData reads the delivery id and mode
 * from the intent. Without a delivery, the supplier list is loaded; choosing a supplier has the
 * presenter create a delivery, which is reported to onDeliveryCreated. Submitted codes come back
 * in showCheckedCodes, which marks the matching rows. OK then departs the delivery or starts
 * loading it, and onDeparted and onCancelled close the screen with check set to 1 in the result.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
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
import com.telvolia.ylmc.presenter.DeliveryLoadingPresenter;
import com.telvolia.ylmc.view.ClientSelectView;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_SalesExchangeBatCheckActivity extends BaseActivity<DeliveryLoadingPresenter> implements ClientSelectView {
    ImageButton navBack;
    Button funBtn;
    TextView txtTitle;
    EditText productCode;
    Button scanProductCode;
    ListView listresults;
    Button btCancel;
    Button btSubmitproduct;
    Button btOK;
    /**
     * Zero means no delivery exists yet. It is read from the intent in initData and replaced by
     * onDeliveryCreated.
     */
    private int deliveryId;
    private int prepareMode;
    /**
     * Decides whether OK departs the delivery directly and whether pressing back returns a result.
     */
    private boolean checkOnly = false;


    private ArrayList<ClientInfo> clientList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_exchange_bat_check;
    }

    /**
     * Must match the check in onActivityResult so that scanner results are recognized.
     */
    int scanRequestCode = 5000;
    /**
     * Kept in step with productRows: a code is added here only when its row is new. Emptying this
     * list makes the next add start a fresh row list.
     */
    private ArrayList<String> productCodes = new ArrayList<String>();//当前的物品码集合
    private List<Map<String, Object>> productRows = new ArrayList<Map<String, Object>>();//当前的物品码行

    @Override
    protected void initView() {
        txtTitle.setText("扫码换货");
        funBtn.setVisibility(View.GONE);
        // OK is shown only if deliveryId is already positive when this runs.
        if (deliveryId > 0) {
            btOK.setVisibility(View.VISIBLE);
        }
        productCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label follows the field. Empty means a click opens the scanner; text means a
                // click adds the typed code (see onViewClicked).
                if (TextUtils.isEmpty(s.toString())) {
                    scanProductCode.setText("扫码");
                } else {
                    scanProductCode.setText("确认物流码");
                }
            }
        });
    }

    @Override
    protected void initData() {
        deliveryId = getIntent().getIntExtra("DeliveryID", 0);
        prepareMode = getIntent().getIntExtra("PrepareMode", 0);
        // Example: DeliveryID 0 gives true whatever the mode; DeliveryID 7 with PrepareMode 2
        // gives true, and with PrepareMode 1 gives false.
        checkOnly = deliveryId == 0 ? true : prepareMode == 2;
    }

    @Override
    protected void initEvents() {
        // With no delivery yet, supplier selection must run first; onDeliveryCreated later reveals
        // the action buttons.
        if (deliveryId == 0) {
            presenter.loadSupplierList();
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btSubmitproduct.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected DeliveryLoadingPresenter createPresenter() {
        return new DeliveryLoadingPresenter(this);
    }

    @Override
    public void showCheckedCodes(ArrayList<String> productCode, int quantity) {
        // Resetting the codes makes the next addProductCodes clear the marked rows, so a new batch
        // starts after each check.
        this.productCodes = new ArrayList<String>();
        markMatchedProducts(productCode);
        btOK.setVisibility(View.VISIBLE);
    }

    private void addProductCodes(String productCode) {
        btSubmitproduct.setVisibility(View.VISIBLE);
        if (productCodes.size() == 0) {
            productRows.clear();
        }
        // One input may carry several comma-separated codes, and each becomes its own row.
        String codes[] = productCode.split(",");

        for (String code : codes) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("Product", "物  流  码：" + code);
            // HashMap equality compares the single Product entry, so a code whose plain row is
            // already listed is skipped. Scanning "A,B" and then "A" leaves two rows and two
            // codes. A row already rewritten by a check has different text and does not count as a
            // match.
            if (!productRows.contains(item)) {
                productRows.add(item);
                productCodes.add(code);
            }
        }
        SimpleAdapter sa = new SimpleAdapter(this, productRows, R.layout.orderdetailpicking_item,
                new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(sa);
        // Reminds the user to upload whenever the row count after this add is a multiple of 12,
        // such as 12 or 24.
        if (sa.getCount() % 12 == 0) {
            ToastUtil.show("亲，为避免扫码的数据丢失，请及时上传哦！");
        }
    }

    /**
     * Rewrites each row's text in place. Every row first gets the matched suffix on a second line.
     * If an entry's first space-separated token equals the row's code, that second line is
     * replaced by the entry's second token. Example: row A with entry "A xyz" shows A over xyz.
     * Each entry needs a space, or reading its second token throws.
     */
    private void markMatchedProducts(ArrayList<String> matchedcodes) {
        for (Map<String, Object> product : productRows) {
            product.put("Product", "物  流  码：" + product.get("Product").toString().replace("物  流  码：", "") + "\n成功匹配");
            for (String code : matchedcodes) {
                if ((product.get("Product").toString().replace("物  流  码：", "")).replace("\n成功匹配", "").equals(code.split(" ")[0])) {
                    product.put("Product", "物  流  码：" + code.split(" ")[0] + "\n" + code.split(" ")[1]);
                    break;
                }
            }
        }
        // A new adapter is set so the list shows the rewritten row maps.
        SimpleAdapter sa = new SimpleAdapter(this, productRows, R.layout.orderdetailpicking_item,
                new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(sa);
    }

    @Override
    public void onLoaded() {
        // Once loading is reported as done, the same delivery is departed.
        presenter.departDelivery(deliveryId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (data != null) {
                // The scanner returns its codes under this key, and they take the same path as
                // typed codes.
                String pcode = data.getExtras().getString("ponitcode");
                addProductCodes(pcode);
            }
        }
    }

    @Override
    public void showSuppliers(ArrayList<ClientInfo> clients) {
        this.clientList = clients;
        // A null or empty list does nothing. A single supplier is used without showing the
        // selection dialog.
        if (clientList != null && clientList.size() > 0) {
            if (clientList.size() != 1) {
                final SelectorDialog<ClientInfo> dialog = new SelectorDialog<ClientInfo>(this, R.color.blue, "请选择供货商", "FullName", clientList, false, new SelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Asks for a delivery for the logged-in user's client and the chosen
                        // supplier; the outcome arrives in onDeliveryCreated.
                        presenter.loadWithoutOrder(5, ((LoginUser) prefs.getObject("ui")).getClientID(), clientList.get(position).getID());
                    }
                });
                dialog.show();
            } else {
                presenter.loadWithoutOrder(5, ((LoginUser) prefs.getObject("ui")).getClientID(), clientList.get(0).getID());
            }
        }
    }

    @Override
    public void onDeliveryCreated(String msg, int deliveryId) {
        // A non-positive id means creation failed, and the presenter's message is shown instead.
        if (deliveryId > 0) {
            btCancel.setVisibility(View.VISIBLE);
            btSubmitproduct.setVisibility(View.VISIBLE);
            this.deliveryId = deliveryId;
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        // Only a check-only screen that has a delivery reports back. The intent that started the
        // screen is reused as the result data, with check set to 1.
        if (deliveryId > 0 && checkOnly) {
            data.putExtra("check", 1);
            setResult(android.app.Activity.RESULT_OK, data);
        }
        finish();
        // The key passed keeps its leading dot, because the substring starts at the last dot of
        // the local class name.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and consumed. Other keys return false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onCancelled() {
        ToastUtil.show("已取消换货");
        Intent data = getIntent();
        // The result carries check set to 1, as onDeparted's result does.
        data.putExtra("check", 1);
        setResult(android.app.Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onDeparted() {
        ToastUtil.show("已确认换货");
        Intent data = getIntent();
        data.putExtra("check", 1);
        setResult(android.app.Activity.RESULT_OK, data);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.scanProductCode:
                // Uses the same condition as the label watcher in initView.
                if (TextUtils.isEmpty(productCode.getText().toString())) {
                    Intent intent1 = new Intent(this, QRCodeActivity.class);
                    intent1.putExtra("iscontinuous", true);
                    intent1.putExtra("size", 6);
                    startActivityForResult(intent1, scanRequestCode);
                } else {
                    addProductCodes(productCode.getText().toString());
                    // Clearing the field after adding switches the label back to its scan form.
                    productCode.setText("");
                    hideKeyboard();
                }
                break;
            case R.id.bt_Cancel:
                presenter.cancelDelivery(deliveryId);
                break;
            case R.id.bt_submitproduct:
                // A code still typed in the field is added first, so it is not left out of the
                // batch.
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    addProductCodes(productCode.getText().toString().trim());
                }
                if (productCodes.size() == 0) {
                    ToastUtil.showAlert("请先输入产品码！");
                    return;
                }
                presenter.batchLoadByCode(deliveryId, productCodes);
                break;
            case R.id.bt_OK:
                // Check-only mode departs at once; otherwise loading starts first.
                if (checkOnly) {
                    presenter.departDelivery(deliveryId);
                } else {
                    presenter.startLoading(deliveryId);
                }
                break;
        }
    }
}
