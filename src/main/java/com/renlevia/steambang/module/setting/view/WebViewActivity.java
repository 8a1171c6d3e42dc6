/*
 * Shows a web page in a MyWebView with a progress bar and title bar, using the URL, title and two
 * flags from the launching intent. Back navigation walks the page history before closing, and the
 * title bar can open the current page in an outside app. Non-http links go to an ACTION_VIEW
 * intent and http ones to CommonUtils.handleSteamUrl. After each load the page's
 * get_result_for_android function is called, and a page that calls steambang.show_result with two
 * comma-separated values ends the activity with those values as its result.
 */
package com.renlevia.steambang.module.setting.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.MyWebView;

import java.lang.reflect.InvocationTargetException;

public class WebViewActivity extends BaseActivity2 {

    private MyWebView webView;
    private ProgressBar progressBar;
    /**
     * Intent extra keys read in initView.
     */
    public static String KEY_URL = "KEY_URL";
    public static String KEY_TITLE = "KEY_TITLE";
    public static String KEY_IS_SHOW_ORIGIN = "KEY_IS_SHOW_ORIGIN";
    public static String KEY_IS_SHOWSHOP = "KEY_IS_SHOWSHOP";
    @BindView(R.id.tv_title_left_close)
    TextView tv_title_left_close;

    private String url;
    private String title;
    /**
     * Whether the right title button is visible; true when the extra is absent.
     */
    private boolean showOrigin;
    /**
     * Passed to CommonUtils.handleSteamUrl with each http link; false when the extra is absent.
     */
    private boolean showShop;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 在哪个子控件中使用WebView，此方法就写在哪个子控件中
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        showOrigin = getIntent().getBooleanExtra(KEY_IS_SHOW_ORIGIN, true);
        showShop = getIntent().getBooleanExtra(KEY_IS_SHOWSHOP, false);

        tv_title_left_close.setVisibility(View.VISIBLE);

        tv_title_left_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener steps back in history or finishes; the other hands the current page URL to
        // an ACTION_VIEW intent.
        setupTitleBar(R.drawable.btn_title_back_selector, R.drawable.btn_title_origin_selector, title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                },
                new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        if (showOrigin) {
            rightTitleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            rightTitleView.setVisibility(View.INVISIBLE);
        }
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (MyWebView) findViewById(R.id.my_webview);
        // Exposes this activity's @JavascriptInterface methods, such as show_result, to page
        // scripts under the name steambang.
        webView.addJavascriptInterface(this, "steambang");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logDebug("shouldOverrideUrlLoading", "url=" + url);
                // Only these four spellings count as web URLs. Anything else, such as a mailto:
                // link or a URL starting HTTPS: in capitals, goes to an external intent.
                if (!url.startsWith("http:") && !url.startsWith("https:")
                        && !url.startsWith("Http:") && !url.startsWith("Https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The helper's return decides whether the WebView loads the link itself
                    // (false) or treats it as handled (true).
                    return CommonUtils.handleSteamUrl(WebViewActivity.this, url, showShop);
                }
                // True stops the WebView from loading the non-web URL, whether or not the intent
                // started.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.logDebug("onPageStarted", "url=" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.logDebug("onPageFinished", "url=" + url);
                super.onPageFinished(view, url);
                // Runs after every finished load so the page can report its result through
                // steambang.show_result.
                webView.loadUrl("javascript:get_result_for_android()");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // Only an INVISIBLE bar is shown again here, while the progress value is set
                    // on every call below 100.
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        webView.loadUrl(url);


    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Calls the WebView's onResume by reflection, and any reflection failure is printed
            // and ignored. JavaScript is switched back on because onStop turns it off.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            webView.getSettings().setJavaScriptEnabled(true);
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
            // The matching pause by reflection, with failures likewise only printed.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);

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
        // JavaScript stays off while the activity is stopped; onResume turns it back on.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Last two values received from show_result, also sent back in the result intent.
     */
    String firstResult;
    String secondResult;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @JavascriptInterface
    public void show_result(final String result) {
        // JavaScript interface calls arrive off the UI thread, so the work is posted to it before
        // touching the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("show_result", "result=" + result);
                if (!TextUtils.isEmpty(result) && result.contains(",")) {
                    // split drops trailing empty parts. "12,34" gives 12 and 34, "a,b,c" ignores
                    // c, and "a," yields one part, which fails the length check, so nothing
                    // happens.
                    String[] resultArr = result.split(",");
                    if (resultArr.length >= 2) {
                        firstResult = resultArr[0];
                        secondResult = resultArr[1];
                        Intent intent = new Intent();
                        intent.putExtra(Constants.KEY_FIRST_RESULT, firstResult);
                        intent.putExtra(Constants.KEY_SECOND_RESULT, secondResult);
                        // The result code and extra keys come from Constants; the caller reads
                        // both values after this activity finishes.
                        WebViewActivity.this.setResult(Constants.RESULT_CODE_WEB_RESULT, intent);
                        WebViewActivity.this.finish();
                    }
                }
            }
        });

    }
}
