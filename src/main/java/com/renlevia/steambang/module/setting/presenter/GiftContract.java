/*
 * Pairs a view that receives a GiftListBean, a BaseBean result or an unauthorized signal with a
 * presenter that loads gifts by type and page.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;

public interface GiftContract
{
    interface GiftView extends BaseView{
        void showResult(BaseBean baseBean);

        void showGifts(GiftListBean giftListBean);

        void onUnauthorized();
    }

    interface GiftPresenter extends BasePresenter<GiftView> {
        void loadGifts(int type, int page);
    }
}
