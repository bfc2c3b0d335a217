/*
 * Attaches the tab bar and name field to OfflineBusinessActivity and routes clicks on the back
 * icon to its onViewClicked; unbind undoes all three.
 */
package com.zentazo.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class OfflineBusinessActivity_ViewBinding implements Unbinder {
  private OfflineBusinessActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View view2131296507;

  @UiThread
  public OfflineBusinessActivity_ViewBinding(OfflineBusinessActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineBusinessActivity_ViewBinding(final OfflineBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296507 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it calls
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBusinessActivity target = this.target;
    // Clearing target first makes any second unbind throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.etName = null;

    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
