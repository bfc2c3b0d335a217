/*
 * Connects ShopCartActivity's annotated fields to views found under a source view and sends clicks
 * on the edit text, settlement button and select-all box to the activity's onViewClicked methods.
 * The one-argument constructor uses the activity window's decor view as that source. unbind clears
 * the fields and listeners and may run only once per binding.
 */
package com.zentazo.ui.good;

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

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  private View tvEditView;
  private View btnSettlementView;
  private View cbCheckAllView;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout is
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload toggles edit mode; the others receive the view so they can
        // switch on its id.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnSettleMent' and method 'onViewClicked'");
    target.btnSettleMent = Utils.castView(view, R.id.btn_settlement, "field 'btnSettleMent'", Button.class);
    btnSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_selected, "field 'cbCheckAll' and method 'onViewClicked'");
    target.cbCheckAll = Utils.castView(view, R.id.cb_all_selected, "field 'cbCheckAll'", CheckBox.class);
    cbCheckAllView = view;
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
    ShopCartActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.tvEdit = null;
    target.btnSettleMent = null;
    target.cbCheckAll = null;
    target.rlPriceDetail = null;

    // Listeners are removed so the views no longer hold the activity through these handlers.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSettlementView.setOnClickListener(null);
    btnSettlementView = null;
    cbCheckAllView.setOnClickListener(null);
    cbCheckAllView = null;
  }
}
