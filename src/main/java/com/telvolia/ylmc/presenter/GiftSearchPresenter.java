/*
 * Fetches gifts by name, by catalog or as recommendations through ExchangeOrderService, and
 * filters an already loaded list in memory. Server replies arrive in handleSuccess. Name and
 * catalog results share one view method, and recommended gifts are flagged before display.
 * filterGifts returns its result synchronously; the background task it starts only holds the
 * loading message for about half a second.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.view.GiftView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;

public class GiftSearchPresenter extends BasePresenter<GiftView> {

    ExchangeOrderService orderService;

    public GiftSearchPresenter(GiftView view) {
        attachView(view);
        orderService = ExchangeOrderService.getInstance();
    }

    public void searchGifts(String title) {
        showMessage(R.string.loading);
        orderService.SearchGiftByName(71002, title, this);
    }

    public void loadGiftsByCatalog(int catalogId) {
        showMessage(R.string.loading);
        orderService.GetGiftsByCatalog(1060, catalogId, this);
    }

    public void loadRecommendedGifts() {
        showMessage(R.string.loading);
        orderService.GetGiftsWithRecommand(71001, this);
    }


    /**
     * The filtering below runs on the calling thread at once. The task only delays hideLoading by
     * roughly 500 ms.
     */
    public List<Gift> filterGifts(final List<Gift> bigDataList, final String strQuery) {


        showMessage(R.string.loading);
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void completeOnMain() {
                // The view may be gone when the delay ends, so hideLoading runs only when a view
                // is present.
                if (getView() != null)
                    hideLoading();
            }

            @Override
            protected void doBackground() {
                try {
                    java.lang.Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        ArrayList<Gift> result = new ArrayList<>();
        // A null or empty query returns the input list itself, not a copy, so changes to the
        // result change the source.
        if (!TextUtils.isEmpty(strQuery)) {
            for (Gift item : bigDataList
                    ) {
                // Case-sensitive substring match: the query "ab" matches "Xabc" but not "XABC".
                if (item.getName().indexOf(strQuery) >= 0) {
                    result.add(item);
                }
            }

            // With no match, a toast names the query and the empty list is still returned.
            if (result.size() == 0) {
                ToastUtil.show("未找到与" + strQuery + "相关产品");
            }
        } else {
            return bigDataList;
        }


        return result;
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        hideLoading();
        switch (code) {
            case 1060:
            case 71002:
                ((GiftView) getView()).showExchangeableGifts((ArrayList<Gift>) responseObject);
                break;
            case 71001:
                // Every gift is marked as a local recommendation. Only the last one gets an index,
                // equal to the list size: with 5 gifts the fifth gets 5.
                ArrayList<Gift> gifts = (ArrayList<Gift>) responseObject;
                for (Gift g : gifts
                        ) {
                    g.setLocalRecommend(true);
                }
                // The guard keeps an empty reply from indexing position -1, and it still reaches
                // showRecommendedGifts.
                if (gifts.size() > 0)
                    gifts.get(gifts.size() - 1).setRecommendIndex(gifts.size());
                ((GiftView) getView()).showRecommendedGifts(gifts);
                break;
        }
    }

}
