/*
 * Butter Knife binding that fills the four view fields of ConfigScheduleAdapter's row holder from
 * a row view and sets them back to null on unbind.
 */
package com.telvolia.ylmc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylnmc.R;

public class ConfigScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ConfigScheduleAdapter.MyViewHolder target;

  @UiThread
  public ConfigScheduleAdapter$MyViewHolder_ViewBinding(ConfigScheduleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes
    // findRequiredViewAsType throw, naming the quoted field.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", CircleView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigScheduleAdapter.MyViewHolder target = this.target;
    // unbind works once, because target is nulled before the fields are cleared and a second call
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.llLayout = null;
  }
}
