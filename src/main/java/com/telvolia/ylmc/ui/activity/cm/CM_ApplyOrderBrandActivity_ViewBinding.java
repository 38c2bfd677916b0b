/*
 * Binds navBack, txtTitle, shopCardBtn and lvList to fields of CM_ApplyOrderBrandActivity, and
 * sends debounced clicks on navBack and shopCardBtn to its onViewClicked. unbind nulls the four
 * fields and detaches the two listeners. A second unbind throws, because target is already null by
 * then.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_ApplyOrderBrandActivity_ViewBinding implements Unbinder {
  private CM_ApplyOrderBrandActivity target;

  /**
   * Kept only so unbind can detach the listeners the constructor attached.
   */
  private View viewNavBack;

  private View viewShopCardBtn;

  @UiThread
  public CM_ApplyOrderBrandActivity_ViewBinding(CM_ApplyOrderBrandActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txtTitle and lvList are fields only, with no listener, so unbind just nulls them.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onViewClicked'");
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    viewShopCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, so only the first call gets past the null check.
    CM_ApplyOrderBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.shopCardBtn = null;
    target.lvList = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewShopCardBtn.setOnClickListener(null);
    viewShopCardBtn = null;
  }
}
