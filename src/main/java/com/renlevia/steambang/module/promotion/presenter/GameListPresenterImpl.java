/*
 * Fetches a promotion's games and the filter categories through ApiRequests, handing each request
 * the shared Handler and a reply code: 1 for categories and 2 for games. The handler parses each
 * reply with fastjson according to its code and passes the result to the matching view method;
 * codes 0 and 404 both go to showError. The view must be attached first, because the handler calls
 * it directly. The lifecycle methods do nothing.
 */
package com.renlevia.steambang.module.promotion.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

import java.util.List;

public class GameListPresenterImpl implements GameListContract.GameListPresenter {


    private GameListContract.GameListView view;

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
    public void attachView(GameListContract.GameListView view) {
        this.view = view;
        // The view is stored before onReady runs, so any load started from that callback finds it
        // already set.
        view.onReady();

    }

    @Override
    public void loadCategories() {
        ApiRequests.loadRecommendations(handler,1);
    }

    @Override
    public void loadGames(boolean isChinese, List<GameFilterBean> categoryList, List<GameFilterBean> platformList, int sortType, int page,int promotionId) {
        // The first argument is false here, whereas PromotionListPresenterImpl passes true for its
        // history list.
        ApiRequests.loadHistoryGames(false, isChinese, categoryList, platformList, sortType, page,promotionId,handler, 2);
    }


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // The categories sit under the results field of the reply, and that value is
                    // turned back into text so parseArray can read it.
                    JSONObject gameCategory = JSON.parseObject(msg.obj.toString());
                    List<GameFilterBean> gameCategoryBeanList =JSON.parseArray(String.valueOf(gameCategory.get("results")), GameFilterBean.class);
                    view.showCategories(gameCategoryBeanList);
                    break;


                case 2:
                    Logger.logDebug("handler", "2=" + msg.obj);
                    PromotionGameListBean gameListBean = JSON.parseObject(msg.obj.toString(),PromotionGameListBean.class);
                    view.showGameList(gameListBean);
                    break;




                case 0:
                case 404:
                    Logger.logDebug("handler", "0=" + msg.obj);
                    view.showError();
                    break;
            }
        }
    };
}
