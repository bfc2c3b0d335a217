/*
 * Shows one product's detail page: it reads goodsId from the launching intent, requests the
 * detail, then fills the name, price, sales count, rich-text content, comments, store info and a
 * looping image banner from the response. The buy and add-to-cart buttons branch on goods type and
 * on whether the product has spec attribute groups. With groups, a SpecAttrPopupWindow is built
 * from newAttrBeanList and map, and a GoodsDetail event that is the same object as goodsDetail
 * then triggers addCart. Almost every click is ignored until the first successful response sets
 * goodsDetail. Sharing goes through the share board, and CustomShareListener asks the server for a
 * share reward when a share starts.
 */
package com.zentazo.ui.good;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.adapter.CommentAdapter;
import com.zentazo.adapter.ImagePagerAdapter;
import com.zentazo.adapter.ProductRvAdapter;
import com.zentazo.bean.Comment;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.NewAttrBean;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.bean.ResponseGoodDetail;
import com.zentazo.bean.ResponseRedPakage;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.SpecAttrBean;
import com.zentazo.bean.SpecBean;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.AutoScrollViewPager;
import com.zentazo.widget.CircleImageView;
import com.zentazo.widget.ObservableScrollView;
import com.zentazo.widget.SyLinearLayoutManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scroll listener, but it is registered on the scroll view only after the banner's
 * first layout pass.
 */
