/*
 * Binds the views of the gift list screen to the fields of its activity and wires four clickable
 * views to its onClick. The constructor looks up each required view, assigns it to the target, and
 * attaches a debounced click listener; unbind reverses all of this once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeProductListAcivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ExchangeProductListAcivity target;

  /**
   * The clickable views are kept here, even those without a target field, so unbind can remove
   * their listeners.
   */
  private View shopCardView;
  private View llSearchView;
  private View navBackView;
  private View queryBtnView;

  @UiThread
  public ExchangeProductListAcivity_ViewBinding(ExchangeProductListAcivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    shopCardView = view;
    // Each debounced listener forwards to target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPdtname = Utils.findRequiredViewAsType(source, R.id.et_pdtname, "field 'etPdtname'", EditText.class);
    target.llSearchCondition = Utils.findRequiredViewAsType(source, R.id.ll_search_condition, "field 'llSearchCondition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.intefralexchangelistList = Utils.findRequiredViewAsType(source, R.id.intefralexchangelist_list, "field 'intefralexchangelistList'", ListView.class);
    target.cartAnimIcon = Utils.findRequiredViewAsType(source, R.id.cart_anim_icon, "field 'cartAnimIcon'", ImageView.class);
    // navBack and queryBtn get only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queryBtn, "method 'onClick'");
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeProductListAcivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references the views after unbinding.
    target.shopCardBtn = null;
    target.etPdtname = null;
    target.llSearchCondition = null;
    target.llSearch = null;
    target.ll_header = null;
    target.intefralexchangelistList = null;
    target.cartAnimIcon = null;

    shopCardView.setOnClickListener(null);
    shopCardView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;
  }
}
