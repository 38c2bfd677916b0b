package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Gift;

import java.util.ArrayList;

/**
 * Full gift list and the exchangeable subset arrive through separate calls.
 */
public interface GiftView extends BaseView {
    void showGifts(ArrayList<Gift> gifts);

    void showExchangeableGifts(ArrayList<Gift> gifts);
}
