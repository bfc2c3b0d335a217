/*
 * Lays out the home page as a RecyclerView of five fixed rows, one per map key. The banner row
 * binds through BannerHolder and an auto-scrolling pager. The other four rows use ListHolder,
 * whose inner RecyclerView gets a section adapter on its first bind and only a new list after
 * that. Taps in every section go through the listener set in createAdapter to onSectionItemClick,
 * which picks the screen to open; links go through openLink to WebviewActivity.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.WebviewActivity;
import com.zentazo.bean.Goods;
import com.zentazo.bean.HomeCategory;
import com.zentazo.bean.HomeNews;
import com.zentazo.bean.ImageBean;
import com.zentazo.bean.ImageRes;
import com.zentazo.net.HttpLoad;
import com.zentazo.ui.good.GoodDetailActivity;
import com.zentazo.ui.good.GoodsListActivity;
import com.zentazo.ui.good.MyShopActivity;
import com.zentazo.ui.home.OfflineBusinessActivity;
import com.zentazo.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home page, one row per section of the map HomePagerFragment fills: banners, navigation,
 * notices, four images, then the goods grid. A missing or null list shows an empty section.
 */
public class HomePagerThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The map keys, in row order; the row position is also the view type.
     */
    private static final String[] KEYS = {"carouselList", "categoryList", "newsList", "fourImageList", "goodsList"};
    /**
     * These match the KEYS indexes; goods, at index 4, has no constant and is the fallback case
     * wherever a section is chosen.
     */
    private static final int BANNER = 0, NAVIGATION = 1, NEWS = 2, FOUR_IMAGE = 3;
    private Context context;
    /**
     * Keys may be absent, and any list may be null.
     */
    private Map<String, List> map;

    public HomePagerThemeAdapter(Context context, Map<String, List> map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Replaces the whole map, so all five rows bind again.
     */
    public void setDatas(Map<String, List> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There are always five rows, even with no data; empty sections are simply drawn empty.
        return KEYS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each section its own holder, so a holder built
        // for one section is never reused for another.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the banner row gets a BannerHolder; onBindViewHolder's casts depend on this split.
        if (viewType == BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.item_home_theme_banner, parent, false));
        }
        return new ListHolder(inflater.inflate(R.layout.item_home_theme_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The map itself must be set; only its entries may be missing.
        List list = map.get(KEYS[position]);
        // A fresh empty list each time also means the banner's identity check never matches an
        // earlier empty list, so the pager is hidden again.
        if (list == null) list = new ArrayList();
        if (position == BANNER) {
            ((BannerHolder) holder).bind(list);
            return;
        }
        ListHolder listHolder = (ListHolder) holder;
        // The section's adapter is made on the first bind; later binds hand it the new list.
        if (listHolder.adapter == null) {
            listHolder.adapter = createAdapter(position, list);
            // Notices get one column, navigation a grid of 5, and the four images and the goods a
            // grid of 2.
            listHolder.recyclerView.setLayoutManager(position == NEWS ? new LinearLayoutManager(context)
                    : new GridLayoutManager(context, position == NAVIGATION ? 5 : 2));
            // The inner list does not scroll by itself, so a drag scrolls the outer home page.
            listHolder.recyclerView.setNestedScrollingEnabled(false);
            listHolder.recyclerView.setAdapter(listHolder.adapter);
        } else {
            listHolder.adapter.setData(list);
        }
    }

    /**
     * Builds the adapter for one list section and wires its taps. The tap looks up the item
     * through adapter.datas at the moment of the tap, not through the list passed in here.
     */
    private CommonRecyclerAdapter createAdapter(int position, final List list) {
        final CommonRecyclerAdapter adapter;
        if (position == NAVIGATION) {
            adapter = new HomeCategoryAdapter(context, list);
        } else if (position == NEWS) {
            adapter = new CommonRecyclerAdapter<HomeNews, BaseViewHolder>(context, list) {
                @Override
                protected void bindTheData(BaseViewHolder holder, HomeNews news, int position) {
                    holder.setText(R.id.tv_title, news.title);
                }
            };
            // layoutId is set after construction, before the adapter is attached in
            // onBindViewHolder.
            adapter.layoutId = R.layout.item_home_theme_news;
        } else if (position == FOUR_IMAGE) {
            adapter = new CommonRecyclerAdapter<ImageBean, BaseViewHolder>(context, list) {
                @Override
                protected void bindTheData(BaseViewHolder holder, ImageBean image, int position) {
                    HttpLoad.getImage(context, image.image, holder.getImageView(R.id.iv_image));
                }
            };
            adapter.layoutId = R.layout.item_home_theme_image;
        } else {
            adapter = new HomeGoodsAdapter(context, list);
        }
        // Copied into a final local because the click callback's own position parameter hides the
        // outer one.
        final int section = position;
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSectionItemClick(section, adapter.datas.get(position));
            }
        });
        return adapter;
    }

    /**
     * Navigation: a link opens it, a store type key (such as xianxia) the offline stores of that
     * type, no url the goods of that category. Notices open their link, four images their store,
     * goods their detail.
     */
    private void onSectionItemClick(int section, Object item) {
        // For example, an empty url opens GoodsListActivity with the category id and name, a url
        // starting with "https" opens the web page, and "xianxia" opens OfflineBusinessActivity
        // with storeType "xianxia".
        Intent intent;
        if (section == NAVIGATION) {
            HomeCategory category = (HomeCategory) item;
            if (TextUtils.isEmpty(category.url)) {
                intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("id", category.id);
                intent.putExtra("name", category.name);
            } else if (category.url.startsWith("http")) {
                openLink(category.url, category.name);
                return;
            } else {
                intent = new Intent(context, OfflineBusinessActivity.class);
                intent.putExtra("storeType", category.url);
            }
        } else if (section == NEWS) {
            openLink(((HomeNews) item).url, ((HomeNews) item).title);
            return;
        } else if (section == FOUR_IMAGE) {
            intent = new Intent(context, MyShopActivity.class);
            // The store id is sent as a string.
            intent.putExtra("id", String.valueOf(((ImageBean) item).id));
        } else {
            intent = new Intent(context, GoodDetailActivity.class);
            intent.putExtra("goodsId", ((Goods) item).id);
        }
        context.startActivity(intent);
    }

    private void openLink(String url, String title) {
        // A notice or banner without a url does nothing when tapped.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("image", "");
        context.startActivity(intent);
    }

    /**
     * Holds a list section's inner RecyclerView and the adapter made for it. The adapter lives as
     * long as the holder, and each holder serves only one section.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        CommonRecyclerAdapter adapter;

        ListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Endless banner: ImagePagerAdapter's extra page at each end stands in for the other end, and
     * reaching one jumps without animation to the page it stands for.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager pager;
        /**
         * The banners last bound; null before the first bind. onPageSelected only runs after bind
         * has set a non-empty list.
         */
        List<ImageRes> list;

        BannerHolder(View itemView) {
            super(itemView);
            pager = (AutoScrollViewPager) itemView.findViewById(R.id.vp_banner);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // With 3 banners there are 5 pages. Landing on page 0, which shows the third
                    // banner, jumps to page 3, which also shows it. Landing on page 4, which shows
                    // the first banner, jumps back to page 1.
                    if (position == 0) {
                        pager.setCurrentItem(list.size(), false);
                    } else if (position == list.size() + 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            });
        }

        void bind(List<ImageRes> banners) {
            // Rebuilt only when the fragment hands over another list.
            if (banners == list) return;
            list = banners;
            // An empty list hides the pager and leaves its old pages in place.
            pager.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            if (list.isEmpty()) return;
            List<NetworkImageView> views = new ArrayList<>();
            List<String> images = new ArrayList<>();
            // The image urls go to ImagePagerAdapter along with the views.
            for (ImageRes res : list) images.add(res.image);
            // There are two more pages than banners: one extra page at each end.
            for (int i = 0; i < list.size() + 2; i++) {
                NetworkImageView imageView = new NetworkImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Page i shows banner i-1; page 0 the last and the final page the first.
                final ImageRes res = list.get((i + list.size() - 1) % list.size());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banner links open with an empty title.
                        openLink(res.url, "");
                    }
                });
                views.add(imageView);
            }
            pager.setAdapter(new ImagePagerAdapter(context, views, images));
            // Starts on page 1, the first real banner, so the first swipe in either direction has
            // a page to land on.
            pager.setCurrentItem(1);
            pager.setInterval(3000);
            pager.startAutoScroll();
        }
    }
}
