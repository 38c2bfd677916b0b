/*
 * Lets a user pick products for an order, grouped by category, and keep a running cart. Product
 * data arrives from the presenter through showPublishItems or showPublishData. It is sorted and
 * grouped by classify name, and the first group is shown in the list. Each row's buy button opens
 * a quantity dialog; the confirmed amount, counted in small units, is checked against the
 * remaining quota and written into the order through addToOrder. The order is shared with other
 * screens through the preference cache under the key "od", read in initData and onResume and
 * written back before leaving.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.mcsappframework.widget.ZoomImageView;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.presenter.PublishDetailPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.PublishView;
import com.telvolia.ylnmc.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请订货-产品
 */
public class CM_IntegralMallActivity2 extends BaseActivity<PublishDetailPresenter> implements PublishView, View.OnClickListener {

    private ProductAdapter adapter;
    /**
     * Items of the category now listed; the adapter is built on this list.
     */
    private ArrayList<PublishDetail> currentDetails;
    /**
     * Working order, re-read from the "od" cache entry on each resume and rebuilt in
     * showPublishData.
     */
    private Order order;
    private LoginUser loginUser;
    /**
     * False until the first onResume finishes; that first resume clears the cached order's items.
     */
    private boolean resumedOnce;
    /**
     * These four views are assigned from layout ids by CM_IntegralMallActivity2_ViewBinding.
     */
    ImageButton navBack;
    TextView txtTitle;
    ImageButton shopCardBtn;
    ListView lvList;

    /**
     * Products from the presenter, sorted in place by groupDetailsByClassify.
     */
    private ArrayList<PublishDetail> details;
    /**
     * Products keyed by classify name.
     */
    private HashMap<String, ArrayList<PublishDetail>> detailsByClassify;
    /**
     * One map per category holding its name under "ClassifyName", in ascending name order.
     */
    private List<Map<String, String>> classifyGroups;

