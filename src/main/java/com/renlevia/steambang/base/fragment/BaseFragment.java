/*
 * Base fragment that inflates its layout once, keeps that view for reuse when the view is
 * recreated, and forwards lifecycle callbacks to presenters supplied by subclasses. On the first
 * onCreateView it binds views, passes any arguments to handleArguments, stores the activity and a
 * Glide request manager, then calls initView, addPresenters and initData in that order.
 * addPresenters fills the presenter set once. onStart, onResume, onPause, onStop and onDestroy
 * read that set and call the matching method on each non-null presenter.
 */
package com.renlevia.steambang.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.base.BasePresenter;

import java.util.HashSet;
import java.util.Set;

/**
 * presenter fragment 基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Glide manager tied to the host activity; it stays null until the first onCreateView.
     */
    public RequestManager requestManager;

    /**
     * Holds the presenters registered by addPresenters. Because it is a set, adding the same
     * presenter twice keeps one copy, so that presenter gets each lifecycle call once.
     */
    private Set<BasePresenter> presenters = new HashSet<>(1);

    /**
     * root view
     */
    protected View rootView;
    /**
     * 上下文
     */
    protected Activity activity;

    protected LayoutInflater layoutInflater;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call. Later calls, such as after the fragment comes
        // back from the back stack, return the same view with its state and bindings.
        if (rootView == null) {
            //获得新的layoutinflater来加载 布局
            layoutInflater = inflater;
            //获得视图，别用附加到父viwe上
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);

            if (getArguments() != null) {
                handleArguments(getArguments());
            }

            activity = getActivity();

            // Created before initView, so subclasses can already load images there.
            requestManager = Glide.with(getActivity());

            //初始化
            initView();

            //添加presenter
            addPresenters();

            //初始化数据
            initData();
        }
        //复用已创建的视图时,先从原来的父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is removed from the container it was
        // last added to before it is returned for reattachment.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenters are registered during onCreateView, which runs before onStart, so the first
        // start reaches all of them.
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.destroy();
            }
        }
    }

    /**
     * 添加Presenter到Fragment的生命周期响应中
     */
    protected void addPresenters() {
        // Called from the first onCreateView only. A null array leaves the set empty, and null
        // entries are stored but skipped by the lifecycle loops.
        BasePresenter[] presenterArray = getPresenters();
        if (presenterArray != null) {
            for (int i = 0; i < presenterArray.length; i++) {
                presenters.add(presenterArray[i]);
            }
        }
    }

    /**
     * 默认返回false
     *
     * @return false
     */
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * 获得当前的布局Id
     *
     * @return Layout Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获得相关Presenter
     *
     * @return BasePresenters的数组
     */
    protected abstract BasePresenter[] getPresenters();

    /**
     * 从创建Fragment的Bundle当中得到相关信息
     *
     * @param arguments Fragment创建的时候的参数
     */
    protected void handleArguments(Bundle arguments) {
    }

    /**
     * 获取Fragment父类的根Fragment
     *
     * @return root Fragment of this fragment
     */
    protected Fragment getRootParentFragment() {
        Fragment parentFragment = getParentFragment();
        // Expects this fragment to have a parent fragment. It walks up the parent links until it
        // reaches one with no parent; for example, with A hosting B hosting this fragment, it
        // returns A.
        while (parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment;
    }
}
