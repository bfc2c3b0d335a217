/*
 * Shows the shopping cart as a list of goods rows grouped by shop, where a row shows the shop
 * header only when its shop name differs from the row before. Taps on the checkbox, the count and
 * the plus and minus buttons are passed, with the row position, to a ShoppingCartListener that
 * must be set before any tap. A checkbox tap first flips the row's isSelected flag itself. The
 * static delete method sends one removal request per piece of each chosen row and runs a callback
 * once all answers are in.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsDetail> datas;

    /**
     * Every click handler in onBindViewHolder calls this, so it has to be set before rows can be
     * tapped.
     */
    public ShoppingCartListener shoppingCartListener;

    public void setOnCartClickListener(ShoppingCartListener shoppingCartListener) {
        this.shoppingCartListener = shoppingCartListener;
    }

    public ShoppingCartAdapter(Context context, List<GoodsDetail> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<GoodsDetail> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = ((MyViewHolder) holder);
        myHolder.tvShopName.setText(datas.get(position).company_text);
        HttpLoad.getImage(context, datas.get(position).image, myHolder.ivIcon);
        myHolder.tvGoodsName.setText(datas.get(position).goods_name);
        // A null or empty attribute leaves the label blank rather than keeping the text of the row
        // this holder showed before.
        if (!TextUtils.isEmpty(datas.get(position).goods_attr)) {
            myHolder.tvGoodsArr.setText(datas.get(position).goods_attr);
        } else {
            myHolder.tvGoodsArr.setText("");
        }
        myHolder.tvGoodsPrice.setText(datas.get(position).goods_price);
        // total_num is a decimal string that is parsed and cut to an int, so "3.0" shows as 3 and
        // "2.7" as 2. A non-numeric value throws.
        myHolder.tvNum.setText("" + (int) Double.parseDouble(datas.get(position).total_num));

        myHolder.checkbox.setChecked(datas.get(position).isSelected);
        // Handlers capture position at bind time and are replaced on every bind, so each holder
        // keeps only the latest ones.
        myHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the data flag before telling the listener, so the listener sees the new
                // state; for example, false becomes true.
                boolean isCheck = datas.get(position).isSelected;
                datas.get(position).isSelected = !isCheck;
                shoppingCartListener.isCommodityClick(position);
            }
        });
        myHolder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartListener.isCommodityNumberChangeClick(position);
            }
        });
        myHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = datas.get(position).isSelected;
                datas.get(position).isSelected = !isCheck;
                shoppingCartListener.isCommodityClick(position);
            }
        });
        myHolder.ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartListener.isAddCommodityClick(position);
            }
        });
        myHolder.ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartListener.isSubCommodityClick(position);
            }
        });
        // The header shows for the first row and whenever the shop name changes, so rows of one
        // shop share a header only when they are adjacent.
        if (needTitle(position))
            myHolder.rlShopInfor.setVisibility(View.VISIBLE);
        else
            myHolder.rlShopInfor.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Example: shop names [A, A, B] give true, false, true. A null row or a null shop name on
     * either side gives false, so that row gets no header.
     */
    private boolean needTitle(int pos) {
        if (pos == 0) {
            return true;
        }
        if (pos < 0) {
            return false;
        }
        GoodsDetail cur = datas.get(pos);//当前item数据
        GoodsDetail pre = datas.get(pos - 1);//上一个item数据
        if (cur == null || pre == null) {
            return false;
        }
        String curName = cur.company_text;
        String preName = pre.company_text;
        //与上一个item的店铺名不同时显示店铺标题
        if (curName == null || preName == null) {
            return false;
        } else {
            return !curName.equals(preName);

        }
    }


    private void needBottom(int pos, View tv, View v) {
        if (pos > datas.size()) {
            tv.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }
        if (pos == datas.size() - 1) {
            tv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        } else {
            if (datas.get(pos).goods_name.equals(datas.get(pos+1).goods_name)) {
                tv.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }else{
                tv.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
            }
        }



    }

    /**
     * 删除选中的商品: cart/delete takes one piece off a row, so each row is sent once a piece; done
     * runs once, after the last answer.
     */
    public static void delete(Context context, String tag, List<GoodsDetail> rows, final Runnable done) {
        // A one-element array lets the anonymous callbacks change the count of requests still
        // waiting.
        final int[] left = {0};
        for (GoodsDetail goods : rows) {
            // Each row is sent max(1, total_num) times, so a row of 0 or 0.5 pieces is still sent
            // once. For example, rows of 3 and 1 pieces send 4 requests, and done runs after the
            // fourth answer. Success and failure both count down. With no rows nothing is sent and
            // done is not run.
            for (int i = Math.max(1, (int) Double.parseDouble(goods.total_num)); i > 0; i--, left[0]++) {
                HttpLoad.ProductModule.delCart(context, tag, Utils.getUserToken(context), String.valueOf(goods.goods_id),
                        String.valueOf(goods.goods_spec_id), new ResponseCallback<ResponseCartNum>(context) {
                            @Override
                            public void onRequestSuccess(ResponseCartNum responseCartNum) {
                                if (--left[0] == 0) done.run();
                            }

                            @Override
                            public void onReuquestFailed(ErrorBase errorBase) {
                                if (--left[0] == 0) done.run();
                            }
                        });
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_goods_arr)
        TextView tvGoodsArr;
        @BindView(R.id.rl_shop_infor)
        RelativeLayout rlShopInfor;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_icon)
        NetworkImageView ivIcon;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_guige)
        TextView tvGoodsGuige;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.ib_sub)
        ImageView ibSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ib_add)
        ImageView ibAdd;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for row actions, each given the row position. Only isCommodityClick,
     * isCommodityNumberChangeClick, isAddCommodityClick and isSubCommodityClick are called by this
     * adapter.
     */
    public interface ShoppingCartListener {
        void isCommodityClick(int position);

        void isCommodityDetailClick(int position);

        void isDeleteClick(int position);

        void isAddCommodityClick(int position);

        void isSubCommodityClick(int position);

        void isStoreClick(int position);

        void isCommodityNumberChangeClick(int position);

    }
}
