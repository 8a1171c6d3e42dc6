/*
 * Opens the app's screens by building explicit Intents and starting them from a Context, an
 * Activity or a Fragment, so callers do not handle extra keys themselves. Each method puts the
 * values its target screen reads under a fixed key: string literals here, or constants from
 * AppConstants and the target classes. The receiving activity must use the same key. The
 * for-result methods pass a request code, and the result reaches the caller's onActivityResult, or
 * the Fragment's when a Fragment started the screen. Login and account screens call
 * overridePendingTransition right after starting, which sets the animation for that transition.
 */
package com.renlevia.steambang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlevia.steambang.AppConstants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.model.GameMovieScreenItemBean;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.game.view.GameVideoActivity;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.image.view.ImageGridActivity;
import com.renlevia.steambang.module.image.view.ImageViewPagerActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.search.view.SearchActivity;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.setting.view.settings.AccountActivity;
import com.renlevia.steambang.module.setting.view.settings.ModifyNickNameActivity;
import com.renlevia.steambang.module.setting.view.settings.ModifyPhoneActivity;
import com.renlevia.steambang.module.setting.view.settings.ResetPasswordActivity;
import com.renlevia.steambang.module.setting.view.settings.SettingActivity;
import com.renlevia.steambang.module.setting.view.user.ForgetPasswordActivity;
import com.renlevia.steambang.module.setting.view.user.LoginActivity;
import com.renlevia.steambang.module.setting.view.user.MySteamCardActivity;
import com.renlevia.steambang.module.setting.view.user.RegisterActivity;
import com.renlevia.steambang.module.setting.view.user.RegisterCompleteActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginBindAccountActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginChooseActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginNewAccountBindphoneActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginNewAccountFinishActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The class holds no state; every method is static and stands alone.
 */
public class Navigator {
    /**
     * 打开首页
     *
     * @param activity
     */
    public static void startMainActivity(Activity activity) {
        // No flags are set, so whether an existing MainActivity is reused depends on how that
        // activity is declared.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开首页并默认展示Tab
     *
     * @param activity
     */
    public static void startMainActivityAtTab(Context activity, int index) {
        // The parameter is a Context. Starting an activity from a context that is not an Activity,
        // without FLAG_ACTIVITY_NEW_TASK, can throw on Android, so in practice an Activity is
        // passed.
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity reads EXTRA_INIT_TAB_INDEX as the index of the tab to show first.
        intent.putExtra("EXTRA_INIT_TAB_INDEX", index);
        activity.startActivity(intent);
    }


    /**
     * 打开某个游戏的详情页
     *
     * @param context
     * @param gameId
     */
    public static void startGameDetail(Context context, int gameId, int gameType) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // This method sends EXTRA_GAMEID plus EXTRA_GAME_TYPE, while openGameDetailComments sends
        // only EXTRA_COMMENT_GAMEID to the same activity, so the two paths can be told apart by
        // the key present.
        intent.putExtra("EXTRA_GAMEID", gameId);
        intent.putExtra("EXTRA_GAME_TYPE", gameType);
        context.startActivity(intent);
    }

    /**
     * 打开某个游戏的评论列表
     *
     * @param context
     */
    public static void openGameDetailComments(Context context, int gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // No game type is sent on this path.
        intent.putExtra("EXTRA_COMMENT_GAMEID", gameId);
        context.startActivity(intent);
    }

    public static void openArticleDetail(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // The key is a constant on ArticleDetailActivity, so sender and receiver share one name.
        intent.putExtra(ArticleDetailActivity.objectIdExtra, articleId);
        context.startActivity(intent);
    }

    public static void startSimpleBackPage(Activity activity, FragmentType page, Bundle args) {
        // SimpleBackActivity gets the page as the int from FragmentType.getValue() and the args
        // Bundle under its own key; a null Bundle is stored as a null extra.
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        activity.startActivity(intent);
    }

