/*
 * Wires BalanceActivity's views into its fields through ButterKnife and sends debounced clicks on
 * the withdraw text to onViewClicked(). unbind reverses this: it clears the fields, detaches the
 * listener and may be called only once.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

/**
 * Binds BalanceActivity's fields and routes the withdraw click to onViewClicked().
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * The clicked view is kept so unbind can remove its listener.
   */
  private View tvTixianView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Without an explicit root view, ids are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or has another type.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    tvTixianView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNameSub = Utils.findRequiredViewAsType(source, R.id.tv_name_sub, "field 'tvNameSub'", TextView.class);
    target.tvNameDongjie = Utils.findRequiredViewAsType(source, R.id.tv_name_dongjie, "field 'tvNameDongjie'", TextView.class);
    target.tvDongjieNum = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_num, "field 'tvDongjieNum'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.line111, "field 'tvLine'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvHint = null;
    target.tvTixian = null;
    target.tvNameSub = null;
    target.tvNameDongjie = null;
    target.tvDongjieNum = null;
    target.tvLine = null;
    target.tvHint1 = null;

    // The listener is detached so the view no longer holds a reference to the activity.
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
  }
}
