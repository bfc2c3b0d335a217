/*
 * Inflates fragment_friends and calls getData, which is empty, so nothing is loaded and no refresh
 * layout is set up.
 */
package com.zentazo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentazo.R;

public class FriendsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local variable shadows BaseFragment.view, so the inherited field stays unset.
        View view = inflater.inflate(R.layout.fragment_friends, container, false);

        getData();

        return view;
    }

    @Override
    protected void getData() {

    }



}
