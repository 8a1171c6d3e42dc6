/*
 * Asks ApiRequests.loadGameRelated for a page of games and hands the reply back to the view on the
 * handler's thread. The handler parses a what-1 message's text into a GameListBean for
 * showBillboardList and maps what 0 or 404 to showError. Other codes are ignored. The lifecycle
 * hooks do nothing.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

/**
 * Loads one page of a game's DLC list.
 */
public class GameBillboardPresenter implements GameBillboardContract.GameBillboardPresenter {

    private GameBillboardContract.GameBillboardView view;

    @Override
    public void attachView(GameBillboardContract.GameBillboardView view) {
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
     * new Handler() binds to the looper of the thread that builds this presenter, so view calls
     * run there. It reads view, so attachView must come before loadGameList.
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
                    view.showBillboardList(gameListBean);
                    break;
            }
        }
    };

    @Override
    public void loadGameList(int gameid, int page) {
        ApiRequests.loadGameRelated(gameid, page, handler, 1);
    }
}
