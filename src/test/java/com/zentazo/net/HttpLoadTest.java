/*
 * Runs every module call of HttpLoad against the replacement server and checks that each answer
 * parses into its bean. The helper ok passes a ResponseCallback to a call and returns the parsed
 * answer. The helper fails turns that around and returns the error message of a call that must be
 * refused. Calls in a test depend on their order: a login sets the token that later calls read
 * through token(), and each write is checked by a later read. The user, product, order, store,
 * award and home page modules each have their own test.
 */
package com.zentazo.net;

import android.content.Context;

import com.zentazo.AppTest;
import com.zentazo.bean.*;
import com.zentazo.net.HttpLoad.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J27: every HttpLoad call, module by module, through HttpUtils and GsonRequest to the replacement
 * server; answers parse into their beans and a change made by one call shows in a later one.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HttpLoadTest extends AppTest {
    // F is passed as the second argument of every module call. CREATE is the order-creation
    // address given to creatOrder.
    private static final String F = "test", CREATE = "http://shop.example/api/order/create";
    // Robolectric's application context, passed as the first argument of every call.
    private final Context c = RuntimeEnvironment.getApplication();

    /** The parsed answer of a call that must succeed. */
    private static <T extends ResponseBase> T ok(Consumer<ResponseCallback> c) {
        // The raw Consumer cast lets the typed callback consumer reach call. The answer is then
        // cast to whatever bean type the caller assigns it to, so a wrong type shows up as a
        // ClassCastException at that assignment.
        return (T) call((Consumer) c);
    }

    /** The message of a call that must fail. */
    private static String fails(Consumer<ResponseCallback> c) {
        // Declared outside the try so the success path can still report the server's msg after the
        // catch.
        ResponseBase r;
        // Only an AssertionError raised by ok counts as the expected refusal; its message is what
        // the tests compare against the server's error text.
        try {
            r = ok(c);
        } catch (AssertionError e) {
            return e.getMessage();
        }
        // Thrown after the try rather than inside it, so this error is not caught by the catch
        // above and the test fails when a refusal was expected.
        throw new AssertionError("succeeded: " + r.msg);
    }

    /** The sms code that sms/send answered in its message. */
    private String smsCode(String mobile, String event) {
        // Every non-digit is stripped from the answer's message, so a message such as "code: 4821"
        // gives "4821". The event names the purpose, for example "register" or "resetpwd".
        return ok(b -> UserModule.getMessageCode(c, F, mobile, event, b)).msg.replaceAll("\\D", "");
    }

    // Maps a list of beans to strings so that whole lists can be compared through List.toString,
    // for example "[Hangzhou, Ningbo]".
    private static <T> List<String> all(List<T> l, java.util.function.Function<T, String> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    @Test
    public void userModule() {
        // The server's error text is compared exactly, so any change in wording on the server side
        // breaks this assertion.
        assertEquals("验证码错误！", fails(b -> UserModule.register1(c, F, b)));
        String tel = "13700000001";
        String code = smsCode(tel, "register");
        ok(b -> UserModule.register(c, F, tel, "abc123", code, "Newbie", b));
        // A second sms code with the event "resetpwd" is needed for forgetPsw, separate from the
        // registration code.
        String reset = smsCode(tel, "resetpwd");
        ok(b -> UserModule.forgetPsw(c, F, tel, "xyz789", reset, b));
        // After the reset the old password abc123 is refused, and only xyz789 logs in on the next
        // line.
        assertEquals("手机号或密码错误！", fails(b -> UserModule.login(c, F, tel, "abc123", b)));
        login(tel, "xyz789");
        // Uses the token set by the login just above, so certification runs as the new user.
        ok(b -> UserModule.certification(c, F, token(), "110101199505051234", "New Bie", tel, b));
        ResponseRealCertInfo cert = ok(b -> UserModule.getCertiInfo(c, F, token(), b));
        assertEquals("New Bie", cert.data.realname);

        // From here on the demo account is used. Its address list already holds one entry, so the
        // new address sits at index 1.
        loginDemo();
        // addresses: add, edit, set default, delete
        ok(b -> UserModule.addAddress(c, F, token(), "Lin", "13700000002", "1", "11", "112", "2 Garden Lane", b));
        ResponseAddressList al = ok(b -> UserModule.getAddressList(c, F, token(), "1", b));
        AddressBean added = al.data.list.get(1);
        // The region ids "1", "11" and "112" come back resolved to names in the Area bean.
        assertEquals("Xuhui", added.Area.region);
        ok(b -> UserModule.etitAddress(c, F, token(), "" + added.address_id, "Lin", "13700000002", "1", "11", "112", "3 Garden Lane", b));
        ok(b -> UserModule.setDefaultAddress(c, F, token(), "" + added.address_id, b));
        al = ok(b -> UserModule.getAddressList(c, F, token(), "1", b));
        assertEquals("3 Garden Lane", al.data.list.get(1).detail);
        assertEquals("1", al.data.list.get(1).isdefault);
        // The id is taken from the fresh list before deleting. After the delete only the edited
        // address is left, which the size check of 1 confirms.
        int first = al.data.list.get(0).address_id;
        ok(b -> UserModule.delAddress(c, F, token(), "" + first, b));
        al = ok(b -> UserModule.getAddressList(c, F, token(), "1", b));
        assertEquals(1, al.data.list.size());
        ResponseRegionList rl = ok(b -> UserModule.getAreaList(c, F, "2", "2", b));
        assertEquals(all(rl.data, r -> r.name).toString(), "[Hangzhou, Ningbo]");
        // avatar, withdrawal, seeds to cash, pay password
        ok(b -> UserModule.modifyUserAvatar(c, F, token(), "http://mall.example/uploads/a.png", b));
        // The withdrawal passes the pay password 123456. It is only accepted before
        // setTransactionpwd changes it below.
        ok(b -> UserModule.tixian(c, F, token(), "10", "demo@pay", "alipay", "123456", b));
        ok(b -> UserModule.switchToCash(c, F, token(), "http://shop.example/app/api/user/voucherToMoney", b));
        ResponseUser u = ok(b -> UserModule.getUserInfo(c, F, token(), "", b));
        assertEquals("http://mall.example/uploads/a.png", u.data.avatar);
        assertEquals("1008.00", u.data.money); // 1000 - 10 + 20 seeds less 10% fee
        assertEquals("0.00", u.data.voucher);
        ResponseBalance bl = ok(b -> UserModule.getBalanceList(c, F, token(), "http://shop.example/app/api/user/moneyLog", "1", "20", b));
        // The entry at index 1 of the money log is the withdrawal of 10, stored as a negative
        // amount.
        assertEquals("-10.00", bl.data.get(1).money);
        String pay = smsCode(DEMO_PHONE, "resetpwd");
        // Sets the pay password to 654321 using a fresh resetpwd code, so the 123456 withdrawal
        // right after is refused.
        ok(b -> UserModule.setTransactionpwd(c, F, token(), "654321", pay, b));
        assertEquals("支付密码错误！", fails(b -> UserModule.tixian(c, F, token(), "1", "demo@pay", "alipay", "123456", b)));
        // business application shows in the user's stores
        ok(b -> UserModule.businessJoin(c, F, token(), "2", "1", "Tea Corner", "Demo", "110101199001019999", DEMO_PHONE,
                "", "", "", "", "", "", "", "", "31.2", "121.4", "3 Tea Street", b));
        // The application from businessJoin shows as the second company of the user, after the
        // demo account's existing store at index 0.
        u = ok(b -> UserModule.getUserInfo(c, F, token(), "", b));
        assertEquals("Tea Corner", u.data.company.get(1).title);
        // recharges make only the pay parameters; their records and history follow
        ResponseAliPayInfo ali = ok(b -> UserModule.voucherRecharge(c, F, token(), DEMO_PHONE, "alipay", "50", b));
        // The Alipay data is a parameter string, and the amount comes back with two decimals: "50"
        // becomes total_amount=50.00.
        assertTrue(ali.data, ali.data.contains("total_amount=50.00"));
        ResponseWxPayInfo wx = ok(b -> UserModule.voucherRechargeWxPay(c, F, token(), "13900000002", "wechat", "30", b));
        assertTrue(wx.data.prepayid.startsWith("PL"));
        ali = ok(b -> UserModule.oilChargeRecharge(c, F, token(), "100", "alipay", "1000113200001234", "u1", DEMO_PHONE, "Demo", "1", b));
        assertTrue(ali.data, ali.data.contains("total_amount=100.00"));
        wx = ok(b -> UserModule.oilChargeRechargeWxPay(c, F, token(), "200", "wechat", "1000113200005678", "u1", DEMO_PHONE, "Demo", "1", b));
        assertEquals("Sign=WXPay", wx.data.packageStr);
        // Type "10" lists the phone recharges. Index 0 holds the later WeChat one of 30, recorded
        // as -30.00.
        bl = ok(b -> UserModule.getVoucherRecord(c, F, token(), "10", "1", "20", b));
        assertEquals("-30.00", bl.data.get(0).money);
        // In both histories the later recharge comes first: 13900000002 before the earlier number,
        // and card 5678 before 1234.
        ResponseTellHistory th = ok(b -> UserModule.getVoucherHistory(c, F, token(), "10", b));
        assertEquals("[13900000002, 13800138000]", all(th.data, h -> h.keyword).toString());
        th = ok(b -> UserModule.getVoucherHistory(c, F, token(), "20", b));
        assertEquals("[1000113200005678, 1000113200001234]", all(th.data, h -> h.keyword).toString());
        // referrals, real name, feedback, about, version
        ReponseReferrer ref = ok(b -> UserModule.getMyReferrerList(c, F, token(), "0", "1", "20", b));
        assertEquals("[Ann, Bob]", all(ref.data.list, r -> r.nickname).toString());
        assertEquals(1, ref.data.one);
        // The new certification replaces the name set by the earlier certification, so
        // getCertiInfo now returns Demo Lee.
        ok(b -> UserModule.certificationNew(c, F, token(), "110101199001011111", "Demo Lee", "/img/face.png", b));
        cert = ok(b -> UserModule.getCertiInfo(c, F, token(), b));
        assertEquals("Demo Lee", cert.data.realname);
        ok(b -> UserModule.feedBack(c, F, token(), "More fruit please", b));
        AboutUs about = ok(b -> UserModule.aboutUs(c, F, b));
        assertTrue(about.data.content.contains("Demo Mall"));
        ResponseVision v = ok(b -> UserModule.getVision(c, F, b));
        assertEquals("1.0.0", v.data.value);
    }

    @Test
    public void productModule() {
        // The catalogue calls need no token. The login comes only before the cart part.
        ResponseProductCategory cat = ok(b -> ProductModule.getProductCategories1(c, F, b));
        assertEquals("[Food, Home, Digital]", all(cat.data, x -> x.name).toString());
        cat = ok(b -> ProductModule.getProductCategories2(c, F, "1", b));
        assertEquals("[Fruit, Snacks]", all(cat.data, x -> x.name).toString());
        ResponseGoodDetail gd = ok(b -> ProductModule.getGoodDetail(c, F, "1", b));
        assertEquals("Fuji apples", gd.data.detail.goods_name);
        assertEquals("29.90", gd.data.detail.goods_min_price);
        assertEquals("2.5kg", gd.data.specData.spec_attr.get(0).spec_items.get(0).spec_value);
        assertEquals("Good value.", gd.data.pingluns.get(0).content);
        ResponseGoodsList gl = ok(b -> ProductModule.getGoodsList(c, F, "1", "20", "1", "", "", "", "", b));
        assertEquals("[Fuji apples, Navel oranges 3kg, Mixed nuts gift box]", all(gl.data, g -> g.name).toString());
        ResponseRec rec = ok(b -> ProductModule.getGoodTest(c, F, "2", "3", "", "", "", "", b));
        assertEquals(9, rec.count);
        assertEquals(99.0, rec.data.get(0).goods_min_price, 0);
        ResponseGoodsList free = ok(b -> ProductModule.getFreeShipGoodsList(c, F, "", "1", "20", b));
        assertEquals(7, free.data.size());
        ResponseCompanyCategory cc = ok(b -> ProductModule.getCompanyCatetoryList(c, F, b));
        assertEquals("Property fees", cc.data.get(0).name);
        ResponseOfflineStoreList os = ok(b -> ProductModule.getOfflineStoreList(c, F, "", "1", "20", "", "30.26", "120.13", "", b));
        assertEquals("[Lake Tours, Builders Market, Green Garden Property, Noodle House, River Hotel]", all(os.data, s -> s.title).toString());
        // the cart: added, lowered, bought as one order per store, then empty
        loginDemo();
        // addCart answers the cart's item count. Adding 2 oranges gives 2, adding 1 nut box gives
        // 3, and delCart lowers the oranges by one, which gives 2 again.
        ResponseCartNum n = ok(b -> ProductModule.addCart(c, F, token(), "2", "2", "201", b));
        assertEquals(2, n.data);
        ok(b -> ProductModule.addCart(c, F, token(), "3", "1", "301", b));
        n = ok(b -> ProductModule.delCart(c, F, token(), "2", "201", b));
        assertEquals(2, n.data);
        ResponseCart cart = ok(b -> ProductModule.getCartList(c, F, token(), b));
        // The cart is a map keyed by store id. Within a store, the first value is taken as the
        // cart line, so this relies on the line coming before company_text in the answer's key
        // order.
        Map<String, Object> oranges = (Map<String, Object>) cart.data.get("1").values().iterator().next();
        Map<String, Object> nuts = (Map<String, Object>) cart.data.get("3").values().iterator().next();
        assertEquals("1", oranges.get("total_num"));
        assertEquals("Demo Shop", cart.data.get("3").get("company_text"));
        // Gson parses untyped JSON numbers as Double, so intValue turns 5.0 into 5. The result is
        // an object such as {"0":5,"1":6}.
        String ids = "{\"0\":" + ((Number) oranges.get("cart_id")).intValue() + ",\"1\":" + ((Number) nuts.get("cart_id")).intValue() + "}";
        ResponseCartBuy buy = ok(b -> ProductModule.cartBuy(c, F, token(), ids, b));
        // One order is made per store, so the two lines from two stores give two order ids.
        assertEquals(2, buy.data.order_ids.size());
        cart = ok(b -> ProductModule.getCartList(c, F, token(), b));
        assertEquals(2, cart.data.size()); // the lines stay until their orders are paid
        // offline store payment makes the pay parameters only
        ResponseAliPayInfo ali = ok(b -> ProductModule.offlineAliPay(c, F, token(), "alipay", "20", "10", b));
        assertTrue(ali.data, ali.data.contains("total_amount=20.00"));
        ResponseWxPayInfo wx = ok(b -> ProductModule.offlineWxPay(c, F, token(), "wechat", "20", "10", b));
        assertTrue(wx.data.prepayid.startsWith("PL"));
    }

    @Test
    public void orderModule() {
        loginDemo();
        // user_pay_log is turned into a string because each pay call takes it as text. The pay
        // parameters carry it prefixed as "PL" plus that value.
        ResponseOrderId made = ok(b -> OrderModule.creatOrder(c, F, token(), "2", "1", "201", CREATE, b));
        String id = made.data.order_id, log = "" + made.data.user_pay_log;
        ResponseOrderNum num = ok(b -> OrderModule.getOrderNum(c, F, token(), b));
        // Exactly one unpaid order is counted, the one just created.
        assertEquals(1, num.data.noPayNum);
        ResponseOrder mine = ok(b -> OrderModule.getMyOrderList(c, F, token(), "1", b));
        assertEquals("Navel oranges 3kg", mine.data.get(0).goods.get(0).name);
        assertEquals("39.90", mine.data.get(0).pay_price);
        ResponseAliPayInfo ali = ok(b -> OrderModule.getAlipayInfo(c, F, token(), log, "alipay", false, b));
        assertTrue(ali.data, ali.data.contains("out_trade_no=PL" + log));
        ResponseWxPayInfo wx = ok(b -> OrderModule.getWxpayInfo(c, F, token(), log, "wechat", true, b));
        assertEquals("PL" + log, wx.data.prepayid);
        // The wrong pay password 000000 is refused before 123456 pays from the balance. Only after
        // that does the detail show the order as paid.
        assertEquals("支付密码错误！", fails(b -> OrderModule.balancePay(c, F, token(), log, "money", true, "000000", b)));
        ok(b -> OrderModule.balancePay(c, F, token(), log, "money", true, "123456", b));
        ResponseOrderDetail d = ok(b -> OrderModule.getOrderDetail(c, F, token(), id, b));
        assertEquals("已付款", d.data.pay_status_text);
        assertEquals("1 Bund Road", d.data.address.detail);
        // the store owner sees the paid order
        login("13900000005", "123456");
        ResponseOrder biz = ok(b -> OrderModule.getMyBusinessOrderList(c, F, token(), "2", "1", "20", b));
        assertEquals(id, "" + biz.data.get(0).id);
        // received, then commented
        loginDemo();
        // The order must be finished before it can be commented. A second comment on the same
        // order is refused.
        ok(b -> OrderModule.finishOrder(c, F, token(), id, b));
        ok(b -> OrderModule.commentOrder(c, F, token(), id, "Sweet and juicy", "/img/c.png", "4", b));
        assertEquals("该订单已评价", fails(b -> OrderModule.commentOrder(c, F, token(), id, "Again", "", "5", b)));
        ResponseComment cm = ok(b -> OrderModule.getCommentList(c, F, token(), "2", "1", "20", b));
        assertEquals("Sweet and juicy", cm.data.get(0).content);
        assertEquals(4f, cm.data.get(0).score, 0);
        // The stored relative image path comes back prefixed with the mall host.
        assertEquals("http://mall.example/img/c.png", cm.data.get(0).images);
        // exchanged for trees; another order cancelled
        ok(b -> OrderModule.jifenExchange(c, F, token(), "7", "1", "701", "http://shop-api.example/app/api//order/exchange", b));
        ResponseOrderId other = ok(b -> OrderModule.creatOrder(c, F, token(), "5", "2", "501", CREATE, b));
        ok(b -> OrderModule.cancelOrder(c, F, token(), other.data.order_id, b));
        // The ids go in as a JSON object. The statuses come back in the same order: the finished
        // order first, then the cancelled one.
        ResponseOrderDetails ds = ok(b -> OrderModule.getOrderDetails(c, F, token(), "{\"0\":" + id + ",\"1\":" + other.data.order_id + "}", b));
        assertEquals("[已收货, 已取消]", all(ds.data.orderList, o -> o.order_status_text).toString());
        mine = ok(b -> OrderModule.getMyOrderList(c, F, token(), "2", b));
        assertEquals("Porcelain tea set", mine.data.get(0).goods.get(0).name);
    }

    @Test
    public void storeModule() {
        loginDemo();
        ResponseStore st = ok(b -> StoreModule.getMyCompanyInfo(c, F, b));
        assertEquals("Demo Shop", st.data.title);
        st = ok(b -> StoreModule.getCompanyInfo(c, F, "10", b));
        assertEquals("Noodle House", st.data.title);
        ResponseFreight fr = ok(b -> StoreModule.getFreightTemplate(c, F, token(), b));
        assertEquals("Free shipping", fr.data.get(0).name);
        // The new goods come first in the owner's list, with a minimum price of 25.00 taken from
        // the price argument.
        ok(b -> StoreModule.publisGoods(c, F, token(), "Green tea", "121", "", "/img/goods-tea.png", "10", "10", "<p>Tea</p>",
                "3", "0", "1", "Free shipping", "GT-1", "25.00", "30.00", "40", "0", "0.3", b));
        ResponseGoodsList mine = ok(b -> ProductModule.getMyGoodsList(c, F, token(), b));
        assertEquals("Green tea", mine.data.get(0).name);
        assertEquals("25.00", mine.data.get(0).minPrice);
        String gid = "" + mine.data.get(0).id;
        // specs: two values, one combination added, one left
        ok(b -> StoreModule.addSpec(c, F, token(), gid, "Tin", "100g", b));
        ok(b -> StoreModule.addSpec(c, F, token(), gid, "Tin", "250g", b));
        ResponseSpec sp = ok(b -> StoreModule.getGoodsSpecById(c, F, token(), gid, b));
        assertEquals("[100g, 250g]", all(sp.data, x -> x.specValue).toString());
        ResponseSpec un = ok(b -> StoreModule.getUnAddGoodsSpecById(c, F, token(), gid, b));
        assertEquals("[100g, 250g]", all(un.data, x -> x.specSku).toString());
        String sku = un.data.get(0).specSkuId;
        // The add call answers the goods' spec list, which now holds that single combination.
        sp = ok(b -> StoreModule.addSpecCombinaGoods(c, F, token(), gid, "GT-100", "26.00", "30.00", "40", "0", "0.1", sku, "/img/goods-tea.png", "100g", b));
        assertEquals(1, sp.data.size());
        sp = ok(b -> StoreModule.getGoodsSpecList(c, F, token(), gid, b));
        assertEquals("26.00", sp.data.get(0).goodsPrice);
        un = ok(b -> StoreModule.getUnAddGoodsSpecById(c, F, token(), gid, b));
        assertEquals("250g", un.data.get(0).specSku);
        // red packets on the new goods, paid from the owner's fruit, taken by another user
        ok(b -> StoreModule.handOutRedPakages(c, F, token(), gid, "2", "4", b));
        ResponseGoodDetail gd = ok(b -> ProductModule.getGoodDetail(c, F, gid, b));
        login("13900000002", "123456");
        ResponseRedPakage rp = ok(b -> StoreModule.takeRedPakages(c, F, token(), gd.data.detail.redpackLog, b));
        assertEquals(2.0, rp.data.bounty, 0);
        assertEquals("该红包已被领取", fails(b -> StoreModule.takeRedPakages(c, F, token(), gd.data.detail.redpackLog, b)));
        ok(b -> StoreModule.getReward(c, F, token(), b));
        // The browsing reward can be collected once per day, so the second call is refused.
        assertEquals("今日浏览奖励已领取", fails(b -> StoreModule.getReward(c, F, token(), b)));
        ok(b -> StoreModule.shareGoodsReward(c, F, token(), b));
        // Back on the owner's account, the goods show the packet's bounty of 2.00.
        loginDemo();
        mine = ok(b -> ProductModule.getMyGoodsList(c, F, token(), b));
        assertEquals("2.00", mine.data.get(0).bounty);
        assertEquals("46.00", ((ResponseUser) ok(b -> UserModule.getUserInfo(c, F, token(), "", b))).data.bounty);
    }

    @Test
    public void award() {
        ResponseAward intro = ok(b -> Award.getAwardIntro(c, F, b));
        assertTrue(intro.data.content.contains("First prize"));
        ResponseAwardList al = ok(b -> Award.getAwardList(c, F, "13900000002", b));
        assertEquals("1", al.data.get(0).status);
        ResponseRemaingCount n = ok(b -> Award.getRemaingCount(c, F, b));
        assertEquals(3, n.data.count);
        // An empty token is refused with the login message. After loginDemo the same call
        // succeeds.
        assertEquals("请先登录！", fails(b -> Award.comment(c, F, "", "Won", "", b)));
        loginDemo();
        ok(b -> Award.comment(c, F, token(), "Won a tea set", "/img/prize.png", b));
        ResponseAwardComment cl = ok(b -> Award.getCommentList(c, F, b));
        assertEquals("Won a tea set", cl.data.get(0).content);
        // The comment list masks the middle four digits of the commenter's mobile number.
        assertEquals("138****8000", cl.data.get(0).mobile);
        assertEquals("http://mall.example/img/prize.png", cl.data.get(0).img);
    }

    @Test
    public void homePagerModule() {
        ResponseCarousel car = ok(b -> HomePagerModule.getCarouselTheme(c, F, b));
        assertEquals("http://mall.example/img/banner-1.png", car.data.get(0).image);
        ResponseCategory nav = ok(b -> HomePagerModule.getHomeCategory(c, F, b));
        assertEquals("Offline stores", nav.data.get(0).name);
        assertEquals("xianxia", nav.data.get(0).url);
        ResponseHomeNews news = ok(b -> HomePagerModule.getHomeNews(c, F, b));
        assertEquals("Spring sale: free shipping on fruit", news.data.get(0).title);
        ResponseFourImage four = ok(b -> HomePagerModule.getFourImage(c, F, b));
        assertEquals(10, four.data.get(2).id);
        assertEquals("Noodle House", four.data.get(2).title);
        // Pages hold 5 goods each; the second page returns the remaining four.
        ResponseGoodsList p1 = ok(b -> HomePagerModule.getHomeGoodsList(c, F, "1", "5", b));
        ResponseGoodsList p2 = ok(b -> HomePagerModule.getHomeGoodsList(c, F, "2", "5", b));
        assertEquals("[Fast charger 20W, Porcelain tea set, E-gift card 100, Bamboo tea cups]", all(p2.data, g -> g.name).toString());
        assertEquals("3.00", p1.data.get(0).bounty);
        // a red packet taken shows on the home list
        loginDemo();
        // Taking red packet "1" changes the bounty of the first home goods from 3.00 to 1.50.
        ok(b -> StoreModule.takeRedPakages(c, F, token(), "1", b));
        p1 = ok(b -> HomePagerModule.getHomeGoodsList(c, F, "1", "5", b));
        assertEquals("1.50", p1.data.get(0).bounty);
        assertEquals(155, p1.data.get(0).sales);
    }
}
