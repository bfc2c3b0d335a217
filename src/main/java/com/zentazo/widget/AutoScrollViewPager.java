/*
 * Keeps one self-reposting runnable on the view's message queue, and each run advances a page and
 * queues the next run. startAutoScroll raises a flag so that reattaching to a window restarts the
 * loop, while detaching removes the pending run.
 */
package com.zentazo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to the next page every interval once started.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or no pages nothing turns, yet the run is still requeued.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                // Wraps around: with 4 pages, index 3 goes to (3+1)%4 = 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        started = true;
        // Clearing first keeps repeated calls from running two loops at once.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
