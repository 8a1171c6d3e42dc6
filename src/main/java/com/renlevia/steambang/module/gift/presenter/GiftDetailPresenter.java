/*
 * Requests a gift's detail and comments through ApiRequests and turns the replies, delivered as
 * Handler messages, into calls on the attached view. Each request passes the handler together with
 * a message code that handleMessage switches on: 1 for detail and 2 for comments. Codes 0 and 404
 * lead to showError. attachView has to come before any load, and destroy drops pending messages
 * and the view.
 */
package com.renlevia.steambang.module.gift.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.gift.model.GiftDetailBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class GiftDetailPresenter implements GiftContract.Presenter {

  private GiftContract.View2 view;

  @Override
  public void stop() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void destroy() {
    // A null token removes every queued reply, so none is delivered after destroy.
    handler.removeCallbacksAndMessages(null);
    view = null;
  }

  @Override
  public void pause() {

  }

  @Override
  public void start() {

  }

  @Override
  public void attachView(GiftContract.View2 view) {
    this.view = view;
    // onReady runs immediately, so the view may start loading from inside it.
    view.onReady();
  }

  @Override
  public void loadGiftDetail(int id) {
    // The last argument, 1, is the message code this reply arrives with, matching case 1 below.
    ApiRequests.loadGiftDetail(id, handler, 1);
  }

  @Override
  public void loadComments(int page, int giftId, int parentId) {
    // Code 2 routes the reply to case 2 below. The other values are passed through to ApiRequests
    // unchanged.
    ApiRequests.loadComments(page, giftId, 1, parentId, 0, handler, 2);
  }

  /**
   * A Handler built with no Looper uses the Looper of the creating thread. The presenter must
   * therefore be created on a thread that has one, and replies run on that thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Also drops replies that were already dispatched when destroy cleared the view.
      if (view == null) {
        return;
      }
      BaseBean baseBean;
      // Any code other than 0, 404, 1 and 2 is ignored.
      switch (msg.what) {
        // 网络请求错误
        case 0:
        case 404: {
          Logger.logDebug("handleMessage", "0");
          view.showError();
          break;
        }
        // 加载礼包详情
        case 1: {
          Logger.logDebug("handleMessage", "handleMessage 1=" + msg.obj);
          // Detail replies are wrapped in a BaseBean whose info holds the gift. info is turned
          // back into text with toString and parsed a second time.
          baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
          // A false status shows the error.
          if (baseBean.isStatus()) {
            GiftDetailBean detail = JSON.parseObject(baseBean.getInfo().toString(), GiftDetailBean.class);
            view.showGiftDetail(detail);
          } else {
            view.showError();
          }
          break;
        }
        // 加载礼包评论
        case 2: {
          Logger.logDebug("handleMessage", "handleMessage 2=" + msg.obj);
          // Comment replies are parsed directly into CommentListBean, with no status wrapper
          // checked.
          CommentListBean commentListBean = JSON.parseObject(msg.obj.toString(), CommentListBean.class);
          view.showComments(commentListBean);
          break;
        }
      }
    }
  };
}
