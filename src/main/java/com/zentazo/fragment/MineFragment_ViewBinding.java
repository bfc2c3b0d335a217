/*
 * Binds views from an inflated layout to a MineFragment and sends their clicks to its
 * onViewClicked handler. The constructor looks up each view id in the source hierarchy and assigns
 * fifteen of the views to fields on the target. It also attaches a debouncing click listener to
 * twenty-one views and keeps a private reference to each one, so the listener can be removed
 * later. unbind must be called after the constructor to null the target's fields and detach every
 * listener, and a second call throws. All lookups happen in the constructor, so the layout must
 * already contain every id it asks for.
 */
package com.zentazo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.R;
import com.zentazo.widget.CircleImageView;

/**
 * Holds the target and the listener-bearing views between construction and unbind. A non-null
 * target is also what tells unbind that it has not run yet.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * There is one field for each view given a click listener, and they exist so unbind can clear
     * that listener. They are kept apart from the target's fields because fifteen of these views
     * are never assigned on the target.
     */
    private View ivHeadView;
    private View tvDfkView;
    private View tvDpsView;
    private View tvDshView;
    private View tvDpjView;
    private View rlSjglView;
    private View rlHysjView;
    private View rlSmrzView;
    private View rlSjrzView;
    private View rlWdtjView;
    private View rlWdscView;
    private View rlShdzView;
    private View llJifenView;
    private View llJiangliView;
    private View llDiyongView;
    private View rlLxkfView;
    private View rlJyfkView;
    private View ivRightView;
    private View llBalanceView;
    private View rlSjglOfflineView;
    private View tvShareView;

    /**
     * Must run on the UI thread because it reads views and sets listeners on them. A missing id or
     * a view of the wrong class makes a lookup throw partway through, leaving the target with only
     * the fields assigned before that point.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // A scratch variable reused for each view that gets a listener, so the untyped View can be
        // stored before the next lookup overwrites it.
        View view;
        // For views that are both a field and a click target, the lookup and the cast are separate
        // steps so the plain View can be kept for unbind. The message string names both bindings
        // and appears in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        ivHeadView = view;
        // The debouncing listener stops rapid repeat taps from reaching onViewClicked twice. The
        // clicked view is passed through, so the one shared handler has to tell controls apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These nine views are display-only: each is looked up and cast in a single call with no
        // listener. Nothing is stored for them here, and unbind only nulls their target field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRecomendPhone = Utils.findRequiredViewAsType(source, R.id.tv_recomend_phone, "field 'tvRecomendPhone'", TextView.class);
        target.tvDyj = Utils.findRequiredViewAsType(source, R.id.tv_dyj, "field 'tvDyj'", TextView.class);
        target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJiFen'", TextView.class);
        target.tvJlj = Utils.findRequiredViewAsType(source, R.id.tv_jlj, "field 'tvJlj'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        target.tvBusinessOffline = Utils.findRequiredViewAsType(source, R.id.tv_business_offline, "field 'tvBusinessOffline'", TextView.class);
        target.tvShareholder = Utils.findRequiredViewAsType(source, R.id.tv_shareholder, "field 'tvShareholder'", TextView.class);

        // The same lookup, cast, store and listen sequence repeats for tvDfk through rlSjgl.
        // Adding another field-plus-click binding also needs a matching pair of lines in unbind,
        // or its listener stays attached.
        view = Utils.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk' and method 'onViewClicked'");
        target.tvDfk = Utils.castView(view, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
        tvDfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dps, "field 'tvDps' and method 'onViewClicked'");
        target.tvDps = Utils.castView(view, R.id.tv_dps, "field 'tvDps'", TextView.class);
        tvDpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dsh, "field 'tvDsh' and method 'onViewClicked'");
        target.tvDsh = Utils.castView(view, R.id.tv_dsh, "field 'tvDsh'", TextView.class);
        tvDshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dpj, "field 'tvDpj' and method 'onViewClicked'");
        target.tvDpj = Utils.castView(view, R.id.tv_dpj, "field 'tvDpj'", TextView.class);
        tvDpjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_sjgl, "field 'rlSjgl' and method 'onViewClicked'");
        target.rlSjgl = Utils.castView(view, R.id.rl_sjgl, "field 'rlSjgl'", RelativeLayout.class);
        rlSjglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // From here on, views carry only a click binding. The target gets no field for them, and
        // the private reference stored next is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.rl_hysj, "method 'onViewClicked'");
        rlHysjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_smrz, "method 'onViewClicked'");
        rlSmrzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_sjrz, "method 'onViewClicked'");
        rlSjrzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wdtj, "method 'onViewClicked'");
        rlWdtjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wdsc, "method 'onViewClicked'");
        rlWdscView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_shdz, "method 'onViewClicked'");
        rlShdzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The ll_ views follow the same click-only pattern as the rl_ rows, so their clicks also
        // go to the same handler with the view attached.
        view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onViewClicked'");
        llJifenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_jiangli, "method 'onViewClicked'");
        llJiangliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_diyong, "method 'onViewClicked'");
        llDiyongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_lxkf, "method 'onViewClicked'");
        rlLxkfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_jyfk, "method 'onViewClicked'");
        rlJyfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // iv_right, ll_balance and rl_sjgl_offline are likewise click-only, each kept just long
        // enough for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
        llBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_sjgl_offline, "method 'onViewClicked'");
        rlSjglOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The share view's listener calls the no-argument onViewClicked. Unlike every other
        // listener here, it does not hand the clicked view to the handler.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });

    }

    /**
     * Undoes everything the constructor set up, in two passes: first the target's fields, then
     * each stored view's listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is nulled before any clearing. A repeat
        // call therefore fails at the null check instead of touching the views a second time.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fifteen fields the constructor assigned are cleared here. Views bound by click
        // alone have no field on the target to null.
        target.ivHead = null;
        target.tvName = null;
        target.tvRecomendPhone = null;
        target.tvDyj = null;
        target.tvJiFen = null;
        target.tvJlj = null;
        target.tvBalance = null;
        target.tvBusiness = null;
        target.tvBusinessOffline = null;
        target.tvShareholder = null;
        target.tvDfk = null;
        target.tvDps = null;
        target.tvDsh = null;
        target.tvDpj = null;
        target.rlSjgl = null;

        // Removing each listener drops the anonymous listener, which captured the target. Once it
        // is gone, the views no longer keep the target reachable.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvDfkView.setOnClickListener(null);
        tvDfkView = null;
        tvDpsView.setOnClickListener(null);
        tvDpsView = null;
        tvDshView.setOnClickListener(null);
        tvDshView = null;
        tvDpjView.setOnClickListener(null);
        tvDpjView = null;
        rlSjglView.setOnClickListener(null);
        rlSjglView = null;
        rlHysjView.setOnClickListener(null);
        rlHysjView = null;
        rlSmrzView.setOnClickListener(null);
        rlSmrzView = null;
        rlSjrzView.setOnClickListener(null);
        rlSjrzView = null;
        rlWdtjView.setOnClickListener(null);
        rlWdtjView = null;
        rlWdscView.setOnClickListener(null);
        rlWdscView = null;
        rlShdzView.setOnClickListener(null);
        rlShdzView = null;
        // The click-only views are cleared the same way. Their private field is the only place
        // this class refers to them, so nulling it finishes their cleanup.
        llJifenView.setOnClickListener(null);
        llJifenView = null;
        llJiangliView.setOnClickListener(null);
        llJiangliView = null;
        llDiyongView.setOnClickListener(null);
        llDiyongView = null;
        rlLxkfView.setOnClickListener(null);
        rlLxkfView = null;
        rlJyfkView.setOnClickListener(null);
        rlJyfkView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        llBalanceView.setOnClickListener(null);
        llBalanceView = null;
        rlSjglOfflineView.setOnClickListener(null);
        rlSjglOfflineView = null;
        // This is the last pair. Every listener field set in the constructor has a matching
        // setOnClickListener(null) and null assignment, and their order among themselves doesn't
        // matter.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
