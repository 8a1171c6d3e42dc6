/*
 * Loads filter options, filtered game pages and billboard pages through ApiRequests, tagged with
 * what codes 1, 2 and 3. The shared handler uses the code to pick the parse and the view callback.
 * Filters come from the reply's results array. Both kinds of game list bind the whole reply to
 * GameListBean and end in the same showGameList, so the view cannot tell a filtered page from a
 * billboard page. A reply tagged 0 or 404 ends in showError.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

import java.util.List;

public class GameFilterListPresenterImpl implements GameFilterListContract.GameFilterListPresenter {

    private GameFilterListContract.GameFilterListView view;

    @Override
    public void attachView(GameFilterListContract.GameFilterListView view) {
        this.view = view;
        view.onReady();
    }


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

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                case 404:
                    Logger.logDebug("handler","0="+msg.obj);
                    view.showError();
                    break;
                case 1:
                    // Only the results array is kept; every other key in the reply is dropped.
                    List<GameFilterBean> gameCategoryBeanList = JSON.parseArray(String.valueOf(JSON.parseObject(msg.obj.toString()).get("results")),GameFilterBean.class);
                    view.showFilters(gameCategoryBeanList);
                    break;
                case 2:
                    Logger.logDebug("handler","2="+msg.obj);
                    GameListBean gameListBean = JSON.parseObject(msg.obj.toString(),GameListBean.class);
                    view.showGameList(gameListBean);
                    break;
                case 3:
                    Logger.logDebug("handler","3="+msg.obj);
                    GameListBean gameBillboardListBean = JSON.parseObject(msg.obj.toString(),GameListBean.class);
                    view.showGameList(gameBillboardListBean);
                    break;
            }
        }
    };

    @Override
    public void loadFilters() {
        // Filter options are fetched through loadRecommendations and come back as code 1.
        ApiRequests.loadRecommendations(handler,1);
    }

    @Override
    public void loadGameList(boolean isChinese,List<GameFilterBean> sort,List<GameFilterBean> cats,int price,int page) {
        // The sort and category lists are passed on as given; this presenter neither reads nor
        // copies them.
        ApiRequests.loadFilteredGames(isChinese,sort,cats,price,page,handler,2);
    }

    /**
     * 排行榜加载
     * @param tagid
     * @param page
     */
    @Override
    public void loadBillboardList(int tagid, int page) {
        ApiRequests.loadSortedGames(tagid,page,handler,3);
    }
}
