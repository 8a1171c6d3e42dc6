/*
 * Shows one tab of the search screen, games when tabType is 0 and news when it is 1, in one of two
 * modes. showingRecent lists recent keywords through RecentSearchListAdapter; otherwise the tab
 * lists search results through a game or news adapter. dataList, inherited from BaseListFragment,
 * is pointed at recentItems, gameItems or newsItems to match the mode. When the mode changes,
 * createAdapter and initView rebuild the list. loadData asks SearchPresenter for a page using the
 * host's currentKeyword. The presenter answers through showGameResults, showNewsResults or
 * showError. Every method that casts getActivity() needs SearchActivity as the host.
 */
package com.renlevia.steambang.module.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.news.presenter.adapter.NewsListAdapter;
import com.renlevia.steambang.module.search.model.RecentSearchBean;
import com.renlevia.steambang.module.search.presenter.SearchContract;
import com.renlevia.steambang.module.search.presenter.SearchPresenter;
import com.renlevia.steambang.module.search.presenter.adapter.RecentSearchListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends BaseListFragment implements
        SearchContract.View {

    public static String EXTRA_TYPE_KEY = "EXTRA_TYPE";
    /**
     * 0 means games and 1 means news; it comes from the tab index in SearchTabsFragment. Any other
     * value makes createAdapter return null in results mode.
     */
    public int tabType;

    /**
     * Attached to this view in initData and handed to the base class through getPresenters.
     */
    SearchPresenter presenter = new SearchPresenter();

    private RecentSearchListAdapter recentAdapter;

    private List<GameListItemBean> gameItems = new ArrayList<GameListItemBean>();
    private List<NewsListItemBean> newsItems = new ArrayList<NewsListItemBean>();
    private List<RecentSearchBean> recentItems = new ArrayList<RecentSearchBean>();

    /**
     * Set once a page of results has been shown, and cleared by resetPaging. SearchTabsFragment
     * uses it to decide whether a newly selected tab must search; the result callbacks use it to
     * scroll to the top on a first page.
     */
    public boolean hasResults = false;
    public boolean showingRecent = true;

    public static SearchListFragment newInstance(int objectStr) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE_KEY, objectStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        tabType = bundle.getInt(EXTRA_TYPE_KEY);
        Logger.logDebug("parseArgumentsFromBundle", "tabType=" + tabType);
        // Chooses recent-words mode or results mode from storage before the adapter is built, so
        // createAdapter matches the data; it reads the host activity, so the fragment must already
        // be attached.
        refreshSource();
    }

    @Override
    public void onReady() {
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The recent adapter is built from recentItems and the host's recentWords list; in results
        // mode the adapter depends on tabType.
        if (showingRecent) {
            recentAdapter = new RecentSearchListAdapter(getActivity(), recentItems, ((SearchActivity) getActivity()).recentWords);
            recentAdapter.setItemClickListener(this);
            recentAdapter.updateRecentWords(((SearchActivity) getActivity()).recentWords);
            recentAdapter.notifyDataSetChanged();
            return recentAdapter;
        } else {
            if (tabType == 0) {
                GameListAdapter adapter = new GameListAdapter(gameItems, activity, requestManager, 0);
                adapter.setOnItemClickListener(this);
                return adapter;
            } else if (tabType == 1) {
                NewsListAdapter adapter = new NewsListAdapter(newsItems, activity, requestManager);
                adapter.setItemClickListener(this);
                return adapter;
            }
        }
        return null;
    }

    @Override
    protected void loadData() {
        // With no keyword, the refresh spinner is stopped and nothing is requested; the list keeps
        // what it shows.
        if (!TextUtils.isEmpty(((SearchActivity) getActivity()).currentKeyword)) {
            swipeRefreshLayout.setRefreshing(true);
            Logger.logDebug("requestData", "searchType=" + tabType
                    + " searchStr=" + ((SearchActivity) getActivity()).currentKeyword + " mCurrentPage="
                    + currentPage);
            // currentPage comes from the base class and is set back to 1 by resetPaging, so a new
            // keyword starts at the first page.
            presenter.search(tabType, ((SearchActivity) getActivity()).currentKeyword, currentPage);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{ presenter };
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // In recent mode, only items whose type is 0 start a search; other item types do nothing
        // here. In results mode, the click opens or returns the item.
        if (showingRecent) {
            if (recentItems.get(position).type == 0) {
                AppInfoUtils.hideSoftKeyboard(SearchListFragment.this.activity);

                // Same front-of-list update as SearchActivity.performSearch: an existing word
                // moves to the front and a new word is inserted at index 0.
                if (((SearchActivity) getActivity()).recentWords.contains(recentItems.get(position).content)) {
                    ((SearchActivity) getActivity()).recentWords.remove(recentItems.get(position).content);
                    ((SearchActivity) getActivity()).recentWords.add(0, recentItems.get(position).content);
                } else {
                    if (((SearchActivity) getActivity()).recentWords.size() < 8) {
                        ((SearchActivity) getActivity()).recentWords.add(0, recentItems.get(position).content);
                    } else {
                        if (((SearchActivity) getActivity()).recentWords.size() == 8) {
                            ((SearchActivity) getActivity()).recentWords.remove(7);
                            ((SearchActivity) getActivity()).recentWords.add(0, recentItems.get(position).content);
                        } else {
                            for (int i = 7; i < ((SearchActivity) getActivity()).recentWords.size(); i++) {
                                ((SearchActivity) getActivity()).recentWords.remove(i);
                            }
                            ((SearchActivity) getActivity()).recentWords.add(0, recentItems.get(position).content);
                        }
                    }
                }
                // The updated list is saved, and paging is reset on both tabs; newsFragment is
                // null when only the games tab exists.
                BaseApplication.setRecentSearchWords(CommonUtils.serializeList(((SearchActivity) getActivity()).recentWords));
                ((SearchActivity) getActivity()).gameFragment.resetPaging();
                if (((SearchActivity) getActivity()).newsFragment != null) {
                    ((SearchActivity) getActivity()).newsFragment.resetPaging();
                }

                ((SearchActivity) getActivity()).ed_search_content.setText(recentItems.get(position).content);
                // The cursor goes to the end of the word just put into the field.
                Editable ea = ((SearchActivity) getActivity()).ed_search_content.getText();
                ((SearchActivity) getActivity()).ed_search_content.setSelection(ea.length());
                ((SearchActivity) getActivity()).currentKeyword = recentItems.get(position).content;
                search(recentItems.get(position).content);
            }
        } else {
            if (tabType == 0) {
                // Mode 2 picks a game: the item is returned with RESULT_CODE_GIFT_GAME and the
                // screen closes, instead of opening the game's detail page.
                if (((SearchActivity) getActivity()).searchType == 2) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("RESULT_GIFT_GAME", (GameListItemBean) dataList.get(position));
                    getActivity().setResult(Constants.RESULT_CODE_GIFT_GAME, resultIntent);
                    getActivity().finish();
                } else {
                    Navigator.startGameDetail(getActivity(), ((GameListItemBean) dataList.get(position))
                            .getAppid(), 0);
                }
            } else {
                if (tabType == 1) {
                    Navigator.openArticleDetail(getActivity(), ((NewsListItemBean) dataList.get(position)).getId());
                }
            }
        }
    }

    /**
     * With a network connection, the keyword is stored on the host and a page is loaded. Without
     * one, a toast and an error state are shown, but only while the fragment is attached, since
     * the resource lookup and error view need it.
     */
    public void search(String text) {
        if (NetUtils.isNetworkConnected(activity)) {
            ((SearchActivity) getActivity()).currentKeyword = text;
            loadData();
        } else {
            if (this.isAdded()) {
                AppUtils.showToast(activity, activity.getResources()
                        .getString(R.string.no_network));
                showLoadError(1);
            }
        }
    }

    /**
     * A non-empty stored string selects recent mode: recentWords on the host is replaced from
     * storage and the existing adapter, if any, is refreshed. An empty string selects results mode
     * with this tab's own item list.
     */
    public void refreshSource() {
        if (!TextUtils.isEmpty(BaseApplication.getRecentSearchWords())) {
            showingRecent = true;
            ((SearchActivity) getActivity()).recentWords = CommonUtils.deserializeList(BaseApplication.getRecentSearchWords());
            dataList = recentItems;
            if (recentAdapter != null) {
                recentAdapter.updateRecentWords(((SearchActivity) getActivity()).recentWords);
                recentAdapter.notifyDataSetChanged();
            }
        } else {
            showingRecent = false;
            if (tabType == 0) {
                dataList = gameItems;
            } else if (tabType == 1) {
                dataList = newsItems;
            }
        }
    }

    /**
     * Resets the empty view, picks the mode again, and builds a new adapter; initView is called
     * again so the list uses that adapter.
     */
    public void resetAndReload() {
        empty.setType(0);
        refreshSource();
        adapter = createAdapter();
        initView();
    }

    /**
     * Called before every new search so results start at page 1 and the next page replaces, rather
     * than extends, the list.
     */
    public void resetPaging() {
        hasResults = false;
        currentPage = 1;
        loadingMore = false;
    }

    @Override
    public void showGameResults(GameListBean gameListBean) {
        if (isAdded()) {
            if (!hasResults) {
                recyclerView.scrollToPosition(0);
            }

            showingRecent = false;
            hasResults = true;

            // The first results after recent mode: the old items are cleared and a game adapter is
            // built before the page is added.
            if (! (adapter instanceof GameListAdapter)) {
                Logger.logDebug("showSearchGamesList", "! instanceof GameListAdapter");
                dataList = gameItems;
                gameItems.clear();
                adapter = createAdapter();
                initView();
            }

            // The list is cleared and the "no results" text is set when a page has no results and
            // the list is already empty, or when it has items but is not loading more, as with a
            // new search. An empty page during load-more keeps the items already shown.
            if (gameListBean.getResults().size() == 0 && dataList.size() == 0
                    || gameListBean.getResults().size() == 0
                    && dataList.size() > 0 && !loadingMore) {
                gameItems.clear();
                empty.setEmptyContent(getString(R.string.search_result_empty));
            }

            // The base class appends or replaces items and uses next to decide whether more pages
            // exist.
            onPageLoaded(gameListBean.getResults(), gameItems, gameListBean.getNext());
        }
    }

    @Override
    public void showNewsResults(NewsListBean newsListBean) {
        if (this.isAdded()) {

            if (!hasResults) {
                recyclerView.scrollToPosition(0);
            }

            showingRecent = false;
            hasResults = true;

            // The same adapter switch and empty-result rules as showGameResults, applied to news
            // items.
            if (! (adapter instanceof NewsListAdapter)) {
                Logger.logDebug("showSearchNewsList", "! instanceof NewsListAdapter");
                dataList = newsItems;
                newsItems.clear();
                adapter = createAdapter();
                initView();
            }

            if (newsListBean.getResults().size() == 0 && dataList.size() == 0
                    || newsListBean.getResults().size() == 0
                    && dataList.size() > 0 && !loadingMore) {
                Logger.logDebug("showSearchNewsList", "empty");
                newsItems.clear();
                empty.setEmptyContent(getString(R.string.search_result_empty));
            }

            onPageLoaded(newsListBean.getResults(), newsItems, newsListBean.getNext());
        }
    }

    @Override
    public void showError() {
        // Request failures show a toast and an error state, only while the fragment is attached.
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }

    }
}
