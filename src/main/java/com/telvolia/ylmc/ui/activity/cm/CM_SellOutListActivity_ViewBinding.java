/*
 * Binds the sell-out list screen's views to the activity's fields. Clicks on navBack, ll_start,
 * searchBtn and ll_end go through debouncing listeners to the activity's onViewClicked. The date
 * buttons, title, function button and list are bound as plain fields, and the date pickers open
 * from clicks on ll_start and ll_end. Clickable views are also kept here so unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_SellOutListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value means the binding was already released.
   */
  private CM_SellOutListActivity target;

  /**
   * Kept only so unbind can detach its listener, like the other three view fields.
   */
  private View viewNavBack;

  private View viewLlStart;

  private View viewSearchBtn;

  private View viewLlEnd;

  @UiThread
  public CM_SellOutListActivity_ViewBinding(final CM_SellOutListActivity target, View source) {
    // Every lookup is required, so a missing id or a view of another class fails here with the
    // given description.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // Each click listener forwards to the single onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.startDataBtn = Utils.findRequiredViewAsType(source, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.endDataBtn = Utils.findRequiredViewAsType(source, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    viewLlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The item-click listener for this list is set by the activity itself, not here.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  /**
   * Nulls the activity's view fields, then removes the listeners through the held views. Calling
   * it twice throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CM_SellOutListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.startDataBtn = null;
    target.llStart = null;
    target.searchBtn = null;
    target.endDataBtn = null;
    target.llEnd = null;
    target.lvList = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewLlEnd.setOnClickListener(null);
    viewLlEnd = null;
  }
}
