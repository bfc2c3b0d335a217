/*
 * Fills each offline-store row from an OfflineStore through the inherited bindTheData hook, and on
 * a tap starts the store detail screen with that row's store attached. List ownership, inflation
 * and click dispatch live in CommonRecyclerAdapter; this class only sets the layout id, the click
 * action and the binding.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentazo.R;
import com.zentazo.bean.OfflineStore;
import com.zentazo.net.HttpLoad;
import com.zentazo.ui.home.OfflineStoreDetailActivity;

import java.util.List;

/**
 * Offline stores near the user: picture, name, address and distance. A tap opens the store's
 * detail with the store under "bean".
 */
public class OfflineStoreAdapter extends CommonRecyclerAdapter<OfflineStore, BaseViewHolder> {

    public OfflineStoreAdapter(Context context, List<OfflineStore> list) {
        super(context, list);
        layoutId = R.layout.item_offline_store;
        setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, OfflineStoreDetailActivity.class);
                // The store is looked up in datas when the tap happens, so it matches the list as
                // it stands then; OfflineStore is Serializable, which lets it travel as this
                // extra.
                intent.putExtra("bean", datas.get(position));
                context.startActivity(intent);
            }
        });
    }

    public void setDatas(List<OfflineStore> list) {
        setData(list);
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, OfflineStore bean, int position) {
        HttpLoad.getImage(context, bean.image, holder.getImageView(R.id.iv_image));
        holder.setText(R.id.tv_name, bean.title);
        holder.setText(R.id.tv_address, bean.address);
        holder.setText(R.id.tv_distance, bean.distance);
    }
}
