/*
 * Base for the RecyclerView adapters here: it inflates layoutId for each row, wraps the view in a
 * BaseViewHolder carrying the click listener, and hands each row's item to the subclass's
 * bindTheData. Subclasses set layoutId in their constructor, before any row is created. It also
 * keeps one progress dialog, which showPD creates lazily and canclePD hides.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentazo.util.Utils;
import com.zentazo.widget.CustomProgress;

import java.util.List;

public abstract  class CommonRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public LayoutInflater inflater;
    public List<T> datas;
    public int layoutId;
    public int screenWidth;
    CustomProgress progressDialog;
    public CommonRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.datas = data;
        screenWidth = Utils.getScreenWidth(context);
    }
    protected abstract void bindTheData(VH holder, T t, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The listener value is passed when the holder is created, so a listener set later reaches
        // only holders made after it.
        BaseViewHolder holder = new BaseViewHolder(view, mItemClickListener);
        // The holder is always a BaseViewHolder, so VH must be BaseViewHolder or a supertype of
        // it.
        return (VH) holder;
    }

    /**
     * 单击事件
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRecyclerAdapter.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(CommonRecyclerAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindTheData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public void setData(List<T> data) {
        this.datas = data;
        notifyDataSetChanged();
    }
    public void showPD(String msg) {
        // The dialog is built on the first call only, so a later message is not applied; an empty
        // message falls back to 载入中…… (loading).
        if (progressDialog == null) {
            if (TextUtils.isEmpty(msg)) {
                progressDialog = CustomProgress.show(context, "载入中……", true, null);
            } else {
                progressDialog = CustomProgress.show(context, msg, true, null);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void canclePD() {
        // Only hides the dialog and keeps it, so the next showPD shows the same instance again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
