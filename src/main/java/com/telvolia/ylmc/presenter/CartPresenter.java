/*
 * Keeps a member's shopping cart in the local ShopCardDao store. It adds gifts after a stock
 * check, clears the cart, counts it and loads it off the main thread. addToCart runs synchronously
 * and reports each outcome with a toast on the view. loadCart reads on a BackgroundTask and hands
 * the list to the caller's callback on the main thread. The DAO is opened in the constructor and
 * closed in detachView, so cart calls belong before detach.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.view.BaseView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class CartPresenter extends BasePresenter<BaseView> {

    ShopCardDao cartModel;

    public CartPresenter(BaseView view) {
        attachView(view);
        cartModel = new ShopCardDao();
    }

    /**
     * 将礼品加入到购物车,会根据现有库存状态提示相关内容
     */
    public boolean addToCart(Gift gift, int customerId) {
        // Stays false except when an existing row is updated or an insert returns an id other than
        // -1.
        boolean result = false;
        ShopCard card = cartModel.findByMemberAndGift(customerId, gift.getID());
        if (card != null) {
            // The count goes up only while stock exceeds the current quantity. With inventory 3
            // and buyNumber 2 the row becomes 3; with buyNumber 3 it is left alone and the
            // shortage toast shows.
            if (gift.getInventory() > card.getBuyNumber()) {
                cartModel.updateBuyNumber(card.get_id(), card.getBuyNumber() + 1);
                getView().showToast("已加入购物车!");
                result = true;
            } else {
                getView().showToast("库存不足，请后期关注更新!");
            }
        } else {
            if (gift.getInventory() > 0) {
                // A new row starts at quantity 1, and an insert id of -1 counts as failure.
                long id = cartModel.insert(gift, customerId, 1);
                getView().showToast(id == -1 ? "加入购物车失败!" : "已加入购物车!");
                result = id != -1;
            } else {
                getView().showToast("库存不足，请后期关注更新!");
            }
        }
        return result;

    }

    public void removeFromCart(int customerId) {
        // Deletes every cart row of this member, not a single gift.
        cartModel.deleteByMember(customerId);
    }

    public int getCartCount(int customerId) {
        return cartModel.countByMember(customerId);
    }

    public void loadCart(final int customerId, final ListCallback<Void, ArrayList<ShopCard>> callback) {
        showMessage(R.string.loading);
        TaskExecutor.getInstance().execute(new BackgroundTask() {

            // Written on the background thread in doBackground and read afterwards in
            // completeOnMain.
            ArrayList<ShopCard> cards;

            @Override
            protected void doBackground() {
                cards = cartModel.findByMember(customerId);
            }

            @Override
            protected void completeOnMain() {
                // The callback runs even if the view was detached; only hideLoading checks for an
                // attached view.
                callback.call(cards);
                if (isViewAttached())
                    hideLoading();
            }
        });

    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {

    }

    @Override
    public void detachView() {
        if (cartModel != null) {
            cartModel.close();
        }
        super.detachView();
    }
}
