/*
 * Looks up OrderBuyActivity's tab layout by id from a view tree, failing if it is missing or not a
 * TabLayout. unbind nulls it and throws if called a second time.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.R;

public class OrderBuyActivity_ViewBinding implements Unbinder {
  private OrderBuyActivity target;

  @UiThread
  public OrderBuyActivity_ViewBinding(OrderBuyActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBuyActivity_ViewBinding(OrderBuyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
