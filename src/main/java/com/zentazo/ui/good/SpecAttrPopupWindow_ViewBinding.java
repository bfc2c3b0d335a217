/*
 * Connects the popup's annotated fields to views in its inflated layout and routes clicks on the
 * delete and commit views to onViewClicked. unbind undoes this once. The constructor runs when the
 * popup binds its content view, so every field is set before initView reads them.
 */
package com.zentazo.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;

public class SpecAttrPopupWindow_ViewBinding implements Unbinder {
  private SpecAttrPopupWindow target;

  private View ivDelView;

  private View tvCommitView;

  @UiThread
  public SpecAttrPopupWindow_ViewBinding(final SpecAttrPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change fails at bind time instead of later.
    target.networkImageview = Utils.findRequiredViewAsType(source, R.id.networkImageview, "field 'networkImageview'", NetworkImageView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'mRv'", RecyclerView.class);
    target.ibSub = Utils.findRequiredViewAsType(source, R.id.ib_sub, "field 'ibSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // The raw view is kept so unbind can detach its listener.
    ivDelView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap does not commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAttrPopupWindow target = this.target;
    // A second unbind throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkImageview = null;
    target.tvRmb = null;
    target.tvPrice = null;
    target.tvKucun = null;
    target.tvSpecName = null;
    target.mRv = null;
    target.ibSub = null;
    target.tvNum = null;
    target.ibAdd = null;
    target.ivDel = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from calling back into a popup whose fields are now
    // null.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
