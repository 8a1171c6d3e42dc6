/*
 * Lists the news articles carried inside a GameDetailBean passed in the fragment arguments, with
 * no presenter and no network request. handleArguments makes the bean's article list the
 * fragment's dataList. The adapter renders that list, and tapping an item opens the article by its
 * id.
 */
package com.renlevia.steambang.module.game.view;

import android.os.Bundle;
import android.view.View;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameDetailBean;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.news.presenter.adapter.NewsListAdapter;
import com.renlevia.steambang.utils.Navigator;

public class GameNewsFragment extends BaseListFragment<NewsListItemBean> {

    private GameDetailBean gameDetail;

    public static String EXTRA_GAME_DETAIL_BEAN_KEY = "EXTRA_GAME_DETAIL_BEAN";

    @Override
    protected BasePresenter[] getPresenters() {
        // No presenters are needed, because every article already arrives in the arguments.
        return null;
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        // The data is complete once the arguments are read, so the screen is marked loaded
        // immediately.
        showLoadSuccess();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        gameDetail = (GameDetailBean) bundle.getSerializable(EXTRA_GAME_DETAIL_BEAN_KEY);
        // dataList is replaced by the bean's own list, so the adapter and onItemClick read the
        // same objects. This must happen before createAdapter receives dataList.
        dataList = gameDetail.getArticles();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(dataList, activity, requestManager);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onItemClick(View view, int position) {
        Navigator.openArticleDetail(getActivity(), dataList.get(position).getId());
    }

}
