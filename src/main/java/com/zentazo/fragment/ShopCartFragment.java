/*
 * Shows the signed-in user's shopping cart. getData posts the token to the cart endpoint, flattens
 * the per-store JSON map into cartList and hands it to ShoppingCartAdapter, creating the adapter
 * and its click listener on the first load that returns data. Row callbacks change quantities both
 * locally and on the server, re-check the select-all box, and recompute the total through
 * showCount, which rebuilds the selected list via getCheckProduct. A flag flipped by
 * judgeEditOrComplement switches between a checkout mode and a delete mode, and the settlement
 * button's text decides which of the two a click runs. Showing the fragment again reloads the cart
 * with isRefresh set and resets both the mode and the selection.
 */
package com.zentazo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentazo.R;
import com.zentazo.adapter.ShoppingCartAdapter;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.ResponseCart;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.GoodsBuyActivity;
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

public class ShopCartFragment extends BaseFragment{


    /**
     * Values for the type argument of changeCommodityNumber: add raises the row's count by one,
     * while sub lowers it or deletes the row when the count is one.
     */
    private static final int TYPE_ADD = 0;

    private static final int TYPE_SUB = 1;

    private ImageButton ibBtnBack;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.btn_settlement)
    Button btnSettleMent;

    @BindView(R.id.cb_all_selected)
    CheckBox cbCheckAll;

    @BindView(R.id.rl_price_detail)
    RelativeLayout rlPriceDetail;

    /**
     * Every row currently shown, across all stores; the same GoodsDetail objects are referenced
     * from list and checkShopCarProducts, so edits to isSelected and total_num are seen through
     * each of them.
     */
    private List<GoodsDetail> cartList = new ArrayList<>();

    /**
     * Selected rows, rebuilt from cartList by getCheckProduct before each total, checkout or
     * delete.
     */
    private List<GoodsDetail> checkShopCarProducts = new ArrayList<>();

    private StringRequest shopCarStringRequest;

    private ShoppingCartAdapter adapter;

    private Dialog dialog;

    /**
     * Mirror of the select-all checkbox; the checkbox click handler flips this value instead of
     * reading the box.
     */
    private boolean allchecked;

    /**
     * Scratch list holding one store's goods while a response is parsed; it is cleared at the
     * start of each store group.
     */
    private List<GoodsDetail> list=new ArrayList<GoodsDetail>();

    private RequestQueue requestQueue;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    Unbinder unbinder;

    boolean flag = true;//true 编辑  false删除




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_cart, container, false);
        // A fresh Volley queue per view; the POST cart request in getData goes through it.
        requestQueue = Volley.newRequestQueue(getActivity());
        setSwipeLayout();
        // The request is only queued here; Volley delivers its response on the main thread later,
        // after the ButterKnife binding below has filled the view fields the callbacks use.
        getData();
        unbinder = ButterKnife.bind(this, view);
        // The first call shows checkout mode (edit label, price bar, settlement text) and leaves
        // flag false, so the next tap on the edit label switches to delete mode.
        judgeEditOrComplement();
        return view;
    }


    @Override
    protected void getData() {

        getCartList();
        // On a refresh both lists are emptied before the new request, so the response replaces the
        // rows; without isRefresh the parsed rows are appended after the existing ones.
        if(isRefresh){
            list.clear();
            cartList.clear() ;
        }
        // POSTs the user token as a form parameter; a code of 1 means success, and data maps each
        // store key to a map of that store's fields and goods.
        shopCarStringRequest= new StringRequest(Request.Method.POST, "https://shop-api.example/api/cart/getlists", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 1) {
                        String data = jsonObject.getString("data");
                        // A JSON null in data comes back from getString as the text "null": an
                        // empty cart. In that case nothing is appended and the adapter shows the
                        // emptied list.
                        if (data == null || data.equals("null")) {
                            if (adapter != null) adapter.setDatas(cartList);
                        } else {
                            Gson gson = new Gson();
                            // With Object as the value type, Gson turns JSON numbers into Double,
                            // strings into String and objects into nested maps, and the loop below
                            // uses those types to tell the entries apart.
                            Map<String, Map<String, Object>> resultMap = gson.fromJson(data, new TypeToken<Map<String, Map<String, Object>>>() {}
                                    .getType());
                            // Each top-level key is one store group; its goods are collected in
                            // list and then appended to cartList.
                            Set<String> first_key_set = resultMap.keySet();
                            for (String first_key : first_key_set) {
                                Map<String, Object> tmpResultMap = resultMap.get(first_key);
                                Iterator it = tmpResultMap.keySet().iterator();

                                list.clear();
                                // 数值项为店铺id，字符串项为店铺名称，其余为商品
                                while (it.hasNext()) {
                                    String s = (String) it.next();
                                    // A numeric entry sets company_id only on goods already
                                    // collected for this store, so goods that come after the id in
                                    // key order keep their own value; for example, 12 becomes the
                                    // text 12.0 through Double.
                                    if (tmpResultMap.get(s) instanceof Double) {

                                        for (int i = 0; i < list.size(); i++) {
                                            list.get(i).company_id = String.valueOf(tmpResultMap.get(s));

                                        }

                                    } else if (tmpResultMap.get(s) instanceof String) {
                                        for (int i = 0; i < list.size(); i++) {
                                            list.get(i).company_text = (String) tmpResultMap.get(s);

                                        }
                                    } else {
                                        // Any other entry is a goods object; it is serialized back
                                        // to JSON and parsed as GoodsDetail.
                                        Object st = tmpResultMap.get(s);
                                        GoodsDetail shopCar = gson.fromJson(gson.toJson(st), GoodsDetail.class);

                                        list.add(shopCar);
                                    }
                                }
                                cartList.addAll(list);

                            }

                                // The adapter and its listeners are created once; later loads only
                                // swap the data.
                                if(adapter==null){
                                adapter = new ShoppingCartAdapter(getActivity(), cartList);
                                listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                listView.setAdapter(adapter);
                                setListener();}else {
                                adapter.setDatas(cartList);

                            }
                            Log.v(TAG, cartList.toString());

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Utils.getUserToken(getActivity()));
                return params;
            }
        };
        requestQueue.add(shopCarStringRequest);
    }

    /*
     * 获取购物车列表
     * */
    private void getCartList() {
        HttpLoad.ProductModule.getCartList(getActivity(), TAG, Utils.getUserToken(getActivity()), new ResponseCallback<ResponseCart>(getActivity()) {
            @Override
            public void onRequestSuccess(ResponseCart responseCart) {

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });

    }

    //设置购物车条目的点击监听
    private void setListener() {

        // Each callback receives the adapter position, which indexes cartList directly.
        adapter.setOnCartClickListener(new ShoppingCartAdapter.ShoppingCartListener() {

            @Override
            public void isCommodityClick(int position) {
                // A selection change re-checks the select-all box and recomputes the total.
                selectAll();
                showCount();

            }

            // Sends one unit to the server and raises the local count at once, without waiting for
            // the reply.
            @Override
            public void isAddCommodityClick(int position) {
                //添加购物车
                HttpLoad.ProductModule.addCart(getActivity(), TAG, Utils.getUserToken(getActivity()), cartList.get(position).goods_id + "", "1",
                        cartList.get(position).goods_spec_id + "", new ResponseCallback<ResponseCartNum>(getActivity()) {
                            @Override
                            public void onRequestSuccess(ResponseCartNum responseCartNum) {

                            }

                            @Override
                            public void onReuquestFailed(ErrorBase errorBase) {

                            }
                        });

                changeCommodityNumber(TYPE_ADD, position);
            }

            @Override
            public void isSubCommodityClick(int position) {
                //删除购物车 (one unit; the last one is deleted by changeCommodityNumber, so it is not sent twice)
                if (Double.parseDouble(cartList.get(position).total_num) > 1) HttpLoad.ProductModule.delCart(getActivity(), TAG, Utils.getUserToken(getActivity()), cartList.get(position).goods_id + "",
                        cartList.get(position).goods_spec_id + "", new ResponseCallback<ResponseCartNum>(getActivity()) {
                            @Override
                            public void onRequestSuccess(ResponseCartNum responseCartNum) {

                            }

                            @Override
                            public void onReuquestFailed(ErrorBase errorBase) {

                            }
                        });
                // Lowers the local count, or at one removes the row through delShopCart.
                changeCommodityNumber(TYPE_SUB, position);
            }

            @Override
            public void isCommodityNumberChangeClick(int position) {
            }

            @Override
            public void isCommodityDetailClick(int position) {
            }

            @Override
            public void isDeleteClick(int position) {
            }

            @Override
            public void isStoreClick(int position) {
            }
        });
    }


    //判断是否全选
    private void selectAll() {
        // Counts the selected rows and checks the box only when every row is selected; an empty
        // cart gives 0 == 0, so the box shows as checked.
        int count_cart = 0;
        for (GoodsDetail goodsDetail : cartList) {
            if (goodsDetail.isSelected) {
                count_cart++;
            }
        }
        if (count_cart == cartList.size()) {
            cbCheckAll.setChecked(true);
            allchecked = true;
        } else {
            cbCheckAll.setChecked(false);
            allchecked = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        requestQueue.stop(); // each view starts its own queue
    }


    /**
     * Both views route here and are told apart by id; the edit label uses the no-argument
     * overload.
     */
    @OnClick({R.id.cb_all_selected, R.id.btn_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_selected://全选
                // This toggles the stored flag rather than reading the checkbox. selectAll and
                // onHiddenChanged keep the two in sync.
                allchecked = !allchecked;
                cartSelected(allchecked);

                break;
            case R.id.btn_settlement:

                // The mode is read from the button text set by judgeEditOrComplement, not from
                // flag.
                if(btnSettleMent.getText().toString().equals("删除")){
                    Log.v("flag",""+flag);

                    getCheckProduct();
                    // An empty selection only shows a notice and sends nothing.
                    if (checkShopCarProducts.size()==0) {
                        ToastUtils.show(getActivity(), "亲，您还未选择需要删除的商品哦！");
                    } else {
                        // The Runnable reloads with isRefresh set, so the deleted rows disappear
                        // from both lists.
                        ShoppingCartAdapter.delete(getActivity(), TAG, checkShopCarProducts, new Runnable() {
                            @Override
                            public void run() {
                                isRefresh = true;
                                getData();
                            }
                        });
                    }
                }else{ getCheckProduct();
                        //检查商品
                        if (checkShopCarProducts.size() == 0) {
                            ToastUtils.show(getActivity(), "亲，您还未选择需要结算的商品哦！");
                        } else {
                            Intent intent = new Intent(getActivity(), GoodsBuyActivity.class);
                            Bundle b = new Bundle();
                            intent.putExtra("isFrom", "shopCart");
                            // The selection list is an ArrayList and so is Serializable; the buy
                            // screen gets these same rows, and isFrom tells it they came from the
                            // cart.
                            b.putSerializable("goodsList", (Serializable) checkShopCarProducts);
                            intent.putExtras(b);
                            startActivity(intent);
                    }
                }
                break;


        }

    }

    //全部选择
    private void cartSelected(boolean isSelected) {
        for (int i = 0; i < cartList.size(); i++) {
            GoodsDetail cartBean = cartList.get(i);
            cartBean.isSelected = isSelected;
        }
        // No adapter until a load has answered rows.
        if (adapter != null) adapter.notifyDataSetChanged();
        // The total follows the new selection; with nothing selected it becomes zero.
        showCount();
    }

    //获取选中商品具体信息
    private void getCheckProduct() {
        // Clearing first keeps rows from being listed twice across repeated calls.
        checkShopCarProducts.clear();
        for (GoodsDetail cartBean : cartList) {
            if (cartBean.isSelected) {
                checkShopCarProducts.add(cartBean);
            }
        }
        // tempFreightList keeps its own copy of the same selection.
        tempFreightList.clear();
        tempFreightList.addAll(checkShopCarProducts);
    }

    private List<GoodsDetail> tempFreightList = new ArrayList<>();


    //计算选中商品的总价
    private void showCount() {

        getCheckProduct();
        double countPrice = 0;
        for (int i = 0; i < checkShopCarProducts.size(); i++) {
            GoodsDetail cartBean = checkShopCarProducts.get(i);
            // A count of zero is billed as one unit. For example, a price of 12.5 with total_num 2
            // adds 25, and with total_num 0 adds 12.5.
            if(Double.valueOf(cartBean.total_num)==0){
                countPrice += Double.valueOf(cartBean.goods_price) * 1;
            }else{
            countPrice += Double.valueOf(cartBean.goods_price) * Double.valueOf(cartBean.total_num);}

        }

        // PriceFormat receives the sum as text.
        tvTotalPrice.setText("￥"+Utils.PriceFormat(countPrice+""));
        Log.v("总额",""+countPrice);


    }

    //重新显示时刷新购物车并恢复编辑状态
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible triggers work: the cart reloads, flag is forced to true so
        // judgeEditOrComplement lands in checkout mode, and select-all is cleared in both the box
        // and the field.
        if(!hidden){
            isRefresh = true;
            getData();
            flag= true;
            judgeEditOrComplement();
            allchecked = false;
            cbCheckAll.setChecked(false);}
        super.onHiddenChanged(hidden);
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        judgeEditOrComplement();
    }

    //判断是否是编辑状态
    private void judgeEditOrComplement() {
        //flag true 编辑
        tvEdit.setText( flag?"编辑":"完成");
        // The price bar is visible only in checkout mode.
        rlPriceDetail.setVisibility( flag?View.VISIBLE:View.GONE);
        btnSettleMent.setText( flag?"去结算":"删除");
        // Flipping after the labels are applied means flag holds the mode that the next call will
        // show.
        flag =!flag;
    }

    /**
     * Empties the cart and the adapter only when action is true; the dialog argument is not read.
     */
    private void clearData(Dialog dialog, boolean action) {
        if (cartList != null && action) {
            cartList.clear();
            adapter.setDatas(cartList);
        }
    }


    //修改商品数量
    private void changeCommodityNumber(int type, int position) {
        // Returns before indexing when there are no rows.
        if (cartList.size() == 0) {
            return;
        }
        //点击减号时判断是否是最后一件
        int number = 1;
        // Zero is treated as one; other counts are parsed as doubles and truncated, so 2.0 gives
        // 2. For example, add on 3 gives 4, sub on 3 gives 2, and sub on 1 deletes the row and
        // keeps 1 locally until the reload.
        if (cartList.get(position).total_num.equals("0")) {
            number = 1;
        } else {
            number = (int) (Double.parseDouble(cartList.get(position).total_num));
        }
        if (type == TYPE_ADD) {
            number++;
        }
        if (type == TYPE_SUB && number <= 1) {

            //删除购物车
            delShopCart(cartList.get(position));
            number = 1;
        } else if (type == TYPE_SUB && number > 1) {
            number--;
        }
        // Stored back as a whole-number string, after which the total and the rows are refreshed.
        cartList.get(position).total_num = number + "";
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void delShopCart(final GoodsDetail goodsDetail) {
        // Removes the goods and spec pair on the server; the cart is reloaded with isRefresh only
        // when the request succeeds.
        HttpLoad.ProductModule.delCart(getActivity(), TAG, Utils.getUserToken(getActivity()),
                String.valueOf(goodsDetail.goods_id), String.valueOf(goodsDetail.goods_spec_id), new ResponseCallback<ResponseCartNum>(getActivity()) {
                    @Override
                    public void onRequestSuccess(ResponseCartNum responseCartNum) {
                        // Reloads the whole cart from the server after the item has been removed.
                        isRefresh = true;
                        getData();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }
}
