package com.galmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * Base of the app's tab and page fragments: inflates requestLayoutId(), creates the view model
 * from its type argument, then runs initData, initView, observeLiveData and setViewData in that
 * order.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    protected VM viewModel;

    protected Context mContext;

    protected LayoutInflater mInflater;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(requestLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        initData(getArguments());
        initView(view);
        observeLiveData();
        setViewData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> clazz = BaseActivity.viewModelClass(getClass());
        if (clazz == null) {
            return null;
        }
        ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication(), getArguments());
        return (VM) new ViewModelProvider(this, factory).get(clazz);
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
