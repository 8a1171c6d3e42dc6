package com.renlevia.steambang.module.homepage.contract;

/**
 * The home tab loads nothing itself; attaching the view tells it to build its pages.
 */
public class HomePagePresenter implements HomePageContract.Presenter {

    private HomePageContract.View view;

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
    public void attachView(HomePageContract.View view) {
        this.view = view;
        this.view.onReady();
    }
}
