/*
 * Draws one group's spec choices as text tags and reports taps by position. showStatus and listen
 * are package-level helpers that ProductRvAdapterXin also calls, so changing their colors or click
 * handling changes both lists.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.SpecAttrBean;

import java.util.List;

/**
 * The choices of one spec group as tags. Status 1 is drawn selected, 0 selectable and any other
 * value unavailable; the click listener decides what a tap changes.
 */
public class SpecAttrItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SpecAttrBean.SpecItemsBean> datas;
    private OnItemClickListener listener;

    public SpecAttrItemAdapter(Context context, List<SpecAttrBean.SpecItemsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Unlike the constructor, this redraws the list at once.
     */
    public void setDatas(List<SpecAttrBean.SpecItemsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spec_attr_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showStatus((TextView) holder.itemView, datas.get(position).spec_value, datas.get(position).status);
        // Passes the listener held now; a listener set later reaches only rows bound after that.
        listen(holder, listener);
    }

    /** Hands the row's taps and long presses, with its position, to the listener (if any). */
    static void listen(final RecyclerView.ViewHolder holder, final OnItemClickListener listener) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind, so it stays right after
                // rows move; RecyclerView reports NO_POSITION (-1) for a row in the middle of
                // removal.
                if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }

    static void showStatus(TextView tag, String text, int status) {
        tag.setText(text);
        // The background depends only on status 1; status 0 and, say, status 2 share a background,
        // and only the text color on the next line sets them apart.
        tag.setBackgroundColor(status == 1 ? 0xffef6160 : 0xfff2f2f2);
        tag.setTextColor(status == 1 ? 0xffffffff : status == 0 ? 0xff333333 : 0xffcccccc);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
