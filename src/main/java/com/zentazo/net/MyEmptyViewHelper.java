package com.zentazo.net;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an empty-list view beside a list, in the list's parent, and takes it away again.
 */
public class MyEmptyViewHelper {

    public static View setEmptyView(View rvList, View view, int emptyType) {
        ViewGroup parent = (ViewGroup) rvList.getParent();
        if (parent != null && view.getParent() == null) {
            parent.addView(view, rvList.getLayoutParams());
        }
        return view;
    }

    public static void removeEmptyView(View view, View parent) {
        if (view != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
