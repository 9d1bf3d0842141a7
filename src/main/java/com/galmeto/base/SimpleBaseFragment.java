/*
 * Adds fixed lifecycle hooks to Fragment. Subclasses give a layout id and may override four empty
 * hooks that onViewCreated calls.
 */
package com.galmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the page fragments that need no view model of their own: inflates requestLayoutId(),
 * then runs initData, initView, observeLiveData and setViewData in that order.
 */
public abstract class SimpleBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved on attach, so hooks run after this point can use a Context without calling
        // requireContext.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(requestLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first, so initView can depend on values read in initData, and setViewData
        // runs last with the saved state.
        initData(getArguments());
        initView(view);
        observeLiveData();
        setViewData(savedInstanceState);
    }

    protected abstract int requestLayoutId();

    protected void initData(@Nullable Bundle arguments) {
    }

    protected void initView(View rootView) {
    }

    protected void observeLiveData() {
    }

    protected void setViewData(@Nullable Bundle savedInstanceState) {
    }
}
