/*
 * Tests the shopping flows through the UI: the home page with its sections, paging and browse
 * reward; search; categories; goods detail; the cart with its spec popup; red packets; and the
 * share reward. Tests move between screens by tapping views and checking the next started activity
 * or intent, and wait on texts, toasts or the cached user's bounty. Private helpers reach the home
 * page's nested lists by adapter position, read a fragment's private paging state by reflection,
 * tap list rows by exact text, and synthesize drag gestures. One test advances the main looper's
 * clock so that timed work can finish.
 */
package com.zentazo;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zentazo.bean.Pagination;
import com.zentazo.bean.ResponseBase;
import com.zentazo.fragment.BaseFragment;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.CommentActivity;
import com.zentazo.ui.good.GoodDetailActivity;
import com.zentazo.ui.good.GoodsListActivity;
import com.zentazo.ui.good.MyShopActivity;
import com.zentazo.ui.good.ShopCartActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J6, J21, J22: home page, search and categories, goods detail, cart, red packet, share. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsJobsTest extends AppTest {

    /** J2: sections, load more, pull to refresh, browse reward, tap opens detail. */
    @Test
    public void homeShowsSectionsPagesGoodsAndGivesBrowseReward() throws ReflectiveOperationException {
        // Goods are published as this seeded account so that the home list holds more than one
        // page.
        login("13900000005", "123456");
        for (int k = 1; k <= 15; k++) { // 21 goods of type 10 on sale: two pages of 20
            String name = "Extra goods " + k;
            // Each call waits for the server's answer before the next goods is published.
            call((ResponseCallback<ResponseBase> cb) -> HttpLoad.StoreModule.publisGoods(app(), "t", token(), name,
                    "311", "", "/img/goods-charger.png", "10", "10", "<p>x</p>", "0", "0", "0", "free", "", "9.90", "", "50", "0", "0.1", cb));
        }
        MainActivity main = start(MainActivity.class);
        View home = tab(main, 0);
        // The first page holds 20 goods, the page size.
        waitFor(() -> goods(home) != null && goods(home).getAdapter().getItemCount() == 20);
        String s = screen(main);
        assertTrue(s, s.contains("Offline stores") && s.contains("Spring sale: free shipping on fruit") && s.contains("Fuji apples"));
        // Five banner pages, and section 3 holds the four images.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter().getCount());
        assertEquals(4, section(home, 3).getAdapter().getItemCount());

        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Scrolling past the end asks for the next page, which adds only the 21st goods.
        list.scrollBy(0, 100000);
        waitFor(() -> goods(home).getAdapter().getItemCount() == 21);
        assertTrue(screen(main).contains("Extra goods 15"));
        list.scrollBy(0, 100000); // page 2 was short, so the last: no page 3 is asked for
        // Idles the main looper once, so any page request started by the scroll would already be
        // counted.
        waitFor(() -> true);
        // The home fragment is tagged tab0; its current page must still be 2.
        assertEquals(2, page(main.getFragmentManager().findFragmentByTag("tab0")));
        list.scrollToPosition(0);
        // Pull to refresh starts only with the list at its top.
        waitFor(() -> !list.canScrollVertically(-1));
        View swipe = home.findViewById(R.id.swipe_refresh);
        // A released pull from 200 to 900 reloads only the first page, so the count drops back to
        // 20.
        drag(swipe, 200, 900, true);
        waitFor(() -> goods(home).getAdapter().getItemCount() == 20);

        TextView millis = home.findViewById(R.id.tv_scan_millis);
        assertEquals(View.VISIBLE, millis.getVisibility());
        // The finger is not lifted, so the list keeps scrolling; 21 simulated seconds pass while
        // the counter is shown.
        drag(swipe, 900, 600, false); // scrolls on for 20 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitFor(() -> millis.getVisibility() == View.GONE);
        // The counter hides once the browse reward is credited to the user's bounty.
        assertEquals("100.50", user().bounty);

        // The first goods row opens the detail with goodsId 1.
        goods(home).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("goodsId", 0));
    }

    /** J3: the home search box lists the goods found by keyword; a tap opens the detail. */
    @Test
    public void searchBoxListsMatchingGoodsAndOpensDetail() {
        MainActivity main = start(MainActivity.class);
        tab(main, 0).findViewById(R.id.ll_search).performClick();
        GoodsListActivity search = next(main);
        waitFor(() -> screen(search).contains("Navel oranges 3kg"));
        ((TextView) search.findViewById(R.id.et_search)).setText("apple");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> !screen(search).contains("Navel oranges 3kg"));
        assertTrue(screen(search).contains("Fuji apples"));
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("goodsId", 0));
    }

    /** J4 and J3's category path: first level, its second level, whose goods include the third level's. */
    @Test
    public void categoryTabShowsLevelsAndListsGoodsOfOne() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_category).performClick();
        // Idles so that the tab's fragment can start loading its categories.
        waitFor(() -> true);
        View cat = tab(main, 1);
        waitFor(() -> texts(cat).contains("Snacks"));
        assertTrue(texts(cat).contains("Digital") && texts(cat).contains("Fruit"));
        // Choosing Home replaces the second level: Kitchen appears and Snacks disappears.
        click(cat.findViewById(R.id.first_category), "Home");
        waitFor(() -> texts(cat).contains("Kitchen") && !texts(cat).contains("Snacks"));
        click(cat.findViewById(R.id.second_category), "Kitchen");
        GoodsListActivity list = next(main);
        // The list is opened for second-level id 21, yet it shows goods of a third level below it.
        assertEquals("21", list.getIntent().getExtras().get("id").toString());
        waitFor(() -> screen(list).contains("Non-stick frying pan"));
        assertTrue(screen(list).contains("Porcelain tea set") && !screen(list).contains("Fuji apples"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The first row of that list opens goodsId 4.
        assertEquals(4, shadowOf(list).getNextStartedActivity().getIntExtra("goodsId", 0));
    }

    /** J5: detail texts, store, comments; more comments, go to shop, call the store. */
    @Test
    public void detailShowsGoodsStoreCommentsAndLeadsOn() {
        GoodDetailActivity d = detail(1);
        waitFor(() -> screen(d).contains("Self-run Store"));
        String s = screen(d);
        // Each expected text is reported together with the whole screen when it is missing.
        for (String x : new String[]{"Fuji apples", "¥29.90", "155人已买", "Crisp Fuji apples from the north.", "4000000000", "Good value."})
            assertTrue(x + " in " + s, s.contains(x));
        // The detail pager holds four pictures.
        assertEquals(4, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());

        d.findViewById(R.id.tv_more_comments).performClick();
        CommentActivity comments = next(d);
        waitFor(() -> screen(comments).contains("Fresh and crisp."));
        assertTrue(screen(comments).contains("Good value."));
        RecyclerView rows = comments.findViewById(R.id.recyclerView); // newest first, each with its own pictures
        // The newest comment has two pictures and the next one has one.
        assertEquals(2, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv_comment_images)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rv_comment_images)).getAdapter().getItemCount());

        d.findViewById(R.id.tv_go_shop).performClick();
        MyShopActivity shop = next(d);
        waitFor(() -> screen(shop).contains("Fast charger 20W"));
        // The store page lists only that store's goods.
        assertTrue(screen(shop).contains("8 Century Avenue, Shanghai") && !screen(shop).contains("Mixed nuts gift box"));

        // Customer service dials the store's phone without calling it.
        click(d.findViewById(R.id.tv_kefu));
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Without a user the cart screen loads no rows; 全选 then chooses nothing.
        click(d.findViewById(R.id.tv_shop_cart));
        ShopCartActivity cart = next(d);
        waitFor(() -> "请先登录！".equals(toast()));
        click(cart.findViewById(R.id.cb_all_selected));
        // With no rows loaded, selecting all leaves a total of zero.
        assertEquals("￥0.00", text(cart, R.id.tv_total_price));
    }

    /** J5: the detail of a goods no longer sold says so; buy, add to cart and share then do nothing. */
    @Test
    public void detailThatFailedToLoadTakesNoTaps() {
        loginDemo();
        // goodsId 99 does not exist, so the detail never loads.
        GoodDetailActivity d = detail(99);
        waitFor(() -> "商品不存在".equals(toast()));
        click(d.findViewById(R.id.btn_buy_now));
        click(d.findViewById(R.id.btn_add_shopping_cart));
        click(d.findViewById(R.id.iv_right));
        // None of the three taps opens a dialog or a screen, and the detail stays open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(d).getNextStartedActivity());
        assertFalse(d.isFinishing());
    }

    /**
     * J6: a goods without specs goes straight in the cart; 进店逛逛 → another goods: its spec popup
     * needs a choice in each group, then puts 5kg Premium in the cart, once (the detail below takes
     * nothing).
     */
    @Test
    public void addToCartThroughSpecPopupAndWithoutSpecs() {
        loginDemo();
        GoodDetailActivity oranges = detail(2);
        waitFor(() -> screen(oranges).contains("Navel oranges 3kg"));
        // Goods without specs are added to the cart without a popup.
        oranges.findViewById(R.id.btn_add_shopping_cart).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        oranges.findViewById(R.id.tv_go_shop).performClick();
        MyShopActivity shop = next(oranges);
        waitFor(() -> screen(shop).contains("Fuji apples"));
        clickText(shop.getWindow().getDecorView(), "Fuji apples");
        GoodDetailActivity d = next(shop);
        waitFor(() -> screen(d).contains("Crisp Fuji apples"));
        d.findViewById(R.id.btn_add_shopping_cart).performClick();
        // Goods with specs open the spec popup instead.
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        waitFor(() -> texts(pop).contains("Premium"));
        click(pop.findViewById(R.id.rv_check), "5kg");
        pop.findViewById(R.id.tv_commit).performClick(); // one group chosen only: no spec yet
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        click(pop.findViewById(R.id.rv_check), "Premium");
        // With both groups chosen, the popup shows that spec's price.
        assertEquals("75.00", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        // Clears the earlier success toast so that the wait below sees only the toast from this
        // commit.
        ShadowToast.reset();
        pop.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        oranges.findViewById(R.id.tv_shop_cart).performClick();
        ShopCartActivity cart = next(oranges);
        waitFor(() -> screen(cart).contains("5kg Premium"));
        // Each cart row reads as name, price and count in that order; both goods are there with a
        // count of 1.
        assertTrue(screen(cart), screen(cart).contains("5kg Premium\n75.00\n1\n") && screen(cart).contains("Navel oranges 3kg\n39.90\n1\n"));
        RecyclerView rows = cart.findViewById(R.id.recyclerView); // minus at one takes the row off, once
        drag(cart.findViewById(R.id.swipe_refresh), 900, 600, true); // a pull up: the cart is one page
        // At a count of 1, minus removes the row.
        rows.getChildAt(0).findViewById(R.id.ib_sub).performClick();
        waitFor(() -> rows.getChildCount() == 1);
        // The removal runs once: no second request reports the goods missing from the cart.
        assertNotEquals("购物车中没有该商品", toast());
    }

    /** J21: the red packet of a goods is taken and its fruit credited. */
    @Test
    public void takesRedPacketOfGoods() {
        loginDemo();
        GoodDetailActivity d = detail(1);
        // The take button shows only once the goods has a red packet for this user.
        waitFor(() -> d.findViewById(R.id.iv_red_pakage_take).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.iv_red_pakage_take).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_bg_red_pakages).performClick();
        // Opening the packet shows the fruit it gave; the user's bounty already includes it.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_red_hint)).getText().toString().equals("获得1.5果实红包"));
        assertEquals("51.50", user().bounty);
    }

    /** J22: the share board's choice shares (no platform app here: it fails) and the share reward is given once. */
    @Test
    public void shareGivesShareReward() {
        loginDemo();
        GoodDetailActivity d = detail(1);
        waitFor(() -> screen(d).contains("Fuji apples"));
        d.findViewById(R.id.iv_right).performClick();
        // The first share-board item is tried; with its app absent the share fails, but the reward
        // still arrives.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "50.20".equals(user().bounty));
    }

    // ---------------------------------------------------------------- helpers

    private static int page(Fragment f) throws ReflectiveOperationException {
        // pagination is private to BaseFragment, so it is read by reflection from the fragment
        // passed in.
        Field pagination = BaseFragment.class.getDeclaredField("pagination");
        pagination.setAccessible(true);
        return ((Pagination) pagination.get(f)).currentPage;
    }

    /** The inner list of the home page's section (3: four images, 4: goods). */
    private static RecyclerView section(View home, int section) {
        // Returns null while the section is not laid out. The inner list reuses the id
        // recyclerView inside the section's item view.
        RecyclerView.ViewHolder h = ((RecyclerView) home.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(section);
        return h == null ? null : (RecyclerView) h.itemView.findViewById(R.id.recyclerView);
    }

    private static RecyclerView goods(View home) {
        // Section 4 holds the goods grid.
        return section(home, 4);
    }

    /** Taps the row of the list whose texts contain text. */
    private static void click(ViewGroup list, String text) {
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            // The row's texts must be exactly text followed by a newline, so a row with any other
            // text is skipped.
            if (!texts(row).equals(text + "\n")) continue;
            if (list instanceof AbsListView) {
                AbsListView l = (AbsListView) list;
                // An AbsListView reports the item's position in the adapter, so the first visible
                // position is added to the child index; any other list just clicks the row.
                int pos = l.getFirstVisiblePosition() + k;
                l.performItemClick(row, pos, l.getItemIdAtPosition(pos));
            } else {
                row.performClick();
            }
            waitFor(() -> true);
            return;
        }
        // Fails with the list's texts when no row matches.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A finger moves from one height to another, and lifts when release is set. */
    static void drag(View v, float fromY, float toY, boolean release) {
        // Ten moves 10 ms apart go in equal steps; for example, from 200 to 900 they pass 270, 340
        // and so on up to 900. The lift comes 120 ms after the press, and only when release is
        // set.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int k = 1; k <= 10; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 10, 0));
        if (release) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        waitFor(() -> true);
    }
}
