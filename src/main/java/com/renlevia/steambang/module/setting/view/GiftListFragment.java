/*
 * Lists gifts of one type page by page and opens a gift's detail page when a row is tapped. The
 * type goes in through newInstance's arguments, is read back in handleArguments, and is sent with
 * currentPage to the presenter on each loadData. Replies come back through showGifts, showResult
 * or onUnauthorized, and every one checks isAdded first so a response arriving after the fragment
 * is detached is dropped.
 */
package com.renlevia.steambang.module.setting.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.gift.adapter.GiftListAdapter;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.gift.model.GiftListItemBean;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.presenter.GiftContract;
import com.renlevia.steambang.module.setting.presenter.GiftPresenterImpl;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

public class GiftListFragment extends BaseListFragment<GiftListItemBean> implements GiftContract.GiftView {

    /**
     * Same key string as GameListFragment.typeKey; both store an int under it.
     */
    public static String bundleTypeKey = "EXTRA_BUNDLE_TYPE";
    private int type;
    private GiftPresenterImpl presenter = new GiftPresenterImpl();

    public GiftListFragment() {

    }

    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(bundleTypeKey, index);
        GiftListFragment contentFragment = new GiftListFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Falls back to type 0 if the fragment was created without newInstance.
        this.type = bundle.getInt(bundleTypeKey);
        Logger.logDebug("parseArgumentsFromBundle", "type=" + type);
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void showGifts(GiftListBean giftListBean) {
        if (isAdded()) {
            // getNext supplies the next-page value that the base class receives as its third
            // argument.
            onPageLoaded(giftListBean.getResults(), dataList, giftListBean.getNext());
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {
        if (isAdded()) {
            // With no response object to read a message from, the generic request_error string is
            // shown instead.
            if (baseBean == null) {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.request_error));
            } else {
                AppUtils.showToast(activity, baseBean.getMessage());
            }
            // The same load-error code 4 follows both toasts.
            showLoadError(4);
        }
    }

    @Override
    public void onUnauthorized() {
        if (isAdded()) {
            // Stops the spinner started in loadData so it does not keep spinning behind the login
            // screen.
            swipeRefreshLayout.setRefreshing(false);
            Navigator.openLoginForResult(activity);
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GiftListAdapter giftListAdapter = new GiftListAdapter(dataList, activity, requestManager);
        // Row taps are routed back to onItemClick on this fragment.
        giftListAdapter.setListener(this);
        return giftListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadGifts(type, currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle giftBundle = new Bundle();
        // The detail page receives only the tapped gift's id, under GiftDetailFragment.giftIdKey.
        giftBundle.putInt(GiftDetailFragment.giftIdKey, dataList.get(position).getId());
        Navigator.startSimpleBackPage(activity, FragmentType.GIFT_DETAIL, giftBundle);
    }
}
