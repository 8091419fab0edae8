/*
 * Inflates and binds the layout in onCreateView, then runs initView, processLogic, setListener and
 * initData in that order each time the view is created. onLazyLoadOnce fires once per fragment
 * instance, on the first onResume while the fragment is not hidden.
 */
package com.lorrevel.business.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates and binds the root layout, runs the hooks, and calls
 * onLazyLoadOnce the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Cast from the attaching context, so hosting this fragment in an activity that is not a
     * BaseActivity throws ClassCastException.
     */
    protected BaseActivity mActivity;
    private Unbinder unbinder;
    /**
     * Never reset, so recreating the view does not repeat the lazy load.
     */
    private boolean lazyLoaded;

    protected abstract int getRootLayoutResID();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getRootLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        setListener();
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden does not load here; it waits for a later onResume in
        // which it is visible.
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            onLazyLoadOnce();
        }
    }

    /**
     * Called once, the first time the fragment becomes visible.
     */
    protected void onLazyLoadOnce() {
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