public class GoodDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * Request code for the login screen opened by the buy and cart buttons; onActivityResult
     * forwards every result to the share API and does not check this code, so the tapped action is
     * not replayed after login.
     */
    private static final int IS_LOGIN = 5;
    /**
     * Banner pager whose adapter gets images.size() + 2 pages, so the first and last pages can act
     * as wrap-around copies.
     */
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpagerAutoScrollViewPager;
    /**
     * Holds one dot view per banner image, built in prepareData and toggled by the dot page
     * listener.
     */
    @BindView(R.id.circleContainer)
    LinearLayout circleContainerLinearLayout;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_more_comments)
    TextView tvMoreComments;
    @BindView(R.id.btn_add_shopping_cart)
    Button btnAddCart;
    @BindView(R.id.btn_buy_now)
    Button btnBuy;
    @BindView(R.id.scrollviewcontainer)
    ObservableScrollView scrollView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_red_pakage_take)
    ImageView ivRedTake;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.title)
    RelativeLayout rlTitle;//标题
    /**
     * Free-shipping row, made visible only when freight is exactly "0".
     */
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;//免运费
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    /**
     * Whole last detail response; the share board reads the goods name and thumbnail image from
     * it.
     */
    private ResponseGoodDetail responseData;
    /**
     * Spec part of the response; a null spec_attr means the product has a single spec and no
     * attribute groups.
     */
    public ResponseGoodDetail.DataBean.SpecDataBean specData;
    /**
     * Null until the detail request succeeds, which is what gates onViewClicked; it is also the
     * object onMessageEvent compares events against.
     */
    private GoodsDetail goodsDetail;
    private ImagePagerAdapter adapter;
    /**
     * Banner height in pixels, measured once after the first layout.
     */
    private int imageHeight;
    /**
     * Banner page views, images.size() + 2 of them; prepareData appends to this list without
     * clearing it.
     */
    private List<NetworkImageView> imageViewList = new ArrayList<>();
    private List<String> imagesList = new ArrayList<>();
    /**
     * Index of the dot that is currently enabled, so the next page change can disable it.
     */
    private int previousPointEnable = 0;
    /**
     * Stays null for products without attribute groups; both buttons use that null to choose a
     * direct action over the spec popup.
     */
    private List<SpecAttrBean> spec_attr;//规格所有属性
    /**
     * Flattened popup rows: for each group one TITLE_TYPE row, then one CHECK_TYPE row per item
     * with status 0. Rows are appended on each detail response and never cleared.
     */
    private List<NewAttrBean> newAttrBeanList = new ArrayList<>();
    private SpecAttrPopupWindow popupWindow;
    private GoodDetailActivity mActivity;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private List<Comment> commentList = new ArrayList<>();
    private CommentAdapter commentAdatper;
    /**
     * Store id parsed from company_id; 0 means there is no store to look up.
     */
    private int storeId;
    private ResponseStore responseStore;
    /**
     * Set only by getCompanyInfo; the customer-service tap does nothing while it is empty.
     */
    private String storePhone;
    private int goodsId;
    /**
     * Per the inline comments, "10" is a normal product, "20" a points exchange and "30" a virtual
     * product.
     */
    private String goodsType;

    /**
     * Copied from the first spec entry of a single-spec product; in the shown code it is only
     * written.
     */
    private int goodsSpecId;


    /**
     * Spec key to SpecBean, merged from maplist and handed to the spec popup.
     */
    Map<String, SpecBean> map;
    private int goodsNum;
    /**
     * Raw spec_list of a multi-spec product, parsed as a list of single-entry maps.
     */
    private List<Map<String, SpecBean>> maplist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        // Views must be bound before getData, because the response callback writes to them.
        ButterKnife.bind(this);
        setTitle("商品详情");
        setImageResource(R.mipmap.icon_share);
        // Defaults to 0 when the launching intent carries no goodsId.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        getData();
        initListeners();
        // Registration is undone in onDestroy; until then onMessageEvent can receive GoodsDetail
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        // The listener removes itself on its first call, so the height is measured and the scroll
        // listener attached exactly once, after the pager has a real size.
        ViewTreeObserver vto = viewpagerAutoScrollViewPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewpagerAutoScrollViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = viewpagerAutoScrollViewPager.getHeight();
                scrollView.setScrollViewListener(GoodDetailActivity.this);
            }
        });
    }

    @Override
    protected void getData() {
        // On failure the callback does nothing, so the page stays empty and goodsDetail stays
        // null, leaving only the cart button working.
        HttpLoad.ProductModule.getGoodDetail(mContext, TAG, String.valueOf(goodsId),
                new ResponseCallback<ResponseGoodDetail>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseGoodDetail responseGoodDetail) {
                        GoodDetailActivity.this.responseData = responseGoodDetail;
                        goodsDetail = responseData.data.detail;
                        // Comments are appended before setComment decides whether the section
                        // shows at all.
                        commentList.addAll(responseGoodDetail.data.pingluns);
                        setComment();
                        setBannerImages(responseGoodDetail);


                        // The red-packet icon appears only when redpackLog is non-empty;
                        // takeRedPakages later sends that same value.
                        if (TextUtils.isEmpty(responseGoodDetail.data.detail.redpackLog)) {
                            ivRedTake.setVisibility(View.GONE);
                        } else {
                            ivRedTake.setVisibility(View.VISIBLE);
                        }

                        tvName.setText(goodsDetail.goods_name);
                        goodsType = responseGoodDetail.data.detail.goods_type;
                        // Left at 0 when company_id is empty, which skips the store lookup below.
                        if (!TextUtils.isEmpty(responseGoodDetail.data.detail.company_id))
                            storeId = Integer.parseInt(responseGoodDetail.data.detail.company_id);
                        //包邮
                        if (TextUtils.isEmpty(goodsDetail.freight) || !goodsDetail.freight.equals("0")) {
                            rlFreight.setVisibility(View.GONE);
                        } else {
                            rlFreight.setVisibility(View.VISIBLE);
                        }

                        // The store request runs only after storeId is known, since its id comes
                        // from this response.
                        if (storeId != 0) getCompanyInfo();

                        //积分兑换
                        if (goodsType.equals("20")) {
                            tvPrice.setText(goodsDetail.goods_min_price + "颗树");
                            btnBuy.setText("立即兑换");
                            btnAddCart.setVisibility(View.GONE);
                        }
                        //普通商品 ， 如果有规格取最低
                        else if (goodsType.equals("10")) {
                            tvPrice.setText("¥" + goodsDetail.goods_min_price);
                            btnAddCart.setVisibility(View.VISIBLE);
                            btnBuy.setText("立即购买");
                            //虚拟商品
                        } else if (goodsType.equals("30")) {
                            tvPrice.setText("¥" + goodsDetail.goods_min_price);
                            btnBuy.setText("立即购买");
                            btnAddCart.setVisibility(View.GONE);
                        }

                        // Shows the sales count with a "people bought" suffix, while the next line
                        // renders the HTML content into tvContent.
                        tvSale.setText(goodsDetail.goods_sales + "人已买");
                        RichText.fromHtml(goodsDetail.content).into(tvContent);


                        specData = responseGoodDetail.data.specData;
                        // spec_list has two shapes: a plain list of SpecBean when there are no
                        // attribute groups, or a list of single-key maps when there are.
                        // Re-serializing it with Gson and parsing it again with the matching
                        // TypeToken gives the right typed value.
                        if (specData.spec_attr == null) {
                            Gson gson = new Gson();
                            String specListJson = gson.toJson(specData.spec_list);
                            Type type = new TypeToken<List<SpecBean>>() {
                            }.getType();
                            List<SpecBean> list = gson.fromJson(specListJson, type);
                            //一个规格属性
                            goodsDetail.goods_spec_id = list.get(0).goods_spec_id;
                            //后台add购物车，需要goods_spec_id
                            goodsSpecId = list.get(0).goods_spec_id;
                            goodsDetail.goods_price = list.get(0).goods_price;
                        } else {
                            spec_attr = specData.spec_attr;

                            Gson gson = new Gson();
                            String specListJson = gson.toJson(specData.spec_list);
                            maplist = gson.fromJson(specListJson, new TypeToken<List<Map<String, SpecBean>>>() {
                            }.getType());

                            // The first key of each single-entry map becomes a key of map; a key
                            // repeated across entries keeps the later bean. For example [{k1: A},
                            // {k2: B}] becomes {k1: A, k2: B}.
                            map = new HashMap<>();//数据转换，
                            for (int i = 0; i < maplist.size(); i++) {
                                List<String> keyList = new ArrayList<String>(maplist.get(i).keySet());
                                String key = keyList.get(0);
                                SpecBean bean = maplist.get(i).get(key);
                                map.put(key, bean);
                            }
                            //处理一下数据
                            for (int i = 0; i < spec_attr.size(); i++) {
                                NewAttrBean newAttrBean = new NewAttrBean();
                                newAttrBean.group_id = spec_attr.get(i).group_id;
                                newAttrBean.name = spec_attr.get(i).group_name;
                                newAttrBean.type = ProductRvAdapter.TITLE_TYPE;//组的标识
                                newAttrBeanList.add(newAttrBean);

                                for (int j = 0; j < spec_attr.get(i).spec_items.size(); j++) {
                                    NewAttrBean item = new NewAttrBean();//多选框
                                    item.type = ProductRvAdapter.CHECK_TYPE;
                                    item.group_id = spec_attr.get(i).group_id;
                                    item.item_id = spec_attr.get(i).spec_items.get(j).item_id;
                                    item.name = spec_attr.get(i).spec_items.get(j).spec_value;
                                    item.status = 0;
                                    newAttrBeanList.add(item);
                                }
                            }
                        }

                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                    }
                });
    }

    private void setBannerImages(ResponseGoodDetail responseGoodDetail) {
        // Splits the comma-separated image URLs into a fixed-size list; each piece becomes one
        // banner image.
        imagesList = Arrays.asList(responseGoodDetail.data.detail.images.split(","));
        if (imagesList == null || imagesList.size() <= 0) {
            return;
        }
        // Must run before the adapter is built, because the adapter receives imageViewList as it
        // is filled here.
        prepareData();
        //初始化适配器和数据
        adapter = new ImagePagerAdapter(GoodDetailActivity.this, imageViewList, imagesList).setInfiniteLoop(true);
        viewpagerAutoScrollViewPager.setAdapter(adapter);
        //设置当前页
        viewpagerAutoScrollViewPager.setCurrentItem(1);
        //  开启轮播
        viewpagerAutoScrollViewPager.setInterval(3000);
        viewpagerAutoScrollViewPager.startAutoScroll();

        // A second page listener alongside the dot listener from prepareData; this one handles the
        // wrap-around jumps.
        viewpagerAutoScrollViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * A view whose id is not listed here never reaches onViewClicked.
     */
    @OnClick({R.id.iv_right, R.id.tv_shop_cart, R.id.tv_kefu, 2131296952, R.id.btn_add_shopping_cart,
            R.id.btn_buy_now, R.id.iv_red_pakage_take, 2131297057, R.id.tv_go_shop, R.id.tv_more_comments})
    public void onViewClicked(View view) {
        // Until the detail has loaded (or when it failed), only the cart opens.
        if (goodsDetail == null && view.getId() != R.id.tv_shop_cart) return;
        // Each case repeats the login check it needs; only the cart, cart-add and buy cases check
        // login.
        switch (view.getId()) {
            //购物车
            case R.id.tv_shop_cart:
                mContext.startActivity(new Intent(mContext, ShopCartActivity.class));
                break;
            //加入购物车
            case R.id.btn_add_shopping_cart:
                //未登录
                if (!Utils.isLoginUser(mContext)) {
                    startActivityForResult(new Intent(GoodDetailActivity.this, LoginActivity.class), IS_LOGIN);
                } else {
                    // Without groups the spec id was already set from the first spec entry, so the
                    // item can be added at once.
                    if (spec_attr == null) {
                        //没有规格属性
                        addCart();
                    } else {
                        //规格属性
                        showAttrSelectPop(1);
                    }
                }
                break;

            case R.id.btn_buy_now:
                if (!Utils.isLoginUser(mContext)) {
                    startActivityForResult(new Intent(GoodDetailActivity.this, LoginActivity.class), IS_LOGIN);
                } else {
                    if (spec_attr == null) {
                        //积分兑换
                        if (goodsType.equals("20")) {
                            jifenExchange();
                        }
                        //普通商品
                        else if (goodsType.equals("10") || goodsType.equals("30")) {
                            //虚拟商品
                            Intent intent = new Intent(this, GoodsBuyActivity.class);
                            // GoodsBuyActivity receives a one-item ArrayList of goodsDetail as a
                            // Serializable under "goodsList".
                            List<GoodsDetail> list = new ArrayList<>();
                            list.add(goodsDetail);
                            Bundle goodsList = new Bundle();
                            goodsList.putSerializable("goodsList", (Serializable) list);
                            intent.putExtras(goodsList);
                            startActivity(intent);
                        }
                    }
                    //规格购买
                    else {
                        showAttrSelectPop(0);
                    }
                }
                break;
            //评论
            case R.id.tv_more_comments:
                Intent intent = new Intent(mContext, CommentActivity.class);
                // CommentActivity loads its own comments for this goods id.
                intent.putExtra("goodsId", goodsDetail.goods_id);
                mContext.startActivity(intent);
                break;
            case R.id.iv_right:
                // A new share board is built on each tap; the result listener keeps only a weak
                // reference to this activity.
                mActivity = this;
                mShareListener = new CustomShareListener(mActivity);

                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

                mShareAction = new ShareAction(mActivity).setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // When a platform is picked, a web share is built with the goods
                                // name as title and the detail image as thumbnail, then sent to
                                // that platform only.
                                UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.zentazo");
                                web.setTitle(responseData.data.detail.goods_name);
                                web.setDescription("拍多易购app下单享受更多优惠！");
                                web.setThumb(new UMImage(mActivity, responseData.data.detail.image));
                                new ShareAction(mActivity).withMedia(web).setPlatform(share_media).setCallback(
                                        mShareListener).share();
                            }
                        });
                mShareAction.open();
                break;
            //客服电话
            case R.id.tv_kefu:
                // The store phone exists only after getCompanyInfo has succeeded.
                if (!TextUtils.isEmpty(storePhone)) {
                    Utils.dial(mContext, storePhone);
                }
                break;
            //我的店铺
            case R.id.tv_go_shop:
                Intent intent1 = new Intent(mContext, MyShopActivity.class);
                // responseStore is null here if the store lookup has not finished, failed or
                // returned no data.
                intent1.putExtra("id", goodsDetail.company_id);
                Bundle bundle = new Bundle();
                bundle.putSerializable("responseStore", responseStore);
                intent1.putExtras(bundle);
                mContext.startActivity(intent1);
                break;
            //红包
            case R.id.iv_red_pakage_take:
                popRedPakage();
                break;
            default:
                break;
        }
    }

    /**
     * Exchanges one unit of the goods for points; on success it shows a toast, opens the order
     * list with type 2 and finishes this page.
     */
    private void jifenExchange() {
        HttpLoad.OrderModule.jifenExchange(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(goodsDetail.goods_id), "1",
                goodsDetail.goods_spec_id + "", "https://shop-api.example/app/api//order/exchange", new
                ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        ToastUtils.show(mContext, "兑换成功！");
                        Intent intent = new Intent(mContext, OrderBuyActivity.class);
                        intent.putExtra("type", 2);
                        mContext.startActivity(intent);
                        GoodDetailActivity.this.finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * Shows the red-packet dialog with a transparent window background so the custom layout's own
     * shape shows. A touch outside does not close it; only iv_del does.
     */
    private void popRedPakage() {
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.item_red_pakage, true)
                .canceledOnTouchOutside(false)
                .show();
        dialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.TRANSPARENT));
        View dialogView = dialog.getCustomView();
        final TextView textView = (TextView) dialogView.findViewById(R.id.tv_red_hint);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_bg_red_pakages);
        ImageView iv_del = (ImageView) dialogView.findViewById(R.id.iv_del);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user is not logged in, the login screen opens over the dialog, which
                // stays open.
                if (!Utils.isLoginUser(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    takeRedPakages(imageView, textView);
                }

            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Claims the packet named by redpackLog. Success with data swaps in the opened image and shows
     * the bounty, while success without data shows the server's message. Each tap sends a new
     * request.
     */
    private void takeRedPakages(final ImageView imageView, final TextView textView) {
        HttpLoad.StoreModule.takeRedPakages(mContext,
                TAG,
                Utils.getUserToken(mContext),
                goodsDetail.redpackLog,
                new ResponseCallback<ResponseRedPakage>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseRedPakage responseRedPakage) {
                        if (responseRedPakage.data != null) {
                            imageView.setImageResource(R.mipmap.bg_red_on);
                            textView.setText("获得" + responseRedPakage.data.bounty + "果实红包");
                        } else {
                            ToastUtils.show(mContext, responseRedPakage.msg);
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

    /**
     * Dims the window to 0.3 alpha while the spec popup is shown and restores it to 1 on dismiss.
     * The popup is anchored to the first child of the content view, and a new one replaces
     * popupWindow on each call.
     */
    private void showAttrSelectPop(int type) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View v = viewGroup.getChildAt(0);
        changeWindowAlpha(0.3f);
        //显示pop
        //type=1（加入购物车） type=0（立即购买）
        popupWindow = new SpecAttrPopupWindow(this, type, newAttrBeanList, goodsDetail, map);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window by writing back its layout attributes.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Called only after initListeners has attached this activity to the scroll view; it takes no
     * action.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * Builds the banner pages and dots. With 3 images it creates 5 page views (two wrap-around
     * copies) and 3 dots of 20 by 20 px with a 10 px right margin, all disabled at first.
     */
    private void prepareData() {
        // 2.准备N页界面
        for (int i = 0; i < imagesList.size() + 2; i++) {
            NetworkImageView imageView = new NetworkImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            imageViewList.add(imageView);
        }
        // Old dots are removed so the dot count always matches the current image count.
        circleContainerLinearLayout.removeAllViews();
        for (int i = 0; i < imagesList.size(); i++) {
            View point = new View(mContext);
            point.setBackgroundResource(R.drawable.point_background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.rightMargin = 10;
            point.setLayoutParams(params);
            point.setEnabled(false);
            circleContainerLinearLayout.addView(point);
        }
        viewpagerAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 shows the first image, so the dot index is the page before, modulo the
                // image count. Example with 3 images: pages 0 to 4 light dots 2, 0, 1, 2, 0.
                // previousPointEnable starts at 0, and no dot is enabled until the first page change.
                int currentPage = (position + imagesList.size() - 1) % imagesList.size();
                //显示不同的小红点
                // 把之前的设置false 当前设置true
                circleContainerLinearLayout.getChildAt(previousPointEnable)
                        .setEnabled(false);

                // The enabled state selects the dot's look from the point_background drawable.
                circleContainerLinearLayout.getChildAt(currentPage).setEnabled(
                        true);
                previousPointEnable = currentPage;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //选择规格后加入购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsDetail goodsDetail) {
        // Every live detail is registered; only the one whose popup posted its goods takes it.
        if (goodsDetail != this.goodsDetail) return;
        // addCart reads goods_spec_id from this same object, so whatever spec the sender stored
        // there is what gets added.
        this.goodsDetail = goodsDetail;
        Log.v(TAG, goodsDetail.toString());
        addCart();
    }

    //加入购物车
    private void addCart() {
        // Always adds a quantity of "1" using the current goods_spec_id, and shows the server
        // message on success.
        HttpLoad.ProductModule.addCart(mContext,
                TAG,
                Utils.getUserToken(mContext),
                String.valueOf(goodsDetail.goods_id),
                "1",
                String.valueOf(goodsDetail.goods_spec_id),
                new ResponseCallback<ResponseCartNum>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseCartNum responseCartNum) {
                        ToastUtils.show(mContext, responseCartNum.msg);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed page no longer receives
        // GoodsDetail events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 轮播图切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            int newPosition;
            if (position == 0)
                newPosition = imagesList.size();
            else if (position == (imagesList.size() + 1))
                newPosition = 1;
            else
                newPosition = position;

            // The jump lands on a middle page, so the onPageSelected call it causes maps to itself
            // and stops there.
            if (position != newPosition)
                viewpagerAutoScrollViewPager.setCurrentItem(newPosition, false);
        }
    }

    /**
     * Fills the store avatar, phone and name from whichever fields are non-empty. responseStore
     * and storePhone are stored only when data is present.
     */
    private void getCompanyInfo() {
        HttpLoad.StoreModule.getCompanyInfo(mContext, TAG, String.valueOf(storeId),
                new ResponseCallback<ResponseStore>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseStore responseStore) {
                        if (responseStore.data != null) {
                            storePhone = responseStore.data.mobile;
                            if (!TextUtils.isEmpty(responseStore.data.image)) {
                                HttpLoad.getImage(mContext, responseStore.data.image, ivHead);
                            }
                            if (!TextUtils.isEmpty(responseStore.data.mobile)) {
                                tvPhone.setText(responseStore.data.mobile);
                            }
                            if (!TextUtils.isEmpty(responseStore.data.title)) {
                                tvStoreName.setText(responseStore.data.title);
                            }
                            GoodDetailActivity.this.responseStore = responseStore;
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

    /**
     * Holds the activity weakly so a pending share callback does not keep the page alive.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<GoodDetailActivity> mActivity;

        private CustomShareListener(GoodDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The reward is requested when a share starts, before its result is known, and its
            // outcome is ignored.
            shareGoodsReward();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A favorite shows its own success message. Other platforms show a success toast
            // unless they are in the listed set.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), "收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                        platform != SHARE_MEDIA.EMAIL &&
                        platform != SHARE_MEDIA.FLICKR &&
                        platform != SHARE_MEDIA.FOURSQUARE &&
                        platform != SHARE_MEDIA.TUMBLR &&
                        platform != SHARE_MEDIA.POCKET &&
                        platform != SHARE_MEDIA.PINTEREST &&
                        platform != SHARE_MEDIA.INSTAGRAM &&
                        platform != SHARE_MEDIA.GOOGLEPLUS &&
                        platform != SHARE_MEDIA.YNOTE &&
                        platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.show(mActivity.get(), platform + " 分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The favorite platform is left out of this set, so its failure reaches only the
            // favorite message below.
            if (platform != SHARE_MEDIA.WEIXIN_FAVORITE && platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show(mActivity.get(), platform + " 分享失败啦");
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
            // A favorite failure shows only the favorite failure message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), platform + " 收藏失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel is reported for every platform, with no exclusions.
            Toast.makeText(mActivity.get(), platform + " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to finish a share that returned through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the user's token to request a share reward; success and failure are both ignored.
     */
    private void shareGoodsReward() {
        HttpLoad.StoreModule.shareGoodsReward(mContext,
                TAG,
                Utils.getUserToken(mContext),
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

    /**
     * Hides the comment section when there are no comments. The first call creates the adapter
     * with a horizontal SyLinearLayoutManager, and later calls pass the list to setData.
     */
    private void setComment() {
        if (null == commentList || commentList.size() == 0) {
            llComment.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            if (commentAdatper == null) {
                commentAdatper = new CommentAdapter(mContext, commentList);
                recyclerViewComment.setAdapter(commentAdatper);
                recyclerViewComment.setLayoutManager(new SyLinearLayoutManager(GoodDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            } else {
                commentAdatper.setData(commentList);
            }
        }
    }

}
