/*
 * Lists the user's referrals in two tabs, direct and indirect, with a total shown above them. The
 * selected tab's position is sent as the request type along with the inherited page number and
 * page size. Picking a tab resets to page 1 in refresh mode and reloads. A reply replaces or
 * extends the list, sets the total, and writes counts into the current tab's title.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.MyRecommentAdapter;
import com.zentazo.bean.ReferrerBean;
import com.zentazo.bean.ReponseReferrer;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyRecommentActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    private MyRecommentAdapter adapter;
    private List<ReferrerBean> datas = new ArrayList<>();

    /**
     * Tab order matters: the tab index is sent as the type, 0 for direct and 1 for indirect.
     */
    public  String[] titleName = {"直推", "间推"};

    private int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recomment);
        ButterKnife.bind(this);
        setTitle("我的推荐");
        setSwipeLayout();
        initView();
    }

    private void initView() {

        for (String name:Arrays.asList(titleName)) {
        tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        // The listener is attached after this select, so setup sends no request of its own; the
        // getData below loads the first page once.
        tabLayout.getTabAt(type).select();
        tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());
        getData();
    }



    @Override
    protected void getData() {
        // Captures the tab at send time, so a reply is dropped if another tab was picked before it
        // came back.
        final int requested = type;
        HttpLoad.UserModule.getMyReferrerList(mContext,TAG,Utils.getUserToken(mContext),
                String.valueOf(type),String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize),
                new ResponseCallback<ReponseReferrer>(mContext) {
            @Override
            public void onRequestSuccess(ReponseReferrer response) {
                // A null list, or the reply of a tab left meanwhile, leaves the data, the total
                // and the tab titles unchanged.
                if (response.data.list!=null&&requested==type){
                    // Records how many items this page held, for the inherited paging state.
                    pagination.currentPageNum = response.data.list.size();
                    // In refresh mode the new page replaces the list; otherwise it is appended.
                    if (isRefresh) {
                        datas.clear();
                    }
                    datas.addAll(response.data.list);
                    tvMoney.setText(response.data.total);
                    // A count of 0 leaves the title as it was. For example, count 12 with 5
                    // real-name users gives "直推(12) 实名(5)"; the indirect tab uses field two
                    // instead of one.
                    if (response.data.count!=0) {
                        if (type==0){
                            tabLayout.getTabAt(type).setText("直推(" +response.data.count+") 实名" +
                                                                    "("+response.data.one+")");
                        }else if (type==1){
                          tabLayout.getTabAt(type).setText("间推(" +response.data.count+") 实名" +
                                                                 "("+response.data.two+")");
                        }
                    }
                    // The first accepted reply sets up the layout manager and adapter; later
                    // replies only pass the updated list.
                    if (adapter==null){
                        adapter = new MyRecommentAdapter(mContext,datas);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        listView.setAdapter(adapter);
                    }else {
                        adapter.setDatas(datas);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });



    }


    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            type=tab.getPosition();
            isRefresh = true;
            // Restarting at page 1 in refresh mode makes the new tab's first reply replace the old
            // tab's rows.
            pagination.currentPage = 1;
            getData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
