/*
 * Connects TixianActivity's annotated fields to views: the constructor looks up each required view
 * by id, casts it, stores it in the target and wires the confirm view's click to onViewClicked().
 * unbind() reverses this and may run only once.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  private View tvComfirm;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than later.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etTixianMoney = Utils.findRequiredViewAsType(source, R.id.et_tixian_money, "field 'etTixianMoney'", EditText.class);
    target.etZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'etZfbAccount'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.weixin_pay_rb, "field 'cbWeixin'", CheckBox.class);
    target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao_pay_rb, "field 'cbZhifubao'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    tvComfirm = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one's reset
    // runs, so quick repeated taps call onViewClicked once.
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
    TixianActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.etTixianMoney = null;
    target.etZfbAccount = null;
    target.tvHint = null;
    target.cbWeixin = null;
    target.cbZhifubao = null;

    // Removing the listener drops its reference back to the activity.
    tvComfirm.setOnClickListener(null);
    tvComfirm = null;
  }
}
