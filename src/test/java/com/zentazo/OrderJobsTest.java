package com.zentazo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseAddressList;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.bean.ResponseOrder;
import com.zentazo.bean.ResponseOrderDetail;
import com.zentazo.bean.ResponseOrderId;
import com.zentazo.net.HttpLoad;
import com.zentazo.ui.good.GoodDetailActivity;
import com.zentazo.ui.good.GoodsBuyActivity;
import com.zentazo.ui.mine.AddCommentActivity;
import com.zentazo.ui.mine.AddressManageActivity;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.ui.mine.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import mall.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 cart, J8 checkout and pay, J9 points exchange, J10 orders. */
@Config(qualifiers = "w360dp-h1600dp")
public class OrderJobsTest extends AppTest {

    static void addCart(int goods, int spec) {
        AppTest.<ResponseCartNum>call(cb -> HttpLoad.ProductModule.addCart(app(), "t", token(), "" + goods, "1", "" + spec, cb));
    }

    static void buy(int goods, int spec) {
        AppTest.<ResponseOrderId>call(cb -> HttpLoad.OrderModule.creatOrder(app(), "t", token(), "" + goods, "1", "" + spec,
                "http://shop.example/api/order/create", cb));
    }

    static List<Order> orders(int status) {
        ResponseOrder r = call(cb -> HttpLoad.OrderModule.getMyOrderList(app(), "t", token(), "" + status, cb));
        return r.data;
    }

    /** The demo user with goods of two stores in the cart, the given goods and the nuts, on the Cart tab. */
    static MainActivity cartOfTwo(int goods, int spec) {
        loginDemo();
        addCart(goods, spec);
        addCart(3, 301);
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = (RecyclerView) tab(main, 2).findViewById(R.id.recyclerView);
        // The cart loads when it is made, and again, emptied first, each time it is shown.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.tab_cart).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        return main;
    }

    /** Gives the demo user a second address, Li's in Hangzhou, and picks it in the checkout. */
    static void pickOtherAddress(GoodsBuyActivity buy) {
        AppTest.<ResponseBase>call(cb -> HttpLoad.UserModule.addAddress(app(), "t", token(), "Li", "13700000015", "2", "21", "211", "9 Lake Road", cb));
        buy.findViewById(R.id.rl_address).performClick();
        AddressManageActivity manage = next(buy);
        RecyclerView rv = list(manage);
        waitFor(() -> rv.getChildCount() == 2);
        row(rv, 1, R.id.layout).performClick();
        back(buy, manage);
        assertEquals("Li", text(buy, R.id.tv_name));
        // The checkout makes it the default in the background; a user pays seconds later.
        waitFor(() -> "1".equals(AppTest.<ResponseAddressList>call(cb -> HttpLoad.UserModule.getAddressList(app(), "t", token(), "", cb))
                .data.list.get(1).isdefault));
    }

