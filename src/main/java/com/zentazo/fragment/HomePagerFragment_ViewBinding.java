/*
 * Connects HomePagerFragment to its inflated layout. The constructor finds the required label,
 * assigns it to the fragment, and routes clicks on the search bar and the scan icon to
 * onViewClicked. The two clickable views are kept so that unbind can detach their listeners and
 * clear every reference.
 */
package com.zentazo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class HomePagerFragment_ViewBinding implements Unbinder {
  private HomePagerFragment target;

  private View llSearchView;
  private View ivScanView;

  @UiThread
  public HomePagerFragment_ViewBinding(final HomePagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.tvScanMillis = Utils.findRequiredViewAsType(source, R.id.tv_scan_millis, "field 'tvScanMillis'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanMillis = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
