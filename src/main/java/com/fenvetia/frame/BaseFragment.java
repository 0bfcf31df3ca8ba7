/*
 * A support Fragment base that calls xUtils ViewUtils.inject on itself once its view exists, so
 * subclasses' annotated fields are bound after onCreateView returns.
 */
package com.fenvetia.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.ViewUtils;

public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.inject(this);
    }
}
