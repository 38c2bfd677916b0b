/*
 * Fills Inventory_SearchActivity's navBack, txtTitle, funBtn and lvList fields from the source
 * view. Clicks on navBack pass through a debouncing listener to the activity's no-argument
 * onViewClicked. unbind clears those fields and the listener, and it may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class Inventory_SearchActivity_ViewBinding implements Unbinder {
  private Inventory_SearchActivity target;

  private View navBackView;

  @UiThread
  public Inventory_SearchActivity_ViewBinding(final Inventory_SearchActivity target, View source) {
    this.target = target;

    View view;
    // The same view goes into the activity field and into navBackView, so unbind can later remove
    // exactly the listener set here.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These three views are only read by the activity, so they are bound without listeners and are
    // not kept here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Inventory_SearchActivity target = this.target;
    // A null target means unbind already ran; failing here keeps a second call from touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.lvList = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
