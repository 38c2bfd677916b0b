/*
 * Lets the user pick quantities for the products of a publish and records them as lines of the
 * order kept in PreferenceCache under "od". The order is read from that cache in initData and
 * again in onResume. It is written back before the shop-cart screen opens or this screen closes.
 * Products come either from the "PublishDetail" intent extra, shown in the detailed adapter, or
 * from the presenter, whose list showPublishItems groups by classify before showing the first
 * group in the compact adapter. In both adapters the buy button opens a NumberInputDialog, and a
 * confirmed quantity is checked against the remaining quota before updateBookQuantity edits or
 * adds the matching order line and refreshes the cart badge.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.mcsappframework.widget.ZoomImageView;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.model.entity.DicDataItem;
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
 * Lists the products of one publish for the order held in PreferenceCache under "od". Each confirmed
 * quantity is written back into that order, and the shop-cart button shows the order's line count.
 */
public class CM_OrderProductActivity extends BaseActivity<PublishDetailPresenter> implements PublishView, View.OnClickListener {

    @BindView(R.id.navBack)
    ImageButton            navBack;
    @BindView(R.id.txtTitle)
    TextView               txtTitle;
    @BindView(R.id.shopCardBtn)
    ImageButton            shopCardBtn;
    @BindView(R.id.lv_list)
    ListView               lvList;
    /**
     * Used on the presenter path, showing the first classify group with name, transport-unit
     * price, photo and buy button.
     */
    private ProductItemAdapter    itemAdapter;
    /**
     * Used when the intent carries details; shows the full row with spec, both prices, quota
     * figures and an expandable section.
     */
    private ProductDetailAdapter  detailAdapter;
    /**
     * Shared with the shop-cart screen through the "od" cache entry; the adapters and
     * updateBookQuantity change its line list in place.
     */
    private Order          order;
    private ArrayList<PublishDetail>           details;
    /**
     * Maps a classify name to the details of that classify, filled by groupDetailsByClassify.
     */
    private HashMap<String, ArrayList<PublishDetail>>     classifyMap;
    /**
     * Holds one single-entry map per classify under the key "ClassifyName", in ascending name
     * order because details are sorted before grouping.
     */
    private List<Map<String, String>>                       classifyList;
    /**
     * Holds the list handed to whichever adapter is active.
     */
    private ArrayList<PublishDetail>                          classifyDetails;

    // Sorts the details by classify name and groups them per classify
    private void groupDetailsByClassify() {
        if (details == null) {
            return;
        }
        if (details.size() == 0) {
            return;
        }
        // Sorting first puts equal classify names next to each other, so names reach classifyList
        // in ascending order; for example B, A, B becomes A, B, B and yields the groups A and B.
        Collections.sort(details, new Comparator<PublishDetail>() {
            public int compare(PublishDetail o1, PublishDetail o2) {
                return o1.getClassifyName().compareTo(o2.getClassifyName());
            }
        });
        classifyMap = new HashMap<>();
        ArrayList<PublishDetail> items1 = new ArrayList<>();
        // The first detail seeds both the map and the name list, so the loop only has to handle
        // the remaining details.
        PublishDetail item = details.get(0);
        items1.add(item);
        classifyMap.put(item.getClassifyName(), items1);
        classifyList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("ClassifyName", item.getClassifyName());
        classifyList.add(map);

        // After this removal the loop visits only the rest, and the details field no longer holds
        // that first element once grouping is done.
        details.remove(0);
        for (PublishDetail item1 : details) {
            // A name already in the map joins its group; a new name opens a group and is appended
            // to classifyList.
            if (classifyMap.containsKey(item1.getClassifyName())) {
                classifyMap.get(item1.getClassifyName()).add(item1);
            } else {
                ArrayList<PublishDetail> items = new ArrayList<PublishDetail>();
                items.add(item1);
                classifyMap.put(item1.getClassifyName(), items);
                Map<String, String> map2 = new HashMap<>();
                map2.put("ClassifyName", item1.getClassifyName());
                classifyList.add(map2);
            }
        }
    }

    @Override
    public void showPublishData(ArrayList<DicDataItem> months, ArrayList<PublishDetail> details) {

    }

