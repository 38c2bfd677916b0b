/*
 * Signs in product codes for a transfer into a store. The user first confirms a transfer store
 * code through the presenter, then collects product codes by scanning or typing, and submits them
 * together. The confirmation arrives in showClientStatus, which sets clientId and unlocks product
 * entry. addProductCodes keeps the row list and the bare code list in step. Submit results come
 * back through onSubmitted and are written into the rows. While results are shown the list is
 * read-only; the next code added starts a fresh batch.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.presenter.ClientAllocationPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ClientStatusView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *@Description 调入调拨产品码签收界面
 *
 */
public class RequisitionProductActivity extends BaseActivity<ClientAllocationPresenter> implements ClientStatusView
{
    /**
     * Id of the confirmed transfer store. 0 means none is confirmed, and submit refuses to run
     * until showClientStatus sets it above 0.
     */
    private int clientId = 0;

    /**
     * Client id of the logged-in user, read in initData and sent with every submit.
     */
    private int loginClientId = 0;


    /**
     * Adapter rows, each a one-key map under "Product". The text holds the bare code until results
     * are shown, then the labelled code plus a status line.
     */
    private List<Map<String, String>> productItems = new ArrayList<>();

    /**
     * Only used as the row being built inside the addProductCodes loop.
     */
    private Map<String, String> currentProductItem;
    private SimpleAdapter productAdapter;

    /**
     * True while submit results are on screen. It hides the delete buttons and makes the next
     * added code clear the old batch.
     */
    private boolean resultsShown = false;

