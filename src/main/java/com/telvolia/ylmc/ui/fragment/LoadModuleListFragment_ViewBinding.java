/*
 * Binds gv_menu from the fragment's view on construction and clears it on unbind; a second unbind
 * throws.
 */
package com.telvolia.ylmc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class LoadModuleListFragment_ViewBinding implements Unbinder {
  private LoadModuleListFragment target;

  @UiThread
  public LoadModuleListFragment_ViewBinding(LoadModuleListFragment target, View source) {
    this.target = target;

    // Throws if R.id.gv_menu is missing from the view or is not a GridView.
    target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadModuleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so any later unbind hits the exception above.
    this.target = null;

    target.gv_menu = null;
  }
}
