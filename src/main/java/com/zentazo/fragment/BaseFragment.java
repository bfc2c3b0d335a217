/*
 * Base for list fragments. onCreate builds a Pagination at page 1 with 20 per page.
 * setSwipeLayout, once a subclass has assigned view, ties pull-to-refresh and load-more to that
 * pagination and to the subclass's getData. Refresh resets to page 1 and sets isRefresh. Load-more
 * clears isRefresh, then either stops at the last page or advances the page. It also offers
 * title-bar helpers, empty-view helpers that delegate to MyEmptyViewHelper, a reused progress
 * dialog, and unbinding of the ButterKnife binder when the view is destroyed.
 */
package com.zentazo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.zentazo.R;
import com.zentazo.bean.Pagination;
import com.zentazo.net.MyEmptyViewHelper;
import com.zentazo.widget.CustomProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime subclass name. ClassfyFragment declares its own static TAG, which
     * hides this one inside that class.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected View view;
    protected SmartRefreshLayout swipeLayout;
    protected RecyclerView listView;
    protected Pagination pagination;
    protected boolean isRefresh;
    protected Unbinder unbinder;
    /**
     * Package-private and lazily created by showPD, so it is null until the first showPD call.
     */
    CustomProgress progressDialog;

    /**
     * Subclasses load one page here. The refresh and load-more listeners call it after setting
     * pagination.currentPage, and isRefresh tells which listener made the call: true for refresh,
     * false for load-more.
     */
    protected abstract void getData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so pagination is ready before setSwipeLayout's listeners
        // read it.
        initPageInfo();
    }

    //设置后退隐藏
    public void setBackVisiablehide(View v) {
        // Throws if v lacks R.id.back. INVISIBLE keeps the button's space in the title bar, unlike
        // GONE.
        ImageView back = (ImageView) (v.findViewById(R.id.back));
        back.setVisibility(View.INVISIBLE);
    }

    //设置标题
    public void setTitle(View v, String title) {
        // v must contain R.id.tv_title, or findViewById returns null and setText throws.
        TextView mTvTitle = (TextView) (v.findViewById(R.id.tv_title));
        mTvTitle.setText(title);

    }
    //设置右边的按钮
    public void setImageResource(View v, int res) {
        // The right icon is made VISIBLE before the image is set, because the layout may start it
        // hidden.
        ImageView iv_right=(ImageView)(v.findViewById(R.id.iv_right));
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(res);
    }
    //设置状态栏
    private void setStatus() {
       ImmersionBar.with(getActivity()) .barColor(R.color.white)
            .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
            .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
            .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
            .navigationBarWithKitkatEnable(true)    //是否可以修改导航栏颜色，默认为true
            .fixMarginAtBottom(true)                //已知软键盘高度的情况下，强制指定 View 在软键盘上方，并且把指定的View在键盘高度基础添加marginBottom值，在不影响软键盘顶部同时margin值至底部
            .keyboardEnable(true)                   //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)  //单独指定软键盘模式
            .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调
                @Override
                public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                }
            })
            .init();
    }
    //布局设置
    protected void setSwipeLayout() {
        // Uses the field view, so a subclass must assign it first. The layout needs both
        // swipe_refresh and recyclerView.
        swipeLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh=true;
                // Refresh always restarts at page 1, whatever page was loaded last.
                pagination.currentPage = 1;
                getData();
                refreshLayout.finishRefresh();
                // Clears an earlier no-more-data state, so load-more works again after the list
                // has reached its last page.
                refreshLayout.resetNoMoreData();

            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh=false;
                // Checked before incrementing. On the last page the footer shows no-more-data and
                // neither currentPage nor getData is touched.
                if(pagination.isLastPage()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The page advances before getData runs, so getData sees the next page number, for
                // example 2 after page 1.
                pagination.currentPage++;
                getData();
                refreshLayout.finishLoadMore();
            }
        });
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Protected so subclasses can replace the default of page 1 and 20 items per page.
     */
    protected  void initPageInfo() {
        pagination = new Pagination();
        //从第 1 页开始
        pagination.currentPage = 1;
        //每页显示多少条
        pagination.pageSize =20;
    }

    /**
     * Delegates to MyEmptyViewHelper to take the empty placeholder off parent.
     */
    public void removeEmptyView(View view,View parent){
        MyEmptyViewHelper.removeEmptyView(view,parent);
    }
    /**
     * set empty view for list
     * @param rvList
     */
    public View setEmptyView(View rvList,View view,int emptyType){
        // Delegates to MyEmptyViewHelper and returns the view it produces for emptyType.
        return MyEmptyViewHelper.setEmptyView(rvList,view,emptyType);
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView() ;
        // Null check is needed because a subclass that never binds leaves this base field null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    //显示进度
    public void showPD() {
        // Created once per fragment and kept in progressDialog, then shown again after canclePD.
        if (progressDialog == null) {
            // The first call builds the dialog with the text 载入中 and shows it at once.
            progressDialog = CustomProgress.show(getActivity(),"载入中",true,null);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //隐藏
    public void canclePD() {
        // The guard covers a call made before any showPD. dismiss keeps the instance, so the next
        // showPD reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
