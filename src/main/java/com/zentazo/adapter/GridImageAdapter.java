/*
 * Backs a picture-picker grid that shows the chosen LocalMedia items as thumbnails plus one
 * trailing add tile while fewer than selectMax are chosen. getItemCount and getItemViewType both
 * compare positions with mDataList's size to place that tile. onBindViewHolder sizes every tile,
 * wires the add tile to onAddPicClickListener and wires each picture to delete and item-click
 * handlers. Deleting edits mDataList in place and sends the matching RecyclerView notifications,
 * so the add tile comes back when the grid drops below the limit.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentazo.R;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.ScreenUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;

import java.io.File;

public class GridImageAdapter extends ListBaseAdapter<LocalMedia> {
    /**
     * Once mDataList holds this many pictures the add tile is dropped; it defaults to 9 and can be
     * changed with setSelectMax.
     */
    private int selectMax = 9;

    /**
     * Type
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private Context mContext;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile: with 3 pictures and selectMax 9 this returns 4, and with
        // 9 pictures it returns 9 and no tile appears.
        if (mDataList.size() < selectMax) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits right after the last picture, so only position == size is TYPE_CAMERA.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout and holder, which lets onBindViewHolder cast every
        // holder to ViewHolder and switch the content by type.
        View view = mInflater.inflate(R.layout.gridview_filter_image, parent, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        return position == mDataList.size();
    }


    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        RelativeLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        //设置宽高
        ViewGroup.LayoutParams layoutParams = viewHolder.itemLayout.getLayoutParams();
        // Tile height is a quarter of the screen width left after three margins: with a 1080 px
        // screen and a 48 px margin, (1080 - 144) / 4 gives 234 px.
        float padding = mContext.getResources().getDimension(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = (screenWidth - (int) (3 * padding)) / 4;
        viewHolder.itemLayout.setLayoutParams(layoutParams);


        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_add);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current place, not the bound one: a row already removed (a second
                    // quick tap) has none and is ignored.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        if (mItemClickListener != null) {
                            // The listener runs before the removal, so it can still read the
                            // picture at index from the list.
                            mItemClickListener.onItemClick(index, v, true);
                        }
                        mDataList.remove(index);
                        notifyItemRemoved(index);
                        // A full grid had no add tile; it comes back in the freed place.
                        if (mDataList.size() == selectMax - 1) {
                            notifyItemInserted(mDataList.size());
                        }
                        // Rebinding the rows from index onward refreshes the position captured by
                        // their item-click listeners, which would otherwise point one past their
                        // new place.
                        notifyItemRangeChanged(index, mDataList.size());
                        DebugUtil.i("delete position:", index + "--->remove after:" + mDataList.size());
                    }
                }
            });

            final LocalMedia media = mDataList.get(position);
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Size is logged in whole kilobytes by integer division, so a 150000-byte file
                // logs as 146k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            ImageLoader.load(viewHolder.itemView.getContext(), path, viewHolder.mImg,R.color.color_f6);
            // The click handler is attached only when a listener is already set at bind time, so
            // setOnItemClickListener must be called before rows are bound for them to respond.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes false as the flag, while the delete control passes true, so one
                        // listener can tell a tap on the picture from a delete.
                        mItemClickListener.onItemClick(position, v, false);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v, boolean click);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
