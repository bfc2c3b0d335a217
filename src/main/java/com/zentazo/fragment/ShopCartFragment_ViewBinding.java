/*
 * Connects ShopCartFragment's annotated fields to views found by id in the inflated layout, and
 * installs click listeners that call its onViewClicked handlers. The constructor runs when the
 * fragment binds; unbind reverses all of this, and a second call to unbind throws.
 */
package com.zentazo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the bindings as released.
   */
  private ShopCartFragment target;

  /**
   * These views are kept so that unbind can remove the listeners set on them.
   */
  private View tvEditView;
  private View btnSettlementView;
  private View cbAllSelectedView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the layout.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnSettleMent' and method 'onViewClicked'");
    target.btnSettleMent = Utils.castView(view, R.id.btn_settlement, "field 'btnSettleMent'", Button.class);
    btnSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Settlement and select-all both call the View overload, which switches on the id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_selected, "field 'cbCheckAll' and method 'onViewClicked'");
    target.cbCheckAll = Utils.castView(view, R.id.cb_all_selected, "field 'cbCheckAll'", CheckBox.class);
    cbAllSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPriceDetail = Utils.findRequiredViewAsType(source, R.id.rl_price_detail, "field 'rlPriceDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.tvEdit = null;
    target.btnSettleMent = null;
    target.cbCheckAll = null;
    target.rlPriceDetail = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSettlementView.setOnClickListener(null);
    btnSettlementView = null;
    cbAllSelectedView.setOnClickListener(null);
    cbAllSelectedView = null;
  }
}
