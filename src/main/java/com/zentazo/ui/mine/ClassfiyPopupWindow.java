/*
 * Shows a two-column goods-category chooser: first-level categories load once when the window is
 * built, and tapping one loads its second level. Both columns report into the same selectName and
 * selectId, so the most recent tap from either column is the one confirmed. Confirm passes that
 * pair to the listener without dismissing, while any other click dismisses the window.
 */
package com.zentazo.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.adapter.CategoryFirstListAdapter;
import com.zentazo.bean.CategoryBean;
import com.zentazo.bean.ResponseProductCategory;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods category picker: first level on the left, the chosen one's second level on the right.
 * The last category tapped (either level) goes to the listener on confirm; "" while none is.
 */
public class ClassfiyPopupWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = ClassfiyPopupWindow.class.getSimpleName();
    private Context context;
    private OnClassfyClickListener listener;
    private TextView tvSelcetName;
    private List<CategoryBean> firstList = new ArrayList<>();
    private List<CategoryBean> secondList = new ArrayList<>();
    /**
     * One adapter class renders both columns from their own lists.
     */
    private CategoryFirstListAdapter firstAdapter, secondAdapter;
    /**
     * Before any tap, confirm reports "" with id 0.
     */
    private String selectName = "";
    private int selectId;

    public ClassfiyPopupWindow(Context context, int height, OnClassfyClickListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_classfiy, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of 0 or below falls back to wrapping the content.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a background makes a touch outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvSelcetName = (TextView) view.findViewById(R.id.tv_selcet_name);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        ListView lvFirst = (ListView) view.findViewById(R.id.lv_first);
        ListView lvSecond = (ListView) view.findViewById(R.id.lv_second);
        firstAdapter = new CategoryFirstListAdapter(context, firstList);
        secondAdapter = new CategoryFirstListAdapter(context, secondList);
        lvFirst.setAdapter(firstAdapter);
        lvSecond.setAdapter(secondAdapter);
        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(firstList, position);
                firstAdapter.setData(firstList);
                // The old second-level list is emptied and redrawn at once, so earlier
                // subcategories vanish while the new ones load.
                secondList.clear();
                secondAdapter.setData(secondList);
                // The request is sent after select has set selectId to this first-level id, which
                // getSecond compares against when the answer arrives.
                getSecond(firstList.get(position).id);
            }
        });
        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(secondList, position);
                secondAdapter.setData(secondList);
            }
        });
        HttpLoad.ProductModule.getProductCategories1(context, TAG, new ResponseCallback<ResponseProductCategory>(context) {
            @Override
            public void onRequestSuccess(ResponseProductCategory response) {
                if (response.data != null) {
                    firstList.addAll(response.data);
                    firstAdapter.setData(firstList);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    /**
     * Highlights list[position] alone and makes it the pick.
     */
    private void select(List<CategoryBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            // Exactly one item in the given list is marked, and the other column's marks are left
            // untouched.
            list.get(i).isSelected = i == position;
        }
        selectName = list.get(position).name;
        selectId = list.get(position).id;
        tvSelcetName.setText(selectName);
    }

    private void getSecond(final int pid) {
        HttpLoad.ProductModule.getProductCategories2(context, TAG, String.valueOf(pid), new ResponseCallback<ResponseProductCategory>(context) {
            @Override
            public void onRequestSuccess(ResponseProductCategory response) {
                // a later first-level pick replaces this answer
                if (response.data != null && pid == selectId) {
                    // The answer is appended to the list emptied at the pick. For example, picking
                    // id 5 and then id 8 drops the reply for 5.
                    secondList.addAll(response.data);
                    secondAdapter.setData(secondList);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Confirm leaves the window open, and cancel or any other registered view dismisses it.
        if (v.getId() == R.id.tv_confirm) {
            listener.onPopupConfirmClick(selectName, selectId);
        } else {
            dismiss();
        }
    }

    public interface OnClassfyClickListener {
        void onPopupConfirmClick(String name, int id);
    }
}
