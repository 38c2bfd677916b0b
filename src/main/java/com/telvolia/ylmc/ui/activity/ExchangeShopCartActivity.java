/*
 * Shows the cached customer's cart, loaded by the presenter, in a slide-to-delete list and keeps a
 * running total of the points it needs. Loaded and changed cards both flow into the shared cards
 * list, after which updateTotalPoints recomputes the total and stores it. Checkout goes on to the
 * address screen only when the cart is non-empty and the customer's balance covers that total. The
 * title button opens the order list.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.pulltorefresh.view.PullableSlideListView;
import com.telvolia.ylmc.adapter.ShopCardAdapter;
import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.presenter.CartPresenter;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopCartActivity extends BaseActivity<CartPresenter> {
    TextView myshopcartCartallPoint;

    private Customer customer;
    /**
     * Shared with the adapter, so loadCallback refills it in place rather than replacing the
     * reference.
     */
    private List<ShopCard> cards = new ArrayList<>();
    private ShopCardAdapter cartAdapter;
    private ShopCardDao cartStore;
    /**
     * Cached by updateTotalPoints and compared with the balance at checkout.
     */
    private int requiredPoints = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshopcart;
    }

    @Override
    protected void initData() {

        customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        cartStore = new ShopCardDao();
        // The adapter receives cartStore and calls the callback after a card changes, so the total
        // stays in step with the list.
        cartAdapter = new ShopCardAdapter(this, R.layout.shopcart_giftslist, R.layout.activity_listview_delete_slide_view_merge, this.cards, cartStore, new ListCallback<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                updateTotalPoints();
                return null;
            }
        });
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("购物车");
        ((Button) findViewById(R.id.funBtn)).setText("订单");
        // Without a cached customer the screen closes before any loading.
        if (customer == null) {
            onBackPressed();
            return;
        } else {
            ((TextView) findViewById(R.id.myshopcart_userName)).setText(customer.getRealName());
            ((TextView) findViewById(R.id.myshopcart_userPoint)).setText(customer.getCurrentPoints());
        }
        // The cart arrives through loadCallback, which fills cards and then recomputes the total.
        presenter.loadCart(customer.getID(), loadCallback);
        ((PullableSlideListView) findViewById(R.id.myshopcart_list)).setAdapter(cartAdapter);
    }

    private void updateTotalPoints() {
        if (cards != null) {
            int cartallPoint = 0;
            for (ShopCard card : cards) {
                // The total is the sum of point price times quantity. For example, 100×2 plus 50×1
                // gives 250, in int arithmetic.
                cartallPoint += card.getGiftPoint() * card.getBuyNumber();
            }
            requiredPoints = cartallPoint;
            myshopcartCartallPoint.setText(cartallPoint + "");
        }
    }

    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.myshopcart_payoff: {
                // Checkout needs at least one card in the cart.
                if (cartAdapter.getDatas() == null || cartAdapter.getDatas().size() == 0) {
                    ToastUtil.showMessage("请选择兑换产品");
                    return;
                }
                // A balance equal to the total is enough. The current intent is passed on to the
                // address screen.
                if (customer.getdCurrentPoints() < requiredPoints) {
                    ToastUtil.showWarning("您的积分余额不足");
                } else {
                    startActivityWithIntent(ExchangeAddAddressActivity.class, getIntent());
                }
                break;
            }
            case R.id.funBtn: {
                startActivityWithIntent(ExchangeOrderListActivity.class, getIntent());
                break;
            }
            case R.id.navBack: {
                onBackPressed();
                break;
            }
        }
    }

    private ListCallback<Void, ArrayList<ShopCard>> loadCallback = new ListCallback<Void, ArrayList<ShopCard>>() {
        @Override
        public Void call(ArrayList<ShopCard> shopCards) {
            // Clearing and then adding keeps the adapter's list reference, so notifyDataSetChanged
            // is enough to refresh it.
            cards.clear();
            cards.addAll(shopCards);
            cartAdapter.notifyDataSetChanged();
            updateTotalPoints();
            return null;
        }
    };

    @Override
    protected void onDestroy() {
        // Closes the cart DAO created in initData before the base class teardown.
        cartStore.close();
        super.onDestroy();
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter(this);
    }
}
