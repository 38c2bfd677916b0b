/*
 * Connects six views of OrganizationManageActivity's layout to its onViewClicked method, and
 * removes those connections in unbind. No view is stored on the activity itself. Each lookup
 * throws if its id is missing from source, and each listener debounces fast repeated taps before
 * forwarding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class OrganizationManageActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the live-bindings check in unbind; null once unbound.
   */
  private OrganizationManageActivity target;

  /**
   * The view fields are held only so that unbind can clear their listeners.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewOrgOrg;

  private View viewOrgDc;

  private View viewOrgOrgSubmit;

  private View viewOrgDcSubmit;

  /**
   * Run on the UI thread after the layout is inflated. The ids here must match the cases in
   * onViewClicked, or their clicks do nothing.
   */
  @UiThread
  public OrganizationManageActivity_ViewBinding(final OrganizationManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each id follows the same pattern: look it up, remember the view, attach a listener that
    // forwards the click.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Debouncing keeps a fast double tap on the refresh button from starting the three presenter
    // calls twice.
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_Org, "method 'onViewClicked'");
    viewOrgOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_DC, "method 'onViewClicked'");
    viewOrgDc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_OrgSubmit, "method 'onViewClicked'");
    viewOrgOrgSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_DCSubmit, "method 'onViewClicked'");
    viewOrgDcSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener and field lets the activity and its views be released.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewOrgOrg.setOnClickListener(null);
    viewOrgOrg = null;
    viewOrgDc.setOnClickListener(null);
    viewOrgDc = null;
    viewOrgOrgSubmit.setOnClickListener(null);
    viewOrgOrgSubmit = null;
    viewOrgDcSubmit.setOnClickListener(null);
    viewOrgDcSubmit = null;
  }
}
