package com.zentazo.fragment;

import com.zentazo.CheckPermissionsActivity;

/**
 * Base for list fragments that ask, once per fragment, for the permissions that
 * CheckPermissionsActivity asks for.
 */
public abstract class CheckPermissionsFragment extends BaseFragment {

    private boolean isNeedCheck = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedCheck && getActivity() != null) {
            isNeedCheck = false;
            CheckPermissionsActivity.checkPermissions(getActivity());
        }
    }
}
