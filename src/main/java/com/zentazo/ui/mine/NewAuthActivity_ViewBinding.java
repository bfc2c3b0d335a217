/*
 * Wires NewAuthActivity's ID-number and name EditTexts and its commit TextView from a view tree.
 * Clicks on the commit view go to onViewClicked through a debouncing listener. The commit view is
 * also kept in tvCommitView, so unbind can detach that listener after nulling the activity's
 * fields. unbind throws if it runs twice.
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

public class NewAuthActivity_ViewBinding implements Unbinder {
  private NewAuthActivity target;

  private View tvCommitView;

  @UiThread
  public NewAuthActivity_ViewBinding(NewAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAuthActivity_ViewBinding(final NewAuthActivity target, View source) {
    this.target = target;

    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    // The commit view is found once as a plain View and then cast. The same instance fills
    // tvCommit and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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
    NewAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdNum = null;
    target.etName = null;
    target.tvCommit = null;

    // Clearing the listener removes the path from the view back to the activity through
    // target.onViewClicked.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
