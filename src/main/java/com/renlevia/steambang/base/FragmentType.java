/*
 * Ties each page's int value to a title string resource and a fragment class, so code holding only
 * the int can find what to show. fromValue turns an int back into a constant by scanning the
 * declarations in order, and the three getters read fields set once in the constructor. The values
 * run 0 to 14, once each, and each matches its constant's position in the declaration.
 */
package com.renlevia.steambang.base;

import com.renlevia.steambang.R;
import com.renlevia.steambang.module.game.view.AchieveDetailFragment;
import com.renlevia.steambang.module.game.view.GameAchieveListFragment;
import com.renlevia.steambang.module.game.view.GameConfigFragment;
import com.renlevia.steambang.module.game.view.GameHotListFragment;
import com.renlevia.steambang.module.game.view.GameListFragment;
import com.renlevia.steambang.module.game.view.GameNewsFragment;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.promotion.view.PromotionGameListFragment;
import com.renlevia.steambang.module.setting.view.MyCollectionFragment;
import com.renlevia.steambang.module.setting.view.MyGiftFragment;
import com.renlevia.steambang.module.setting.view.MyMessageListFragment;
import com.renlevia.steambang.module.setting.view.MySteamWishFragment;
import com.renlevia.steambang.module.setting.view.SteamGameCartFragment;
import com.renlevia.steambang.module.video.view.VideoListFragment;

/**
 * The pages SimpleBackActivity shows: a value carried in the intent, the title and the fragment.
 * Value 0 (COMMENT_LIST) is also the page of an intent without the extra.
 */
public enum FragmentType {
    /**
     * A new page needs a value not used below. If a value were repeated, fromValue would return
     * only the first constant declared with it, and the later one could never be looked up.
     */
    COMMENT_LIST(0, R.string.page_comment_list, CommentListFragment.class),
    GIFT_DETAIL(1, R.string.page_gift_detail, GiftDetailFragment.class),
    ACHIEVE_DETAIL(2, R.string.page_achieve_detail, AchieveDetailFragment.class),
    GAME_ACHIEVE_LIST(3, R.string.page_game_achieve_list, GameAchieveListFragment.class),
    GAME_BUNDLE_LIST(4, R.string.page_game_bundle_list, GameListFragment.class),
    GAME_DLC_LIST(5, R.string.page_game_dlc_list, GameHotListFragment.class),
    GAME_RELATED_ARTICLE_LIST(6, R.string.page_game_related_article_list, GameNewsFragment.class),
    GAME_CONF(7, R.string.page_game_conf, GameConfigFragment.class),
    GAME_WISH_LIST(8, R.string.page_game_wish_list, MySteamWishFragment.class),
    MY_COLLECTION_LIST(9, R.string.page_my_collection_list, MyCollectionFragment.class),
    MY_GIFT_LIST(10, R.string.page_my_gift_list, MyGiftFragment.class),
    STEAM_GAME_CART(11, R.string.page_steam_game_cart, SteamGameCartFragment.class),
    PROMOTION_GAME(12, R.string.page_promotion_game, PromotionGameListFragment.class),
    VIDEO_LIST(13, R.string.page_video_list, VideoListFragment.class),
    MY_MESSAGE_LIST(14, R.string.page_my_message_list, MyMessageListFragment.class);

    /**
     * This value is kept apart from ordinal(), so moving a constant does not change which page a
     * stored value picks, as long as the numbers themselves stay the same.
     */
    private final int value;
    private final int titleRes;
    /**
     * Only the class is held here; the enum never creates the fragment itself.
     */
    private final Class<?> fragmentClass;

    FragmentType(int value, int titleRes, Class<?> fragmentClass) {
        this.value = value;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public int getValue() {
        return value;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    /**
     * The page with this value, or null.
     */
    public static FragmentType fromValue(int value) {
        // For example, fromValue(12) checks thirteen constants and returns PROMOTION_GAME.
        // fromValue(15) or fromValue(-1) matches none and returns null, so a caller must handle
        // null.
        for (FragmentType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
