/*
 * Binds the group-name label and the nested option list of a product spec-group row to the
 * holder's fields, and clears both on unbind. A view missing from the row makes binding throw.
 */
package com.zentazo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.R;

public class ProductRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductRvAdapter.MyViewHolder target;

  @UiThread
  public ProductRvAdapter$MyViewHolder_ViewBinding(ProductRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attr_group, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.tvGroupName = null;
    target.recyclerView = null;
  }
}
