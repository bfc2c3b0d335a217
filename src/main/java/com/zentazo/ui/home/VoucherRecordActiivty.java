/*
 * Shows a paged list of the signed-in user's recharge records, with the record kind picked by the
 * "tabType" intent extra. onCreate reads the extra, sets up the swipe layout and calls getData,
 * which sends one of two requests to the same endpoint that differ in the type code, "10" or "20".
 * Each success callback fills the shared datas list, clearing it first on a refresh, and either
 * builds the adapter on the first response or hands the list to the existing one. Failed requests
 * change nothing on screen.
 */
package com.zentazo.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.VoucherRecordAdapter;
import com.zentazo.bean.Balance;
import com.zentazo.bean.ResponseBalance;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VoucherRecordActiivty extends BaseActivity {

    /**
     * One list backs the adapter for every page; refreshes clear it and later pages add to it.
     */
    private List<Balance> datas = new ArrayList<>();
    private VoucherRecordAdapter adapter;
    /**
     * 0 selects the "10" request and 1 the "20" request; any other value sends no request at all.
     */
    private int tabType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_record_actiivty);
        setTitle("充值记录");
        // A missing extra gives 0, so the "10" records load by default.
        tabType = getIntent().getIntExtra("tabType", 0);
        setSwipeLayout();
        getData();
    }

    @Override
    protected void getData() {
        if (tabType == 0) {
            getTelBillRecord();
        } else if (tabType == 1) {
            getOilRechargeRecord();
        }
    }

    /**
     * 加油卡充值
     */
    private void getOilRechargeRecord() {
        // Sends the user token, the type code and the page number and size, the last two as
        // strings.
        HttpLoad.UserModule.getVoucherRecord(mContext, TAG,
                Utils.getUserToken(mContext),
                "20",
                String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize),
                new ResponseCallback<ResponseBalance>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBalance responseObject) {
                        // A null data field leaves both the list and the adapter as they were.
                        if (responseObject.data != null) {
                            // Stores how many items this page returned in the shared pagination
                            // state; the "10" path below does not set it.
                            pagination.currentPageNum = responseObject.data.size();
                            // On a refresh the old rows are dropped before the new page is added,
                            // so a refresh replaces the list and a load-more extends it.
                            if (isRefresh) {
                                datas.clear();
                            }
                            datas.addAll(responseObject.data);

                            // The adapter and layout manager are created on the first non-null
                            // response only; later responses just pass the same list object again.
                            if (adapter == null) {
                                adapter = new VoucherRecordAdapter(mContext, datas);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setDatas(datas);
                            }
                        }

                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * 话费充值
     */
    private void getTelBillRecord() {
        // Same flow as the "20" request with type code "10", except pagination.currentPageNum is
        // not updated.
        HttpLoad.UserModule.getVoucherRecord(mContext, TAG,
                Utils.getUserToken(mContext),
                "10",
                String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize),
                new ResponseCallback<ResponseBalance>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBalance responseObject) {
                        if (responseObject.data != null) {
                            if (isRefresh) {
                                datas.clear();
                            }
                            datas.addAll(responseObject.data);

                            if (adapter == null) {
                                adapter = new VoucherRecordAdapter(mContext, datas);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setDatas(datas);
                            }
                        }

                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }
}
