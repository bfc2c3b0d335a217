/*
 * Finds the eleven views of a shopping-cart row by id inside the row's root view, checks each is
 * of the expected type, and stores them in the holder's fields. unbind sets all of them back to
 * null. Binding throws if any view is missing or of the wrong type, and a second unbind throws
 * because the holder reference is already cleared.
 */
package com.zentazo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;

public class ShoppingCartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is the state the check at the start of
   * unbind tests.
   */
  private ShoppingCartAdapter.MyViewHolder target;

  @UiThread
  public ShoppingCartAdapter$MyViewHolder_ViewBinding(ShoppingCartAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGoodsArr = Utils.findRequiredViewAsType(source, R.id.tv_goods_arr, "field 'tvGoodsArr'", TextView.class);
    target.rlShopInfor = Utils.findRequiredViewAsType(source, R.id.rl_shop_infor, "field 'rlShopInfor'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", NetworkImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsGuige = Utils.findRequiredViewAsType(source, R.id.tv_goods_guige, "field 'tvGoodsGuige'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // The minus and plus buttons are bound as plain ImageViews, matching the holder's field types,
    // so the layout must hold image views under these ids.
    target.ibSub = Utils.findRequiredViewAsType(source, R.id.ib_sub, "field 'ibSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvGoodsArr = null;
    target.rlShopInfor = null;
    target.checkbox = null;
    target.ivIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsGuige = null;
    target.tvGoodsPrice = null;
    target.ibSub = null;
    target.tvNum = null;
    target.ibAdd = null;
  }
}
