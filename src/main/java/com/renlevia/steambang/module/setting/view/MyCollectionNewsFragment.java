/*
 * Shows the user's collected news articles as a paged list and opens the article when a row is
 * tapped. It takes no arguments: onReady and loadData both ask the presenter for currentPage, and
 * the presenter answers through showNewsList or showError. Both callbacks check isAdded, so a
 * reply that comes after the fragment is detached is ignored.
 */
package com.renlevia.steambang.module.setting.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.setting.model.MyCollectionNewsListBean;
import com.renlevia.steambang.module.setting.model.MyCollectionNewsListItemBean;
import com.renlevia.steambang.module.setting.presenter.MyCollectionNewsListContract;
import com.renlevia.steambang.module.setting.presenter.MyCollectionNewsListPresenterImpl;
import com.renlevia.steambang.module.setting.presenter.adapter.MyColletionNewsListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Navigator;

public class MyCollectionNewsFragment extends BaseListFragment<MyCollectionNewsListItemBean> implements MyCollectionNewsListContract.MyCollectionNewsListView {

    MyCollectionNewsListPresenterImpl presenter = new MyCollectionNewsListPresenterImpl();

    public MyCollectionNewsFragment() {

    }

    /**
     * No bundle is set, since the list needs no input.
     */
    public static Fragment newInstance() {
        MyCollectionNewsFragment contentFragment = new MyCollectionNewsFragment();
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
    public void onReady() {
        // Unlike loadData, this first request does not turn the refresh spinner on.
        presenter.loadPage(currentPage);
    }

    @Override
    public void showNewsList(MyCollectionNewsListBean myCollectionNewsListBean) {
        if (isAdded()) {
            // Results and the server's next value go to the base class together with dataList.
            onPageLoaded(myCollectionNewsListBean.getResults(), dataList, myCollectionNewsListBean.getNext());
        }
    }

    @Override
    public void showError() {
        if (isAdded()) {
            // Fragment.getString needs an attached fragment, which the isAdded check above
            // ensures.
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }
    }

    @Override
    protected BaseListAdapter<MyCollectionNewsListItemBean> createAdapter() {
        MyColletionNewsListAdapter newsListAdapter = new MyColletionNewsListAdapter(dataList, activity, requestManager);
        // Row taps come back to onItemClick on this fragment.
        newsListAdapter.setItemClickListener(this);
        return newsListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadPage(currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each row wraps an article; the tapped row's article id is what the detail screen opens.
        Navigator.openArticleDetail(getActivity(),dataList.get(position).getArticle().getId());
    }
}
