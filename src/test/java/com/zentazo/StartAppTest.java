package com.zentazo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentazo.fragment.ClassfyFragment;
import com.zentazo.fragment.HomePagerFragment;
import com.zentazo.fragment.MineFragment;
import com.zentazo.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1, and the README's start command: opens MainActivity against the replacement server, prints
 * the visible texts and writes a screenshot to target/screen-home.png; then visits each tab (Cart
 * and Mine after a login).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class StartAppTest extends AppTest {

    @Test
    public void startsOnHomeAndShowsEachTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> screen(main).contains("Fuji apples"));
        System.out.println("== Visible texts ==\n" + screen(main));
        View root = main.getWindow().getDecorView();
        // Volley hands a picture to its view 100 ms after it arrives, and this clock moves only when
        // told: it runs on until the banner's page and the four images hold their pictures.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pictures(root) == 5;
        });
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("build.dir", "target") + "/screen-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(shown(main, 0) instanceof HomePagerFragment);
        main.findViewById(R.id.tab_cart).performClick(); // no user yet: the login screen first
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());

        loginDemo();
        int[] tabs = {R.id.tab_category, R.id.tab_cart, R.id.tab_mine, R.id.tab_home};
        Class<?>[] fragments = {ClassfyFragment.class, ShopCartFragment.class, MineFragment.class, HomePagerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            int tab = (i + 1) % 4;
            assertTrue(fragments[i].isInstance(shown(main, tab)));
            assertTrue(shown(main, tab).isVisible());
        }
    }

    /** The views below v of the banner's shown page and of the four images that hold a picture. */
    private static int pictures(View v) {
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += pictures(((ViewGroup) v).getChildAt(i));
        boolean shown = v.getId() == R.id.iv_image || v.getParent() instanceof ViewPager && v.getLeft() == ((View) v.getParent()).getScrollX();
        return shown && v instanceof ImageView && ((ImageView) v).getDrawable() != null ? n + 1 : n;
    }

    private static android.app.Fragment shown(MainActivity main, int tab) {
        return main.getFragmentManager().findFragmentByTag("tab" + tab);
    }
}
