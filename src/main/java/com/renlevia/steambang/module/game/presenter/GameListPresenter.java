/*
 * Asks ApiRequests.loadGameBundles for one page for a game id and returns the reply to the view
 * through a Handler. Text in a what-1 message is parsed as a GameListBean and passed to
 * showGameList. What 0 or 404 is logged and shown as an error, and any other code is dropped.
 * attachView stores the view and calls onReady at once.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

/**
 * Loads one page of the bundles that contain a game. Each bundle comes as a game row whose appid
 * is the bundle id.
 */
public class GameListPresenter implements GameListContract.GameListPresenter {

    private GameListContract.GameListView view;

    @Override
    public void attachView(GameListContract.GameListView view) {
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
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * presenter. The view must be attached before a reply arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 404:
                    Logger.logDebug("handler", "0=" + msg.obj);
                    view.showError();
                    break;
                case 1:
                    GameListBean gameListBean = JSON.parseObject(msg.obj.toString(), GameListBean.class);
                    view.showGameList(gameListBean);
                    break;
            }
        }
    };

    @Override
    public void loadGameList(int gameid, int page) {
        ApiRequests.loadGameBundles(gameid, page, handler, 1);
    }
}
