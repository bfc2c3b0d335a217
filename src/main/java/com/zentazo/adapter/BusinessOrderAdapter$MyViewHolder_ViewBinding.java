/*
 * Wires a BusinessOrderAdapter.MyViewHolder's annotated view fields to the views of one inflated
 * order row, and later clears them. The constructor looks up each id under source and assigns the
 * result straight into the holder's package-visible fields, so it must run before the holder
 * touches any of them. unbind sets every field back to null and may be called only once per
 * binding.
 */
package com.zentazo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.R;

public class BusinessOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind is detected.
   */
  private BusinessOrderAdapter.MyViewHolder target;

  @UiThread
  public BusinessOrderAdapter$MyViewHolder_ViewBinding(BusinessOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view is not of the given
    // class, ButterKnife throws and names the field in its message, e.g. field 'tvOrderNum'.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // viewBottom is a plain View, so there is no type to check and findRequiredView only checks
    // that the view exists.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so any later unbind on this object fails the null check
    // above.
    this.target = null;

    target.tvOrderNum = null;
    target.tvStatus = null;
    target.rlHeadLayout = null;
    target.listView = null;
    target.tvTotalNum = null;
    target.tvRmb = null;
    target.tvTotalPrice = null;
    target.llBottomLayout = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.llBottom = null;
    target.viewBottom = null;
  }
}
