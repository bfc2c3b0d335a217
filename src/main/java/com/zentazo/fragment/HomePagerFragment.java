/*
 * Home screen fragment that builds a themed list from five requests run in sequence, runs a
 * browsing-reward countdown, and opens search and QR scanning. The carousel, category, news,
 * four-image and goods requests form a chain: each success stores its list in the shared map under
 * its own key and starts the next, and the goods step hands the map to the adapter. The list's
 * scroll listener pauses and resumes the countdown, and millis carries the remaining time from one
 * timer to the next. When the countdown finishes it claims the reward, and a successful claim
 * reloads user info. A scan click checks camera permission before opening the scanner, and a
 * numeric scan result opens offline payment.
 */
package com.zentazo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.NewScanActivity;
import com.zentazo.R;
import com.zentazo.adapter.HomePagerThemeAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.HomeCategory;
import com.zentazo.bean.HomeNews;
import com.zentazo.bean.ImageBean;
import com.zentazo.bean.ImageRes;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCarousel;
import com.zentazo.bean.ResponseCategory;
import com.zentazo.bean.ResponseFourImage;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.bean.ResponseHomeNews;
import com.zentazo.bean.ResponseUser;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.GoodsListActivity;
import com.zentazo.ui.home.OfflinePayActivity;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
@SuppressLint("NewApi")
public class HomePagerFragment extends CheckPermissionsFragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    public static final int REQUEST_CODE = 12312;
    @BindView(R.id.tv_scan_millis)
    TextView tvScanMillis;

    private HomePagerThemeAdapter adapter;
    private Context mContext;
    private List<Goods> goodsList = new ArrayList<>();
    private List<ImageRes> carouselList = new ArrayList<>(); // 网络获取轮播图数据
    private List<HomeNews> newsList = new ArrayList<>(); // 网络获取主题列表数据
    private List<ImageBean> imageList = new ArrayList<>(); // 网络获取4图数据

    /**
     * Shared by every request step and passed whole to the adapter. Its keys are carouselList,
     * categoryList, newsList, fourImageList and goodsList, and each put replaces the previous list
     * under that key.
     */
    Map<String, List> map = new HashMap<>();
    private List<HomeCategory> categoryList = new ArrayList<>();
    /**
     * Request code for the camera permission that the scanner needs.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Remaining countdown in milliseconds, starting at 20 s. onTick lowers it, so a timer rebuilt
     * after a pause continues from where the last one stopped rather than from 20 s.
     */
    private long millis = 20000;
    private boolean isfinish = false;
    /**
     * True only between a start and the next cancel, so start is never called on a timer that is
     * already counting.
     */
    private boolean isRunning;
    private CountDownTimer timer;
    long lastTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initView, because the user info request, the timer callbacks and the scroll
        // listener all read mContext.
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        setSwipeLayout();
        initView();
        // Starts the request chain; on this path the goods list and adapter appear only after all
        // four earlier steps succeed.
        getCarouselTheme();

        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // 用户信息接口
        getUserInfo();
        // 首页计时器
        initCountTime();

        // 添加滑动 监听
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 停止计时器的条件  结束用户滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && Utils.getBrowse(mContext) == 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        isRunning = false;
                    }
                }

                // 开启计时器的条件 用户开始滑动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && Utils.getBrowse(mContext) == 0) {
                    lastTime = System.currentTimeMillis();
                    if (timer == null) {
                        // A null timer means the last one was cancelled, so rebuilding it from
                        // millis resumes the count. For example, if the last tick left millis at
                        // 13400, the new timer counts down from 13.4 s.
                        initCountTime();
                        timer.start();
                        isRunning = true;
                    } else if (!isRunning) {
                        timer.start();
                        isRunning = true;
                    }
                }
            }
        });
    }

    /**
     * 首页倒计时
     */
    private void initCountTime() {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//每计时一次回调一次
                // Integer division shows whole seconds, so 13400 ms reads as 13.
                tvScanMillis.setText("当前页面浏览" + millisUntilFinished / 1000 + "秒即可获得奖励");

                millis = millisUntilFinished;
            }

            @Override
            public void onFinish() {//倒计时结束回调的方法
                tvScanMillis.setText("任务已完成，已获得奖励");
                // 领取奖励
                if (Utils.getBrowse(mContext) == 0) {
                    getReward();
                }
            }
        };
    }

    /**
     * 领取浏览奖励
     */
    private void getReward() {
        HttpLoad.StoreModule.getReward(mContext, TAG, Utils.getUserToken(mContext),
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        if (responseBase != null && getActivity() != null) {
                            // Posts the view changes to the UI thread, whatever thread the
                            // callback runs on. A fragment no longer in its activity has no view
                            // to change.
                            HomePagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hiding the label and then reloading user info saves fresh
                                    // user data after the reward.
                                    tvScanMillis.setVisibility(View.GONE);
                                    getUserInfo(); // 获取奖励页面需要更新

                                }
                            });
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * 获取 轮播图 主题
     */
    public void getCarouselTheme() {
        // Without a connection nothing is requested, so none of the chain runs and the list stays
        // as it was.
        if (Utils.isNetworkConnected(getActivity())) {
            HttpLoad.HomePagerModule.getCarouselTheme(getActivity(), TAG, new ResponseCallback<ResponseCarousel>(getActivity()) {
                @Override
                public void onRequestSuccess(ResponseCarousel responseCarousel) {
                    if (responseCarousel != null) {

                        // Replaced rather than appended, like the category, news and four-image
                        // lists, so a rerun of the chain shows each entry once.
                        carouselList = responseCarousel.data;

                        map.put("carouselList", carouselList);

                        getCategory(); // 获取分类目录
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {
                    // Only this first step reports failure; a failure in any later step stops the
                    // chain without a message.
                    ToastUtils.show(mContext, errorBase.message);


                }
            });

        }
    }

    /**
     * 获取分类目录
     */
    private void getCategory() {
        HttpLoad.HomePagerModule.getHomeCategory(mContext, TAG, new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory responseCategory) {
                // Null data ends the chain here, and the news, four-image and goods steps behave
                // the same way, so nothing after the failing step is fetched.
                if (responseCategory.data != null) {
                    categoryList = responseCategory.data;
                    map.put("categoryList", categoryList);
                    getHomeNews(); // 获取 主题列表
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 获取主题列表
     */
    private void getHomeNews() {
        HttpLoad.HomePagerModule.getHomeNews(mContext, TAG, new ResponseCallback<ResponseHomeNews>(mContext) {
            @Override
            public void onRequestSuccess(ResponseHomeNews responseHomeNews) {
                if (responseHomeNews.data != null) {
                    newsList = responseHomeNews.data;
                    map.put("newsList", newsList);

                    getFourImage();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 4张 Banner
     */
    private void getFourImage() {
        HttpLoad.HomePagerModule.getFourImage(mContext, TAG, new ResponseCallback<ResponseFourImage>(mContext) {
            @Override
            public void onRequestSuccess(ResponseFourImage responseFourImage) {
                if (responseFourImage.data != null) {
                    imageList = responseFourImage.data;
                    map.put("fourImageList", imageList);

                    getGoodList(); // 获取最新产品
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 获取商品列表
     */
    @Override
    public void getData() {
        // Runs only the goods step. Unless isRefresh is already set, the results are appended to
        // the current list.
        getGoodList();
    }

    /**
     * 刷新商品列表
     */
    public void homeIsGetData() {
        // Setting isRefresh makes getGoodList clear goodsList first, so the fetched page replaces
        // the list instead of being added to it.
        isRefresh = true;
        getGoodList();
    }

    /**
     * 获取最新产品
     */
    private void getGoodList() {
        // The list is cleared before the request is sent, so on refresh it stays empty until the
        // response arrives.
        if (isRefresh) {
            goodsList.clear();
        }
        // Page number and page size come from the shared pagination object; the remaining
        // arguments are fixed values passed through unchanged.
        HttpLoad.ProductModule.getGoodsList(mContext, TAG, String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize),
                "", "", "", "",
                "10", new ResponseCallback<ResponseGoodsList>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseGoodsList responseGoodsList) {
                        if (responseGoodsList.data != null) {
                            // Records how many items this page returned, for example 7 when fewer
                            // than pageSize came back.
                            pagination.currentPageNum = responseGoodsList.data.size();
                            goodsList.addAll(responseGoodsList.data);
                            map.put("goodsList", goodsList);

                            // The adapter and layout manager are created once, on the first
                            // successful page; later pages pass the same map through setDatas.
                            if (adapter == null) {
                                adapter = new HomePagerThemeAdapter(mContext, map);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                                // With no item animator, a data refresh redraws rows without
                                // change animations.
                                listView.setItemAnimator(null);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setDatas(map);
                            }
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }


    @OnClick({R.id.ll_search, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search: // 监听搜索
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("name", "搜索");
                startActivity(intent);
                break;
            case R.id.iv_scan: // 监听扫一扫
                // Camera permission is checked on each tap; when it is missing, the scanner opens
                // only from the permission callback.
                int cameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    onScanCode();
                }

                break;
        }
    }

    /**
     * 扫码跳转扫码页
     */
    private void onScanCode() {
        Intent openCameraIntent = new Intent(getActivity(), NewScanActivity.class);
        startActivityForResult(openCameraIntent, REQUEST_CODE);
    }

    /**
     * 扫码跳转 获取到的权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                // Index 0 is the camera, since it was the only permission requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onScanCode();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /**
     * 扫码结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code is ignored here once the superclass call has run.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A result_type of 1 means a decoded code and 2 a failed decode; any other value
                // does nothing.
                if (bundle.getInt("result_type") == 1) { // 解析成功
                    String result = bundle.getString("result_string");
                    Log.v(TAG, result);
                    int payId;
                    try {
                        // The decoded text must be a plain integer. For example, "1024" becomes
                        // payId 1024 and is sent as the int extra id; any other text shows the
                        // failure toast.
                        payId = Integer.parseInt(result);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intentPay = new Intent(mContext, OfflinePayActivity.class);
                    intentPay.putExtra("id", payId);
                    // Started through mContext, so the payment screen does not return a result to
                    // this fragment.
                    mContext.startActivity(intentPay);
                } else if (bundle.getInt("result_type") == 2) { // 解析失败
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /*
     * 获取用户信息
     * */
    private void getUserInfo() {
        // Uses the class name as the request tag, whereas the other requests pass TAG.
        HttpLoad.UserModule.getUserInfo(mContext, getClass().getSimpleName(), Utils.getUserToken(mContext), String.valueOf(Utils.getUserID(mContext)), new ResponseCallback<ResponseUser>(mContext) {

            @Override
            public void onRequestSuccess(ResponseUser responseUser) {
                // 更新用户信息
                if (responseUser.data != null) {
                    // User data is saved only when it is present, but the browse checks below read
                    // the flag either way.
                    Utils.saveUserInfo(mContext, responseUser.data);
                }
                // Flag 0 shows the label with the seconds still left in millis, for example 20
                // before any scrolling; flag 1 hides it; any other value leaves the label as it
                // is.
                if (Utils.getBrowse(mContext) == 0) {
                    tvScanMillis.setVisibility(View.VISIBLE);
                    tvScanMillis.setText("当前页面浏览" + millis / 1000 + "秒即可获得奖励");
                } else if (Utils.getBrowse(mContext) == 1) {
                    tvScanMillis.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

                // On failure the only action is canclePD; the label is left unchanged.
                HomePagerFragment.this.canclePD();

            }
        });
    }
}
