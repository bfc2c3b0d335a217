/*
 * Passes orientation and reverse flag to LinearLayoutManager and adds no behaviour of its own.
 */
package com.zentazo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
