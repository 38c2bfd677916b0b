/*
 * Lists delivery sheets in one of two modes, chosen by the "State" entry of the launch parameters:
 * state 2 shows a read-only query of confirmed put-ins, and any other value lists sheets awaiting
 * sign-in. initData parses the mode. initView builds the DeliveryAdapter and asks SignInPresenter
 * for the matching list, and the presenter returns it through showDeliveryRecords. Tapping a row
 * opens a dialog with the sheet's lines; outside state 2 that dialog can sign or cancel the sheet
 * through the presenter. Coming back from a child screen with a positive "check" extra reloads the
 * sign-in list.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.ylmc.adapter.DeliveryAdapter;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.presenter.SignInPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.DeliveryRecordView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory_SignInActivity extends BaseActivity<SignInPresenter> implements DeliveryRecordView {

    ImageButton navBack;
    Button funBtn;
    TextView txtTitle;
    ListView lvList;

    /**
     * Stays 1, the sign-in mode, when Params is missing, has no State entry or fails to parse.
     */
    private int state = 1;
    private DeliveryAdapter adapter;
    private ArrayList<Delivery> deliveries = new ArrayList<>();

    @Override
    protected void initView() {
        // The adapter starts with the initial empty list; showDeliveryRecords later gives it the
        // loaded records.
        adapter = new DeliveryAdapter(this, deliveries, state);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the deliveries field, which showDeliveryRecords replaces along with the
                // adapter's items, so a tapped position matches the list the adapter was last
                // given.
                showDetailDialog(deliveries.get(position));
            }
        });
        if (state == 2) {
            txtTitle.setText("入库查询");
            presenter.loadConfirmPutIn();
            funBtn.setVisibility(View.GONE);
        } else {
            txtTitle.setText("入库签收");
            funBtn.setText("免货单入库");
            funBtn.setVisibility(View.GONE);
            presenter.loadSignInStatus();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only a positive "check" value triggers a refresh; 0, a negative value or a missing
            // extra leave the list as it is. The reload requests the sign-in list even when the
            // screen is in state 2.
            int checked = data.getExtras().getInt("check", 0);
            if (checked > 0)
                presenter.loadSignInStatus();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // After finishing, the screen is also removed from the app's ActivityStack, using a key
        // cut from getLocalClassName.
        ActivityStack.getInstance().removeActivity(this.getLocalClassName().substring(this.getLocalClassName().lastIndexOf(".")));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openActivity(Inventory_SigninBatCheckActivity.class);
                break;
        }
    }

    @Override
    public void showDeliveryRecords(ArrayList<Delivery> records) {
        this.deliveries = records;
        // A null result becomes an empty list, so neither the adapter nor the item click handler
        // receives null.
        if (this.deliveries == null) this.deliveries = new ArrayList<>();
        this.adapter.setDateType(state);
        this.adapter.setItems(deliveries);
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void initData() {
        Bundle ex = getIntent().getExtras();
        String params = ex.getString("Params");

        // Params is a comma-separated list of key:value pairs; only "State" is read
        if (params != null) {
            // Example: "Type:1,State:2" splits into two pairs, and the pair containing "State"
            // gives 2 after its colon. A pair such as "State" with no colon throws; the catch
            // swallows the error and state keeps its previous value.
            try {
                if (!TextUtils.isEmpty(params)) {
                    for (String param : params.split(",")) {
                        if (param.contains("State")) {
                            state = Integer.parseInt(param.split(":")[1]);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void showDetailDialog(final Delivery delivery) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        View myLayout = LayoutInflater.from(this).inflate(R.layout.showdetail, null, false);

        TextView txtTitle = (TextView) myLayout.findViewById(R.id.txtTitle);
        txtTitle.setText(delivery.getSheetCode());
        ListView lv = (ListView) myLayout.findViewById(R.id.lv_detailList);
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> item;

        // Each line shows whole units followed by their packing name. The part-unit amount is
        // added only when it is non-zero, and an empty packing name falls back to a default unit
        // label. Example: delivery quantities 3 and 0 with an empty whole-unit packing name give
        // "3" plus the default label, with no part.
        if (delivery.getItems().size() > 0) {
            for (Delivery.DeliveryDetail i : delivery.getItems()) {
                item = new HashMap<>();
                item.put("Product", i.getProductName());
                item.put("deliveiry", (String.valueOf(i.getDeliveryQuantity_T()) + (i.getPackingName_T().equals("") ? "箱" : i.getPackingName_T()) + (i.getDeliveryQuantity_P() == 0 ? "" : (String.valueOf(i.getDeliveryQuantity_P()) + (i.getPackingName_P().equals("") ? "个" : i.getPackingName_P())))));

                item.put("signin", String.valueOf(i.getSignInQuantity_T()) + (i.getPackingName_T().equals("") ? "箱" : i.getPackingName_T()) + (i.getSignInQuantity_P() == 0 ? "" : (String.valueOf(i.getSignInQuantity_P()) + (i.getPackingName_P().equals("") ? "个" : i.getPackingName_P()))));
                list.add(item);
            }
        }
        // These keys must match the ones put into each map, including the spelling "deliveiry", or
        // that column stays blank.
        lv.setAdapter(new SimpleAdapter(this, list, R.layout.cm_deliverydetail, new String[]{"Product", "deliveiry", "signin"}, new int[]{R.id.tv_product, R.id.tv_delivery, R.id.tv_signin}));
        Button btnClose = (Button) myLayout.findViewById(R.id.bt_Close);
        Button btnCancel = (Button) myLayout.findViewById(R.id.bt_Cancel);
        // In state 2 the cancel button keeps the visibility set by the layout and the close button
        // only dismisses the dialog. In any other state the close button signs the sheet and
        // cancel is shown.
        if (state != 2) {
            btnClose.setText("签收");
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel and sign both identify the sheet by its DMSID, and the dialog closes
                    // right after the request is made.
                    presenter.uploadCancel(delivery.getDMSID());
                    dialog.dismiss();
                }
            });
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != 2) {
                    presenter.uploadComplete(delivery.getDMSID());
                }
                dialog.dismiss();
            }
        });

        // The content view is set only while the dialog is hidden, just before it is shown.
        if (!dialog.isShowing()) {
            dialog.getWindow().setContentView(myLayout);
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__sign_in;
    }
}
