/*
 * Binds ClientLocationActivity's back button to its onClick through a debouncing listener, and
 * removes that listener in unbind.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ClientLocationActivity_ViewBinding implements Unbinder {
  private ClientLocationActivity target;

  private View viewNavBack;

  @UiThread
  public ClientLocationActivity_ViewBinding(final ClientLocationActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientLocationActivity target = this.target;
    // A second unbind fails here, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
