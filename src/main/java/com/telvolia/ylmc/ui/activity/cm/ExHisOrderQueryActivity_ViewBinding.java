/*
 * Connects an ExHisOrderQueryActivity to its inflated views. The constructor looks up each
 * required view under the given source root, stores typed references in the activity's fields and
 * attaches debouncing click listeners that forward to the activity's handlers. The four clickable
 * views are also kept in this object so that unbind can detach their listeners later. unbind may
 * run only once after the constructor; a second call throws IllegalStateException because the
 * target has already been cleared.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExHisOrderQueryActivity_ViewBinding implements Unbinder {
  private ExHisOrderQueryActivity target;

  private View beginDateView;

  private View endDateView;

  private View navBackView;

  private View searchView;

  @UiThread
  public ExHisOrderQueryActivity_ViewBinding(final ExHisOrderQueryActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error Utils raises when the view is missing or
    // has the wrong type. Both date views share one handler, which receives the clicked TextView
    // cast from the listener's View argument.
    view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onDateViewClicked'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
    beginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateViewClicked(Utils.castParam(p0, "doClick", 0, "onDateViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onDateViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateViewClicked(Utils.castParam(p0, "doClick", 0, "onDateViewClicked", 0, TextView.class));
      }
    });
    // The list gets no listener, so it is not kept for unbind.
    target.lv = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'lv'", ListView.class);
    // Back and search both pass the raw View to the same handler, so that handler has to branch on
    // the view id itself.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExHisOrderQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.lv = null;

    // Listeners are removed before the references are dropped, so a released view no longer calls
    // into the activity.
    beginDateView.setOnClickListener(null);
    beginDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
