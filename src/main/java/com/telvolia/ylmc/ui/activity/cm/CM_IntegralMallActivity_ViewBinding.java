/*
 * Connects CM_IntegralMallActivity to the same four view ids. The constructor finds the back
 * button, title, cart button and list in the source view, checks their types and stores them in
 * the activity's fields. unbind clears them.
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

public class CM_IntegralMallActivity_ViewBinding implements Unbinder {
  private CM_IntegralMallActivity target;

  @UiThread
  public CM_IntegralMallActivity_ViewBinding(CM_IntegralMallActivity target, View source) {
    this.target = target;

    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.shopCardBtn = Utils.findRequiredViewAsType(source, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_IntegralMallActivity target = this.target;
    // Throws on a repeated unbind, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.shopCardBtn = null;
    target.lvList = null;
  }
}
