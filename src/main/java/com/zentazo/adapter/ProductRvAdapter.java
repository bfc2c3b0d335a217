/*
 * Lists the spec groups of a product, one row per group, and each row holds its own nested list of
 * options. A tap on an option goes through doCheckLogic, which flips that option's status and
 * clears the rest of its group first on a new pick. It then rebuilds the selection text and an id
 * chain from that group's statuses and passes both to the listener. Statuses are stored on the
 * option beans themselves, so the selection lives in the data list.
 */
package com.zentazo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentazo.R;
import com.zentazo.bean.SpecAttrBean;
import com.zentazo.ui.good.MyLayoutManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 页面内容适配器
 */
public class ProductRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SpecAttrBean> mList;
    /**
     * Told of every new selection. It may be null, in which case taps still change statuses but
     * nothing is reported.
     */
    private OnSetTextListener textListener;

    public static final int CHECK_TYPE = 100;
    public static final int TITLE_TYPE = 101;

    public ProductRvAdapter(Context context, List<SpecAttrBean> mList, OnSetTextListener listener) {
        this.context = context;
        this.mList = mList;
        this.textListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_attr_group, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) myViewHolder;
        holder.tvGroupName.setText(mList.get(i).group_name);
        // A holder keeps its nested adapter once it is made. The first bind builds it, and a
        // recycled holder only swaps its option list in, so the click listener is set once per
        // holder.
        if (holder.adapter == null) {
            holder.init(mList.get(i).spec_items);
        } else {
            holder.update(mList.get(i).spec_items);
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 点击选项逻辑
     *
     * @param itemAdapter
     * @param items       这个分组内容的列表
     * @param pos         选中的是哪个规格
     */
    private void doCheckLogic(SpecAttrItemAdapter itemAdapter, List<SpecAttrBean.SpecItemsBean> items, int pos) {
        // Status 0 is a free option and 1 a picked one. Any other status is left unchanged by a
        // tap, though the text and ids are still rebuilt and the list redrawn. Example: statuses
        // [1,0,0] and a tap on pos 2 give [0,0,1]; a second tap on pos 2 gives [0,0,0].
        switch (items.get(pos).status) {
            case 0:   //可选择的状态
                resetCheckStatus(items, pos);
                items.get(pos).status = 1;
                break;
            case 1:   //已经选中的状态
                items.get(pos).status = 0;
                break;
            default:
                break;
        }

        setChecks(items);
        itemAdapter.notifyDataSetChanged();

    }

    /**
     * Sets every option in the group to 0, including pos itself, so a new pick replaces the old
     * one.
     */
    private void resetCheckStatus(List<SpecAttrBean.SpecItemsBean> items, int pos) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).status = 0;
        }
    }

    /**
     * 最终的选中的功能实现，
     *
     * @param items 这个分组内容的列表
     */
    @SuppressLint("NewApi")
    private void setChecks(List<SpecAttrBean.SpecItemsBean> items) {
        StringBuilder builder = new StringBuilder();
        List<Integer> specItemIds = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).status == 1) {
                // item_id is kept as an integer so that the sort is numeric.
                specItemIds.add(items.get(i).item_id);
                builder.append(items.get(i).spec_value + " ");

            }
        }

        // Sorts the picked ids in ascending order so the chain does not depend on list order; for
        // example, picks 12 and 5 give 5_12.
        specItemIds.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1 > o2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        // Joins the ids with underscores. With no pick the chain is empty and the text is only the
        // prefix; otherwise each value in the text is followed by a space.
        String idLink = "";
        for (int i = 0; i < specItemIds.size(); i++) {
            if (i == 0) {
                idLink += specItemIds.get(i);
            } else {
                idLink += "_" + specItemIds.get(i);
            }
        }

        if (textListener != null) {
            textListener.onSelectTextChanged("已选择" + builder);
            textListener.onSelectIdLinkChange(idLink);
        }

    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.rv_attr_group)
        RecyclerView recyclerView;

        SpecAttrItemAdapter adapter;
        List<SpecAttrBean.SpecItemsBean> items;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void init(List<SpecAttrBean.SpecItemsBean> items) {
            this.items = items;
            adapter = new SpecAttrItemAdapter(context, items);
            MyLayoutManager layoutManager = new MyLayoutManager();
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            SpecAttrItemAdapter.OnItemClickListener listener = new SpecAttrItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    //根据状态更改数据
                    // The holder's current group, which update() swaps in when it is recycled.
                    doCheckLogic(adapter, MyViewHolder.this.items, pos);

                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            };
            adapter.setOnItemClickListener(listener);
        }

        /**
         * 页面整体更新
         *
         * @param items
         */
        public void update(List<SpecAttrBean.SpecItemsBean> items) {
            // Keeps items in step with the adapter's data, because the click listener reads this
            // field rather than the list captured at init.
            this.items = items;
            adapter.setDatas(items);
        }
    }

    /**
     * 更新数据的接口
     */
    public interface OnSetTextListener {
        public void onSelectTextChanged(String text);

        public void onSelectIdLinkChange(String idLink);
    }

}