    @Override
    public void showPublishItems(ArrayList<PublishDetail> items) {
        // The list is shown only when it has at least one item. With a null or empty list,
        // groupDetailsByClassify sets up no groups for the lookup below.
        this.details = items;
        if (items == null || items.size() == 0) {
            return;
        }
        groupDetailsByClassify();
        // Only the first classify, the lowest name after sorting, is shown; the other groups stay
        // in classifyMap.
        classifyDetails = classifyMap.get(classifyList.get(0).get("ClassifyName"));
        itemAdapter = new ProductItemAdapter(this, classifyDetails);
        lvList.setAdapter(itemAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_product;
    }

    @Override
    protected void initView() {
        txtTitle.setText("选择申请品项");
        order.getItems().size();
        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Saving the order before finishing lets the previous screen read the quantities chosen
        // here from the cache.
        PreferenceCache.getInstance().putObject("od", order);
        finish();
        // Removes this screen from the ActivityStack by its local class name, taken from the last
        // dot onward with the dot included.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public void onClick(View v) {
        // Drops lines whose quantity is zero before either action. The index steps back after each
        // removal so that the element shifted into slot i is checked too; for example, quantities
        // 0, 0, 5 leave only 5.
        for (int i = 0; i < order.getItems().size(); i ++) {
            if (order.getItems().get(i).getBookQuantity() == 0) {
                order.getItems().remove(i);
                i--;
            }
        }
        switch (v.getId()) {
            case R.id.shopCardBtn:
                // The shop-cart screen reads the pruned order from the cache.
                PreferenceCache.getInstance().putObject("od", order);
                openActivity(CM_OrderShopCarActivity.class);
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read each time the screen returns to the foreground, so changes made to the cached
        // order by the shop-cart screen are picked up and the badge count matches them.
        order = (Order) PreferenceCache.getInstance().getObject("od");
        // The badge shows the number of order lines and is hidden when there are none.
        BadgeView bv = BadgeView.attach(this, this.shopCardBtn);
        if (order.getItems().size() > 0) {
            bv.setBadgeText("" + order.getItems().size());
        } else {
            bv.setBadgeVisible(false);
        }
    }

    @Override
    protected void initData() {
        order = (Order) PreferenceCache.getInstance().getObject("od");
        classifyDetails = (ArrayList<PublishDetail>) getIntent().getSerializableExtra("PublishDetail");
        // With both the order and the passed list present, the detailed adapter shows the list
        // directly; otherwise the presenter loads the details for the order's publish, client,
        // account month and classify.
        if (order != null && classifyDetails != null) {
            detailAdapter = new ProductDetailAdapter(this, classifyDetails);
            lvList.setAdapter(detailAdapter);
        } else {
            presenter.loadOrderPublishDetail(order.getPublish(), order.getClient(), order.getAccountMonth(), order.getClassify());
        }
    }

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter(this);
    }

    /**
     * Builds a full row per detail. The checkbox expands the extra section, and the buy button
     * edits the quantity and refreshes this row's ordered and remaining texts.
     */
    private class ProductDetailAdapter extends BaseListAdapter<PublishDetail> {
        Context context;
        public ProductDetailAdapter(Context context, ArrayList<PublishDetail> items) {
            this.context = context;
            setItems(items);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.mipmap.emptyphoto);
            builder.showImageOnFail(R.mipmap.emptyphoto);
            builder.showImageOnLoading(R.mipmap.emptyphoto);
            builder.cacheInMemory(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            builder.build();
        }

        @Override
        protected void loadMore() {

        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Views are inflated once per recycled row and found again later through the holder
            // kept in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product, parent, false);
                viewHolder.productName = convertView.findViewById(R.id.tv_Product);
                viewHolder.productSpec = convertView.findViewById(R.id.tv_ProductSpec);
                viewHolder.price = convertView.findViewById(R.id.tv_Price);
                viewHolder.convertFactor = convertView.findViewById(R.id.tv_ProductConvertFacto);
                viewHolder.tPrice = convertView.findViewById(R.id.tv_TPrice);
                viewHolder.quotaQuantity = convertView.findViewById(R.id.tv_QuotaQuantity);
                viewHolder.submitQuantity = convertView.findViewById(R.id.tv_SubmitQuantity);
                viewHolder.availableQuantity = convertView.findViewById(R.id.tv_AvailableQuantity);
                viewHolder.remark = convertView.findViewById(R.id.tv_Remark);
                viewHolder.detailCheck = convertView.findViewById(R.id.iv_detail);
                viewHolder.buyButton = convertView.findViewById(R.id.bt_buy);
                viewHolder.photo = convertView.findViewById(R.id.iv_photo);
                viewHolder.moreLayout = convertView.findViewById(R.id.ll_more);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.productName.setText(getItems().get(position).getProductName());
            viewHolder.productSpec.setText(getItems().get(position).getProductSpec());
            // When payMode is 8, points followed by 分 are shown instead of a ￥ price; the grey
            // part after the slash names the packaging unit, while the transport-unit price below
            // names the transport unit.
            viewHolder.price.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 8 ? ("￥" + getItems().get(position).getPrice()) : (getItems().get(position).getPoints() + "分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductPackagingName() + "</font>"));
            viewHolder.convertFactor.setText(getItems().get(position).getProductConvertFactor() + getItems().get(position).getProductPackagingName()
                    + "/" + getItems().get(position).getProductTrafficeName());
            viewHolder.tPrice.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 8 ? ("￥" + getItems().get(position).getPriceT()) : (getItems().get(position).getPointsT() + "分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));
            viewHolder.quotaQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月配额:</font><font  color=\"red\">" + getItems().get(position).getQuotaQuantityStr() + "</font>"));
            viewHolder.submitQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月已订:</font><font  color=\"#6699FF\">" + getItems().get(position).getSubmitQuantityStr() + "</font>"));
            viewHolder.availableQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">剩余配额:</font><font  color=\"red\">" + getItems().get(position).getAvailableQuantityStr() + "</font>"));
            viewHolder.remark.setText("备注:" + getItems().get(position).getRemark());

            // The listener is set on every bind because rows are reused; it toggles only the extra
            // layout of this row.
            viewHolder.detailCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    viewHolder.moreLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });

            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the transport unit name and then the packaging unit
                    // name; number counts transport units and price counts loose packaging units.
                    NumberInputDialog effectDialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(),
                            getItems().get(position).getProductPackagingName(), new NumberInputDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int number, int price) {
                            // The total in packaging units is factor × number + price and must not
                            // exceed quota minus submitted; for example, factor 12, number 3 and
                            // price 5 give 41, which is rejected with a toast when a quota of 100
                            // and 70 submitted leave 30.
                            if (getItems().get(position).getProductConvertFactor() * number + price > (getItems().get(position).getQuotaQuantity()
                                    - getItems().get(position).getSubmitQuantity())) {
                                ToastUtil.show("对不起超出订货配额");
                                return;
                            }
                            // The accepted total is stored on the detail so the dialog can be
                            // prefilled next time, and is then mirrored into the order.
                            getItems().get(position).BookQuantity = getItems().get(position).getProductConvertFactor() * number + price;
                            viewHolder.submitQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月已订:</font><font  color=\"#6699FF\">" + getItems().get(position).getSubmitQuantityStr() + "</font>"));
                            viewHolder.availableQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">剩余配额:</font><font  color=\"red\">" + getItems().get(position).getAvailableQuantityStr() + "</font>"));
                            updateBookQuantity(getItems().get(position), getItems().get(position).getProductConvertFactor() * number + price);
                        }
                    });
                    effectDialog.setView(new EditText(context));
                    effectDialog.show();
                    // The prefill splits the stored total back into its parts: 41 with factor 12
                    // gives number 3 and price 5.
                    effectDialog.setPrice("" + getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor());
                    effectDialog.setNumber("" + getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor());
                }
            });
            return convertView;
        }
    }


    /**
     * Builds a compact row with name, transport-unit price and photo; its buy flow matches the
     * detailed adapter but updates no quota texts on the row.
     */
    private class ProductItemAdapter extends BaseListAdapter<PublishDetail> {
        Context context;
        private DisplayImageOptions imageLoader;
        public ProductItemAdapter(Context context, ArrayList<PublishDetail> items) {
            this.context = context;
            setItems(items);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.mipmap.emptyphoto);
            builder.showImageOnFail(R.mipmap.emptyphoto);
            builder.showImageOnLoading(R.mipmap.emptyphoto);
            builder.cacheInMemory(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            // The built options are kept for every photo load; they show emptyphoto for empty,
            // failing or loading images and cache in memory and on disk.
            imageLoader = builder.build();
        }

        @Override
        protected void loadMore() {

        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product_item, parent, false);
                viewHolder.productName = convertView.findViewById(R.id.tv_Product);
                viewHolder.tPrice = convertView.findViewById(R.id.tv_TPrice);
                viewHolder.buyButton = convertView.findViewById(R.id.bt_buy);
                viewHolder.photo = convertView.findViewById(R.id.iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.productName.setText(getItems().get(position).getProductName());
            viewHolder.tPrice.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 8 ? ("￥" + getItems().get(position).getPriceT()) : (getItems().get(position).getPointsT() + "分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));
            // Each photo is loaded by the detail's image GUID with the shared options.
            viewHolder.photo.loadImage(getItems().get(position).getImageGUID(), imageLoader);
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberInputDialog effectDialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(),
                            getItems().get(position).getProductPackagingName(), new NumberInputDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int number, int price) {
                            if (getItems().get(position).getProductConvertFactor() * number + price > (getItems().get(position).getQuotaQuantity()
                                    - getItems().get(position).getSubmitQuantity())) {
                                ToastUtil.show("对不起超出订货配额");
                                return;
                            }
                            getItems().get(position).BookQuantity = getItems().get(position).getProductConvertFactor() * number + price;
                            updateBookQuantity(getItems().get(position), getItems().get(position).getProductConvertFactor() * number + price);
                        }
                    });
                    effectDialog.setView(new EditText(context));
                    effectDialog.show();
                    effectDialog.setPrice("" + getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor());
                    effectDialog.setNumber("" + getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor());
                }
            });
            return convertView;
        }
    }

    /**
     * Shared by both adapters; the compact row fills only productName, tPrice, buyButton and
     * photo, leaving the other fields null.
     */
    static class ViewHolder {
        TextView productName;
        TextView productSpec;
        TextView price;
        TextView tPrice;
        TextView convertFactor;
        TextView quotaQuantity;
        TextView submitQuantity;
        TextView availableQuantity;
        TextView remark;
        CheckBox detailCheck;
        Button buyButton;
        LinearLayout moreLayout;
        ZoomImageView photo;
    }

    // Updates the quantity of the matching order line, or adds a new line for a positive quantity
    private void updateBookQuantity(PublishDetail item, int bookQuantity) {
        boolean found = false;
        // Lines are matched by product; a matching line takes the new quantity even when it is
        // zero, and onClick prunes such lines later.
        for (Order.OrderDetail d : order.getItems()) {
            if (d.getProduct() == item.getProduct()) {
                found = true;
                d.setBookQuantity(bookQuantity);
                break;
            }
        }

        // A new line copies price, points, names, conversion factor and quota figures from the
        // detail, and is added only for a positive quantity.
        if (!found) {
            if (bookQuantity > 0){
                Order.OrderDetail d = new Order.OrderDetail();
                d.setBookQuantity(bookQuantity);
                d.setPrice(item.getPrice());
                d.setPoints(item.getPoints());
                d.setProduct(item.getProduct());
                d.setProductName(item.getProductName());
                d.setPackingName_P(item.getProductPackagingName());
                d.setPackingName_T(item.getProductTrafficeName());
                d.setProductConvertFactor(item.getProductConvertFactor());
                d.SubmitQuantity 		=item.getSubmitQuantity();
                d.QuotaQuantity 	=item.getQuotaQuantity();
                order.getItems().add(d);

                // The badge is refreshed only when a line is added, since editing an existing line
                // leaves the count unchanged.
                BadgeView bv = BadgeView.attach(this, this.shopCardBtn);
                if (order.getItems().size() > 0) {
                    bv.setBadgeText("" + order.getItems().size());
                } else {
                    bv.setBadgeVisible(false);
                }
            }
        }
    }
}
