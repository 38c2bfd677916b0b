/*
 * Lists the products of one classify from the loaded publish data, and lets the user set booked
 * quantities that go into an order cached in PreferenceCache under "od". initData asks the
 * presenter for data. showPublishData, or showPublishItems, groups the details by classify and
 * hands the first group to ProductAdapter; showPublishData also builds a points-paid order. Each
 * row's buy button opens a NumberInputDialog. A confirmed amount is checked against the remaining
 * quota and recorded through updateBookQuantity, which edits or appends an Order.OrderDetail and
 * refreshes the cart badge. Leaving through navBack or the cart button first drops zero-quantity
 * lines, then writes the order back to "od" for other screens.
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
import com.telvolia.ylmc.presenter.PublishDetailPresenter;
import com.telvolia.ylmc.view.PublishView;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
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

public class CM_IntegralMallActivity extends BaseActivity<PublishDetailPresenter> implements PublishView, View.OnClickListener {

    ImageButton navBack;
    TextView txtTitle;
    ImageButton shopCardBtn;
    ListView lvList;
    /**
     * Working list; grouping sorts it and removes its first element in place.
     */
    private ArrayList<PublishDetail> details;
    private HashMap<String, ArrayList<PublishDetail>> detailsByClassify;
    private List<Map<String, String>> classifyRows;
    private Order order;
    private ProductAdapter productAdapter;
    /**
     * The group shown by the adapter. Its elements are the same objects as in detailsByClassify,
     * so BookQuantity written through the adapter is visible there too.
     */
    private ArrayList<PublishDetail> selectedDetails;
    private LoginUser loginUser;
    /**
     * False until the first onResume; it gates the one-time clearing of the cached order's items.
     */
    private boolean resumedOnce;

    /**
     * Same grouping as the brand screen: sort by classify name, seed the map and rows with the
     * first element, remove it, then append each later element to its group or start a new one.
     * For example, names B, A, B give groups {A:[a], B:[b1, b2]} and rows [A, B]. Nothing is
     * attached to the list here; callers choose the group to show.
     */
    private void groupDetailsByClassify() {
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

        // The first element is already in its group; removing it keeps the loop from adding it
        // twice.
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
    }

    @Override
    protected void initView() {
        this.txtTitle.setText("选择申请品项");

        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    public void showPublishItems(ArrayList<PublishDetail> publishDetails) {
        details = publishDetails;
        groupDetailsByClassify();
        // Only the first classify in sorted order is shown. publishDetails must be non-empty,
        // because on empty input groupDetailsByClassify returns before building detailsByClassify and
        // classifyRows.
        selectedDetails = detailsByClassify.get(classifyRows.get(0).get("ClassifyName"));
        productAdapter = new ProductAdapter(this, selectedDetails);
        lvList.setAdapter(productAdapter);
    }

    @Override
    public void onBackPressed() {
        // Saved before finishing so the screen that reads "od" next sees the edited items.
        PreferenceCache.getInstance().putObject("od", order);
        finish();
        // Removes this activity from ActivityStack, using the part of getLocalClassName that
        // starts at its last dot.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public void onClick(View v) {
        // Prunes lines with zero booked quantity; the i-- makes up for the shift after a removal.
        // For quantities [0, 0, 3]: at i=0 the first 0 is removed and i goes back to 0, the next 0
        // is removed the same way, and 3 remains.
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
        order = (Order) PreferenceCache.getInstance().getObject("od");
        if (order != null && !resumedOnce) {
            // The cached order's items are emptied the first time this screen resumes, so the
            // badge below is hidden then.
            order.getItems().clear();
            PreferenceCache.getInstance().putObject("od", order);
        }
        // Set even when no order was cached, so the clearing is tried only on the first resume.
        resumedOnce = true;

        // The badge counts order lines, not total quantity, and is hidden when there are none.
        if (order != null) {
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0)
                badgeView.setBadgeText("" + order.getItems().size());
            else
                badgeView.setBadgeVisible(false);
        }
    }

    @Override
    protected void initData() {
        order = (Order) PreferenceCache.getInstance().getObject("od");
        // The data comes back through showPublishData or showPublishItems; the logged-in user read
        // here supplies the client fields for the order built in showPublishData.
        presenter.loadShoppingJson();
        this.loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_product;
    }

    /**
     * Holds the child views of one row, stored in the row's tag so recycled rows skip
     * findViewById.
     */
    static class ProductViewHolder {
        TextView productNameView;
        TextView priceView;
        Button buyButton;
        ZoomImageView photoView;
    }

    private class ProductAdapter extends BaseListAdapter<PublishDetail> {

        Context context;
        private com.nostra13.universalimageloader.core.DisplayImageOptions options;

        /**
         * The image options use the emptyphoto placeholder for an empty URI, a failure and while
         * loading. They cache in memory and on disk, follow EXIF orientation, and decode as
         * RGB_565, which takes 2 bytes per pixel against 4 for ARGB_8888.
         */
        public ProductAdapter(Context context, ArrayList<PublishDetail> data) {
            this.context = context;
            setItems(data);
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.mipmap.emptyphoto);
            builder.showImageOnFail(R.mipmap.emptyphoto);
            builder.showImageOnLoading(R.mipmap.emptyphoto);
            builder.cacheInMemory(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            options = builder.build();
        }

        @Override
        protected void loadMore() {

        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            View view;

            ProductViewHolder holder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // comes back from the tag.
            if (convertView == null) {
                holder = new ProductViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product_item, parent, false);
                holder.productNameView = view.findViewById(R.id.tv_Product);
                holder.priceView = view.findViewById(R.id.tv_TPrice);
                holder.buyButton = view.findViewById(R.id.bt_buy);
                holder.photoView = view.findViewById(R.id.iv_photo);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProductViewHolder) view.getTag();
            }
            holder.productNameView.setText(getItems().get(position).getProductName());
            // The red part shows "￥" plus PriceT, except under pay mode 8 (the mode
            // showPublishData sets), where it shows PointsT with the points suffix. A grey "/" and
            // the unit named by getProductTrafficeName follow.
            holder.priceView.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 8 ? ("￥" + getItems().get(position).getPriceT()) : (getItems().get(position).getPointsT() + "分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));

            holder.photoView.loadImage(getItems().get(position).getImageGUID(), options);

            // The listener is replaced on each bind, so a recycled row's button acts on the item
            // now at this position.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NumberInputDialog d = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(),
                            getItems().get(position).getProductPackagingName(), new NumberInputDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int packageVal, int trafficVal) {
                            // The booked amount is counted in the smaller unit: factor × packages
                            // + singles. It must not exceed QuotaQuantity − SubmitQuantity. For
                            // example, factor 12, 2 packages and 3 singles give 27; with quota 30
                            // and 5 already submitted only 25 remain, so the toast is shown and
                            // nothing changes.
                            if (getItems().get(position).getProductConvertFactor() * packageVal + trafficVal > getItems().get(position).getQuotaQuantity() - getItems().get(position).getSubmitQuantity()) {
                                ToastUtil.show("对不起超出订货配额");
                            } else {
				// Stored on the detail so the dialog reopens with this amount; updateBookQuantity
				// mirrors it into the order.
				getItems().get(position).BookQuantity = getItems().get(position).getProductConvertFactor() * packageVal + trafficVal;
                                updateBookQuantity(getItems().get(position),packageVal * getItems().get(position).getProductConvertFactor() + trafficVal);
                            }
                        }
                    });
                    d.setView(new EditText(context));
                    d.show();
                    // Splits the stored amount back into its two parts: 27 with factor 12 gives 3
                    // for setPrice and 2 for setNumber. getProductConvertFactor must be non-zero,
                    // or the integer % and / throw.
                    d.setPrice(getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor() + "");
                    d.setNumber(getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor() +""); // 设置默认值
                }
            });
            return view;
        }
    }

    /**
     * Finds the order line whose getProduct() equals the detail's (compared with ==) and
     * overwrites its quantity, even with zero; such zero lines stay until onClick prunes them.
     * When there is no match, a positive quantity appends a new line copied from the detail and a
     * zero quantity adds nothing. The badge is refreshed only when a line is appended.
     */
    private void updateBookQuantity(PublishDetail detail, int quantity) {
        boolean found = false;

        for (Order.OrderDetail d : order.getItems()) {
            if (d.getProduct() == detail.getProduct()) {
                d.setBookQuantity(quantity);
                found = true;
                break;
            }
        }

        if (!found && quantity > 0) {
            Order.OrderDetail d = new Order.OrderDetail();
            d.setBookQuantity(quantity);
            d.setPrice(detail.getPrice());
            d.setPoints(detail.getPoints());
            d.setProduct(detail.getProduct());
            d.setProductName(detail.getProductName());
            d.setPackingName_P(detail.getProductPackagingName());
            d.setPackingName_T(detail.getProductTrafficeName());
            d.setProductConvertFactor(detail.getProductConvertFactor());
            d.SubmitQuantity = detail.getSubmitQuantity();
            d.QuotaQuantity = detail.getQuotaQuantity();
            order.getItems().add(d);
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0)
                badgeView.setBadgeText("" + order.getItems().size());
            else
                badgeView.setBadgeVisible(false);
        }
    }

    @Override
    public void showPublishData(ArrayList<DicDataItem> dicDataItems, ArrayList<PublishDetail> publishDetails) {
        // Builds a fresh order with pay mode 8, client and supplier from loginUser, and the
        // account month from the first dicDataItems entry, so that list must be non-empty. When
        // "od" is cached, its ID and items are carried over so lines booked earlier survive.
        order = new Order();
        order.setPayMode(8);
        order.setClientName(this.loginUser.getClientName());
        order.setSupplierName(this.loginUser.getSupplierName());
        order.setPayModeName("积分");
        order.setClient(this.loginUser.getClientID());
        order.setAccountMonth(dicDataItems.get(0).getID());
        order.setAccountMonthName(dicDataItems.get(0).getName());
        if (PreferenceCache.getInstance().getObject("od") != null) {
            order.setID(((Order) PreferenceCache.getInstance().getObject("od")).getID());
        }
        if (PreferenceCache.getInstance().getObject("od") != null) {
            order.setItems(((Order) PreferenceCache.getInstance().getObject("od")).getItems());
        }
        details = publishDetails;
        // Computed before grouping because grouping removes an element. A one-element list is
        // empty afterwards, yet it still yields one classify row. With no details at all, the
        // adapter gets an empty list instead of failing the way showPublishItems does.
        boolean hasItems = publishDetails != null && publishDetails.size() > 0;
        groupDetailsByClassify();
        selectedDetails = hasItems ? detailsByClassify.get(classifyRows.get(0).get("ClassifyName")) : new ArrayList<PublishDetail>();
        productAdapter = new ProductAdapter(this, selectedDetails);
        lvList.setAdapter(productAdapter);
    }
}
