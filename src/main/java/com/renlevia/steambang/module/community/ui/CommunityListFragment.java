/*
 * List screen for community entries: it attaches itself as the view of a
 * CommunityListPresenterImpl, asks it for the list, and gets the result through showList or
 * showError. Results are merged into dataList, the same list the adapter displays, and the
 * fragment also acts as the adapter's click listener.
 */
package com.renlevia.steambang.module.community.ui;

import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.community.model.CommunityListBean;
import com.renlevia.steambang.module.community.model.CommunityListItemBean;
import com.renlevia.steambang.module.community.presenter.CommunityListContract;
import com.renlevia.steambang.module.community.presenter.CommunityListPresenterImpl;
import com.renlevia.steambang.module.community.presenter.adapter.CommunityListAdapter;
import com.renlevia.steambang.utils.AppUtils;

public class CommunityListFragment extends BaseListFragment<CommunityListItemBean> implements CommunityListContract.CommunityListView {

    private CommunityListPresenterImpl presenter = new CommunityListPresenterImpl();

    @Override
    public void onReady() {
        presenter.requestList();
    }

    @Override
    protected BaseListAdapter<CommunityListItemBean> createAdapter() {
        CommunityListAdapter adapter = new CommunityListAdapter(dataList, activity, requestManager);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        // The view must be attached before the request, since the presenter reports back through
        // showList or showError on it.
        presenter.attachView(this);
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.requestList();
    }

    @Override
    public void showList(CommunityListBean bean) {
        // Callbacks can arrive after the fragment is detached; the isAdded guard skips them then,
        // because getString and the activity are not usable at that point.
        if (isAdded()) {
            onPageLoaded(bean.getResults(), dataList, bean.getNext());
        }
    }

    @Override
    public void showError() {
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Shows the clicked position as text; for example, position 3 gives "3".
        AppUtils.showToast(activity, position + "");

    }
}
