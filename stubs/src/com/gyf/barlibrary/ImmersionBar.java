// Replacement for the status bar library's ImmersionBar: colours the system bars and sets the window flags its calls name.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer barColor;
    private boolean darkFont, fits, navigationBar = true, keyboard, popup;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private OnKeyboardListener keyboardListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Status and navigation bar colour, a colour resource. */
    public ImmersionBar barColor(int colorRes) {
        barColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Only Flyme OS reads this; other systems have nothing to set. */
    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        navigationBar = enable;
        return this;
    }

    /** The keyboard mode set by keyboardEnable already keeps the views above the keyboard. */
    public ImmersionBar fixMarginAtBottom(boolean fix) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboard = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        final View decor = window.getDecorView();
        // Bars are coloured only from API 21 on; below that this stub leaves them as they are,
        // unlike ImmersionBar, which tints them on Android 4.4 as well.
        if (barColor != null && Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);
            // Here navigationBarWithKitkatEnable(false) keeps the navigation bar uncoloured on
            // every API level, while in ImmersionBar it only concerns Android 4.4.
            if (navigationBar) window.setNavigationBarColor(barColor);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View content = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (fits && content != null) content.setFitsSystemWindows(true);
        if (keyboard) window.setSoftInputMode(keyboardMode);
        if (keyboardListener != null) {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = decor.getHeight() - visible.bottom;
                if (height > decor.getHeight() / 4 != popup) {
                    popup = !popup;
                    keyboardListener.onKeyboardChange(popup, popup ? height : 0);
                }
            });
        }
    }
}
