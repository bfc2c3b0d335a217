package com.zentazo.util;

import android.content.Context;

import com.zentazo.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void loginStateFollowsSavedTokenUntilCleaned() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Utils.isLoginUser(context));
        assertEquals(0, Utils.getUserID(context));

        UserBean user = new UserBean();
        user.id = 7;
        user.token = "t-7";
        user.mobile = "13800000000";
        user.bounty = "5.00";
        user.browse = 1;
        Utils.saveUserToken(context, user);
        Utils.saveUserInfo(context, user);

        assertTrue(Utils.isLoginUser(context));
        assertEquals("t-7", Utils.getUserToken(context));
        assertEquals(7, Utils.getUserID(context));
        assertEquals(1, Utils.getBrowse(context));
        assertEquals("13800000000", Utils.getUserPhone(context));
        assertEquals("5.00", SharedPreUtils.getString(context, "user_bounty"));

        Utils.cleanUserInfo(context);
        assertFalse(Utils.isLoginUser(context));
        assertEquals("", Utils.getUserToken(context));
        assertEquals(0, Utils.getUserID(context));
        assertEquals("", Utils.getUserPhone(context));
    }
}
