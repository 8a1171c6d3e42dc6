/*
 * Sends the promotion list requests through ApiRequests, giving each one the shared Handler and a
 * reply code, and routes each reply by that code to a fastjson parse and one view method.
 * loadPromotions chooses the requests from promotionType, so a single call may start two requests
 * whose replies arrive separately. destroy drops pending messages and clears the view, and the
 * handler ignores anything that still arrives once the view is null. The other lifecycle methods
 * do nothing.
 */
package com.renlevia.steambang.module.promotion.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;
import com.renlevia.steambang.module.promotion.model.PromotionSectionListBean;
import com.renlevia.steambang.module.promotion.model.PromotionTodayGameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

import java.util.List;

public class PromotionListPresenterImpl implements PromotionListContract.PromotionListPresenter {


    private PromotionListContract.PromotionListView view;

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Passing a null token removes every queued callback and message, so no queued reply
        // reaches the view after it is gone.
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
    public void attachView(PromotionListContract.PromotionListView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadPromotions(int promotionType, boolean isChinese, List<GameFilterBean> categoryList, List<GameFilterBean> platformList, int sortType, int giftFilterType,int page) {
        // Type 0 starts two requests, today's games under code 1 and the page of sections under
        // code 2, and each reply is shown on its own.
        if (promotionType == 0) {

            //todayGame
            ApiRequests.loadDailyPromotion(handler, 1);
            //promotionSection
            ApiRequests.loadSection(page,handler, 2);

        }
        // Types 1 to 3 exclude one another. Type 2 asks for the history list with true as the
        // first argument and -1 where GameListPresenterImpl passes its promotionId, under code 3.
        // Type 3 asks for charity news under code 4. Any other type sends nothing.
        if(promotionType == 1){
            // The top gifts (code 6) are fetched only with filter 0, while the gift list (code 7)
            // is fetched for every filter; for example, giftFilterType 0 sends both requests and
            // giftFilterType 2 sends only the list.
            if(giftFilterType == 0){
                //giftHeadView
                ApiRequests.loadTopGifts(handler, 6);
            }

            //giftList
            ApiRequests.loadGifts(giftFilterType, page, handler, 7);


        } else if(promotionType == 2){
            //historyList
            ApiRequests.loadHistoryGames(true, isChinese, categoryList, platformList, sortType, page,-1,handler, 3);
        } else if(promotionType == 3){
            //loadCharity
            ApiRequests.loadCharityList(page, handler, 4);
        }
    }
    @Override
    public void loadCategories() {
        // Reply code 5 keeps category replies apart from the list replies that share this handler.
        ApiRequests.loadRecommendations(handler, 5);
    }



    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after destroy find the view null and are dropped.
            if (view == null) {
                return;
            }

            switch (msg.what) {
                case 1 :
                    Logger.logDebug("handleMessage", "handleMessage 1=" + msg.obj);
                    PromotionTodayGameListBean promotionTodayGameListBean = JSON.parseObject(msg.obj.toString(), PromotionTodayGameListBean.class);
                    view.showTodayGames(promotionTodayGameListBean);
                    break;

                case 2 :
                    Logger.logDebug("handleMessage", "handleMessage 2= - " + msg.obj);
                    PromotionSectionListBean promotionNorListBean = JSON.parseObject(msg.obj.toString(), PromotionSectionListBean.class);
                    view.showSections(promotionNorListBean);
                    break;

                case 3:
                    Logger.logDebug("handleMessage", "handleMessage 3= - " + msg.obj);
                    PromotionGameListBean historyLowestListBean = JSON.parseObject(msg.obj.toString(), PromotionGameListBean.class);
                    view.showGameList(historyLowestListBean);
                    break;

                case 4:
                    Logger.logDebug("handleMessage", "handleMessage 4= - " + msg.obj);
                    NewsListBean charityListBean = JSON.parseObject(msg.obj.toString(), NewsListBean.class);
                    view.showNews(charityListBean);
                    break;

                case 5:
                    // The categories sit under the results field of the reply object, and that
                    // value is turned back into text so parseArray can read it as a GameFilterBean
                    // list.
                    JSONObject gameCategory = JSON.parseObject(msg.obj.toString());
                    List<GameFilterBean> gameCategoryBeanList =JSON.parseArray(String.valueOf(gameCategory.get("results")), GameFilterBean.class);
                    view.showCategories(gameCategoryBeanList);
                    break;

                case 6:
                    Logger.logDebug("handleMessage", "handleMessage 6=" + msg.obj);
                    // Code 6 fills the gift header through showGifts and code 7 fills the gift
                    // list through showGiftDetail, even though both parse into GiftListBean.
                    GiftListBean giftHeadViewListBean = JSON.parseObject(msg.obj.toString(), GiftListBean.class);
                    view.showGifts(giftHeadViewListBean);
                    break;

                case 7:
                    Logger.logDebug("handleMessage", "handleMessage 7=" + msg.obj);
                    GiftListBean giftListBean = JSON.parseObject(msg.obj.toString(), GiftListBean.class);
                    view.showGiftDetail(giftListBean);
                    break;

                // Codes 0 and 404 share the error path, and any code not listed here is ignored.
                case 0:
                case 404:
                    Logger.logDebug("handleMessage", "0");
                    view.showError();
                    break;
            }
        }
    };
}
