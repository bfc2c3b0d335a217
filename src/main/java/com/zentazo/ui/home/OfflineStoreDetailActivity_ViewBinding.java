/*
 * Connects OfflineStoreDetailActivity to its layout. The constructor finds each view by id and
 * assigns it to the activity, and three views get click listeners that all call
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and clears the target
 * reference. It may run only once, because a second call finds target null and throws.
 */
package com.zentazo.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Binds OfflineStoreDetailActivity's fields and the clicks of its @OnClick ids (pinned in
 * values/public.xml). Id 2131296936 has no name in the code and no case in the switch, so it is
 * left unbound.
 */
public class OfflineStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  private OfflineStoreDetailActivity target;

  /**
   * Held so unbind() can detach their listeners; tvCommitView is not a field of the activity.
   */
  private View tvBusinessZzView;
  private View tvScanView;
  private View tvCommitView;

  @UiThread
  public OfflineStoreDetailActivity_ViewBinding(OfflineStoreDetailActivity target) {
    // Searches the decor view, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineStoreDetailActivity_ViewBinding(final OfflineStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the field name in the message, when
    // the id is absent or the view has another type.
    target.networkImageview = Utils.findRequiredViewAsType(source, R.id.networkImageview, "field 'networkImageview'", NetworkImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_zz, "field 'tvBusinessZz' and method 'onViewClicked'");
    target.tvBusinessZz = Utils.castView(view, R.id.tv_business_zz, "field 'tvBusinessZz'", TextView.class);
    tvBusinessZzView = view;
    // The debouncing listener ignores a click that arrives before the previous one's main-thread
    // post has run, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the activity keeps no field for tv_commit.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    // Read into a local and then cleared, so a second unbind() fails fast.
    OfflineStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkImageview = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvDistance = null;
    target.tvContent = null;
    target.tvBusinessZz = null;
    target.tvScan = null;

    // Each listener captures target, so removing them ends the views' hold on the activity.
    tvBusinessZzView.setOnClickListener(null);
    tvBusinessZzView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
