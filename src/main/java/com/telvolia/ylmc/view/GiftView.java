package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Gift;

import java.util.ArrayList;

/**
 * Recommended gifts and the catalog or search results arrive through separate calls.
 */
public interface GiftView extends BaseView {
    void showRecommendedGifts(ArrayList<Gift> gifts);

    void showExchangeableGifts(ArrayList<Gift> gifts);
}
