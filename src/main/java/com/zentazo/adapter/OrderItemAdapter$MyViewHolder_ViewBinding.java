/*
 * Looks up the five views of an order-item row by id inside the row's root view and stores them in
 * the holder's fields, then sets them back to null on unbind. A view that is missing or of the
 * wrong type makes the lookup throw, and unbind may run only once per binding.
 */
package com.zentazo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;

public class OrderItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderItemAdapter.MyViewHolder target;

  @UiThread
  public OrderItemAdapter$MyViewHolder_ViewBinding(OrderItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is given the field name so that its error message names the field that could not
    // be bound.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", NetworkImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvGuige = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
