/*
 * Shows a paged list of games for one game id taken from the fragment arguments, fetched through
 * GameListPresenter. It mirrors GameHotListFragment except for the presenter, the callback name,
 * and the value 1 passed to the adapter and to the detail screen. initData attaches the view and
 * then loads the current page. Replies either append to dataList through onPageLoaded or show an
 * error toast and load error.
 */
package com.renlevia.steambang.module.game.view;

import android.os.Bundle;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.GameListContract;
import com.renlevia.steambang.module.game.presenter.GameListPresenter;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

public class GameListFragment extends BaseListFragment<GameListItemBean> implements GameListContract.GameListView {

  private GameListPresenter presenter = new GameListPresenter();

  public static String EXTRA_GAME_ID_KEY = "EXTRA_GAME_ID";
  /**
   * Falls back to 0 if the key is absent, and is reused unchanged for every page request.
   */
  private int gameId;

  @Override
  protected BasePresenter[] getPresenters() {
    return new BasePresenter[]{presenter};
  }

  @Override
  protected void initData() {
    // Attaching first gives the presenter a view to deliver the first page to.
    presenter.attachView(this);
    swipeRefreshLayout.setRefreshing(true);
    loadData();
  }

  @Override
  public void onReady() {

  }
  @Override
  protected void handleArguments(Bundle bundle) {
    gameId = bundle.getInt(EXTRA_GAME_ID_KEY);
    Logger.logDebug("parseArgumentsFromBundle", "gameId=" + gameId);
  }

  @Override
  public void showGameList(GameListBean gameList) {
    // Guards against replies arriving after the fragment has left its activity, when the list and
    // adapter should no longer change.
    if (!isAdded()) {
      return;
    }
    onPageLoaded(gameList.getResults(), dataList, gameList.getNext());
  }

  @Override
  public void showError() {
    if (!isAdded()) {
      return;
    }
    // Safe to call getString only because isAdded was checked above.
    AppUtils.showToast(activity, getString(R.string.request_error));
    showLoadError(4);
  }

  @Override
  protected BaseListAdapter createAdapter() {
    GameListAdapter adapter = new GameListAdapter(dataList, activity, requestManager, 1);
    adapter.setOnItemClickListener(this);
    return adapter;
  }

  @Override
  protected void loadData() {
    swipeRefreshLayout.setRefreshing(true);
    // Each call asks for currentPage of the same gameId, so paging depends entirely on the base
    // class advancing currentPage.
    presenter.loadGameList(gameId, currentPage);
  }

  @Override
  public void onItemClick(View view, int position) {
    // Looks up the clicked item in dataList by adapter position, which assumes both share one
    // order.
    Navigator.startGameDetail(getActivity(), dataList.get(position).getAppid(), 1);
  }
}
