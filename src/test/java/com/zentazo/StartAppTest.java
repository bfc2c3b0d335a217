package com.zentazo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zentazo.fragment.ClassfyFragment;
import com.zentazo.fragment.HomePagerFragment;
import com.zentazo.fragment.MineFragment;
import com.zentazo.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * J1, and the README's start command: opens MainActivity against the replacement server, prints
 * the visible texts and writes a screenshot to target/screen-home.png; then visits each tab.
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
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("build.dir", "target") + "/screen-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(shown(main, 0) instanceof HomePagerFragment);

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

    private static android.app.Fragment shown(MainActivity main, int tab) {
        return main.getFragmentManager().findFragmentByTag("tab" + tab);
    }
}
