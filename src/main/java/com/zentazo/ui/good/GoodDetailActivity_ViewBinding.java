/*
 * Looks up GoodDetailActivity's views under a root view, stores them in the activity's fields and
 * routes every click listener it sets to the single onViewClicked method; unbind reverses both.
 * Lookups go through butterknife's Utils, which throw IllegalStateException when a required id is
 * absent or the view has another type, so the layout must contain each id here. The constructor
 * must run after the layout is set, and unbind may run only once.
 */
package com.zentazo.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;
import com.zentazo.widget.AutoScrollViewPager;
import com.zentazo.widget.CircleImageView;
import com.zentazo.widget.ObservableScrollView;

/**
 * Binds GoodDetailActivity's fields and the clicks of its @OnClick ids (pinned in
 * values/public.xml). Ids 2131296952 and 2131297057 have no name in the code and no case in the
 * switch, so they are left unbound.
 */
public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a second unbind is detected.
   */
  private GoodDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View ivRightView;
  private View tvShopCartView;
  private View tvKefuView;
  private View btnAddShoppingCartView;
  private View btnBuyNowView;
  private View ivRedPakageTakeView;
  private View tvGoShopView;
  private View tvMoreCommentsView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener, and for the click-only
    // views.
    View view;
    // The quoted text only names the field in the exception message when the lookup fails.
    target.viewpagerAutoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpagerAutoScrollViewPager'", AutoScrollViewPager.class);
    target.circleContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.circleContainer, "field 'circleContainerLinearLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found once as a plain View and then cast for the field, so the same view gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onViewClicked'");
    target.tvMoreComments = Utils.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'", TextView.class);
    tvMoreCommentsView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable task, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    // The add-to-cart and buy-now buttons follow the same field-plus-listener pattern as the
    // comments link above.
    view = Utils.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_shopping_cart, "field 'btnAddCart'", Button.class);
    btnAddShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuy'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener: the cast type must match the view class in the
    // layout, including the custom ObservableScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollviewcontainer, "field 'scrollView'", ObservableScrollView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_red_pakage_take, "field 'ivRedTake' and method 'onViewClicked'");
    target.ivRedTake = Utils.castView(view, R.id.iv_red_pakage_take, "field 'ivRedTake'", ImageView.class);
    ivRedPakageTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
    target.rlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    // Click-only bindings: these ids get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "method 'onViewClicked'");
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onViewClicked'");
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper: a subclass overriding unbind must call this so fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still marks the bindings as gone.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // use them.
    target.viewpagerAutoScrollViewPager = null;
    target.circleContainerLinearLayout = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvContent = null;
    target.tvMoreComments = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.scrollView = null;
    target.tvPhone = null;
    target.tvStoreName = null;
    target.ivHead = null;
    target.ivRedTake = null;
    target.llComment = null;
    target.rlTitle = null;
    target.rlFreight = null;
    target.recyclerViewComment = null;

    // Detaching each listener breaks the link from the view back to target, since every listener
    // calls into the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    btnAddShoppingCartView.setOnClickListener(null);
    btnAddShoppingCartView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    ivRedPakageTakeView.setOnClickListener(null);
    ivRedPakageTakeView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
    tvMoreCommentsView.setOnClickListener(null);
    tvMoreCommentsView = null;
  }
}
