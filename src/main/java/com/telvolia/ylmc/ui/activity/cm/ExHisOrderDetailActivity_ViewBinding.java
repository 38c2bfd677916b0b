/*
 * Binds ExHisOrderDetailActivity to its layout by finding each required view in the source root,
 * checking its type and storing it in the matching activity field. The back button, cancel button
 * and both modify links get debouncing click listeners that forward to the activity's
 * onViewClicked, where the view id picks the action. unbind clears every field and detaches those
 * four listeners, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExHisOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets this to null, and that null marks the bindings as
   * cleared.
   */
  private ExHisOrderDetailActivity target;

  /**
   * The four clickable views are kept so their listeners can be removed in unbind, after the
   * activity's references are gone.
   */
  private View navBackView;
  private View funBtnView;
  private View tvModifyorderView;
  private View tvModifyproductView;

  @UiThread
  public ExHisOrderDetailActivity_ViewBinding(ExHisOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // onViewClicked method that depend on it.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // Each listener filters rapid repeat clicks and passes the clicked view on, so onViewClicked
    // can tell which of the four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single findRequiredViewAsType
    // call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // funBtn gets a listener even while hidden; it only becomes visible, as the cancel action,
    // when initView decides the order can be cancelled.
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_StateName, "field 'tvStateName'", TextView.class);
    // Both modify links are bound and listened to here, but the activity makes them visible only
    // for state 1.
    view = Utils.findRequiredView(source, R.id.tv_modifyorder, "field 'tvModifyorder' and method 'onViewClicked'");
    target.tvModifyorder = Utils.castView(view, R.id.tv_modifyorder, "field 'tvModifyorder'", TextView.class);
    tvModifyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSheetcode = Utils.findRequiredViewAsType(source, R.id.tv_sheetcode, "field 'tvSheetcode'", TextView.class);
    target.tvAccountMonth = Utils.findRequiredViewAsType(source, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_All, "field 'tvAll'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_SubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_UpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.llUpdateTime = Utils.findRequiredViewAsType(source, R.id.ll_UpdateTime, "field 'llUpdateTime'", LinearLayout.class);
    // The modify product link opens the shop car screen through the same onViewClicked switch as
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_modifyproduct, "field 'tvModifyproduct' and method 'onViewClicked'");
    target.tvModifyproduct = Utils.castView(view, R.id.tv_modifyproduct, "field 'tvModifyproduct'", TextView.class);
    tvModifyproductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llProduct is the container that initView clears and fills with one inflated row per order
    // item.
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExHisOrderDetailActivity target = this.target;
    // A second unbind throws here, because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the bindings count as released even if a later step
    // fails.
    this.target = null;

    // Every view field the constructor assigned is set back to null so the activity no longer
    // holds its views.
    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.tvStateName = null;
    target.tvModifyorder = null;
    target.tvSheetcode = null;
    target.tvAccountMonth = null;
    target.tvSupplierName = null;
    target.tvAll = null;
    target.tvSubmitTime = null;
    target.tvUpdateTime = null;
    target.llUpdateTime = null;
    target.tvModifyproduct = null;
    target.llProduct = null;

    // Detaching the listeners releases the anonymous classes that still reference the activity
    // through the captured constructor parameter.
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    tvModifyorderView.setOnClickListener(null);
    tvModifyorderView = null;
    tvModifyproductView.setOnClickListener(null);
    tvModifyproductView = null;
  }
}
