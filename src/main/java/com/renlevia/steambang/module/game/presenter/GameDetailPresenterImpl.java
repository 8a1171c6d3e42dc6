/*
 * Loads a game's detail, bundle detail and collection state through ApiRequests, and one shared
 * handler routes each reply to the attached view by its what code. For codes 1 and 2, the handler
 * takes the results value from the reply JSON and binds it to GameDetailBean or
 * GameBundleDetailBean. For code 3, it reads a BaseBean status wrapper whose info holds the
 * collection flag. loadGameDetail and loadGameDetailFromComment both use code 1, so both end in
 * showGameDetail.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.game.model.GameBundleDetailBean;
import com.renlevia.steambang.module.game.model.GameCollectionBean;
import com.renlevia.steambang.module.game.model.GameDetailBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class GameDetailPresenterImpl implements GameDetailContract.GameDetailPresenter {

    private GameDetailContract.GameDetailView view;

    @Override
    public void attachView(GameDetailContract.GameDetailView view) {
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
                    // A 404 reaches the view as 1 (not found), any other failure as 0 (load
                    // error); obj only holds the request code.
                    view.showError(msg.what == 404 ? 1 : 0);
                    break;
                case 1:
                    // The results value is turned back into text with String.valueOf and parsed a
                    // second time into the typed bean.
                    GameDetailBean gameDetailBean = JSON.parseObject(String.valueOf(JSON.parseObject(msg.obj.toString()).get("results")),GameDetailBean.class);
                    view.showGameDetail(gameDetailBean);
                    break;
                case 2:
                    GameBundleDetailBean gameBundleDetailBean = JSON.parseObject(String.valueOf(JSON.parseObject(msg.obj.toString()).get("results")),GameBundleDetailBean.class);
                    view.showBundleDetail(gameBundleDetailBean);
                    break;
                case 3:
                    Logger.logDebug("handleMessage",""+msg.obj.toString());
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(),BaseBean.class);
                    // A false status is shown as not collected rather than as an error.
                    if (baseBean.isStatus()) {
                        GameCollectionBean gameCollectionBean = JSON.parseObject(baseBean.getInfo().toString(),GameCollectionBean.class);
                        view.showCollectionState(gameCollectionBean.is_collection());
                    } else {
                        view.showCollectionState(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void loadGameDetail(int id) {
        ApiRequests.loadGameDetail(id,handler,1);
    }

    @Override
    public void loadGameDetailFromComment(int id) {
        // Uses the same code 1 as loadGameDetail, so this reply is also bound from results into a
        // GameDetailBean.
        ApiRequests.loadGameComments(id,handler,1);
    }

    @Override
    public void loadBundleDetail(int id) {
        ApiRequests.loadGamePrices(id,handler,2);
    }

    @Override
    public void loadCollectionState(int gameid) {
        // When no user is logged in, or there is no current user object, no request is sent and
        // showCollectionState is never called, so the view keeps its own default.
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            ApiRequests.loadSteamGameDetail(gameid,handler,3);
        }
    }
}
