/*
 * Renders one detail page for either a single game or a bundle, chosen by the gameType intent
 * extra. handleIntent reads the ids and asks GameDetailPresenterImpl to load. Results come back
 * through the GameDetailView callbacks showGameDetail, showBundleDetail, showCollectionState and
 * showError, which fill one shared layout by showing, hiding or enabling its rows. The fields
 * gameDetail, gameBundleDetail, isBundle and gameId hold what was last shown, and onClick reads
 * them to route each tapped row. Collect and Chinese-name requests post their replies to
 * collectHandler, and the share button renders an offscreen copy of the page to an image file on a
 * worker thread.
 */
package com.renlevia.steambang.module.game.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVAnalytics;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.game.model.GameBundleDetailBean;
import com.renlevia.steambang.module.game.model.GameDetailBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.GameDetailContract;
import com.renlevia.steambang.module.game.presenter.GameDetailPresenterImpl;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.game.presenter.adapter.GameMovieScreenAdapter;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.CustomLinearLayoutManager;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.ImageSaver;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.renlevia.steambang.widget.footer.ItemClickListener;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;

public class GameDetailActivity extends BaseActivity2 implements View.OnClickListener,
        GameDetailContract.GameDetailView {
    /**
     * Wraps the game-only section; showGameDetail makes it visible and showBundleDetail hides it.
     */
    @BindView(R.id.ll_game_detail_container)
    LinearLayout ll_game_detail_container;

    /**
     * Spinner for the first load and for retries after an error; each show method hides it again
     * and swaps in swipeRefreshLayout.
     */
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;

    /**
     * Holds the whole page. It stays GONE while loading_indicator spins, and a pull on it calls
     * refreshData through the listener set in setupSwipeRefresh.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The share and collect icons start INVISIBLE (onReady), become VISIBLE for a game and GONE
     * for a bundle, so a bundle page offers neither action.
     */
    @BindView(R.id.iv_title_share)
    ImageView iv_title_share;
    @BindView(R.id.iv_title_collection)
    ImageView iv_title_collection;
    /**
     * Made INVISIBLE once a game loads and GONE for a bundle; before that it keeps its layout
     * state.
     */
    @BindView(R.id.iv_title_placeholder)
    ImageView iv_title_placeholder;

    @BindView(R.id.iv_game_thumbnail)
    ImageView iv_game_thumbnail;
    /**
     * Corner label: both game branches keep it GONE, and only the bundle path shows it, with the
     * bundle caption.
     */
    @BindView(R.id.tlv_type_left_top)
    TriangleLabelView tlv_type_left_top;
    /**
     * Cart or wishlist badge; the cart match is checked first, so an app in both sets shows the
     * cart badge.
     */
    @BindView(R.id.tv_game_state)
    TextView tv_game_state;
    /**
     * Row of platform icons and the Chinese flag. The game path only ever turns it VISIBLE, when
     * at least one of its four checks passes, and the bundle path hides it.
     */
    @BindView(R.id.ll_game_platform_container)
    LinearLayout ll_game_platform_container;
    @BindView(R.id.iv_game_platform_windows)
    ImageView iv_game_platform_windows;
    @BindView(R.id.iv_game_platform_mac)
    ImageView iv_game_platform_mac;
    @BindView(R.id.iv_game_platform_linux)
    ImageView iv_game_platform_linux;
    @BindView(R.id.tv_game_history_lowest)
    TextView tv_game_history_lowest;
    @BindView(R.id.tv_game_chinese)
    TextView tv_game_chinese;
    /**
     * Button under the title whose text switches between add and modify depending on whether a
     * Chinese name exists; it is hidden when the Chinese-name preference is off. Tapping it needs
     * a logged-in user.
     */
    @BindView(R.id.tv_game_add_chinese_name)
    TextView tv_game_add_chinese_name;
    @BindView(R.id.tv_game_add_chinese_intro)
    TextView tv_game_add_chinese_intro;
    @BindView(R.id.tv_game_title)
    TextView tv_game_title;
    /**
     * Alternate-name line: it shows the original name under a Chinese title, or the Chinese name
     * under an original title, and is hidden when there is none.
     */
    @BindView(R.id.tv_game_other_name)
    TextView tv_game_other_name;
    @BindView(R.id.tv_game_rating)
    TextView tv_game_rating;
    /**
     * Developer line, hidden when the bean has no developer and on bundle pages.
     */
    @BindView(R.id.tv_game_developer)
    TextView tv_game_developer;
    /**
     * Release date line; both show methods fill it, using the not-available text when the date is
     * empty.
     */
    @BindView(R.id.tv_game_date)
    TextView tv_game_date;
    @BindView(R.id.tv_game_type)
    TextView tv_game_type;
    /**
     * Historical lowest price line; it is hidden when the bean reports -1 and on bundle pages.
     */
    @BindView(R.id.tv_game_lowest_price)
    TextView tv_game_lowest_price;
    /**
     * Discount badge, shown as -N% for a non-zero discount.
     */
    @BindView(R.id.tv_game_discount)
    TextView tv_game_discount;
    /**
     * Current price, set through AppUtils.setPriceText for games and directly for bundles.
     */
    @BindView(R.id.tv_game_price)
    TextView tv_game_price;

    /**
     * Intro block, hidden whenever the summary is empty.
     */
    @BindView(R.id.ll_intro_container)
    LinearLayout rl_intro_container;
    /**
     * Label that flips between the expand and close texts, driven by the ExpandableTextView state
     * listener.
     */
    @BindView(R.id.tv_gamedetail_expand_collapse)
    TextView tv_gamedetail_expand_collapse;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.etv_intro)
    ExpandableTextView etv_intro;
    /**
     * Card for the base game of a DLC; the views bound from the listbase ids below fill it, and
     * tapping it opens that base game's detail.
     */
    @BindView(R.id.ll_bundle_original_game)
    LinearLayout ll_bundle_original_game;
    @BindView(R.id.iv_listbase_game_img)
    ImageView iv_include_game_img;
    @BindView(R.id.tv_listbase_game_title)
    TextView tv_include_game_title;
    @BindView(R.id.tv_listbase_game_discount)
    TextView tv_include_game_discount;
    @BindView(R.id.tv_listbase_game_rating)
    TextView tv_include_game_rating;
    @BindView(R.id.tv_listbase_game_time)
    TextView tv_include_game_time;
    /**
     * Combined Chinese / history-lowest label on the base-game card.
     */
    @BindView(R.id.tv_listbase_game_chinese_historylow)
    TextView tv_include_game_chinese_historylow;
    @BindView(R.id.tv_listbase_game_price)
    TextView tv_include_game_price;
    /**
     * Cart or wishlist badge for the base game.
     */
    @BindView(R.id.tv_listbase_game_steam_state)
    TextView tv_include_game_steam_state;
    /**
     * Related-article row with its divider; it is visible only for a game with at least one
     * article.
     */
    @BindView(R.id.rl_game_related_article)
    RelativeLayout rl_game_related_article;
    @BindView(R.id.tv_game_related_article_count)
    TextView tv_game_related_article_count;
    @BindView(R.id.line_game_related_article)
    View line_game_related_article;
    /**
     * Holds the horizontal strip of trailers and screenshots; shown when either list is non-empty.
     */
    @BindView(R.id.ll_game_movie_screen_container)
    LinearLayout ll_game_movie_screen_container;
    @BindView(R.id.rv_game_movie_screen)
    RecyclerView rv_game_movie_screen;
    @BindView(R.id.line_game_movie_screen)
    View line_game_movie_screen;
    /**
     * Product row showing the first product's price; tapping it opens that product's page.
     */
    @BindView(R.id.rl_game_tmall)
    RelativeLayout rl_game_tmall;
    @BindView(R.id.tv_game_tmall_price)
    TextView tv_game_tmall_price;
    @BindView(R.id.line_game_tmall)
    View line_game_tmall;
    /**
     * The bundle_* rows appear only on bundle pages and share their handlers with the matching
     * game rows in onClick.
     */
    @BindView(R.id.rl_bundle_steam_shop)
    RelativeLayout rl_bundle_steam_shop;
    @BindView(R.id.line_bundle_steam_shop)
    View line_bundle_steam_shop;
    @BindView(R.id.rl_bundle_achieve)
    RelativeLayout rl_bundle_achieve;
    @BindView(R.id.line_bundle_achieve)
    View line_bundle_achieve;

    /**
     * Reused for two lists: similar games on a game page and the contained apps on a bundle page.
     */
    @BindView(R.id.ll_game_similar_container)
    LinearLayout ll_game_similar_container;
    @BindView(R.id.rv_game_similar)
    RecyclerView rv_game_similar;
    /**
     * Header of the shared list, set to the similar-games or bundle-contents text.
     */
    @BindView(R.id.tv_game_similar)
    TextView tv_game_similar;
    @BindView(R.id.line_game_similar)
    View line_game_similar;

    /**
     * Comment row, hidden for bundles; its count comes from the game bean.
     */
    @BindView(R.id.rl_game_comment)
    RelativeLayout rl_game_comment;
    @BindView(R.id.tv_game_comment_count)
    TextView tv_game_comment_count;
    @BindView(R.id.line_game_comment)
    View line_game_comment;

    /**
     * This code never hides the action rows from here to rl_game_dlc. Instead, showGameDetail
     * enables or disables each row together with its icon and text, so a row without data greys
     * out and stops taking clicks.
     */
    @BindView(R.id.rl_game_steam_shop)
    RelativeLayout rl_game_steam_shop;
    @BindView(R.id.iv_game_steam_shop)
    ImageView iv_game_steam_shop;
    @BindView(R.id.tv_game_steam_shop)
    TextView tv_game_steam_shop;
    @BindView(R.id.rl_game_steam_comment)
    RelativeLayout rl_game_steam_comment;
    @BindView(R.id.iv_game_steam_comment)
    ImageView iv_game_steam_comment;
    @BindView(R.id.tv_game_steam_comment)
    TextView tv_game_steam_comment;
    @BindView(R.id.rl_game_achieve)
    RelativeLayout rl_game_achieve;
    @BindView(R.id.iv_game_achieve)
    ImageView iv_game_achieve;
    @BindView(R.id.tv_game_achieve)
    TextView tv_game_achieve;
    @BindView(R.id.rl_game_config)
    RelativeLayout rl_game_config;
    @BindView(R.id.iv_game_config)
    ImageView iv_game_config;
    @BindView(R.id.tv_game_config)
    TextView tv_game_config;
    @BindView(R.id.rl_game_bundle)
    RelativeLayout rl_game_bundle;
    @BindView(R.id.iv_game_bundle)
    ImageView iv_game_bundle;
    @BindView(R.id.tv_game_bundle)
    TextView tv_game_bundle;
    @BindView(R.id.rl_game_dlc)
    RelativeLayout rl_game_dlc;
    @BindView(R.id.iv_game_dlc)
    ImageView iv_game_dlc;
    @BindView(R.id.tv_game_dlc)
    TextView tv_game_dlc;

    /**
     * Error view shown by showError; its click either retries the load or leaves for the store
     * page.
     */
    @BindView(R.id.view_empty)
    EmptyLayout view_empty;

    /**
     * Intent keys read in handleIntent; a missing extra reads as 0.
     */
    public static final String EXTRA_GAME_ID = "EXTRA_GAMEID";
    public static final String EXTRA_COMMENT_GAME_ID = "EXTRA_COMMENT_GAMEID";
    public static final String EXTRA_GAME_TYPE = "EXTRA_GAME_TYPE";

    /**
     * 0 loads a game and 1 a bundle; handleIntent requests nothing for any other value.
     */
    private int gameType = 0;
    /**
     * Game or bundle id. It stays 0 when the page is opened with only a comment game id, until
     * showGameDetail copies the appid from the loaded bean.
     */
    private int gameId = 0;
    /**
     * Fallback key used only while gameId is 0, both for the first load and for error retries.
     */
    private int commentGameId = 0;
    /**
     * Created with the activity, attached in initView and handed to the base class through
     * getPresenters.
     */
    private GameDetailPresenterImpl presenter = new GameDetailPresenterImpl();
    /**
     * Last known collect state, set by showCollectionState and by collectHandler; the collect
     * icon's click reads it to choose between the collect and the uncollect request.
     */
    private boolean isCollected;

    /**
     * Last loaded game, null until the first showGameDetail; several click cases check it before
     * use.
     */
    GameDetailBean gameDetail;
    GameBundleDetailBean gameBundleDetail;
    /**
     * similarGames is the adapter's backing list and is only cleared and refilled in place, so the
     * adapter and the item-click listener, which indexes into it by position, always see the same
     * items.
     */
    GameListAdapter similarAdapter;
    ArrayList<GameListItemBean> similarGames = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent no request is made and the spinner is never shown, so the page keeps
        // its layout defaults.
        if (intent != null) {
            // Missing extras default to 0, which the checks below treat as absent.
            gameType = intent.getIntExtra(EXTRA_GAME_TYPE, 0);
            gameId = intent.getIntExtra(EXTRA_GAME_ID, 0);
            commentGameId = intent.getIntExtra(EXTRA_COMMENT_GAME_ID, 0);
            if (gameType == 0) {
                // steam game
                swipeRefreshLayout.setRefreshing(true);
                // If both ids are 0 no game request goes out, even though the refresh indicator
                // has already been set.
                if (gameId != 0) {
                    presenter.loadGameDetail(gameId);
                } else if (commentGameId != 0) {
                    presenter.loadGameDetailFromComment(commentGameId);
                }
                // The collect state is requested by gameId. When the detail is loaded by
                // commentGameId, gameId is 0 here and showGameDetail requests it instead.
                if (gameId != 0) presenter.loadCollectionState(gameId);
            } else if (gameType == 1) {
                // steam bundle
                swipeRefreshLayout.setRefreshing(true);
                // Bundles load by gameId alone; commentGameId is not consulted here.
                presenter.loadBundleDetail(gameId);
            }

            // Spinner on, page hidden; this state lasts until one of the show methods or showError
            // swaps it.
            loading_indicator.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReady() {
        // The title icons stay hidden until a game arrives, so share and collect cannot be tapped
        // before gameDetail exists.
        iv_title_share.setVisibility(View.INVISIBLE);
        iv_title_collection.setVisibility(View.INVISIBLE);

        // The similar list gets a CustomLinearLayoutManager with scrolling turned off, because it
        // sits inside the swipe-refresh page.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        rv_game_similar.setLayoutManager(linearLayoutManager);
        // The adapter receives similarGames itself; later loads refill that list instead of
        // replacing it.
        similarAdapter = new GameListAdapter(similarGames, this, getRequestManager(), 0);
        rv_game_similar.setAdapter(similarAdapter);
        similarAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The event label joins the current gameId and the tapped app name; for example,
                // gameId 42 and an item named Foo give 42 - Foo.
                MobclickAgent.onEvent(GameDetailActivity.this, Constants.EVENT_GAME_SIMILAR_CLICK, gameId + " - " + similarGames.get(position).getAppname());
                // Every tapped item opens as a single game (type 0), including apps listed inside
                // a bundle.
                Navigator.startGameDetail(GameDetailActivity.this, similarGames.get(position).getAppid(), 0);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter[] getPresenters() {
        // Returns the one presenter so the base class can manage it alongside the activity.
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initView() {
        // Attaches this activity as the presenter's view; the load requests issued in handleIntent
        // report back through it.
        presenter.attachView(this);
        // measure(0, 0) passes a MeasureSpec of 0, which is UNSPECIFIED mode with size 0.
        swipeRefreshLayout.measure(0, 0);
        setupSwipeRefresh(swipeRefreshLayout);
    }

    boolean isBundle = false;

    @Override
    public void showGameDetail(GameDetailBean gameDetailBean) {
        // Leaves the loading state: spinner off, page on, pull indicator stopped.
        loading_indicator.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        iv_title_share.setVisibility(View.VISIBLE);
        iv_title_collection.setVisibility(View.VISIBLE);
        iv_title_placeholder.setVisibility(View.INVISIBLE);
        // With isBundle false, the share, store and review clicks read gameDetail.
        isBundle = false;

        // Kept for clicks, sharing and later reloads.
        gameDetail = gameDetailBean;
        // Opened from a comment, gameId is 0 until the detail arrives; it is taken from the
        // detail, so collect, suggest, the rows and the reloads use this game.
        if (gameId == 0) {
            gameId = gameDetailBean.getAppid();
            // Runs only on the first arrival from a comment, since gameId is non-zero afterwards.
            presenter.loadCollectionState(gameId);
        }

        // Records a detail-view analytics event with the original app name, whatever title is
        // displayed.
        MobclickAgent.onEvent(GameDetailActivity.this, Constants.EVENT_GAME_DETAIL, gameDetailBean.getAppname());
        // The Chinese name wins only when KEY_DISPLAY_CHINESE_NAME is on (default true) and the
        // name is non-empty; otherwise the original name is used.
        if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetailBean.getChinese_appname())) {
            tv_title.setText(gameDetailBean.getChinese_appname());
        } else {
            tv_title.setText(gameDetailBean.getAppname());
        }

        ImageLoader.loadImage(getRequestManager(), gameDetailBean.getThumbnail(), iv_game_thumbnail, 5);
        if (gameDetailBean.is_dlc()) {
            tlv_type_left_top.setVisibility(View.GONE);
        } else {
            tlv_type_left_top.setVisibility(View.GONE);
        }

        // The history-lowest badge follows is_highest_discount.
        if (gameDetailBean.is_highest_discount()) {
            tv_game_history_lowest.setVisibility(View.VISIBLE);
        } else {
            tv_game_history_lowest.setVisibility(View.GONE);
        }

        // The cart and wishlist sets hold appids as strings, so the appid is converted first; for
        // example, appid 42 is looked up as the string 42. The cart check runs before the wishlist
        // check.
        if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getAppid()))) {
            tv_game_state.setVisibility(View.VISIBLE);
            tv_game_state.setBackgroundResource(R.color.game_detail_incart_bg_blue);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_game_state.setCompoundDrawables(drawable, null, null, null);
            tv_game_state.setText(getString(R.string.game_state_in_cart));
        } else if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getAppid()))) {
            tv_game_state.setVisibility(View.VISIBLE);
            tv_game_state.setBackgroundResource(R.color.game_detail_inwishlist_bg_blue);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_game_state.setCompoundDrawables(drawable, null, null, null);
            tv_game_state.setText(getString(R.string.game_state_in_wishlist));
        } else {
            tv_game_state.setVisibility(View.GONE);
        }

        // Each platform is checked on its own and shows or hides only its icon; any match also
        // makes the container visible.
        if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("win")) {
            ll_game_platform_container.setVisibility(View.VISIBLE);
            iv_game_platform_windows.setVisibility(View.VISIBLE);
        } else {
            iv_game_platform_windows.setVisibility(View.GONE);
        }

        if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("mac")) {
            ll_game_platform_container.setVisibility(View.VISIBLE);
            iv_game_platform_mac.setVisibility(View.VISIBLE);
        } else {
            iv_game_platform_mac.setVisibility(View.GONE);
        }

        if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("linux")) {
            ll_game_platform_container.setVisibility(View.VISIBLE);
            iv_game_platform_linux.setVisibility(View.VISIBLE);
        } else {
            iv_game_platform_linux.setVisibility(View.GONE);
        }

        if (gameDetailBean.is_chinese()) {
            ll_game_platform_container.setVisibility(View.VISIBLE);
            tv_game_chinese.setVisibility(View.VISIBLE);
        } else {
            tv_game_chinese.setVisibility(View.GONE);
        }

        // With the preference on, a missing Chinese name shows the original name, hides the
        // alternate line and labels the button add; with a Chinese name, that name becomes the
        // title, the original moves to the alternate line and the button reads modify. With the
        // preference off, the button is hidden, the original name is the title and any Chinese
        // name goes to the alternate line.
        if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true)) {
            if (TextUtils.isEmpty(gameDetailBean.getChinese_appname())) {
                tv_game_title.setText(gameDetailBean.getAppname());

                tv_game_other_name.setVisibility(View.GONE);

                tv_game_add_chinese_name.setText(getString(R.string.game_add_chinese_name));
            } else {
                tv_game_title.setText(gameDetailBean.getChinese_appname());

                tv_game_other_name.setVisibility(View.VISIBLE);
                tv_game_other_name.setText(getString(R.string.game_name_origin) + "：" + gameDetailBean.getAppname());

                tv_game_add_chinese_name.setText(getString(R.string.game_modify_chinese_name));
            }
        } else {
            tv_game_add_chinese_name.setVisibility(View.GONE);
            tv_game_title.setText(gameDetailBean.getAppname());
            if (TextUtils.isEmpty(gameDetailBean.getChinese_appname())) {
                tv_game_other_name.setVisibility(View.GONE);
            } else {
                tv_game_other_name.setVisibility(View.VISIBLE);
                tv_game_other_name.setText(getString(R.string.game_name_chinese) + "：" + gameDetailBean.getChinese_appname());
            }
        }

        // A rating of 0 or below shows the empty-rating text; otherwise the number gets a percent
        // sign, so 85 shows 85%.
        if (gameDetailBean.getTotally_rating() <= 0) {
            tv_game_rating.setText(getString(R.string.game_empty_rating));
        } else {
            tv_game_rating.setText(gameDetailBean.getTotally_rating() + "%");
        }

        // The developer is prefixed by its label and a full-width colon; the line is hidden when
        // the developer is empty.
        if (TextUtils.isEmpty(gameDetailBean.getDeveloper())) {
            tv_game_developer.setVisibility(View.GONE);
        } else {
            tv_game_developer.setVisibility(View.VISIBLE);
            tv_game_developer.setText(getString(R.string.game_developer) + "：" + gameDetailBean.getDeveloper());
        }

        // An empty release date shows the not-available text; otherwise the date is formatted by
        // CommonUtils.formatDateLocalized.
        if (TextUtils.isEmpty(gameDetailBean.getRelease_datetime())) {
            tv_game_date.setText(getString(R.string.game_release_time) + "：" + getString(R.string.not_available));
        } else {
            tv_game_date.setText(getString(R.string.game_release_time) + "：" + CommonUtils.formatDateLocalized(gameDetailBean.getRelease_datetime()));
        }

        // Game type line, hidden when the type is empty, otherwise written as the label, a
        // full-width colon and the type.
        if (TextUtils.isEmpty(gameDetailBean.getGame_type())) {
            tv_game_type.setVisibility(View.GONE);
        } else {
            tv_game_type.setVisibility(View.VISIBLE);
            tv_game_type.setText(getString(R.string.game_type) + "：" + gameDetailBean.getGame_type());
        }


        // A lowest price of -1 means none is known and hides the line. Otherwise the line reads
        // the label, the money mark, the price and the short date in parentheses; for example, a
        // low of 9.9 shows the mark, 9.9 and the formatted date.
        if (gameDetailBean.getLowest_price() == -1) {
            tv_game_lowest_price.setVisibility(View.GONE);
        } else {
            tv_game_lowest_price.setVisibility(View.VISIBLE);
            tv_game_lowest_price.setText(getString(R.string.game_history_lowest)
                    + "：" + getString(R.string.money_mark)
                    + gameDetailBean.getLowest_price() + " ("
                    + CommonUtils.formatShortDate(gameDetailBean.getLowest_datetime()) + ")");
        }

        // A zero discount hides the badge, while 25 shows -25%. setPriceText below also receives
        // this badge view.
        if (gameDetailBean.getDiscount() == 0) {
            tv_game_discount.setVisibility(View.GONE);
        } else {
            tv_game_discount.setVisibility(View.VISIBLE);
            tv_game_discount.setText("-" + gameDetailBean.getDiscount() + "%");
        }

        // Price text is delegated to AppUtils.setPriceText along with the on-sale and coming-soon
        // flags; the current price is passed as a string.
        AppUtils.setPriceText(tv_game_price, tv_game_discount, gameDetailBean.is_onsale(), gameDetailBean.isComing_soon(), String.valueOf(gameDetailBean.getCurrent_price()));

        // The intro heading differs for a DLC, and the expand-state listener is set again on every
        // load.
        if (TextUtils.isEmpty(gameDetailBean.getSummary())) {
            rl_intro_container.setVisibility(View.GONE);
        } else {
            rl_intro_container.setVisibility(View.VISIBLE);
            if (gameDetailBean.is_dlc()) {
                tv_intro.setText(getString(R.string.game_dlc_introduction));
            } else {
                tv_intro.setText(getString(R.string.game_introduction));
            }
            etv_intro.setText(gameDetailBean.getSummary());

            etv_intro.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        tv_gamedetail_expand_collapse.setText(getString(R.string.introduction_close));
                    } else {
                        tv_gamedetail_expand_collapse.setText(getString(R.string.introduction_expand));
                    }
                }
            });
        }

        // The base-game card needs all three of these: a DLC, a base_game object and a non-zero
        // base appid. Anything else hides the card.
        if (gameDetailBean.is_dlc() && gameDetailBean.getBase_game() != null && gameDetailBean.getBase_game().getAppid() != 0) {
            ll_bundle_original_game.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getRequestManager(), gameDetailBean.getBase_game().getThumbnail(), iv_include_game_img, 8);
            // The base title follows the same Chinese-name rule as the main title.
            if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetailBean.getBase_game().getChinese_appname())) {
                tv_include_game_title.setText(gameDetailBean.getBase_game().getChinese_appname());
            } else {
                tv_include_game_title.setText(gameDetailBean.getBase_game().getAppname());
            }
            // A base-game discount of 0 or less hides its badge.
            if (gameDetailBean.getBase_game().getDiscount() <= 0) {
                tv_include_game_discount.setVisibility(View.GONE);
            } else {
                tv_include_game_discount.setVisibility(View.VISIBLE);
                tv_include_game_discount.setText("-" + gameDetailBean.getBase_game().getDiscount() + "%");
            }
            // The percent text is set first, then the band picks the background: 1-59 red, 60-79
            // yellow, 80-100 green. A rating of 0, a negative rating or one above 100 hides the
            // badge, and a rating of 72 is yellow.
            tv_include_game_rating.setVisibility(View.VISIBLE);
            tv_include_game_rating.setText(gameDetailBean.getBase_game().getTotally_rating() + "%");
            if (gameDetailBean.getBase_game().getTotally_rating() > 0 && gameDetailBean.getBase_game().getTotally_rating() < 60) {
                tv_include_game_rating.setBackgroundResource(R.color.rating_red);
            } else if (gameDetailBean.getBase_game().getTotally_rating() >= 60 && gameDetailBean.getBase_game().getTotally_rating() < 80) {
                tv_include_game_rating.setBackgroundResource(R.color.rating_yellow);
            } else if (gameDetailBean.getBase_game().getTotally_rating() >= 80 && gameDetailBean.getBase_game().getTotally_rating() <= 100) {
                tv_include_game_rating.setBackgroundResource(R.color.rating_green);
            } else {
                tv_include_game_rating.setVisibility(View.GONE);
            }
            // An empty base release date leaves the time view's text untouched.
            if (!TextUtils.isEmpty(gameDetailBean.getBase_game().getRelease_datetime())) {
                tv_include_game_time.setText(CommonUtils.formatDate2(gameDetailBean.getBase_game().getRelease_datetime()));
            }
            // Two flags give four outcomes: Chinese plus lowest, Chinese only, lowest only, or
            // neither, which hides the label.
            if (gameDetailBean.getBase_game().is_chinese()) {
                tv_include_game_chinese_historylow.setVisibility(View.VISIBLE);
                if (gameDetailBean.getBase_game().is_highest_discount()) {
                    tv_include_game_chinese_historylow.setText(getString(R.string.chinese_history_lowest));
                } else {
                    tv_include_game_chinese_historylow.setText(getString(R.string.chinese));
                }
            } else {
                if (gameDetailBean.getBase_game().is_highest_discount()) {
                    tv_include_game_chinese_historylow.setVisibility(View.VISIBLE);
                    tv_include_game_chinese_historylow.setText(getString(R.string.history_lowest));
                } else {
                    tv_include_game_chinese_historylow.setVisibility(View.GONE);
                }
            }
            // Same cart-then-wishlist badge rule as for the main game, keyed by the base game's
            // appid.
            if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getBase_game().getAppid()))) {
                tv_include_game_steam_state.setVisibility(View.VISIBLE);
                tv_include_game_steam_state.setBackgroundResource(R.color.game_detail_incart_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_include_game_steam_state.setCompoundDrawables(drawable, null, null, null);
                tv_include_game_steam_state.setText(getString(R.string.game_state_in_cart));
            } else if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getBase_game().getAppid()))) {
                tv_include_game_steam_state.setVisibility(View.VISIBLE);
                tv_include_game_steam_state.setBackgroundResource(R.color.game_detail_inwishlist_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_include_game_steam_state.setCompoundDrawables(drawable, null, null, null);
                tv_include_game_steam_state.setText(getString(R.string.game_state_in_wishlist));
            } else {
                tv_include_game_steam_state.setVisibility(View.GONE);
            }
            AppUtils.setPriceText(tv_include_game_price, tv_include_game_discount, gameDetailBean.getBase_game().is_onsale(), gameDetailBean.getBase_game().isComing_soon(), String.valueOf(gameDetailBean.getBase_game().getCurrent_price()));
        } else {
            ll_bundle_original_game.setVisibility(View.GONE);
        }

        // The count text is the list size followed by the count suffix string, so three articles
        // give 3 plus that suffix.
        if (gameDetailBean.getArticles() != null && gameDetailBean.getArticles().size() > 0) {
            rl_game_related_article.setVisibility(View.VISIBLE);
            line_game_related_article.setVisibility(View.VISIBLE);
            tv_game_related_article_count.setText(gameDetailBean.getArticles().size() + getString(R.string.count));
        } else {
            rl_game_related_article.setVisibility(View.GONE);
            line_game_related_article.setVisibility(View.GONE);
        }

        // The strip shows if either the screenshot list or the movie list is non-null and
        // non-empty.
        if ((gameDetailBean.getSteam_screens() != null && !gameDetailBean.getSteam_screens().isEmpty())
                || (gameDetailBean.getSteam_movies() != null && !gameDetailBean.getSteam_movies().isEmpty())) {
            ll_game_movie_screen_container.setVisibility(View.VISIBLE);
            line_game_movie_screen.setVisibility(View.VISIBLE);

            // A new adapter over the whole bean is built on each load, and the layout manager is
            // set to horizontal.
            GameMovieScreenAdapter gameMovieScreenAdapter = new GameMovieScreenAdapter(this, requestManager, gameDetailBean);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_game_movie_screen.setLayoutManager(linearLayoutManager);
            rv_game_movie_screen.setAdapter(gameMovieScreenAdapter);
        } else {
            ll_game_movie_screen_container.setVisibility(View.GONE);
            line_game_movie_screen.setVisibility(View.GONE);
        }

        // Only the first product is used: its price is prefixed by the money mark and followed by
        // a fixed suffix.
        if (gameDetailBean.getTmallproduct() != null && gameDetailBean.getTmallproduct().length > 0) {
            rl_game_tmall.setVisibility(View.VISIBLE);
            line_game_tmall.setVisibility(View.VISIBLE);
            tv_game_tmall_price.setText(getString(R.string.money_mark) + gameDetailBean.getTmallproduct()[0].getPrice() + "起");
        } else {
            rl_game_tmall.setVisibility(View.GONE);
            line_game_tmall.setVisibility(View.GONE);

        }

        // Game layout: main container on, bundle-only shop and achievement rows off.
        ll_game_detail_container.setVisibility(View.VISIBLE);
        rl_bundle_steam_shop.setVisibility(View.GONE);
        line_bundle_steam_shop.setVisibility(View.GONE);
        rl_bundle_achieve.setVisibility(View.GONE);
        line_bundle_achieve.setVisibility(View.GONE);

        // A disabled view gets no click callback, so the shop row cannot be tapped when the bean
        // has no store URL.
        if (TextUtils.isEmpty(gameDetailBean.getSteam_url())) {
            rl_game_steam_shop.setEnabled(false);
            iv_game_steam_shop.setEnabled(false);
            tv_game_steam_shop.setEnabled(false);
        } else {
            rl_game_steam_shop.setEnabled(true);
            iv_game_steam_shop.setEnabled(true);
            tv_game_steam_shop.setEnabled(true);
        }
        // The review and achievement rows build their targets from gameId. It is 0 only when the
        // detail carries no appid, so both rows are then disabled and those clicks never run with
        // an id of 0.
        if (gameId == 0) {
            rl_game_steam_comment.setEnabled(false);
            iv_game_steam_comment.setEnabled(false);
            tv_game_steam_comment.setEnabled(false);
            rl_game_achieve.setEnabled(false);
            iv_game_achieve.setEnabled(false);
            tv_game_achieve.setEnabled(false);
        } else {
            rl_game_steam_comment.setEnabled(true);
            iv_game_steam_comment.setEnabled(true);
            tv_game_steam_comment.setEnabled(true);
            rl_game_achieve.setEnabled(true);
            iv_game_achieve.setEnabled(true);
            tv_game_achieve.setEnabled(true);
        }
        // The config row stays enabled if either the minimum or the recommended configuration is
        // present.
        if (TextUtils.isEmpty(gameDetailBean.getMinimum_configuration()) && TextUtils.isEmpty(gameDetailBean.getRecommend_configuration())) {
            rl_game_config.setEnabled(false);
            iv_game_config.setEnabled(false);
            tv_game_config.setEnabled(false);
        } else {
            rl_game_config.setEnabled(true);
            iv_game_config.setEnabled(true);
            tv_game_config.setEnabled(true);
        }
        // The bundle and DLC rows are enabled only when their counts are above 0.
        if (gameDetailBean.getBundles_count() > 0) {
            rl_game_bundle.setEnabled(true);
            iv_game_bundle.setEnabled(true);
            tv_game_bundle.setEnabled(true);
        } else {
            rl_game_bundle.setEnabled(false);
            iv_game_bundle.setEnabled(false);
            tv_game_bundle.setEnabled(false);
        }
        if (gameDetailBean.getDlcs_count() > 0) {
            rl_game_dlc.setEnabled(true);
            iv_game_dlc.setEnabled(true);
            tv_game_dlc.setEnabled(true);
        } else {
            rl_game_dlc.setEnabled(false);
            iv_game_dlc.setEnabled(false);
            tv_game_dlc.setEnabled(false);
        }

        // For games the divider stays hidden in both branches; the bundle path shows it.
        if (gameDetailBean.getSimilar_games() != null && !gameDetailBean.getSimilar_games().isEmpty()) {
            ll_game_similar_container.setVisibility(View.VISIBLE);
            line_game_similar.setVisibility(View.GONE);
            tv_game_similar.setText(getString(R.string.game_similar));
            // Refilled in place, as described at similarGames, so the adapter keeps the same list
            // instance.
            similarGames.clear();
            similarGames.addAll(gameDetailBean.getSimilar_games());
            similarAdapter.setItems(similarGames);
            // Debug log of the number of similar games.
            Logger.logDebug("onItemClick", "position=" + gameDetailBean.getSimilar_games().size() + "");
        } else {
            ll_game_similar_container.setVisibility(View.GONE);
            line_game_similar.setVisibility(View.GONE);
        }

        // The comment count is written as a plain number.
        tv_game_comment_count.setText(String.valueOf(gameDetailBean.getComment_count()));
    }

    /**
     * Fills the same layout for a bundle. It hides platforms, rating, developer, type and lowest
     * price, turns off the game-only container and the comment row, and reuses the similar list
     * for the bundle's contents.
     */
    @Override
    public void showBundleDetail(GameBundleDetailBean gameBundleDetail) {
        loading_indicator.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // The share, collect and placeholder icons go GONE, so a bundle's title bar offers none of
        // them.
        iv_title_share.setVisibility(View.GONE);
        iv_title_collection.setVisibility(View.GONE);
        iv_title_placeholder.setVisibility(View.GONE);
        // With isBundle true, the share, store and review clicks read gameBundleDetail.
        isBundle = true;

        this.gameBundleDetail = gameBundleDetail;

        tv_title.setText(this.gameBundleDetail.getAppname());
        MobclickAgent.onEvent(GameDetailActivity.this, Constants.EVENT_GAME_DETAIL, gameBundleDetail.getAppname());

        ImageLoader.loadImage(getRequestManager(), gameBundleDetail.getThumbnail(), iv_game_thumbnail, 5);
        // The corner label carries the bundle caption here.
        tlv_type_left_top.setVisibility(View.VISIBLE);
        tlv_type_left_top.setPrimaryText(getString(R.string.game_bundle));
        tv_game_history_lowest.setVisibility(View.GONE);
        // Cart and wishlist badge keyed by the bundle's appid, with the cart checked first.
        if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>())).contains(String.valueOf(gameBundleDetail.getAppid()))) {
            tv_game_state.setVisibility(View.VISIBLE);
            tv_game_state.setBackgroundResource(R.color.game_detail_incart_bg_blue);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_game_state.setCompoundDrawables(drawable, null, null, null);
            tv_game_state.setText(getString(R.string.game_state_in_cart));
        } else if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>())).contains(String.valueOf(gameBundleDetail.getAppid()))) {
            tv_game_state.setVisibility(View.VISIBLE);
            tv_game_state.setBackgroundResource(R.color.game_detail_inwishlist_bg_blue);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_game_state.setCompoundDrawables(drawable, null, null, null);
            tv_game_state.setText(getString(R.string.game_state_in_wishlist));
        } else {
            tv_game_state.setVisibility(View.GONE);
        }

        // Rows without bundle data are hidden outright rather than filled.
        ll_game_platform_container.setVisibility(View.GONE);

        tv_game_title.setText(gameBundleDetail.getAppname());
        tv_game_rating.setVisibility(View.GONE);


        tv_game_other_name.setVisibility(View.GONE);

        tv_game_developer.setVisibility(View.GONE);

        // The release date is formatted the same way as for games.
        if (TextUtils.isEmpty(gameBundleDetail.getRelease_datetime())) {
            tv_game_date.setText(getString(R.string.game_release_time) + "：" + getString(R.string.not_available));
        } else {
            tv_game_date.setText(getString(R.string.game_release_time) + "：" + CommonUtils.formatDateLocalized(gameBundleDetail.getRelease_datetime()));
        }

        tv_game_type.setVisibility(View.GONE);

        tv_game_lowest_price.setVisibility(View.GONE);

        // A zero discount hides the badge; a price of 0 below reads as free, and any other price
        // is the money mark followed by the number.
        if (gameBundleDetail.getDiscount() == 0) {
            tv_game_discount.setVisibility(View.GONE);
        } else {
            tv_game_discount.setVisibility(View.VISIBLE);
            tv_game_discount.setText("-" + gameBundleDetail.getDiscount() + "%");
        }

        if (gameBundleDetail.getCurrent_price() == 0) {
            tv_game_price.setText(getString(R.string.free));
        } else {
            tv_game_price.setText(getString(R.string.money_mark)
                    + gameBundleDetail.getCurrent_price());
        }

        if (TextUtils.isEmpty(gameBundleDetail.getSummary())) {
            rl_intro_container.setVisibility(View.GONE);
        } else {
            // Bundles use the bundle introduction heading regardless of any DLC flag.
            rl_intro_container.setVisibility(View.VISIBLE);
            tv_intro.setText(getString(R.string.game_bundle_introduction));
            etv_intro.setText(gameBundleDetail.getSummary());
            etv_intro.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        tv_gamedetail_expand_collapse.setText(getString(R.string.introduction_close));
                    } else {
                        tv_gamedetail_expand_collapse.setText(getString(R.string.introduction_expand));
                    }
                }
            });
        }

        // Switch to the bundle layout: game-only blocks off, bundle store and achievement rows on,
        // articles and media off.
        ll_bundle_original_game.setVisibility(View.GONE);
        ll_game_detail_container.setVisibility(View.GONE);
        rl_bundle_steam_shop.setVisibility(View.VISIBLE);
        line_bundle_steam_shop.setVisibility(View.VISIBLE);
        rl_bundle_achieve.setVisibility(View.VISIBLE);
        line_bundle_achieve.setVisibility(View.VISIBLE);
        rl_game_related_article.setVisibility(View.GONE);
        line_game_related_article.setVisibility(View.GONE);
        ll_game_movie_screen_container.setVisibility(View.GONE);
        line_game_movie_screen.setVisibility(View.GONE);

        // The contained apps fill the shared list under the bundle-contents header; tapping one
        // opens it as a game.
        if (gameBundleDetail.getContain_apps() != null && !gameBundleDetail.getContain_apps().isEmpty()) {
            ll_game_similar_container.setVisibility(View.VISIBLE);
            line_game_similar.setVisibility(View.VISIBLE);
            tv_game_similar.setText(getString(R.string.game_bundle_contains));
            similarGames.clear();
            similarGames.addAll(gameBundleDetail.getContain_apps());
            similarAdapter.setItems(similarGames);
        } else {
            ll_game_similar_container.setVisibility(View.GONE);
            line_game_similar.setVisibility(View.GONE);
        }

        rl_game_comment.setVisibility(View.GONE);
        line_game_comment.setVisibility(View.GONE);
    }

    @Override
    public void showCollectionState(boolean isGameCollected) {
        // Stores the state and swaps the icon selector; collectHandler updates both the same way
        // after a collect or uncollect reply.
        isCollected = isGameCollected;
        if (isCollected) {
            iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
        } else {
            iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
        }
    }

    @Override
    public void showError(final int requestType) {
        view_empty.setType(4);
        // Request type 1 gets the can't-find text; any other type gets the generic load-error
        // text.
        if (requestType == 1) {
            view_empty.setEmptyContent(getString(R.string.game_cant_find));
        } else {
            view_empty.setEmptyContent(getString(R.string.game_load_error));
        }
        // The click action depends on the same type. Type 1 closes this page and opens the store
        // web page, built from the game or bundle format string and gameId; other types retry in
        // place.
        view_empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestType == 1) {
                    finish();
                    if (gameType == 0) {
                        Navigator.openWebViewWithShop(true, context, "", String.format(getString(R.string.steam_shop_game), gameId));
                    } else if (gameType == 1) {
                        Navigator.openWebViewWithShop(true, context, "", String.format(getString(R.string.steam_shop_bundle), gameId));
                    }
                } else {
                    // A retry reloads by gameId (by commentGameId while gameId is still 0) and
                    // restores the first-load state: spinner shown, content and error view hidden.
                    if (gameType == 0) {
                        swipeRefreshLayout.setRefreshing(true);
                        if (gameId != 0) presenter.loadGameDetail(gameId); else presenter.loadGameDetailFromComment(commentGameId);
                    } else if (gameType == 1) {
                        swipeRefreshLayout.setRefreshing(true);
                        presenter.loadBundleDetail(gameId);
                    }
                    loading_indicator.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    view_empty.setVisibility(View.GONE);
                }
            }
        });
        // Error view on, spinner and page off, and the pull indicator stopped.
        view_empty.setVisibility(View.VISIBLE);

        loading_indicator.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.iv_title_share, R.id.iv_title_collection, R.id.rl_game_steam_shop, R.id.rl_game_steam_comment, R.id.rl_game_achieve, R.id.rl_game_tmall, R.id.rl_game_related_article, R.id.rl_game_comment, R.id.rl_game_config, R.id.rl_game_bundle, R.id.rl_game_dlc, R.id.rl_bundle_steam_shop, R.id.rl_bundle_achieve, R.id.tv_game_add_chinese_name, R.id.tv_game_add_chinese_intro, R.id.ll_bundle_original_game, R.id.rl_expandable_container})
    public void onClick(View v) {
        // Routes each bound id; the shop and achievement cases serve both the game rows and the
        // bundle rows.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_title_share:
                // The progress dialog covers the image download and rendering, and it is dismissed
                // on the UI thread before the share dialog opens.
                DialogUtils.showProgressDialog(GameDetailActivity.this, "", "");

                // Glide's get() blocks until the image is loaded, so this work runs on a new
                // thread; Integer.MIN_VALUE for both sides asks for the image at its original
                // size.
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Glide.with(context).load(isBundle ? gameBundleDetail.getThumbnail() : gameDetail.getThumbnail())
                                    .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }

                        // The share image is built from gameDetail with isGameBundle false; the
                        // layout is inflated and drawn on this worker thread.
                        final File shareFile = createShareImage(false, gameDetail, null, bitmap);

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Back on the UI thread, the progress dialog is dismissed, then
                                // the title, summary, store URL and image path are passed on; the
                                // path is empty when no file exists.
                                DialogUtils.dismissCurrentDialog();
                                if (isBundle) {
                                    DialogUtils.showShareDialogWithImagePath(GameDetailActivity.this, gameBundleDetail.getAppname(), gameBundleDetail.getSummary(),
                                            gameBundleDetail.getSteam_url(), shareFile != null && shareFile.exists() ? shareFile.getAbsolutePath() : "");
                                } else {
                                    // The game share uses the Chinese name under the same
                                    // preference rule as the title.
                                    if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetail.getChinese_appname())) {
                                        DialogUtils.showShareDialogWithImagePath(GameDetailActivity.this, gameDetail.getChinese_appname(), gameDetail.getSummary(), gameDetail.getSteam_url(), shareFile != null && shareFile.exists() ? shareFile.getAbsolutePath() : "");
                                    } else {
                                        DialogUtils.showShareDialogWithImagePath(GameDetailActivity.this, gameDetail.getAppname(), gameDetail.getSummary(), gameDetail.getSteam_url(), shareFile != null && shareFile.exists() ? shareFile.getAbsolutePath() : "");
                                    }
                                }
                            }
                        });

                    }
                }.start();
                break;
            case R.id.iv_title_collection:
                // Uncollect asks for confirmation first and sends tag 999, while collect goes
                // straight out with tag 888. Both show a progress dialog that collectHandler
                // dismisses on any reply.
                if (isCollected) {
                    DialogUtils.showConfirmDialog(GameDetailActivity.this, getString(R.string.confirm_cancel_collect), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            DialogUtils.showProgressDialog(GameDetailActivity.this, "", "");
                            ApiRequests.updateGameRating(gameId, collectHandler, 999);
                        }
                    });
                } else {
                    DialogUtils.showProgressDialog(GameDetailActivity.this, "", "");
                    ApiRequests.submitGameRating(gameId, collectHandler, 888);
                }
                break;
            case R.id.tv_game_add_chinese_name:
                // A guest gets the login prompt instead of the submit dialog. A logged-in user gets
                // the add dialog, with mode 0 for the name and 1 for the intro, both tagged 1 for
                // collectHandler.
                if (getCurrentUser() == null) {
                    // The login dialog is titled with the add-name text.
                    DialogUtils.showLoginDialog(this, getString(R.string.game_add_chinese_name));
                } else {
                    DialogUtils.showAddChineseDialog(GameDetailActivity.this, gameId, 0, collectHandler, 1);
                }
                break;
            case R.id.tv_game_add_chinese_intro:
                // 简介
                if (getCurrentUser() == null) {
                    DialogUtils.showLoginDialog(this, getString(R.string.game_add_chinese_intro));
                } else {
                    DialogUtils.showAddChineseDialog(GameDetailActivity.this, gameId, 1, collectHandler, 1);
                }
                break;
            case R.id.rl_expandable_container:
                // Taps anywhere on the container are forwarded to the ExpandableTextView, which
                // toggles itself.
                etv_intro.onClick(v);
                break;
            case R.id.ll_bundle_original_game:
                // Opens the DLC's base game as a new game page; the card is only visible when that
                // base game exists.
                if (gameDetail != null) {
                    Navigator.startGameDetail(this, gameDetail.getBase_game().getAppid(), 0);
                }
                break;
            case R.id.rl_bundle_steam_shop:
            case R.id.rl_game_steam_shop:
                // isBundle decides which bean supplies the store URL, and a null bean means
                // nothing has loaded, so the tap is ignored. Game pages title the web view with
                // the Chinese name under the usual preference.
                if (isBundle) {
                    if (gameBundleDetail != null) {
                        MobclickAgent.onEvent(this, Constants.EVENT_GAME_STEAM_SHOP, gameBundleDetail.getAppname());
                        Navigator.openWebViewWithShop(true, this, gameBundleDetail.getAppname(), gameBundleDetail.getSteam_url());
                    }
                } else {
                    if (gameDetail != null) {
                        MobclickAgent.onEvent(this, Constants.EVENT_GAME_STEAM_SHOP, gameDetail.getAppname());
                        if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetail.getChinese_appname())) {
                            Navigator.openWebViewWithShop(true, this, gameDetail.getChinese_appname(), gameDetail.getSteam_url());
                        } else {
                            Navigator.openWebViewWithShop(true, this, gameDetail.getAppname(), gameDetail.getSteam_url());
                        }
                    }
                }
                break;
            case R.id.rl_bundle_achieve:
            case R.id.rl_game_achieve:
                // Achievements load by gameId for both game pages and bundle pages.
                Bundle achieveBundle = new Bundle();
                achieveBundle.putInt(GameAchieveListFragment.EXTRA_GAME_ID_KEY, gameId);
                Navigator.startSimpleBackPage(this, FragmentType.GAME_ACHIEVE_LIST, achieveBundle);
                break;
            case R.id.rl_game_tmall:
                // Opens the first product's page titled with its name; the checks repeat the ones
                // that made the row visible.
                if (gameDetail != null && gameDetail.getTmallproduct() != null && gameDetail.getTmallproduct().length > 0) {
                    Navigator.openWebViewWithOrigin(context, gameDetail.getTmallproduct()[0].getName(), gameDetail.getTmallproduct()[0].getTmall_url(), false);
                }
                break;
            case R.id.rl_game_related_article:
                Bundle relatedArticleBundle = new Bundle();
                // The whole game bean is handed to the article list.
                relatedArticleBundle.putSerializable(GameNewsFragment.EXTRA_GAME_DETAIL_BEAN_KEY, gameDetail);
                Navigator.startSimpleBackPage(this, FragmentType.GAME_RELATED_ARTICLE_LIST, relatedArticleBundle);
                break;
            case R.id.rl_game_comment:
                if (gameDetail != null) {
                    Bundle commentbundle = new Bundle();
                    // The comment list keys on the bean's id, not its appid. It is started for a
                    // result so that returning triggers refreshData in onActivityResult.
                    commentbundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, gameDetail.getId());
                    commentbundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 3);
                    commentbundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                    commentbundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                    Navigator.startSimpleBackPageForResult(this, FragmentType.COMMENT_LIST, commentbundle, Constants.REQUEST_CODE_COMMENT);
                }
                break;
            case R.id.rl_game_steam_comment:
                // The analytics label comes from whichever bean is current, while the review page
                // itself is built from gameId.
                if (isBundle) {
                    MobclickAgent.onEvent(this, Constants.EVENT_GAME_STEAM_REVIEW, gameBundleDetail.getAppname());
                } else {
                    MobclickAgent.onEvent(this, Constants.EVENT_GAME_STEAM_REVIEW, gameDetail.getAppname());
                }
                Navigator.openWebViewWithShop(true, this, "", String.format(getString(R.string.steam_game_review), String.valueOf(gameId)));
                break;
            case R.id.rl_game_config:
                // 配置
                Bundle confBundle = new Bundle();
                // Both configuration strings are passed; one of them may be empty, because the row
                // is enabled when either one exists.
                confBundle.putString(GameConfigFragment.MINI_CONF_EXTRA, gameDetail.getMinimum_configuration());
                confBundle.putString(GameConfigFragment.REC_CONF_EXTRA, gameDetail.getRecommend_configuration());
                Navigator.startSimpleBackPage(this, FragmentType.GAME_CONF, confBundle);
                break;
            case R.id.rl_game_bundle:
                Bundle bundle = new Bundle();
                // The bundle and DLC lists both key on gameId, each under its own fragment's key
                // constant.
                bundle.putInt(GameListFragment.EXTRA_GAME_ID_KEY, gameId);
                Navigator.startSimpleBackPage(this, FragmentType.GAME_BUNDLE_LIST, bundle);
                break;
            case R.id.rl_game_dlc:
                Bundle dlcBundle = new Bundle();
                dlcBundle.putInt(GameHotListFragment.EXTRA_GAME_ID_KEY, gameId);
                Navigator.startSimpleBackPage(this, FragmentType.GAME_DLC_LIST, dlcBundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the comment list reloads the page, whatever the result code, so the
        // comment count stays current.
        if (requestCode == Constants.REQUEST_CODE_COMMENT) {
            refreshData();
        }
    }


    /**
     * Reloads by gameId with only the pull indicator; the page stays visible and the next show
     * call overwrites its contents. For a game opened from a comment, gameId has been set from the
     * bean after the first successful load.
     */
    private void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        if (gameType == 0) {
            presenter.loadGameDetail(gameId);
        } else if (gameType == 1) {
            presenter.loadBundleDetail(gameId);
        }
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Sets the indicator color, then an offset that starts the circle 45dp above the top; on a
        // density-2 screen, for example, -45dp becomes -90px. The pull distance needed to trigger
        // is 200 pixels.
        swipeRefreshLayout.setColorSchemeResources(R.color.main_black);
        swipeRefreshLayout.setProgressViewOffset(true, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -45, getResources().getDisplayMetrics()), 0);
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setSize(0);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the indicator stops at once and a toast appears, so no request
                // goes out.
                if (NetUtils.isNetworkConnected(context)) {
                    refreshData();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    AppUtils.showToast(context, context.getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Receives the replies to collect, uncollect and Chinese-name requests. A what of 1, 888 or
     * 999 carries the JSON reply to the request with that tag in obj; 0 or 404 signal failure, and
     * 401 signals that login is needed, with obj then holding the tag instead of a body. Created
     * with the activity, the handler runs on that thread's looper.
     */
    private Handler collectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, success or failure, closes the progress dialog first.
            DialogUtils.dismissCurrentDialog();
            switch (msg.what) {
                // Reply to a Chinese-name submission: the server's message text is shown as is.
                case 1:
                    // 成功
                    BaseBean addBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    AppUtils.showToast(GameDetailActivity.this, addBaseBean.getMessage());
                    break;
                case 888:
                    Logger.logDebug("888", "" + msg.obj.toString());
                    BaseBean collectBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    // The reply's status sets both the flag and the icon, so a rejected collect
                    // leaves the game shown as uncollected.
                    if (collectBaseBean.isStatus()) {
                        isCollected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_success));
                    } else {
                        isCollected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_fail));
                    }
                    break;
                case 999:
                    Logger.logDebug("999", "" + msg.obj.toString());
                    BaseBean unCollectBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    // The same applies to uncollect: a rejected request restores the collected
                    // state.
                    if (unCollectBaseBean.isStatus()) {
                        isCollected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_cancel_success));
                    } else {
                        isCollected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_cancel_fail));
                    }
                    break;
                // For failures obj is the Integer tag of the failed request. Collect and uncollect
                // restore their previous state and icon; anything else gets a generic error toast.
                case 0:
                case 404:
                    // 失败
                    if ((int) msg.obj == 888) {
                        isCollected = false;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collect_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_fail));
                    } else if ((int) msg.obj == 999) {
                        isCollected = true;
                        iv_title_collection.setImageResource(R.drawable.btn_title_collected_selector);
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.collect_cancel_fail));
                    } else {
                        AppUtils.showToast(GameDetailActivity.this, getString(R.string.request_error));
                    }
                    break;

                // An unauthorized reply to any of the three tagged requests sends the user to
                // login.
                case 401:
                    if ((int) msg.obj == 888
                            || (int) msg.obj == 999 || (int) msg.obj == 1) {
                        Navigator.openLoginForResult(GameDetailActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds the share image. It inflates share_game offscreen, fills it from the game or bundle
     * bean much like the detail page, stamps today's date, renders it to a bitmap and saves it
     * through ImageSaver. The bundle bean is read only when isGameBundle is true, and the game
     * bean only when it is false.
     */
    private File createShareImage(boolean isGameBundle, GameDetailBean gameDetailBean, GameBundleDetailBean gameBundleDetailBean, Bitmap bitmap) {
        View view = LayoutInflater.from(this).inflate(R.layout.share_game, null);
        ImageView iv_share_game_img = (ImageView) view.findViewById(R.id.iv_share_game_img);
        TriangleLabelView tlv_share_game_type = (TriangleLabelView) view.findViewById(R.id.tlv_share_game_type);
        TextView tv_share_game_history_lowest = (TextView) view.findViewById(R.id.tv_share_game_history_lowest);
        TextView tv_share_game_state = (TextView) view.findViewById(R.id.tv_share_game_state);
        LinearLayout ll_share_game_platform_container = (LinearLayout) view.findViewById(R.id.ll_share_game_platform_container);
        ImageView iv_share_game_platform_windows = (ImageView) view.findViewById(R.id.iv_share_game_platform_windows);
        ImageView iv_share_game_platform_mac = (ImageView) view.findViewById(R.id.iv_share_game_platform_mac);
        ImageView iv_share_game_platform_linux = (ImageView) view.findViewById(R.id.iv_share_game_platform_linux);
        TextView tv_share_game_chinese = (TextView) view.findViewById(R.id.tv_share_game_chinese);
        TextView tv_share_game_title = (TextView) view.findViewById(R.id.tv_share_game_title);
        TextView tv_share_game_other_name = (TextView) view.findViewById(R.id.tv_share_game_other_name);
        TextView tv_share_game_rating = (TextView) view.findViewById(R.id.tv_share_game_rating);
        TextView tv_share_game_developer = (TextView) view.findViewById(R.id.tv_share_game_developer);
        TextView tv_share_game_date = (TextView) view.findViewById(R.id.tv_share_game_date);
        TextView tv_share_game_type = (TextView) view.findViewById(R.id.tv_share_game_type);
        TextView tv_share_game_lowest_price = (TextView) view.findViewById(R.id.tv_share_game_lowest_price);
        LinearLayout ll_share_game_price = (LinearLayout) view.findViewById(R.id.ll_share_game_price);
        TextView tv_share_game_price = (TextView) view.findViewById(R.id.tv_share_game_price);
        TextView tv_share_game_discount = (TextView) view.findViewById(R.id.tv_share_game_discount);
        TextView tv_share_game_share_date = (TextView) view.findViewById(R.id.tv_share_game_share_date);
        ImageView iv_share_app_icon = (ImageView) view.findViewById(R.id.iv_share_app_icon);

        String isShowQrCode;
        // The remote config value kShowQrcode picks the corner image: 1 shows the QR code, while
        // an empty or any other value shows the launcher icon. The parameter is read twice.
        if (TextUtils.isEmpty(AVAnalytics.getConfigParams(context, "kShowQrcode"))) {
            isShowQrCode = "0";
        } else {
            isShowQrCode = AVAnalytics.getConfigParams(context, "kShowQrcode");
        }
        if (isShowQrCode.equals("1")) {
            iv_share_app_icon.setImageResource(R.mipmap.qr_code);
        } else {
            iv_share_app_icon.setImageResource(R.mipmap.ic_launcher);
        }

        // The bundle card mirrors showBundleDetail, except that the release date is shown as
        // stored rather than passed through formatDateLocalized.
        if (isGameBundle) {
            tlv_share_game_type.setVisibility(View.VISIBLE);
            tlv_share_game_type.setPrimaryText(getString(R.string.game_bundle));
            tv_share_game_history_lowest.setVisibility(View.GONE);
            if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>())).contains(String.valueOf(gameBundleDetailBean.getAppid()))) {
                tv_share_game_state.setVisibility(View.VISIBLE);
                tv_share_game_state.setBackgroundResource(R.color.game_detail_incart_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_share_game_state.setCompoundDrawables(drawable, null, null, null);
                tv_share_game_state.setText(getString(R.string.game_state_in_cart));
            } else if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>())).contains(String.valueOf(gameBundleDetailBean.getAppid()))) {
                tv_share_game_state.setVisibility(View.VISIBLE);
                tv_share_game_state.setBackgroundResource(R.color.game_detail_inwishlist_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_share_game_state.setCompoundDrawables(drawable, null, null, null);
                tv_share_game_state.setText(getString(R.string.game_state_in_wishlist));
            } else {
                tv_share_game_state.setVisibility(View.GONE);
            }
            ll_share_game_platform_container.setVisibility(View.GONE);
            tv_share_game_lowest_price.setVisibility(View.GONE);

            tv_share_game_title.setText(gameBundleDetailBean.getAppname());
            tv_share_game_rating.setVisibility(View.GONE);
            tv_share_game_other_name.setVisibility(View.GONE);
            tv_share_game_developer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(gameBundleDetailBean.getRelease_datetime())) {
                tv_share_game_date.setText(getString(R.string.game_release_time) + "：" + getString(R.string.not_available));
            } else {
                tv_share_game_date.setText(getString(R.string.game_release_time) + "：" + gameBundleDetailBean.getRelease_datetime());
            }
            tv_share_game_type.setVisibility(View.GONE);
            if (gameBundleDetailBean.getDiscount() == 0) {
                tv_share_game_discount.setVisibility(View.GONE);
            } else {
                tv_share_game_discount.setVisibility(View.VISIBLE);
                tv_share_game_discount.setText("-" + gameBundleDetailBean.getDiscount() + "%");
            }
            if (gameBundleDetailBean.getCurrent_price() == 0) {
                tv_share_game_price.setText(getString(R.string.free));
            } else {
                tv_share_game_price.setText(getString(R.string.money_mark) + gameBundleDetailBean.getCurrent_price());
            }
            // Bundle cards have no lowest-price line, so the price row is aligned to the bottom of
            // the type row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_share_game_price.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_share_game_type);
            ll_share_game_price.setLayoutParams(params);

            iv_share_game_img.setImageBitmap(bitmap);
        } else {
            if (gameDetailBean.is_dlc()) {
                tlv_share_game_type.setVisibility(View.GONE);
            } else {
                tlv_share_game_type.setVisibility(View.GONE);
            }

            // The history-lowest badge and the cart-then-wishlist badge follow the same rules as
            // on the detail page.
            if (gameDetailBean.is_highest_discount()) {
                tv_share_game_history_lowest.setVisibility(View.VISIBLE);
            } else {
                tv_share_game_history_lowest.setVisibility(View.GONE);
            }

            if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getAppid()))) {
                tv_share_game_state.setVisibility(View.VISIBLE);
                tv_share_game_state.setBackgroundResource(R.color.game_detail_incart_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_share_game_state.setCompoundDrawables(drawable, null, null, null);
                tv_share_game_state.setText(getString(R.string.game_state_in_cart));
            } else if (((HashSet<String>) BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>())).contains(String.valueOf(gameDetailBean.getAppid()))) {
                tv_share_game_state.setVisibility(View.VISIBLE);
                tv_share_game_state.setBackgroundResource(R.color.game_detail_inwishlist_bg_blue);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_share_game_state.setCompoundDrawables(drawable, null, null, null);
                tv_share_game_state.setText(getString(R.string.game_state_in_wishlist));
            } else {
                tv_share_game_state.setVisibility(View.GONE);
            }

            if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("win")) {
                ll_share_game_platform_container.setVisibility(View.VISIBLE);
                iv_share_game_platform_windows.setVisibility(View.VISIBLE);
            } else {
                iv_share_game_platform_windows.setVisibility(View.GONE);
            }

            if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("mac")) {
                ll_share_game_platform_container.setVisibility(View.VISIBLE);
                iv_share_game_platform_mac.setVisibility(View.VISIBLE);
            } else {
                iv_share_game_platform_mac.setVisibility(View.GONE);
            }

            if (gameDetailBean.getPlatforms() != null && gameDetailBean.getPlatforms().contains("linux")) {
                ll_share_game_platform_container.setVisibility(View.VISIBLE);
                iv_share_game_platform_linux.setVisibility(View.VISIBLE);
            } else {
                iv_share_game_platform_linux.setVisibility(View.GONE);
            }

            if (gameDetailBean.is_chinese()) {
                ll_share_game_platform_container.setVisibility(View.VISIBLE);
                tv_share_game_chinese.setVisibility(View.VISIBLE);
            } else {
                tv_share_game_chinese.setVisibility(View.GONE);
            }

            // The share card has no add-name button, and it shows the original name as the
            // alternate line only when the Chinese name is the title.
            if ((boolean) BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetailBean.getChinese_appname())) {
                tv_share_game_title.setText(gameDetailBean.getChinese_appname());
                tv_share_game_other_name.setVisibility(View.VISIBLE);
                tv_share_game_other_name.setText(getString(R.string.game_name_origin) + "：" + gameDetailBean.getAppname());
            } else {
                tv_share_game_title.setText(gameDetailBean.getAppname());
                tv_share_game_other_name.setVisibility(View.GONE);
            }

            // The rating text follows the detail page: 0 or below shows the empty-rating text.
            if (gameDetailBean.getTotally_rating() <= 0) {
                tv_share_game_rating.setText(getString(R.string.game_empty_rating));
            } else {
                tv_share_game_rating.setText(gameDetailBean.getTotally_rating() + "%");
            }

            if (TextUtils.isEmpty(gameDetailBean.getDeveloper())) {
                tv_share_game_developer.setVisibility(View.GONE);
            } else {
                tv_share_game_developer.setVisibility(View.VISIBLE);
                tv_share_game_developer.setText(getString(R.string.game_developer) + "：" + gameDetailBean.getDeveloper());
            }

            // Game dates are formatted with formatDateLocalized, unlike the bundle branch above.
            if (TextUtils.isEmpty(gameDetailBean.getRelease_datetime())) {
                tv_share_game_date.setText(getString(R.string.game_release_time) + "：" + getString(R.string.not_available));
            } else {
                tv_share_game_date.setText(getString(R.string.game_release_time) + "：" + CommonUtils.formatDateLocalized(gameDetailBean.getRelease_datetime()));
            }

            if (TextUtils.isEmpty(gameDetailBean.getGame_type())) {
                tv_share_game_type.setVisibility(View.GONE);
            } else {
                tv_share_game_type.setVisibility(View.VISIBLE);
                tv_share_game_type.setText(getString(R.string.game_type) + "：" + gameDetailBean.getGame_type());
            }

            // Discount badge as on the page: hidden for 0, -N% otherwise.
            if (gameDetailBean.getDiscount() == 0) {
                tv_share_game_discount.setVisibility(View.GONE);
            } else {
                tv_share_game_discount.setVisibility(View.VISIBLE);
                tv_share_game_discount.setText("-" + gameDetailBean.getDiscount() + "%");
            }

            // The price row's bottom alignment follows the last visible info line: the type row
            // when no lowest price exists (-1), and the lowest-price line otherwise.
            if (gameDetailBean.getLowest_price() == -1) {
                tv_share_game_lowest_price.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_share_game_price.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_share_game_type);
                ll_share_game_price.setLayoutParams(params);
            } else {
                tv_share_game_lowest_price.setVisibility(View.VISIBLE);
                tv_share_game_lowest_price.setText(getString(R.string.game_history_lowest)
                        + "：" + getString(R.string.money_mark)
                        + gameDetailBean.getLowest_price() + " ("
                        + CommonUtils.formatShortDate(gameDetailBean.getLowest_datetime()) + ")");

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_share_game_price.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_share_game_lowest_price);
                ll_share_game_price.setLayoutParams(params);
            }

            // Same price delegation as on the detail page, with the share card's own price and
            // discount views.
            AppUtils.setPriceText(tv_share_game_price, tv_share_game_discount, gameDetailBean.is_onsale(), gameDetailBean.isComing_soon(), String.valueOf(gameDetailBean.getCurrent_price()));

            // The downloaded cover, possibly null, is set last.
            iv_share_game_img.setImageBitmap(bitmap);
        }

        // Today's date for the share footer, written as a four-digit year, a month and a day
        // separated by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String date = sdf.format(new Date());
        tv_share_game_share_date.setText(date);

        // The drawing cache is enabled before it is built. Since the view is never attached, it is
        // measured UNSPECIFIED on both axes to take its own wrapped size, then laid out at that
        // size before drawing; without layout its size would be 0.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Logger.logDebug("测量后的尺寸：", view.getMeasuredWidth() + "....." + view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The cache bitmap belongs to the view, so a new bitmap made from it goes to
        // ImageSaver.saveBitmap, whose File the share code checks for null and existence.
        Bitmap bmp = view.getDrawingCache();

        return ImageSaver.saveBitmap(Bitmap.createBitmap(bmp));
    }
}
