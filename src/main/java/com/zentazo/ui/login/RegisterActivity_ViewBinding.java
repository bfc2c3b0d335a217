/*
 * Connects RegisterActivity to its layout. The constructor looks up the form fields, the agreement
 * row, the code button and the commit view, and stores each in the activity except the commit
 * view. Clicks on the last three go to onViewClicked(View), which must branch on the view id.
 * unbind() undoes all of this and throws if called again.
 */
package com.zentazo.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

/**
 * Binds RegisterActivity's fields and routes the code, commit and agreement clicks to
 * onViewClicked(View).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here means the binding is spent.
   */
  private RegisterActivity target;

  /**
   * Clickable views kept only for unbinding; btnRegisterGetYzmView is the same view as the
   * activity's btnGetYzm.
   */
  private View btnRegisterGetYzmView;
  private View tvCommitView;
  private View llAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up views under the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the layout lacks the id or the view is
    // not an EditText.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
    target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
    // checkBox1 gets no listener here; only the ll_agreement row is clickable.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ: btn_register_get_yzm is stored as btnGetYzm and typed as a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_register_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_register_get_yzm, "field 'btnGetYzm'", TextView.class);
    btnRegisterGetYzmView = view;
    // Debounced: a second tap that arrives before the main thread has moved on is dropped, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Listener only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    // Checked and cleared first, so a second call throws before touching any field.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterPassword = null;
    target.etRepeatPassword = null;
    target.etRegisterYzm = null;
    target.checkBox1 = null;
    target.llAgreement = null;
    target.btnGetYzm = null;
    target.tvTitle = null;
    target.etIdNum = null;
    target.etName = null;

    // The listeners hold target, so removing them ends the views' reference to the activity.
    btnRegisterGetYzmView.setOnClickListener(null);
    btnRegisterGetYzmView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
