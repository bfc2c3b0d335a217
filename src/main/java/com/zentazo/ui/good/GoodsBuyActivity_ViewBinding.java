/*
 * Connects GoodsBuyActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's field. Five views get click listeners that all call the activity's single
 * onViewClicked(View), which must tell them apart by id. unbind() reverses this: it drops the
 * activity reference, nulls every bound field and removes the five listeners. It works only once;
 * a second call throws.
 */
package com.zentazo.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

/**
 * Binds GoodsBuyActivity's fields and routes its five clickable views to onViewClicked(View).
 */
public class GoodsBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here marks the binding as released.
   */
  private GoodsBuyActivity target;

  /**
   * These are the five views that got listeners, kept only so unbind() can remove them. The commit
   * button has no field in the activity, so btnCommitView is the only reference to it.
   */
  private View btnCommitView;
  private View llZfbView;
  private View llWxView;
  private View rlAddressView;
  private View llEmptyAddressView;

  @UiThread
  public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // setContentView, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in the message,
    // when the layout lacks the id. castView throws the same way when the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // posted past the first one, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_empty_address, "field 'llEmptyAddress' and method 'onViewClicked'");
    target.llEmptyAddress = Utils.castView(view, R.id.ll_empty_address, "field 'llEmptyAddress'", RelativeLayout.class);
    llEmptyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain fields, looked up and typed in one call, with no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlVoucher = Utils.findRequiredViewAsType(source, R.id.rl_voucher, "field 'rlVoucher'", LinearLayout.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llzfb' and method 'onViewClicked'");
    target.llzfb = Utils.castView(view, R.id.ll_zfb, "field 'llzfb'", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llwx' and method 'onViewClicked'");
    target.llwx = Utils.castView(view, R.id.ll_wx, "field 'llwx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", RelativeLayout.class);
    target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao_pay_rb, "field 'cbZhifubao'", CheckBox.class);
    target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.weixin_pay_rb, "field 'cbWeixin'", CheckBox.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.balance_pay_rb, "field 'cbBalance'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvZuheHint = Utils.findRequiredViewAsType(source, R.id.tv_zuhe_hint, "field 'tvZuheHint'", TextView.class);
    target.tvTotalPriceXiao = Utils.findRequiredViewAsType(source, R.id.tv_total_price_xiao, "field 'tvTotalPriceXiao'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Listener only: the commit button is not stored in the activity, just in btnCommitView.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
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
    // Copied to a local before this.target is cleared, so the fields can still be nulled through
    // it.
    GoodsBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.rlAddress = null;
    target.llEmptyAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlVoucher = null;
    target.tvVoucher = null;
    target.tvExpressPrice = null;
    target.llzfb = null;
    target.llwx = null;
    target.llBalance = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.cbBalance = null;
    target.recyclerView = null;
    target.tvZuheHint = null;
    target.tvTotalPriceXiao = null;
    target.tvTotalPrice = null;
    target.tvBalance = null;

    // Each anonymous listener captures the final target, so removing them drops those references
    // to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llEmptyAddressView.setOnClickListener(null);
    llEmptyAddressView = null;
  }
}
