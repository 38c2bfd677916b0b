/*
 * Binds llMain from R.id.ll_main on construction and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.telvolia.ylmc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class LoadURLFragment_ViewBinding implements Unbinder {
  private LoadURLFragment target;

  @UiThread
  public LoadURLFragment_ViewBinding(LoadURLFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.ll_main or it is not a LinearLayout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadURLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.llMain = null;
  }
}
