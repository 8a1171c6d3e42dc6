/*
 * Shows the splash screen: in onReady it asks the presenter for fresh launch data, picks an image
 * from earlier cached data, and counts down to the main screen. Fresh data arrives later through
 * onWelcomeLoaded and is only cached, so it shapes the next launch, not this one. The countdown
 * runs on a Timer thread and posts label updates and skip() to the UI thread; tapping the image
 * opens the main screen plus any ad page, tapping the label skips at once. onDestroy cancels the
 * timer so no tick outlives the activity.
 */
package com.renlevia.steambang.module.welcome.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVAnalytics;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.welcome.contract.WelcomeContract;
import com.renlevia.steambang.module.welcome.contract.WelcomePresenterImpl;
import com.renlevia.steambang.module.welcome.model.AdvertisementBean;
import com.renlevia.steambang.module.welcome.model.WelcomeBean;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, WelcomeContract.WelcomeView {

    private WelcomePresenterImpl presenter = new WelcomePresenterImpl();

    @BindView(R.id.iv_welcome)
    ImageView iv_welcome;
    @BindView(R.id.rl_welcome)
    RelativeLayout rl_welcome;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;

    /**
     * Created in onReady and cancelled by skip, an image tap or onDestroy.
     */
    TimerTask timerTask;

    Timer timer;

    /**
     * Seconds left; each tick shows it and decrements it on the UI thread.
     */
    int countdownSeconds;

    /**
     * Set only when a current cached advertisement is shown; stays null for the default image, so
     * a tap then opens no web page.
     */
    String eventUrl;

    boolean hasLaunchAd = false; //标识有无开屏广告

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initView() {
        // attachView calls back onReady at once, which starts the load and the countdown.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReady() {
        presenter.loadWelcome();

        // Read from the online config key kWelcomeTimeCount, with 3 when it is empty; a value of
        // "5" gives a five-second countdown.
        countdownSeconds = TextUtils.isEmpty(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount")) ? 3 : Integer.valueOf(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount"));

        List<AdvertisementBean> list = AppUtils.getAdvertisements(context);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // An ad counts as current when its expiry is in the future and its start is not;
                // start yesterday with expiry tomorrow qualifies, start tomorrow does not. Only
                // the first current ad in list order is shown.
                if (CommonUtils.isFutureDate(list.get(i).getExpire_time()) && !CommonUtils.isFutureDate(list.get(i).getStart_datetime())) {
                    hasLaunchAd = true;
                    // The ad's hide-logo flag decides whether rl_welcome is shown over the image.
                    if (list.get(i).getIs_hide_logo()) {
                        rl_welcome.setVisibility(View.GONE);
                    } else {
                        rl_welcome.setVisibility(View.VISIBLE);
                    }

                    eventUrl = list.get(i).getEvent_url();

                    Logger.logDebug("WelcomeActivity", "111");
                    ImageLoader.loadImage(requestManager, list.get(i).getData_url(), iv_welcome, 10);
                    break;
                }
            }
        }
        // Without a current ad, falls back to the default launch URL cached by onWelcomeLoaded, or
        // an empty URL if none was saved yet.
        if (!hasLaunchAd) {
            Logger.logDebug("WelcomeActivity", "222");
            ImageLoader.loadImage(requestManager, BaseApplication.get("KEY_WELCOME_URL", ""), iv_welcome, 10);
        }

        // Runs every second from time zero; label updates and skip both go through runOnUiThread
        // because views and navigation belong on the main thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logDebug("WelcomeActivity", countdownSeconds + "");
                        tv_welcome.setText(String.format(getString(R.string.welcome_jump), countdownSeconds--));
                    }
                });
                // Read on the timer thread while the decrement happens on the UI thread, so skip
                // is posted on the first tick that sees the counter at zero or below.
                if (countdownSeconds <= 0) {
                    // Starting the main screen and finishing belong on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            skip();
                        }
                    });
                }
            }
        };

        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    /**
     * Cancels the task before navigating so later ticks post no further skip.
     */
    private void skip() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        Navigator.startMainActivity(this);
        this.finish();

        countdownSeconds = TextUtils.isEmpty(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount")) ? 3 : Integer.valueOf(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount"));
    }

    @Override
    public void onWelcomeLoaded(WelcomeBean welcomeBean) {
        // Results are stored for the next launch; the current screen already chose its image in
        // onReady.
        if (welcomeBean != null) {
            //缓存启动页广告
            if (welcomeBean.getAdvertisement() != null && welcomeBean.getAdvertisement().size() > 0) {
                for (int i = 0; i < welcomeBean.getAdvertisement().size(); i++) {
                    final int finalI = i;
                    // One background thread per ad blocks on the image download so the picture is
                    // cached before it is ever shown; failures are only logged.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Logger.logDebug("WelcomeActivity", "444");
                                requestManager.load(welcomeBean.getAdvertisement().get(finalI).getData_url()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();//启动子线程加载图片到缓存
                            } catch (InterruptedException e) {
                                Logger.logDebug("InterruptedException", "" + e.toString());
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                Logger.logDebug("ExecutionException", "" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // The list is saved at once, without waiting for the downloads to finish.
                AppUtils.saveAdvertisements(context, welcomeBean.getAdvertisement());
            }

            //缓存默认启动页图片url
            if (welcomeBean.getLaunchscreen() != null && !TextUtils.isEmpty(welcomeBean.getLaunchscreen().getData_url())) {
                BaseApplication.set("KEY_WELCOME_URL", welcomeBean.getLaunchscreen().getData_url());
            }

            //缓存文章页广告
            if (welcomeBean.getAdvertisement_for_articledetail() != null && welcomeBean.getAdvertisement_for_articledetail().size() > 0) {
                AppUtils.saveArticleAdvertisements(context, welcomeBean.getAdvertisement_for_articledetail());
            }
        }
    }

    /**
     * Image and layout taps go to the main screen and, for an advertisement, open its event page
     * on top; the label tap just skips.
     */
    @OnClick({R.id.rl_welcome, R.id.iv_welcome, R.id.tv_welcome})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_welcome:
            case R.id.iv_welcome:
                Logger.logDebug("WelcomeActivity", "3333");
                if (timerTask != null) {
                    timerTask.cancel();
                }
                Navigator.startMainActivity(this);
                // Only an advertisement has a page to open.
                if (!TextUtils.isEmpty(eventUrl)) {
                    Navigator.openWebView(context, "", eventUrl);
                }
                this.finish();
                countdownSeconds = TextUtils.isEmpty(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount")) ? 3 : Integer.valueOf(AVAnalytics.getConfigParams(context, "kWelcomeTimeCount"));
                break;
            case R.id.tv_welcome:
                skip();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer itself is cancelled only here, ending its thread; skip and taps cancel just
        // the task.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
