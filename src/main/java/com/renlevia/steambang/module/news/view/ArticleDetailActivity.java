/*
 * Shows one news article inside a WebView, along with its collect state, hot comments, related
 * games, their product list and an optional ad image. handleIntent sends two requests whose
 * replies reach messageHandler: what 1 carries the article and what 2 carries its status. For
 * content categories 0, 1 and 4, the local template page is loaded first. Once it finishes,
 * onPageFinished builds HTML from the article fields and injects it through JSAddContent. Each
 * image then starts as a placeholder and is swapped for its cached file on a background thread.
 * Other categories load the source URL directly, and FullscreenChromeClient handles fullscreen
 * video, the progress bar and the refresh of related content.
 */
package com.renlevia.steambang.module.news.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.news.model.ArticleStatusBean;
import com.renlevia.steambang.module.news.model.ArticleTemplate;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.NewsDetailBean;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.news.presenter.adapter.CommentListAdapter;
import com.renlevia.steambang.module.news.presenter.adapter.NewsTmallListAdapter;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;
import com.renlevia.steambang.module.welcome.model.AdvertisementBean;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.CustomLinearLayoutManager;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.MyWebView;
import com.renlevia.steambang.widget.footer.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key holding the article id; handleIntent reads it with -1 as the default when
     * it is absent.
     */
    public static String objectIdExtra = "EXTRA_OBJECT_ID";

    @Override
    public void setTheme(int resid) {
        // The requested resid is ignored, so the article theme is applied on every call.
        super.setTheme(R.style.AppBaseTheme_Article);
    }

    @BindView(R.id.wv_common)
    MyWebView myWebView;

    /**
     * The three adapters are created in initView and get their items from refreshRelatedContent
     * once a page reaches full progress.
     */
    CommentListAdapter hotCommentAdapter;
    GameListAdapter relatedGameAdapter;
    NewsTmallListAdapter tmallAdapter;

    /**
     * Holds the products of every related game, in game order; each product's origin price is
     * overwritten with its game's current price before display.
     */
    private List<ShopListItemBean> tmallProducts = new ArrayList<>();
    private List<GameListItemBean> relatedGames = new ArrayList();
    private List<CommentItemBean> hotComments = new ArrayList<>();
    /**
     * Sent with every article, status, like, unlike and comment request made here; it is -1 when
     * the intent had no extra.
     */
    private int articleId;
    /**
     * Mirrors the server collect state. It is set from the status reply and the like/unlike
     * replies, and onResume repaints the title icon from it.
     */
    private boolean collected;
    private NewsDetailBean newsDetail;
    private ArticleStatusBean articleStatus;
    /**
     * Makes the content injection in onPageFinished happen once per template load; the Back key
     * resets it to false before reloading the template so the content is injected again.
     */
    private boolean pageLoaded;
    /**
     * Volatile because the JavaScript bridge methods read it off the UI thread. It is true only
     * while the page that started loading is homeUrl, and the bridge callbacks return early
     * otherwise.
     */
    private volatile boolean templatePageShowing;
    /**
     * Header image first (when present), then every img src of the content in document order;
     * showGallery passes the page's index straight into this list, so the order must match the
     * page.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @BindView(R.id.ll_related_game)
    LinearLayout ll_related_game;
    @BindView(R.id.rv_related_game)
    RecyclerView rv_related_game;

    @BindView(R.id.ll_related_tmall)
    LinearLayout ll_related_tmall;
    @BindView(R.id.rv_related_tmall)
    RecyclerView rv_related_tmall;

    @BindView(R.id.ll_hot_comment)
    LinearLayout ll_hot_comment;
    @BindView(R.id.rv_hot_comment)
    RecyclerView rv_hot_comment;

    @BindView(R.id.tv_detail_comment_num)
    TextView tv_detail_comment_num;

    @BindView(R.id.iv_article_ad)
    ImageView iv_article_ad;

    @BindView(R.id.iv_title_collection)
    ImageView iv_title_collection;
    @BindView(R.id.iv_title_origin)
    ImageView iv_title_origin;

    /**
     * First URL that a link in the page tried to open since the template was last loaded;
     * redirectRecorded latches it, and the Back key compares the WebView's original URL against
     * it.
     */
    private String redirectUrl;
    private boolean redirectRecorded;
    /**
     * Local template page that hosts JSAddContent, JSReplaceImg and load_width for the template
     * categories.
     */
    private String homeUrl = "file:///android_asset/SBWebView.html";
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    //视频播放相关
    @BindView(R.id.fl_fullscreen)
    FrameLayout fl_fullscreen;

    @BindView(R.id.myProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pb_loading;

    /**
     * Kept in a field so onConfigurationChanged and hideCustomViewDelayed can close fullscreen
     * video through it.
     */
    private FullscreenChromeClient chromeClient;

    /**
     * Non-null exactly while a fullscreen video view sits in fl_fullscreen; the Back key and
     * isCustomViewShowing test it.
     */
    private View customView;

    @BindView(R.id.rl_common)
    RelativeLayout rl_common;

    /**
     * Filled by refreshRelatedContent from the first active ad; adLink falls back to a fixed
     * default address on click when empty.
     */
    private String adImageUrl;
    private String adLink;
    private boolean adVisible = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        // No presenters: all data comes through ApiRequests and messageHandler.
        return new BasePresenter[0];
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        super.handleIntent(argIntent);
        articleId = argIntent.getIntExtra(objectIdExtra, -1);
        // The last argument is the message code the reply is posted with: 1 routes to the article
        // branch and 2 to the status branch of messageHandler; either may arrive first.
        ApiRequests.loadArticle(articleId, messageHandler, 1);
        ApiRequests.loadArticleDetail(articleId, messageHandler, 2);
    }

    @Override
    protected void initView() {
        // Hardware acceleration is needed for HTML5 video playback inside the WebView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        CustomLinearLayoutManager relatedGameLayoutManager = new CustomLinearLayoutManager(this);
        // Scrolling is turned off on each of the three list layout managers set up here.
        relatedGameLayoutManager.setScrollEnabled(false);
        rv_related_game.setLayoutManager(relatedGameLayoutManager);
        relatedGameAdapter = new GameListAdapter(relatedGames, this, getRequestManager(), 0);
        rv_related_game.setAdapter(relatedGameAdapter);
        relatedGameAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the game page for the clicked related game by its appid.
                Navigator.startGameDetail(ArticleDetailActivity.this, relatedGames.get(position).getAppid(), 0);
            }
        });

        CustomLinearLayoutManager hotCommentLayoutManager = new CustomLinearLayoutManager(this);
        hotCommentLayoutManager.setScrollEnabled(false);
        rv_hot_comment.setLayoutManager(hotCommentLayoutManager);
        // Hot comments are shown for this article id with comment type 0, the same type the
        // comment list page is opened with.
        hotCommentAdapter = new CommentListAdapter(
                articleId, 0, hotComments, this, getRequestManager(),false,null,0);
        rv_hot_comment.setAdapter(hotCommentAdapter);

        CustomLinearLayoutManager tmallLayoutManager = new CustomLinearLayoutManager(this);
        tmallLayoutManager.setScrollEnabled(false);
        rv_related_tmall.setLayoutManager(tmallLayoutManager);
        tmallAdapter = new NewsTmallListAdapter(tmallProducts,this);
        rv_related_tmall.setAdapter(tmallAdapter);


        // The WebView gets a context menu registered on this activity.
        registerForContextMenu(myWebView);
        // Exposes this activity to page script as the object steambang, so the
        // @JavascriptInterface methods below can be called by the template page.
        myWebView.addJavascriptInterface(this, "steambang");

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before each load so the JavaScript bridge only serves the template
                // page, not external pages opened from its links.
                templatePageShowing = homeUrl.equals(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Locks on the anonymous WebViewClient (this here is the client, not the
                // activity), so the check-and-set of pageLoaded is serialized only among calls to
                // this client.
                synchronized (this) {
                    // Only the first finish after a template or source load injects content;
                    // finishes of later navigations skip to the visibility check below.
                    if (!pageLoaded) {
                        Logger.logDebug("onPageFinished", "onPageFinished");
                        pageLoaded = true;
                        if (newsDetail != null) {
                            // Template categories get their HTML built locally; for them the
                            // finished page is homeUrl, loaded by messageHandler.
                            if (newsDetail.getContent_category() == 0 ||
                                    newsDetail.getContent_category() == 1 ||
                                    newsDetail.getContent_category() == 4) {
                                fillArticleContent(newsDetail);
                            } else {
                                // Script is injected only when the loaded URL contains one of two
                                // specific hosts: the remote script stored under
                                // KEY_ONLINE_JS_AFTER_LOAD for category 2 when it is non-empty,
                                // otherwise the built-in ArticleTemplate.JS_AddGcore.
                                if (myWebView != null &&
                                        !TextUtils.isEmpty(myWebView.getUrl()) &&
                                        (myWebView.getUrl().contains("www.g-cores.com") || myWebView.getUrl().contains("m.toutiao.com"))) {

                                    //如果有远程下发的js，执行远程js
                                    if (!TextUtils.isEmpty(BaseApplication.get("KEY_ONLINE_JS_AFTER_LOAD", "")) &&
                                            newsDetail != null && newsDetail.getContent_category() == 2) {
                                        myWebView.loadUrl("javascript:" + BaseApplication.get("KEY_ONLINE_JS_AFTER_LOAD", ""));
                                    } else {
                                        //如果是加载g-cores的内容，添加G-cores的样式
                                        myWebView.loadUrl("javascript:" + ArticleTemplate.JS_AddGcore);
                                    }
                                }
                            }
                        }
                    }
                    // Once the user has navigated away from the template and history exists, the
                    // ad, related games and hot comments no longer belong to the page shown, so
                    // they are hidden.
                    if (myWebView.canGoBack() && !myWebView.getOriginalUrl().equals(homeUrl)) {
                        Logger.logDebug("onPageFinished", "myWebView.canGoBack()");
                        //有历史纪录可回退，且不是原点即首页的情况下
                        iv_article_ad.setVisibility(View.GONE);
                        ll_related_game.setVisibility(View.GONE);
                        ll_hot_comment.setVisibility(View.GONE);
                    } else {
                        Logger.logDebug("onPageFinished", "can not GoBack() or origin");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload keeps the default behavior; the String overload below
                // does the routing.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starts true, so any non-http scheme is consumed and never loaded by the WebView;
                // http and https URLs are decided by CommonUtils.handleSteamUrl's return value.
                boolean result = true;
                Logger.logDebug("shouldOverrideUrlLoad", "url=" + url);
                //记录第一次通过页面内链接加载的url
                if (!redirectRecorded) {
                    redirectUrl = url;
                    redirectRecorded = true;
                }
                // Both lower-case and capitalized scheme spellings are accepted, since startsWith
                // is case-sensitive.
                if (url.startsWith("http:") || url.startsWith("https:") ||
                        url.startsWith("Http:") || url.startsWith("Https:")) {
                    result = CommonUtils.handleSteamUrl(ArticleDetailActivity.this, url, false);
                }
                return result;
            }
        });
        myWebView.setTouchCallback(new MyWebView.TouchCallback() {
            @Override
            public void onCloseRequested() {
                // A close gesture reported by the WebView finishes the activity.
                finish();
            }

            @Override
            public void onShowCommentList() {
                Logger.logDebug("showCommentList", "showCommentList");
                // Opens the full comment list: object id = this article, comment type 0,
                // display-all-child 0, parent id -1 (top level). The same bundle is built in
                // onClick.
                Bundle bundle = new Bundle();
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, articleId);
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 0);
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                Navigator.startSimpleBackPage(ArticleDetailActivity.this, FragmentType.COMMENT_LIST, bundle);

            }

            @Override
            public void onDoubleClick() {
                Logger.logDebug("onDoubleClickCallback", "onDoubleClickCallback");
            }
        });

        //视频播放相关
        chromeClient = new FullscreenChromeClient();
        myWebView.setWebChromeClient(chromeClient); // 设置Chrome客户端

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the collect icon on every resume from the cached flag, for example after
        // returning from another screen.
        if (collected) {
            iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
        } else {
            iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
        }
        try {
            // Calls WebView.onResume reflectively; any failure is only printed. JavaScript is
            // re-enabled here because onStop turns it off.
            myWebView.getClass().getMethod("onResume").invoke(myWebView, (Object[]) null);
            myWebView.getSettings().setJavaScriptEnabled(true);
            Logger.logDebug("onResume", "onResume");
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses the WebView reflectively the same way, stopping its timers and media while
            // the activity is paused; failures are only printed.
            myWebView.getClass().getMethod("onPause").invoke(myWebView, (Object[]) null);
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
        // JavaScript is off while stopped; onResume switches it back on.
        myWebView.getSettings().setJavaScriptEnabled(false);
        Logger.logDebug("onStop", "onStop");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back order: close fullscreen video (after one second), finish when no article has
        // arrived, then per-category history handling. Every Back press is consumed (true), while
        // other keys return what super returns.
        boolean result = true;
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
                hideCustomViewDelayed();
            } else if (newsDetail == null) {
                finish();
            } else if (newsDetail.getContent_category() == 0 ||
                    newsDetail.getContent_category() == 1 ||
                    newsDetail.getContent_category() == 4) {
                if (myWebView.canGoBack()) {
                    Logger.logDebug("Url", "originurl=" + myWebView.getOriginalUrl() + " url-" + myWebView.getUrl() + " redirectUrl=" + redirectUrl);
                    // Trace: template loaded, the user taps a link to A, so redirectUrl is A. Back
                    // with original URL A reloads the template and sets redirectUrl to homeUrl. If
                    // the user went A then B, original URL B differs from A, so goBack returns to
                    // A. After the reload, original URL and redirectUrl are both homeUrl, so the
                    // next Back finishes.
                    if (myWebView.getOriginalUrl().equals(redirectUrl)) {
                        //如果当前url等于记录下来的最原始的url，说明没有访问后续网页
                        if (myWebView.getOriginalUrl().equals(homeUrl)) {
                            //如果当前url是模版页，就退出当前页面
                            finish();
                        } else {
                            //否则重新加载模版页
                            pageLoaded = false;
                            // pageLoaded is cleared above so the reloaded template gets its
                            // content injected again in onPageFinished.
                            myWebView.loadUrl(homeUrl);
                            redirectUrl = homeUrl;
                            // Unlatched so the next link tapped in the template is recorded as the
                            // new start point.
                            redirectRecorded = false;
                        }
                    } else {
                        //如果不等说明访问了其他页面，需要后退
                        Logger.logDebug("Url", "goback=" + myWebView.getOriginalUrl() + " url=" + myWebView.getUrl());
                        // Steps back in WebView history while the user is still beyond the first
                        // link.
                        myWebView.goBack();
                        if (!TextUtils.isEmpty(BaseApplication.get("KEY_ONLINE_JS", "")) &&
                                newsDetail != null && newsDetail.getContent_category() == 2) {
                            myWebView.loadUrl("javascript:" + BaseApplication.get("KEY_ONLINE_JS", ""));
                        }
                    }
                } else {
                    finish();
                }
            } else if (myWebView.canGoBack()) {
                // Non-template categories use plain WebView history, re-running the remote script
                // for category 2 after stepping back.
                myWebView.goBack();
                if (!TextUtils.isEmpty(BaseApplication.get("KEY_ONLINE_JS", "")) &&
                        newsDetail != null && newsDetail.getContent_category() == 2) {
                    myWebView.loadUrl("javascript:" + BaseApplication.get("KEY_ONLINE_JS", ""));
                }
            } else {
                finish();
            }
        } else {
            // Keys other than Back keep the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //处理视频横竖屏时的效果
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current screen width in pixels is passed to the page after the window flags are
        // updated for the new orientation.
        int mScreenWidth = 0;

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.logDebug("onConfigurationChanged", "ORIENTATION_LANDSCAPE");
            WindowManager.LayoutParams attrsadd = getWindow().getAttributes();
            // Landscape makes the window fullscreen and lets layout extend past screen
            // decorations, for video playback.
            attrsadd.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrsadd);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.logDebug("onConfigurationChanged", "ORIENTATION_PORTRAIT");
            // Turning back to portrait ends any fullscreen video; onHideCustomView does nothing
            // when none is shown.
            chromeClient.onHideCustomView();
            WindowManager.LayoutParams attrsclean = getWindow().getAttributes();
            attrsclean.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrsclean);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (myWebView != null) {
            // Tells the page the new width in dp, converted by AppUtils.pxToDp, through its
            // load_width function.
            myWebView.loadUrl("javascript:load_width('" + AppUtils.pxToDp(this, mScreenWidth) + "')");
        }
    }

    //需要单独处理的模版类型的文章
    private void fillArticleContent(NewsDetailBean newsDetailBean) {
        // Logs an analytics event carrying the article title.
        MobclickAgent.onEvent(context, Constants.EVENT_ARTICLE_DETAIL, newsDetailBean.getTitle());
        // Cleared so gallery indices match only the images of the HTML being built now.
        imageUrls.clear();
        StringBuffer bodyContent = new StringBuffer();
        // Each section is added only when its field is present, by replacing a placeholder token
        // inside the matching ArticleTemplate fragment.
        if (!TextUtils.isEmpty(newsDetailBean.getImage_url())) {
            String head_img = ArticleTemplate.Article_Head_Img;
            // The header image is added first, so when present it is index 0 in the gallery and
            // content images start at 1.
            imageUrls.add(newsDetailBean.getImage_url());
            head_img = head_img.replace("steambang_header_image_src", newsDetailBean.getImage_url() + "");
            bodyContent.append(head_img);
        }

        if (!TextUtils.isEmpty(newsDetailBean.getTitle())) {
            //设置title
            String title = ArticleTemplate.Article_Title;
            title = title.replace("steambang_title_src", newsDetailBean.getTitle() + "");
            bodyContent.append(title);
        }

        if (newsDetailBean.getAuthor() != null) {
            //设置作者信息
            String author = ArticleTemplate.Article_Author;
            author = author.
                    replace("steambang_author_image_src", newsDetailBean.getAuthor().getImage_url() != null ? newsDetailBean.getAuthor().getImage_url() : "").
                    replace("steambang_author_name", newsDetailBean.getAuthor().getUsername() != null ? newsDetailBean.getAuthor().getUsername() : "").
                    replace("steambang_publish_date", CommonUtils.formatRelativeTimeAgo(newsDetailBean.getCreate_date()));
            bodyContent.append(author);
        }

        if (!TextUtils.isEmpty(newsDetailBean.getSummary())) {
            String brife = ArticleTemplate.Article_Brife;
            //设置简介
            brife = brife.replace("steambang_brief_content", newsDetailBean.getSummary());
            bodyContent.append(brife);
        }

        if (!TextUtils.isEmpty(newsDetailBean.getContent())) {
            //设置内容
            String content = ArticleTemplate.Article_Content;
            // Content image URLs are appended in document order after the header, matching the
            // order images appear on the page.
            if (collectImageUrls(newsDetailBean.getContent()) != null) {
                imageUrls.addAll(collectImageUrls(newsDetailBean.getContent()));
            }
            Logger.logDebug("getContent_html", newsDetailBean.getContent() + "");
            // Image tags are swapped for placeholders before insertion; the real files are filled
            // in later by loadCachedImage.
            String htmlContent = wrapImagesInHtml(newsDetailBean.getContent());
            Logger.logDebug("getContent_html", "htmlContent=" + htmlContent + "");
            content = content.replace("steambang_content_text", htmlContent);
            bodyContent.append(content);
        }

        // Example: a summary containing it's becomes it&apos;s, and a tab or line break is
        // removed, so the whole body fits in one single-quoted JS argument.
        String html = bodyContent.toString().
                replaceAll("[\\t\\n\\r]", "").//去掉部分空格及回车符
                replaceAll("'", "&apos;");//单引号转义(因为依据的是生成整个html然后inject方式,并且外套的是单引号)
        // JSAddContent is defined in the template page, which must already be loaded; that is why
        // this runs from onPageFinished.
        myWebView.loadUrl("javascript:JSAddContent('" + html + "');");
        if (imageUrls != null) {
            // Each URL starts its own background download; each finished one replaces its
            // placeholder on the page.
            for (int i = 0; i < imageUrls.size(); i++) {
                loadCachedImage(imageUrls.get(i));
            }
        }
    }

    @JavascriptInterface
    public static String toClassName(String data_url) {
        Logger.logDebug("toClassName", "data_url=" + data_url);
        String imgClass = data_url.replace(".", "_").
                replace("/", "_").
                replace("@", "_").
                replace(":", "_").
                replace("-", "_").
                replace("?", "_").
                replace("%", "_").
                replace("=", "_");
        return imgClass;
    }

    @JavascriptInterface
    public void downloadImg(final String img_url) {
        // Ignored unless the template page is showing, so script on external pages cannot trigger
        // downloads.
        if (!templatePageShowing || img_url == null) {
            return;
        }
        loadCachedImage(img_url);
    }

    private void loadCachedImage(final String img_url) {
        // A new thread per image because future.get blocks until the file is in Glide's disk
        // cache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // downloadOnly with Integer.MIN_VALUE for both sizes asks Glide for the
                // original-size file rather than a resized one.
                FutureTarget<File> future =
                        Glide.with(context)
                                .load(img_url)
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                try {
                    File cacheFile = future.get(); // this will block until the image is present on disk cache
                    String absolutePath = cacheFile.getAbsolutePath();
                    if (!absolutePath.startsWith("file://")) {
                        absolutePath = "file://" + absolutePath;
                    }
                    final String finalAbsolutePath = absolutePath;
                    // loadUrl must run on the UI thread, so the page update is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // JSReplaceImg receives the cached file path and the image's class
                            // name, which it uses to find the placeholder to replace.
                            myWebView.loadUrl("javascript:JSReplaceImg('" + finalAbsolutePath + "','"
                                    + toClassName(img_url) + "');");
                        }
                    });

                    Logger.logDebug("downloadImg", "absolutePath=" + absolutePath);
                } catch (InterruptedException e) {
                    // On interruption or download failure the placeholder image stays on the page.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @JavascriptInterface
    public void showGallery(final String img_src, final int index) {
        // Only serves the template page; img_src is logged only, and index picks the start image
        // within imageUrls.
        if (!templatePageShowing) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("showGallery", "showGallery img_src=" + img_src + " index=" + index);
                // Opens the pager over the whole imageUrls list, starting at index.
                Navigator.openImageViewPager(ArticleDetailActivity.this, imageUrls, index);
            }
        });
    }


    @JavascriptInterface
    public void showGameDetail(final int game_id) {
        // Only honored while the template page is showing; opens the game page for the id the page
        // passes.
        if (!templatePageShowing) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("showGameDetail", "showGameDetail game_id=" + game_id);
                Navigator.startGameDetail(ArticleDetailActivity.this, game_id, 0);
            }
        });
    }

    @JavascriptInterface
    public void showSource(String html) {
        // Logs page HTML sent back from script; nothing else is done with it.
        Logger.logDebug("HTML", html);
    }


    /**
     * 将内容中图片链接为png/gif/jpg的图片替换为占位图片，并用一个div容器包起来
     *
     * @param content html内容
     * @return 包好的html内容
     */
    private static String wrapImagesInHtml(String content) {
        String resultStr = content;
        Pattern patternImg = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
        Pattern patternExt = Pattern.compile("http:+\\S+(.png|.gif|.jpg|.JPG|.PNG|.GIF)+\\S*");
        Matcher matcher = patternImg.matcher(content);
        // group(1) is the src value and group(0) is the whole tag, which is replaced text-for-text
        // in the result.
        while (matcher.find()) {
            String imgTag = matcher.group(0);
            String imgUrl = matcher.group(1);

            if (imgTag == null) {
                continue;
            }
            Matcher matcher2 = patternExt.matcher(imgUrl);
            String placeholderImagePath = "img/loading_image.png";
            if (matcher2.matches()) {
                String imageStr = "<div class=\"article_image\" data-url=\"%s\"><img src=\"%s\" class=\"%s\"></div>";
                imageStr = String.format(imageStr, imgUrl, placeholderImagePath, toClassName(imgUrl));
                // String.replace swaps every identical copy of the tag at once; a repeated tag
                // found later is no longer in resultStr, so that replace changes nothing.
                resultStr = resultStr.replace(imgTag, imageStr);
            }
        }
        return resultStr;
    }

    /**
     * 抽取图片链接
     *
     * @param content html内容
     * @return 相应的图片链接
     */
    private static ArrayList<String> collectImageUrls(String content) {
        // Returns every src in order, with duplicates kept and no extension filter; an empty list
        // when there are no img tags, never null.
        ArrayList<String> result = new ArrayList<>();
        Pattern patternImg = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
        Matcher matcher = patternImg.matcher(content);
        while (matcher.find()) {
            String imgUrl = matcher.group(1);

            if (imgUrl == null) {
                continue;
            }
            result.add(imgUrl);
        }
        return result;
    }

    @OnClick({R.id.tv_title_back, R.id.iv_title_origin, R.id.iv_title_share,
            R.id.iv_title_collection, R.id.iv_article_ad, R.id.rl_tabbar_editor_container, R.id.rl_tabbar_comment_container})
    @Override
    public void onClick(View v) {
        // The source, share and collect buttons depend on newsDetail; the first two show a toast
        // and stop when the article has not arrived yet.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_title_origin:
                if (newsDetail == null) {
                    AppUtils.showToast(this, getString(R.string.article_empty));
                    return;
                }
                // Hands the article's source URL to any activity that can view it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsDetail.getSource_url()));
                startActivity(intent);
                break;
            case R.id.iv_title_share:
                if (newsDetail == null) {
                    AppUtils.showToast(this, getString(R.string.article_empty));
                    return;
                }
                DialogUtils.showShareDialog(this, newsDetail.getTitle(), newsDetail.getSummary(), newsDetail.getShare_url(), newsDetail.getImage_url());
                break;
            case R.id.iv_title_collection:
                // Removing a collection needs confirmation and is sent as request 999; collecting
                // is sent directly as request 888. messageHandler closes the progress dialog when
                // any reply arrives.
                if (collected) {
                    DialogUtils.showConfirmDialog(this, getString(R.string.confirm_cancel_collect), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            DialogUtils.showProgressDialog(ArticleDetailActivity.this, "", "");
                            ApiRequests.unlikeArticle(articleId, messageHandler, 999);
                        }
                    });
                } else {
                    DialogUtils.showProgressDialog(this, "", "");
                    ApiRequests.likeArticle(articleId, messageHandler, 888);
                }
                break;
            case R.id.iv_article_ad:
                // Opens the active ad's link in the in-app web view, or a fixed default address
                // when the link is empty.
                Navigator.openWebView(context, "", TextUtils.isEmpty(adLink) ? "https://steambang.example/" : adLink);
                break;
            case R.id.rl_tabbar_editor_container:
                // Writing a comment requires login; otherwise the login screen is opened for a
                // result.
                if (BaseApplication.getInstance().isLogin()) {
                    DialogUtils.showCommentDialog(this, null, articleId, 0, -1, -1, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The first dismiss listener reloads the status (comment count,
                            // collect state), opens the comment list and hides the keyboard.
                            ApiRequests.loadArticleDetail(articleId, messageHandler, 2);
                            Bundle bundle = new Bundle();
                            bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, articleId);
                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 0);
                            bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                            bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                            Navigator.startSimpleBackPage(ArticleDetailActivity.this, FragmentType.COMMENT_LIST, bundle);
                            AppInfoUtils.hideSoftInput(context);
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The second dismiss listener only reloads the status and hides the
                            // keyboard.
                            ApiRequests.loadArticleDetail(articleId, messageHandler, 2);
                            AppInfoUtils.hideSoftInput(context);
                        }
                    }, new CommentItemCallback() {
                        @Override
                        public void onCommentItemClicked(CommentItemBean commentItemBean) {
                        }
                    });
                } else {
                    Navigator.openLoginForResult(this);
                }
                break;
            case R.id.rl_tabbar_comment_container:
                // Same comment-list bundle as onShowCommentList: this article, type 0,
                // display-all-child 0, top-level parent -1.
                Bundle bundle = new Bundle();
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, articleId);
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 0);
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                Navigator.startSimpleBackPage(this, FragmentType.COMMENT_LIST, bundle);
                break;
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so replies are handled
     * on the UI thread where views can be touched.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any open dialog is dismissed first on every message, which closes the progress
            // dialog shown for like and unlike.
            DialogUtils.dismissCurrentDialog();
            switch (msg.what) {
                case 1:
                    // The reply string is parsed into a BaseBean; on success its info holds the
                    // NewsDetailBean.
                    BaseBean articleDetailBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (articleDetailBaseBean.isStatus()) {
                        newsDetail = JSON.parseObject(articleDetailBaseBean.getInfo().toString(), NewsDetailBean.class);
                        // Template categories load homeUrl and hide the source button; newsDetail
                        // is set before the load, so onPageFinished can read it.
                        if (newsDetail.getContent_category() == 0 ||
                                newsDetail.getContent_category() == 1 ||
                                newsDetail.getContent_category() == 4) {
                            //自己整理模版，FILL
                            myWebView.loadUrl("file:///android_asset/SBWebView.html");
                            iv_title_origin.setVisibility(View.GONE);
                        } else {
                            //加载网页
                            Logger.logDebug("handler", "newsDetailBean.getSource_url()=" + newsDetail.getSource_url());
                            myWebView.loadUrl(newsDetail.getSource_url());
                            iv_title_origin.setVisibility(View.VISIBLE);
                        }
                    }
                    // Shown whether or not the reply succeeded, so the loading indicator never
                    // stays up.
                    myWebView.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                    break;
                case 2:
                    BaseBean statusBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    // Updates the collect flag and icon, and sets the comment count only when it
                    // is above zero, so a zero count leaves the label unchanged.
                    if (statusBaseBean.isStatus()) {
                        articleStatus = JSON.parseObject(statusBaseBean.getInfo().toString(), ArticleStatusBean.class);
                        if (articleStatus.is_collection()) {
                            collected = true;
                            iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        } else {
                            collected = false;
                            iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        }
                        if (articleStatus.getComment_count() > 0) {
                            tv_detail_comment_num.setText(String.valueOf(articleStatus.getComment_count()));
                        }
                    }
                    break;
                case 888:
                    // Result of request 888 (collect): success sets collected, failure reverts the
                    // icon to not collected.
                    BaseBean collectBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (collectBaseBean.isStatus()) {
                        collected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_success));
                    } else {
                        collected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_fail));
                    }
                    break;
                case 999:
                    // Result of request 999 (remove collection): success clears collected, failure
                    // restores the collected icon.
                    BaseBean unCollectBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (unCollectBaseBean.isStatus()) {
                        collected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_cancel_success));
                    } else {
                        collected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_cancel_fail));
                    }
                    break;
                case 0:
                case 404:
                    // For codes 0 and 404, msg.obj is read as the Integer code of the request that
                    // failed; only 888 and 999 are handled, rolling the icon back to its state
                    // before the request.
                    if (((Integer) msg.obj) == 888) {
                        collected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_fail));
                    } else if (((Integer) msg.obj) == 999) {
                        collected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(ArticleDetailActivity.this, getString(R.string.collect_cancel_fail));
                    }
                    break;
                case 401:
                    // For code 401, msg.obj is read as the Integer request code; requests 3, 4,
                    // 888 and 999 send the user to login.
                    if (((Integer) msg.obj) == 3 || ((Integer) msg.obj) == 4 ||
                            ((Integer) msg.obj) == 888 ||
                            ((Integer) msg.obj) == 999) {
                        Navigator.openLoginForResult(ArticleDetailActivity.this);
                    }
            }
        }
    };

    /**
     * Shows page video fullscreen inside fl_fullscreen while hiding the WebView, title bar and
     * bottom bar, and tracks loading progress. At full progress it refreshes the ad, related
     * games, products and hot comments.
     */
    class FullscreenChromeClient extends WebChromeClient {

        /**
         * Saved so onHideCustomView can tell the WebView the fullscreen view has been dismissed.
         */
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and bar visibility change before the duplicate check below, so they also
            // apply when the new view is refused.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logger.logDebug("onShowCustomView", "setRequestedOrientation ORIENTATION_LANDSCAPE");
            myWebView.setVisibility(View.INVISIBLE);
            rl_common.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);

            //如果一个视图已经存在，那么立刻终止
            if (customView != null) {
                // A second fullscreen request while one is showing is refused at once through its
                // own callback.
                callback.onCustomViewHidden();
                Logger.logDebug("onShowCustomView", "callback.onCustomViewHidden()");
                return;
            }
            fl_fullscreen.addView(view);
            customView = view;
            customViewCallback = callback;
            fl_fullscreen.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logger.logDebug("onShowCustomView", "setRequestedOrientation ORIENTATION_LANDSCAPE");
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no video is fullscreen, which makes the portrait call in
            // onConfigurationChanged harmless.
            if (customView == null) {
                return;
            }
            Logger.logDebug("onHideCustomView", "setRequestedOrientation SCREEN_ORIENTATION_PORTRAIT");
            // Portrait is requested first; the configuration change it causes reaches
            // onConfigurationChanged, where customView is already null by then.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            myWebView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            // Hide the custom view.
            fl_fullscreen.removeView(customView);
            customView = null;
            fl_fullscreen.setVisibility(View.GONE);
            // Notify that the custom view is hidden.
            customViewCallback.onCustomViewHidden();
            //显示标题栏和底部
            rl_common.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);

            // The same client is set on the WebView again after the fullscreen view is removed.
            myWebView.setWebChromeClient(chromeClient);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every load that reaches 100, including navigations away from the template,
            // and refreshes the related sections each time.
            if (newProgress == 100) {
                Logger.logDebug("onProgressChanged", "setRequestedOrientation ORIENTATION_LANDSCAPE");

                progressBar.setVisibility(View.GONE);
                refreshRelatedContent();
            } else {
                // While a page beyond the template is loading, the article-only sections are
                // hidden.
                if (myWebView.canGoBack() && !myWebView.getOriginalUrl().equals(homeUrl)) {
                    Logger.logDebug("canGoBack", "myWebView.canGoBack()");
                    //有历史纪录可回退，且不是原点即首页的情况下
                    iv_article_ad.setVisibility(View.GONE);
                    ll_related_game.setVisibility(View.GONE);
                    ll_hot_comment.setVisibility(View.GONE);
                }

                // Only an INVISIBLE bar is made visible again; once set to GONE at 100 it stays
                // hidden for later loads.
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            // For category 2 the remote script under KEY_ONLINE_JS is injected again on every
            // progress step whenever it is non-empty.
            if (!TextUtils.isEmpty(BaseApplication.get("KEY_ONLINE_JS", "")) &&
                    newsDetail != null && newsDetail.getContent_category() == 2) {
                myWebView.loadUrl("javascript:" + BaseApplication.get("KEY_ONLINE_JS", ""));
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public boolean isCustomViewShowing() {
        // True while fullscreen video is showing; the Back key closes it before any history
        // handling.
        return customView != null;
    }

    public void hideCustomViewDelayed() {
        // 延迟一秒退出全屏视频
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                chromeClient.onHideCustomView();
            }
        }, 1000);
    }

    private void refreshRelatedContent() {

        // The first ad whose deadline is still in the future and whose start time is not is shown.
        // adVisible is cleared only when the list is empty or null, so a non-empty list with no
        // active entry keeps the earlier value.
        List<AdvertisementBean> list = AppUtils.getArticleAdvertisements(this.context);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (CommonUtils.isFutureDate(list.get(i).getDeadline()) && !CommonUtils.isFutureDate(list.get(i).getStart_datetime())) {
                    adVisible = true;
                    adImageUrl = list.get(i).getImage_url();
                    adLink = list.get(i).getSource_url();
                    break;
                }
            }
        } else {
            adVisible = false;
        }
        if (adVisible == true) {
            iv_article_ad.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params1 = iv_article_ad.getLayoutParams();
            // Height is a third of the screen width minus 10 dp; for example a 1080 px screen
            // where 10 dp is 30 px gives (1080 - 30) / 3 = 350 px.
            params1.height = (AppInfoUtils.getScreenWidth(this.context) - AppUtils.dpToPx(this.context, 10.0F)) / 3;
            ImageLoader.loadImage(requestManager, adImageUrl, iv_article_ad, 0);
        } else {
            iv_article_ad.setVisibility(View.GONE);
        }
        if (newsDetail != null) {
            if (newsDetail.getSteamgames() != null && newsDetail.getSteamgames().size() > 0) {
                // Related games are copied from the article and shown; the product list is rebuilt
                // from scratch on each refresh.
                relatedGames.clear();
                relatedGames.addAll(newsDetail.getSteamgames());
                relatedGameAdapter.setItems(relatedGames);
                ll_related_game.setVisibility(View.VISIBLE);

                tmallProducts.clear();
                for (int i = 0; i < newsDetail.getSteamgames().size(); i++) {
                    if (newsDetail.getSteamgames().get(i).getTmallproduct() != null &&
                            newsDetail.getSteamgames().get(i).getTmallproduct().size() > 0) {
                        for (int j = 0; j < newsDetail.getSteamgames().get(i).getTmallproduct().size(); j++) {
                            // Every product of a game gets that game's current price as its origin
                            // price before the product is added to tmallProducts.
                            newsDetail.getSteamgames().get(i).getTmallproduct().get(j)
                                    .setOriginPrice(String.valueOf(newsDetail.getSteamgames().get(i).getCurrent_price()));
                        }
                        tmallProducts.addAll(newsDetail.getSteamgames().get(i).getTmallproduct());
                    }
                }
                tmallAdapter.setItems(tmallProducts);
                // The product section shows only when at least one game had products.
                ll_related_tmall.setVisibility(tmallProducts.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                // With no related games only the game section is hidden; the product section keeps
                // its earlier visibility.
                ll_related_game.setVisibility(View.GONE);
            }
        }
        if (articleStatus != null) {
            // Hot comments come from the status reply; the section is hidden when there are none,
            // and left as it is when the status has not arrived.
            if (articleStatus.getTop_comment() != null && articleStatus.getTop_comment().size() > 0) {
                hotComments.clear();
                hotComments.addAll(articleStatus.getTop_comment());
                hotCommentAdapter.setItems(hotComments);
                ll_hot_comment.setVisibility(View.VISIBLE);
            } else {
                ll_hot_comment.setVisibility(View.GONE);
            }
        }
    }
}
