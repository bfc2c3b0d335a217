/*
 * Connects BusinessJoinActivity's form views to its fields through ButterKnife and sends clicks
 * from every picture slot, delete control, picker and the join button to the one
 * onViewClicked(View). The clicked view is passed along, so the activity must tell the controls
 * apart by id. Each clickable view is also kept in a private member here, which lets unbind detach
 * its listener after the activity's fields have been nulled. The constructor must run after the
 * layout has been set, and unbind may run only once.
 */
package com.zentazo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;

/**
 * Binds BusinessJoinActivity's fields and routes every picker and delete control to
 * onViewClicked(View).
 */
public class BusinessJoinActivity_ViewBinding implements Unbinder {
  private BusinessJoinActivity target;

  /**
   * Views holding this binding's click listeners, one per bound click. Two of them, the join
   * button and the store-image delete, have no matching activity field.
   */
  private View tvBusinessTypeView;
  private View ivCardZhengView;
  private View ivCardFanView;
  private View ivCardShouchiView;
  private View ivZhizhaoView;
  private View ivBusinessJionXieyiView;
  private View ivWeituoXieyiView;
  private View ivQitaView;
  private View tvJoinView;
  private View ivDelCardZhengView;
  private View llDelCardFanView;
  private View llDelShouchiView;
  private View llDelZhizhaoView;
  private View llDelXieyiView;
  private View llDelWeituoXieyiView;
  private View llDelQitaView;
  private View tvOfflineBusinessCategoryView;
  private View ivStoreImageView;
  private View llDelStoreImageView;

