package com.renlevia.steambang.module.game.presenter;

/**
 * The games tab loads nothing itself; attaching only tells the view it may build its pages.
 */
public class GamePresenter implements GamePlaceholderContract.PlaceholderPresenter {

    private GamePlaceholderContract.PlaceholderView view;

    @Override
    public void attachView(GamePlaceholderContract.PlaceholderView view) {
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
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }
}