    /** Pays the first order of the list by balance, in its pay popup, with the pay password. */
    static void payFirstByBalance(OrderBuyActivity orders) {
        row(list(orders), 0, R.id.tv_pay).performClick();
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.balance_pay_rb).performClick();
        pop.findViewById(R.id.tv_commit).performClick();
        payPassword("123456");
        waitFor(orders::isFinishing);
    }

    /** The address an order ships to, as the server has it. */
    static String shipsTo(Order order) {
        ResponseOrderDetail r = call(cb -> HttpLoad.OrderModule.getOrderDetail(app(), "t", token(), "" + order.id, cb));
        return r.data.address.detail;
    }

    static View row(RecyclerView rv, int i, int id) {
        return rv.getChildAt(i).findViewById(id);
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    /** J7: the cart tab groups goods by store; select, count change, delete and settle. */
    @Test
    public void cartTab() {
        MainActivity main = cartOfTwo(2, 201);
        View cart = tab(main, 2);
        RecyclerView rv = (RecyclerView) cart.findViewById(R.id.recyclerView);
        String s = texts(rv);
        assertTrue(s, s.contains("Self-run Store") && s.contains("Navel oranges 3kg") && s.contains("Demo Shop")
                && s.contains("Mixed nuts gift box"));
        TextView total = (TextView) cart.findViewById(R.id.tv_total_price);

        row(rv, 0, R.id.checkbox).performClick();
        assertEquals("￥39.90", total.getText().toString());
        row(rv, 0, R.id.ib_add).performClick();
        waitFor(() -> true);
        assertEquals("2", ((TextView) row(rv, 0, R.id.tv_num)).getText().toString());
        assertEquals("￥79.80", total.getText().toString());
        cart.findViewById(R.id.cb_all_selected).performClick();
        assertEquals("￥167.80", total.getText().toString());
        click(main.findViewById(R.id.tab_home)); // shown again, the cart reloads with nothing chosen
        click(main.findViewById(R.id.tab_cart));
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        CheckBox all = cart.findViewById(R.id.cb_all_selected);
        click(all);
        assertTrue(all.isChecked() && ((CheckBox) row(rv, 0, R.id.checkbox)).isChecked() && ((CheckBox) row(rv, 1, R.id.checkbox)).isChecked());
        assertEquals("￥167.80", total.getText().toString());

        GoodsJobsTest.drag(cart.findViewById(R.id.swipe_refresh), 900, 600, true); // a pull up: the cart is one page
        row(rv, 1, R.id.ib_sub).performClick(); // at one: cart/delete, once, then the whole cart reloads
        waitFor(() -> rv.getChildCount() == 1);
        assertNotEquals("购物车中没有该商品", toast());
        assertTrue(texts(rv).contains("Navel oranges 3kg\n39.90\n2"));
        row(rv, 0, R.id.checkbox).performClick();
        assertEquals("￥79.80", total.getText().toString());
        cart.findViewById(R.id.btn_settlement).performClick();
        Intent i = nextIntent(main);
        assertEquals(GoodsBuyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("shopCart", i.getStringExtra("isFrom"));
        List<GoodsDetail> goods = (List<GoodsDetail>) i.getSerializableExtra("goodsList");
        assertEquals(1, goods.size());
        assertEquals("2", goods.get(0).total_num);
    }

    /** J7: 编辑 turns the bar to 删除, which removes the chosen rows whole; 完成 turns it back. Rows fill the width. */
    @Test
    public void cartEditDeletesChosenRows() {
        loginDemo();
        addCart(1, 102); // two bags of apples 2.5kg Premium, in one row
        MainActivity main = cartOfTwo(1, 102);
        View cart = tab(main, 2);
        RecyclerView rv = (RecyclerView) cart.findViewById(R.id.recyclerView);
        assertEquals(rv.getWidth(), rv.getChildAt(0).getWidth());
        TextView edit = cart.findViewById(R.id.tv_edit), bar = cart.findViewById(R.id.btn_settlement);
        click(edit);
        assertEquals("完成", edit.getText().toString());
        click(bar);
        assertEquals("亲，您还未选择需要删除的商品哦！", toast());
        assertEquals("2.5kg Premium", ((TextView) row(rv, 0, R.id.tv_goods_arr)).getText().toString());
        row(rv, 0, R.id.checkbox).performClick();
        click(bar);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertTrue(texts(rv).contains("Mixed nuts gift box"));
        assertEquals("", ((TextView) row(rv, 0, R.id.tv_goods_arr)).getText().toString());
        click(edit);
        assertEquals("去结算", bar.getText().toString());
        click(main.findViewById(R.id.tab_home)); // shown again, the cart reloads from the server
        click(main.findViewById(R.id.tab_cart));
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && texts(rv).contains("Mixed nuts gift box"));
    }

    /** J8: buy now from the detail; the default address; pay by balance with the pay password. */
    @Test
    public void buyNowPaysByBalance() {
        loginDemo();
        GoodDetailActivity d = detail(2);
        waitFor(() -> screen(d).contains("Navel oranges 3kg"));
        d.findViewById(R.id.btn_buy_now).performClick();
        GoodsBuyActivity buy = next(d);
        waitFor(() -> text(buy, R.id.tv_total_price).equals("¥39.90") && text(buy, R.id.tv_name).equals("Demo"));
        assertEquals("ShanghaiShanghai CityHuangpu1 Bund Road", text(buy, R.id.tv_address));
        pickOtherAddress(buy);
        buy.findViewById(R.id.zhifubao_pay_rb).performClick();
        buy.findViewById(R.id.balance_pay_rb).performClick();
        buy.findViewById(R.id.btn_commit).performClick();
        payPassword("123456");
        waitFor(buy::isFinishing);
        assertEquals("支付成功", toast());
        Order paid = orders(2).get(0);
        assertEquals("Navel oranges 3kg", paid.goods.get(0).name);
        assertEquals("money", paid.pay_type);
        assertEquals("9 Lake Road", shipsTo(paid));
        assertEquals("960.10", user().money);
        assertEquals(0, orders(1).size()); // the address pick made no second order
        assertEquals("https", MallServer.scheme("order/create"));
    }

    /** J8: the pay choice follows the boxes, ticked before the price has come or after. */
    @Test
    public void buyNowPayChoiceFollowsTheBoxes() {
        loginDemo();
        GoodDetailActivity d = detail(2);
        waitFor(() -> screen(d).contains("Navel oranges 3kg"));
        d.findViewById(R.id.btn_buy_now).performClick();
        GoodsBuyActivity buy = start(GoodsBuyActivity.class, nextIntent(d), b -> { // before the order's price has come
            b.findViewById(R.id.balance_pay_rb).performClick();
            b.findViewById(R.id.ll_wx).performClick();
        });
        waitFor(() -> text(buy, R.id.tv_total_price).equals("¥39.90") && text(buy, R.id.tv_name).equals("Demo"));
        click(buy.findViewById(R.id.ll_zfb));
        click(buy.findViewById(R.id.balance_pay_rb)); // Alipay alone
        click(buy.findViewById(R.id.balance_pay_rb)); // with balance, then without it again
        click(buy.findViewById(R.id.balance_pay_rb));
        click(buy.findViewById(R.id.btn_commit));
        waitFor(buy::isFinishing); // by Alipay, which answers unpaid, with no pay password asked
        assertEquals("支付失败", toast());
    }

    /** J8: settle the cart; the Alipay stand-in answers unpaid, so the unpaid orders list opens. */
    @Test
    public void cartSettleAlipayAnswersUnpaid() {
        MainActivity main = cartOfTwo(2, 201);
        View cart = tab(main, 2);
        cart.findViewById(R.id.cb_all_selected).performClick();
        waitFor(() -> true); // ButterKnife takes one click per frame
        cart.findViewById(R.id.btn_settlement).performClick();
        GoodsBuyActivity buy = next(main);
        // two stores, two orders; the default address comes in its own answer
        waitFor(() -> text(buy, R.id.tv_total_price).equals("¥137.9") && text(buy, R.id.tv_name).equals("Demo"));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_balance).getVisibility());
        pickOtherAddress(buy); // the orders made stay, none is made again
        assertEquals(2, orders(1).size());
        buy.findViewById(R.id.btn_commit).performClick();
        waitFor(buy::isFinishing);
        assertEquals("支付失败", toast());
        OrderBuyActivity unpaid = next(buy);
        assertEquals(1, unpaid.getIntent().getIntExtra("type", 0));
        RecyclerView rv = list(unpaid);
        waitFor(() -> rv.getChildCount() == 2);
        assertTrue(texts(rv.getChildAt(0)).contains("Mixed nuts gift box"));

        // Paid later from the list, the order ships to the picked address and its line leaves the cart.
        payFirstByBalance(unpaid);
        assertEquals("9 Lake Road", shipsTo(orders(2).get(0)));
        RecyclerView inCart = (RecyclerView) tab(main, 2).findViewById(R.id.recyclerView);
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_cart));
        waitFor(() -> inCart.getAdapter().getItemCount() == 1 && texts(inCart).contains("Navel oranges 3kg"));
    }

    /** J9: a points goods is exchanged for trees; the order list opens on the exchanged order. */
    @Test
    public void pointsGoodsExchange() {
        loginDemo();
        GoodDetailActivity d = detail(7);
        waitFor(() -> text(d, R.id.btn_buy_now).equals("立即兑换"));
        d.findViewById(R.id.btn_buy_now).performClick();
        waitFor(d::isFinishing);
        assertEquals("兑换成功！", toast());
        OrderBuyActivity ob = next(d);
        assertEquals(2, ob.getIntent().getIntExtra("type", 0));
        waitFor(() -> list(ob).getChildCount() == 1);
        String s = texts(list(ob));
        assertTrue(s, s.contains("Porcelain tea set") && s.contains("200.00棵树"));
        assertEquals("300.00", user().score);
        assertEquals("https", MallServer.scheme("order/exchange"));

        // With specs it goes through the popup, which closes; the points orders open.
        GoodDetailActivity cups = detail(9);
        waitFor(() -> screen(cups).contains("Bamboo tea cups"));
        cups.findViewById(R.id.btn_buy_now).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        waitFor(() -> texts(popup.getContentView()).contains("White"));
        clickText(popup.getContentView(), "White");
        popup.getContentView().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "兑换成功！".equals(toast()));
        assertFalse(popup.isShowing());
        assertEquals(2, nextIntent(cups).getIntExtra("type", 0));
        assertEquals("180.00", user().score);
        assertEquals("https", MallServer.scheme("order/exchange")); // the popup's
    }

    /** J10: Mine's order states: cancel, pay again, confirm receipt, comment, order detail. */
    @Test
    public void ordersFromMine() {
        loginDemo();
        buy(2, 201);
        buy(6, 601);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> true);

        main.findViewById(R.id.tv_dfk).performClick();
        OrderBuyActivity unpaid = next(main);
        RecyclerView rv = list(unpaid);
        waitFor(() -> rv.getChildCount() == 2);
        row(rv, 1, R.id.tv_delete).performClick(); // the oranges, ordered first
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("订单已取消", toast());
        waitFor(() -> text(main, R.id.tv_dfk).equals("待付款（1）")); // Mine's counts follow (refreshOrderNum)
        row(rv, 0, R.id.tv_pay).performClick(); // Alipay, then balance on and off again: Alipay pays
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.zhifubao_pay_rb, R.id.balance_pay_rb, R.id.balance_pay_rb, R.id.tv_commit}) pop.findViewById(id).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        payFirstByBalance(unpaid);
        assertEquals("支付成功", toast());
        assertEquals("Fast charger 20W", orders(2).get(0).goods.get(0).name);

        main.findViewById(R.id.tv_dsh).performClick(); // the seeded shipped order
        OrderBuyActivity shipped = next(main);
        waitFor(() -> list(shipped).getChildCount() == 1);
        TextView confirm = (TextView) row(list(shipped), 0, R.id.tv_pay);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        waitFor(() -> list(shipped).getChildCount() == 0);
        assertEquals("确认收货成功", toast());
        buy(2, 201); // 待配送 shows the charger paid above, then 待付款 the new oranges on the same row
        BusinessJobsTest.tab(shipped.findViewById(R.id.tablayout), 2);
        waitFor(() -> texts(list(shipped)).contains("申请退款"));
        BusinessJobsTest.tab(shipped.findViewById(R.id.tablayout), 1);
        waitFor(() -> texts(list(shipped)).contains("Navel oranges 3kg"));
        String row = texts(list(shipped));
        assertTrue(row, row.contains("¥39.90\n") && row.contains("共1件商品") && row.contains("取消订单"));

        main.findViewById(R.id.tv_dpj).performClick();
        OrderBuyActivity received = next(main);
        RecyclerView rv4 = list(received);
        waitFor(() -> rv4.getChildCount() == 2);
        row(rv4, 0, R.id.tv_pay).performClick();
        AddCommentActivity comment = next(received);
        ((EditText) comment.findViewById(R.id.input_content_etv)).setText("Charges fast");
        comment.findViewById(R.id.tv_commit).performClick();
        waitFor(comment::isFinishing);
        assertEquals("评价成功！", toast());
        assertEquals("20", orders(4).get(0).pingjia_status);

        View goods = row(rv4, 1, R.id.listView); // the pan, just received
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        OrderDetailActivity od = next(received);
        waitFor(() -> text(od, R.id.tv_name).equals("Demo"));
        String s = screen(od);
        assertTrue(s, s.contains("Non-stick frying pan") && s.contains("¥99.00") && s.contains("Huangpu1 Bund Road"));
    }
}
