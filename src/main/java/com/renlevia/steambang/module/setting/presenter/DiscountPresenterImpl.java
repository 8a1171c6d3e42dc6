/*
 * Loads a page of discounted games for a collection view and routes the reply back to that view.
 * submitCollection starts the request and hands over the handler, which parses the message body
 * with fastjson and calls showGame, showResult or onUnauthorized depending on msg.what. The
 * lifecycle methods do nothing. attachView must run before any reply arrives, because the handler
 * uses view without a null check.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class DiscountPresenterImpl implements  GameCollectionContract.GameCollectionPresenter{
    private GameCollectionContract.GameCollectionView view;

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
    public void attachView(GameCollectionContract.GameCollectionView view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void submitCollection(int isHighestDiscount,int page) {
        // The last argument, 789, is the msg.what the handler matches for a successful reply, so
        // the two values must stay equal.
        ApiRequests.loadDiscountGames(isHighestDiscount,page,handler,789);
    }

    /**
     * Created with no Looper argument, so it delivers messages on the thread that constructs the
     * presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GameListBean gameListBean;
            switch (msg.what) {
                case 0:// 请求失败
                    Logger.logDebug("handler", "0=" + msg.obj);
                    // A failure reaches the view as a null result, while what 404 passes a parsed
                    // BaseBean.
                    view.showResult(null);
                    break;
                case 789:
                    gameListBean = JSON.parseObject(msg.obj.toString(), GameListBean.class);
                    view.showGame(gameListBean);
                    break;
                case 404:
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    view.showResult(baseBean);
                    break;
                case 401:
                    view.onUnauthorized();
                    break;
            }
        }
    };
}
