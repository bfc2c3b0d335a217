/*
 * Connects an AddCommentActivity to its layout. The constructor finds the goods image, rating bar,
 * text input and image list by id and stores them in the activity's fields. It also sends taps on
 * the commit button to onViewClicked. unbind clears those fields and the button's listener, and
 * the target is nulled so a second call throws IllegalStateException.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  /**
   * Holds the commit button so that unbind can remove the listener from that same view.
   */
  private View view2131296954;

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", NetworkImageView.class);
    target.commentGoodRatingbar = Utils.findRequiredViewAsType(source, R.id.comment_good_ratingbar, "field 'commentGoodRatingbar'", RatingBar.class);
    target.inputContentEtv = Utils.findRequiredViewAsType(source, R.id.input_content_etv, "field 'inputContentEtv'", EditText.class);
    // The RecyclerView with id recyclerView is what fills detailImageGridview, despite the
    // different names.
    target.detailImageGridview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'detailImageGridview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296954 = view;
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
    AddCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.commentGoodRatingbar = null;
    target.inputContentEtv = null;
    target.detailImageGridview = null;

    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