    /**
     * Bare codes sent on submit, kept parallel to productItems: they are added together and
     * removed together.
     */
    private List<String> productCodes = new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_requisition_product;
    }

    /**
     * Called by the view binding for every bound click; the view id picks the action.
     */
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;

            case R.id.btn_addClient:
                // The presenter's answer to the lookup comes back in showClientStatus.
                if (etClientCode.getText().toString().equals(""))
                {
                    showToast("请输入调拨门店编码！");
                    return;
                } else
                presenter.loadClientAllocation(etClientCode.getText().toString().trim());
                break;

            case R.id.btn_scanProductCode:
                // Starts the scanner in continuous mode with request code 0, which
                // onActivityResult matches. The size extra is passed through unchanged.
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("iscontinuous", true);
                intent.putExtra("size", 6);
                startActivityForResult(intent, 0);
                break;

            case R.id.btn_addCode:
                if (etProductCode.getText().toString().equals(""))
                {
                    showToast("请输入产品码！");
                    return;
                }
                // The typed text may hold several comma-separated codes, which addProductCodes
                // splits.
                addProductCodes(etProductCode.getText().toString());
                break;

            case R.id.btn_addProductCode:
                if (etClientCode.getText().toString().equals(""))
                {
                    showToast("请调拨调入门店编码！");
                    return;
                }
                // Three checks run in order: a store code is typed, at least one code is listed,
                // and the store is confirmed (clientId > 0). Only then are the codes sent, and the
                // results return through onSubmitted.
                if (productCodes.size() <= 0)
                {
                    showToast("请录入调拨的产品码！");
                    return;
                }
                if (clientId <= 0)
                {
                    showToast("请先确认调拨门店！");
                    return;
                }
                presenter.signInNoAllocation(clientId, loginClientId, productCodes);
                break;
        }
    }

    @Override
    protected ClientAllocationPresenter createPresenter()
    {
        return new ClientAllocationPresenter(this);
    }

    @Override
    protected void initData()
    {
        // Takes the client id from the LoginUser object stored under the key "ui".
        loginClientId = ((LoginUser) prefs.getObject("ui")).getClientID();
    }

    @Override
    protected void initView()
    {
        // Product entry stays locked and the submit button hidden until a store is confirmed and a
        // code is added.
        funBtn.setVisibility(View.GONE);
        txtTitle.setText("调拨单");
        etProductCode.setEnabled(false);
        btnAddProductCode.setVisibility(View.GONE);
        btnScanProductCode.setEnabled(false);
        btnAddCode.setEnabled(false);
        initProductAdapter();
    }


    @Override
    public void showClientStatus(ClientInfo client, int code, String message)
    {
        // A negative code means the lookup failed: clientId goes back to 0 and product entry is
        // locked again, while the store input stays editable for another try. On success the store
        // input is locked, so the confirmed store cannot change on this screen.
        if (code < 0)
        {
            clientId = 0;
            tvClientName.setText("调拨门店");
            btnScanProductCode.setEnabled(false);
            btnAddCode.setEnabled(false);
            etProductCode.setEnabled(false);
            showToast(message);
        } else
        {
            clientId = client.getID();
            tvClientName.setText("调拨门店：" + client.getFullName());
            btnScanProductCode.setEnabled(true);
            btnAddCode.setEnabled(true);
            etProductCode.setEnabled(true);
            etClientCode.setEnabled(false);
            btnAddClient.setEnabled(false);
        }
    }

    private void showSubmitResults(List<String> resultItems)
    {
        // The submit button stays hidden until addProductCodes shows it again for a new batch.
        // resultsShown is set before the notify so that the rebound rows drop their delete
        // buttons.
        btnAddProductCode.setVisibility(View.GONE);


        resultsShown = true;
        // 先标记全部提交成功，再用返回结果覆盖对应条目
        for (Map<String, String> productItem : productItems)
        {
            // Every row is first marked with the success line. The label is stripped before being
            // added back, so it never doubles.
            productItem.put("Product", "物  流  码：" + productItem.get("Product").toString().replace("物  流  码：", "")
                    + "\n提交成功");
            // Each result is read as a code, a space, then a status word. The first result whose
            // code matches this row replaces the success line with that word. Example: rows A and
            // B with results ["B rejected"] end as A with the success line and B with "rejected".
            // A status of "not found" would show only "not".
            for (String result : resultItems)
            {
                if (productItem.get("Product").toString().replace("物  流  码：", "")
                        .replace("\n提交成功", "").equals(result.split(" ")[0]))
                {
                    productItem.put("Product", "物  流  码：" + result.split(" ")[0] + "\n" + result.split(" ")[1]);
                    break;
                }
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request (code 0) is handled, and a cancelled scan adds nothing.
        if (requestCode == 0)
        {
            // 扫描二维码回传值处理
            if (resultCode == Activity.RESULT_OK)
            {
                // The scanned value arrives under the extra key "ponitcode" and goes through the
                // same comma splitting as typed input.
                addProductCodes(data.getExtras().getString("ponitcode"));
            }
        }
    }

    private void initProductAdapter()
    {
        // Binds each row's "Product" text to tv_productcode. The getView override adds the per-row
        // delete button on top of that.
        productAdapter = new SimpleAdapter(this, productItems, R.layout.interfralrechareitem1,
                new String[]{"Product"}, new int[]{R.id.tv_productcode})
        {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                ImageButton imbDelete = (ImageButton) view.findViewById(R.id.ibtn_del);
                // Delete buttons are hidden once results show, so a submitted batch cannot be
                // edited.
                if (resultsShown)
                {
                    imbDelete.setVisibility(View.GONE);
                } else
                {
                    imbDelete.setVisibility(View.VISIBLE);
                    imbDelete.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // position is the one captured when this row was bound, and
                            // notifyDataSetChanged rebinds the rows so later clicks see fresh
                            // positions. The code is removed first, while the row still exists to
                            // read it from.
                            productCodes.remove(productItems.get(position).get("Product"));
                            productItems.remove(position);
                            // With no codes left, the submit button is hidden again.
                            if (productCodes.size() <= 0)
                                btnAddProductCode.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                    });
                }
                return view;
            }
        };
        this.lvProductdetail.setAdapter(productAdapter);
    }

    private void addProductCodes(String codes)
    {
        // Adding after a submit starts a new batch, so the old rows and codes are dropped
        // together.
        if (resultsShown)
        {
            resultsShown = false;
            productItems.clear();
            productCodes.clear();
        }
        if (btnAddProductCode.getVisibility() == View.GONE)
            btnAddProductCode.setVisibility(View.VISIBLE);

        // Duplicates are skipped because HashMap equality compares contents. For "A,B,A" with A
        // already listed, only B is added.
        String[] codeItems = codes.split(",");
        for (String code : codeItems)
        {
            currentProductItem = new HashMap<>();
            currentProductItem.put("Product", code);
            if (!productItems.contains(currentProductItem))
            {
                productCodes.add(code);
                productItems.add(currentProductItem);
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Assigned by RequisitionProductActivity_ViewBinding, and package-private so that class can
     * set them.
     */
    ImageButton navBack;
    Button funBtn;
    TextView txtTitle;
    EditText etClientCode;
    Button btnAddClient;
    TextView tvClientName;
    EditText etProductCode;
    Button btnScanProductCode;
    Button btnAddCode;
    ListView lvProductdetail;
    Button btnAddProductCode;

    /**
     * Submit results go straight to showSubmitResults.
     */
    @Override
    public void onSubmitted(ArrayList<String> items) {
        showSubmitResults(items);
    }
}
