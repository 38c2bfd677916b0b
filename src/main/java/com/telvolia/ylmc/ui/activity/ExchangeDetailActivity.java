/*
 * Shows one gift's details to the logged-in customer and lets them add it to the exchange cart.
 * initData takes the gift from the intent, either as a serialized object or as URL-encoded JSON,
 * plus the cached customer; initView fills the labels, image and HTML description, or backs out
 * when either is missing. The cart badge is refreshed on every resume, so it reflects changes made
 * on the cart screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.f.NumberUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.presenter.CartPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;

public class ExchangeDetailActivity extends BaseActivity<CartPresenter> {
    WebView description;
    private Customer customer;
    private Gift gift;
    ImageButton shopCardBtn;

    /**
     * Shows the cart count for this customer on the cart button, e.g. 3 items shows "3"; a count
     * of 0 or less hides the badge. Without a customer nothing is shown.
     */
    private void updateCartBadge() {
        if (this.customer == null) {
            return;
        }
        int count = this.presenter.getCartCount(this.customer.getID());
        BadgeView viewBadge = BadgeView.attach(this, this.shopCardBtn);
        if (count > 0) {
            viewBadge.setBadgeText("" + count);
            return;
        }
        viewBadge.setBadgeVisible(false);
    }

    /**
     * Renders the gift's HTML with JavaScript enabled so an appended script can shrink oversized
     * images; the script comes after the content so the images already exist when it runs.
     */
    private void loadDescription(String html) {
        this.description.getSettings().setLoadsImagesAutomatically(true);
        this.description.getSettings().setJavaScriptEnabled(true);
        this.description.getSettings().setDefaultTextEncodingName("utf-8");
        // script that scales images wider than the screen down to a max width
        StringBuilder buff = new StringBuilder();
        buff.append("<script type='text/javascript'>");
        buff.append("function ResizeImages() { ");
        buff.append("var myimg,oldwidth;");
        // Screens 480 px wide or less get a 260 px limit, others 300.
        if (DisplayUtil.getScreenWidth() <= 480) {
            buff.append("var maxwidth=260;");
        } else {
            buff.append("var maxwidth=300;");
        }
        // Images wider than the limit are set to it and their height scaled by the same ratio,
        // e.g. 600x400 with a 300 limit becomes 300x200.
        buff.append("for(i=0;i <document.images.length;i++){").append("myimg = document.images[i];").append("if(myimg.width > maxwidth){").append("oldwidth = myimg.width;").append("myimg.style.width = maxwidth;").append("myimg.style.height = myimg.height * (maxwidth/oldwidth);").append("}").append("}").append("}").append("ResizeImages();").append("</script>");
        this.description.loadDataWithBaseURL(null, html + buff, "text/html", "utf-8", null);
    }

    @Override
    protected void initView() {
        if (this.gift != null && this.customer != null) {
            ((TextView) findViewById(R.id.txtTitle)).setText("商品详情");
            ((TextView) findViewById(R.id.interfralexchangeDetail_userName)).setText(this.customer.getRealName());
            ((TextView) findViewById(R.id.interfralexchangeDetail_userPoint)).setText(this.customer.getCurrentPoints());
            ((TextView) findViewById(R.id.interfralexchangeDetail_name)).setText(this.gift.getName());
            ((TextView) findViewById(R.id.interfralexchangeDetail_point)).setText(NumberUtils.formatNumber(this.gift.getActPoints()));
            ((TextView) findViewById(R.id.interfralexchangeDetail_standard)).setText("产品规格:" + this.gift.getSpec());
            ((TextView) findViewById(R.id.interfralexchangeDetail_number)).setText("" + this.gift.getInventory());
            loadDescription(this.gift.getContent());
            // The image URL is the cached download base followed by the gift's image GUID.
            ImageLoader.getInstance().displayImage(PreferenceCache.getInstance().getString("DownLoadUrl") + this.gift.getImageGUID(), (ImageView) findViewById(R.id.interfralexchangeDetail_image));
            return;
        }
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    /**
     * Buying opens the cart only when addToCart returns true; the back and cart buttons navigate
     * directly, and other ids are ignored.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i != R.id.interfralexchangeDetail_buy) {
            if (i != R.id.navBack) {
                if (i == R.id.shopCardBtn) {
                    openActivity(ExchangeShopCartActivity.class);
                    return;
                }
                return;
            }
            onBackPressed();
        } else if (this.presenter.addToCart(this.gift, this.customer.getID())) {
            openActivity(ExchangeShopCartActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartBadge();
    }

    @Override
    protected void initData() {
        this.customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        this.gift = (Gift) getIntent().getSerializableExtra("Gift");
        try {
            // Any failure decoding or parsing Params, including a missing extra, is caught and
            // printed, leaving gift as it was; a serialized Gift extra takes precedence over the
            // JSON.
            String param = URLDecoder.decode(getIntent().getStringExtra("Params"), "UTF-8");
            if (this.gift == null && param != null && !TextUtils.isEmpty(param)) {
                this.gift = new Gson().fromJson(param, Gift.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter(this);
    }
}
