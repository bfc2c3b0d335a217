/*
 * Generic RecyclerView adapter base that holds its items in mDataList; subclasses override
 * onCreateViewHolder and onBindViewHolder, and the list methods here change the data and fire the
 * matching notification.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListBaseAdapter<T> extends RecyclerView.Adapter {
    protected int mScreenWidth;
    protected Context mContext;
    protected ArrayList<T> mDataList=new ArrayList<>();

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public List<T> getDataList() {
        // Returns the live list, so changes made through it show only after a notify call.
        return mDataList;
    }
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
    public void addAll(Collection<T> list) {
        int lastIndex = this.mDataList.size();
        // Notifies only when something was added, inserting from the old size: 5 items plus 3 new
        // ones notify positions 5 to 7.
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
