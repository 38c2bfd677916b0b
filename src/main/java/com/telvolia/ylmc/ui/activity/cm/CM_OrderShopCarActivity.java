/*
 * Shows the cached order as an editable cart. initData reads the order from PreferenceCache.
 * initView labels the sum for the pay mode, asks DeductiblePresenter for the deductible balance
 * and the publish catalogue, and fills the list through OrderDetailAdapter, which edits the
 * order's items in place. Quantity edits, row deletes and the 完成 toggle recompute the total with
 * updateTotal. In pay mode 1 they also ask again for the deductible, whose Balance then replaces
 * the shown sum. Each click handled by onClick first drops zero-quantity items before the cart
 * leaves for the next screen.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.presenter.DeductiblePresenter;
import com.telvolia.ylmc.view.RecordView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen for the order kept in PreferenceCache under "od". Edits are made on that object, and it
 * is written back before every navigation.
 */
public class CM_OrderShopCarActivity
        extends BaseActivity<DeductiblePresenter>
        implements RecordView, View.OnClickListener {

    /**
     * These view fields are assigned by CM_OrderShopCarActivity_ViewBinding from the layout ids
     * and stay null until that binding runs.
     */
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    ListView lvList;
    Button btOK;
    TextView tvSum;
    TextView shopCarName;

    /**
     * The order being edited; row listeners, updateTotal and the presenter calls all read and
     * change this one object.
     */
    private Order od;
    /**
     * Appended after point values in the rows, which only happens in pay mode 8; initView sets it
     * to 元 for pay mode 4.
     */
    private String unitSuffix = "分";

    /**
     * Filled by showPublishDetails and grouped by groupDetailsByClassify: products per classify name, plus the
     * distinct names in sorted order.
     */
    private ArrayList<PublishDetail> details;
    /**
     * Holds one map per distinct classify name, under the key ClassifyName. It stays null until a
     * non-empty catalogue has been grouped, which the 选择品项 click tests for.
     */
    private List<Map<String, String>> quotaClassifyList;
    private HashMap<String, ArrayList<PublishDetail>> detailsByClassify;

    @Override
    protected DeductiblePresenter createPresenter() {
        return new DeductiblePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_shop_car;
    }

    /**
     * Reads od and its items, so it relies on initData having loaded the order first.
     */
    @Override
    protected void initView() {
        txtTitle.setText("购物车");
        funBtn.setVisibility(View.GONE);

        // IsMP defaults to false, which keeps funBtn hidden; then the catalogue is only loaded
        // when an existing order lacks quotas.
        boolean isMP = getIntent().getBooleanExtra("IsMP", false);
        if (isMP) {
            funBtn.setVisibility(View.VISIBLE);
            funBtn.setText("选择品项");
        }

        OrderDetailAdapter deliveryAdapter = new OrderDetailAdapter(this);

        lvList.setAdapter(deliveryAdapter);

        // Pay modes other than 1, 4 and 8 keep the layout's label; only mode 8 switches prices to
        // points in updateTotal and in the rows.
        switch (od.getPayMode()) {
            case 1:
                shopCarName.setText("合计金额：");

                break;
            case 4:
                shopCarName.setText("返利金额：");
                unitSuffix = "元";

                break;
            case 8:
                shopCarName.setText("合计积分：");

                break;
        }

        // The deductible result comes back through showDeductible, which overwrites the sum written by
        // updateTotal below with the Balance value.
        if (od.getPayMode() == 1) {
            presenter.loadDeductible(od);
        }

        //已有订单且首个品项缺少配额时，加载上架目录以补全品项的Quota字段
        // With item selection on, the catalogue is loaded too, for 选择品项.
        if ((od.getID() > 0 && od.getItems().size() > 0 && od.getItems().get(0).QuotaQuantity == 0) || isMP) {
            // The reply arrives in showPublishDetails, which copies quotas onto the cart items.
            presenter.loadOrderPublishDetail(od.getPublish(), od.getClient(), od.getAccountMonth(), od.getClassify());
        }

        updateTotal();
    }

    /**
     * Sorts details by classify name and groups it. With a null or empty list nothing is built,
     * and both fields keep their previous values.
     */
    private void groupDetailsByClassify() {
        if (details != null && details.size() != 0) {
            // Example: names B, A, B sort to A, B, B. The map becomes A with one item and B with
            // two, and quotaClassifyList lists A then B, so each name appears once, in sorted
            // order.
            Collections.sort(details, new Comparator<PublishDetail>() {
                @Override
                public int compare(PublishDetail o1, PublishDetail o2) {
                    return o1.getClassifyName().compareTo(o2.getClassifyName());
                }
            });

            detailsByClassify = new HashMap<>();
            ArrayList<PublishDetail> supplemarySupList = new ArrayList<>();
            // The first sorted entry seeds both structures, so the loop starts at index 1 and adds
            // a list entry only when a name is new.
            PublishDetail firstSupplemarySup = details.get(0);
            supplemarySupList.add(firstSupplemarySup);
            detailsByClassify.put(firstSupplemarySup.getClassifyName(), supplemarySupList);
            quotaClassifyList = new ArrayList<>();
            Map<String, String> classifyMap = new HashMap<>();
            classifyMap.put("ClassifyName", firstSupplemarySup.getClassifyName());
            quotaClassifyList.add(classifyMap);

            // Because the list is sorted, a name that is new here always sorts after every name
            // added before, which keeps quotaClassifyList in order.
            for (PublishDetail supplemarySup : details.subList(1, details.size())) {
                if (detailsByClassify.containsKey(supplemarySup.getClassifyName())) {
                    detailsByClassify.get(supplemarySup.getClassifyName()).add(supplemarySup);
                } else {
                    ArrayList<PublishDetail> _supplemarySupList = new ArrayList<>();
                    _supplemarySupList.add(supplemarySup);
                    detailsByClassify.put(supplemarySup.getClassifyName(), _supplemarySupList);
                    Map<String, String> _classifyMap = new HashMap<>();
                    _classifyMap.put("ClassifyName", supplemarySup.getClassifyName());
                    quotaClassifyList.add(_classifyMap);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Edits made on od reach the cache only when putObject runs again in onBackPressed or
        // onClick.
        od = (Order) PreferenceCache.getInstance().getObject("od");
        navBack.setOnClickListener(this);
        btOK.setOnClickListener(this);
        funBtn.setOnClickListener(this);
    }

    @Override
    public void showPublishDetails(ArrayList<PublishDetail> records) {
        // details is replaced even when the reply is empty, so a later grouping finds nothing to
        // rebuild and keeps its older result.
        details = records;
        if ((details == null) || (details.size() == 0)) {
            ToastUtil.showToast("未能获取到请购上架目录");
            return;
        }
        // Inside the loop, od is the cart item, while od.getItems() in the header reads the field.
        // The first catalogue entry with the same product supplies QuotaQuantity; items with no
        // match keep their old quota, which the edit dialog checks against.
        for (Order.OrderDetail od : od.getItems()) {
            for (PublishDetail pd: details
                 ) {
                if(pd.getProduct() == od.getProduct()){
                    od.QuotaQuantity = pd.getQuotaQuantity();
                    break;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The order is stored before finishing so the edits stay in the cache.
        PreferenceCache.getInstance().putObject("od",od);
        finish();
        // The ActivityStack key is the local class name from its last dot on, dot included, e.g.
        // a.b.Cart gives .Cart.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public void onClick(View v) {
        // Stepping j back after a removal rechecks the item that slid into slot j. With quantities
        // 0, 0, 5, both zeros go and only the 5 stays.
        for (int j = 0; j < od.getItems().size(); j++) {
            if (od.getItems().get(j).getBookQuantity() == 0) {
                od.getItems().remove(j);
                j--;
            }
        }
        // Stored before the switch, so every branch, including the empty-cart toast, leaves the
        // pruned order in the cache.
        PreferenceCache.getInstance().putObject("od",od);
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // Grouping runs on tap, so it uses whatever showPublishDetails last delivered.
                groupDetailsByClassify();
                if (quotaClassifyList == null) {
                    ToastUtil.showToast("未能获取到请购上架目录");
                    break;
                }
                // A catalogue whose only classify is 赠品 opens the integral mall without extras;
                // any other opens brand selection with the full details list.
                if (quotaClassifyList.size() == 1 && quotaClassifyList.get(0).get("ClassifyName").equals("赠品")) {
                    openActivity(CM_IntegralMallActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PublishDetail", details);
                    openActivity(CM_ApplyOrderBrandActivity.class, bundle);
                }
                // The cart is removed from ActivityStack here without finish().
                ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
                break;
            case R.id.bt_OK:
                // Checked after zero-quantity items were pruned, so a cart holding only zero rows
                // counts as empty.
                if (od.getItems().size() == 0) {
                    ToastUtil.showToast("当前购物车是空的！");
                    break;
                }
                openActivity(CM_OrderApplyDetailActivity.class);
                break;
        }
    }

    @Override
    public void showDeductible(String deductible) {
        try {
            // On malformed JSON or a missing Balance key the exception is only printed, and tvSum
            // keeps the local sum.
            JSONObject lastStatus = new JSONObject(deductible);
            tvSum.setText(lastStatus.getString("Balance"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView productName;
        TextView priceView;
        TextView priceTotalView;
        TextView quantityTotalView;
        TextView packingTotalView;
        TextView quantityPackView;
        TextView packingPackView;
        TextView subtotalPackView;
        TextView subtotalTotalView;
        Button editButton;
        LinearLayout editLayout;
        LinearLayout bookLayout;
        ImageButton deleteButton;
    }

    private void updateTotal() {
        double sum = 0;
        for (Order.OrderDetail detail : od.getItems()) {
            // Mode 8 sums points, and every other mode sums prices, each weighted by the booked
            // quantity.
            sum = sum + detail.getBookQuantity() * (od.getPayMode() != 8 ? detail.getPrice() : detail.getPoints());
        }
        //保留两位小数
        tvSum.setText(Math.round(sum * 100.0) / 100.0 + "");
    }

    /**
     * Rows are built from the order's own item list, set in the constructor, so the row listeners
     * change od directly.
     */
    private class OrderDetailAdapter extends BaseListAdapter<Order.OrderDetail> {

        Context context;

        public OrderDetailAdapter(Context context) {
            super();
            this.context = context;
            setItems(od.getItems());

        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.cm_ordershopcaritem, parent, false);

                holder.productName = (TextView) convertView.findViewById(R.id.tv_Product);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_Pirce);
                holder.priceTotalView = (TextView) convertView.findViewById(R.id.tv_PirceT);
                holder.quantityTotalView = (TextView) convertView.findViewById(R.id.et_T);
                holder.packingTotalView = (TextView) convertView.findViewById(R.id.tv_T);
                holder.quantityPackView = (TextView) convertView.findViewById(R.id.et_p);
                holder.packingPackView = (TextView) convertView.findViewById(R.id.tv_p);
                holder.subtotalPackView = (TextView) convertView.findViewById(R.id.tv_BP);
                holder.subtotalTotalView = (TextView) convertView.findViewById(R.id.tv_BT);
                holder.editButton = (Button) convertView.findViewById(R.id.bt_Edit);
                holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
                holder.bookLayout = (LinearLayout) convertView.findViewById(R.id.ll_book);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.ibn_delete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.productName.setText(getItems().get(position).getProductName());
            // Shows the unit price and the larger-unit price: money modes get a ￥ prefix, while
            // mode 8 puts unitSuffix after points, and the packing name follows in grey.
            holder.priceView.setText(Html.fromHtml("<font  color=\"red\">" + (od.getPayMode() != 8 ? ("￥" + getItems().get(position).getPrice()) : ((getItems().get(position).getPoints()) + unitSuffix)) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getPackingName_P() + "</font>"));
            holder.priceTotalView.setText(Html.fromHtml("<font  color=\"red\">" + (od.getPayMode() != 8 ? ("￥" + getItems().get(position).getPriceT()) : ((getItems().get(position).getPointsT()) + unitSuffix)) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getPackingName_T() + "</font>"));
            holder.quantityTotalView.setText(getItems().get(position).getBookQuantity_T() + "");
            holder.packingTotalView.setText(getItems().get(position).getPackingName_T());
            holder.quantityPackView.setText(getItems().get(position).getBookQuantity_P() + "");
            holder.packingPackView.setText(getItems().get(position).getPackingName_P());
            holder.subtotalPackView.setText(getItems().get(position).getBookQuantity_P() + getItems().get(position).getPackingName_P());
            holder.subtotalTotalView.setText(getItems().get(position).getBookQuantity_T() + getItems().get(position).getPackingName_T());

            // Every bind resets the row to display mode, so a recycled row never carries another
            // row's edit state.
            holder.editLayout.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setText("编辑");
            holder.bookLayout.setVisibility(View.VISIBLE);
            // The final copy lets the listeners below toggle this row's own views.
            final ViewHolder rowHolder = holder;
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String flag = rowHolder.editButton.getText().toString();
                    // Leaving edit mode is when the total and, in mode 1, the deductible are
                    // refreshed; a confirmed quantity alone does not update the sum.
                    if (flag.equals("完成")) {
                        updateTotal();
                        if (od.getPayMode() == 1) {
                            presenter.loadDeductible(od);
                        }
                    }
                    rowHolder.editLayout.setVisibility(rowHolder.editLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    rowHolder.bookLayout.setVisibility(rowHolder.bookLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // Uses bookLayout's new state, so the delete button shows only while the row
                    // is in edit mode.
                    rowHolder.deleteButton.setVisibility(rowHolder.bookLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    rowHolder.editButton.setText(rowHolder.editButton.getText().equals("编辑") ? "完成" : "编辑");

                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After notifyDataSetChanged rebinds the rows, the remaining rows get
                    // listeners with their new positions.
                    od.getItems().remove(position);
                    getItems().remove(position);
                    notifyDataSetChanged();
                    updateTotal();
                    if (od.getPayMode() == 1) {
                        presenter.loadDeductible(od);
                    }
                }
            });
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getPackingName_T(), getItems().get(position).getPackingName_P(), new NumberInputDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm(int Total, int Pack) {
                            // Example: factor 12, Total 2 and Pack 3 give 27 pieces. With quota 30
                            // and 5 already submitted, only 25 remain, so the entry is refused and
                            // the quantity stays.
                            if (Total * getItems().get(position).getProductConvertFactor() + Pack > getItems().get(position).QuotaQuantity - getItems().get(position).SubmitQuantity) {
                                ToastUtil.showToast("对不起超出订货配额");
                            } else {
                                // Written to od's item, then read back through the adapter's getItems() to
                                // refresh the row.
                                od.getItems().get(position).setBookQuantity(Total * od.getItems().get(position).getProductConvertFactor() + Pack);
                                rowHolder.quantityTotalView.setText(getItems().get(position).getBookQuantity_T() + "");
                                rowHolder.quantityPackView.setText(getItems().get(position).getBookQuantity_P() + "");
                                rowHolder.subtotalPackView.setText(getItems().get(position).getBookQuantity_P() + getItems().get(position).getPackingName_P());
                                rowHolder.subtotalTotalView.setText(getItems().get(position).getBookQuantity_T() + getItems().get(position).getPackingName_T());
                            }
                        }
                    });
                    dialog.setView(new EditText(context));
                    dialog.show();
                    // Prefills the dialog from the stored quantity: 27 with factor 12 gives 2
                    // whole units and 3 loose. A factor of 0 makes these integer divisions throw
                    // ArithmeticException.
                    dialog.setPrice((getItems().get(position).getBookQuantity() % getItems().get(position).getProductConvertFactor()) + "");
                    dialog.setNumber((getItems().get(position).getBookQuantity() / getItems().get(position).getProductConvertFactor()) + "");
                }
            });

            return convertView;
        }

        @Override
        protected void loadMore() {

        }
    }
}
