/*
 * Supplies the fragment base with a typed view model. It keeps the layout and lifecycle order of
 * SimpleBaseFragment, but builds the view model first. The view model class comes from
 * BaseActivity.viewModelClass for this fragment's class. The view model is forwarded onResume and
 * onPause.
 */
package com.galmeto.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * Base of the app's tab and page fragments: SimpleBaseFragment's layout and hooks, with the view
 * model created from its type argument before initData runs.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends SimpleBaseFragment {

    protected VM viewModel;

    protected LayoutInflater mInflater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept so subclasses can inflate more views later with the same inflater the fragment got.
        mInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated, so initData, initView, observeLiveData and setViewData
        // can already use viewModel.
        viewModel = createViewModel();
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> clazz = BaseActivity.viewModelClass(getClass());
        if (clazz == null) {
            // With no class found, viewModel stays null, and onResume and onPause skip it.
            return null;
        }
        ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication(), getArguments());
        // The provider is scoped to this fragment, so a later call here gets the same stored
        // instance while the fragment's store lives.
        return (VM) new ViewModelProvider(this, factory).get(clazz);
    }

    public FragmentManager getSupportFM() {
        return getChildFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }
}
