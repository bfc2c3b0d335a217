/*
 * Shows goods in item_my_goods rows, each with image, name, view count, creation time and a status
 * label, and with actions that open the spec screens or hand out red packets. bindTheData sets
 * visibility and listeners for each row. The red-packet action opens a MaterialDialog whose
 * confirm button calls handOutRedPakages, which checks the two fields and posts the request
 * through HttpLoad.StoreModule. A successful request closes the dialog and broadcasts
 * refreshMineInfo so other screens can reload.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.AddSpecActivity;
import com.zentazo.ui.mine.AddSpecGoodsActivity;
import com.zentazo.util.DateUtil;
import com.zentazo.util.SharedPreUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.List;

public class MyGoodsAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {

    public MyGoodsAdapter(Context context, List<Goods> list) {
        super(context, list);
        layoutId = R.layout.item_my_goods;
    }

    /**
     * data is final so the listeners created below can use it; because they are set again on every
     * bind, a recycled row's buttons act on the goods it currently shows.
     */
    @Override
    protected void bindTheData(BaseViewHolder holder, final Goods data, int position) {

        NetworkImageView image = holder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context, data.images, -1,image);

        holder.setText(R.id.tv_name, data.name);
        holder.setText(R.id.tv_sale, "浏览量：" + data.sales_actual);
        holder.setText(R.id.tv_time, "创建时间：" + DateUtil.timeStamp2Date(data.createtime, ""));

        TextView specText = holder.getText(R.id.tv_spec);
        TextView productText = holder.getText(R.id.tv_product);
        TextView editText = holder.getText(R.id.tv_edit);
        TextView redText = holder.getText(R.id.tv_red_envelopes);
        TextView statusText = holder.getText(R.id.tv_status);

        // spec_type "10" hides the spec and product buttons and "20" shows them; an empty or other
        // value leaves them as the view's previous binding set them.
        if(!TextUtils.isEmpty(data.spec_type)){
            if(data.spec_type.equals("10")){
                specText.setVisibility(View.GONE);
                productText.setVisibility(View.GONE);
            }else if(data.spec_type.equals("20")){
                specText.setVisibility(View.VISIBLE);
                productText.setVisibility(View.VISIBLE);
            }
        }

        // Status "10" reads 上架中 (on shelf) and "20" reads 待审核 (awaiting review); any other value
        // keeps whatever text the view already had.
        if (data.goods_status.equals("10")) {
            statusText.setText("上架中");
        } else if(data.goods_status.equals("20")){
            statusText.setText("待审核");
        }


        specText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddSpecActivity.class);
                Bundle bundle = new Bundle();
                // The whole Goods object travels as a Serializable extra under the key "goods".
                bundle.putSerializable("goods", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A relCount of 0 is refused with a toast telling the user to add specs first, and
                // the product screen is not opened.
                if(data.relCount==0){
                    ToastUtils.show(context,"该商品未添加规格，请先添加规格！");
                    return;
                }
                Intent intent = new Intent(context, AddSpecGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        redText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods still awaiting review (status "20") cannot hand out red packets, so the
                // dialog is not opened for them.
                if (data.goods_status.equals("20")) {
                    ToastUtils.show(context,"该商品未审核，不能发红包！");
                    return;
                }

                // A touch outside does not close the dialog; the cancel button and a successful
                // request both dismiss it.
                final MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .title("发红包（抵扣果实）")
                        .customView(R.layout.item_hand_out_red_envelopes, true)
                        .canceledOnTouchOutside(false)
                        .show();
                View customView = dialog.getCustomView();
                final EditText etNum = (EditText) customView.findViewById(R.id.et_num);//数量
                final EditText etPrice = (EditText) customView.findViewById(R.id.et_price);//金额
                final TextView confirmView = (TextView) customView.findViewById(R.id.tv_confirm);//确认
                final TextView cancelView = (TextView) customView.findViewById(R.id.tv_cancel);//取消

                TextView guoTV = (TextView) customView.findViewById(R.id.tv_guoshi);

                // The available fruit count shown comes from shared preferences under
                // "user_bounty" and is for information only; the amounts entered are not checked
                // against it here.
                String userBounty = SharedPreUtils.getString(context, "user_bounty");

                guoTV.setText("当前可用果实数量为："+userBounty);

                //确认
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handOutRedPakages(data, dialog, etNum, etPrice);
                    }
                });
                //取消
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
               /* 关闭对话框 */
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    private void handOutRedPakages(Goods data, final MaterialDialog dialog, EditText etNum, EditText etPrice) {
        // Both fields must be non-empty; each missing one stops with its own toast and no request
        // is sent. Their text is sent as entered, without numeric parsing.
        String num = etNum.getText().toString();
        String price = etPrice.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show(context,"请输入红包数量！");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.show(context,"请输入红包金额！");
            return;
        }
        String userToken = Utils.getUserToken(context);
        // The request tag is the calling context's simple class name, and the goods id is turned
        // into text by appending an empty string.
        HttpLoad.StoreModule.handOutRedPakages(context, context.getClass().getSimpleName(), userToken, data.id + "", num, price, new ResponseCallback<ResponseBase>(context) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(context,"成功");
                // Dismissal and the refreshMineInfo broadcast both happen only if the dialog is
                // still showing when the response arrives.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    //刷新我的页面
                    context.sendBroadcast(new Intent("refreshMineInfo"));
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }
}
