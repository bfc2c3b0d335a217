/*
 * Shows the user's shopping cart, lets rows be selected, counted up or down, deleted or sent to
 * checkout, and keeps the total price of the selected rows on screen. getData posts the user token
 * to the cart endpoint, flattens the nested JSON map of groups into cartList and hands that list
 * to the adapter, which is built together with its listener on the first answer that has data.
 * Adapter callbacks and click handlers change isSelected or total_num on the shared GoodsDetail
 * rows; showCount then rebuilds checkShopCarProducts from cartList and reprices. The flag field
 * switches between browse and edit modes, and the settlement button's label decides whether it
 * checks out or deletes.
 */
package com.zentazo.ui.good;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.ShoppingCartAdapter;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.ResponseCart;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartActivity extends BaseActivity {

    private ImageButton ibBtnBack;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.btn_settlement)
    Button btnSettleMent;
    @BindView(R.id.cb_all_selected)
    CheckBox cbCheckAll;
    @BindView(R.id.rl_price_detail)
    RelativeLayout rlPriceDetail;


    /**
     * Every row gathered from the cart answers, across all groups; this same list object is passed
     * to the adapter and is the source for selection and pricing.
     */
    private List<GoodsDetail> cartList = new ArrayList<>();
    /**
     * Rebuilt by getCheckProduct on each call: the rows of cartList whose isSelected is true, in
     * cartList order.
     */
    private List<GoodsDetail> checkShopCarProducts = new ArrayList<>();
    /**
     * Scratch list for the rows of one group while the response map is walked; it is cleared at
     * the start of each group.
     */
    private List<GoodsDetail> list = new ArrayList<>();
    private ShoppingCartAdapter adapter;

    private RequestQueue requestQueue;
    private StringRequest shopCarStringRequest;
    private Dialog dialog;
    /**
     * Mirrors the select-all box: selectAll sets it from the row states, and each click on the box
     * flips it.
     */
    private boolean allchecked;

    /**
     * Read by judgeEditOrComplement before it flips it; the first call in onCreate shows browse
     * mode and leaves it false, so the next edit click enters edit mode.
     */
    boolean flag = true;
    /**
     * Type codes for changeCommodityNumber.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_SUB = 1;
    private List<GoodsDetail> tempFreightList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        ButterKnife.bind(this);
        // Runs before any load so the buttons start with their browse-mode labels.
        judgeEditOrComplement();
        // The queue must exist before getData, which adds its request to it.
        requestQueue = Volley.newRequestQueue(mContext);
        setSwipeLayout();

        getData();
    }

    @Override
    protected void getData() {
        // The HttpLoad request's callbacks are empty, so the Volley POST built below is what fills
        // the list.
        getCartList();
        // On a refresh both lists are emptied before the answer arrives; otherwise the answer's
        // rows are added after those already in cartList.
        if (isRefresh) {
            list.clear();
            cartList.clear();
        }
        shopCarStringRequest = new StringRequest(Request.Method.POST, "https://shop.example/app/api/cart/getlists",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");

                            // Only code 1 is handled; any other code and the msg leave the cart
                            // unchanged.
                            if (code == 1) {
                                String data = jsonObject.getString("data");
                                // When data is missing (an empty cart), the method returns here
                                // after the adapter is given the emptied list.
                                if (data == null || data.equals("null")) {
                                    if (adapter != null) adapter.setDatas(cartList);
                                    return;
                                }
                                Gson gson = new Gson();

                                //取出所有数据
                                Map map = gson.fromJson(data, new TypeToken<Map<String, Map<String, Object>>>() {
                                }.getType());

                                Set returnSet = map.keySet();
                                // Each outer value is the map of one group: a number becomes
                                // company_id and a string becomes company_text on the rows already
                                // gathered for that group, and every other value becomes one
                                // GoodsDetail row, so those fields reach only rows met earlier in
                                // the inner map's iteration order.
                                for (Iterator iterator = returnSet.iterator(); iterator.hasNext(); ) {
                                    final String key = (String) iterator.next();
                                    Map objectMap = (Map) map.get(key);
                                    Set objectSet = objectMap.keySet();
                                    list.clear();
                                    for (Iterator iterator2 = objectSet.iterator(); iterator2.hasNext(); ) {
                                        String key2 = (String) iterator2.next();
                                        Object value = objectMap.get(key2);
                                        // Gson reads JSON numbers in an Object-typed map as
                                        // Double, so String.valueOf gives decimal text, e.g. 12
                                        // becomes "12.0".
                                        if (value instanceof Double) {
                                            for (int i = 0; i < list.size(); i++) {
                                                list.get(i).company_id = String.valueOf(objectMap.get(key2));
                                            }
                                        } else if (value instanceof String) {
                                            for (int i = 0; i < list.size(); i++) {
                                                list.get(i).company_text = (String) objectMap.get(key2);
                                            }
                                        } else {
                                            // The inner value is a Gson map, so it is written back
                                            // to JSON and read again to bind it to GoodsDetail
                                            // fields.
                                            String jsonStr = gson.toJson(value);
                                            GoodsDetail detail = gson.fromJson(jsonStr, GoodsDetail.class);
                                            list.add(detail);
                                        }

                                    }
                                    cartList.addAll(list);
                                }

                                // The first answer with data builds the adapter, layout manager
                                // and cart listener; later answers only swap the data, so the
                                // listener is set once.
                                if (adapter == null) {
                                    adapter = new ShoppingCartAdapter(mContext, cartList);
                                    listView.setLayoutManager(new LinearLayoutManager(mContext));
                                    listView.setAdapter(adapter);
                                    setListener();
                                } else {
                                    adapter.setDatas(cartList);
                                }
                                Log.v(TAG, cartList.toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("token", Utils.getUserToken(mContext));
                return param;
            }
        };
        requestQueue.add(shopCarStringRequest);
    }

    private void getCartList() {
        // Both callbacks are empty, so the answer to this request changes nothing on screen.
        HttpLoad.ProductModule.getCartList(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseCart>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCart data) {
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });

    }

    private void setListener() {
        // Only selection, add and subtract have effects here; the other callbacks are empty.
        adapter.setOnCartClickListener(new ShoppingCartAdapter.ShoppingCartListener() {

            @Override
            public void isCommodityClick(int position) {
                // A row's checkbox changed: sync the select-all box first, then reprice the
                // checked rows.
                selectAll();
                showCount();
            }

            @Override
            public void isAddCommodityClick(int position) {
                // One unit is added on the server. The local count follows once the server has
                // taken it.
                HttpLoad.ProductModule.addCart(mContext, TAG, Utils.getUserToken(mContext), cartList.get(position).goods_id + "", "1", cartList.get(position).goods_spec_id + "", new ResponseCallback<ResponseCartNum>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseCartNum data) {
                        changeCommodityNumber(TYPE_ADD, position);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                    }
                });
            }

            @Override
            public void isSubCommodityClick(int position) {
                // One unit is taken off on the server; the last one is deleted by
                // changeCommodityNumber, so it is not sent twice.
                if (Double.parseDouble(cartList.get(position).total_num) > 1) HttpLoad.ProductModule.delCart(mContext, TAG, Utils.getUserToken(mContext), cartList.get(position).goods_id + "", cartList.get(position).goods_spec_id + "", new ResponseCallback<ResponseCartNum>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseCartNum data) {

                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                    }
                });
                // Runs at once, without waiting for the server's answer to the decrement above.
                changeCommodityNumber(TYPE_SUB, position);
            }

            @Override
            public void isCommodityNumberChangeClick(int position) {
            }

            @Override
            public void isStoreClick(int position) {
            }

            @Override
            public void isCommodityDetailClick(int position) {
            }

            @Override
            public void isDeleteClick(int position) {
            }
        });
    }

    private void selectAll() {
        int selectedCount = 0;
        for (GoodsDetail goodsDetail : cartList) {
            if (goodsDetail.isSelected == true) {
                selectedCount++;
            }
        }
        // With an empty cart 0 equals size 0, so the box is checked.
        if (selectedCount == cartList.size()) {
            cbCheckAll.setChecked(true);
            allchecked = true;
        } else {
            cbCheckAll.setChecked(false);
            allchecked = false;
        }
    }




    @OnClick({R.id.btn_settlement, R.id.cb_all_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_settlement: // 按下结算按钮执行这里
                //判断是否有选中的商品
                if (btnSettleMent.getText().toString().equals("删除")) {
                    Log.v("flag", flag + "");
                    getCheckProduct();
                    if (checkShopCarProducts.size() != 0) {
                        // The runnable marks a refresh and reloads, so the cart is rebuilt from
                        // the server's answer rather than patched locally.
                        ShoppingCartAdapter.delete(mContext, TAG, checkShopCarProducts, new Runnable() {
                            @Override
                            public void run() {
                                isRefresh = true;
                                getData();
                            }
                        });
                    } else {
                        ToastUtils.show(mContext, "亲，您还未选择需要删除的商品哦！");
                    }
                } else {
                    getCheckProduct();
                    if (checkShopCarProducts.size() != 0) {
                        Intent intent = new Intent(mContext, GoodsBuyActivity.class);
                        Bundle bundle = new Bundle();//存放商品并传递过去
                        intent.putExtra("isFrom", "shopCart");
                        // The cast holds because checkShopCarProducts is an ArrayList, which is
                        // Serializable.
                        bundle.putSerializable("goodsList", (Serializable) checkShopCarProducts);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(mContext, "亲，您还未选择需要结算的商品哦！");
                    }
                }

                break;
            case R.id.cb_all_selected:
                // The box's own checked state is not read; allchecked is flipped and pushed to
                // every row, so it relies on selectAll keeping it in step with the box.
                allchecked = !allchecked;
                cartSelected(allchecked);
                break;
            default:
                break;
        }
    }



    /**
     * Gives every row the same selected state, redraws and reprices.
     */
    private void cartSelected(boolean flag) {
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).isSelected = flag;
        }
        // No adapter until a load has answered rows.
        if (adapter != null) adapter.notifyDataSetChanged();
        showCount();
    }

    /**
     * 已选中的商品
     */
    private void getCheckProduct() {
        // Called before every price or action so the checked list matches the current isSelected
        // values.
        checkShopCarProducts.clear();
        for (GoodsDetail product : cartList) {
            if (product.isSelected) {
                checkShopCarProducts.add(product);
            }
        }
        tempFreightList.clear();
        tempFreightList.addAll(checkShopCarProducts);
    }

    /**
     * 计算已选商品的总价
     */
    private void showCount() {
        // Sums goods_price × total_num over checked rows, counting a quantity of 0 as 1; e.g. rows
        // at 9.5 × "2" and 3 × "0" give 19 + 3 = 22. Both fields must parse as numbers or
        // Double.valueOf throws.
        getCheckProduct();
        double totalPrice = 0;
        for (int i = 0; i < checkShopCarProducts.size(); i++) {
            GoodsDetail checkShopCarProduct = checkShopCarProducts.get(i);
            if (Double.valueOf(checkShopCarProduct.total_num) == 0) {
                totalPrice += (Double.valueOf(checkShopCarProduct.goods_price)) * 1;//购物车商品的数量
            } else {
                totalPrice += (Double.valueOf(checkShopCarProduct.goods_price)) * Double.valueOf(checkShopCarProduct.total_num);//购物车商品的数量
            }
        }
        tvTotalPrice.setText("￥" + Utils.PriceFormat(totalPrice + ""));
        Log.v("总额", totalPrice + "");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is destroyed.
        requestQueue.stop();
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        judgeEditOrComplement();
    }

    /**
     * flag true shows browse mode (price row visible, checkout label); false shows edit mode with
     * the price row hidden and the delete label.
     */
    private void judgeEditOrComplement() {
        tvEdit.setText(flag ? "编辑" : "完成");
        rlPriceDetail.setVisibility(flag ? View.VISIBLE : View.GONE);
        btnSettleMent.setText(flag ? "去结算" : "删除");
        flag = !flag;
    }

    private void clearData(Dialog dialog, boolean isClear) {
        if (cartList != null && isClear) {
            cartList.clear();
            adapter.setDatas(cartList);
        }
    }

    /**
     * 改变当前购买的数量
     */
    private void changeCommodityNumber(int type, int position) {
        // Reads the row's quantity, treating "0" as 1, moves it one step and writes it back as
        // text; e.g. "2.0" parses to 2 and an add stores "3".
        int number = 1;
        // Without rows there is no position to change.
        if (cartList.size() == 0) {
            return;
        }
        if (cartList.get(position).total_num.equals("0")) {
            number = 1;
        } else {
            // The cast drops any fraction, so "2.7" counts as 2.
            number = (int) Double.parseDouble(cartList.get(position).total_num);
        }
        if (type == TYPE_ADD) {
            number++;
        }
        if (type == TYPE_SUB) {
            if (number > 1) {
                number--;
            } else {
                // Subtracting at 1 asks the server to delete the row; the count stays 1 until the
                // reload after that delete succeeds.
                delShopCart(cartList.get(position));
                number = 1;
            }
        }
        cartList.get(position).total_num = number + "";

        showCount();
        // The adapter exists here because this is reached only from listener callbacks set after
        // it was built.
        adapter.notifyDataSetChanged();
    }


    /**
     * 从购物车删除该商品
     */
    private void delShopCart(GoodsDetail goods) {
        // The row is removed from the screen only through the reload that runs once the server
        // reports success; a failure leaves the cart as it was.
        HttpLoad.ProductModule.delCart(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(goods.goods_id),
                String.valueOf(goods.goods_spec_id), new ResponseCallback<ResponseCartNum>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseCartNum data) {
                        //删除后重新请求接口 (the whole cart, also after a pull up)
                        isRefresh = true;
                        getData();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

}
