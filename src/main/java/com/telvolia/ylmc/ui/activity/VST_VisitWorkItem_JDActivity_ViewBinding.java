/*
 * Wires the visit step activity to its layout: it finds the map view, photo button and photo list
 * by id, stores them in the activity's fields, and routes clicks on the photo, back and save
 * buttons to the activity's onClick. unbind reverses all of this and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylnmc.R;

public class VST_VisitWorkItem_JDActivity_ViewBinding implements Unbinder {
  private VST_VisitWorkItem_JDActivity target;

  private View takePhotoView;

  private View navBackView;

  private View saveView;

  @UiThread
  public VST_VisitWorkItem_JDActivity_ViewBinding(final VST_VisitWorkItem_JDActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing or the view has the
    // wrong type.
    target.locationView = Utils.findRequiredViewAsType(source, R.id.V_location, "field 'locationView'", LocationView.class);
    view = Utils.findRequiredView(source, R.id.ibt_takephoto, "field 'ibtTakephoto' and method 'onClick'");
    target.ibtTakephoto = Utils.castView(view, R.id.ibt_takephoto, "field 'ibtTakephoto'", ImageButton.class);
    takePhotoView = view;
    // Debounced listeners forward to onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // The back and save buttons only get listeners; the activity keeps no fields for them.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VST_VisitWorkItem_JDActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationView = null;
    target.ibtTakephoto = null;
    target.rc = null;

    // Listeners are removed so the released views no longer point back at the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
