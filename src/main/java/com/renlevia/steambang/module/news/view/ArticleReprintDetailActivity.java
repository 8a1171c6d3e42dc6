/*
 * Shows one reprinted article in a web view and lets the user collect it, share it, open it in the
 * system browser or go back through its page history. Intent extras supply the url, title, id and
 * image. When a user is logged in and the id is non-zero, a collected-state query starts at once.
 * Every collection request reports back through one Handler, which keeps the collected flag and
 * the star icon in step. A nested WebChromeClient moves page video into a full-screen frame,
 * requesting landscape while it shows and portrait when it hides. Script stored under
 * KEY_ONLINE_JS is injected after progress updates and after backward navigation.
 */
package com.renlevia.steambang.module.news.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.AnalyticsEvents;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.ActivityFeature;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.news.model.IsCollectedBean;
import com.renlevia.steambang.utils.CollectionApi;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.LoginUtils;
import com.renlevia.steambang.utils.ToastUtils;
import com.renlevia.steambang.widget.MyWebView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;

public class ArticleReprintDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public static String ARTICLE_URL_EXTRA = "EXTRA_ARTICLE_URL";
	public static String ARTICLE_TITLE_EXTRA = "EXTRA_ARTICLE_TITLE";
	public static String ARTICLE_ID_EXTRA = "EXTRA_ARTICLE_ID";
	public static String ARTICLE_IMAGE_EXTRA = "EXTRA_ARTICLE_IMAGE";
	@BindView(R.id.wv_common) MyWebView myWebView;
	@BindView(R.id.rl_common) RelativeLayout rl_common;
	@BindView(R.id.fl_fullscreen) FrameLayout fl_fullscreen;
	@BindView(R.id.myProgressBar) ProgressBar pb ;
	@BindView(R.id.iv_title_collection) ImageView iv_title_collection;
	
	private String articleUrl, articleTitle, articleImage;
	private int articleId;
	private boolean pageFinished, collected;

	/**
	 * Receives CollectionApi replies on the main thread and switches on msg.what. The loading
	 * dialog is dismissed first for every message, whichever request sent it.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtils.dismissLoading();
			switch (msg.what) {
			// On failure msg.obj holds the request code. 888 (add) restores the uncollected icon
			// and 999 (cancel) restores the collected one.
			case 0: // 失败
				if (((Integer) msg.obj).intValue() == 888) {
					collected = false;
					iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
					ToastUtils.showToast(ArticleReprintDetailActivity.this, "收藏失败");
				} else if (((Integer) msg.obj).intValue() == 999) {
					collected = true;
					iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
					ToastUtils.showToast(ArticleReprintDetailActivity.this, "取消收藏失败");
				}
				break;
			case 1:
				// This is the reply to the query started with code 1. msg.obj is JSON text whose
				// "results" member is parsed into IsCollectedBean.
				JSONObject result = JSON.parseObject(msg.obj.toString());
				IsCollectedBean isCollectedBean = JSON.parseObject(
						result.get("results").toString(), IsCollectedBean.class);
				boolean isCollected = isCollectedBean.is_collection();
				if (isCollected) {
					collected = true;
					iv_title_collection
							.setImageResource(R.drawable.btn_title_collected_selector);
				} else {
					collected = false;
					iv_title_collection
							.setImageResource(R.drawable.btn_title_collect_selector);
				}

				break;
			// Codes 888 and 999 match the ones passed to addCollection and cancelCollection in
			// onClick.
			case 888:
				collected = true;
				iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
				ToastUtils.showToast(ArticleReprintDetailActivity.this, "收藏成功");
				break;
			case 999:
				collected = false;
				iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
				ToastUtils.showToast(ArticleReprintDetailActivity.this, "取消收藏成功");
				break;
			// For an unauthorized reply, only a failed add or cancel sends the user to log in. A
			// 401 carrying any other request code is ignored.
			case 401://未授权
				if (((Integer) msg.obj).intValue() == 888 || ((Integer) msg.obj).intValue() == 999) {
					LoginUtils.toLogin(ArticleReprintDetailActivity.this);
				}
				break;
			}
		}
		
	};
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_article_reprint;
	}
	
	@Override
	protected ActivityFeature[] getFeatures() {
		return new ActivityFeature[]{
		};
	}
	
	@Override
	protected void parseArgumentsFromIntent(Intent argIntent) {
		super.parseArgumentsFromIntent(argIntent);
		articleUrl = argIntent.getStringExtra(ARTICLE_URL_EXTRA);
		// A missing id leaves articleId at 0, which skips the collected-state query below.
		articleId = argIntent.getIntExtra(ARTICLE_ID_EXTRA, 0);
		articleTitle = argIntent.getStringExtra(ARTICLE_TITLE_EXTRA);
		articleImage = argIntent.getStringExtra(ARTICLE_IMAGE_EXTRA);
		Logger.debug("parseArgumentsFromIntent", "articleUrl=" + articleUrl);
		
		MobclickAgent.onEvent(context, AnalyticsEvents.ARTICLE_REPRINT_DETAIL, articleTitle);
		// Until the handler's case 1 arrives, collected stays false and the icon shows the
		// uncollected state.
		if (getUserInfo()!= null && articleId != 0) {
			CollectionApi.getIsCollected(articleId, handler, 1);
		}
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void initView() {
		// Hardware acceleration is switched on for the window before the page is loaded at the end
		// of this method.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// 上下文菜单
		registerForContextMenu(myWebView);
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logger.debug("myWebView", "onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Logger.debug("myWebView", "onPageFinished");
				super.onPageFinished(view, url);
				if (!pageFinished) {
					pageFinished = true;
				}
			}
		});
		// A back gesture reported by MyWebView closes the activity; the other two callbacks only
		// log.
		myWebView.setTouchCallback(new MyWebView.TouchCallback() {
			@Override
			public void onBackCallback() {
				finish();
			}

			@Override
			public void showCommentList() {
				Logger.debug("showCommentList", "showCommentList");
			}

			@Override
			public void onDoubleClickCallback() {
				Logger.debug("onDoubleClickCallback", "onDoubleClickCallback");

			}
		});
		registerForContextMenu(myWebView);
		// The client is kept in a field because onConfigurationChanged, exitFullscreen and
		// onHideCustomView all use this same instance.
		chromeClient = new FullscreenChromeClient();
		myWebView.setWebChromeClient(chromeClient);
		myWebView.loadUrl(articleUrl);
		
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the icon from the collected flag, which the handler may have changed at any
		// time.
		if (collected) {
			iv_title_collection
					.setImageResource(R.drawable.btn_title_collected_selector);
		} else {
			iv_title_collection
					.setImageResource(R.drawable.btn_title_collect_selector);
		}
		try {
			// WebView.onResume is called by reflection, and any reflective failure is only
			// printed. JavaScript is not re-enabled in that case, because the settings call sits
			// after the invoke in the same try block. onStop turns JavaScript off again.
			myWebView.getClass().getMethod("onResume")
					.invoke(myWebView, (Object[]) null);

			WebSettings webSettings = myWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);

			Logger.debug("onResume", "onResume");

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		} catch (InvocationTargetException e) {

			e.printStackTrace();
		} catch (NoSuchMethodException e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Mirrors onResume: it pauses the web view by reflection and prints any failure.
			myWebView.getClass().getMethod("onPause")
					.invoke(myWebView, (Object[]) null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		myWebView.getSettings().setJavaScriptEnabled(false);
		Logger.debug("onStop", "onStop");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it leaves full screen, goes back one page, or finishes the
		// activity. Every other key goes to the superclass.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				// The video frame is removed only after the 1000 ms delay inside exitFullscreen.
				exitFullscreen();
			} else {
				// webView中可以跳转前一页面,则跳转到前一页面 否则 关闭
				if (myWebView.canGoBack()) {
					// After going back, the stored online script, if any, is run again on the
					// page.
					myWebView.goBack();
					// 加载js
					if (!TextUtils.isEmpty(BaseApplication.get(
							"KEY_ONLINE_JS", ""))) {
						myWebView.loadUrl("javascript:"
								+ BaseApplication.get("KEY_ONLINE_JS",
										""));
					}
				} else {
					finish();
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		// Landscape adds full-screen and no-limits window flags. Portrait clears them and hides
		// any custom view, which does nothing if none is showing.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.debug("onConfigurationChanged", "ORIENTATION_LANDSCAPE");
			WindowManager.LayoutParams attrsadd = getWindow().getAttributes();
			attrsadd.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrsadd);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else if(this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
			Logger.debug("onConfigurationChanged", "ORIENTATION_PORTRAIT");
			chromeClient.onHideCustomView();
			WindowManager.LayoutParams attrsclean = getWindow().getAttributes();
			attrsclean.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrsclean);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		if (myWebView != null) {
			// Tells the page the new screen width through its load_width script function,
			// converted from pixels by ToastUtils.pxToDp.
			myWebView.loadUrl("javascript:load_width('"
					+ ToastUtils.pxToDp(this, mScreenWidth) + "')");
		}
	}
	
	@OnClick({R.id.iv_title_collection, R.id.tv_title_back, 
		R.id.iv_title_origin, R.id.iv_title_share})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_back:
			if (myWebView.canGoBack()) {
				myWebView.goBack();
				// 加载js
				if (!TextUtils.isEmpty(BaseApplication.get(
						"KEY_ONLINE_JS", ""))) {
					myWebView.loadUrl("javascript:"
							+ BaseApplication.get("KEY_ONLINE_JS", ""));
				}
			} else {
				finish();
			}
			break;

		case R.id.iv_title_origin:
			// 打开系统自带浏览器
			try {
				// Any failure to start a viewer for the url is printed and swallowed.
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(articleUrl));
				startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.iv_title_share:
			// 分享
			DialogUtils.showShareDialog(this, articleTitle,
					articleTitle, articleUrl, articleImage);
			break;

		case R.id.iv_title_collection:
			// 收藏
			if (collected) {
				DialogUtils.showConfirmDialog(ArticleReprintDetailActivity.this, "确定取消收藏么？",
						new MaterialDialog.SingleButtonCallback() {

							@Override
							public void onClick(@NonNull MaterialDialog dialog,
									@NonNull DialogAction which) {
								DialogUtils.showLoading(ArticleReprintDetailActivity.this, "", "");
								CollectionApi.cancelCollection(articleId, handler, 999);
							}
						});
			} else {
				DialogUtils.showLoading(ArticleReprintDetailActivity.this, "", "");
				CollectionApi.addCollection(articleId, handler, 888);
			}
			break;
		}
	}

	// 判断是否进入全屏显示
	public boolean isCustomViewShowing() {
		// customView is non-null only between onShowCustomView adding a view and onHideCustomView
		// removing it.
		return this.customView != null;
	}

	/**
	 * exit full screen
	 */
	public void exitFullscreen() {
		// The Handler is bound to the calling thread, which is the UI thread when this is called
		// from onKeyDown.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				chromeClient.onHideCustomView();
			}
		}, 1000);
	}

	private FullscreenChromeClient chromeClient;
	private View customView;

	/**
	 * Moves the page's custom view, such as a playing video, into fl_fullscreen and back out. It
	 * also drives the progress bar and the script injection.
	 */
	class FullscreenChromeClient extends WebChromeClient {

		private WebChromeClient.CustomViewCallback customViewCallback;

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			// Landscape is requested and the page views are hidden before the duplicate check.
			// They are therefore changed even when the new view is refused.
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			Logger.debug("onShowCustomView", "setRequestedOrientation ORIENTATION_LANDSCAPE");
			myWebView.setVisibility(View.INVISIBLE);
			rl_common.setVisibility(View.GONE);
			// 如果一个视图已经存在，那么立刻终止
			if (ArticleReprintDetailActivity.this.customView != null) {
				// A second view offered while one is already shown is declined at once through its
				// own callback and is not added.
				callback.onCustomViewHidden();
				Logger.debug("onShowCustomView", "callback.onCustomViewHidden()");
				return;
			}
			fl_fullscreen.addView(view);
			ArticleReprintDetailActivity.this.customView = view;
			this.customViewCallback = callback;
			fl_fullscreen.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {

			if (ArticleReprintDetailActivity.this.customView == null)// 不是全屏播放状态
				return;
			Logger.debug("onHideCustomView", "setRequestedOrientation SCREEN_ORIENTATION_PORTRAIT");
			// Restores portrait and the page views and removes the custom view. It then tells the
			// WebView through the saved callback that the view is hidden.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			myWebView.setVisibility(View.VISIBLE);
			ArticleReprintDetailActivity.this.customView.setVisibility(View.GONE);
			// 移除全屏视图并置空，以便其可以被垃圾收集
			fl_fullscreen.removeView(ArticleReprintDetailActivity.this.customView);
			ArticleReprintDetailActivity.this.customView = null;
			fl_fullscreen.setVisibility(View.GONE);
			this.customViewCallback.onCustomViewHidden();
			rl_common.setVisibility(View.VISIBLE);
			myWebView.setWebChromeClient(chromeClient);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is set GONE. Later loads show it again only from INVISIBLE, so a GONE
			// bar stays hidden while its progress value still updates.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			} else {
				if (View.INVISIBLE == pb.getVisibility()) {
					pb.setVisibility(View.VISIBLE);
				}
				pb.setProgress(newProgress);
			}
			//加载js
			if (!TextUtils.isEmpty(BaseApplication.get(
					"KEY_ONLINE_JS", ""))) {
				myWebView.loadUrl("javascript:"
						+ BaseApplication.get("KEY_ONLINE_JS", ""));
				Logger.debug("onProgressChanged", newProgress+"js="+BaseApplication.get("KEY_ONLINE_JS", ""));
			}
			super.onProgressChanged(view, newProgress);
		}
	}

}
