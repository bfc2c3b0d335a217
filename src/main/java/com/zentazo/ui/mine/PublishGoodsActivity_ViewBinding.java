/*
 * Connects the activity's annotated fields to views found under a given root and routes seven
 * views' clicks to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. For a clickable view it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this, clearing the target's fields and detaching
 * each stored listener, and it may run only once.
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
 * Holds the target until unbind, which checks that reference for null to detect a second call.
 */
public class PublishGoodsActivity_ViewBinding implements Unbinder {
    private PublishGoodsActivity target;

    private View view2131296533;
    private View view2131296956;
    private View view2131296954;
    private View view2131296985;
    private View view2131296989;
    private View view2131296990;
    private View view2131297080;

    /**
     * Uses the window's decor view as the root, so ids are looked up across the whole activity
     * window; it must run after setContentView, as onCreate does.
     */
    @UiThread
    public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view2131296533 = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // handling the previous one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are found and cast in a single call and need no stored view
        // field.
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail' and method 'onViewClicked'");
        target.tvGoodsDetail = Utils.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_type1, "field 'tvGoodsType1' and method 'onViewClicked'");
        target.tvGoodsType1 = Utils.castView(view, R.id.tv_goods_type1, "field 'tvGoodsType1'", TextView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec' and method 'onViewClicked'");
        target.tvGoodsSpec = Utils.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.specLayout = Utils.findRequiredViewAsType(source, R.id.ll_spec_layout, "field 'specLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishGoodsActivity target = this.target;
        // Throws on a second call, so bindings are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means any later call hits the check above even if clearing
        // fails partway.
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views.
        target.ivImage = null;
        target.tvFreight = null;
        target.tvCommit = null;
        target.tvContent = null;
        target.tvGoodsDetail = null;
        target.etTitle = null;
        target.etPrice = null;
        target.etStock = null;
        target.etWeight = null;
        target.tvType = null;
        target.tvGoodsType1 = null;
        target.tvGoodsSpec = null;
        target.rlBusinessType = null;
        target.layout = null;
        target.specLayout = null;

        // Removing each listener breaks the link from the view back to this binding and its target
        // before the stored view is dropped.
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
    }
}
