package com.renlevia.steambang.base;

/**
 * A presenter follows its activity's or fragment's life cycle through BaseActivity and
 * BaseFragment; attachView hands it its view.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void stop();

    void resume();

    void pause();

    void destroy();

    void start();
}
