/*
 * Static wrappers for the app's backend calls. Each method turns its arguments into a string-keyed
 * HashMap, picks an endpoint constant from ApiUrls, and hands the map, the URL, the caller's
 * Handler and its message code to one NetUtils helper: getRequest, postRequest, deleteRequest or
 * getRequestWithoutCert. Some methods first append an id to the endpoint or fill a String.format
 * placeholder. The class has no fields, so its methods share no state and need no call order. The
 * only outside state read is BaseApplication's login status, which several lookups use to choose
 * the trailing boolean. Optional values are left out of the map when they equal a sentinel such as
 * -1 or 0, and most paged lists fix the page size at 15.
 */
package com.renlevia.steambang.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.game.model.GameFilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 各种后台API接口封装
 */
public class ApiRequests {


    /**
     * 读取版本对应的数据（类型）
     *
     * @param context
     * @param data_type 数据名，对应columnname
     * @param handler
     * @param what
     */
    public static void loadDataByType(Context context, String data_type, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // data_type is the only key sent. The request goes through getRequestWithoutCert, the
        // variant also used by the Steam profile, owned-games and login-proxy calls, rather than
        // getRequest.
        param.put("data_type", data_type);
        // The trailing boolean fills the same position that bindAccount fills from its isNeedToken
        // argument. It is false here whatever the login state.
        NetUtils.getRequestWithoutCert(ApiUrls.VERSION_CONTROL_URL, param, handler, what, false);
    }

    /**
     * 升级信息的查询
     *
     * @param context
     * @param handler
     * @param what
     */
    public static void checkUpdate(Context context, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The version name is read from the running package through AppInfoUtils at call time, so
        // the query carries the build actually installed, not a constant.
        String current_version = AppInfoUtils.getVersionName(context);
        param.put("current_version", current_version);
        NetUtils.getRequestWithoutCert(ApiUrls.CHECK_UPDATE_URL, param, handler, what, false);
    }

    /******************************************************************************/


