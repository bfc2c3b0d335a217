/*
 * Connects a BalanceAdapter.MyViewHolder to its memo, time and money text views by id. unbind
 * clears those fields once and throws IllegalStateException on a second call.
 */
package com.zentazo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.R;

public class BalanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BalanceAdapter.MyViewHolder target;

  @UiThread
  public BalanceAdapter$MyViewHolder_ViewBinding(BalanceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceAdapter.MyViewHolder target = this.target;
    // Because target is nulled before the fields, a repeat unbind fails here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemo = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
