package com.renlevia.steambang.main.contract;

/**
 * The main screen's presenter: the screen builds its tabs once it is attached.
 */
public class MainPresenterImpl implements MainContract.MainPresenter {

    @Override
    public void attachView(MainContract.MainView view) {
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
