/*
 * Returns no view from onCreateView and loads nothing in getData. It holds only a private isRobot
 * flag.
 */
package com.zentazo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ChatFragment extends BaseFragment {

    private boolean isRobot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void getData() {

    }
}
