/*
 * Binds an AddSpecGoodsActivity to its window. The add button (tv_add) is found, and its taps go
 * to onViewClicked, which opens the new-product dialog. unbind removes that listener and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class AddSpecGoodsActivity_ViewBinding implements Unbinder {
  private AddSpecGoodsActivity target;

  private View view2131296934;

  @UiThread
  public AddSpecGoodsActivity_ViewBinding(AddSpecGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecGoodsActivity_ViewBinding(final AddSpecGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener from the same button it was set on.
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSpecGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
