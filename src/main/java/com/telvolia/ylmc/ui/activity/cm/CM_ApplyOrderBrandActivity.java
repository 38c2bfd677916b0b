/*
 * Shows the classify groups of an order's publish details as a list, and opens the product screen
 * for the group the user taps. The working order is read from PreferenceCache under "od". initData
 * takes the details from the intent extra "PublishDetail" or, when none were passed and the
 * order's ID is not positive, asks the presenter to load them. Both paths end in
 * groupDetailsAndShowClassifies, which fills detailsByClassify and classifyRows. The item click
 * listener from initView reads both, so it works only after grouping has run on a non-empty list.
 */
package com.telvolia.ylmc.ui.activity.cm;

import com.telvolia.mcsappframework.f.PreferenceCache;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.ylmc.presenter.OrderDetailPresenter;
import com.telvolia.ylmc.view.PublishDetailView;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_ApplyOrderBrandActivity extends BaseActivity<OrderDetailPresenter> implements PublishDetailView {
    private Order order;

    ImageButton navBack;
    TextView txtTitle;
    ImageButton shopCardBtn;
    ListView lvList;
    /**
     * Working list; grouping sorts it and removes its first element in place, so afterwards it no
     * longer holds every detail.
     */
    private ArrayList<PublishDetail> details;
    /**
     * Classify name to the details of that group, each group in the sorted order of details.
     */
    private HashMap<String, ArrayList<PublishDetail>> detailsByClassify;
    /**
     * One row per distinct classify name in ascending order; a list position maps to a key of
     * detailsByClassify.
     */
    private List<Map<String, String>> classifyRows;

    /**
     * Sorts by classify name, then walks the list once, starting a new group and row at each
     * unseen name. For example, names B, A, B sort to A, B, B: A seeds the map {A:[a]} and rows
     * [A]; after removing index 0 the loop adds B as a new group and row, then appends the second
     * B. The screen shows A then B. Classify names must be non-null for compareTo in the sort.
     */
    private void groupDetailsAndShowClassifies() {
        if (details == null || details.size() == 0) return;

        Collections.sort(details, new Comparator<PublishDetail>() {
            @Override
            public int compare(PublishDetail publishDetail, PublishDetail t1) {
                return publishDetail.getClassifyName().compareTo(t1.getClassifyName());
            }
        });

        detailsByClassify = new HashMap<>();

        ArrayList<PublishDetail> details2 = new ArrayList<>();
        PublishDetail firstPublishDetail = details.get(0);
        details2.add(firstPublishDetail);
        detailsByClassify.put(firstPublishDetail.getClassifyName(), details2);

        classifyRows = new ArrayList<>();
        Map<String, String> rows = new HashMap<>();
        rows.put("ClassifyName", firstPublishDetail.getClassifyName());
        classifyRows.add(rows);

        // The first element is removed so the loop does not add it to its group a second time.
        // This changes the list the caller passed in, including the one handed to
        // showPublishDetails.
        details.remove(0);

        for (PublishDetail publishDetail : details) {
            if (detailsByClassify.containsKey(publishDetail.getClassifyName())) {
                detailsByClassify.get(publishDetail.getClassifyName()).add(publishDetail);
            } else {
                ArrayList<PublishDetail> details3 = new ArrayList<>();
                details3.add(publishDetail);
                detailsByClassify.put(publishDetail.getClassifyName(), details3);
                Map<String, String> rows1 = new HashMap<>();
                rows1.put("ClassifyName", publishDetail.getClassifyName());
                classifyRows.add(rows1);
            }
        }

        // SimpleAdapter puts each row's "ClassifyName" value into tv_brand of the cm_order_brand
        // layout.
        SimpleAdapter orderBrandAdapter = new SimpleAdapter(this, classifyRows,
                R.layout.cm_order_brand, new String[]{"ClassifyName"},
                new int[]{R.id.tv_brand});
        lvList.setAdapter(orderBrandAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__apply_order_brand;
    }

    @Override
    protected void initView() {
        this.txtTitle.setText("门店订货");
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The tapped position picks a row of classifyRows, whose name keys the group list;
                // that list goes to CM_OrderProductActivity as a Serializable under
                // "PublishDetail".
                b.putSerializable("PublishDetail", detailsByClassify.get(
                        CM_ApplyOrderBrandActivity.this.classifyRows.get(position).get("ClassifyName")));
                openActivity(CM_OrderProductActivity.class,b);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (details != null) {
            details.clear();
            details = null;
        }
    }

    /**
     * Re-reads the cached order each time the screen comes to the front, so changes other screens
     * wrote to "od" are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        order = (Order) PreferenceCache.getInstance().getObject("od");
        order.getItems().size();
    }

    /**
     * Reached through the view binding for navBack and shopCardBtn; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;
            case R.id.shopCardBtn:
                openActivity(CM_OrderShopCarActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        order = (Order) PreferenceCache.getInstance().getObject("od");
        if (order == null) {
            finish();
            return;
        }
        // The extra is copied into a new list so that the in-place sort and removal do not alter
        // the caller's list.
        ArrayList<PublishDetail> intentDetails = (ArrayList<PublishDetail>) getIntent().getSerializableExtra("PublishDetail");
        details = intentDetails == null ? null : new ArrayList<>(intentDetails);
        // An order that already has a positive ID must arrive with its details; without them the
        // screen closes instead of loading.
        if (order.getID() > 0 && details == null) {
            finish();
            return;
        }
        // Loading needs the order's publish, client, account month and classify; the
        // PublishDetailView callback showPublishDetails groups whatever list it receives.
        if (details == null)
            presenter.loadOrderPublishDetail(order.getPublish(), order.getClient(), order.getAccountMonth(), order.getClassify());
        else
            groupDetailsAndShowClassifies();
    }

    @Override
    public void showPublishDetails(ArrayList<PublishDetail> data) {
        details = data;
        groupDetailsAndShowClassifies();
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }
}