    public static void startSimpleBackPageForResult(Activity activity, FragmentType page, Bundle args, int requestCode) {
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        // The result goes to activity.onActivityResult with the given requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSimpleBackPageFromFragment(Activity activity, Fragment fragment, FragmentType page, Bundle args, int requestCode) {
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        // Starting through the fragment sends the result to the fragment's own onActivityResult;
        // the activity only supplies the Intent's context. The fragment must be attached to the
        // activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 【打开登录页】
     *
     * @param activity
     */
    public static void openLoginForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // REQUEST_CODE_LOGIN is also used by openLoginFromFragment and openRegister, so one result
        // handler sees login and register results alike.
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_LOGIN);
        // Exit animation 0 means the current screen has no exit animation while the login screen
        // slides in from the bottom.
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * The context must be an Activity, because it is cast to Activity two lines below and anything
     * else throws ClassCastException. This path does not start for a result.
     */
    public static void openLogin(Context activity, int errorCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The errorCode is sent under LoginActivity.LOGIN_TYPE_EXTRA.
        intent.putExtra(LoginActivity.LOGIN_TYPE_EXTRA, errorCode);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    public static void openLoginFromFragment(Activity activity, Fragment fragment) {
        Intent intent = new Intent(activity, LoginActivity.class);
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_LOGIN);

        // The transition is set on the host activity because a Fragment has no
        // overridePendingTransition.
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 【打开注册页】
     *
     * @param activity
     */
    public static void openRegister(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Registration uses the login request code, so the caller handles its result the same way
        // as a login result.
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_LOGIN);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 【打开完成注册页】
     *
     * @param activity
     */
    public static void openRegisterComplete(Activity activity, String phoneNum, String code) {
        Intent intent = new Intent(activity, RegisterCompleteActivity.class);
        // Both values go under AppConstants keys, which ThirdLoginNewAccountFinish also uses for
        // the same two values.
        intent.putExtra(AppConstants.EXTRA_PHONE_NUM, phoneNum);
        intent.putExtra(AppConstants.EXTRA_CODE, code);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 【打开忘记密码页】
     *
     * @param activity
     */
    public static void openForgetPassword(Activity activity) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 【打开设置页】
     *
     * @param context
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【去市场评分】
     *
     * @param context
     */
    public static void rateApp(Context context) {
        try {
            // The market scheme needs an installed app that handles it. Without one, startActivity
            // throws ActivityNotFoundException, which is caught below.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intentscore = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            intentscore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentscore);
        } catch (Exception e) {
            // The fallback opens the same store page over https in a browser. If nothing handles
            // that either, this second startActivity throws and nothing catches it.
            String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(i);
        }
    }

    /**
     * 打开引导页面
     *
     * @param activity
     * @param nickName
     * @param openId
     * @param token
     * @param thirdLoginType
     */
    public static void openThirdLoginChoose(Activity activity, String nickName, String openId, String token, int thirdLoginType) {
        Intent intent = new Intent(activity, ThirdLoginChooseActivity.class);
        // The third-party values (nickname, token, openId, login type) are passed on. The order of
        // putExtra calls does not matter because the receiver reads them by key.
        intent.putExtra(AppConstants.EXTRA_NICKNAME, nickName);
        intent.putExtra(AppConstants.EXTRA_TOKEN, token);
        intent.putExtra(AppConstants.EXTRA_OPEN_ID, openId);
        intent.putExtra(AppConstants.EXTRA_THIRD_LOGIN_TYPE, thirdLoginType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 打开存在账户引导页面
     *
     * @param activity
     * @param openId
     * @param token
     * @param thirdLoginType
     */
    public static void openThirdLoginBindAccount(Activity activity, String openId, String token, int thirdLoginType) {
        Intent intent = new Intent(activity, ThirdLoginBindAccountActivity.class);
        // Same keys as openThirdLoginChoose, without the nickname.
        intent.putExtra(AppConstants.EXTRA_THIRD_LOGIN_TYPE, thirdLoginType);
        intent.putExtra(AppConstants.EXTRA_OPEN_ID, openId);
        intent.putExtra(AppConstants.EXTRA_TOKEN, token);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 打开获取手机号引导页面
     *
     * @param activity
     * @param nickName
     * @param openId
     * @param token
     * @param thirdLoginType
     */
    public static void openThirdLoginNewAccountBindPhone(Activity activity, String nickName, String openId, String token, int thirdLoginType) {
        Intent intent = new Intent(activity, ThirdLoginNewAccountBindphoneActivity.class);
        // Same four keys as openThirdLoginChoose, sent to the bind-phone screen.
        intent.putExtra(AppConstants.EXTRA_NICKNAME, nickName);
        intent.putExtra(AppConstants.EXTRA_OPEN_ID, openId);
        intent.putExtra(AppConstants.EXTRA_TOKEN, token);
        intent.putExtra(AppConstants.EXTRA_THIRD_LOGIN_TYPE, thirdLoginType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 完成创建用户页面
     *
     * @param activity
     * @param phoneNum
     * @param code
     * @param nickName
     * @param openId
     * @param token
     * @param thirdLoginType
     */
    public static void openThirdLoginNewAccountFinish(Activity activity, String phoneNum, String code, String nickName, String openId, String token, int thirdLoginType) {
        Intent intent = new Intent(activity, ThirdLoginNewAccountFinishActivity.class);
        // This is the longest set of extras: the phone and code keys used by openRegisterComplete
        // plus the four third-party keys.
        intent.putExtra(AppConstants.EXTRA_PHONE_NUM, phoneNum);
        intent.putExtra(AppConstants.EXTRA_CODE, code);
        intent.putExtra(AppConstants.EXTRA_NICKNAME, nickName);
        intent.putExtra(AppConstants.EXTRA_OPEN_ID, openId);
        intent.putExtra(AppConstants.EXTRA_TOKEN, token);
        intent.putExtra(AppConstants.EXTRA_THIRD_LOGIN_TYPE, thirdLoginType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * 打开第三方登陆WebView引导页面
     *
     * @param activity
     */
    public static void openThirdLoginWebView(Activity activity) {
        Intent intent = new Intent(activity, ThirdLoginWebViewActivity.class);
        // The result comes back under REQUEST_CODE_THIRD_LOGIN, and this screen slides in from the
        // right instead of the bottom.
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_THIRD_LOGIN);
        activity.overridePendingTransition(R.anim.base_slide_right_in, 0);
    }

    public static void openThirdLoginWebViewFromFragment(Activity activity, Fragment fragment) {
        Intent intent = new Intent(activity, ThirdLoginWebViewActivity.class);
        // The result goes to the fragment's onActivityResult; the animation is set on the host
        // activity.
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_THIRD_LOGIN);
        activity.overridePendingTransition(R.anim.base_slide_right_in, 0);
    }

    public static void openWebView(Context context, String title, String url) {
        // Title and URL go under WebViewActivity's own key constants.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_TITLE, title);
        intent.putExtra(WebViewActivity.KEY_URL, url);
        context.startActivity(intent);
    }

    public static void openWebViewWithShop(boolean isShowShop, Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_TITLE, title);
        intent.putExtra(WebViewActivity.KEY_URL, url);
        // Only the shop flag is sent, so the origin flag is absent and WebViewActivity uses its
        // own default for it.
        intent.putExtra(WebViewActivity.KEY_IS_SHOWSHOP, isShowShop);
        context.startActivity(intent);
    }

    public static void openWebViewWithOrigin(Context context, String title, String url, boolean isShowOrigin) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_TITLE, title);
        intent.putExtra(WebViewActivity.KEY_URL, url);
        // Only the origin flag is sent, so the shop flag is absent here.
        intent.putExtra(WebViewActivity.KEY_IS_SHOW_ORIGIN, isShowOrigin);
        context.startActivity(intent);
    }

    /**
     * 【打开账户设置】
     *
     * @param context
     */
    public static void openAccount(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【打开重置密码页】
     *
     * @param context
     */
    public static void openResetPassword(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【更改昵称页】
     *
     * @param context
     */
    public static void openModifyNickName(Context context, String originNickname) {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        // This literal key must match the one ModifyNickNameActivity reads.
        intent.putExtra("EXTRA_ORIGIN_NICKNAME", originNickname);
        context.startActivity(intent);
    }

    /**
     * 【修改手机号时，先本页面填写原始手机发送验证】
     *
     * @param activity
     */
    public static void openModifyPhoneForResult(Activity activity, String originPhone) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        intent.putExtra("EXTRA_ORIGIN_PHONE", originPhone);
        // EXTRA_TYPE 0 marks the first step, which carries the original phone. The second step is
        // sent by openModifyPhoneWithCode with type 1.
        intent.putExtra("EXTRA_TYPE", 0);
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_MODIFY_PHONE);
    }

    /**
     * 【修改手机号时，需先发送验证码到原手机，再上本页面填写新的手机号】
     *
     * @param activity
     */
    public static void openModifyPhoneWithCode(Activity activity, String oldCode) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        // EXTRA_TYPE 1 marks the second step, which carries the code from the first step instead
        // of a phone number.
        intent.putExtra("EXTRA_TYPE", 1);
        intent.putExtra("EXTRA_OLD_CODE", oldCode);
        // The request code here is the literal 1, not REQUEST_CODE_MODIFY_PHONE, so the caller's
        // onActivityResult must check for 1 to see this result.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 【统一的搜索页】
     *
     * @param activity
     */
    public static void openSearch(Activity activity, int type) {
        // The search event is reported to analytics every time, before the screen is started.
        MobclickAgent.onEvent(activity, AppConstants.EVENT_SEARCH);
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_TYPE_KEY, type);
        // type tells SearchActivity what to search, and its result returns under
        // REQUEST_CODE_SEARCH.
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_SEARCH);
    }

    /**
     * 打开展示网络图片的pager页面
     */
    public static void openImageViewPager(Context context, ArrayList<String> imgList, int position) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("image_urls", imgList);
        // position is the index of the first image shown from imgList.
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * 打开展示网络图片的grid页面
     */
    public static void openImageGrid(Context context, String title, ArrayList<GameMovieScreenItemBean> imgList, ArrayList<String> urlList, ArrayList<GameMovieScreenItemBean> movieList) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        // All four values go into one Bundle, which putExtras then copies into the Intent. The
        // screenshot and movie lists are stored as Serializable, so GameMovieScreenItemBean must
        // be serializable when the Intent is sent.
        Bundle imageBundle = new Bundle();
        imageBundle.putString(ImageGridActivity.TITLE_KEY, title);
        imageBundle.putSerializable(ImageGridActivity.BEAN_LIST_KEY, imgList);
        imageBundle.putSerializable(ImageGridActivity.MOVIE_LIST_KEY, movieList);
        imageBundle.putStringArrayList(ImageGridActivity.URL_LIST_KEY, urlList);
        intent.putExtras(imageBundle);
        context.startActivity(intent);
    }

    /**
     * 打开Video页
     *
     * @param context
     * @param url
     * @param thumbnail
     */
    public static void openGameVideo(Context context, String url, String thumbnail) {
        Intent intent = new Intent(context, GameVideoActivity.class);
        // These literal keys must match the ones GameVideoActivity reads.
        intent.putExtra("EXTRA_VIDEO_URL", url);
        intent.putExtra("EXTRA_VIDEO_THUMBNAIL", thumbnail);
        context.startActivity(intent);
    }

    /**
     * 打开我的卡包画面
     *
     * @param context
     */
    public static void openMySteamCard(Context context) {
        Intent intent = new Intent(context, MySteamCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开礼包发布页
     */
    public static void openPublishGift(Activity context) {
        Intent intent = new Intent(context, PublishGiftActivity.class);
        context.startActivity(intent);
    }

    /**
     * 通过执行Action_View
     * 连接到Google Play商店
     */
    public static void showGooglePlay(Context context) {
        try {
            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
            Logger.logDebug("showGooglePlay", "appPackageName=" + appPackageName);
            // No FLAG_ACTIVITY_NEW_TASK is set, so this works from an Activity. Any failure, such
            // as no handler or a context that is not an Activity, is caught and only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (Exception exception) {
            Logger.logDebug("showGooglePlay", "exception=" + exception.getMessage());
        }
    }
}
