/*
 * Lists offline stores page by page, filtered by a category tab, a typed keyword and the device
 * position. In this class, three triggers lead to getData: a successful location fix, a tab
 * selection and Enter in the name field. Each trigger first sets its own shared filter field
 * (lat/lng, category or keywords), so a request carries the latest value of all three. Categories
 * load asynchronously and become tabs headed by an all-stores entry, and the storeType extra picks
 * which tab starts selected. Each response either replaces or extends storeList, depending on the
 * base class's isRefresh flag.
 */
package com.zentazo.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zentazo.BaseActivity;
import com.zentazo.MyApp;
import com.zentazo.R;
import com.zentazo.adapter.OfflineStoreAdapter;
import com.zentazo.bean.CompanyCategory;
import com.zentazo.bean.OfflineStore;
import com.zentazo.bean.ResponseCompanyCategory;
import com.zentazo.bean.ResponseOfflineStoreList;
import com.zentazo.listener.MyLocationListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class OfflineBusinessActivity extends BaseActivity implements MyLocationListener {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Tab order mirrors this list: index 0 is the added all-stores entry with an empty id,
     * followed by the server categories in the order received.
     */
    private List<CompanyCategory> categoryList = new ArrayList<>();
    private OfflineStoreAdapter adapter;
    /**
     * Coordinates as decimal strings; they stay empty until the first successful location fix, so
     * any request sent earlier carries no position.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Trimmed text from etName; it is sent empty until Enter is pressed there.
     */
    private String keywords = "";
    /**
     * Id of the selected category; empty for the all-stores tab.
     */
    private String category = "";
    private List<OfflineStore> storeList = new ArrayList<>();
    /**
     * Sent with every store-list request, and also decides which tab starts selected once
     * categories load.
     */
    private  String storeType;
    private  int tabPosition;

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_business);
        ButterKnife.bind(this);
        setSwipeLayout();
        initView();


    }

    private void initView() {
        // Read before getCategory is called, because its callback needs storeType to choose the
        // initial tab.
        storeType = getIntent().getStringExtra("storeType");
        startLocation();
        getCategory();
        etName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a new search: the keyword changes, so paging restarts at page 1,
                // and isRefresh makes the response replace the list instead of appending to it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keywords = etName.getText().toString().trim();
                    isRefresh = true;
                    pagination.currentPage = 1;
                    getData();
                }
                // Returning false also leaves the key event to the EditText's normal handling.
                return false;
            }
        });

    }

    private void startLocation() {
        // With no cached fix, the location client is initialised first; in both branches this
        // activity is the listener, so results arrive in getLocation.
        if (MyApp.getInstance().getLocation() == null) {
            MyApp.getInstance().initLocation();
            MyApp.getInstance().startLocation(this);
        } else {
            MyApp.getInstance().startLocation(this);
        }
    }

    @Override
    public void getLocation(AMapLocation aMapLocation) {
        // A null result is ignored. A successful fix is cached app-wide, converted to strings for
        // the position filter, and followed by an immediate reload; e.g. latitude 30.5 gives lat
        // "30.5".
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                MyApp.getInstance().setLocation(aMapLocation);
                lat = String.valueOf(aMapLocation.getLatitude());
                lng = String.valueOf(aMapLocation.getLongitude());
                getData();
            } else {
                // A failed fix clears the cached location, so the next startLocation call takes
                // the initialise branch again.
                MyApp.getInstance().setLocation(null);
                Log.e(getClass().getSimpleName(), "AmapErrorlocation Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    @Override
    protected void getData() {
        // Page number and page size go out as strings together with the current category, position
        // and keyword filters.
        HttpLoad.ProductModule.getOfflineStoreList(mContext, TAG,storeType, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), category, lat, lng, keywords, new ResponseCallback<ResponseOfflineStoreList>(mContext) {
            @Override
            public void onRequestSuccess(ResponseOfflineStoreList bean) {
                if (bean.data != null) {
                    // A refresh replaces the list; otherwise the new page is appended to the
                    // stores already shown.
                    if (isRefresh) {
                        storeList.clear();
                    }
                    // Records how many stores this page returned; e.g. if 4 stores come back,
                    // currentPageNum becomes 4.
                    pagination.currentPageNum = bean.data.size();
                    storeList.addAll(bean.data);
                    // The adapter and layout manager are created on the first response only; later
                    // responses hand the same storeList back to the existing adapter.
                    if (adapter == null) {
                        adapter = new OfflineStoreAdapter(mContext, storeList);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setDatas(storeList);
                    }

                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getCategory() {
        HttpLoad.ProductModule.getCompanyCatetoryList(mContext, TAG, new ResponseCallback<ResponseCompanyCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCompanyCategory bean) {
                if (bean.data != null) {
                    // Added all-stores entry with an empty id, so choosing it sends an empty
                    // category.
                    CompanyCategory allCategory = new CompanyCategory();
                    allCategory.id = "";
                    allCategory.name = "全部商家";
                    categoryList.add(allCategory);
                    categoryList.addAll(bean.data);
                    // Each pass sets category to the first entry's id, so after the loop it holds
                    // the empty id of the all-stores entry.
                    for (int i = 0; i < categoryList.size(); i++) {
                        category = categoryList.get(0).id;
                        tabLayout.addTab(tabLayout.newTab().setText(categoryList.get(i).name));
                    }
                    // The listener is attached only after all tabs exist, so adding the tabs does
                    // not itself trigger a reload.
                    tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());
                    // Maps storeType to a fixed tab index; e.g. "jiudianzhusu" selects tab 2,
                    // which is the second server category after all-stores. Any other value leaves
                    // the selection as it is.
                    if (storeType.equals("xianxia")){
                        tabLayout.getTabAt(0).select();
                    }else if (storeType.equals("wuyejiaofei")){
                        tabLayout.getTabAt(1).select();
                    }else if (storeType.equals("jiudianzhusu")){
                        tabLayout.getTabAt(2).select();
                    }else if (storeType.equals("jiaocaichaoshi")){
                        tabLayout.getTabAt(3).select();
                    }else if (storeType.equals("jifenlvyou")){
                        tabLayout.getTabAt(4).select();
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {
            }
        });
    }

    /**
     * Each selection takes the category id at the tab's position in categoryList and reloads from
     * page 1 as a refresh; reselecting a tab or leaving one does nothing.
     */
    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            category = categoryList.get(tabPosition).id;
            isRefresh = true;
                pagination.currentPage=1;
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