    /************************************用户留言板***************************************/
    /**
     * 我的文章（我喜欢的）列表；
     *
     * @param page
     * @param handler
     * @param what
     */
    public static void loadMessages(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        // The page size is hard-coded to 15, so callers choose only which page to fetch. The same
        // 15 recurs in most paged calls below, while loadContentCategory uses 16.
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.MY_ARTICLE_LIST_URL, param, handler, what, true);
    }

    /**
     * 喜欢某个文章
     *
     * @param articleId
     * @param handler
     * @param what
     */
    public static void likeArticle(int articleId, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The article id travels in the POST body under "article", and the URL is the bare
        // MY_ARTICLE_URL. unlikeArticle instead puts the id in the path.
        param.put("article", String.valueOf(articleId));
        NetUtils.postRequest(ApiUrls.MY_ARTICLE_URL, param, handler, what, true);
    }

    /**
     * 取消喜欢
     *
     * @param articleId
     * @param handler
     * @param what
     */
    public static void unlikeArticle(int articleId, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("article", String.valueOf(articleId));
        // The id is concatenated straight onto MY_ARTICLE_URL with no separator added here, so the
        // constant must already end with whatever the path needs. For example, articleId 42 yields
        // MY_ARTICLE_URL followed by "42". The same map is sent as well, although the path already
        // names the item.
        NetUtils.deleteRequest(ApiUrls.MY_ARTICLE_URL + articleId, param, handler, what, true);
    }

    /************************************我的游戏********************************/
    /**
     * 游戏详情获取
     *
     * @param game_id
     * @param handler
     * @param what
     */
    public static void loadSteamGameDetail(int game_id, Handler handler, int what) {
        // Unlike the DELETE calls on this endpoint, a trailing "/" follows the id, so game_id 7
        // gives MY_GAME_URL + "7/". null replaces the parameter map because the id is carried in
        // the path.
        NetUtils.getRequest(ApiUrls.MY_GAME_URL + game_id + "/", null, handler, what, true);
    }

    /**
     * 我来评论
     *
     * @param gameId
     * @param handler
     * @param what
     */
    public static void submitGameRating(int gameId, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // Creates the record by POSTing the game id as "steamgame" to the collection URL.
        // updateGameRating removes it with a DELETE on MY_GAME_URL plus the id.
        param.put("steamgame", String.valueOf(gameId));
        NetUtils.postRequest(ApiUrls.MY_GAME_URL, param, handler, what, true);
    }

    /**
     * 取消评论
     *
     * @param gameId
     * @param handler
     * @param what
     */
    public static void updateGameRating(int gameId, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("steamgame", String.valueOf(gameId));
        // This path is MY_GAME_URL + gameId with no trailing slash, while loadSteamGameDetail
        // appends "/". Keep the two forms in mind if the endpoint constant changes.
        NetUtils.deleteRequest(ApiUrls.MY_GAME_URL + gameId, param, handler, what, true);
    }

    /***********************************我的游戏-单机游戏********************************/
    /**
     * 单机游戏喜欢的添加
     *
     * @param model_id
     * @param handler
     * @param what
     */
    public static void submitModel(int model_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // Same create/remove pairing as the article and game methods above, keyed by "model_id" on
        // MY_STAR_URL: a POST here, and a DELETE to MY_STAR_URL + model_id in updateModel.
        param.put("model_id", String.valueOf(model_id));
        NetUtils.postRequest(ApiUrls.MY_STAR_URL, param, handler, what, true);
    }

    /**
     * 单机游戏喜欢的取消
     *
     * @param model_id
     * @param handler
     * @param what
     */
    public static void updateModel(int model_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("model_id", String.valueOf(model_id));
        // The id appears both in the path and in the map under "model_id", the same shape
        // unlikeArticle and updateGameRating use.
        NetUtils.deleteRequest(ApiUrls.MY_STAR_URL + model_id, param, handler, what, true);
    }

    /*************************************评论相关******************************************/
    /**
     * 评论投诉或点赞
     *
     * @param comment_id
     * @param handler
     * @param what
     */
    public static void likeComment(int comment_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // A single POST with the comment id under "comment". Unlike the like/unlike pairs above,
        // no matching removal call exists in this class.
        param.put("comment", String.valueOf(comment_id));
        NetUtils.postRequest(ApiUrls.COMPLAINTS_URL, param, handler, what, true);
    }

    /**
     * 任务接口-奖励金币
     *
     * @param handler
     * @param what
     */
    public static void claimTask(Handler handler, int what) {
        // No parameters: null is passed as the map, and the trailing flag is true.
        NetUtils.postRequest(ApiUrls.SYNC_WISHLIST_URL, null, handler, what, true);
    }

    /**
     * 任务接口-完成进度上报
     *
     * @param task_id
     * @param handler
     * @param what
     */
    public static void reportTaskProgress(String task_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // String.valueOf on a String returns it unchanged, except that a null task_id becomes the
        // text "null" instead of throwing.
        param.put("task_id", String.valueOf(task_id));
        // Uses the same URL constant that claimTask POSTs to. The two methods differ only in the
        // HTTP verb and in this task_id query key.
        NetUtils.getRequest(ApiUrls.SYNC_WISHLIST_URL, param, handler, what, true);
    }

    /**
     * 新消息数查询
     *
     * @param handler
     * @param what
     */
    public static void loadTaskList(Handler handler, int what) {
        // Authenticated GET with no parameters; only the handler and message code vary between
        // callers.
        NetUtils.getRequest(ApiUrls.HAS_NEW_MESSAGE_URL, null, handler, what, true);
    }

    /**
     * 完成定义的特定任务，获得金币奖励，
     *
     * @param handler
     * @param what
     */
    public static void loadTaskRewards(Handler handler, int what) {
        // Same shape as loadTaskList: no map, trailing flag true, only the endpoint differs.
        NetUtils.getRequest(ApiUrls.DISCARD_URL, null, handler, what, true);
    }

    /**
     * 开屏时间轴
     *
     * @param handler
     * @param what
     */
    public static void loadTimeline(Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // data_type is fixed at "1" here and sent through plain getRequest. loadDataByType lets
        // the caller choose the value and uses the without-cert variant.
        param.put("data_type", "1");
        NetUtils.getRequest(ApiUrls.LAUNCH_SCREEN_URL, param, handler, what, false);
    }

    /**
     * 获取分类栏
     *
     * @param handler
     * @param what
     */
    public static void loadAnnouncements(Handler handler, int what) {
        NetUtils.getRequest(ApiUrls.CATEGORY_URL, null, handler, what, false);
    }

    /***************************************文章接口***************************************/
    /**
     * 获取广告
     *
     * @param page
     * @param category_id
     * @param handler
     * @param what
     */
    public static void loadAdvertisedList(int page, int category_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // onlytop "0", the page size of 15 and is_advertisement "1" are fixed on every call; only
        // page and category_id vary.
        param.put("onlytop", String.valueOf(0));
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        // category_id 0 acts as "no category". Traced: 0 gives {video=1} with no category_id key,
        // while 5 gives {category_id=5, video=0}. So video is 1 exactly when no category is sent.
        if (category_id != 0) {
            param.put("category_id", String.valueOf(category_id));
        }
        if (category_id == 0) {
            param.put("video", String.valueOf(1));
        } else {
            param.put("video", String.valueOf(0));
        }
        param.put("is_advertisement", String.valueOf(1));
        NetUtils.getRequest(ApiUrls.ARTICLE_LIST_URL, param, handler, what, false);
    }

    /**
     * 直播间查看
     *
     * @param page
     * @param category_id
     * @param handler
     * @param what
     */
    public static void loadCategoryList(int page, int category_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        // 0 means no category filter, and the key is left out entirely instead of being sent as 0.
        if (category_id != 0) {
            param.put("category_id", String.valueOf(category_id));
        }
        NetUtils.getRequest(ApiUrls.LIVEROOM_URL, param, handler, what, false);
    }

    /**
     * 文章标签分类
     *
     * @param page
     * @param category_id
     * @param handler
     * @param what
     */
    public static void loadContentCategory(int page, int category_id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        // This list asks for 16 items per page, one more than the 15 used by the other paged
        // article calls.
        param.put("count", String.valueOf(16));

        // content_category 3 and video 0 are fixed for this list; only page and category_id come
        // from the caller.
        param.put("content_category", String.valueOf(3));
        param.put("video", String.valueOf(0));
        if (category_id != 0) {
            param.put("category_id", String.valueOf(category_id));
        }
        NetUtils.getRequest(ApiUrls.ARTICLE_LIST_URL, param, handler, what, false);
    }

    /**
     * 公益文章
     *
     * @param page
     * @param handler
     * @param what
     */
    public static void loadCharityList(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // No count key is sent, so the page size here is left to the endpoint. Only
        // content_category "1" and page go out.
        param.put("content_category", String.valueOf(1));
        param.put("page", String.valueOf(page));
        NetUtils.getRequest(ApiUrls.ARTICLE_LIST_URL, param, handler, what, false);
    }

    /**
     * 文章详情获取
     *
     * @param articleId
     * @param handler
     * @param what
     */
    public static void loadArticle(int articleId, Handler handler, int what) {
        // The id is concatenated directly onto ARTICLE_URL, and the request is made with the flag
        // false regardless of login.
        NetUtils.getRequest(ApiUrls.ARTICLE_URL + articleId, null, handler, what, false);
    }

    /**
     * 文章状态查询
     *
     * @param articleId
     * @param handler
     * @param what
     */
    public static void loadArticleDetail(int articleId, Handler handler, int what) {
        // Both branches request the same URL and differ only in the trailing flag. It is true only
        // when isLogin() holds and a current user object exists, so a login flag without a user
        // object falls back to false.
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            // ARTICLE_STATUS_URL is a format string whose first %s receives the id as text, for
            // example 42 becomes "42". String.format ignores surplus arguments, so a constant
            // without a placeholder would silently drop the id.
            NetUtils.getRequest(String.format(ApiUrls.ARTICLE_STATUS_URL, String.valueOf(articleId)), null,
                    handler, what, true);
        } else {
            NetUtils.getRequest(String.format(ApiUrls.ARTICLE_STATUS_URL, String.valueOf(articleId)), null,
                    handler, what, false);
        }
    }

    /**
     * 评论提交
     *
     * @param objectId
     * @param comment_type
     * @param content
     * @param parentId
     * @param toUser
     * @param handler
     * @param what
     */
    public static void postComment(int objectId, int comment_type, String content, int parentId, int toUser,
            Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // content, object_id and comment_type are put unconditionally; HashMap accepts a null
        // content value without complaint.
        param.put("content", content);
        param.put("object_id", String.valueOf(objectId));
        param.put("comment_type", String.valueOf(comment_type));
        // -1 means "not given" for both parentId and toUser. With both at -1 the map holds three
        // keys; with parentId 12 and toUser 34 it holds five, adding parent=12 and to_user=34.
        if (parentId != -1) {
            param.put("parent", String.valueOf(parentId));
        }
        if (toUser != -1) {
            param.put("to_user", String.valueOf(toUser));
        }
        NetUtils.postRequest(ApiUrls.COMMENT_URL, param, handler, what, true);
    }

    /**
     * 评论列表呈现
     *
     * @param page
     * @param topic_id
     * @param comment_type
     * @param parent_comment
     * @param sequence
     * @param handler
     * @param what
     */
    public static void loadComments(int page, int topic_id, int comment_type, int parent_comment, int sequence,
            Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        // The -1 sentinels match postComment, but the keys differ: topic_id goes out as
        // "object_id", and parent_comment as "parent_id" where postComment writes "parent".
        if (topic_id != -1) {
            param.put("object_id", String.valueOf(topic_id));
        }
        if (comment_type != -1) {
            param.put("comment_type", String.valueOf(comment_type));
        }
        if (parent_comment != -1) {
            param.put("parent_id", String.valueOf(parent_comment));
        }
        // Only sequence 0 adds orderby=0. Any other value sends no orderby key at all.
        if (sequence == 0) {
            param.put("orderby", String.valueOf(0));
        }
        // Here the flag depends on isLogin() alone, without the getCurrentUser() null check used
        // by loadArticleDetail, loadGameDetail, loadGamePrices and loadGiftDetail.
        if (BaseApplication.getInstance().isLogin()) {
            NetUtils.getRequest(ApiUrls.COMMENT_LIST_URL, param, handler, what, true);
        } else {
            NetUtils.getRequest(ApiUrls.COMMENT_LIST_URL, param, handler, what, false);
        }

    }

    /*************************************评论查看****************************************/
    /**
     * 评论查看
     *
     * @param comment_id
     * @param handler
     * @param what
     */
    public static void loadCommentDetail(int comment_id, Handler handler, int what) {
        // Same isLogin()-only choice as loadComments. COMMENT_ITEM_URL is filled through its first
        // %s with the comment id as text.
        if (BaseApplication.getInstance().isLogin()) {
            NetUtils.getRequest(String.format(ApiUrls.COMMENT_ITEM_URL, String.valueOf(comment_id)), null, handler,
                    what, true);
        } else {
            NetUtils.getRequest(String.format(ApiUrls.COMMENT_ITEM_URL, String.valueOf(comment_id)), null, handler,
                    what, false);
        }
    }

    /**************************************近期黑卡的游戏**************************************/
    /**
     * 近期黑卡的游戏
     *
     * @param sort_type
     * @param page
     * @param handler
     * @param what
     */
    public static void loadSortedGames(int sort_type, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The mapping reverses the order: 0 sends orderby=2, 1 sends orderby=1 and 2 sends
        // orderby=0. Any other sort_type matches no case, so no orderby key is sent.
        switch (sort_type) {
            case 0:
                param.put("orderby", String.valueOf(2));
                break;
            case 1:
                param.put("orderby", String.valueOf(1));
                break;
            case 2:
                param.put("orderby", String.valueOf(0));
                break;
        }
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.GAME_RANKING_URL, param, handler, what, false);
    }

    /************************************促销信息*****************************************/
    /**
     * 每日促销游戏
     *
     * @param handler
     * @param what
     */
    public static void loadDailyPromotion(Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The value is the literal string "true", not a number as in most flags here.
        param.put("is_daily", "true");
        NetUtils.getRequest(ApiUrls.PROMOTION_GAMES_URL, param, handler, what, false);
    }

    /**
     * 每周，每月促销游戏
     *
     * @param page
     * @param handler
     * @param what
     */
    public static void loadSection(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Only page is sent; there is no count key, unlike most paged calls in this class.
        param.put("page", String.valueOf(page));
        NetUtils.getRequest(ApiUrls.PROMOTION_LIST_URL, param, handler, what, false);
    }

    /**
     * 限免及历史低价游戏
     *
     * @param bHistory
     * @param cbIsChinese
     * @param categoryList
     * @param platformList
     * @param sort_type
     * @param page
     * @param sectionId
     * @param handler
     * @param what
     */
    public static void loadHistoryGames(boolean bHistory, boolean cbIsChinese, List<GameFilterBean> categoryList, List<GameFilterBean> platformList,
            int sort_type, int page, int sectionId, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // When bHistory is false, promotionType is omitted rather than set to another value.
        if (bHistory) {
            param.put("promotionType", "history");
        }
        param.put("page", String.valueOf(page));

        // String.valueOf(true) yields "true", and false skips the key. isChinese can therefore
        // only ever be sent as "true".
        if (cbIsChinese) {
            param.put("isChinese", String.valueOf(cbIsChinese));
        }

        // Builds a comma-joined list of the id_str of selected entries, skipping id "-1". It
        // filters first and joins second, so commas fall only between kept entries: selected ids
        // "-1", "3", "7" give "3,7". A non-empty list with nothing selected still sends
        // steamgenres as an empty string.
        if (categoryList != null && categoryList.size() > 0) {
            StringBuilder category = new StringBuilder();
            List<GameFilterBean> filterList = new ArrayList<GameFilterBean>();
            for (int i = 0; i < categoryList.size(); i++) {
                GameFilterBean bean = categoryList.get(i);
                // getId_str() is dereferenced only for selected beans, because && short-circuits.
                // A selected bean with a null id_str would throw NullPointerException here.
                if (bean.getIsSelected() && !bean.getId_str().equals("-1")) {
                    filterList.add(bean);
                }
            }
            for (int i = 0; i < filterList.size(); i++) {
                // A comma is written before every kept item after the first, so there is no
                // trailing separator.
                if (i > 0) {
                    category.append(",");
                }
                category.append(filterList.get(i).getId_str());
            }
            param.put("steamgenres", String.valueOf(category));
        }

        // Same filter-then-join as the categories, with two differences: the skipped id is "1",
        // and the joined values are english_name, not id_str. For example, selected ids "1", "2",
        // "3" with names "X", "Y", "Z" give "Y,Z".
        if (platformList != null && platformList.size() > 0) {
            StringBuilder platform = new StringBuilder();
            List<GameFilterBean> filterList = new ArrayList<GameFilterBean>();
            for (int i = 0; i < platformList.size(); i++) {
                GameFilterBean bean = platformList.get(i);
                if (bean.getIsSelected() && !bean.getId_str().equals("1")) {
                    filterList.add(bean);
                }
            }
            for (int i = 0; i < filterList.size(); i++) {
                if (i > 0) {
                    platform.append(",");
                }
                // String.valueOf turns a null english_name into the text "null" inside the joined
                // list.
                platform.append(String.valueOf(filterList.get(i).getEnglish_name()));
            }
            param.put("platforms", String.valueOf(platform));
        }

        // sort_type is passed through unchanged here, unlike loadSortedGames, which remaps it.
        // order is fixed to "desc".
        param.put("orderby", String.valueOf(sort_type));
        param.put("order", "desc");

        // -1 means no section; any other id is sent as promotion_id.
        if (sectionId != -1) {
            param.put("promotion_id", String.valueOf(sectionId));
        }

        // Shares PROMOTION_GAMES_URL with loadDailyPromotion, which sends only is_daily.
        NetUtils.getRequest(ApiUrls.PROMOTION_GAMES_URL, param, handler, what, false);
    }

    /*************************************推荐游戏*************************************/

    public static void loadRecommendations(Handler handler, int what) {
        NetUtils.getRequest(ApiUrls.STEAM_GENRES_URL, null, handler, what, false);
    }

    /**
     * 制定搜索条件返回游戏
     *
     * @param cbIsChinese
     * @param categoryList
     * @param platformList
     * @param sort_type
     * @param page
     * @param handler
     * @param what
     */
    public static void loadFilteredGames(boolean cbIsChinese, List<GameFilterBean> categoryList, List<GameFilterBean> platformList,
            int sort_type, int page, Handler handler, int what) {
        // The isChinese, steamgenres and platforms logic repeats loadHistoryGames line for line,
        // so any change to the skipped ids or the join format must be made in both methods.
        HashMap<String, String> param = new HashMap<String, String>();
        if (cbIsChinese) {
            param.put("isChinese", String.valueOf(cbIsChinese));
        }

        if (categoryList != null && categoryList.size() > 0) {
            StringBuilder category = new StringBuilder();
            List<GameFilterBean> filterList = new ArrayList<GameFilterBean>();
            for (int i = 0; i < categoryList.size(); i++) {
                GameFilterBean bean = categoryList.get(i);
                // Same rule as in loadHistoryGames: only selected entries whose id_str is not "-1"
                // are kept.
                if (bean.getIsSelected() && !bean.getId_str().equals("-1")) {
                    filterList.add(bean);
                }
            }
            for (int i = 0; i < filterList.size(); i++) {
                if (i > 0) {
                    category.append(",");
                }
                category.append(filterList.get(i).getId_str());
            }
            param.put("steamgenres", String.valueOf(category));
        }

        if (platformList != null && platformList.size() > 0) {
            StringBuilder platform = new StringBuilder();
            List<GameFilterBean> filterList = new ArrayList<GameFilterBean>();
            for (int i = 0; i < platformList.size(); i++) {
                GameFilterBean bean = platformList.get(i);
                // Platforms keep skipping id "1" and contribute english_name, matching
                // loadHistoryGames.
                if (bean.getIsSelected() && !bean.getId_str().equals("1")) {
                    filterList.add(bean);
                }
            }
            for (int i = 0; i < filterList.size(); i++) {
                if (i > 0) {
                    platform.append(",");
                }
                platform.append(String.valueOf(filterList.get(i).getEnglish_name()));
            }
            param.put("platforms", String.valueOf(platform));
        }

        // Unlike loadHistoryGames, this list sends a count of 15, and it queries GAME_LIST_URL
        // instead of PROMOTION_GAMES_URL.
        param.put("orderby", String.valueOf(sort_type));
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));

        NetUtils.getRequest(ApiUrls.GAME_LIST_URL, param, handler, what, false);
    }

    /******************************折扣游戏***********************************/

    /**
     * cms折扣游戏
     * @param is_highest_discount
     * @param page
     * @param handler
     * @param what
     */
    public static void loadDiscountGames(int is_highest_discount, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // 0 omits the key; any other value, for example 2, is sent as given rather than normalised
        // to 1.
        if (is_highest_discount != 0) {
            param.put("is_highest_discount", String.valueOf(is_highest_discount));
        }
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));

        // Authenticated (true) even though it is a plain listing; the other game-list lookups here
        // pass false.
        NetUtils.getRequest(ApiUrls.CMS_SEARCH_URL, param, handler, what, true);
    }

    /************************************独代相关************************************/
    public static void loadGamePriceList(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // This int-page overload sends page and count to TMALL_PRODUCT_URL. The String-appId
        // overload below targets GAME_PRICE_LIST_URL.
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.TMALL_PRODUCT_URL, param, handler, what, false);
    }

    /***************************************游戏资料************************************/
    /**
     * 提交更改
     *
     * @param appId
     * @param description
     * @param alias_type
     * @param handler
     * @param what
     */
    public static void submitAlias(int appId, String description, int alias_type, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // The app id goes out as "steamgame". description and alias_type are sent exactly as
        // given, with no empty check.
        param.put("steamgame", String.valueOf(appId));
        param.put("description", description);
        param.put("alias_type", String.valueOf(alias_type));
        NetUtils.postRequest(ApiUrls.GAME_DATA_COMPLETE_URL, param, handler, what, true);
    }

    /****************************游戏信息*****************************************/
    /**
     * 游戏信息获取
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadGameDetail(int id, Handler handler, int what) {
        // Same login-and-user check as loadArticleDetail. The id is concatenated onto GAME_URL
        // with no separator added.
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            NetUtils.getRequest(ApiUrls.GAME_URL + id, null, handler, what, true);
        } else {
            NetUtils.getRequest(ApiUrls.GAME_URL + id, null, handler, what, false);
        }
    }

    /**
     * 游戏评论
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadGameComments(int id, Handler handler, int what) {
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            // Same pattern against GAME_BY_ID_URL; only the trailing flag depends on the session.
            NetUtils.getRequest(ApiUrls.GAME_BY_ID_URL + id, null, handler, what, true);
        } else {
            NetUtils.getRequest(ApiUrls.GAME_BY_ID_URL + id, null, handler, what, false);
        }
    }

    /**
     * 游戏关联查看
     *
     * @param id
     * @param page
     * @param handler
     * @param what
     */
    public static void loadGameRelated(int id, int page, Handler handler, int what) {
        // GAME_DLC_URL takes two %s placeholders, filled in order with the id and then the page.
        // For example, id 10 and page 2 become "10" and "2".
        NetUtils.getRequest(String.format(ApiUrls.GAME_DLC_URL, String.valueOf(id), String.valueOf(page)), null,
                handler, what, false);
    }

    /**
     * 游戏套装查看
     *
     * @param id
     * @param page
     * @param handler
     * @param what
     */
    public static void loadGameBundles(int id, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The id and page go as query keys appid and page rather than into the path, and no count
        // is sent.
        param.put("appid", String.valueOf(id));
        param.put("page", String.valueOf(page));
        NetUtils.getRequest(ApiUrls.BUNDLE_LIST_URL, param, handler, what, false);
    }

    /**
     * gift信息查看
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadGifts(int id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // The game id is sent as the "steamgame" query key; there is no paging.
        param.put("steamgame", String.valueOf(id));
        NetUtils.getRequest(ApiUrls.GAME_ACHIEVE_URL, param, handler, what, false);
    }

    /**
     * 单个gift查看
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadAchievement(int id, Handler handler, int what) {
        // The int is passed to String.format as is. Both %s and %d render 5 as "5", so either
        // placeholder in GAME_ACHIEVE_ITEM_URL works.
        NetUtils.getRequest(String.format(ApiUrls.GAME_ACHIEVE_ITEM_URL, id), null, handler, what, false);
    }

    /**
     * gift相关信息查看
     *
     * @param id
     * @param steam_id
     * @param handler
     * @param what
     */
    public static void loadUserGameStats(int id, String steam_id, Handler handler, int what) {
        // Two placeholders: the game id as text first, then steam_id exactly as given.
        NetUtils.getRequest(String.format(ApiUrls.PLAYER_ACHIEVEMENTS_URL, String.valueOf(id), steam_id), null,
                handler, what, false);
    }

    /**
     * 依据游戏名获取上下架价格信息
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadGamePrices(int id, Handler handler, int what) {
        // The flag is true only when logged in with a current user; the URL is BUNDLE_URL plus the
        // id.
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            NetUtils.getRequest(ApiUrls.BUNDLE_URL + id, null, handler, what, true);
        } else {
            NetUtils.getRequest(ApiUrls.BUNDLE_URL + id, null, handler, what, false);
        }

    }

    /********************登录*****************************/
    /**
     * 密码登录
     *
     * @param mobile
     * @param password
     * @param handler
     * @param what
     */
    public static void loginWithPassword(String mobile, String password, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", mobile);
        param.put("password", password);
        // Posted with the flag false, like the other sign-in, sign-up, code-check and reset calls.
        // Only sendBindCode and sendVerifyCode among the code senders pass true.
        NetUtils.postRequest(ApiUrls.SIGNIN_URL, param, handler, what, false);
    }

    /**
     * 第三方登录
     *
     * @param username
     * @param token
     * @param login_type
     * @param handler
     * @param what
     */
    public static void loginThirdParty(String username, String token, int login_type, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The username argument is sent under the key "openid", and token under "token".
        param.put("openid", username);
        param.put("token", token);
        // login_type 1 to 4 map to fixed partner strings; any other value adds no partner key. The
        // same switch appears in bindAccount and registerAccount, so keep all three in step.
        switch (login_type) {
            case 1:
                param.put("partner", "qq");
                break;
            case 2:
                param.put("partner", "wechat");
                break;
            case 3:
                param.put("partner", "weibo");
                break;
            case 4:
                param.put("partner", "steam");
                break;
        }
        // Posts to the same SIGNIN_URL as loginWithPassword; the two differ only in the keys the
        // map carries.
        NetUtils.postRequest(ApiUrls.SIGNIN_URL, param, handler, what, false);
    }

    /**
     * 第三方账号绑定
     *
     * @param mobile
     * @param password
     * @param username
     * @param token
     * @param login_type
     * @param handler
     * @param what
     * @param isNeedToken
     */
    public static void bindAccount(String mobile, String password, String username, String token,
            int login_type, Handler handler, int what, boolean isNeedToken) {
        HashMap<String, String> param = new HashMap<String, String>();
        // openid, token, mobile and password are always put together, even when some are null.
        param.put("openid", username);
        param.put("token", token);
        param.put("mobile", mobile);
        param.put("password", password);
        switch (login_type) {
            case 1:
                param.put("partner", "qq");
                break;
            case 2:
                param.put("partner", "wechat");
                break;
            case 3:
                param.put("partner", "weibo");
                break;
            case 4:
                param.put("partner", "steam");
                break;
        }
        // The only method here whose trailing flag comes from the caller, through isNeedToken.
        NetUtils.postRequest(ApiUrls.OAUTH_BIND_URL, param, handler, what, isNeedToken);
    }

    /**
     * 获取登录验证码
     *
     * @param mobile
     * @param handler
     * @param what
     */
    public static void sendLoginCode(String mobile, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Only the mobile number is sent, with the flag false.
        param.put("mobile", mobile);
        NetUtils.postRequest(ApiUrls.SIGNUP_SENDCODE_URL, param, handler, what, false);
    }

    /**
     * 验证码
     *
     * @param mobile
     * @param code
     * @param category
     * @param handler
     * @param what
     */
    public static void verifyCode(String mobile, String code, String category, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", mobile);
        param.put("code", code);
        // category is forwarded as the caller's string, with no mapping or check here.
        param.put("category", category);
        NetUtils.postRequest(ApiUrls.VERIFY_SENDCODE_URL, param, handler, what, false);
    }

    /*************************注册*******************************************/
    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param code
     * @param username
     * @param openid
     * @param token
     * @param login_type
     * @param handler
     * @param what
     */
    public static void registerAccount(String mobile, String password, String code,
            String username, String openid, String token,
            int login_type, Handler handler, int what) {

        HashMap<String, String> param = new HashMap<String, String>();
        // All six strings are put even when null or empty. Here username and openid are separate
        // keys, whereas loginThirdParty and bindAccount put their username argument under
        // "openid".
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("code", code);
        param.put("username", username);
        param.put("openid", openid);
        param.put("token", token);

        // The same 1-to-4 partner mapping as the login methods; other values send no partner.
        switch (login_type) {
            case 1:
                param.put("partner", "qq");
                break;
            case 2:
                param.put("partner", "wechat");
                break;
            case 3:
                param.put("partner", "weibo");
                break;
            case 4:
                param.put("partner", "steam");
                break;
        }

        NetUtils.postRequest(ApiUrls.SIGNUP_URL, param, handler, what, false);
    }

    /**
     * 获取密码找回验证码，不能用于用户注册
     *
     * @param mobile
     * @param handler
     * @param what
     */
    public static void sendResetCode(String mobile, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Same single-key body as sendLoginCode but a different endpoint, with the flag false.
        param.put("mobile", mobile);
        NetUtils.postRequest(ApiUrls.FIND_PASSWORD_SENDCODE_URL, param, handler, what, false);
    }

    /**
     * 绑定新手机，要用到最新的绑定新手机的验证码，
     * 新手机发送的验证码
     *
     * @param mobile
     * @param handler
     * @param what
     */
    public static void sendBindCode(String mobile, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", mobile);
        // Unlike the other code senders, this passes true, as does sendVerifyCode.
        NetUtils.postRequest(ApiUrls.UPDATE_MOBILE_SENDCODE_URL, param, handler, what, true);
    }

    /**
     * 原始手机发送code
     *
     * @param mobile
     * @param handler
     * @param what
     */
    public static void sendVerifyCode(String mobile, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", mobile);
        // Same body as sendBindCode, sent to VERIFY_OLD_MOBILE_SENDCODE_URL.
        NetUtils.postRequest(ApiUrls.VERIFY_OLD_MOBILE_SENDCODE_URL, param, handler, what, true);
    }

    /**
     * 密码找回
     *
     * @param mobile
     * @param code
     * @param password
     * @param handler
     * @param what
     */
    public static void resetPassword(String mobile, String code, String password, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // mobile, code and the new password are sent in one request, with the flag false.
        param.put("mobile", mobile);
        param.put("code", code);
        param.put("password", password);
        NetUtils.postRequest(ApiUrls.FIND_PASSWORD_URL, param, handler, what, false);
    }


    /**
     * 用户信息更新
     *
     * @param handler
     * @param what
     */
    public static void loadUserInfo(Handler handler, int what) {
        // Authenticated GET with no parameters.
        NetUtils.getRequest(ApiUrls.SIGNOUT_URL, null, handler, what, true);
    }

    /**
     * 用户登出
     *
     * @param handler
     * @param what
     */
    public static void logout(Handler handler, int what) {
        // Authenticated GET with no parameters.
        NetUtils.getRequest(ApiUrls.USER_INFO_URL, null, handler, what, true);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param handler
     * @param what
     */
    public static void changePassword(String oldPwd, String newPwd, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The old password goes under "old_password" and the new one under "password".
        // UPDATE_USER_INFO_URL is shared with changeNickname, changeMobile and setNameDisplay,
        // each of which sends only the keys for its own change.
        param.put("old_password", oldPwd);
        param.put("password", newPwd);
        NetUtils.postRequest(ApiUrls.UPDATE_USER_INFO_URL, param, handler, what, true);
    }

    /**
     * 修改用户名
     *
     * @param nickname_str
     * @param handler
     * @param what
     */
    public static void changeNickname(String nickname_str, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // A nickname change is a POST of just "username" to the shared update endpoint.
        param.put("username", nickname_str);
        NetUtils.postRequest(ApiUrls.UPDATE_USER_INFO_URL, param, handler, what, true);
    }



    /**
     * 绑定新手机
     *
     * @param mobile
     * @param code
     * @param old_code
     * @param handler
     * @param what
     */
    public static void changeMobile(String mobile, String code, String old_code, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // The new mobile, its code and old_code are sent side by side in one POST.
        param.put("mobile", mobile);
        param.put("code", code);
        param.put("old_code", old_code);
        NetUtils.postRequest(ApiUrls.UPDATE_USER_INFO_URL, param, handler, what, true);
    }

    /**
     * 名称显示更改
     *
     * @param isDisplay
     * @param handler
     * @param what
     */
    public static void setNameDisplay(int isDisplay, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<>();
        // isDisplay is sent as a number exactly as passed; no value range is enforced here.
        param.put("steam_user_name_display", String.valueOf(isDisplay));
        NetUtils.postRequest(ApiUrls.UPDATE_USER_INFO_URL, param, handler, what, true);
    }


    /**
     * 解绑
     *
     * @param partner
     * @param handler
     * @param what
     */
    public static void unbindPartner(String partner, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // partner is taken as text from the caller, unlike the login methods, which map an int
        // login_type to the partner string.
        param.put("partner", partner);
        NetUtils.postRequest(ApiUrls.OAUTH_UNBIND_URL, param, handler, what, true);
    }



    /**************************************steambang*******************************************/

    /*************************************更新用户信息*****************************************/
    /**
     * 用户信息更新
     *
     * @param steam_id
     * @param handler
     * @param what
     */
    public static void loadSteamProfile(String steam_id, Handler handler, int what) {
        // steam_id is concatenated onto OWNED_GAMES_URL with no encoding here, and the request
        // uses the without-cert variant.
        NetUtils.getRequestWithoutCert(ApiUrls.OWNED_GAMES_URL + steam_id, null, handler, what, false);
    }

    /*************************************游戏信息更新*****************************************/
    public static void loadMyGames(String steam_id, Handler handler, int what) {
        // Same pattern as loadSteamProfile against RECENT_GAMES_URL.
        NetUtils.getRequestWithoutCert(ApiUrls.RECENT_GAMES_URL + steam_id, null, handler, what, false);
    }

    /**
     * 资源刷新-独代游戏
     *
     * @param appId
     * @param page
     * @param handler
     * @param what
     */
    public static void loadGamePriceList(String appId, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // appId is sent as given under appid_list, so any list formatting is the caller's job.
        param.put("appid_list", appId);
        param.put("page", String.valueOf(1));
        param.put("count", String.valueOf(15));
        // is_fill is the literal string "true", and the request is authenticated.
        param.put("is_fill", "true");
        NetUtils.getRequest(ApiUrls.GAME_PRICE_LIST_URL, param, handler, what, true);
    }

    /**
     * 热门文章更新
     *
     * @param page
     * @param handler
     * @param what
     */
    public static void loadHotList(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // An authenticated page of 15 from MESSAGE_BOX_URL.
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.MESSAGE_BOX_URL, param, handler, what, true);
    }

    /**
     * 最新文章更新
     *
     * @param page
     * @param handler
     * @param what
     */
    public static void loadNewList(int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // An authenticated page of 15 from WISHLIST_URL.
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.WISHLIST_URL, param, handler, what, true);
    }

    /*****************************************礼包相关*******************************************/
    /**
     * 礼包信息查看
     *
     * @param handler
     * @param what
     */
    public static void loadTopGifts(Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // onlytop "1" with is_finish "0" and no page or count, so a single request fetches the
        // whole top list.
        param.put("onlytop", "1");
        param.put("is_finish", "0");
        NetUtils.getRequest(ApiUrls.GIFT_GAME_LIST_URL, param, handler, what, false);
    }

    /**
     * 游戏礼包呈现
     *
     * @param filterType
     * @param page
     * @param handler
     * @param what
     */
    public static void loadGifts(int filterType, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("onlytop", String.valueOf(0));
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        param.put("is_finish", String.valueOf(0));
        // filterType 0 sends is_steamgame=1 with orderby 0 desc, 1 sends only is_steamgame=0, and
        // 2 sends orderby 1 asc without is_steamgame. Any other value adds none of these keys.
        switch (filterType) {
            case 0: {
                param.put("is_steamgame", String.valueOf(1));
                param.put("orderby", String.valueOf(0));
                param.put("order", "desc");
                break;
            }
            case 1: {
                param.put("is_steamgame", String.valueOf(0));
                break;
            }
            case 2: {
                param.put("orderby", String.valueOf(1));
                param.put("order", "asc");
                break;
            }
        }

        NetUtils.getRequest(ApiUrls.GIFT_GAME_LIST_URL, param, handler, what, false);
    }

    /**
     * 游戏KEY信息查看
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void loadGiftDetail(int id, Handler handler, int what) {
        // Same login-and-user check as the other detail lookups; GIFT_GAME_ITEM_URL plus the id.
        if (BaseApplication.getInstance().isLogin() && BaseApplication.getInstance().getCurrentUser() != null) {
            NetUtils.getRequest(ApiUrls.GIFT_GAME_ITEM_URL + id, null, handler, what, true);
        } else {
            NetUtils.getRequest(ApiUrls.GIFT_GAME_ITEM_URL + id, null, handler, what, false);
        }
    }

    /**
     * 游戏KEY领取
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void claimGift(int id, Handler handler, int what) {
        // Always authenticated. GIFT_GAME_KEY_URL is filled through its first %s with the id as
        // text.
        NetUtils.getRequest(String.format(ApiUrls.GIFT_GAME_KEY_URL, String.valueOf(id)), null, handler, what,
                true);
    }

    /**
     * 游戏KEY点赞
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void likeGift(int id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // content_type is fixed at "0", and the id travels as object_id.
        param.put("content_type", String.valueOf(0));
        param.put("object_id", String.valueOf(id));
        NetUtils.postRequest(ApiUrls.CREDIT_REPORT_URL, param, handler, what, true);
    }

    /**
     * 游戏KEY分享
     *
     * @param id
     * @param handler
     * @param what
     */
    public static void collectGift(int id, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // category "5" plus object_id. loadCollectedGifts posts to the same COIN_RECORD_URL with
        // category "0" and no object_id.
        param.put("category", String.valueOf(5));
        param.put("object_id", String.valueOf(id));
        NetUtils.postRequest(ApiUrls.COIN_RECORD_URL, param, handler, what, true);
    }

    /**
     * 获取点赞列表
     *
     * @param handler
     * @param what
     */
    public static void loadCollectedGifts(Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("category", String.valueOf(0));
        // A lookup sent as a POST, with category "0" as the only key.
        NetUtils.postRequest(ApiUrls.COIN_RECORD_URL, param, handler, what, true);
    }

    /********************************自己的活动************************************/
    /**
     * 获取用户发表活动列表和参加活动列表
     *
     * @param filterType
     * @param page
     * @param handler
     * @param what
     */
    public static void loadUserActivities(int filterType, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        // filterType 0 sends join=1, 1 sends publish=1, and any other value sends neither key,
        // leaving only page.
        if (filterType == 0) {
            param.put("join", String.valueOf(1));
        } else if (filterType == 1) {
            param.put("publish", String.valueOf(1));
        }

        NetUtils.getRequest(ApiUrls.OWN_GIFT_GAME_URL, param, handler, what, true);
    }

    /**
     * 公共信息获取
     *
     * @param handler
     * @param what
     */
    public static void loadPublicInfo(Handler handler, int what) {
        // Unauthenticated GET with no parameters.
        NetUtils.getRequest(ApiUrls.PUBLIC_INFO_URL, null, handler, what, false);
    }

    /**
     * 浏览器验证-steam
     *
     * @param handler
     * @param what
     */
    public static void loadAppConfig(Handler handler, int what) {
        // No parameters; uses the without-cert variant like loadDataByType and the Steam profile
        // calls.
        NetUtils.getRequestWithoutCert(ApiUrls.STEAM_LOGIN_PROXY_URL, null, handler, what, false);
    }

    /*****************************新增活动************************************/
    /**
     * 新建礼包
     *
     * @param title
     * @param gameId
     * @param summary
     * @param handler
     * @param what
     */
    public static void publishGame(String title, String gameId, String summary, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The title argument is stored under "game_key". gameId and summary are added only when
        // TextUtils.isEmpty is false, so both null and "" leave them out.
        param.put("game_key", title);
        if (!TextUtils.isEmpty(gameId)) {
            param.put("steamgame", gameId);
        }

        if (!TextUtils.isEmpty(summary)) {
            param.put("summary", summary);
        }

        NetUtils.postRequest(ApiUrls.GIFT_GAME_URL, param, handler, what, true);
    }

    /**
     * 动态搜索 -ctr模块
     *
     * @param key
     * @param page
     * @param handler
     * @param what
     */
    public static void searchGames(String key, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // key.getBytes() uses the platform default charset, and a null key throws
        // NullPointerException before any request is made.
        param.put("query", Base64Util.encode(key.getBytes()));
        param.put("page", String.valueOf(page));
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.STEAM_SEARCH_URL, param, handler, what, false);
    }

    /**
     * Takes the same arguments as searchGames and sends the same keys, with page and a fixed count
     * of 15.
     */
    public static void searchPosts(String key, int page, Handler handler, int what) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Same Base64 query encoding as searchGames, but against the article search URL.
        param.put("query", Base64Util.encode(key.getBytes()));
        param.put("page", String.valueOf(page));
        // The page size of 15 matches searchGames, so the two result lists page in step.
        param.put("count", String.valueOf(15));
        NetUtils.getRequest(ApiUrls.ARTICLE_SEARCH_URL, param, handler, what, false);
    }


}
