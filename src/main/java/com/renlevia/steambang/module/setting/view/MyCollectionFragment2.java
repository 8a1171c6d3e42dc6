/*
 * Shows the user's collected games as a paged list fed by MyCollectionPresenter. initData attaches
 * this fragment as the presenter's view, then onReady and loadData ask for the page held in the
 * base class's currentPage, and the presenter answers through showGameList or showEmpty. Tapping a
 * row opens that game's detail screen by its app id.
 */
package com.renlevia.steambang.module.setting.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.setting.model.MyCollectionGameListBean;
import com.renlevia.steambang.module.setting.model.MyCollectionGameListItemBean;
import com.renlevia.steambang.module.setting.presenter.MyCollectionGameListContract;
import com.renlevia.steambang.module.setting.presenter.MyCollectionPresenter;
import com.renlevia.steambang.module.setting.presenter.adapter.MyCollectionGameAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Navigator;

public class MyCollectionFragment2 extends BaseListFragment<MyCollectionGameListItemBean>
        implements MyCollectionGameListContract.MyCollectionGameListView {

    /**
     * getPresenters hands this presenter to the base class, and initData must attach the view
     * before any loadPage call can report back.
     */
    private MyCollectionPresenter presenter = new MyCollectionPresenter();

    public static Fragment newInstance() {
        MyCollectionFragment2 contentFragment = new MyCollectionFragment2();
        return contentFragment;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        swipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void onReady() {
        presenter.loadPage(currentPage);
    }


    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter shares dataList with the fragment, so the position given to onItemClick
        // indexes the same list the rows are drawn from.
        final MyCollectionGameAdapter gameListAdapter = new MyCollectionGameAdapter(dataList, activity, requestManager);
        gameListAdapter.setListener(this);
        return gameListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadPage(currentPage);
    }


    @Override
    public void onItemClick(View view, int position) {
        Navigator.startGameDetail(getActivity(), dataList.get(position).getSteamgame().getAppid(), 0);
    }

    @Override
    public void showGameList(MyCollectionGameListBean myCollectionGameListBean) {
        // A response can arrive after the fragment is detached; isAdded skips the update then, as
        // there is no host to show it in.
        if (isAdded()) {
            // Passes the page's results, the shared list and the next-page value to the base
            // class's page handling.
            onPageLoaded(myCollectionGameListBean.getResults(), dataList,
                    myCollectionGameListBean.getNext());
        }
    }

    @Override
    public void showEmpty() {
        if (isAdded()) {
            // getString needs an attached fragment, which is why the toast and the error view sit
            // inside the isAdded check.
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }
    }
}
