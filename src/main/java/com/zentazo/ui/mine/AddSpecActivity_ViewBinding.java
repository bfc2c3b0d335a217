/*
 * Binds an AddSpecActivity to its window by finding the add button (tv_add) and forwarding its
 * taps to onViewClicked. unbind detaches that listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class AddSpecActivity_ViewBinding implements Unbinder {
  private AddSpecActivity target;

  private View view2131296934;

  @UiThread
  public AddSpecActivity_ViewBinding(AddSpecActivity target) {
    // The decor view is the search root, so the button is found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecActivity_ViewBinding(final AddSpecActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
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
    AddSpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
