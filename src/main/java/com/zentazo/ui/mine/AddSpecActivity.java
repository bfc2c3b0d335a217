/*
 * Shows the specification entries of one goods item and lets the user add a new one. onCreate
 * reads the goods from the launching intent, then getData loads its specs into a list adapter. The
 * add button opens a dialog whose confirm button hands both inputs to addSpec, which stores them
 * in specName and specValue, validates them and sends the add request. Right after addSpec
 * returns, the confirm handler reads those two fields to decide whether to close the dialog. A
 * successful add reloads the list and posts an event on the default EventBus.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.GoodsSpecAdapter;
import com.zentazo.bean.EventEntity;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseSpec;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddSpecActivity extends BaseActivity {

    private List<ResponseSpec.DataBean> specList = new ArrayList<>();
    private Goods bean;
    private GoodsSpecAdapter adapter;
    /**
     * Written by addSpec before its checks, then read by the confirm handler to tell whether the
     * request went out.
     */
    String specName;
    String specValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spec);
        // Must follow setContentView, since binding looks up the add button in the inflated
        // layout.
        ButterKnife.bind(this);
        setSwipeLayout();
        setTitle("添加规格");
        // initView has to run before getData, which reads bean.id.
        initView();
        getData();
    }

    private void initView() {
        // Requires extras holding a Serializable Goods under "goods": with no extras this call
        // throws, and a missing key leaves bean null so getData fails on bean.id.
        bean = (Goods) getIntent().getExtras().getSerializable("goods");
    }

    protected void getData() {
        HttpLoad.StoreModule.getGoodsSpecById(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(bean.id), new ResponseCallback<ResponseSpec>(mContext) {
            @Override
            public void onRequestSuccess(ResponseSpec responseSpec) {
                // A null or empty reply leaves the list as it was. Otherwise the first load
                // creates the adapter and layout manager, and later loads only swap its data, so
                // the reload after an add updates the same adapter.
                if (responseSpec.data != null && responseSpec.data.size() > 0) {
                    pagination.currentPageNum = responseSpec.data.size();
                    specList = responseSpec.data;
                    if (adapter == null) {
                        adapter = new GoodsSpecAdapter(mContext, specList);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                    } else {
                        adapter.setData(specList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Because canceledOnTouchOutside is false, only the confirm and cancel buttons close the
        // dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("添加规格").customView(R.layout.item_spec, true)
                .canceledOnTouchOutside(false).show();
        View view = dialog.getCustomView();
        final EditText tvSpecName = view.findViewById(R.id.et_spec_classfy);
        final EditText tvSpecValue = view.findViewById(R.id.et_spec_value);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes as soon as addSpec returns with the request started; rejected
                // input keeps it open with its text.
                addSpec(dialog, tvSpecName, tvSpecValue);
                if (dialog.isShowing() && !TextUtils.isEmpty(specName) && !TextUtils.isEmpty(specValue))
                    dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    private void addSpec(final MaterialDialog dialog, TextView tvSpecName, TextView tvSpecValue) {
        specName = tvSpecName.getText().toString();
        specValue = tvSpecValue.getText().toString();
        // TextUtils.isEmpty only rejects zero-length text, so input made of spaces passes and is
        // sent as typed.
        if (TextUtils.isEmpty(specName)) {
            ToastUtils.show(mContext, "请输入规格类别");
            return;
        }
        if (TextUtils.isEmpty(specValue)) {
            ToastUtils.show(mContext, "请输入规格名字");
            return;
        }
        HttpLoad.StoreModule.addSpec(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(bean.id), specName, specValue, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext, "成功！");
                // The confirm handler has usually closed the dialog already, so this check avoids
                // a second dismiss.
                if (dialog.isShowing())
                    dialog.dismiss();
                // The posted event carries the tag "type_add_spec_success" for subscribers to
                // match on.
                getData();
                EventBus.getDefault().post(new EventEntity("type_add_spec_success"));
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
}
