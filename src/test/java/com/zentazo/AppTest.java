package com.zentazo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentazo.bean.LoginResult;
import com.zentazo.bean.ResponseBase;

import butterknife.internal.DebouncingOnClickListener;
import com.zentazo.net.ErrorBase;
import com.android.volley.RequestQueue;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.HttpUtils;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import mall.MallServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app as its users do: the replacement mall server (stubs/server)
 * answers on this machine, freshly seeded for each test; the app's answers arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the replacement server's https
public abstract class AppTest {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    public static final String DEMO_PHONE = "13800138000", DEMO_PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        MallServer.start(80, 443);
    }

    @Before
    public void seedServer() throws ReflectiveOperationException {
        MallServer.reset();
        // ButterKnife takes one click a frame and re-enables on the looper, which a new test resets.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Destroys the screens a test started, so that none stays registered (EventBus) into the next. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        started.clear();
        try { // answers still on their way belong to this test's screens only
            Field queue = HttpUtils.class.getDeclaredField("queue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(HttpUtils.getInstance(app()))).cancelAll(r -> true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through HttpLoad and keeps the user as BaseLoginActivity does. */
    public static void login(String phone, String password) {
        LoginResult r = call(cb -> HttpLoad.UserModule.login(app(), "test", phone, password, cb));
        Utils.saveUserToken(app(), r.data.userinfo);
        Utils.saveUserInfo(app(), r.data.userinfo);
    }

    /** Sends one HttpLoad call and waits for its answer; a failure answer fails the test. */
    @SuppressWarnings("unchecked")
    public static <T extends ResponseBase> T call(Consumer<ResponseCallback<T>> request) {
        Object[] got = {null};
        request.accept(new ResponseCallback<T>(app()) {
            @Override
            public void onRequestSuccess(T r) {
                got[0] = r;
            }

            @Override
            public void onReuquestFailed(ErrorBase e) {
                got[0] = new AssertionError(e.message);
            }
        });
        waitFor(() -> got[0] != null);
        if (got[0] instanceof AssertionError) throw (AssertionError) got[0];
        return (T) got[0];
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void loginDemo() {
        login(DEMO_PHONE, DEMO_PASSWORD);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** The intent of the activity that the given one started last, past runtime permission requests. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // a runtime permission request
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("no activity started");
        return intent;
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible views below root, one string. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
