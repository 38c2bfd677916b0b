/*
 * Collects logistics codes for a sales return, shows them in a list and sends them in one batch to
 * be checked against a delivery. Codes are either typed into a text field or read back from a
 * continuous QR scan. The delivery id comes from the launching intent; when it is zero, the screen
 * loads suppliers, asks the presenter to load without an order for the chosen supplier, and adopts
 * the id later passed to onDeliveryCreated. When checked codes come back, each row is annotated
 * and the OK button appears. Departing or cancelling the delivery returns RESULT_OK with a check
 * flag and closes the screen.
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

public class CM_SalesReturnBatCheckActivity extends BaseActivity<DeliveryLoadingPresenter> implements ClientSelectView {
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
     * Zero means no delivery exists yet. It is set from the DeliveryID extra and replaced by
     * onDeliveryCreated when a positive id arrives.
     */
    private int deliveryId;
    private int prepareMode;
    // true when there is no delivery yet or the prepare mode is 2
    private boolean checkOnly = false;
    /**
     * The same request code launches the scanner and recognises its result in onActivityResult.
     */
    int scanRequestCode = 5000;
    private ArrayList<ClientInfo> clientList;
    /**
     * Holds the codes sent by the next batch submit. It is replaced with an empty list once
     * checked results arrive, which makes the next added code clear the old rows.
     */
    private ArrayList<String> productCodes = new ArrayList<>();
    /**
     * Each row is a one-entry map under the key Product, holding the prefixed code text;
     * applyCheckResults later extends it with a status line.
     */
    private List<Map<String, Object>> productItems = new ArrayList<>();//存放在listview中需要显示的数据

    /**
     * One click handler serves every bound button and dispatches by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.scanProductCode:
                // An empty field means the button is labelled for scanning, so the scanner opens.
                // Otherwise the same button confirms the typed code, which is added, cleared from
                // the field, and the keyboard is hidden.
                if (TextUtils.isEmpty(productCode.getText().toString())) {
                    Intent intent = new Intent(this, QRCodeActivity.class);
                    intent.putExtra("iscontinuous", true);
                    intent.putExtra("size", 6);

                    startActivityForResult(intent, scanRequestCode);
                } else {
                    addProductCodes(productCode.getText().toString());
                    productCode.setText("");
                    hideKeyboard();
                }
                break;
            case R.id.bt_Cancel:
                presenter.cancelDelivery(deliveryId);
                break;
            case R.id.bt_OK:
                // checkOnly skips loading: with no original delivery or with prepare mode 2, the
                // delivery is departed at once; otherwise startLoading is called instead.
                if (checkOnly) {
                    presenter.departDelivery(deliveryId);
                } else {
                    presenter.startLoading(deliveryId);
                }
                break;
            case R.id.bt_submitproduct:
                // Text still in the field is trimmed and included in the submit, but the field is
                // not cleared here.
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    addProductCodes(productCode.getText().toString().trim());
                }
                // If nothing has been collected, a warning toast is shown and no request is sent.
                if (productCodes.size() == 0) {
                    ToastUtil.showWarning("请先输入产品码！");
                    return;
                }
                presenter.batchLoadByCode(deliveryId, productCodes);
                break;
        }
    }

    /**
     * Splits the input on commas so one scan result can hold several codes; for example "A1,B2"
     * adds two rows. A code is skipped when an equal map already exists, because HashMap equality
     * compares contents, so a repeated code is listed and sent only once. The adapter is rebuilt
     * over productItems on every call so the list shows the new rows.
     */
    private void addProductCodes(String productCode) {
        btSubmitproduct.setVisibility(View.VISIBLE);
        // An empty code list means either a fresh start or that the annotated rows of a previous
        // batch are still shown; those rows are dropped before new codes are added.
        if (productCodes.size() == 0) {
            productItems.clear();
        }
        for (String code : productCode.split(",")) {

            Map<String, Object> map = new HashMap<String, Object>();//该对象需要被声明在for循环中，不然会被覆盖
            map.put("Product", "物  流  码：" + code);
            if (!productItems.contains(map)) {
                productItems.add(map);
                productCodes.add(code);
            }
        }
        SimpleAdapter adapter;
        adapter = new SimpleAdapter(this, productItems, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
        // remind the user to upload after every 12 scanned codes
        if (adapter.getCount() % 12 == 0) {
            // The check counts all rows, not the codes added by this call, so the toast appears
            // when the total lands exactly on 12, 24 and so on. For example, adding 3 codes to 10
            // rows gives 13 rows and no toast.
            ToastUtil.showToast("亲，为避免扫码的数据丢失，请及时上传哦！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_return_bat_check;
    }

    @Override
    protected void initData() {
        // Missing extras default to zero, which selects the no-delivery path.
        deliveryId = getIntent().getIntExtra("DeliveryID", 0);
        prepareMode = getIntent().getIntExtra("PrepareMode", 0);
        checkOnly = deliveryId == 0 || prepareMode == 2;

    }

    @Override
    protected void initEvents() {
        // Without a delivery, the supplier list is fetched so that one can be created. With a
        // delivery, cancel and submit are available right away.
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
    protected void initView() {
        txtTitle.setText("扫码退货");
        funBtn.setVisibility(View.GONE);
        // OK is shown up front only for an existing delivery; otherwise it appears once checked
        // codes are shown.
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
                // Keeps the scan button's label in step with the branch onViewClicked takes for an
                // empty or a filled field.
                if (TextUtils.isEmpty(s.toString())) {
                    scanProductCode.setText("扫码");
                } else {
                    scanProductCode.setText("确认物流码");
                }
            }
        });
    }

    @Override
    public void onDeliveryCreated(String message, int dleiveryId) {

        if (dleiveryId > 0) {
            btCancel.setVisibility(View.VISIBLE);
            btSubmitproduct.setVisibility(View.VISIBLE);
            this.deliveryId = dleiveryId;
        } else {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void showCheckedCodes(ArrayList<String> productCodes, int loadedCount) {
        // A fresh empty list makes the next addProductCodes call clear the annotated rows before
        // adding new ones.
        this.productCodes = new ArrayList<>();
        applyCheckResults(productCodes);
        btOK.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuppliers(ArrayList<ClientInfo> clients) {
        clientList = clients;
        // Null or empty results do nothing. A single supplier is chosen automatically, and several
        // open a selector labelled by FullName.
        if (clientList != null && clientList.size() > 0) {
            if (clientList.size() != 1) {
                new SelectorDialog<ClientInfo>(this, R.color.blue, "请选择供货商", "FullName", clientList, false, new SelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Passes the logged-in user's client id, read from prefs under the key ui,
                        // together with the chosen supplier's id.
                        presenter.loadWithoutOrder(2, ((LoginUser) prefs.getObject("ui")).getClientID(), clientList.get(index).getID());
                    }
                }).show();
            } else {
                presenter.loadWithoutOrder(2, ((LoginUser) prefs.getObject("ui")).getClientID(), clientList.get(0).getID());
            }
        }
    }

    @Override
    public void onLoaded() {
        // Departs the current delivery, the same call OK makes directly when checkOnly is set.
        this.presenter.departDelivery(deliveryId);
    }

    @Override
    public void onDeparted() {
        ToastUtil.showToast("已确认退货");
        // The launching intent is reused as the result data, so it carries its original extras
        // plus check=1.
        Intent data = getIntent();
        data.putExtra("check", 1);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void onCancelled() {
        ToastUtil.showToast("已取消退货");
        Intent data = getIntent();
        data.putExtra("check", 1);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only scanner results are handled, and a null data intent adds nothing.
        if (requestCode == scanRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The scanner's text is read under the ponitcode key and passed to
                // addProductCodes, which splits it on commas.
                String scanResult = bundle.getString("ponitcode");
                addProductCodes(scanResult);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        // A result is set only when a delivery exists and checkOnly holds; otherwise the caller
        // gets the default result.
        if (deliveryId > 0 && checkOnly) {

            data.putExtra("check", 1);
            setResult(RESULT_OK, data);
        }
        finish();
        // The key is cut from the last dot onward, so it keeps the dot; for example, a.b.Name
        // gives .Name.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and consumed. Other keys return false, reporting
        // them as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Each row is rewritten in two steps. First the prefix is stripped and re-added with the
     * default status line appended; then the method looks for a returned entry whose first
     * space-separated word equals the row's code. On a match, the entry's second word replaces the
     * default line: entry "A1 X" makes row A1 show X on its own line, while rows without a match
     * keep the default. The adapter is rebuilt afterwards so the list redraws.
     */
    private void applyCheckResults(ArrayList<String> productCodes) {
        for (Map<String, Object> map : productItems) {
            map.put("Product", "物  流  码：" + map.get("Product").toString().replace("物  流  码：", "") + "\n成功匹配");
            for (String s : productCodes) {
                if (map.get("Product").toString().replace("物  流  码：", "").replace("\n成功匹配", "").equals(s.split(" ")[0])) {
                    map.put("Product", "物  流  码：" + s.split(" ")[0] + "\n" + s.split(" ")[1]);
                    break;
                }
            }
        }
        SimpleAdapter adapter;
        adapter = new SimpleAdapter(this, productItems, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
    }
}
