/*
 * Runs the account screens under Robolectric by clicking views and typing text, then lets the main
 * looper run through waitFor until a toast, list size or stored value shows the server has
 * answered. Child screens are built from the intents their parents fired (next, start), and their
 * results are handed back with receiveResult, since nothing routes them automatically. SMS codes
 * are read from what MallServer prints to System.out while the send button runs. The logged-in
 * user lives in Utils, and each test starts from a reset server.
 */
package com.zentazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.Region;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.ui.login.BaseLoginActivity;
import com.zentazo.ui.login.ForgetPswActivity;
import com.zentazo.ui.login.RegisterActivity;
import com.zentazo.ui.mine.AddAddressActivity;
import com.zentazo.ui.mine.AddressManageActivity;
import com.zentazo.ui.mine.FeedBackActivity;
import com.zentazo.ui.mine.ModifyPayPwdActivity;
import com.zentazo.ui.mine.SettingActivity;
import com.zentazo.util.CacheUtils;
import com.zentazo.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mall.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12-J15, J17, J26: the account screens, driven from where their users open them. */
@Config(qualifiers = "w360dp-h1600dp")
public class AccountJobsTest extends AppTest {

    @Test
    public void registerThenLogInWithTheNewAccount() {
        // setup() creates, starts and resumes the login screen; the controller is kept so a later
        // intent can reach this same instance.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        login.findViewById(R.id.tv_register).performClick();
        // next builds and shows the activity from the last intent the login screen started.
        RegisterActivity reg = next(login);
        reg.findViewById(R.id.ll_agreement).performClick();
        Activity web = next(reg);
        // The agreement link opens a web screen that gets its address through the url extra, and
        // the page title must appear in its text.
        assertEquals("http://shop.example/xieyi.html", web.getIntent().getStringExtra("url"));
        assertTrue(screen(web).contains("用户服务协议、隐私政策"));

        fill(reg, R.id.et_register_phone, "13700000012");
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        // smsCode presses the send button and returns the code the server printed, so the form
        // gets a code the server accepts.
        fill(reg, R.id.et_register_yzm, smsCode(reg.findViewById(R.id.btn_register_get_yzm)));
        // fill takes id/text pairs, so both password fields are typed in one call.
        fill(reg, R.id.et_register_password, "pw1212", R.id.et_repeat_password, "pw1212");
        reg.findViewById(R.id.tv_commit).performClick();
        // Registration answers asynchronously, so the test goes on only once the success toast
        // shows.
        waitFor(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(reg).getNextStartedActivity();
        // newIntent delivers the intent through onNewIntent to the existing login screen instead
        // of creating another one.
        c.newIntent(back);
        assertFalse(login.isFinishing());
        // The new phone number must be carried back and prefilled.
        assertEquals("13700000012", text(login, R.id.et_phone));
        // login calls HttpLoad directly, and a failure answer fails the test, so this proves the
        // server stored the new account and password.
        login("13700000012", "pw1212");
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.get().findViewById(R.id.tv_forget_psw).performClick();
        ForgetPswActivity forget = next(c.get());
        fill(forget, R.id.et_register_phone, DEMO_PHONE);
        fill(forget, R.id.et_register_yzm, smsCode(forget.findViewById(R.id.btn_register_get_yzm)));
        fill(forget, R.id.et_register_password, "new999", R.id.et_repeat_password, "new999");
        forget.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "密码重置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the reset the screen finishes itself and also starts the login screen with the
        // phone in PARAM_CELL.
        assertTrue(forget.isFinishing());
        Intent back = shadowOf(forget).getNextStartedActivity();
        assertEquals(DEMO_PHONE, back.getStringExtra(BaseLoginActivity.PARAM_CELL));
        c.newIntent(back);
        assertEquals(DEMO_PHONE, text(c.get(), R.id.et_phone));
        // Logging in with new999 shows the server replaced the demo password.
        login(DEMO_PHONE, "new999");
    }

    @Test
    public void minePageShowsTheUserChangesAvatarAndOpensItsEntries() throws Exception {
        // Writes two PNGs to the shared Pictures folder, so the picker has rows to list.
        pictures();
        loginDemo();
        MainActivity main = start(MainActivity.class);
        View mine = mine(main);
        // Waits for both the balance and the pending-payment label, so the following checks read
        // loaded values.
        waitFor(() -> text(mine, R.id.tv_balance).equals("1000.00") && text(mine, R.id.tv_dfk).startsWith("待付款（"));
        assertEquals(DEMO_PHONE, text(mine, R.id.tv_name));
        assertEquals("50.00", text(mine, R.id.tv_dyj));
        assertEquals("线上商家", text(mine, R.id.tv_business));

        mine.findViewById(R.id.iv_head).performClick();
        back(main, next(main)); // the picker left with no picture: nothing changes
        mine.findViewById(R.id.iv_head).performClick();
        // Picks the first photo and hands the picker's result back to the main screen, which then
        // uploads it.
        pick(main, 0);
        // The upload is done once the stored user's avatar turns into an uploads path with a
        // numeric id, such as u17.png.
        waitFor(() -> Utils.getUserInfo(main).avatar.matches("http://mall.example/uploads/u\\d+\\.png"));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https", MallServer.scheme("common/upload"));

        // the other entries are opened from Mine by the tests of their jobs
        mine.findViewById(R.id.rl_shdz).performClick();
        assertEquals(AddressManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultDeletedAndPicked() {
        // Gets the screen's list of addresses.
        loginDemo();
        AddressManageActivity manage = start(AddressManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // The seeded demo account has exactly one address.
        waitFor(() -> list.getChildCount() == 1);
        // texts puts a newline after each view, so this joined string proves area and detail share
        // one text view in the row.
        assertTrue(screen(manage).contains("ShanghaiShanghai CityHuangpu1 Bund Road"));

        manage.findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(manage).getNextStartedActivity();
        // The form is started from the intent the manage screen fired, so its result can later be
        // routed back under that same intent.
        AddAddressActivity form = start(AddAddressActivity.class, add);
        fill(form, R.id.et_name, "Li", R.id.et_phone, "13700000015", R.id.et_detail, "9 Lake Road");
        form.findViewById(R.id.tv_area).performClick();
        // The area chooser is a PopupWindow, found as the latest one the application recorded.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        pickRow(popup, R.id.lv_province, 1);
        pickRow(popup, R.id.lv_city, 1); // Ningbo and Haishu first: the name keeps the last picks only
        pickRow(popup, R.id.lv_county, 0);
        pickRow(popup, R.id.lv_city, 0);
        ListView counties = (ListView) popup.getContentView().findViewById(R.id.lv_county);
        waitFor(() -> "Xihu".equals(((Region) counties.getAdapter().getItem(0)).name));
        // Going back to the first city reloads the county list, and the wait above keeps this pick
        // from landing on the Ningbo counties still shown.
        pickRow(popup, R.id.lv_county, 0);
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals("ZhejiangHangzhouXihu", text(form, R.id.tv_area));
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "收货地址添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The form's result code is fed back to the manage screen, which must then list two rows.
        shadowOf(manage).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(screen(manage).contains("ZhejiangHangzhouXihu9 Lake Road"));

        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        form = start(AddAddressActivity.class, edit);
        assertEquals("ZhejiangHangzhouXihu", text(form, R.id.tv_area));
        fill(form, R.id.et_detail, "10 Lake Road");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "收货地址修改成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 4; i++) { // more addresses below, so that the list recycles its rows
            // Adds addresses straight through HttpLoad with region ids 2/21/211, without the form;
            // call waits for each answer.
            AppTest.<ResponseBase>call(cb -> HttpLoad.UserModule.addAddress(app(), "t", token(), "Wu", "13700000016", "2", "21", "211", "Hill Road", cb));
        }
        shadowOf(manage).receiveResult(edit, shadowOf(form).getResultCode(), null);
        // Six rows are the two from before plus the four just added, and the edited detail must
        // show.
        waitFor(() -> screen(manage).contains("ZhejiangHangzhouXihu10 Lake Road") && list.getChildCount() == 6);

        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        // Making row 1 the default must clear row 0's tick once the server answers.
        waitFor(() -> !((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        // Presses the positive button of the delete prompt.
        confirm();
        waitFor(() -> "收货地址删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 5);
        // After row 0 goes, the former row 1 moves to the top and keeps the default tick.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());

        list.getChildAt(0).findViewById(R.id.layout).performClick();
        // A row click in this screen picks the address: result code 2, the address as the
        // serializable bean extra, and the screen finishes.
        assertEquals(2, shadowOf(manage).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(manage).getResultIntent().getSerializableExtra("bean");
        assertEquals("10 Lake Road", picked.detail);
        assertEquals("2 21 211", picked.province_id + " " + picked.city_id + " " + picked.region_id); // the edit kept the region
        assertTrue(manage.isFinishing());
    }

    @Test
    public void payPasswordIsSetWithAnSmsCode() {
        loginDemo();
        ModifyPayPwdActivity pay = start(ModifyPayPwdActivity.class);
        // The phone comes prefilled from the logged-in user.
        assertEquals(DEMO_PHONE, text(pay, R.id.et_phone));
        fill(pay, R.id.et_code, smsCode(pay.findViewById(R.id.btn_register_get_yzm)));
        ((EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText("654321");
        ((EditText) ((ViewGroup) pay.findViewById(R.id.ppe_pwd2)).getChildAt(0)).setText("123456");
        // The mismatch is caught before any request, so its toast is readable as soon as click
        // returns.
        click(pay.findViewById(R.id.tv_commit));
        assertEquals("两次输入的密码不一致！", toast());
        // Child 0 of each PayPwdEditText is its hidden EditText, so setting its text fills the
        // dotted cells.
        for (int id : new int[]{R.id.ppe_pwd, R.id.ppe_pwd2}) {
            ((EditText) ((ViewGroup) pay.findViewById(id)).getChildAt(0)).setText("654321");
        }
        pay.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void settingsFeedbackServiceCallAndLogout() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        View mine = mine(main);
        mine.findViewById(R.id.rl_lxkf).performClick();
        // Confirming the service prompt must start ACTION_DIAL with the service number, which
        // opens the dialer without placing a call.
        confirm();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());

        mine.findViewById(R.id.rl_jyfk).performClick();
        FeedBackActivity feedback = next(main);
        fill(feedback, R.id.et_content, "More fruit please");
        feedback.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "提交成功，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());

        mine.findViewById(R.id.iv_right).performClick();
        SettingActivity setting = next(main);
        setting.findViewById(R.id.tv_about).performClick();
        // Waiting on both the dialog's type and its showing state keeps an earlier dialog from
        // matching.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Demo Mall is a small shop for tests."));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("v1.0.0", text(setting, R.id.tv_version));
        setting.findViewById(R.id.rl_version).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // mkdirs comes first because createNewFile fails when the folder is missing; the file then
        // shows whether clearing empties the cache folder.
        new File(CacheUtils.CACHE_PATH).mkdirs();
        File cached = new File(CacheUtils.CACHE_PATH, "old.tmp");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.tv_clear_cache).performClick();
        // The file is checked with no wait, so clearing must finish within the click.
        assertFalse(cached.exists());

        setting.findViewById(R.id.tv_logout).performClick();
        confirm();
        // Logout must drop the saved user: no login flag and user id 0.
        assertFalse(Utils.isLoginUser(setting));
        assertEquals(0, Utils.getUserID(setting));
        // Logout starts two screens; both intents are popped and joined so the check holds in
        // either order.
        String started = shadowOf(setting).getNextStartedActivity().getComponent().getClassName() + " "
                + shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
        assertTrue(started.contains(LoginActivity.class.getName()) && started.contains(MainActivity.class.getName()));
        assertTrue(setting.isFinishing());
    }

    /** Taps the send-code button; the server's log line stands for the sms on the phone. */
    static String smsCode(View button) {
        // System.out is swapped for a buffer only while the button runs, and the finally block
        // restores it even when the wait times out.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            button.performClick();
            waitFor(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        // From a line shaped "sms code for <phone> (<word>): <digits>" the group takes the digits;
        // the word in brackets is not checked.
        Matcher m = Pattern.compile("sms code for \\d+ \\(\\w+\\): (\\d+)").matcher(log.toString());
        // If nothing matching was printed, the test fails here.
        assertTrue(m.find());
        return m.group(1);
    }

    static View mine(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        // A condition that is already true makes waitFor just idle the looper once, letting the
        // tab's fragment attach before its view is looked up.
        waitFor(() -> true);
        // Index 3 is the Mine tab.
        return tab(main, 3);
    }

    static void pickRow(PopupWindow popup, int listId, int row) {
        ListView list = (ListView) popup.getContentView().findViewById(listId);
        // Lists fill from server answers, so this waits until the wanted row exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // The row view comes from the adapter rather than the list's children, so the click works
        // whether or not that row is laid out; position and id both take the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    static void confirm() {
        // The latest dialog must be a MaterialDialog, or the cast below fails.
        Dialog d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        // Idles the looper so the positive action's handler and whatever it posts run before the
        // caller goes on.
        waitFor(() -> true);
    }
}
