package com.zentazo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentazo.fragment.ClassfyFragment;
import com.zentazo.fragment.HomePagerFragment;
import com.zentazo.fragment.MineFragment;
import com.zentazo.fragment.ShopCartFragment;
import com.zentazo.util.Utils;

/**
 * The start screen: a bottom bar of four tabs (Home, Category, Cart, Mine). The fragments are
 * added at the start (Cart and Mine only with a user logged in, else once one is) and then shown
 * and hidden, so they keep their state and get onHiddenChanged (where Cart and Mine reload)
 * whenever their tab is chosen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_category, R.id.tab_cart, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) showTab(i);
        }
    }

    private void showTab(int index) {
        boolean login = Utils.isLoginUser(this);
        if (index >= 2 && !login) { // Cart and Mine are the user's: log in first, then the tab shows
            startActivityForResult(new Intent(this, LoginActivity.class), index);
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (f == null && (i < 2 || login)) ft.add(R.id.fl_content, f = newTab(i), "tab" + i);
            if (f != null && i == index) ft.show(f);
            else if (f != null) ft.hide(f);
            TextView tab = (TextView) findViewById(TABS[i]);
            tab.setTextColor(getResources().getColor(i == index ? R.color.text_press : R.color.text_normal));
        }
        ft.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new ClassfyFragment();
            case 2:
                return new ShopCartFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomePagerFragment();
        }
    }

    /**
     * The fragments ask for permissions and pictures through this activity (ActivityCompat,
     * PictureSelector.create(getActivity())), so those answers are handed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = getFragmentManager().findFragmentByTag("tab" + i);
            if (f != null) f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 2 && requestCode < TABS.length && resultCode == RESULT_OK) showTab(requestCode);
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = getFragmentManager().findFragmentByTag("tab" + i);
            if (f != null) f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
