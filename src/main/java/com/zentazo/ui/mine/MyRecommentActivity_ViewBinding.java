/*
 * Binds a MyRecommentActivity's money text view and tab layout from a view tree, and clears them
 * again on unbind. The second constructor looks up both views by id and fails if either is missing
 * or has the wrong type. unbind nulls both fields and throws if it is called a second time on the
 * same binder.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.R;

public class MyRecommentActivity_ViewBinding implements Unbinder {
  private MyRecommentActivity target;

  @UiThread
  public MyRecommentActivity_ViewBinding(MyRecommentActivity target) {
    // This constructor searches the window's decor view, so setContentView must have run before it
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommentActivity_ViewBinding(MyRecommentActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tabLayout = null;
  }
}
