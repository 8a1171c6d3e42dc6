package com.renlevia.steambang.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVAnalytics;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.ActivityStack;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.service.DownApkServer;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * 适用于无TabLayout的Activity,如需Tablayout需要Activity持有其实例并进行操作
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";
	protected Context context;
    /**
     * A set, so a presenter returned twice is added once. It can also hold a single null, which is
     * why every loop checks for null.
     */
    private Set<BasePresenter> presenters;
    private Handler messageHandler;//用于处理接口数据
    public RequestManager requestManager;

    public TextView titleView;//主标题View
    public TextView leftTitleView;//左标题View
    public TextView rightTitleView;//右侧副标题View

    public BaseActivity() {
        super();
        presenters = new HashSet<BasePresenter>(1);
        // Created on the thread that constructs the activity, the main thread, so handleMessage
        // runs there.
        messageHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject;
                int msg_count;
                switch (msg.what) {
                    // 1 is the code onResume passes to ApiRequests.loadTaskList. msg.obj is parsed
                    // as JSON, and the count stays 0 unless results.message_count is present; e.g.
                    // {"results":{"message_count":3}} stores 3.
                    case 1://获取通知消息数量
                        jsonObject = JSON.parseObject(msg.obj.toString(), JSONObject.class);
                        msg_count = 0;
                        if (jsonObject.containsKey("results")) {
                            if (jsonObject.getJSONObject("results").containsKey("message_count")) {
                                msg_count = jsonObject.getJSONObject("results").getInteger("message_count");
                            }
                        }
                        BaseApplication.getInstance().setNew_msg_count(msg_count);
                        onNewMessageCount();
                        break;
                }
            }
        };
    }

    /**
     * Called on the main thread once the unread message count that onResume asks for is stored.
     */
    protected void onNewMessageCount() {
    }

    /**
     * <p>获取布局ResId</p>
     * @return layoutResId
     */
    protected abstract int getLayoutResId();

    /**
     * <P>生成Presenters</P>
     * @return list of BasePresenters
     */
    protected abstract BasePresenter[] getPresenters();

    /**
     * <P>初始化View</P>
     */
    protected abstract void initView();

    /**
     * <P>初始化Data</P>
     */
    protected abstract void initData();

    /**
     * <P>处理Intent</P>
     *
     * @param intent
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * Copies getPresenters() into presenters; a null array adds nothing.
     */
    private void initPresenters() {
        BasePresenter[] presenterArray = getPresenters();
        if (presenterArray != null) {
            for (int i = 0; i < presenterArray.length; i++) {
                presenters.add(presenterArray[i]);
            }
        }
    }

    ///////////////////////////////生命周期///////////////////////////////

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind and handleIntent, which both look up views in
        // it.
        setContentView(getLayoutResId());
        // context is null until here; listeners created later read it.
        context = this;
        UMShareAPI.get(context);
        // Pushed here and removed again in onDestroy through ActivityStack.finish.
        ActivityStack.getInstance().push(this);

        com.umeng.message.PushAgent.getInstance(context).onAppStart();
        ButterKnife.bind(this);
        requestManager = Glide.with(this);
        // Subclasses see the intent before presenters, views and data are set up.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initPresenters();
        initView();
        initData();
        // Only whether the key is set is logged, never its value.
        steamApiKey = AVAnalytics.getConfigParams(context,"kSteamApiCloudValueKey_android");
        Logger.logDebug("steam_key","3steam_key="+(TextUtils.isEmpty(steamApiKey) ? "<empty>" : "<set>"));

    }

    protected void onStart() {
        super.onStart();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.start();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.resume();
            }
        }
        // The unread message count is refreshed on every resume, only while logged in; the reply
        // arrives in messageHandler.
        if (BaseApplication.getInstance().isLogin()) {
            ApiRequests.loadTaskList(messageHandler, 1);

        }
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.pause();
            }
        }
    }

    protected void onStop() {
        super.onStop();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.stop();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.destroy();
            }
        }
        ActivityStack.getInstance().finish(this);
    }

    /**
     * Static, so it is shared by all activities and overwritten from AVAnalytics config params in
     * each onCreate.
     */
    public static String steamApiKey;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so its flows receive the result too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    ////////////////////////////////////////////////////////////////////

    public synchronized RequestManager getRequestManager() {
        // Creates the manager on first use if onCreate has not. Synchronized so concurrent callers
        // get the same instance.
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    /**
     *
     * @param leftImageId 导航栏左侧ImageId
     * @param rightImageId 导航栏右侧ImageId
     * @param title Title
     * @param leftListener 左侧监听
     * @param rightListener 右侧监听
     */
    public void setupTitleBar(int leftImageId, int rightImageId, String title, View.OnClickListener leftListener, View.OnClickListener rightListener) {

        // Hides the tab indicator and the right "mine" text so only the plain bar shows. Any
        // nonzero leftImageId shows the back selector. rightImageId is drawn to the right of
        // rightTitleView's text.
        com.flyco.tablayout.SlidingTabLayout indicator = (com.flyco.tablayout.SlidingTabLayout) findViewById(R.id.stl_title_indicator);
        indicator.setVisibility(android.view.View.GONE);
		TextView tv_title_right_mine = (TextView)findViewById(R.id.tv_title_right_mine) ;
		tv_title_right_mine.setVisibility(TextView.GONE);
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        if (leftImageId != 0) {
            leftTitleView.setVisibility(android.view.View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.btn_title_back_selector);
            // Bounds are required, or setCompoundDrawables draws nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftTitleView.setCompoundDrawables(drawable, null, null, null);
            if (leftListener != null) {
                leftTitleView.setOnClickListener(leftListener);
            } else {
                leftTitleView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        finish();
						AppInfoUtils.onActivityFinish(BaseActivity.this);
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the bar.
            leftTitleView.setVisibility(android.view.View.INVISIBLE);
        }
        if (rightImageId != 0) {
            rightTitleView.setVisibility(android.view.View.VISIBLE);
            Drawable drawable = getResources().getDrawable(rightImageId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTitleView.setCompoundDrawables(null, null, drawable, null);
			// Without rightListener, the right view is shown but gets no click listener from here.
			if (rightListener != null) {
				rightTitleView.setOnClickListener(rightListener);
			}
		}
		else
		{
			rightTitleView.setVisibility(android.view.View.INVISIBLE);
		}
        if (android.text.TextUtils.isEmpty(title)) {
            titleView.setVisibility(android.view.View.GONE);
        } else {
            titleView.setVisibility(android.view.View.VISIBLE);
            titleView.setText(title);
        }
    }

    public UserBean_v2 getCurrentUser(){
        return BaseApplication.getInstance().getCurrentUser();
    }
    /**
     * Stores the logged-in user and tells the page that started this one (RESULT_CODE_LOGIN).
     */
    public void setUser2(UserBean_v2 user) {
        BaseApplication.getInstance().setUser(user);
        setResult(Constants.RESULT_CODE_LOGIN);
    }

    /**
     * 当前的版本更新弹窗
     *
     * @param title
     * @param info
     * @param isForce
     * @param loadUrl
     */
    public Dialog showUpdateDialog(String title, String info, boolean isForce, final String loadUrl) {
        // The caller must call show() on the returned dialog. With isForce the cancel button is
        // hidden, and since back presses and outside touches do not cancel, confirm is the only
        // way out.
        final Dialog upversion_dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_version, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.btn_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.btn_dialog_confirm);
        if (isForce) {
            tv_dialog_cancel.setVisibility(android.view.View.GONE);
        }
		// An empty title or info keeps the layout's own text.
		if(!TextUtils.isEmpty(title))
		{
			tv_dialog_title.setText(title);
		}
		if(!TextUtils.isEmpty(info))
			tv_dialog_content.setText(info);
        tv_dialog_confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //开启应用内更新

                if (!TextUtils.isEmpty(loadUrl)) {//检测下载链接
                    // With downloads enabled, DownApkServer fetches the file, titled e.g.
                    // "SteamBang_2.3.0" for version name 2.3.0. Otherwise the URL is opened with
                    // ACTION_VIEW.
                    if (AppUtils.isDownloadsEnabled(context)) {//检测下载器是否可用
                        Intent download = new Intent(context, DownApkServer.class);
                        Bundle downloadBundle = new Bundle();
                        downloadBundle.putString("DOWNLOAD_KEY_URL", loadUrl);
                        downloadBundle.putString("KEY_DOWNLOAD_TITLE", "SteamBang_" + AppInfoUtils.getVersionName(BaseActivity.this));
                        download.putExtra("KEY_DOWNLOAD_BUNDLE", downloadBundle);
                        context.startService(download);
                    } else {//跳转浏览器下载
                        Logger.logDebug("UpdateVersion", "DownloadManager 不可用");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(loadUrl);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }
                } else {
                    AppUtils.showToast(BaseActivity.this, getString(R.string.download_url_error));
                }
                // Dismissed on every path, including an empty URL.
                upversion_dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
				upversion_dialog.dismiss();
			}
		});
        upversion_dialog.setContentView(view);
        upversion_dialog.setCancelable(false);
        upversion_dialog.setCanceledOnTouchOutside(false);
        return upversion_dialog;
    }
}
