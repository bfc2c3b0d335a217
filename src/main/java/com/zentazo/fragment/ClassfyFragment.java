/*
 * Shows product categories in two panes, a first-level list and a second-level grid. View creation
 * wires both adapters and, if the network is connected, fetches the first-level categories.
 * Success selects index 0, which in turn fetches that category's second-level entries. Tapping a
 * list row repeats the selection for that row, and tapping a grid cell opens GoodsListActivity
 * with the cell's id and name. Each response replaces its list wholesale, and the new list is
 * pushed to its adapter with setData.
 */
package com.zentazo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentazo.R;
import com.zentazo.adapter.CategoryFirstListAdapter;
import com.zentazo.adapter.CategoryThirdGridAdapter;
import com.zentazo.bean.CategoryBean;
import com.zentazo.bean.ResponseProductCategory;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.GoodsListActivity;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类：左侧一级分类，右侧二级分类，点击二级分类跳转到商品列表
 */

public class ClassfyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed as the request tag to every HttpLoad call here. It hides BaseFragment's instance TAG.
     */
    public static final String TAG = "ClassfyFragment";
    private ListView lvFirstCategory;
    private GridView gvSecondCategory;
    private ImageButton ibSearch;
    /**
     * Hides BaseFragment.unbinder. ButterKnife.bind fills this field, so the base onDestroyView
     * finds its own field null, and this class unbinds in its own override.
     */
    Unbinder unbinder;

    private CategoryFirstListAdapter firstCategoryAdapter;
    private CategoryThirdGridAdapter secondCategoryAdapter;


    /**
     * The adapters receive these initial lists at construction. Responses later swap in new list
     * objects, so setData must be called again to show them.
     */
    private List<CategoryBean> firstCategoryDatas = new ArrayList<>();
    private List<CategoryBean> secondCategoryDatas = new ArrayList<>();
    //category==null,说明一级分类没有数据
    private ResponseProductCategory category;
    /**
     * Id of the selected first-level category, set only by updateCategory and used for the
     * second-level request.
     */
    private int id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates fragment_msg, which must contain both first_category and second_category.
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        findViews(view);
        return view;
    }

    /**
     * 初始化一级、二级分类列表并加载一级分类
     */
    private void findViews(View v) {
        lvFirstCategory = (ListView) v.findViewById(R.id.first_category);
        gvSecondCategory = (GridView) v.findViewById(R.id.second_category);
        firstCategoryAdapter = new CategoryFirstListAdapter(getActivity(), firstCategoryDatas);
        secondCategoryAdapter = new CategoryThirdGridAdapter(getActivity(), secondCategoryDatas);
        lvFirstCategory.setAdapter(firstCategoryAdapter);
        gvSecondCategory.setAdapter(secondCategoryAdapter);
        lvFirstCategory.setOnItemClickListener(this);
        gvSecondCategory.setOnItemClickListener(this);
        // The first-level request is sent during onCreateView, so the grid fills only after two
        // network round trips.
        getCategory1();
    }

    /**
     * 获取一级分类
     */
    private void getCategory1() {
        // With no network nothing is requested and no toast appears, so both panes stay empty.
        if (Utils.isNetworkConnected(getActivity())) {
            HttpLoad.ProductModule.getProductCategories1(getActivity(), TAG, new ResponseCallback<ResponseProductCategory>(getActivity()) {

                @Override
                public void onRequestSuccess(ResponseProductCategory response) {
                    // Replaces the list wholesale; updateCategory then hands it to the adapter and
                    // selects index 0.
                    firstCategoryDatas = response.data;
                    //更新分类
                    updateCategory(0);
                }

                @Override
                public void onReuquestFailed(ErrorBase error) {
                    // The failure path still runs updateCategory(0) on the current list. If that
                    // list is empty the loop does nothing, id keeps its value (0 on first load),
                    // and getCategory2 is still called with that id.
                    category = null;
                    //更新分类
                    updateCategory(0);
                    ToastUtils.show(getActivity(), error.message);
                }
            });
        }
    }

    // 获取二级分类
    private void getCategory2(int category_id) {
        // The category id is sent as a string, such as "7" for 7.
        HttpLoad.ProductModule.getProductCategories2(getActivity(), TAG, String.valueOf(category_id), new ResponseCallback<ResponseProductCategory>(getActivity()) {

            @Override
            public void onRequestSuccess(ResponseProductCategory response) {
                // Swapping the reference matters because onItemClick indexes secondCategoryDatas
                // by the grid position.
                secondCategoryDatas = response.data;
                secondCategoryAdapter.setData(secondCategoryDatas);
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                ToastUtils.show(getActivity(), error.message);
            }
        });
    }


    /**
     * Only index num is flagged selected and has its id copied. For example, num 2 of 5 marks item
     * 2 true and items 0, 1, 3 and 4 false. If num is out of range, nothing is selected and id
     * keeps its previous value. Either way the adapter is refreshed and the second level is
     * refetched.
     */
    private void updateCategory(int num) {
        for (int i = 0; i < firstCategoryDatas.size(); i++) {
            firstCategoryDatas.get(i).isSelected = (num == i);
            if (num == i) {
                id = firstCategoryDatas.get(i).id;
            }
        }
        firstCategoryAdapter.setData(firstCategoryDatas);
        getCategory2(id);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds this class's own field. The base class skips its null one, so the binding is
        // released exactly once.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both panes, so the parent's view id decides which pane was tapped.
        switch (parent.getId()) {
            case R.id.first_category:
                // Selecting a first-level row re-marks the rows and fetches that category's grid.
                updateCategory(position);
                break;
            case R.id.second_category:

                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // position indexes secondCategoryDatas, the same list the grid adapter was last
                // given. The extras are keyed "id" and "name".
                intent.putExtra("id", secondCategoryDatas.get(position).id);
                intent.putExtra("name", secondCategoryDatas.get(position).name);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
    }

}