  /**
   * With no explicit root, lookups start at the activity window's decor view, which holds the
   * whole content layout.
   */
  @UiThread
  public BusinessJoinActivity_ViewBinding(BusinessJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up with a required lookup, so a layout missing any of these views fails
   * here with the quoted field or method description, not later inside the activity.
   */
  @UiThread
  public BusinessJoinActivity_ViewBinding(final BusinessJoinActivity target, View source) {
    this.target = target;

    // view is reused for each clickable control, and each value is copied into its own member
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_business_type, "field 'tvBusinessType' and method 'onViewClicked'");
    // castView checks the found view against the field's type and fails with the quoted
    // description on a mismatch.
    target.tvBusinessType = Utils.castView(view, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    tvBusinessTypeView = view;
    // The debouncing listener drops repeated rapid clicks. The clicked view p0 is forwarded so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text inputs are bound as fields only, with no listener.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_zheng, "field 'ivCardZheng' and method 'onViewClicked'");
    target.ivCardZheng = Utils.castView(view, R.id.iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
    ivCardZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For the card front, the delete click is taken by the ImageView iv_del_card_zheng. Its
    // LinearLayout ll_del_card_zheng below is bound with no listener, whereas for the other
    // picture slots the ll_del_* layout itself takes the click.
    view = Utils.findRequiredView(source, R.id.iv_del_card_zheng, "field 'ivDelCardZheng' and method 'onViewClicked'");
    target.ivDelCardZheng = Utils.castView(view, R.id.iv_del_card_zheng, "field 'ivDelCardZheng'", ImageView.class);
    ivDelCardZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelCardZheng = Utils.findRequiredViewAsType(source, R.id.ll_del_card_zheng, "field 'llDelCardZheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_card_fan, "field 'ivCardFan' and method 'onViewClicked'");
    target.ivCardFan = Utils.castView(view, R.id.iv_card_fan, "field 'ivCardFan'", ImageView.class);
    ivCardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card-back delete layout is both a field and a click source, so the activity receives
    // this view's id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_del_card_fan, "field 'llDelCardFan' and method 'onViewClicked'");
    target.llDelCardFan = Utils.castView(view, R.id.ll_del_card_fan, "field 'llDelCardFan'", LinearLayout.class);
    llDelCardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_shouchi, "field 'ivCardShouchi' and method 'onViewClicked'");
    target.ivCardShouchi = Utils.castView(view, R.id.iv_card_shouchi, "field 'ivCardShouchi'", ImageView.class);
    ivCardShouchiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_shouchi, "field 'llDelShouchi' and method 'onViewClicked'");
    target.llDelShouchi = Utils.castView(view, R.id.ll_del_shouchi, "field 'llDelShouchi'", LinearLayout.class);
    llDelShouchiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other-material picture and its delete layout are wired the same way as the card
    // pictures: the image opens a pick and the layout deletes.
    view = Utils.findRequiredView(source, R.id.iv_qita, "field 'ivQita' and method 'onViewClicked'");
    target.ivQita = Utils.castView(view, R.id.iv_qita, "field 'ivQita'", ImageView.class);
    ivQitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_qita, "field 'llDelQita' and method 'onViewClicked'");
    target.llDelQita = Utils.castView(view, R.id.ll_del_qita, "field 'llDelQita'", LinearLayout.class);
    llDelQitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offline-category row and the divider view at 402 are bound as fields only, while the
    // category text inside the row is the clickable part.
    target.rlOfflineBusinessCategory = Utils.findRequiredViewAsType(source, R.id.rl_offline_business_category, "field 'rlOfflineBusinessCategory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_offline_business_category, "field 'tvOfflineBusinessCategory' and method 'onViewClicked'");
    target.tvOfflineBusinessCategory = Utils.castView(view, R.id.tv_offline_business_category, "field 'tvOfflineBusinessCategory'", TextView.class);
    tvOfflineBusinessCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewOfflineBussinessCatetory = Utils.findRequiredViewAsType(source, R.id.view_offline_bussiness_catetory, "field 'viewOfflineBussinessCatetory'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_business_jion_xieyi, "field 'ivBusinessJionXieyi' and method 'onViewClicked'");
    target.ivBusinessJionXieyi = Utils.castView(view, R.id.iv_business_jion_xieyi, "field 'ivBusinessJionXieyi'", ImageView.class);
    ivBusinessJionXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_del_xieyi fills the field llDelBusinessXieyi, but its listener is kept in
    // llDelXieyiView, so the field and member names differ.
    view = Utils.findRequiredView(source, R.id.ll_del_xieyi, "field 'llDelBusinessXieyi' and method 'onViewClicked'");
    target.llDelBusinessXieyi = Utils.castView(view, R.id.ll_del_xieyi, "field 'llDelBusinessXieyi'", LinearLayout.class);
    llDelXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weituo_xieyi, "field 'ivWeituoXieyi' and method 'onViewClicked'");
    target.ivWeituoXieyi = Utils.castView(view, R.id.iv_weituo_xieyi, "field 'ivWeituoXieyi'", ImageView.class);
    ivWeituoXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_weituo_xieyi, "field 'llDelWeituoXieyi' and method 'onViewClicked'");
    target.llDelWeituoXieyi = Utils.castView(view, R.id.ll_del_weituo_xieyi, "field 'llDelWeituoXieyi'", LinearLayout.class);
    llDelWeituoXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The licence delete layout is bound before its picture here, and the bind order has no effect
    // on behaviour.
    view = Utils.findRequiredView(source, R.id.ll_del_zhizhao, "field 'llDelZhizhao' and method 'onViewClicked'");
    target.llDelZhizhao = Utils.castView(view, R.id.ll_del_zhizhao, "field 'llDelZhizhao'", LinearLayout.class);
    llDelZhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao' and method 'onViewClicked'");
    target.ivZhizhao = Utils.castView(view, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    ivZhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_image, "field 'ivStoreImage' and method 'onViewClicked'");
    target.ivStoreImage = Utils.castView(view, R.id.iv_store_image, "field 'ivStoreImage'", ImageView.class);
    ivStoreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The join button has a listener but no field, so the activity only ever sees it as the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store-image delete, like the join button, is a click source without a field.
    view = Utils.findRequiredView(source, R.id.ll_del_store_image, "method 'onViewClicked'");
    llDelStoreImageView = view;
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
    BusinessJoinActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no references to the
    // views after unbinding.
    target.tvBusinessType = null;
    target.etBusinessName = null;
    target.etName = null;
    target.etCardNo = null;
    target.etPhone = null;
    target.ivCardZheng = null;
    target.ivDelCardZheng = null;
    target.llDelCardZheng = null;
    target.ivCardFan = null;
    target.llDelCardFan = null;
    target.ivCardShouchi = null;
    target.llDelShouchi = null;
    target.ivQita = null;
    target.llDelQita = null;
    target.rlOfflineBusinessCategory = null;
    target.tvOfflineBusinessCategory = null;
    target.viewOfflineBussinessCatetory = null;
    target.ivBusinessJionXieyi = null;
    target.llDelBusinessXieyi = null;
    target.ivWeituoXieyi = null;
    target.llDelWeituoXieyi = null;
    target.llDelZhizhao = null;
    target.ivZhizhao = null;
    target.ivStoreImage = null;

    // Each click source's listener is removed and the member cleared. This includes the two
    // field-less ones, whose views the activity cannot reach itself.
    tvBusinessTypeView.setOnClickListener(null);
    tvBusinessTypeView = null;
    ivCardZhengView.setOnClickListener(null);
    ivCardZhengView = null;
    ivCardFanView.setOnClickListener(null);
    ivCardFanView = null;
    ivCardShouchiView.setOnClickListener(null);
    ivCardShouchiView = null;
    ivZhizhaoView.setOnClickListener(null);
    ivZhizhaoView = null;
    ivBusinessJionXieyiView.setOnClickListener(null);
    ivBusinessJionXieyiView = null;
    ivWeituoXieyiView.setOnClickListener(null);
    ivWeituoXieyiView = null;
    ivQitaView.setOnClickListener(null);
    ivQitaView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivDelCardZhengView.setOnClickListener(null);
    ivDelCardZhengView = null;
    llDelCardFanView.setOnClickListener(null);
    llDelCardFanView = null;
    llDelShouchiView.setOnClickListener(null);
    llDelShouchiView = null;
    llDelZhizhaoView.setOnClickListener(null);
    llDelZhizhaoView = null;
    llDelXieyiView.setOnClickListener(null);
    llDelXieyiView = null;
    llDelWeituoXieyiView.setOnClickListener(null);
    llDelWeituoXieyiView = null;
    llDelQitaView.setOnClickListener(null);
    llDelQitaView = null;
    tvOfflineBusinessCategoryView.setOnClickListener(null);
    tvOfflineBusinessCategoryView = null;
    ivStoreImageView.setOnClickListener(null);
    ivStoreImageView = null;
    llDelStoreImageView.setOnClickListener(null);
    llDelStoreImageView = null;
  }
}
