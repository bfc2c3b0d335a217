/*
 * Wires the popup's annotated fields and its two clickable views from the root view passed in.
 * Each field is looked up by id and typed, and taps on the cancel and confirm views go to
 * onViewClicked through debouncing listeners. unbind nulls the fields, removes both listeners and
 * may run only once.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

public class LevelThreePopupWindow_ViewBinding implements Unbinder {
  private LevelThreePopupWindow target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296944;

  private View view2131296955;

  @UiThread
  public LevelThreePopupWindow_ViewBinding(LevelThreePopupWindow target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.lvCounty = Utils.findRequiredViewAsType(source, R.id.lv_county, "field 'lvCounty'", ListView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llCounty = Utils.findRequiredViewAsType(source, R.id.ll_county, "field 'llCounty'", LinearLayout.class);
    target.tvSelcetName = Utils.findRequiredViewAsType(source, R.id.tv_selcet_name, "field 'tvSelcetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296944 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131296955 = view;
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
    LevelThreePopupWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProvince = null;
    target.lvCity = null;
    target.lvCounty = null;
    target.llProvince = null;
    target.llCity = null;
    target.llCounty = null;
    target.tvSelcetName = null;

    // Clearing the listeners drops their references to the popup, so the views no longer keep it
    // reachable.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
