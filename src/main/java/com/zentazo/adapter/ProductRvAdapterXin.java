/*
 * Shows spec groups and their choices in one RecyclerView, choosing each row's layout from the
 * bean's type. Choice rows reuse SpecAttrItemAdapter's status drawing and tap wiring, so both
 * lists look the same and report taps the same way.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.NewAttrBean;

import java.util.List;

/**
 * The spec picker as one flat list: group titles (type 101) each followed by their choices (type
 * 100), drawn like SpecAttrItemAdapter's tags. Every row reports taps; the listener keeps to the
 * choices.
 */
public class ProductRvAdapterXin extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewAttrBean> mList;
    private OnItemClickListener listener;

    public ProductRvAdapterXin(Context context, List<NewAttrBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type becomes the view type, so onCreateViewHolder sees the same value the
        // bean holds.
        return mList.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the title type gets the choice layout, so an unexpected type still
        // renders as a choice.
        int layout = viewType == ProductRvAdapter.TITLE_TYPE ? R.layout.item_product_rv_xin_title : R.layout.item_spec_attr_item;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewAttrBean bean = mList.get(position);
        // Both layouts need a TextView as their root view, or the casts in either branch fail.
        if (bean.type == ProductRvAdapter.TITLE_TYPE) {
            ((TextView) holder.itemView).setText(bean.name);
        } else {
            SpecAttrItemAdapter.showStatus((TextView) holder.itemView, bean.name, bean.status);
        }
        // The listener is read at bind time; one set later reaches only rows bound after that.
        SpecAttrItemAdapter.listen(holder, listener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener extends SpecAttrItemAdapter.OnItemClickListener {
    }
}
