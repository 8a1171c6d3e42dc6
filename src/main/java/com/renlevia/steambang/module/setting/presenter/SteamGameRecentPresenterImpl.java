/*
 * Loads recent games in two steps. loadRecentGames requests the list for a steamid with what code
 * 5, and the handler unwraps the reply into a SteamGameRecentBean for the view. The caller then
 * passes that bean to loadGamesForPage, which requests details for one page of up to 15 app ids
 * under code 6; these arrive as a GameListBean.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.SteamGameRecentBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class SteamGameRecentPresenterImpl implements SteamGameRecentContract.SteamGameRecentPresenter
{

    private SteamGameRecentContract.SteamGameRecentView view;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 5:
                    // The game data sits under a response key, so the reply is parsed once to
                    // reach that object and a second time to bind it.
                    SteamGameRecentBean steamGameRecentBean= JSON.parseObject(JSON.parseObject(msg.obj.toString()).get("response").toString(), SteamGameRecentBean.class);

                    view.showRecentGames(steamGameRecentBean);
                    break;
                case 6:
                    GameListBean gameListBean = JSON.parseObject(msg.obj.toString(), GameListBean.class);
                    view.showGameList(gameListBean);
                    break;
                case 0:
                case 404:
                    Logger.logDebug("handler", "0=" +msg.obj);
                    // For codes 0 and 404, msg.obj holds the error type as an Integer rather than
                    // a JSON body, and it is unboxed for showError.
                    view.showError((int) msg.obj);
                    break;
                case 401:
                    view.onUnauthorized();
                    break;
            }
        }
    };

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void attachView(SteamGameRecentContract.SteamGameRecentView view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadRecentGames(String steamid)
    {
        ApiRequests.loadMyGames(steamid, handler, 5);
    }

    @Override
    public void loadGamesForPage(SteamGameRecentBean recentGames, int mCurrentPage) {
        String steamIds = "";
        // Nothing is requested when the bean is null, or when its games list is null or empty.
        if (recentGames!=null && recentGames.getGames()!=null && recentGames.getGames().size()>0)
        {
            // Collect the app ids of up to 15 games on the requested page as a comma-separated list
            for (int i=0; i<15; i++)
            {
                // Pages count from 1, and page p covers indexes (p-1)*15 through (p-1)*15+14; with
                // 20 games, page 2 takes indexes 15 to 19 and stops at 20.
                if (((mCurrentPage - 1) * 15 + i) < recentGames.getGames().size()) {
                    steamIds += (recentGames.getGames().get((mCurrentPage - 1) * 15 + i).getAppid() + ",");
                }
                else
                {
                    break;
                }
            }
            // A page past the end collects no ids, so no request is sent and the view gets no
            // callback.
            if (steamIds.contains(","))
            {
                // Drops the trailing comma, so ids 10 and 20 become "10,20".
                steamIds = steamIds.substring(0, steamIds.lastIndexOf(","));
                ApiRequests.loadGamePriceList(steamIds, mCurrentPage, handler, 6);
            }
            Logger.logDebug("getGameListByIds", "steamIds="+steamIds + " mCurrentPage=" + mCurrentPage);
        }
    }
}
