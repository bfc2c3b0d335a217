/*
 * RecyclerView adapter for Business items that keeps the context, the list, an inflater and the
 * screen width read once at construction; it reports zero items, so the RecyclerView never asks it
 * to create or bind a row.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentazo.bean.Business;
import com.zentazo.util.Utils;

import java.util.List;

public class MyBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Business> list;
    private LayoutInflater inflater;
    private int screenWidth;
    private int type;

    public MyBusinessAdapter(Context context, List<Business> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(this.context);
        screenWidth = Utils.getScreenWidth(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
