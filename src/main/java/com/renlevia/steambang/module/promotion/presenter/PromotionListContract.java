/*
 * Declares the view and presenter pair for the promotion lists. A single presenter call loads
 * today's games and sections, gifts, a history game list or charity news, depending on
 * promotionType. The view has one show method for each kind of reply, plus showError.
 */
package com.renlevia.steambang.module.promotion.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;
import com.renlevia.steambang.module.promotion.model.PromotionSectionListBean;
import com.renlevia.steambang.module.promotion.model.PromotionTodayGameListBean;

import java.util.List;

public interface PromotionListContract {

    interface PromotionListView extends BaseView {


        void showTodayGames(PromotionTodayGameListBean bean);

        void showSections(PromotionSectionListBean bean);

        void showGameList(PromotionGameListBean bean);

        void showNews(NewsListBean bean);

        void showCategories(List<GameFilterBean> beans);

        void showGifts(GiftListBean bean);

        void showGiftDetail(GiftListBean bean);

        void showError();

    }

    interface PromotionListPresenter extends BasePresenter<PromotionListView> {
        /**
         * In the shown implementation, giftFilterType is used only when promotionType is 1, and
         * isChinese, categoryList, platformList and sortType only when it is 2; every type uses
         * page.
         */
        void loadPromotions(int promotionType, boolean isChinese, List<GameFilterBean> categoryList, List<GameFilterBean> platformList, int sortType, int giftFilterType,int page);

        void loadCategories();
    }
}
