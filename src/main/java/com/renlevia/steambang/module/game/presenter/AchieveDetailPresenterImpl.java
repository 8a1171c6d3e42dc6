/*
 * Loads an achievement's detail and its comments through ApiRequests and passes the results to the
 * attached view. Each request passes the shared handler and a what code, 1 for detail and 2 for
 * comments. The handler parses msg.obj with fastjson and calls the matching view method, while
 * what 0 or 404 reports a load error. attachView must run before any reply arrives, because the
 * handler calls the view field directly.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.game.model.AchieveDetailBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class AchieveDetailPresenterImpl implements AchieveDetailContract.AchieveDetailPresenter{

    private AchieveDetailContract.AchieveDetailView view;

    @Override
    public void attachView(AchieveDetailContract.AchieveDetailView view) {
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

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates the presenter, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                case 404:
                    Logger.logDebug("handleMessage","0");
                    view.showLoadError();
                    break;
                case 1:
                    Logger.logDebug("handleMessage","handleMessage 1=" + msg.obj);
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(),BaseBean.class);
                    // A false status produces no callback at all, not even showLoadError.
                    if(baseBean.isStatus()){
                        AchieveDetailBean achieveDetailBean = JSON.parseObject(baseBean.getInfo().toString(),AchieveDetailBean.class);
                        view.showAchieveDetail(achieveDetailBean);
                    }
                    break;
                case 2:
                    Logger.logDebug("handleMessage","handleMessage 2=" + msg.obj);
                    CommentListBean commentListBean = JSON.parseObject(msg.obj.toString(),CommentListBean.class);
                    view.showComments(commentListBean);
                    break;

            }
        }
    };

    @Override
    public void loadAchieveDetail(int id) {
        // The trailing 1 is the what code this reply carries back, which routes it to case 1.
        ApiRequests.loadAchievement(id,handler,1);
    }

    @Override
    public void loadComments(int page, int type, int parentid) {
        //评论类型的类型固定成2
        ApiRequests.loadComments(page,type,2,parentid,0,handler,2);
    }
}
