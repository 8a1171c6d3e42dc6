/*
 * Loads the user's card and unwraps it for the view. loadSteamCard calls
 * ApiRequests.loadTaskRewards with what code 1. The handler first reads the reply as a BaseBean
 * envelope, then either parses its info into a MySteamCardBean or shows the envelope's message.
 * Codes 0 and 404 show the app's request_error string, and 401 reports an unauthorized user.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.MySteamCardBean;
import com.renlevia.steambang.utils.ApiRequests;

public class MySteamCardPresenterImpl implements MySteamCardContract.MySteamCardPresenter
{

    private MySteamCardContract.MySteamCardView view;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    BaseBean baseBean= JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    // A false status skips card parsing, and the view gets the envelope's message
                    // instead of a card.
                    if (baseBean.isStatus()) {
                        // info is turned back into JSON text with toString and parsed a second
                        // time, this time into the card type.
                        MySteamCardBean mySteamCardBean = JSON.parseObject(baseBean.getInfo().toString(), MySteamCardBean.class);
                        view.showSteamCard(mySteamCardBean);
                    }
                    else
                    {
                        view.showMessage(baseBean.getMessage());
                    }
                    break;
                case 0:
                case 404:
                    // The failure text is read from application resources, so BaseApplication's
                    // instance must already exist.
                    view.showMessage(BaseApplication.getInstance().getString(R.string.request_error));
                    break;
                case 401:
                    view.onUnauthorized();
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
    public void attachView(MySteamCardContract.MySteamCardView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadSteamCard()
    {
        ApiRequests.loadTaskRewards(handler, 1);
    }
}
