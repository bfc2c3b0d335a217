/*
 * Lists the logged-in user's shipping addresses and lets the user pick, edit, delete, add or set a
 * default one. getData fetches the list and, on the first response that carries a list, builds the
 * adapter and wires its item and button callbacks. Later responses only push the refreshed list
 * into that adapter. Deleting, setting a default and coming back with RESULT_OK from the add/edit
 * screen all set the inherited isRefresh flag and call getData again, so the list is rebuilt.
 * Picking an item hands it back to the caller and closes the screen.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.AddressAdapter;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.ResponseAddressList;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity {
    /**
     * userId and token are read once in initView and reused by every list request, while the
     * delete and set-default calls read the token again from Utils each time.
     */
    private int userId;
    private String token;
    /**
     * The same list object is given to the adapter when it is created and on every setDatas call,
     * so rows are only cleared and appended here, never replaced by a new list.
     */
    private List<AddressBean> addressList;
    private AddressAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        setSwipeLayout();
        // initView must run before getData, because the request sends token and userId and the
        // callback appends into addressList.
        initView();
        getData();
    }

    private void initView() {
        token = Utils.getUserToken(mContext);
        userId = Utils.getUserID(mContext);
        addressList = new ArrayList<>();
    }

    @Override
    protected void getData() {
       // Without a login no request is made and only a toast is shown, so the list stays empty.
       if(!Utils.isLoginUser(mContext)) {
           ToastUtils.show(mContext,"未登陆");
           return;
       }
        HttpLoad.UserModule.getAddressList(mContext, TAG, token, String.valueOf(userId), new ResponseCallback<ResponseAddressList>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAddressList response) {
                // A null list leaves the current rows untouched, even when isRefresh is set.
                if (response.data.list != null) {
                    // On a refresh the old rows are dropped first; otherwise the new rows are
                    // appended after those already shown.
                    if (isRefresh) {
                        addressList.clear();
                    }
                    addressList.addAll(response.data.list);
                    // The layout manager, adapter and both listeners are set up only once, on the
                    // first response that has a list.
                    if (addressAdapter == null) {
                        addressAdapter = new AddressAdapter(mContext, addressList);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        listView.setAdapter(addressAdapter);
                        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(AddressBean bean) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean);
                                intent.putExtras(bundle);
                                // A caller that started this screen for a result receives result
                                // code 2, with the chosen address under the extra "bean".
                                setResult(2, intent);
                                finish();
                            }
                        });
                        addressAdapter.setOnViewClickListener(new AddressAdapter.OnViewClickListener() {
                            @Override
                            public void onEditClick(AddressBean bean) {
                                Intent intent = new Intent(mContext, AddAddressActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("address", bean);
                                intent.putExtras(bundle);
                                // The "edit" type and the "address" extra ask AddAddressActivity
                                // to edit this entry. Request code 0 matches the add button, and
                                // onActivityResult reloads on RESULT_OK whatever the request code.
                                intent.putExtra("type","edit");
                                startActivityForResult(intent,0);
                            }

                            @Override
                            public void onDelClick(int id) {
                                // Deletion goes through a confirmation dialog before any request
                                // is sent.
                                popDialog(id);
                            }

                            @Override
                            public void onCheckClick(int id) {
                                setDefalutAddress(id);
                            }
                        });
                    } else {
                        addressAdapter.setDatas(addressList);
                    }
                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * Only the positive button deletes. Tapping outside does not close the dialog, and the
     * negative button just closes it.
     */
    private void popDialog(int id) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.tip)
                .content("您确定要删除此条收货地址吗？")
                .positiveText("确定")
                .negativeText("取消")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // This calls the private onDelClick of this activity, not the adapter
                        // listener method of the same name.
                        onDelClick(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }

    private void setDefalutAddress(int id) {
        HttpLoad.UserModule.setDefaultAddress(mContext, TAG, Utils.getUserToken(mContext),
                String.valueOf(id),
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase response) {
                        // Setting a default can change which entry is marked, so the whole list is
                        // fetched again and replaced.
                        isRefresh = true;
                        getData();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    @OnClick(R.id.tv_add_address)
    public void onViewClicked() {
        startActivityForResult(new Intent(mContext, AddAddressActivity.class),0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            isRefresh = true;
            getData();
        }
    }

    /**
     * Deletes the address by id, shows the server's message, then reloads the list with isRefresh
     * set so the removed row disappears.
     */
    private void onDelClick(int id){
        HttpLoad.UserModule.delAddress(mContext,TAG, Utils.getUserToken(mContext), String.valueOf(id), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext,response.msg);
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

}
