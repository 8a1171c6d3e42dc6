/*
 * Fetches a Steam library and then the prices of the games on one page of it, feeding both to a
 * cart view. loadCartGames requests the profile under what code 1, and the handler unwraps it into
 * a SteamGameCartBean for showCartGames. loadGamesForPage takes up to 15 app ids from that bean
 * for a 1-based page, sets hasNextPage and requests their prices under code 2. The handler reads
 * hasNextPage when the price reply arrives, so the flag reflects the latest loadGamesForPage call.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.SteamGameCartBean;
import com.renlevia.steambang.module.setting.model.SteamGameCartItemBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class SteamGameCartPresenterImpl implements SteamGameCartContract.SteamGameCartPresenter {
    private SteamGameCartContract.SteamGameCartView view;
    /**
     * Written by loadGamesForPage and passed to showGameList by the handler; it is true only after
     * a full page with more games behind it has been requested.
     */
    private boolean hasNextPage = false;

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void attachView(SteamGameCartContract.SteamGameCartView view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadCartGames(String steamId) {
        //加载获取用户steam游戏库游戏列表
        ApiRequests.loadSteamProfile(steamId, handler, 1);
    }

    @Override
    public void loadGamesForPage(SteamGameCartBean steamGameCartBean, int mCurrentPage) {
        if (steamGameCartBean != null) {
            // A game_count of -1 and a null bean both lead to showError(5); a count of 0 leads to
            // showError(2).
            if (steamGameCartBean.getGame_count() == -1) {
                hasNextPage = false;
                view.showError(5);
            } else if (steamGameCartBean.getGame_count() == 0) {
                hasNextPage = false;
                view.showError(2);
            } else {
                // collect up to 15 app ids of the current page, comma separated
                String steamids = "";
                int count = 0;
                // Page p covers indices (p-1)*15 to (p-1)*15+14, and the loop stops at the end of
                // the list, so the last page can be short; with 20 games, page 2 takes indices 15
                // to 19 and count ends at 5.
                for (int i = 0; i < 15; i++) {
                    if ((mCurrentPage - 1) * 15 + i < steamGameCartBean.getGames().size()) {
                        steamids += ((SteamGameCartItemBean) steamGameCartBean.getGames().get((mCurrentPage - 1) * 15 + i)).getAppid() + ",";
                        count++;
                    } else {
                        break;
                    }
                }
                Logger.logDebug("getMySteamGameList", "count=" + count + " mCurrentPage=" + mCurrentPage + " steamGameCartBean.getGames().size()=" + steamGameCartBean.getGames().size());

                // Another page exists only if this one is full and games remain past it: with 30
                // games, page 2 is full but 2*15 = 30 is not below 30, so the flag is false; with
                // 31 games it is true.
                if (count < 15) {
                    hasNextPage = false;
                } else if (count == 15 && ((mCurrentPage) * 15) < steamGameCartBean.getGames().size()) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }

                // Drops the trailing comma, so "a,b," becomes "a,b". With no ids, as on a page
                // past the end, no request is sent and only page 1 reports an empty list.
                if (steamids.contains(",")) {
                    steamids = steamids.substring(0, steamids.lastIndexOf(","));
                    ApiRequests.loadGamePriceList(steamids, mCurrentPage, handler, 2);
                } else {
                    if (mCurrentPage == 1) {
                        hasNextPage = false;
                        view.showError(2);
                    }
                }
                Logger.logDebug("getGameListByIds", "steamIds=" + steamids + " mCurrentPage=" + mCurrentPage);
            }
        } else {
            hasNextPage = false;
            view.showError(5);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GameListBean gameListBean;
            switch (msg.what) {
                case 0:// 请求失败
                // A request failure and what 404 both show error 4.
                case 404:
                    Logger.logDebug("handler", "0=" + msg.obj);
                    view.showError(4);
                    break;
                case 1:
                    JSONObject jsonBean = JSON.parseObject(msg.obj.toString());
                    // The profile reply nests the library under "response", so that object is
                    // taken out and parsed again as a SteamGameCartBean.
                    SteamGameCartBean steamGameCartBean = JSON.parseObject(String.valueOf(jsonBean.get("response")), SteamGameCartBean.class);
                    view.showCartGames(steamGameCartBean);
                    break;
                case 2:
                    gameListBean = JSON.parseObject(msg.obj.toString(), GameListBean.class);
                    view.showGameList(gameListBean, hasNextPage);
                    break;
                case 401:
                    view.onUnauthorized();
                    break;

            }
        }
    };
}
