package com.zentazo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zentazo.net.HttpLoad;
import com.zentazo.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11, issue 7: a user registered on the server logs in through LoginActivity, opened by an action
 * that needs a login (feedback on the Mine tab); a wrong password shows the server's message; after
 * the login the Mine tab shows the user's name line and balance.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class LoginTest extends AppTest {
    static final String PHONE = "13700000007";

    @Test
    public void registeredUserLogsInAndMineShowsNameAndBalance() {
        register(PHONE, "pw7777");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.rl_jyfk).performClick();
        Activity feedback = next(main);
        feedback.findViewById(R.id.tv_commit).performClick();
        Intent toLogin = shadowOf(feedback).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        LoginActivity login = c.get();

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Utils.isLoginUser(login));

        ((EditText) login.findViewById(R.id.et_password)).setText("pw7777");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> Utils.isLoginUser(login));
        assertEquals(PHONE, Utils.getUserInfo(login).mobile);
        // BaseLoginActivity returns to this LoginActivity (CLEAR_TOP), which closes back to the asker
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.newIntent(back);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        feedback.finish();
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.tab_mine).performClick();
        View mine = tab(main, 3);
        waitFor(() -> "0.00".equals(text(mine, R.id.tv_balance)));
        assertEquals(PHONE, text(mine, R.id.tv_name));
    }

    /** Registers a user on the server through the app's API (sms code, then user/register). */
    static void register(String phone, String password) {
        String code = call(cb -> HttpLoad.UserModule.getMessageCode(app(), "test", phone, "register", cb)).msg.replaceAll("\\D", "");
        call(cb -> HttpLoad.UserModule.register(app(), "test", phone, password, code, "", cb));
    }
}
