package com.renlevia.steambang.base;

/**
 * A presenter follows its activity's or fragment's life cycle through BaseActivity and
 * BaseFragment; attachView hands it its view.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void init();

    void start();

    void resume();

    void stop();

    void destroy();
}
