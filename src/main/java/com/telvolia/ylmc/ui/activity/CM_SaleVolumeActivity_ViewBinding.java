/*
 * Wires CM_SaleVolumeActivity to its layout. It fills funBtn, bt_loadmore and salesList, and
 * routes clicks on funBtn, bt_loadmore and navBack to target.onClick through
 * DebouncingOnClickListener. unbind clears the fields and listeners, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_SaleVolumeActivity_ViewBinding implements Unbinder {
  private CM_SaleVolumeActivity target;

  private View funBtnView;

  private View loadMoreView;

  private View navBackView;

  @UiThread
  public CM_SaleVolumeActivity_ViewBinding(final CM_SaleVolumeActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both a field and a click source, so it is looked up once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_loadmore, "field 'bt_loadmore' and method 'onClick'");
    target.bt_loadmore = Utils.castView(view, R.id.bt_loadmore, "field 'bt_loadmore'", Button.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is only stored. Its item clicks are set by the activity itself in initListClick.
    target.salesList = Utils.findRequiredViewAsType(source, R.id.sales_list, "field 'salesList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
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
    CM_SaleVolumeActivity target = this.target;
    // target is null after a first unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funBtn = null;
    target.bt_loadmore = null;
    target.salesList = null;

    // Removing each listener drops its reference to the activity.
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
