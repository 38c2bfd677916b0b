/*
 * Binds the four views of CM_OrderProductActivity by id in its constructor and sets them back to
 * null in unbind.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_OrderProductActivity_ViewBinding implements Unbinder {
  private CM_OrderProductActivity target;

  @UiThread
  public CM_OrderProductActivity_ViewBinding(CM_OrderProductActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is missing or has another
    // type.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.shopCardBtn = Utils.findRequiredViewAsType(source, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_OrderProductActivity target = this.target;
    // A second unbind throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.shopCardBtn = null;
    target.lvList = null;
  }
}
