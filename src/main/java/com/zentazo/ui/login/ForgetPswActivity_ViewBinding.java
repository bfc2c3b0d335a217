/*
 * Connects ForgetPswActivity's annotated fields to the views with matching ids under a root view,
 * and sends clicks on the submit and get-code views to its onViewClicked. The one-argument
 * constructor uses the activity's window as the root. unbind undoes the work: it nulls the fields,
 * removes both click listeners and marks itself cleared, so a second call throws.
 */
package com.zentazo.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses its null state to detect a second call.
   */
  private ForgetPswActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit view.
   */
  private View commitClickView;

  private View getYzmClickView;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type, and the
    // message includes the given field description.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    // ButterKnife's debouncing listener drops clicks that come before the previous one is reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_register_get_yzm, "field 'btnGetYzm'", TextView.class);
    getYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterPassword = null;
    target.etRepeatPassword = null;
    target.tvCommit = null;
    target.btnGetYzm = null;
    target.etRegisterYzm = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    getYzmClickView.setOnClickListener(null);
    getYzmClickView = null;
  }
}
