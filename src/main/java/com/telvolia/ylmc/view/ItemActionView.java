/*
 * Screen contract told of an action on the item at a list position.
 */
package com.telvolia.ylmc.view;

public interface ItemActionView extends BaseView {
    void onItemAction(int position, Object item);
}
