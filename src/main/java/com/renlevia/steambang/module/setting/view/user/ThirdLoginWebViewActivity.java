package com.renlevia.steambang.module.setting.view.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;

/**
 * The server's Steam sign-in page in a web view. The page ends by opening a URL whose query holds
 * the Steam id (openid) and a token; they go back to the caller under Constants.EXTRA_OPEN_ID and
 * Constants.EXTRA_ACCESS_TOKEN with RESULT_THIRD_LOGIN_OK, and the page closes.
 */
public class ThirdLoginWebViewActivity extends BaseActivity2 {
    WebView wv_common;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thirdlogin_webview;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        setupTitleBar(R.drawable.btn_title_back_selector, 0, getString(R.string.setting_user_steam_login_title), null, null);
        wv_common = (WebView) findViewById(R.id.wv_common);
        wv_common.getSettings().setJavaScriptEnabled(true);
        wv_common.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every other URL loads in the web view.
                return returnSteamLogin(url);
            }
        });
    }

    @Override
    protected void initData() {
        wv_common.loadUrl(ApiUrls.STEAM_LOGIN_PROXY_URL);
    }

    /**
     * Returns the Steam id and token when url carries both, and tells whether it did.
     */
    private boolean returnSteamLogin(String url) {
        Uri uri = Uri.parse(url);
        // Opaque URIs (about:, javascript:) have no query.
        if (!uri.isHierarchical()) {
            return false;
        }
        String openId = uri.getQueryParameter("openid");
        String token = uri.getQueryParameter("token");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            return false;
        }
        Intent data = new Intent();
        data.putExtra(Constants.EXTRA_OPEN_ID, openId);
        data.putExtra(Constants.EXTRA_ACCESS_TOKEN, token);
        setResult(Constants.RESULT_THIRD_LOGIN_OK, data);
        finish();
        return true;
    }
}
