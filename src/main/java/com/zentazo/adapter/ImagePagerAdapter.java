/*
 * Feeds a ViewPager of banner images whose view list has one extra page at each end: the first
 * page repeats the last image and the last page repeats the first, which lets the pager wrap
 * around. Each page is a ready-made NetworkImageView from list; instantiateItem fills it via
 * HttpLoad and adds it to the container, and destroyItem removes it.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private boolean isInfiniteLoop;
    private Context context;
    private List<NetworkImageView> list;
    List<String> imagesList;

    public ImagePagerAdapter(Context context, List<NetworkImageView> list,List<String> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For n images and n + 2 views: with 3 images, pages 0 to 4 show images 2, 0, 1, 2, 0, and
        // a middle page p shows image p - 1.
        if (position == 0) {
            HttpLoad.getImage(context, imagesList.get(imagesList.size() - 1), R.drawable.icon_default_image,list.get(position));
        } else if (position == list.size() - 1) {
            HttpLoad.getImage(context, imagesList.get(0), list.get(position));
        } else {
            try {
                HttpLoad.getImage(context, imagesList.get(position - 1), list.get(position));
            } catch (Exception e) {
            }
        }
        container.addView(list.get(position));
        return list.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position % list.size()));
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }


}
