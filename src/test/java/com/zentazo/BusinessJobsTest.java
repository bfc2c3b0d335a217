/*
 * Drives the app's business flows under Robolectric, each test starting from the screen a user
 * would open first. The flows are balance conversions and withdrawal, the real-name check,
 * applying as a business, running a store, offline stores, referrals with QR codes, and prize
 * comments. A test usually logs in, reaches Mine, then moves from screen to screen by tapping a
 * view and taking the next started activity, waiting for a toast, text or field to settle before
 * going on. The helpers at the end look up the latest dialog or popup, so a test calls them right
 * after the tap that shows it. Native graphics lets qr() decode real pixels, and the tall screen
 * keeps more list rows laid out for row() to find.
 */
package com.zentazo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zentazo.bean.ResponseAliPayInfo;
import com.zentazo.bean.ResponseAwardComment;
import com.zentazo.bean.ResponseOrderId;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.home.VoucherRecordActiivty;
import com.zentazo.ui.mine.ModifyPayPwdActivity;
import com.zentazo.ui.mine.NewAuthActivity;
import com.zentazo.ui.mine.PizeCommentActivity;
import com.zentazo.util.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mall.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J16, J18, J19, J20, J23, J24, J25, each from where its users start it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class BusinessJobsTest extends AppTest {
    /**
     * Phones of two seeded accounts and an ID number the real-name check accepts. SHOP owns the
     * stores used below; ANN gets the set-a-password answer when withdrawing.
     */
    static final String SHOP = "13900000005", ANN = "13900000002", ID_CARD = "110101199003071233";

    /**
     * One session runs through the whole balance flow, so each later total depends on the earlier
     * steps: both conversions, then a withdrawal of 100, then a recharge record.
     */
    @Test
    public void balanceConversionsAndWithdrawal() {
        MainActivity main = mine(DEMO_PHONE);
        // Seeds to cash, after the real-name check that the demo user still lacks.
        Activity seeds = open(main, R.id.ll_jiangli);
        // The seeds screen is checked before the tap so that the convertible amount is known to be
        // loaded.
        shows(seeds, "Welcome seeds", "可转化现金20.00元");
        tap(seeds, R.id.tv_tixian);
        // The demo user is not yet verified, so the first tap only brings up a prompt; its
        // positive button opens the real-name screen.
        click(dialog().getActionButton(DialogAction.POSITIVE));
        Activity auth = next(seeds);
        fill(auth, R.id.et_id_num, ID_CARD, R.id.et_name, "Demo User", R.id.et_phone, DEMO_PHONE);
        tap(auth, R.id.tv_commit);
        // The check screen must be finished before returning, or seeds would still read the
        // unverified user.
        waitFor(auth::isFinishing);
        back(seeds, auth);
        // The second tap is only meaningful once the screen's private auth field has turned to 1.
        waitFor(() -> ReflectionHelpers.<Integer>getField(seeds, "auth") == 1); // the balance screen reloads the user
        tap(seeds, R.id.tv_tixian);
        waitFor(() -> "转化成功".equals(toast()));
        back(main, seeds);
        Activity trees = open(main, R.id.ll_jifen);
        shows(trees, "1棵树可以转化10个果实");
        tap(trees, R.id.tv_tixian);
        waitFor(() -> "转化成功".equals(toast()));
        back(main, trees);
        // Mine reloads on return and must show both conversions: 5050.00 fruit and a balance of
        // 1018.00.
        waitFor(() -> text(main, R.id.tv_dyj).equals("5050.00") && text(main, R.id.tv_balance).equals("1018.00"));
        Activity fruit = open(main, R.id.ll_diyong);
        shows(fruit, "由树转化", "+5000.00");
        // MallServer.scheme gives the scheme used for an API path; both endpoints that carry the
        // token and amounts must use https.
        assertEquals("https", MallServer.scheme("user/scoreToBounty")); // token and money travel encrypted
        assertEquals("https", MallServer.scheme("user/voucherLog"));
        // Fruit can be converted into but not withdrawn, so its withdraw button stays hidden.
        assertEquals(View.GONE, fruit.findViewById(R.id.tv_tixian).getVisibility());
        // Withdrawal with the pay password.
        Activity money = open(main, R.id.ll_balance);
        shows(money, "由种子转化", "5.0%");
        tap(money, R.id.tv_tixian);
        Activity tixian = next(money);
        fill(tixian, R.id.et_tixian_money, "100", R.id.et_zfb_account, DEMO_PHONE);
        tap(tixian, R.id.tv_comfirm);
        // The withdrawal is submitted only after the six-digit pay password is entered in the
        // prompt that confirming opens.
        payPassword("123456");
        waitFor(() -> tixian.isFinishing() && "提现申请已提交".equals(toast()));
        back(money, tixian);
        // The money screen lists the withdrawal with the account it was sent to.
        shows(money, "提现到" + DEMO_PHONE);
        back(main, money);
        // The balance drops by the amount withdrawn: 1018.00 minus 100 gives 918.00.
        waitFor(() -> text(main, R.id.tv_balance).equals("918.00"));
        // Recharge records: a phone top-up, unpaid (billing stand-in).
        call((ResponseCallback<ResponseAliPayInfo> c) -> HttpLoad.UserModule.voucherRecharge(app(), "t", token(), DEMO_PHONE, "alipay", "50", c));
        Activity records = start(VoucherRecordActiivty.class);
        shows(records, "话费充值 " + DEMO_PHONE + "（未付款）\n", "-50.00");
    }

    /** Without a pay password a withdrawal leads to setting one. */
    @Test
    public void withdrawalWithoutPayPassword() {
        // ANN has a balance but no pay password on the server.
        Activity money = open(mine(ANN), R.id.ll_balance);
        shows(money, "5.0%");
        tap(money, R.id.tv_tixian);
        Activity tixian = next(money);
        fill(tixian, R.id.et_tixian_money, "5", R.id.et_zfb_account, "ann@example.com");
        tap(tixian, R.id.tv_comfirm);
        // Any six digits will do here; the answer from the server decides the outcome, not the
        // digits.
        payPassword("111111");
        waitFor(() -> "请先设置交易密码!".equals(toast()));
        // After the toast, the withdraw screen leads to setting a pay password.
        assertTrue(next(tixian) instanceof ModifyPayPwdActivity);
    }

    /**
     * Validation is checked in order: an empty ID first, then an ID that differs from ID_CARD in
     * its last digit, then valid data.
     */
    @Test
    public void realNameCheck() {
        MainActivity main = mine(DEMO_PHONE);
        Activity auth = open(main, R.id.rl_smrz);
        tap(auth, R.id.tv_commit);
        assertEquals("请输入身份证号", toast());
        fill(auth, R.id.et_id_num, "110101199003071234");
        tap(auth, R.id.tv_commit);
        assertEquals("身份证号不正确", toast());
        fill(auth, R.id.et_id_num, ID_CARD, R.id.et_name, "Demo User", R.id.et_phone, DEMO_PHONE);
        tap(auth, R.id.tv_commit);
        waitFor(() -> auth.isFinishing() && "认证成功".equals(toast()));
        // Utils.getUserInfo reads the user cached on the device, so the wait ends only after Mine
        // has stored the reloaded user.
        waitFor(() -> Utils.getUserInfo(main).auth == 1); // Mine reloads on the check's broadcast
        Activity done = open(main, R.id.rl_smrz);
        shows(done, ID_CARD, "Demo User", "已认证");
        // The face SDK's licence check refuses: the liveness step says so.
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity face = start(NewAuthActivity.class);
        fill(face, R.id.et_id_num, "110101198501010017", R.id.et_name, "Ann");
        tap(face, R.id.tv_commit);
        Activity liveness = next(face);
        // The ID typed on the face screen is handed to the liveness screen as the idCard extra.
        assertEquals("110101198501010017", liveness.getIntent().getStringExtra("idCard"));
        shows(liveness, "人脸识别授权失败");
    }

    @Test
    public void joinAsBusiness() throws Exception {
        // pictures() is called first so that pick() has images to choose from.
        pictures();
        MainActivity main = mine(ANN);
        Activity join = open(main, R.id.rl_sjrz);
        tap(join, R.id.tv_business_type);
        // Item 1 is the offline type, which makes the category row appear.
        choose(1);
        tap(join, R.id.tv_offline_business_category);
        // The categories load asynchronously; choose() is only safe once all five are in the
        // dialog.
        waitFor(() -> dialog().getItems() != null && dialog().getItems().size() == 5);
        choose(1);
        shows(join, "线下商家\n", "Hotels\n");
        fill(join, R.id.et_business_name, "Ann's Inn", R.id.et_name, "Ann Lee", R.id.et_card_no, "110101199001011234", R.id.et_phone, ANN);
        // Each image slot is paired with its delete button, so the loop steps by two. For example,
        // i = 8 taps iv_store_image and waits on ll_del_qita, because a visible delete button
        // shows the upload is done.
        int[] slots = {R.id.iv_card_zheng, R.id.ll_del_card_zheng, R.id.iv_card_fan, R.id.ll_del_card_fan, R.id.iv_card_shouchi,
                R.id.ll_del_shouchi, R.id.iv_zhizhao, R.id.ll_del_zhizhao, R.id.iv_store_image, R.id.ll_del_qita};
        for (int i = 0; i < slots.length; i += 2) {
            tap(join, slots[i]);
            pick(join, 0);
            View uploaded = join.findViewById(slots[i + 1]);
            waitFor(() -> uploaded.getVisibility() == View.VISIBLE);
        }
        // A deleted picture leaves the application too, until another is picked.
        tap(join, R.id.ll_del_qita);
        // With the store picture deleted, joining is refused before anything is sent.
        tap(join, R.id.tv_join);
        assertEquals("上传店铺照失败，请重新上传！", toast());
        tap(join, R.id.iv_store_image);
        pick(join, 1);
        waitFor(() -> join.findViewById(R.id.ll_del_qita).getVisibility() == View.VISIBLE);
        // No location fix arrives here: no offline store.
        tap(join, R.id.tv_join);
        // An offline application needs coordinates, so the test switches to item 0, the online
        // type, which is submitted without them.
        assertEquals("经纬度为空，请检查手机定位权限是否开启！", toast());
        tap(join, R.id.tv_business_type);
        choose(0);
        tap(join, R.id.tv_join);
        waitFor(() -> join.isFinishing() && "申请已提交，请等待审核".equals(toast()));
        // Mine now knows an online store under review.
        refresh(main);
        // After the refresh, the user's company list holds the one pending store, with its image
        // stored as an uploaded path.
        waitFor(() -> Utils.getUserInfo(main).company != null && Utils.getUserInfo(main).company.size() == 1);
        assertTrue(Utils.getUserInfo(main).company.get(0).image.contains("/uploads/"));
        // Tab 3 is Mine; the store management entry only reports the review state of the pending
        // store.
        click(tab(main, 3).findViewById(R.id.rl_sjgl));
        assertEquals("线上商家状态：审核中", toast());
        // Only offline is left to apply for, with its category.
        Activity offline = open(main, R.id.rl_sjrz);
        tap(offline, R.id.tv_business_type);
        choose(0);
        // Item 0 now offers offline, since online is already pending; this is shown by the
        // category row appearing.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.rl_offline_business_category).getVisibility());
    }

    @Test
    public void runStore() throws Exception {
        pictures();
        loginDemo();
        call((ResponseCallback<ResponseOrderId> c) -> HttpLoad.OrderModule.creatOrder(app(), "t", token(), "2", "1", "201",
                "http://mall.example/app/api/order/create", c));
        // mine() logs in again, now as the shop owner, replacing the demo session.
        MainActivity main = mine(SHOP);
        Activity manage = open(main, R.id.rl_sjgl);
        shows(manage, "Navel oranges 3kg", "未付款", "共1件商品");
        // Goods: red packets, a new spec value and a product of it.
        tap(manage, R.id.tv_goods_manage);
        Activity goods = next(manage);
        waitFor(() -> row(goods, "Navel oranges 3kg") != null);
        click(row(goods, "Navel oranges 3kg").findViewById(R.id.tv_red_envelopes));
        // Red packets for the goods: two packets at 10 each.
        fill(dialog().getCustomView(), R.id.et_num, "2", R.id.et_price, "10");
        click(dialog().getCustomView().findViewById(R.id.tv_confirm));
        waitFor(() -> "成功".equals(toast()));
        click(row(goods, "Fuji apples").findViewById(R.id.tv_spec));
        Activity spec = next(goods);
        shows(spec, "Premium");
        tap(spec, R.id.tv_add);
        // Adding the value 10kg under Weight makes new spec combinations available to the product
        // screen.
        fill(dialog().getCustomView(), R.id.et_spec_classfy, "Weight", R.id.et_spec_value, "10kg");
        click(dialog().getCustomView().findViewById(R.id.tv_confirm));
        shows(spec, "10kg");
        click(row(goods, "Fuji apples").findViewById(R.id.tv_product));
        Activity product = next(goods);
        shows(product, "5kg Premium");
        tap(product, R.id.tv_add);
        View form = dialog().getCustomView();
        click(form.findViewById(R.id.tv_spec_name));
        // The spec popup fills asynchronously; it lists combinations such as 10kg Premium and 10kg
        // Standard once the new value exists.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && texts(popup()).contains("10kg Premium"));
        clickText(popup(), "10kg Standard");
        assertTrue(texts(form).contains("10kg Standard"));
        click(form.findViewById(R.id.iv_image));
        // picture() is pointed at the dialog's form, because the form's iv_image is the one that
        // changes.
        picture(product, form, 0);
        fill(form, R.id.et_price, "99", R.id.et_weight, "10", R.id.et_stock, "5");
        click(form.findViewById(R.id.tv_confirm));
        shows(product, "10kg Standard", "¥99.00");
        // A newly added product starts with no sales.
        assertTrue(texts(row(product, "10kg Standard")).contains("销量：0\n"));
        // The next product needs a picture of its own.
        tap(product, R.id.tv_add);
        View another = dialog().getCustomView();
        click(another.findViewById(R.id.tv_spec_name));
        // A combination already used by a product is no longer offered: Standard is gone and
        // Premium remains.
        waitFor(() -> texts(popup()).contains("10kg Premium") && !texts(popup()).contains("10kg Standard"));
        clickText(popup(), "10kg Premium");
        fill(another, R.id.et_price, "120", R.id.et_weight, "10", R.id.et_stock, "5");
        click(another.findViewById(R.id.tv_confirm));
        // A second product is refused without a picture of its own, even when its other fields are
        // complete.
        assertEquals("请上传图片", toast());
        tap(manage, R.id.tv_publish_goods);
        Activity publish = next(manage);
        fill(publish, R.id.et_title, "Green tea 250g");
        tap(publish, R.id.tv_type);
        View cats = popup();
        ListView first = cats.findViewById(R.id.lv_first), second = cats.findViewById(R.id.lv_second);
        // The first-level list loads with three rows; after tapping the first, its second level
        // loads two, and the second of those is Snacks.
        waitFor(() -> first.getChildCount() == 3);
        first.performItemClick(first.getChildAt(0), 0, 0);
        waitFor(() -> second.getChildCount() == 2);
        second.performItemClick(second.getChildAt(1), 1, 1);
        click(cats.findViewById(R.id.tv_confirm));
        shows(publish, "Snacks\n");
        // The broken file becomes the newest picture, which is item 0 in the picker; the working
        // picture moves to item 1.
        brokenPicture();
        tap(publish, R.id.iv_image);
        pick(publish, 0); // its upload fails: the next tap picks again
        tap(publish, R.id.iv_image);
        picture(publish, publish.getWindow().getDecorView(), 1);
        tap(publish, R.id.tv_goods_spec);
        choose(0);
        // The spec dialog's item 0 is chosen before price, weight, stock and freight are filled.
        fill(publish, R.id.et_price, "25", R.id.et_weight, "0.3", R.id.et_stock, "40", R.id.tv_freight, "0");
        tap(publish, R.id.tv_goods_detail);
        Activity detail = next(publish);
        fill(detail, R.id.et_content, "Spring green tea.");
        tap(detail, R.id.tv_add_image);
        pick(detail, 1);
        // The detail picture counts as uploaded once it appears as a child of ll_images.
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_images)).getChildCount() == 1);
        tap(detail, R.id.tv_commit);
        back(publish, detail);
        // Tapping the shown detail edits the stored one, picture included.
        tap(publish, R.id.tv_content);
        assertEquals(1, ((ViewGroup) next(publish).findViewById(R.id.ll_images)).getChildCount());
        // Publishing finishes the screen and opens the goods list, which is taken next.
        tap(publish, R.id.tv_commit);
        waitFor(() -> "发布成功！".equals(toast()) && publish.isFinishing());
        Activity list = next(publish);
        waitFor(() -> row(list, "Green tea 250g") != null);
        tap(manage, R.id.tv_my_shop);
        Activity shop = next(manage);
        shows(shop, "Self-run Store", "Green tea 250g");
        // The store lists the new goods with a sale count of 0.
        assertEquals("0", text(row(shop, "Green tea 250g"), R.id.tv_sale)); // sold: none yet
    }

    /**
     * The demo user browses offline stores from the home page, opens one, fails to pay it, then
     * pays another by scanning its code.
     */
    @Test
    public void offlineStores() {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        shows(main, "Offline stores");
        // A navigation icon opens its own tab's stores.
        clickText(main.getWindow().getDecorView(), "Hotels");
        Activity hotels = next(main);
        waitFor(() -> row(hotels, "River Hotel") != null);
        clickText(main.getWindow().getDecorView(), "Offline stores");
        Activity stores = next(main);
        TabLayout tabs = stores.findViewById(R.id.tablayout);
        // The tabs are built from loaded categories; there are six once loading completes.
        waitFor(() -> tabs.getTabCount() == 6);
        // No location fix arrives here: a category tab loads the list.
        tab(tabs, 5);
        waitFor(() -> row(stores, "Noodle House") != null);
        shows(stores, "20 Nanjing Road, Shanghai");
        click(row(stores, "Noodle House"));
        Activity detail = next(stores);
        shows(detail, "02100000010", "Hand-pulled noodles");
        tap(detail, R.id.tv_business_zz);
        // The licence button passes the store's licence image URL to the viewer as the image
        // extra.
        assertEquals("http://mall.example/img/license-10.png", next(detail).getIntent().getStringExtra("image"));
        // The billing stand-in leaves the payment unpaid.
        tap(detail, R.id.tv_commit);
        Activity pay = next(detail);
        shows(pay, "Noodle House");
        fill(pay, R.id.et_money, "25");
        tap(pay, R.id.tv_commit);
        // The payment is never completed, so the pay screen reports failure.
        waitFor(() -> "支付失败".equals(toast()));
        // A scanned (typed) store code opens the payment to that store.
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        tap(detail, R.id.tv_scan);
        Activity scan = next(detail);
        fill(scan, R.id.et_scan_code, "12");
        tap(scan, R.id.tv_scan_confirm);
        // Confirming closes the scan screen, and the detail then starts the payment for the store
        // whose id was typed, here 12.
        back(detail, scan);
        Activity hotel = next(detail);
        shows(hotel, "River Hotel");
    }

    /**
     * Referral counts per tab, the share link in the user's QR code, and an offline store's
     * payment QR are all read back.
     */
    @Test
    public void referralsAndQrCodes() throws Exception {
        MainActivity main = mine(DEMO_PHONE);
        Activity referrals = open(main, R.id.rl_wdtj);
        TabLayout tabs = referrals.findViewById(R.id.tablayout);
        // The tab title carries counts: direct referrals and how many of them are verified.
        waitFor(() -> "直推(2) 实名(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        shows(referrals, "12.00", "139****0002", "未实名");
        tab(tabs, 1);
        waitFor(() -> "间推(1) 实名(1)".equals(String.valueOf(tabs.getTabAt(1).getText())) && screen(referrals).contains("Cat"));
        // qr() decodes the share screen's bitmap; the link carries the user's referrer id.
        assertEquals("http://shop.example/register.html?referrer=1", qr(open(main, R.id.tv_share)));
        // An offline store's payment code: its id.
        Activity code = open(mine(SHOP), R.id.rl_sjgl_offline);
        shows(code, "Lake Tours");
        // The payment code of an offline store is just its id.
        assertEquals("14", qr(code));
    }

    /**
     * Two comments are posted: one with text only, then one with pictures, where a failed extra
     * picture is deleted before posting.
     */
    @Test
    public void prizeComment() throws Exception {
        pictures();
        loginDemo();
        PizeCommentActivity plain = start(PizeCommentActivity.class); // text only
        fill(plain, R.id.input_content_etv, "Thanks!");
        tap(plain, R.id.tv_commit);
        waitFor(() -> plain.isFinishing() && "评价成功！".equals(toast()));
        PizeCommentActivity comment = start(PizeCommentActivity.class);
        fill(comment, R.id.input_content_etv, "Got the tea set!");
        RecyclerView grid = comment.findViewById(R.id.recyclerView);
        // A new comment's grid starts with only the add tile.
        waitFor(() -> grid.getChildCount() == 1);
        click(grid.getChildAt(0).findViewById(R.id.fiv));
        // Picking items 0 and 1 adds two tiles before the add tile and, once both uploads finish,
        // two comma-separated addresses in img.
        pick(comment, 0, 1);
        // The comment takes the uploaded pictures' addresses.
        waitFor(() -> grid.getChildCount() == 3 && String.valueOf((Object) ReflectionHelpers.getField(comment, "img")).split(",").length == 2);
        // Picking more: the picker gives the earlier pictures back too; the new one fails to
        // upload and is deleted.
        brokenPicture();
        // Index 2 is the add tile after two pictures.
        click(grid.getChildAt(2).findViewById(R.id.fiv));
        pick(comment, 0);
        waitFor(() -> grid.getChildCount() == 4); // three pictures and the add tile
        // The failed upload is the third picture; deleting it leaves two pictures and the add
        // tile.
        click(grid.getChildAt(2).findViewById(R.id.ll_del));
        waitFor(() -> grid.getChildCount() == 3);
        tap(comment, R.id.tv_commit);
        waitFor(() -> comment.isFinishing() && "评价成功！".equals(toast()));
        // The list comes back newest first, so index 0 is the picture comment and index 1 is the
        // text-only one.
        List<ResponseAwardComment.DataBean> posted = call((ResponseCallback<ResponseAwardComment> c) -> HttpLoad.Award.getCommentList(app(), "t", c)).data;
        assertEquals("Got the tea set!", posted.get(0).content);
        assertEquals(2, posted.get(0).img.split(",").length);
        assertEquals("Thanks!", posted.get(1).content);
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, starts the app and opens Mine once it shows the user. */
    static MainActivity mine(String phone) {
        // A balance containing a decimal point means Mine has loaded the user, so callers can read
        // it right away.
        login(phone, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tab_mine);
        waitFor(() -> text(main, R.id.tv_balance).contains("."));
        return main;
    }

    /** Leaves Mine and comes back, which reloads it. */
    static void refresh(MainActivity main) {
        // Switching tabs away and back makes Mine reload.
        tap(main, R.id.tab_home);
        tap(main, R.id.tab_mine);
    }

    /** Taps a Mine entry and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity main, int id) {
        // Tab 3 is the Mine page, where every entry id passed here is looked up.
        click(tab(main, 3).findViewById(id));
        return next(main);
    }

    static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void tab(TabLayout tabs, int i) {
        // The TabLayout's first child is the strip that holds the tab views, so index i clicks the
        // i-th tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
    }

    static MaterialDialog dialog() {
        // The latest dialog is cast to MaterialDialog, so a call after any other kind of dialog
        // would fail with a ClassCastException.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static View popup() {
        // Throws if no popup window has been shown yet.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Picks an item of the shown list dialog and confirms it. */
    static void choose(int item) {
        // Items are laid out asynchronously; the view holder exists only once the item is on
        // screen, so the wait must come before the click.
        RecyclerView items = dialog().getRecyclerView();
        waitFor(() -> items.findViewHolderForAdapterPosition(item) != null);
        click(items.findViewHolderForAdapterPosition(item).itemView);
        click(dialog().getActionButton(DialogAction.POSITIVE));
    }

    /** Picks a picture for iv_image below root; waits until its upload shows. */
    static void picture(Activity a, View root, int item) {
        // Compares drawable identity: any new drawable set after the upload ends the wait, even
        // one that looks the same.
        ImageView image = root.findViewById(R.id.iv_image);
        Object before = image.getDrawable();
        pick(a, item);
        waitFor(() -> image.getDrawable() != before);
    }

    /** The row of the screen's list that shows text, or null. */
    static View row(Activity a, String text) {
        // Only rows currently laid out are searched, so a row scrolled off screen gives null.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** An empty picture file, the newest one (the picker's item 0): its upload fails. */
    static void brokenPicture() throws IOException {
        // createNewFile returns false if the file already exists, so a second call in one test
        // fails the assertion.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.png").createNewFile());
    }

    /** The text of the QR code the screen shows. */
    static String qr(Activity a) throws Exception {
        // The ImageView must hold a BitmapDrawable. Its pixels feed the ZXing luminance source,
        // binarizer and QR reader; if no code is found, the decode call throws.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight(), px[] = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
