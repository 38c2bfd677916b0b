/*
 * Finds DoctorActivity's views in the layout, stores the search box, the list and the three tab
 * views in its fields, and routes clicks to its handlers through debouncing listeners. Four views
 * (navBack, funBtn, subFunBtn and tv_check) go to onViewClicked, which tells them apart by id. The
 * three tabs go to onTVClicked with the view cast to TextView. unbind clears the activity's fields
 * and removes every listener it set.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener that view was
   * given.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewCheck;

  private View viewSubFunBtn;

  private View viewApproved;

  private View viewApproving;

  private View viewApproveBack;

  @UiThread
  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, so a layout change shows
    // up here at bind time.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // passes the view to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
    viewSubFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
    viewApproved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a TextView before onTVClicked receives it, and
        // names the method and parameter position in the error if it is not.
        target.onTVClicked(Utils.castParam(clickedView, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approving, "method 'onTVClicked'");
    viewApproving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTVClicked(Utils.castParam(clickedView, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approveback, "method 'onTVClicked'");
    viewApproveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTVClicked(Utils.castParam(clickedView, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    // The array order is tv_approved, tv_approving, tv_approveback. DoctorActivity selects tvs[0]
    // as the default tab, so reordering these changes which tab starts selected. These are the
    // same three views bound as click sources above.
    target.tvs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds these views.
    target.etCondition = null;
    target.rc = null;
    target.tvs = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewSubFunBtn.setOnClickListener(null);
    viewSubFunBtn = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewApproved.setOnClickListener(null);
    viewApproved = null;
    viewApproving.setOnClickListener(null);
    viewApproving = null;
    viewApproveBack.setOnClickListener(null);
    viewApproveBack = null;
  }
}
