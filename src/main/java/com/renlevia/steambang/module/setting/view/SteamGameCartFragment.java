/*
 * Shows the games of an account, identified by the steamId argument, as a paged list carrying each
 * game's play time. Loading runs in two stages: loadCartGames fetches the account's game list into
 * showCartGames, which keeps it in steamGameCart and asks for the current page of game records;
 * showGameList then copies play times from the stored list onto those records by appid. Later
 * pages reuse the stored list, and only page 1 fetches it again.
 */
package com.renlevia.steambang.module.setting.view;

import android.os.Bundle;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.setting.model.SteamGameCartBean;
import com.renlevia.steambang.module.setting.presenter.SteamGameCartContract;
import com.renlevia.steambang.module.setting.presenter.SteamGameCartPresenterImpl;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

/**
 * steam游戏购物车
 */
public class SteamGameCartFragment extends BaseListFragment<GameListItemBean> implements SteamGameCartContract.SteamGameCartView {
    /**
     * Argument key holding the account id as a String.
     */
    public static String steamIdKey = "EXTRA_STEAM_ID";
    private SteamGameCartPresenterImpl presenter = new SteamGameCartPresenterImpl();
    /**
     * Game list from the first stage; loadData's later pages are built from it.
     */
    SteamGameCartBean steamGameCart;
    private String steamId;

    private String emptyText = "";


    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        // The spinner is turned on here because onReady starts the first load without going
        // through loadData.
        swipeRefreshLayout.setRefreshing(true);

    }

    @Override
    protected void handleArguments(Bundle bundle) {
        this.steamId = bundle.getString(steamIdKey);
        Logger.logDebug("parseArgumentsFromBundle", "steamId=" + steamId);
    }

    @Override
    public void onReady() {
        presenter.loadCartGames(steamId);
    }


    @Override
    public void showCartGames(SteamGameCartBean steamGameCartBean) {
        if (isAdded()) {
            steamGameCart = steamGameCartBean;
            // Requests records for whatever page is current, using the list just received.
            presenter.loadGamesForPage(steamGameCartBean, currentPage);
        }
    }

    @Override
    public void showGameList(GameListBean gameList, boolean hasMore) {
        if (isAdded()) {
            // Without a stored list the page is shown with the records' own play times.
            if (steamGameCart != null && steamGameCart.getGames() != null) {
                for (int i = 0; i < steamGameCart.getGames().size(); i++) {
                    for (int j = 0; j < gameList.getResults().size(); j++) {
                        // Every stored game is checked against every record on the page; a stored
                        // entry with appid 570 and playtime_forever 1200 sets 1200 on the page's
                        // record with appid 570, and unmatched records keep their own values.
                        if (steamGameCart.getGames().get(i).getAppid() == gameList.getResults().get(j).getAppid()) {
                            gameList.getResults().get(j).setPlaytime_forever(steamGameCart.getGames().get(i).getPlaytime_forever());
                            gameList.getResults().get(j).setPlaytime_2weeks(steamGameCart.getGames().get(i).getPlaytime_2weeks());
                        }
                    }
                }
            }
            // With no server next value here, a non-null marker stands for more pages and null for
            // none.
            onPageLoaded(gameList.getResults(), dataList, hasMore ? "hasMore" : null);
        }
    }

    @Override
    public void showError(int type) {
        if (isAdded()) {
            // Type 5 toasts the private-profile message and uses load-error code 4; type 2 shows
            // code 2 with no toast; any other type shows code 4 with the generic toast.
            if (type == 5) {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.request_profile_private_info));
                showLoadError(4);
            } else if (type == 2) {
                showLoadError(2);
            } else {
                showLoadError(4);
                AppUtils.showToast(activity, activity.getResources().getString(R.string.request_error));
            }
        }
    }

    @Override
    public void onUnauthorized() {
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
            Navigator.openLoginForResult(activity);
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The trailing 3 sets the adapter mode for this list; GameListFragment passes 2.
        GameListAdapter gameListAdapter = new GameListAdapter(dataList, activity, requestManager, 3);
        gameListAdapter.setOnItemClickListener(this);
        return gameListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // Page 1 refetches the whole game list so a refresh also reloads it; later pages page
        // through the copy kept in steamGameCart.
        if (currentPage == 1) {
            presenter.loadCartGames(steamId);
        } else {
            presenter.loadGamesForPage(steamGameCart, currentPage);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Navigator.startGameDetail(getActivity(), dataList.get(position).getAppid(), 0);
    }
}
