/*
 * Shows a list of AddressBean entries as rows with name, phone, a joined address line, a default
 * checkbox and edit and delete actions, and reports taps through two listener interfaces.
 * onCreateViewHolder inflates the row layout and MyViewHolder binds its views. onBindViewHolder
 * fills them from datas and attaches new handlers that capture the row's position. setDatas swaps
 * the backing list and redraws every row. The handlers call both listeners without null checks, so
 * the caller sets them before rows can be tapped.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentazo.R;
import com.zentazo.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in; a caller's later edits to the list appear on the next bind,
     * but only setDatas also triggers a redraw.
     */
    private List<AddressBean> datas;
    private OnViewClickListener listener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public AddressAdapter(Context context, List<AddressBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Row-action callbacks: check and delete pass only the address id, while edit passes the whole
     * bean.
     */
    public interface OnViewClickListener {
        void onCheckClick(int addressId);
        void onEditClick(AddressBean bean);
        void onDelClick(int addressId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the root of item_address_list
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvName.setText(datas.get(position).name);
        myViewHolder.tvPhone.setText(datas.get(position).phone);
        // Parts are joined with no separators; for example, province "A", city "B", region "C" and
        // detail "12 Road" give "ABC12 Road".
        String address = datas.get(position).Area.province + datas.get(position).Area.city + datas.get(position).Area.region + datas.get(position).detail;
        myViewHolder.tvAddress.setText(address);

        // Each handler captures the position given to this bind and reads datas at that index when
        // clicked.
        myViewHolder.tvDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDelClick(datas.get(position).address_id);
            }
        });

        myViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(datas.get(position));
            }
        });
        // isdefault is compared as a string. Only "1" checks the box, any other value unchecks it,
        // and a null value throws. A recycled row's listener is dropped first, so that setting the
        // box reports no other address as default.
        myViewHolder.checkbox.setOnCheckedChangeListener(null);
        if (datas.get(position).isdefault.equals("1")) {
            myViewHolder.checkbox.setChecked(true);
        }else {
            myViewHolder.checkbox.setChecked(false);
        }


        // Attached only after setChecked, so binding itself never fires it; only a change to
        // checked is reported, and unchecking the box sends nothing.
        myViewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listener.onCheckClick(datas.get(position).address_id);
                }
            }
        });

        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-row taps go to the separate OnItemClickListener, not to
                // OnViewClickListener.
                onItemClickListener.onItemClick(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_del)
        TextView tvDel;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind all rows.
     */
    public void setDatas(List<AddressBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Package-private, unlike listener; callers set it through setOnItemClickListener.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AddressBean addressBean);
    }



}
