/*
 * Assigns the five layout views that OffilineLoadURLActivity reads as fields, and wires funBtn and
 * navBack to its onClick. unbind undoes both and may run only once. funBtn is looked up once and
 * serves as both a field and a click source.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class OffilineLoadURLActivity_ViewBinding implements Unbinder {
  private OffilineLoadURLActivity target;

  private View viewFunBtn;

  private View viewNavBack;

  @UiThread
  public OffilineLoadURLActivity_ViewBinding(final OffilineLoadURLActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a txtTitle that is not a TextView
    // fails here rather than later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // ll_nav and bottomBar are kept as plain Views, because the activity only changes their
    // visibility.
    target.ll_nav = Utils.findRequiredView(source, R.id.ll_nav, "field 'll_nav'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar'");
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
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
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    OffilineLoadURLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, activity code that reads these fields sees null.
    target.txtTitle = null;
    target.funBtn = null;
    target.llMain = null;
    target.ll_nav = null;
    target.bottomBar = null;

    // Removing the listeners drops their references to the activity.
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
