/*
 * Binds eight clickable views of MoreActivity's layout to its onClick method, and removes those
 * bindings later. The constructor looks up each id in source, keeps the view in a field, and sets
 * a listener that forwards the click to target.onClick. unbind clears the target and every
 * listener, and it may be called only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as the sign that bindings are still
   * live.
   */
  private MoreActivity target;

  /**
   * Each view field holds a bound view only so that unbind can remove its listener.
   */
  private View viewNavBack;

  private View viewChangePwd;

  private View viewClientGps;

  private View viewFeedBack;

  private View viewClearCache;

  private View viewGestureLock;

  private View viewLogOut;

  private View viewQuestion;

  /**
   * Must run on the UI thread; source is the root view searched for the ids. The activity's
   * onClick switch must cover the same ids, or those clicks do nothing.
   */
  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_changePWD, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clientGPS, "method 'onClick'");
    viewClientGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_feedBack, "method 'onClick'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clearCache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gestureLock, "method 'onClick'");
    viewGestureLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_LogOut, "method 'onClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Question, "method 'onClick'");
    viewQuestion = view;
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
    // A second call throws IllegalStateException rather than touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field releases the view.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewClientGps.setOnClickListener(null);
    viewClientGps = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewGestureLock.setOnClickListener(null);
    viewGestureLock = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
