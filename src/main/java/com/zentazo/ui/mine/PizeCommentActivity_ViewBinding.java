/*
 * Binds the comment screen: it looks up the text input and the image grid by id into the
 * activity's fields and wires the commit button to onViewClicked. On unbind it nulls those fields
 * and removes the button's listener. Unbind may run only once; a second call throws.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class PizeCommentActivity_ViewBinding implements Unbinder {
  private PizeCommentActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvCommit;

  @UiThread
  public PizeCommentActivity_ViewBinding(PizeCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PizeCommentActivity_ViewBinding(final PizeCommentActivity target, View source) {
    this.target = target;

    View view;
    target.inputContentEtv = Utils.findRequiredViewAsType(source, R.id.input_content_etv, "field 'inputContentEtv'", EditText.class);
    target.detailImageGridview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'detailImageGridview'", RecyclerView.class);
    // Required lookup: a missing id throws, and the error names the method 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PizeCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContentEtv = null;
    target.detailImageGridview = null;

    // Removing the listener releases its reference to the activity.
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
