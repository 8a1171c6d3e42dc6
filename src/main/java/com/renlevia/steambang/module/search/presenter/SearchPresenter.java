/*
 * Runs searches through ApiRequests and delivers the replies to the attached view through a
 * Handler. search passes the handler and a reply code (1 for games, 2 for posts). handleMessage
 * parses the JSON text in message.obj into the matching bean and passes it on, while codes 0 and
 * 404 report an error. attachView must run before any reply arrives, because handleMessage uses
 * view without a null check.
 */
package com.renlevia.steambang.module.search.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.utils.ApiRequests;

public class SearchPresenter implements SearchContract.Presenter {

    private SearchContract.View view;

    @Override
    public void search(int type, String searchHint, int page) {
        // Any type other than 0 or 1 sends nothing, so the view gets neither results nor an error.
        if (type == 0) {
            ApiRequests.searchGames(searchHint, page, handler, 1);
        } else if (type == 1) {
            ApiRequests.searchPosts(searchHint, page, handler, 2);
        }
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the presenter,
     * so replies are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Codes other than 0, 1, 2 and 404 are ignored without notifying the view.
            switch (message.what) {
                case 0:
                    view.showError();
                    break;
                case 1:
                    // message.obj is converted with toString, so the request layer is expected to
                    // post the response body as text.
                    GameListBean gameListBean = JSON.parseObject(message.obj.toString(), GameListBean.class);
                    view.showGameResults(gameListBean);
                    break;
                case 2:
                    NewsListBean newsSearchListBean = JSON.parseObject(message.obj.toString(), NewsListBean.class);
                    view.showNewsResults(newsSearchListBean);
                    break;
                case 404:
                    view.showError();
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
    public void attachView(SearchContract.View view) {
        this.view = view;
        // The view is told it is ready only after the reference is stored, so it can call search
        // right away.
        view.onReady();
    }
}
