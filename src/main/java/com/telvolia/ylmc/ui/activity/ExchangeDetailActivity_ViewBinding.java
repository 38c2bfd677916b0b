/*
 * Binds an ExchangeDetailActivity's views to its fields and sends clicks on three views to its
 * single onClick method. The constructor looks up each view under the given source. It stores the
 * shop-cart button and the description WebView in the activity's fields. It also keeps each
 * clickable view in a field of its own, so unbind can later detach the listener. unbind may run
 * only once: it clears target first, then nulls the activity's fields and removes each listener
 * set here.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ExchangeDetailActivity target;

  private View viewShopCardBtn;

  /**
   * Kept only so unbind can remove the buy view's listener; the activity gets no field for it.
   */
  private View viewBuy;

  private View viewNavBack;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the shop-cart button once and uses that one view for both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    viewShopCardBtn = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.interfralexchangeDetail_description, "field 'description'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.interfralexchangeDetail_buy, "method 'onClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's fields can still be nulled after this.target is
    // cleared.
    ExchangeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCardBtn = null;
    target.description = null;

    viewShopCardBtn.setOnClickListener(null);
    viewShopCardBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
