/*
 * Opens every screen of the app under Robolectric, with extras taken from live server answers, and
 * checks that each one shows. Failures are collected in one buffer rather than stopping the run,
 * so a single run lists every broken screen. open builds an intent from key/value pairs, starts it
 * and waits a fixed time. popup checks that a tap brings up a new popup of a given type. fail
 * reduces any exception to its root cause and the first app frame. Source files are also read as
 * text, both to check @OnClick ids against their switch cases and to inflate every layout the code
 * names.
 */
package com.zentazo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.OfflineStore;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseAddressList;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.bean.ResponseOfflineStoreList;
import com.zentazo.bean.ResponseOrder;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.ResponseUser;
import com.zentazo.fragment.BaseFragment;
import com.zentazo.fragment.ChatFragment;
import com.zentazo.fragment.FriendsFragment;
import com.zentazo.listener.MyLocationListener;
import com.zentazo.net.HttpLoad;
import com.zentazo.ui.good.*;
import com.zentazo.ui.home.*;
import com.zentazo.ui.login.ForgetPswActivity;
import com.zentazo.ui.login.RegisterActivity;
import com.zentazo.ui.mine.*;
import com.zentazo.util.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: every activity of the manifest and every fragment opens and shows with the extras its
 * callers pass (beans from the server), every layout the code names inflates, and the ids bound by
 * number in @OnClick are the ids their switches handle.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ScreensTest extends AppTest {
    /**
     * Filled by open, popup and fail, and by the layout loop; each test asserts it is empty at its
     * end. JUnit makes a new instance per test, so each test starts with an empty buffer.
     */
    private final StringBuilder failures = new StringBuilder();

    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        // Screens that need a user get the demo login, and its token is reused below for the
        // direct API calls.
        loginDemo();
        String token = token();
        MainActivity main = (MainActivity) open(MainActivity.class);
        // Clicking each tab makes its fragment; settle after each click lets that tab's loads
        // arrive before the next.
        for (int tab : new int[]{R.id.tab_category, R.id.tab_cart, R.id.tab_mine}) {
            main.findViewById(tab).performClick();
            settle();
        }
        main.getFragmentManager().beginTransaction().add(R.id.fl_content, new ChatFragment())
                .add(R.id.fl_content, new FriendsFragment()).commit();
        settle();
        // The expected 6 counts the fragments made by the tabs above plus the two added here, all
        // still added.
        assertEquals(6, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment && f.isAdded()).count());

        open(LoginActivity.class, LoginActivity.IS_FINISH, false, LoginActivity.PARAM_CELL, DEMO_PHONE);
        open(RegisterActivity.class);
        open(ForgetPswActivity.class);
        open(WebviewActivity.class, "url", "http://shop.example/xieyi.html", "title", "协议", "image", "");
        open(NewScanActivity.class);
        open(PictureSelectorActivity.class);
        open(GoodsListActivity.class, "id", "", "name", "搜索");
        open(GoodsListActivity.class, "id", 11, "name", "Fruit");
        open(CommentActivity.class, "goodsId", 1);
        open(GoodDetailActivity.class, "goodsId", 7);
        // Goods 1 has specs, so its buy-now button must open a SpecAttrPopupWindow.
        popup(shows(open(GoodDetailActivity.class, "goodsId", 1), "Fuji apples"), R.id.btn_buy_now, SpecAttrPopupWindow.class);
        Activity detail = shows(open(GoodDetailActivity.class, "goodsId", 3), "Mixed nuts gift box");
        // click returns the intent the detail screen itself started, so the next screen opens with
        // exactly the extras its caller built.
        open(click(detail, R.id.btn_buy_now));
        ResponseStore store = call(cb -> HttpLoad.StoreModule.getCompanyInfo(app(), "t", "1", cb));
        // The shop screen is tried with a store bean fetched from the server and, in the next
        // line, with only an id.
        open(MyShopActivity.class, "id", "1", "responseStore", store);
        open(MyShopActivity.class, "id", "3");
        // Puts oranges in the cart so the cart screen has a row, and selecting all then settling
        // can start the checkout.
        ResponseCartNum inCart = call(cb -> HttpLoad.ProductModule.addCart(app(), "t", token, "2", "1", "201", cb));
        Activity cart = shows(open(ShopCartActivity.class), "Navel oranges 3kg");
        open(click(cart, R.id.cb_all_selected, R.id.btn_settlement));

        ResponseOfflineStoreList offlines = call(cb -> HttpLoad.ProductModule.getOfflineStoreList(app(), "t",
                "xianxia", "1", "10", "", "31.23", "121.47", "", cb));
        // The first offline store supplies the bean, id and license for the offline screens below.
        OfflineStore offline = offlines.data.get(0);
        // The fix uses the same coordinates as the list query, so the location callback loads the
        // same area.
        AMapLocation fix = new AMapLocation("gps"); // what the location SDK hands the screen
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        ((MyLocationListener) open(OfflineBusinessActivity.class, "storeType", "xianxia")).getLocation(fix);
        settle();
        open(OfflineStoreDetailActivity.class, "bean", offline);
        open(OfflinePayActivity.class, "id", offline.id);
        open(BusinessLicenseActivity.class, "image", offline.license);
        open(BusinessQrCodeActivity.class, "storeId", offline.id);
        open(VoucherRecordActiivty.class, "tabType", 0);
        open(VoucherRecordActiivty.class, "tabType", 1);

        // Beans come from the server so each screen receives extras of the same shape its callers
        // pass. The get(0) calls need at least one address and one unpaid (status "1") order.
        ResponseUser user = call(cb -> HttpLoad.UserModule.getUserInfo(app(), "t", token, "", cb));
        ResponseAddressList addresses = call(cb -> HttpLoad.UserModule.getAddressList(app(), "t", token,
                String.valueOf(Utils.getUserID(app())), cb));
        ResponseGoodsList goods = call(cb -> HttpLoad.ProductModule.getMyGoodsList(app(), "t", token, cb));
        ResponseOrder orders = call(cb -> HttpLoad.OrderModule.getMyOrderList(app(), "t", token, "1", cb));
        AddressBean address = addresses.data.list.get(0);
        Order order = orders.data.get(0);
        open(AddressManageActivity.class);
        popup(open(AddAddressActivity.class), R.id.tv_area, LevelThreePopupWindow.class);
        open(AddAddressActivity.class, "type", "edit", "address", address);
        open(AddCommentActivity.class, "order", order);
        open(OrderDetailActivity.class, "order", order);
        Activity orderList = null;
        // Counts down so the last screen opened, which becomes orderList, is type 1, whose rows
        // carry the 立即支付 button tapped next.
        for (int type = 4; type >= 1; type--) orderList = open(OrderBuyActivity.class, "type", type);
        popup(shows(orderList, "立即支付"), "立即支付", PopupWindow.class);
        open(GoodsMangeActivity.class);
        open(AddSpecActivity.class, "goods", goods.data.get(0));
        open(AddSpecGoodsActivity.class, "goods", goods.data.get(0));
        popup(open(PublishGoodsActivity.class), R.id.tv_type, ClassfiyPopupWindow.class);
        open(NewTuwenActivity.class, "editContent", "<p>Text</p>");
        open(BusinessManageActivity.class);
        open(BusinessJoinActivity.class, "datas", user.data);
        open(AuthActivity.class, "auth", user.data.auth);
        open(AuthActivity.class, "auth", 1);
        open(NewAuthActivity.class, "auth", 0);
        open(FaceLivenessExpActivity.class, "idCard", "110101199001011234", "name", "Demo");
        for (String title : new String[]{"余额", "种子", "果实", "树"}) {
            open(BalanceActivity.class, "balance", "50.00", "title", title);
        }
        open(TixianActivity.class, "balance", "1000.00", "hint", "提现");
        open(ModifyPayPwdActivity.class);
        open(MyRecommentActivity.class);
        open(QrCodeActivity.class);
        open(PizeCommentActivity.class);
        open(FeedBackActivity.class);
        open(SettingActivity.class);
        // Any screen failure is reported here, before the source checks run.
        assertEquals("", failures.toString());

        // the ids bound in @OnClick, by name or by number, cover the names their switches handle
        for (String f : new String[]{"ui/good/GoodDetailActivity", "ui/home/OfflineStoreDetailActivity", "fragment/MineFragment"}) {
            // Group 1 is the id list of the first @OnClick({...}), and group 2 the text up to the
            // first line holding only a four-space-indented brace. For example, @OnClick({R.id.a,
            // 2131297054}) gives group 1 "R.id.a, 2131297054".
            Matcher m = Pattern.compile("@OnClick\\(\\{([^}]*)\\}\\)([\\s\\S]*?)\n    }")
                    .matcher(new String(Files.readAllBytes(Paths.get("src/main/java/com/zentazo/" + f + ".java")), "UTF-8"));
            assertTrue(m.find());
            List<Integer> literals = new ArrayList<>();
            for (String s : m.group(1).split(",")) {
                s = s.trim();
                // An entry is either R.id.name, resolved by reflection on the generated class (so
                // "R.id.tv_share" becomes field "tv_share"), or a decimal number; any other form
                // throws.
                literals.add(s.startsWith("R.id.") ? R.id.class.getField(s.substring(5)).getInt(null) : Integer.parseInt(s));
            }
            Matcher c = Pattern.compile("case R\\.id\\.(\\w+):").matcher(m.group(2));
            while (c.find()) assertTrue(f + " " + c.group(1), literals.contains(R.id.class.getField(c.group(1)).getInt(null)));
        }
        // The numeric bindings in the sources only match while this generated value stays the
        // same.
        assertEquals(2131297054, R.id.tv_share); // tv_share keeps its pinned value
    }

    @Test
    public void everyLayoutTheCodeNamesInflates() throws Exception {
        // The sorted set removes repeats, so each layout inflates once, in name order.
        TreeSet<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Casting the method reference to Iterable lets the stream drive a for-each loop, and
            // the try closes the directory walk.
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(new String(Files.readAllBytes(p), "UTF-8"));
                while (m.find()) names.add(m.group(1));
            }
        }
        // The themed context lets theme attributes inside the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(app(), R.style.AppTheme);
        for (String name : names) {
            try {
                // The parent supplies layout params without attaching. A name missing from
                // R.layout makes getField throw, and that is recorded like any inflation error.
                LayoutInflater.from(context).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Throwable t) {
                failures.append(name).append(": ").append(t).append('\n');
            }
        }
        // Ensures the scan actually matched a substantial set of names, not just a few.
        assertTrue(names.size() > 80);
        assertEquals("", failures.toString());
    }

    private Activity open(Class<? extends Activity> type, Object... extras) {
        Bundle b = new Bundle();
        // Extras come in key, value pairs; for example, "id", 11, "name", "Fruit" becomes
        // putInt("id", 11) and putString("name", "Fruit"). The value's Java type picks the put, so
        // "id", 11 and "id", "1" reach a screen differently.
        for (int i = 0; i < extras.length; i += 2) {
            String k = (String) extras[i];
            Object v = extras[i + 1];
            if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof String) b.putString(k, (String) v);
            else b.putSerializable(k, (Serializable) v);
        }
        return open(new Intent(app(), type).putExtras(b));
    }

    private Activity open(Intent in) {
        try {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) Class.forName(in.getComponent().getClassName()), in);
            settle();
            // isShown is true only when the decor view and every ancestor are visible and
            // attached.
            assertTrue("not shown", a.getWindow().getDecorView().isShown());
            return a;
        } catch (Throwable t) {
            // Returning null after recording lets the remaining screens still be tried.
            fail(in.getComponent().getShortClassName(), t);
            return null;
        }
    }

    /** Taps the view (an id or a text) and checks that a new popup of the given type shows. */
    private void popup(Activity a, Object view, Class<? extends PopupWindow> type) {
        try {
            // Remembering the previous popup means one left over from an earlier screen cannot
            // satisfy the check.
            PopupWindow before = shadowOf(app()).getLatestPopupWindow();
            if (view instanceof Integer) a.findViewById((Integer) view).performClick();
            else clickText(a.getWindow().getDecorView(), (String) view);
            settle();
            PopupWindow p = shadowOf(app()).getLatestPopupWindow();
            assertTrue("not shown", p != before && type.isInstance(p) && p.isShowing());
        } catch (Throwable t) {
            // When a is null the tap throws, and the failure is reported with a null screen name.
            fail(type.getSimpleName() + " from " + (a == null ? null : a.getLocalClassName()), t);
        }
    }

    private void fail(String what, Throwable t) {
        t.printStackTrace();
        Throwable r = t;
        while (r.getCause() != null) r = r.getCause();
        // The first frame in the app's package locates the fault briefly; it is null when the root
        // cause has no such frame.
        StackTraceElement at = Arrays.stream(r.getStackTrace()).filter(e -> e.getClassName().startsWith("com.zentazo"))
                .findFirst().orElse(null);
        failures.append(what).append(": ").append(r).append(" at ").append(at).append('\n');
    }

    /** Clicks the views in turn; the activity that the clicks started. */
    private static Intent click(Activity a, int... ids) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // The started-activity queue was drained just before this loop, so the intent taken
        // afterwards comes from these clicks, each followed by settle.
        for (int id : ids) {
            a.findViewById(id).performClick();
            settle();
        }
        Intent started = shadowOf(a).getNextStartedActivity();
        if (started == null) throw new AssertionError("nothing started from " + a.getLocalClassName());
        return started;
    }

    /** Lets the screen's network answers arrive. */
    private static void settle() {
        // Waits a fixed half second of real time, through a condition that turns true only once
        // the deadline has passed.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
