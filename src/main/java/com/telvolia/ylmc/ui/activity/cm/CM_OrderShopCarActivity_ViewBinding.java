/*
 * Butterknife binding for CM_OrderShopCarActivity: the constructor looks up each required view in
 * source by id and casts it into the activity's package-private fields, and unbind nulls those
 * fields again.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_OrderShopCarActivity_ViewBinding implements Unbinder {
  private CM_OrderShopCarActivity target;

  @UiThread
  public CM_OrderShopCarActivity_ViewBinding(CM_OrderShopCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout must contain all seven views.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.btOK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOK'", Button.class);
    target.shopCarName = Utils.findRequiredViewAsType(source, R.id.shopCar_name, "field 'shopCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_OrderShopCarActivity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.lvList = null;
    target.tvSum = null;
    target.btOK = null;
    target.shopCarName = null;
  }
}
