/*
 * Lists the deliveries returned by LoadingListPresenter and lets the user start an exchange check
 * for one of them or without any. initData requests the list and installs DeliveryAdapter, and
 * showDeliveries swaps each result into it. Item taps either open a detail dialog or go straight
 * to CM_SalesExchangeBatCheckActivity. Every launch of that activity uses request code 1220, and
 * onActivityResult reloads the list whenever the returned check extra is positive.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.ylmc.adapter.DeliveryAdapter;
import com.telvolia.ylmc.presenter.LoadingListPresenter;
import com.telvolia.ylmc.view.DeliveryView;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_SalesExchangeActivity
        extends BaseActivity<LoadingListPresenter>
        implements DeliveryView {

    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    ListView lvList;

    /**
     * Set in initData; showDeliveries pushes each new list into it.
     */
    private DeliveryAdapter saAdapter;
    /**
     * Replaced on each load so that click positions index the same list the adapter shows.
     */
    private ArrayList<Delivery> deliveries = new ArrayList<>();

    @Override
    protected LoadingListPresenter createPresenter() {
        return new LoadingListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_exchange;
    }

    @Override
    protected void initView() {
        txtTitle.setText("换货单");
        funBtn.setText("无单换货");
    }

    @Override
    protected void initData() {
        // showDeliveries calls saAdapter.setItems, so the adapter has to be in place before the
        // reply arrives.
        presenter.loadDeliveryLoading(5);
        saAdapter = new DeliveryAdapter(this, deliveries, 0);
        lvList.setAdapter(saAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Deliveries with items show their detail dialog first; empty ones pass DeliveryID
                // and PrepareMode straight to the check screen.
                if (deliveries.get(i).getItems().size() > 0) {
                    showDeliveryDialog(deliveries.get(i));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("DeliveryID", deliveries.get(i).getID());
                    intent.putExtra("PrepareMode", deliveries.get(i).getPrepareMode());
                    intent.setClass(CM_SalesExchangeActivity.this, CM_SalesExchangeBatCheckActivity.class);
                    startActivityForResult(intent, 1220);
                }
            }
        });
    }

    @Override
    public void showDeliveries(ArrayList<Delivery> records) {
        deliveries = records;
        // A null reply becomes an empty list, so the adapter and the click handler always have a
        // list to read.
        if (deliveries == null) {
            deliveries = new ArrayList<>();
        }
        saAdapter.setItems(deliveries);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, and so is the request code; any result whose
        // check extra is positive reloads.
        if (data != null) {
            if (data.getExtras().getInt("check", 0) > 0) {
                presenter.loadDeliveryLoading(5);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The ActivityStack key is the local class name from its last dot on, dot included.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                Intent intent = new Intent();
                // No DeliveryID or PrepareMode is passed here, matching the 无单换货 label.
                intent.setClass(this, CM_SalesExchangeBatCheckActivity.class);
                startActivityForResult(intent, 1220);
                break;
        }
    }

    public void showDeliveryDialog(final Delivery delivery) {
        final Dialog dialog = new Dialog(CM_SalesExchangeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.showdetail, null, false);
        TextView header = (TextView) view.findViewById((R.id.txtTitle));
        header.setText(delivery.getSheetCode());

        ListView lv_signInDetailList = (ListView) view.findViewById((R.id.lv_detailList));
        List<Map<String, String>> deliiveryDetails = new ArrayList<>();
        if (delivery.getItems().size() > 0) {
            for (Delivery.DeliveryDetail detail : delivery.getItems()) {
                Map<String, String> item = new HashMap<>();
                item.put("Product", detail.getProductName());
                item.put("deliveiryTitle", "换货数量");
                // Example: T quantity 3 with an empty packing name and P 0 gives 3箱. T 2 箱 with P
                // 5 瓶 gives 2箱5瓶. The loose part is omitted when it is zero.
                item.put("deliveiry", (detail.getDeliveryQuantity_T() + (detail.getPackingName_T().equals("") ? "箱" : detail.getPackingName_T()) + (detail.getDeliveryQuantity_P() == 0 ? "" : (detail.getDeliveryQuantity_P() + (detail.getPackingName_P().equals("") ? "个" : detail.getPackingName_P())))));
                item.put("signinTitle", "");
                deliiveryDetails.add(item);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this, deliiveryDetails, R.layout.cm_deliverydetail, new String[]{"Product", "deliveiryTitle", "deliveiry", "signinTitle"}, new int[]{R.id.tv_product, R.id.tv_deliveryTitle, R.id.tv_delivery, R.id.tv_signinTitle});
        lv_signInDetailList.setAdapter(adapter);

        Button btcloseView = (Button) view.findViewById(R.id.bt_Close);
        // The layout's close button is relabelled to open the check for this delivery, and it then
        // dismisses the dialog.
        btcloseView.setText("扫码退货");
        btcloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("DeliveryID", delivery.getID());
                intent.putExtra("PrepareMode", delivery.getPrepareMode());
                intent.setClass(CM_SalesExchangeActivity.this, CM_SalesExchangeBatCheckActivity.class);
                startActivityForResult(intent, 1220);
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            // requestWindowFeature was called before any content was set, which Android requires
            // before content is added.
            dialog.getWindow().setContentView(view);
            dialog.show();
        }
    }

}
