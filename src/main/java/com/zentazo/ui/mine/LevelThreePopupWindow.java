/*
 * Lets the user pick a province, then a city, then a county from three lists in a popup, fetching
 * each level from the server. The constructor binds the views and loads the provinces; a pick in
 * one list calls getArea for the next level with the picked id, and the reply fills that level's
 * list and adapter. Each pick also rebuilds the joined name shown in tvSelcetName, and a county
 * pick reports the three ids to the listener. Confirm hands the shown text to the listener. One
 * progress dialog is shown before every request and closed when it answers.
 */
package com.zentazo.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.R;
import com.zentazo.adapter.SelectAddressAdapter;
import com.zentazo.bean.Region;
import com.zentazo.bean.ResponseRegionList;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class LevelThreePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private static final String TAG= LevelThreePopupWindow.class.getSimpleName();
    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.lv_city)
    ListView lvCity;

    private Context context;
    private List<Region> list;
    private int regionId;
    /**
     * Text shown in tvSelcetName: the chosen names joined with no separator, cut back to the
     * province name whenever a province is picked.
     */
    private String selectName;
    private String provinceName;
    private String cityName;
    private int provinceId;
    private int cityId;
    @BindView(R.id.lv_county)
    ListView lvCounty;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_county)
    LinearLayout llCounty;
    @BindView(R.id.tv_selcet_name)
    TextView tvSelcetName;

    /**
     * Each level's list is cleared and refilled in place by getArea, so its adapter keeps pointing
     * at the same list object.
     */
    private List<Region> countyList = new ArrayList<>();
    private List<Region> cityList = new ArrayList<>();
    private List<Region> provinceList = new ArrayList<>();
    private SelectAddressAdapter mProvinceAdapter;
    private SelectAddressAdapter mCityAdapter;
    private SelectAddressAdapter mAreaAdapter;
    private OnDistrictClickListener listener;


    public LevelThreePopupWindow(Context context, OnDistrictClickListener listener) {
        this.context=context;
        this.listener=listener;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_level_three, null);
        setContentView(view);
        // Binding has to come before the listener calls below, which would otherwise reach unset
        // view fields.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lvProvince.setOnItemClickListener(this);
        lvCity.setOnItemClickListener(this);
        lvCounty.setOnItemClickListener(this);
        // Parent id -1 with level 1 asks for the top-level list, which fills lvProvince.
        getArea(-1,1);
    }


    /**
     * Sends both arguments as strings; level decides which of the three lists the reply fills. For
     * example, picking a province with id 11 calls getArea(11, 2), and the reply refills cityList.
     */
    private void getArea(int parentId, final int level) {
        showPD();
        HttpLoad.UserModule.getAreaList(context,TAG,parentId+"",level+"",new ResponseCallback<ResponseRegionList>(context) {
            @Override
            public void onRequestSuccess(ResponseRegionList response) {
                canclePD();
                // A null or empty reply leaves that level's list showing whatever it held before.
                if (response.data!=null&&response.data.size()>0){
                    switch (level){
                        case 1:
                            provinceList.clear();
                            provinceList.addAll(response.data);

                            // The first reply for a level creates and attaches its adapter; later
                            // replies only hand it the refilled list.
                            if (mProvinceAdapter==null){
                                mProvinceAdapter=new SelectAddressAdapter(context,provinceList);
                                lvProvince.setAdapter(mProvinceAdapter);
                            }else {
                                mProvinceAdapter.setData(provinceList);
                            }
                            break;
                        case 2:
                            cityList.clear();
                            cityList.addAll(response.data);

                            if (mCityAdapter==null){
                                mCityAdapter=new SelectAddressAdapter(context,cityList);
                                lvCity.setAdapter(mCityAdapter);
                            }else {
                                mCityAdapter.setData(cityList);
                            }
                            break;
                        case 3:
                            countyList.clear();
                            countyList.addAll(response.data);

                            if (mAreaAdapter==null){
                                mAreaAdapter=new SelectAddressAdapter(context,countyList);
                                lvCounty.setAdapter(mAreaAdapter);
                            }else {
                                mAreaAdapter.setData(countyList);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                // On failure only the dialog closes; all lists keep their contents.
                canclePD();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The three lists share this listener, so the source is told apart by reference.
        if (adapterView==lvProvince){
            // INVISIBLE hides the county panel but keeps its space; the county list keeps its old
            // entries until a city is picked again.
            llCounty.setVisibility(View.INVISIBLE);
            llCity.setVisibility(View.VISIBLE);
            selectName=provinceName=provinceList.get(position).name;
            getArea(provinceList.get(position).id,2);
            tvSelcetName.setText(selectName);
            provinceId=provinceList.get(position).id;
        }else if (adapterView==lvCity){
            llCounty.setVisibility(View.VISIBLE);
            // The city name follows the province name directly, with no separator; a later city
            // pick replaces it.
            cityName=cityList.get(position).name;
            selectName=provinceName+cityName;
            getArea(cityList.get(position).id,3);
            tvSelcetName.setText(selectName);
            cityId=cityList.get(position).id;
        }else if (adapterView==lvCounty){
            // For example, names "A", "B" and "C" show "ABC". The ids passed on are those of the
            // last province and city picked.
            selectName=provinceName+cityName+countyList.get(position).name;
            tvSelcetName.setText(selectName);
            listener.onVillageClick(provinceId,cityId,countyList.get(position).id);
        }
    }

    /**
     * Created on the first showPD and reused by every later request.
     */
    CustomProgress progressDialog;
    public void showPD() {
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(context, "载入中", true, null);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already closed.
     */
    public void canclePD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * onVillageClick fires on each county pick; the other two come from the cancel and confirm
     * views.
     */
    public interface  OnDistrictClickListener{
        void onVillageClick(int provinceId,int cityId,int countyId);
        void onPopupConfirmClick(String selectName);
        void onPopupCancelClick();
    }
    /**
     * Neither branch dismisses the popup here. Confirm strips every space from the shown text
     * before passing it on.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.onPopupCancelClick();
                break;
            case R.id.tv_confirm:
                listener.onPopupConfirmClick(tvSelcetName.getText().toString().replaceAll(" ",""));
                break;
        }
    }
}
