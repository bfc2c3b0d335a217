/*
 * Shows a product's spec choices in a popup, lets the user pick at most one choice per group, and
 * turns the picks into a key that looks up stock, price and image. A click on a choice runs
 * doCheckLogic, resetCheckStatus and setChecks, which builds the key. screenData then writes any
 * match into the GoodsDetail passed in. mList and that GoodsDetail are shared by these steps and
 * changed in place, so the caller sees the picks. The commit button then starts a purchase, runs a
 * points exchange or posts the goods on EventBus for the cart, depending on type and goods_type.
 */
package com.zentazo.ui.good;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.adapter.ProductRvAdapter;
import com.zentazo.adapter.ProductRvAdapterXin;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.NewAttrBean;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.SpecBean;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SpecAttrPopupWindow extends PopupWindow {
    @BindView(R.id.networkImageview)
    NetworkImageView networkImageview;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;
    @BindView(R.id.rv_check)
    RecyclerView mRv;
    @BindView(R.id.ib_sub)
    ImageView ibSub;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ib_add)
    ImageView ibAdd;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private Context       context;
    private View          conentView;
    /**
     * 0 makes the commit button confirm a purchase or exchange; 1 makes it add to the cart.
     */
    private int           type;
    ProductRvAdapterXin mAdapter;
    List<NewAttrBean> mList;
    /**
     * Spec table keyed by choice item_ids joined with "_"; screenData matches it against the two
     * keys setChecks builds.
     */
    private Map<String, SpecBean> map;
    /**
     * Same object the caller passed in; screenData writes the chosen spec id, price and attribute
     * text into it, and goods_spec_id 0 means the picks match no spec yet.
     */
    private GoodsDetail goodsDetail;
    private String lindId;

    public SpecAttrPopupWindow(Context mContext, int type, List<NewAttrBean> list, GoodsDetail goods, Map<String, SpecBean> map) {
        this.context = mContext;
        this.type = type;
        this.mList = list;
        this.map = map;
        this.goodsDetail = goods;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        conentView = inflater.inflate(R.layout.pop_spec_attr_layout, null);
        this.setContentView(conentView);
        // Binding must come before initView and initRv, which both use the bound views.
        ButterKnife.bind(this, conentView);

        /* 设置弹出窗口特征 */
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touch both off, tapping outside never closes the window. Only
        // iv_del, a type 1 commit or an exchange calls dismiss.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        initView();
        initRv();

    }

    private void initView() {
        // Shows the product's main image and lowest price until a spec match in screenData
        // replaces them.
        HttpLoad.getImage(context,goodsDetail.image,networkImageview);
        tvPrice.setText(goodsDetail.goods_min_price);
        // A type other than 0 or 1 keeps the label set in the layout.
        if (type==0) {
            tvCommit.setText("确定");
        } else if (type==1) {
            tvCommit.setText("加入购物车");
        }
    }

    private void initRv() {
        MyLayoutManager layoutManager = new MyLayoutManager();
        // Auto measure lets the list size itself inside the popup's wrap-content height.
        layoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ProductRvAdapterXin(context, mList);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ProductRvAdapterXin.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only choices are selectable; group titles ignore clicks.
                if (mList.get(position).type == ProductRvAdapter.CHECK_TYPE) {
                    doCheckLogic(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public interface OnDistrictClickListener {
        void OnDistrictClick(String selAreaNames);

        void OnClickProvinceTitle(String title);
    }

    @OnClick({R.id.tv_commit, R.id.iv_del})
    public void onViewClicked(View view) {
        // Login is checked before anything else, so a logged-out user is sent to LoginActivity
        // whichever type is set.
        switch (view.getId()) {
            case R.id.tv_commit:
                if(!Utils.isLoginUser(context)){
                    Intent lintent = new Intent(context, LoginActivity.class);
                    context.startActivity(lintent);
                    return;
                }
                if (type==0) {
                    // screenData resets goods_spec_id to 0 whenever the picks match no key, so
                    // this check also blocks an incomplete selection.
                    if (goodsDetail.goods_spec_id==0) {
                        ToastUtils.show(context,"请选择商品属性");
                        return;
                    }
                    // "20" goods go through the points exchange and "10" goods open
                    // GoodsBuyActivity; other values do nothing, and in the "10" case the popup
                    // stays open.
                    if (goodsDetail.goods_type.equals("20")) {
                        jifenExchange();
                    } else if (goodsDetail.goods_type.equals("10")) {
                        Intent intent = new Intent(context,GoodsBuyActivity.class);
                        // GoodsBuyActivity reads a list under "goodsList", so the single item is
                        // wrapped in a one-element list.
                        List<GoodsDetail> goodsList = new ArrayList<>();
                        goodsList.add(goodsDetail);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("goodsList", (Serializable) goodsList);
                        intent.putExtras(mBundle);
                        context.startActivity(intent);
                    }
                } else if (type==1) {
                    if (goodsDetail.goods_spec_id==0) {
                        ToastUtils.show(context,"请选择商品属性");
                        return;
                    }
                    Log.v("13455333",goodsDetail.toString());
                    // Subscribers receive the same GoodsDetail instance, carrying the spec id,
                    // price and attribute text set by screenData.
                    EventBus.getDefault().post(goodsDetail);
                    dismiss();
                }
                break;
            case R.id.iv_del:
                dismiss();
                break;
        }
    }

    //当点击更换被选中的状态
    private void doCheckLogic(int position) {
        // A status other than 0 or 1 is left unchanged, but setChecks still reruns.
        switch (mList.get(position).status) {
            case 0:
                // 设为选中需要把与之同一组的勾选取消
                resetCheckStatus(position);
                // 改变值
                mList.get(position).status = 1;

                break;

            case 1:
                // 已经选中了，再点一次取消选中
                mList.get(position).status = 0;
                break;
        }
        // Rebuilds the key after every click, including a deselect, so the shown stock and price
        // follow the current picks.
        setChecks();

        mAdapter.notifyDataSetChanged();
    }

    private void resetCheckStatus(int position) {
        // Group title rows are skipped; only choices sharing the clicked row's group_id are
        // cleared.
        for (int k = 0; k < mList.size(); k++) {
            if (mList.get(k).type == ProductRvAdapter.CHECK_TYPE) {           // 必须是CheckBox类型
                if (mList.get(k).group_id == mList.get(position).group_id) { // 必须和之前点击的groupPos一样
                    mList.get(k).status = 0;
                }
            }
        }
    }

    /**
     * The annotation covers the List.sort calls below.
     */
    @SuppressLint("NewApi")
    private void setChecks() {
        List<Integer> id_list;
        StringBuilder attrsSB = new StringBuilder();
        String ids1 = "", ids2 = "";
        id_list = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            // 一定是CheckBox并且是选中
            if (mList.get(i).type == ProductRvAdapter.CHECK_TYPE && mList.get(i).status == 1) {
                // Names are joined in list order, each followed by a space, e.g. "Red L ".
                attrsSB.append(mList.get(i).name + " ");
                id_list.add(mList.get(i).item_id);
            }
        }
        tvSpecName.setText("已选择: "+attrsSB);

        // The two sorts give the same ids in descending and ascending order, so a spec keyed
        // either way is found: picks 12 and 5 give ids1 "12_5" and ids2 "5_12". With one pick both
        // strings are equal, e.g. "7".
        id_list.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1<o2){
                    return  1;
                }
                return -1;
            }
        });
        for (int j = 0; j < id_list.size(); j++) {
            if (j==0) {
                ids1+=id_list.get(j);
            } else {
                ids1+="_"+id_list.get(j);
            }
        }
        Log.v("ididi",ids1);
        id_list.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1>o2){
                    return  1;
                }
                return -1;
            }
        });
        for (int k = 0; k < id_list.size(); k++) {
            if (k==0) {
                ids2+=id_list.get(k);
            } else {
                ids2+="_"+id_list.get(k);
            }
        }
        screenData(ids1, ids2, attrsSB.toString());
    }

    /**
     * goods_spec_id is cleared first, so a set of picks with no matching key leaves it 0 and the
     * commit path asks for a selection. In that case the shown stock, price and image keep their
     * last values.
     */
    private void screenData(String attr1, String attr2, String attrName) {
        goodsDetail.goods_spec_id = 0;
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            if (key.equals(attr1) || key.equals(attr2)) {
                SpecBean item = map.get(key);
                tvKucun.setText("库存"+item.stock_num+"件");
                goodsDetail.goods_price = item.goods_price;
                goodsDetail.goods_spec_id = item.goods_spec_id;
                goodsDetail.goods_attr = attrName;
                HttpLoad.getImage(context, item.spec_image, networkImageview);
                Log.v("4444444446666",item.spec_image);
                // Points goods hide the currency sign and append the points unit to the price;
                // "10" goods show the sign and the bare price.
                if (goodsDetail.goods_type.equals("20")) {
                    tvRmb.setVisibility(View.GONE);
                    tvPrice.setText(goodsDetail.goods_price+"棵树");
                } else if (goodsDetail.goods_type.equals("10")) {
                    tvRmb.setVisibility(View.VISIBLE);
                    tvPrice.setText(goodsDetail.goods_price);
                }
            }
        }
    }

    //积分兑换
    private void jifenExchange() {
        // Quantity is fixed at "1" and the chosen spec id is sent as text.
        HttpLoad.OrderModule.jifenExchange(context, context.getClass().getSimpleName(), Utils.getUserToken(context),
                String.valueOf(goodsDetail.goods_id),
                "1",
                goodsDetail.goods_spec_id + "",
                "https://shop.example/app/api//order/exchange",
                new ResponseCallback<ResponseBase>(context) {
                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                    }

                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        ToastUtils.show(context, "兑换成功！");
                        // On success the popup closes and OrderBuyActivity opens with type 2.
                        dismiss();
                        Intent intent = new Intent(context, OrderBuyActivity.class);
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                });
    }
}
