/*
 * Shows a paged list of games for a type chosen by the caller, with pull-to-refresh and taps that
 * open game details. newInstance stores the type in the arguments, handleArguments reads it back,
 * and loadData sends it with currentPage to the presenter. Replies come back through showGame,
 * showResult or onUnauthorized, and each checks isAdded first, so a reply that arrives after the
 * fragment is detached never touches the activity.
 */
package com.renlevia.steambang.module.setting.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.presenter.DiscountPresenterImpl;
import com.renlevia.steambang.module.setting.presenter.GameCollectionContract;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

public class GameListFragment extends BaseListFragment<GameListItemBean> implements GameCollectionContract.GameCollectionView {

    /**
     * Argument key for the list type; GiftListFragment reads an int under the same key string.
     */
    public static String typeKey = "EXTRA_BUNDLE_TYPE";
    private int type;
    private DiscountPresenterImpl presenter = new DiscountPresenterImpl();


    public GameListFragment() {

    }

    /**
     * The type is kept in the arguments so it survives the framework recreating the fragment from
     * them.
     */
    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, index);
        GameListFragment contentFragment = new GameListFragment();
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
        // Bundle.getInt yields 0 when the key is absent, so a fragment built without newInstance
        // loads type 0.
        this.type = bundle.getInt(typeKey);
        Logger.logDebug("parseArgumentsFromBundle", "type=" + type);
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void showGame(GameListBean gameList) {
        if (isAdded()) {
            // The page's results and the server's next value are handed to the base class together
            // with dataList.
            onPageLoaded(gameList.getResults(), dataList, gameList.getNext());
        }
    }


    @Override
    public void showResult(BaseBean baseBean) {
        if (isAdded()) {
            if (baseBean == null) {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.request_error));
            } else {
                AppUtils.showToast(activity, baseBean.getMessage());
            }
            // Shown after the toast whether or not the reply carried a message.
            showLoadError(4);
        }
    }


    @Override
    public void onUnauthorized() {
        if (isAdded()) {
            // Clears the spinner that loadData turned on before leaving for login.
            swipeRefreshLayout.setRefreshing(false);
            Navigator.openLoginForResult(activity);
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The trailing 2 selects the adapter's mode; the cart list passes 3 to the same adapter.
        GameListAdapter gameListAdapter = new GameListAdapter(dataList, activity, requestManager, 2);
        gameListAdapter.setOnItemClickListener(this);
        return gameListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.submitCollection(type, currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens details by the tapped row's appid; the final 0 is passed unchanged.
        Navigator.startGameDetail(getActivity(), dataList.get(position).getAppid(), 0);
    }
}
