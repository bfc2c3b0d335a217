package com.zentazo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentazo.net.HttpLoad;
import com.zentazo.util.Utils;

import org.junit.Test;

import mall.MallServer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: a logged-out user who chooses Mine logs in through LoginActivity (a wrong password shows the
 * server's message) and then sees Mine with their name line and balance; a login started from
 * another screen (feedback) also ends with Mine showing the user.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class LoginTest extends AppTest {
    static final String PHONE = "13700000007";

    @Test
    public void mineAsksForALoginAndThenShowsTheUser() {
        register(PHONE, "pw7777");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> screen(main).contains("Fuji apples"));
        assertNull(ShadowToast.getTextOfLatestToast()); // Cart and Mine ask nothing without a user
        main.findViewById(R.id.tab_mine).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        ActivityController<LoginActivity> c = logIn(toLogin.intent, PHONE, "wrong");
        LoginActivity login = c.get();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "手机号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", MallServer.scheme("user/login")); // the password travels encrypted
        assertFalse(Utils.isLoginUser(login));
        fill(login, R.id.et_password, "pw7777");
        loggedIn(c);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric files the login's own CLEAR_TOP start under the same intent: the result goes by its code.
        main.onActivityResult(toLogin.requestCode, Activity.RESULT_OK, null);
        waitFor(() -> true);
        View mine = tab(main, 3);
        waitFor(() -> "0.00".equals(text(mine, R.id.tv_balance)));
        assertEquals(PHONE, text(mine, R.id.tv_name));

        // The session ends; feedback asks for a login, and Mine shows whoever logs in.
        Utils.cleanUserInfo(main);
        mine.findViewById(R.id.rl_jyfk).performClick();
        Activity feedback = next(main);
        feedback.findViewById(R.id.tv_commit).performClick();
        loggedIn(logIn(nextIntent(feedback), DEMO_PHONE, DEMO_PASSWORD));
        waitFor(() -> DEMO_PHONE.equals(text(mine, R.id.tv_name)) && "1000.00".equals(text(mine, R.id.tv_balance)));
    }

    /** Opens the login screen of the intent and types the phone and password. */
    static ActivityController<LoginActivity> logIn(Intent toLogin, String phone, String password) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        fill(c.get(), R.id.et_phone, phone, R.id.et_password, password);
        return c;
    }

    /** Taps 登录 and waits for the login; BaseLoginActivity returns to the screen (CLEAR_TOP), which closes. */
    static void loggedIn(ActivityController<LoginActivity> c) {
        LoginActivity login = c.get();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> Utils.isLoginUser(login));
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.newIntent(back);
        assertTrue(login.isFinishing());
    }

    /** Registers a user on the server through the app's API (sms code, then user/register). */
    static void register(String phone, String password) {
        String code = call(cb -> HttpLoad.UserModule.getMessageCode(app(), "test", phone, "register", cb)).msg.replaceAll("\\D", "");
        call(cb -> HttpLoad.UserModule.register(app(), "test", phone, password, code, "", cb));
    }
}
