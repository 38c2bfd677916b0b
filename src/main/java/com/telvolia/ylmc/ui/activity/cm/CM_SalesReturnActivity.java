/*
 * Lists return deliveries and opens the scan return screen for one of them. The presenter fills
 * the list through showDeliveries. Tapping a delivery that has items shows a detail dialog;
 * tapping one without items opens CM_SalesReturnBatCheckActivity directly. The function button
 * opens that screen with no delivery. Every launch uses request code 1220, and any result with a
 * positive check reloads the list.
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

public class CM_SalesReturnActivity extends BaseActivity<LoadingListPresenter> implements DeliveryView {
    ImageButton navBack;
    Button funBtn;
    TextView txtTitle;
    ListView lvList;

    private DeliveryAdapter deliveryAdapter;

    /**
     * Replaced whole by showDeliveries. The item click handler reads this field, so positions
     * index the latest list.
     */
    private ArrayList<Delivery> deliveries = new ArrayList<Delivery>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_return;
    }

    @Override
    protected void initView() {
        txtTitle.setText("退货单");
        funBtn.setText("无单退货");
    }

    @Override
    protected void initData() {
        // Results arrive in showDeliveries, which hands them to the adapter created below.
        presenter.loadDeliveryLoading(2);
        deliveryAdapter = new DeliveryAdapter(this, deliveries, 0);
        lvList.setAdapter(deliveryAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItems must not be null. A delivery with items gets a preview dialog first;
                // one without items goes straight to scanning with its ID and prepare mode.
                if (deliveries.get(position).getItems().size() > 0) {
                    showDeliveryDetail(deliveries.get(position));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("DeliveryID", deliveries.get(position).getID());
                    intent.putExtra("PrepareMode", deliveries.get(position).getPrepareMode());
                    intent.setClass(CM_SalesReturnActivity.this, CM_SalesReturnBatCheckActivity.class);
                    startActivityForResult(intent, 1220);
                }
            }
        });
    }

    @Override
    public void showDeliveries(ArrayList<Delivery> deliveries) {
        this.deliveries = deliveries;
        // A null list becomes empty, so neither the adapter nor the click handler sees null.
        if (this.deliveries == null) this.deliveries = new ArrayList<Delivery>();
        deliveryAdapter.setItems(this.deliveries);
    }

    @Override
    protected LoadingListPresenter createPresenter() {
        return new LoadingListPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a result with check above 0 from any launch reloads
        // the list. Leaving with no result data does nothing.
        if (data != null) {
            int check = data.getExtras().getInt("check", 0);
            if (check > 0) {
                presenter.loadDeliveryLoading(2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The key passed keeps the leading dot of the local class name.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // No extras are added, so the scan screen starts without a delivery.
                Intent intent = new Intent();
                intent.setClass(this, CM_SalesReturnBatCheckActivity.class);
                startActivityForResult(intent, 1220);
                break;
        }
    }

    //显示配送单详情
    public void showDeliveryDetail(final Delivery delivery) {
        // Builds one row per delivery detail, with the product name, a return quantity label and a
        // quantity string. The rows go in a cancelable dialog with no title, whose close button is
        // relabeled to start a scan return for this delivery.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(this);
//获取自定义布局文件信息
        final View onback_startloc = inflater.inflate(R.layout.showdetail, null, false);
        final TextView tv_Title = (TextView) onback_startloc.findViewById(R.id.txtTitle);
        tv_Title.setText(delivery.getSheetCode());
        final ListView list = (ListView) onback_startloc.findViewById(R.id.lv_detailList);
        List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        if (delivery.getItems().size() > 0) {
            for (Delivery.DeliveryDetail detail : delivery.getItems()) {
                Map<String, Object> mapitem = new HashMap<String, Object>();
                mapitem.put("Product", detail.getProductName());
                mapitem.put("deliveiryTitle", "退货数量");
                // Whole units come first, with 箱 when their unit name is empty. Pieces are
                // appended only when non-zero, with 个 as their default name. Example: 3 and 0 with
                // empty names give 3箱; 2 and 5 with names 箱 and empty give 2箱5个.
                mapitem.put("deliveiry", String.valueOf(detail.getDeliveryQuantity_T()) + (detail.getPackingName_T().equals("") ? "箱" : detail.getPackingName_T())
                        + (detail.getDeliveryQuantity_P() == 0 ? "" : String.valueOf(detail.getDeliveryQuantity_P()) + (detail.getPackingName_P().equals("") ? "个" : detail.getPackingName_P())));
                // Empty, so the sign-in title view shows nothing.
                mapitem.put("signinTitle", "");
                listData.add(mapitem);
            }
        }
        SimpleAdapter sa = new SimpleAdapter(this, listData, R.layout.cm_deliverydetail,
                new String[]{"Product", "deliveiryTitle", "deliveiry", "signinTitle"}
                , new int[]{R.id.tv_product, R.id.tv_deliveryTitle, R.id.tv_delivery, R.id.tv_signinTitle});
        list.setAdapter(sa);

        Button bt = (Button) onback_startloc.findViewById(R.id.bt_Close);
        bt.setText("扫码退货");
        //为按钮绑定点击事件监听器
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("DeliveryID", delivery.getID());
                intent.putExtra("PrepareMode", delivery.getPrepareMode());
                intent.setClass(CM_SalesReturnActivity.this, CM_SalesReturnBatCheckActivity.class);
                startActivityForResult(intent, 1220);
                // Dismissing after the launch keeps the dialog from still showing when the user
                // returns.
                dialog.dismiss();
            }

        });
        if (!dialog.isShowing()) {
            // The inflated layout becomes the window content just before the dialog is shown.
            dialog.getWindow().setContentView(onback_startloc);
            dialog.show();
        }
    }
}
