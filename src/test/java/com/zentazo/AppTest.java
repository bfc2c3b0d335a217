package com.zentazo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentazo.bean.LoginResult;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseUser;
import com.zentazo.bean.UserBean;

import butterknife.internal.DebouncingOnClickListener;
import com.zentazo.net.ErrorBase;
import com.android.volley.RequestQueue;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.HttpUtils;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.GoodDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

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

    /** Like start, but first acts on the screen as it is shown, before any answer that its start asked for. */
    public static <T extends Activity> T start(Class<T> type, Intent intent, Consumer<T> first) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        new Handler(Looper.getMainLooper()).post(() -> first.accept(c.get())); // runs when setup first idles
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

    /** Waits until the screen shows all the texts. */
    public static <T extends Activity> T shows(T a, String... texts) {
        waitFor(() -> Arrays.stream(texts).allMatch(screen(a)::contains));
        return a;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the fields below root (activity or view): id, text, id, text... */
    public static void fill(Object root, Object... idsAndTexts) {
        View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) v.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks; also lets the app's click handlers (ButterKnife) take the next click. */
    public static void click(View v) {
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> true);
    }

    /** Clicks the view showing text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The view of MainActivity's tab (0 home, 1 category, 2 cart, 3 mine). */
    public static View tab(MainActivity main, int tab) {
        return main.getFragmentManager().findFragmentByTag("tab" + tab).getView();
    }

    public static GoodDetailActivity detail(int goodsId) {
        return start(GoodDetailActivity.class, new Intent(app(), GoodDetailActivity.class).putExtra("goodsId", goodsId));
    }

    /** Types the pay password into the shown password dialog. */
    public static void payPassword(String password) {
        ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).getChildAt(0)).setText(password);
    }

    public static String token() {
        return Utils.getUserToken(app());
    }

    /** The logged-in user, as the server has it now. */
    public static UserBean user() {
        ResponseUser u = call(cb -> HttpLoad.UserModule.getUserInfo(app(), "t", token(), "", cb));
        return u.data;
    }

    /** Two small PNGs in the shared Pictures folder, for the picker. */
    public static void pictures() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "photo" + i + ".png"));
        }
    }

    /** In the picker that a opened, picks the given pictures. */
    public static void pick(Activity a, int... items) {
        Activity picker = next(a);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        waitFor(() -> list.getChildCount() >= 2);
        for (int i : items) list.performItemClick(list.getChildAt(i), i, i);
        if (!picker.isFinishing()) clickText(picker.getWindow().getDecorView(), "完成");
        back(a, picker);
    }

    /** Hands what child finished with back to the screen that started it. */
    public static void back(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }
}