    /**
     * Sorts details by classify name, then splits them into per-category lists. For null or empty
     * input it returns at once and leaves detailsByClassify and classifyGroups unchanged.
     */
    private void groupDetailsByClassify() {
        if (details == null || details.size() == 0)
            return;

        Collections.sort(details, new Comparator<PublishDetail>() {
            @Override
            public int compare(PublishDetail d1, PublishDetail d2) {
                return d1.getClassifyName().compareTo(d2.getClassifyName());
            }
        });

        detailsByClassify = new HashMap<>();
        ArrayList<PublishDetail> tempDetail = new ArrayList<>();
        // The first sorted item seeds the first group: names B, A, A sort to A, A, B and seed
        // group A.
        PublishDetail pd = details.get(0);
        tempDetail.add(pd);
        detailsByClassify.put(pd.getClassifyName(), tempDetail);

        classifyGroups = new ArrayList<>();
        Map<String, String> m = new HashMap<>();
        m.put("ClassifyName", pd.getClassifyName());
        classifyGroups.add(m);

        // Dropping the seed keeps the loop from adding it to its group a second time.
        details.remove(0);

        for (PublishDetail d : details) {
            if (detailsByClassify.containsKey(d.getClassifyName())) {
                ArrayList<PublishDetail> dataTemp = detailsByClassify.get(d.getClassifyName());
                dataTemp.add(d);
            } else {
                ArrayList<PublishDetail> tempD = new ArrayList<>();
                tempD.add(d);
                detailsByClassify.put(d.getClassifyName(), tempD);

                Map<String, String> item = new HashMap<>();
                item.put("ClassifyName", d.getClassifyName());
                classifyGroups.add(item);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_product;
    }

    @Override
    protected void initView() {
        txtTitle.setText("选择申请品项");
        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter(this);
    }

    @Override
    public void showPublishItems(ArrayList<PublishDetail> details) {
        this.details = details;
        groupDetailsByClassify();
        // Lists the category whose name sorts first.
        currentDetails = detailsByClassify.get(classifyGroups.get(0).get("ClassifyName"));
        adapter = new ProductAdapter(this, currentDetails);
        lvList.setAdapter(adapter);


    }


    @Override
    public void onBackPressed() {
        // Saves the order so the screen opened next reads the current cart.
        PreferenceCache.getInstance().putObject("od", order);
        this.finish();
        ActivityStack.getInstance().removeActivity(this.getLocalClassName().substring(this.getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public void onClick(View v) {
        // Drops lines with zero quantity before leaving. Decrementing i rechecks the slot the
        // removal shifted down, so with quantities 0, 0, 3 both zeros are removed.
        for (int i = 0; i < order.getItems().size(); i++) {
            if (order.getItems().get(i).getBookQuantity() == 0) {
                order.getItems().remove(i);
                i--;
            }
        }
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.shopCardBtn:
                PreferenceCache.getInstance().putObject("od", order);
                openActivity(CM_OrderShopCarActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared order each time the screen returns to the foreground.
        order = (Order) PreferenceCache.getInstance().getObject("od");
        if (order != null) {
            // Only the first resume empties the cached cart; later ones keep the lines added here.
            if (!resumedOnce)
                order.getItems().clear();
            PreferenceCache.getInstance().putObject("od", order);
            // The badge shows the number of order lines and is hidden when there are none.
            BadgeView bv = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                bv.setBadgeText(order.getItems().size() + "");
            } else {
                bv.setBadgeVisible(false);
            }
        }
        resumedOnce = true;
    }

    @Override
    protected void initData() {
        order = (Order) PreferenceCache.getInstance().getObject("od");
        // showPublishData reads loginUser for the client and supplier fields.
        presenter.loadShoppingJson();
        loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");

    }

    /**
     * Binds each product row of the current category and handles its buy button, reading the outer
     * order for its pay mode.
     */
    private class ProductAdapter extends BaseListAdapter<PublishDetail> {
        Context context;
        private DisplayImageOptions imageOptions;

        public ProductAdapter(Context context, ArrayList<PublishDetail> items) {
            this.context = context;
            setItems(items);

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The empty-photo image stands in while loading, on failure and for empty URIs. Images
            // are cached in memory and on disk and decoded as RGB_565.
            builder.showImageForEmptyUri(R.mipmap.emptyphoto).showImageOnFail(R.mipmap.emptyphoto).showImageOnLoading(R.mipmap.emptyphoto).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).considerExifParams(true);
            imageOptions = builder.build();
        }


        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            ProductViewHolder dataViewHolder;
            // Recycled rows reuse the holder stored in their tag instead of looking the views up
            // again.
            if (convertView == null) {
                dataViewHolder = new ProductViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product_item2, parent, false);
                dataViewHolder.productName = (TextView) convertView.findViewById(R.id.tv_Product);
                dataViewHolder.price = (TextView) convertView.findViewById(R.id.tv_TPrice);
                dataViewHolder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
                dataViewHolder.photo = (ZoomImageView) convertView.findViewById(R.id.iv_photo);
                convertView.setTag(dataViewHolder);
            } else {
                dataViewHolder = (ProductViewHolder) convertView.getTag();
            }
            dataViewHolder.productName.setText(getItems().get(position).getProductName());
            // Pay mode 4 shows the plain price followed by 元, and other modes show PriceT after ￥.
            // Either one is followed by the traffic unit name in grey.
            dataViewHolder.price.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 4 ? ("￥" + getItems().get(position).getPriceT()) : (getItems().get(position).getPrice() + "元")) + "</font><font  color=\"#8D8D8D\">/" +
                    getItems().get(position).getProductTrafficeName()
                    + "</font>"));
            dataViewHolder.photo.loadImage(getItems().get(position).getImageGUID(), imageOptions);
            dataViewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(), getItems().get(position).getProductPackagingName(), new NumberInputDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int bigValue, int smallValue) {

                            // Quantity is counted in small units. With factor 12, 2 large and 3
                            // small make 27, which is rejected when a quota of 30 minus 5
                            // submitted leaves 25.
                            if (bigValue * getItems().get(position).getProductConvertFactor() + smallValue > getItems().get(position).getQuotaQuantity() - getItems().get(position).getSubmitQuantity()) {
                                ToastUtil.show("对不起超出订货配额");
                                return;
                            }
                            // Stores the total on the product so the dialog opens on it next time,
                            // then updates the order.
                            getItems().get(position).BookQuantity = bigValue * getItems().get(position).getProductConvertFactor() + smallValue;
                            getActivity().addToOrder(getItems().get(position), bigValue * getItems().get(position).getProductConvertFactor() + smallValue);
                        }
                    });
                    dialog.setView(new EditText(context));
                    dialog.show();
                    // These presets run after show(). A total of 27 with factor 12 gives setPrice
                    // the small part 27 % 12 = 3 and setNumber the large part 27 / 12 = 2.
                    dialog.setPrice(getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor() + "");
                    dialog.setNumber(getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor() + "");
                }
            });

            return convertView;
        }

        /**
         * Gives the row listener access to the activity's addToOrder.
         */
        final CM_IntegralMallActivity2 getActivity() {
            return CM_IntegralMallActivity2.this;
        }


        @Override
        protected void loadMore() {

        }
    }

    /**
     * Views of one product row, kept in the row's tag.
     */
    static class ProductViewHolder {
        TextView productName;
        TextView price;
        ZoomImageView photo;
        Button buyButton;

    }

    /**
     * Sets the quantity on the order line whose product matches by ==, or adds a new line when
     * none matches and the quantity is positive. A matching line takes even zero; onClick later
     * drops such lines.
     */
    private void addToOrder(PublishDetail detail, int quantity) {
        boolean found = false;
        for (Order.OrderDetail od : order.getItems()) {
            if (od.getProduct() == detail.getProduct()) {
                od.setBookQuantity(quantity);
                found = true;
                break;
            }
        }

        if (!found && quantity > 0) {
            // New lines copy price, points, packaging names, convert factor and quota figures from
            // the product.
            Order.OrderDetail od = new Order.OrderDetail();
            od.setBookQuantity(quantity);
            od.setPrice(detail.getPrice());
            od.setPoints(detail.getPoints());
            od.setProduct(detail.getProduct());
            od.setProductName(detail.getProductName());
            od.setPackingName_P(detail.getProductPackagingName());
            od.setPackingName_T(detail.getProductTrafficeName());
            od.setProductConvertFactor(detail.getProductConvertFactor());
            od.SubmitQuantity = detail.getSubmitQuantity();
            od.QuotaQuantity = detail.getQuotaQuantity();
            order.getItems().add(od);
            // The badge is refreshed only when a line is added, since only then does the count
            // change.
            BadgeView bv = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                bv.setBadgeText(order.getItems().size() + "");
            } else {
                bv.setBadgeVisible(false);
            }
        }
    }


    @Override
    public void showPublishData(ArrayList<DicDataItem> months, ArrayList<PublishDetail> details) {
        // Builds a fresh rebate order with pay mode 4 for the client in loginUser and the first
        // listed account month.
        order = new Order();
        order.setPayMode(4);
        order.setClientName(loginUser.getClientName());
        order.setSupplierName(loginUser.getSupplierName());
        order.setPayModeName("返利");
        order.setClient(loginUser.getClientID());
        order.setAccountMonth(months.get(0).getID());
        order.setAccountMonthName(months.get(0).getName());
        // Keeps the cached order's ID and items so earlier lines survive the rebuild.
        if (PreferenceCache.getInstance().getObject("od") != null) {
            order.setID(((Order) PreferenceCache.getInstance().getObject("od")).getID());
        }
        if (PreferenceCache.getInstance().getObject("od") != null) {
            order.setItems(((Order) PreferenceCache.getInstance().getObject("od")).getItems());
        }
        this.details = details;
        // This is checked before grouping. Grouping removes the first item, so a one-item list
        // ends up empty, and empty input leaves no group to read.
        boolean hasItems = details != null && details.size() > 0;
        groupDetailsByClassify();
        currentDetails = hasItems ? detailsByClassify.get(classifyGroups.get(0).get("ClassifyName")) : new ArrayList<PublishDetail>();
        adapter = new ProductAdapter(this, currentDetails);
        lvList.setAdapter(adapter);

    }
}
