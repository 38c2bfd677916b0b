/*
 * Lists exchangeable gifts and lets the user add them to a cart, working in one of two modes
 * chosen by the "Params" intent extra. With a category id, it loads that category's gifts and
 * filters them locally by name; without one, it passes the typed name to the presenter's search.
 * Recommended gifts always head the list, and each load of results replaces only the results shown
 * before it. Adding a gift from a row plays a fly-in animation, and the cart badge is refreshed
 * when the animation ends and on every resume.
 */
package com.telvolia.ylmc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.adapter.GiftAdapter;
import com.telvolia.ylmc.presenter.CartPresenter;
import com.telvolia.ylmc.presenter.GiftSearchPresenter;
import com.telvolia.ylmc.view.GiftView;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ExchangeProductListAcivity extends BaseActivity<GiftSearchPresenter> implements GiftView {
    ImageButton shopCardBtn;
    EditText etPdtname;
    LinearLayout llSearchCondition;
    LinearLayout llSearch;
    LinearLayout ll_header;
    ListView intefralexchangelistList;
    ImageView cartAnimIcon;

    private String title;
    private int categoryId = 0;
    /**
     * The list the adapter shows: recommended gifts first, then the current page of results. Both
     * callbacks and the row clicks index into it by position.
     */
    private List<Gift> gifts = new ArrayList<>();
    /**
     * Holds exactly the items that updateGiftList added last time, so the next update can take
     * them out again.
     */
    private List<Gift> pageGifts = new ArrayList<>();
    /**
     * The unfiltered category result, used as the source for local name filtering. It stays empty
     * in search mode.
     */
    private List<Gift> allGifts = new ArrayList<>();//查询时用来实现本地模糊查询
    private Customer customer;
    private GiftAdapter adapter;
    private CartPresenter shopCartPresenter;
    private Animation cartAnim;
    private Animation.AnimationListener cartAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The badge is refreshed only once the fly-in finishes, so the count changes after the
            // icon has visibly reached the cart.
            updateCartBadge();
            cartAnimIcon.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_product_list;
    }

    @Override
    protected void initData() {
        String params = getIntent().getStringExtra("Params");
        // Params is a comma-separated list of "key:value" tokens. For example, "name:Tea,id:12"
        // yields the title "Tea" and categoryId 12.
        if (params != null && !TextUtils.isEmpty(params)) {
            String paramNames[] = params.split(",");
            for (String p : paramNames) {
                // Each token is parsed separately, so a bad token (for example, a non-numeric id)
                // is only logged, and the other tokens still apply; categoryId then stays 0.
                try {
                    if (p.contains("name"))
                        title = URLDecoder.decode(p.replace("name:", ""), "UTF-8");
                    if (p.contains("id")) {
                        categoryId = Integer.parseInt(p.replace("id:", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(title)) title = "搜索";
        // A null customer is not handled here; initView leaves the screen before anything uses it.
        customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        adapter = new GiftAdapter(this, gifts, new ListCallback<Void, Integer>() {
            @Override
            public Void call(Integer pos) {
                // The animation plays only when addToCart reports success. The icon's image URL is
                // the cached "DownLoadUrl" prefix followed by the gift's image GUID.
                if (shopCartPresenter.addToCart(gifts.get(pos), customer.getID())) {
                    ImageLoader.getInstance().displayImage(PreferenceCache.getInstance()
                            .getString("DownLoadUrl") + gifts.get(pos).getImageGUID(), cartAnimIcon);
                    cartAnimIcon.setVisibility(View.VISIBLE);
                    cartAnimIcon.startAnimation(ExchangeProductListAcivity.this.cartAnim);
                }
                return null;
            }
        });
    }

    @Override
    protected void initView() {
        // customer is set in initData. Without it the screen closes before any loading or cart
        // call can dereference it.
        if (customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        // Search mode (id 0) shows the query bar at once. Category mode shows the collapsed search
        // entry, which expands when tapped.
        llSearchCondition.setVisibility(categoryId == 0 ? View.VISIBLE : View.GONE);
        llSearch.setVisibility(categoryId > 0 ? View.VISIBLE : View.GONE);
        intefralexchangelistList.setAdapter(adapter);
        // Recommended gifts load in both modes. The category's gifts load only when an id was
        // parsed; search mode waits for a query.
        presenter.loadRecommendedGifts();
        if (categoryId > 0) presenter.loadGiftsByCatalog(categoryId);
        initCartAnimAndListClick();
    }

    private void initCartAnimAndListClick() {
        cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        cartAnim.setAnimationListener(cartAnimListener);
        intefralexchangelistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // The position indexes gifts, so recommended rows and result rows both resolve
                // correctly. The Gift is cast to Serializable so it can travel in the Bundle.
                bundle.putSerializable("Gift", (Serializable) gifts.get(position));
                openActivity(ExchangeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after returning from the cart or detail screens, so the badge reflects
        // changes made there.
        updateCartBadge();
    }

    private void updateCartBadge() {
        int totalCount = shopCartPresenter.getCartCount(customer.getID());
        BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
        // A positive count is shown as text on the badge; zero hides the badge.
        if (totalCount > 0) {
            badgeView.setBadgeText("" + totalCount);
        } else {
            badgeView.setBadgeVisible(false);
        }
    }

    @Override
    protected GiftSearchPresenter createPresenter() {
        // The cart presenter is created alongside the main one and is detached separately in
        // onDestroy.
        shopCartPresenter = new CartPresenter(this);
        return new GiftSearchPresenter(this);
    }

    @Override
    public void showRecommendedGifts(ArrayList<Gift> items) {
        // Inserting at index 0 keeps recommended items ahead of the results, and updateGiftList
        // never removes them because they are not in pageGifts.
        gifts.addAll(0, items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showExchangeableGifts(ArrayList<Gift> items) {
        // Only category results become the filter base; search results are shown but not kept in
        // allGifts.
        if (categoryId > 0) {
            allGifts.clear();
            allGifts.addAll(items);
        }
        updateGiftList(items);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBack: {
                onBackPressed();
                break;
            }
            case R.id.ll_search: {
                // INVISIBLE rather than GONE keeps the entry's space in the layout while the query
                // bar takes its place.
                llSearch.setVisibility(View.INVISIBLE);
                llSearchCondition.setVisibility(View.VISIBLE);
                etPdtname.requestFocus();
                toggleKeyboard();
                break;
            }
            case R.id.queryBtn: {
                hideKeyboard();
                // Category mode filters allGifts locally, even with empty text. Search mode calls
                // the presenter only when the field is non-empty.
                if (categoryId > 0)
                    updateGiftList(presenter.filterGifts(allGifts, etPdtname.getText().toString().trim()));
                else
                    if (!TextUtils.isEmpty(etPdtname.getText()))
                        presenter.searchGifts(etPdtname.getText().toString().trim());
                break;
            }
            case R.id.shopCardBtn: {
                openActivity(ExchangeShopCartActivity.class);
                break;
            }
        }
    }

    /**
     * Example: gifts [R1, R2, A, B] with pageGifts [A, B] and new items [C] becomes [R1, R2] and
     * then [R1, R2, C]. removeAll drops every element equal to any element of pageGifts.
     */
    private void updateGiftList(List<Gift> items) {
        if (pageGifts.size() > 0)
            gifts.removeAll(pageGifts);
        pageGifts.clear();
        pageGifts.addAll(items);
        gifts.addAll(pageGifts);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches the cart presenter before the base class tears down the main presenter.
        shopCartPresenter.detachView();
        super.onDestroy();
    }
}
