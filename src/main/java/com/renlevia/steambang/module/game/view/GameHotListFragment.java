/*
 * Shows a paged list of games for one game id read from the fragment arguments, fetched through
 * GameBillboardPresenter. initData attaches this fragment as the presenter's view and then
 * requests the current page. The presenter replies through showBillboardList, which appends
 * results to the shared dataList via onPageLoaded, or through showError, which shows a toast and a
 * load error. Tapping a row opens that game's detail screen.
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
import com.renlevia.steambang.module.game.presenter.GameBillboardContract;
import com.renlevia.steambang.module.game.presenter.GameBillboardPresenter;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

public class GameHotListFragment extends BaseListFragment<GameListItemBean> implements GameBillboardContract.GameBillboardView {

    private GameBillboardPresenter presenter = new GameBillboardPresenter();

    public static String EXTRA_GAME_ID_KEY = "EXTRA_GAME_ID";
    /**
     * Zero when the arguments lack the key, because Bundle.getInt defaults to 0. It is sent to the
     * presenter unchanged on every load.
     */
    private int gameId;

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        // The view is attached before loadData so the presenter has a target for its reply.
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
    public void showBillboardList(GameListBean gameList) {
        // A reply can arrive after the fragment has been removed. Returning here keeps dataList
        // and the adapter of a detached fragment untouched.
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
        // getString throws on a fragment that is not attached, which the isAdded check above rules
        // out.
        AppUtils.showToast(activity, getString(R.string.request_error));
        showLoadError(4);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GameListAdapter adapter = new GameListAdapter(dataList, activity, requestManager, 0);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // currentPage is read at call time, so the request always uses whatever page the base list
        // currently holds.
        presenter.loadGameList(gameId, currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes dataList directly, so the adapter must render dataList in the same
        // order.
        Navigator.startGameDetail(getActivity(), dataList.get(position).getAppid(), 0);
    }

}
