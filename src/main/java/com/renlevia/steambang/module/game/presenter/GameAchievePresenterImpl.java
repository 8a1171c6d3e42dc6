/*
 * Requests a game's achievement list (what code 1) and a user's achievement stats (code 2), and
 * the shared handler turns each reply into a view call. Replies are first read as fastjson
 * JSONObjects and checked by key, and only then bound to beans.
 */
package com.renlevia.steambang.module.game.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.game.model.GameAchieveListItemBean;
import com.renlevia.steambang.module.game.model.MyGameAchieveBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

import java.util.List;

public class GameAchievePresenterImpl implements GameAchieveContract.GameAchievePresenter{

    private GameAchieveContract.GameAchieveView view;

    @Override
    public void attachView(GameAchieveContract.GameAchieveView view) {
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
                    // obj is cast to int, so it must be an Integer here. Only a failure tagged 1,
                    // the list request's code, shows the empty state; a failed stats request (code
                    // 2) shows nothing.
                    if ((int)msg.obj == 1) {
                        view.showEmptyState();
                    }
                    break;
                case 1:
                    JSONObject gameAchieveJsonBean = JSON.parseObject(msg.obj.toString());
                    // A reply with no results key counts as having no achievements rather than as
                    // an error.
                    if (gameAchieveJsonBean.containsKey("results")) {
                        List<GameAchieveListItemBean> list = JSON.parseArray(gameAchieveJsonBean.get("results").toString(),GameAchieveListItemBean.class);
                        view.showAchievements(list);
                    } else{
                        view.showEmptyState();
                    }
                    break;
                case 2:
                    JSONObject myGameAchieveJsonBean = JSON.parseObject(msg.obj.toString());
                    if (myGameAchieveJsonBean.containsKey("playerstats")) {
                        // The whole reply is bound to MyGameAchieveBean only when playerstats has
                        // an achievements key.
                        if(myGameAchieveJsonBean.getJSONObject("playerstats").containsKey("achievements")){
                            MyGameAchieveBean myGameAchieveBean = JSON.parseObject(myGameAchieveJsonBean.toString(),MyGameAchieveBean.class);
                            view.showMyAchievements(myGameAchieveBean);
                        }else if (myGameAchieveJsonBean.containsKey("error")) {
                            // An error text containing "not public" becomes the private-profile
                            // message. Any other non-empty text is shown as is, and an empty one
                            // falls back to the generic failure string.
                            if (myGameAchieveJsonBean.getString("error").contains("not public")) {
                                view.showError(BaseApplication.getInstance().getString(R.string.request_profile_private_info));
                            } else {
                                view.showError(TextUtils.isEmpty(myGameAchieveJsonBean.getString("error")) ? BaseApplication.getInstance().getString(R.string.get_steam_game_faile) : myGameAchieveJsonBean.getString("error"));
                            }
                        }

                    }
                    break;
            }
        }
    };

    @Override
    public void loadAchievements(int gameid) {
        // The list request goes out through loadGifts with code 1, so its reply lands in case 1.
        ApiRequests.loadGifts(gameid,handler,1);
    }

    @Override
    public void loadMyAchievements(int gameid, String steamid) {
        ApiRequests.loadUserGameStats(gameid,steamid,handler,2);
    }
}
