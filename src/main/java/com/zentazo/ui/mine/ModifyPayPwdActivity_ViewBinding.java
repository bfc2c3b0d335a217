/*
 * Wires the password screen's annotated fields and two clickable views, looking each up in the
 * root view by id. The code button is both a field and a click target; it and the commit view send
 * taps to onViewClicked through debouncing listeners. unbind nulls the fields and removes both
 * listeners, and may run once.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;
import com.zentazo.widget.PayPwdEditText;

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  private View view2131296337;

  private View view2131296954;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    // With no root given, the activity's decor view is searched, which holds its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ppePwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppePwd'", PayPwdEditText.class);
    target.ppePwd2 = Utils.findRequiredViewAsType(source, R.id.ppe_pwd2, "field 'ppePwd2'", PayPwdEditText.class);
    // The code button is found once and then cast, so one lookup serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.btn_register_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_register_get_yzm, "field 'btnGetYzm'", TextView.class);
    view2131296337 = view;
    // Repeated quick taps are collapsed by the debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296954 = view;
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
    ModifyPayPwdActivity target = this.target;
    // Calling unbind again after a clear throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.ppePwd = null;
    target.ppePwd2 = null;
    target.btnGetYzm = null;

    // Both listeners are removed so these views stop referencing the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
