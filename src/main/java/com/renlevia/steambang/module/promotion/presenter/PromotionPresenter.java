package com.renlevia.steambang.module.promotion.presenter;

/**
 * The promotions tab loads nothing itself; attaching the view tells it to build its pages.
 */
public class PromotionPresenter implements PromotionContract.PromotionPresenter {

    private PromotionContract.PromotionView view;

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
    public void attachView(PromotionContract.PromotionView view) {
        this.view = view;
        this.view.onReady();
    }
}
