/*
 * Screen for publishing a gift Steam key, with an optional game attached to it. Three selection
 * states control which layout sections are visible. Choosing a game goes through a search screen
 * whose result is returned in onActivityResult. That result fills a game summary row, marked as in
 * the cart or wishlist from two id sets loaded at start-up. Publishing checks the state and the
 * key format, then sends the request. The reply comes back through the Handler field, which either
 * closes the screen, shows an error or asks the user to log in.
 */
package com.renlevia.steambang.module.gift.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVAnalytics;
import com.renlevia.steambang.R;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.promotion.view.PromotionListFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.TriangleLabelView;

import java.util.HashSet;
import java.util.Set;

public class PublishGiftActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Intent extra key under which the search screen returns the chosen game as a Serializable.
     */
    public static final String EXTRA_GIFT_GAME = "RESULT_GIFT_GAME";

    /**
     * Null while no game is chosen. Publishing in the plus-one state may therefore send a null app
     * id.
     */
    GameListItemBean selectedGame;
    /**
     * Holds one of the three constants below. The constants are final and constant-initialised,
     * which is what lets them serve as case labels in the switches.
     */
    int selectionState;
    final int stateUnselected = 0;
    final int stateSelected = 1;
    final int statePlusOne = 2;

    @BindView(R.id.ll_publish_gift_unselect) LinearLayout ll_publish_gift_unselect;
    @BindView(R.id.view_publish_gift_selected_game) View view_publish_gift_selected_game;
    @BindView(R.id.ll_publish_selected_plus_one) LinearLayout ll_publish_selected_plus_one;
    @BindView(R.id.tv_delete_game) TextView tv_delete_game;
    @BindView(R.id.et_publish_gift_steam_key) EditText et_publish_gift_steam_key;
    @BindView(R.id.et_publish_gift_intro) EditText et_publish_gift_intro;

    @BindView(R.id.iv_listbase_game_img) ImageView iv_listbase_img;
    @BindView(R.id.tv_listbase_game_title) TextView tv_listbase_title;
    @BindView(R.id.tlv_listbase_game_type) TriangleLabelView tlv_listbase_type;
    @BindView(R.id.tv_listbase_game_rating) TextView tv_listbase_rating;
    @BindView(R.id.tv_listbase_game_bundle_num) TextView tv_listbase_bundle_num;
    @BindView(R.id.tv_listbase_game_chinese_historylow) TextView tv_listbase_ischinese_historylow;
    @BindView(R.id.tv_listbase_game_steam_state) TextView tv_listbase_state;
    @BindView(R.id.tv_listbase_game_discount) TextView tv_listbase_discount;
    @BindView(R.id.tv_listbase_game_price) TextView tv_listbase_price;
    @BindView(R.id.tv_listbase_game_time) TextView tv_listbase_time;

    /**
     * Start as empty sets, so lookups are safe before initView replaces them with the stored cart
     * and wishlist ids.
     */
    private Set<String> steamCartAppIds = new HashSet<>();
    private Set<String> wishlistAppIds = new HashSet<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_gift;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        // The right-hand title view is repurposed as the publish button. Its stock drawables are
        // cleared, and this activity becomes its click listener.
        setupTitleBar(R.drawable.btn_title_back_selector, 0, getString(R.string.gift_pub_title),null,null);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setCompoundDrawables(null, null,null, null);
        rightTitleView.setText(getString(R.string.gift_pub));
        rightTitleView.setOnClickListener(this);
        // Starts unselected, so only the section for choosing a game is shown.
        setSelectionState(stateUnselected);
        // Raw HashSet defaults are used, so an absent key yields an empty set and contains()
        // simply returns false.
        steamCartAppIds = BaseApplication.get("KEY_USER_STEAM_CART", new HashSet());
        wishlistAppIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_publish_gift_search_game, R.id.tv_publish_gift_plus_one, R.id.tv_delete_game, R.id.view_publish_gift_selected_game})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Checks run in this order: a game type must be chosen, then the key must be non-empty
            // after trimming, then it must match the format. Each failure shows its own toast and
            // sends nothing.
            case R.id.tv_title_right:
                if (selectionState==stateUnselected) AppUtils.showToast(context, getString(R.string.gift_pub_pls_select_type));
                else if (selectionState==stateSelected || selectionState==statePlusOne) {
                    if (TextUtils.isEmpty(et_publish_gift_steam_key.getText().toString().trim())) AppUtils.showToast(context, getString(R.string.gift_pub_pls_input_key));
                    else {
                        // Steam key format; the remote config value takes precedence over the built-in pattern
                        String regex = TextUtils.isEmpty(AVAnalytics.getConfigParams(context, "hs.regular.steamkey"))?"^((([A-Za-z0-9]{5}-){4}[A-Za-z0-9]{5})|(([A-Za-z0-9]{5}-){2}[A-Za-z0-9]{5})|(([A-Za-z0-9]{4}-){3}[A-Za-z0-9]{4}))$":AVAnalytics.getConfigParams(context, "hs.regular.steamkey");
                        // The whole trimmed text must match, because String.matches requires a
                        // full match.
                        if (et_publish_gift_steam_key.getText().toString().trim().matches(regex))
                            ApiRequests.publishGame(et_publish_gift_steam_key.getText().toString().trim(), selectedGame!=null?String.valueOf(selectedGame.getAppid()):null, et_publish_gift_intro.getText().toString().trim(), handler, 1);
                        else AppUtils.showToast(context, getString(R.string.gift_pub_key_not_qualified));
                    }
                }
                break;
            case R.id.tv_publish_gift_search_game:
                Navigator.openSearch(this, 2);
                break;
            case R.id.tv_publish_gift_plus_one:
                setSelectionState(statePlusOne);
                break;
            case R.id.tv_delete_game:
                // Clearing the game comes before the state change, so no stale game stays behind
                // the unselected layout.
                selectedGame = null;
                setSelectionState(stateUnselected);
                break;
            case R.id.view_publish_gift_selected_game:
                // Opens the game's detail page only while a real game is shown, not in the
                // plus-one state.
                if (selectionState==stateSelected && selectedGame!=null) Navigator.startGameDetail(context, selectedGame.getAppid(), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or a cancelled search, leave the current state and views
        // untouched.
        if (requestCode==Constants.REQUEST_SELECT_GIFT_GAME && resultCode==Constants.RESULT_SELECT_GIFT_GAME){
            // The state changes first to reveal the summary row, then the row is filled from the
            // returned game.
            setSelectionState(stateSelected);
            selectedGame = (GameListItemBean) data.getSerializableExtra(EXTRA_GIFT_GAME);
            Logger.logDebug("onActivityResult", "gameListItemBean="+selectedGame.getAppname());
            ImageLoader.loadImage(requestManager, selectedGame.getThumbnail(), iv_listbase_img, 8);
            // The Chinese title is used only when that setting is on (the default) and the game
            // has a non-empty Chinese name. Otherwise the regular app name is shown.
            if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(selectedGame.getChinese_appname())) tv_listbase_title.setText(selectedGame.getChinese_appname());
            else tv_listbase_title.setText(selectedGame.getAppname());
            if (selectedGame.is_dlc()) {
                tlv_listbase_type.setVisibility(View.VISIBLE);
                tlv_listbase_type.setTriangleBackgroundColorResource(R.color.game_item_dlc_bg);
                tlv_listbase_type.setPrimaryText("DLC");
            }
            else tlv_listbase_type.setVisibility(View.GONE);
            // The bundle count is always hidden on this screen.
            tv_listbase_bundle_num.setVisibility(View.GONE);
            tv_listbase_rating.setVisibility(View.VISIBLE);
            tv_listbase_rating.setText(selectedGame.getTotally_rating() + "%");
            // Ratings of 1–59 show red, 60–79 yellow and 80–100 green. Anything else, such as 0,
            // is hidden. For example, 75 shows "75%" on yellow.
            if (selectedGame.getTotally_rating()>0 && selectedGame.getTotally_rating()<60) tv_listbase_rating.setBackgroundResource(R.color.rating_red);
            else if (selectedGame.getTotally_rating()>=60 && selectedGame.getTotally_rating()<80) tv_listbase_rating.setBackgroundResource(R.color.rating_yellow);
            else if (selectedGame.getTotally_rating()>=80 && selectedGame.getTotally_rating()<=100) tv_listbase_rating.setBackgroundResource(R.color.rating_green);
            else tv_listbase_rating.setVisibility(View.GONE);
            // A Chinese-language game shows "Chinese", or a combined Chinese/history-lowest label
            // when it is also at its lowest discount. A game that is only at its lowest shows the
            // history-lowest label, and all other games hide the tag.
            if (selectedGame.is_chinese()) {
                tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                if (selectedGame.is_highest_discount()) tv_listbase_ischinese_historylow.setText(getString(R.string.chinese_history_lowest));
                else tv_listbase_ischinese_historylow.setText(getString(R.string.chinese));
            } else if (selectedGame.is_highest_discount())  {
                tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                tv_listbase_ischinese_historylow.setText(getString(R.string.history_lowest));
            }else tv_listbase_ischinese_historylow.setVisibility(View.GONE);
            // Cart membership wins over the wishlist, so a game in both shows only the in-cart
            // badge. Ids are compared as strings because the stored sets hold strings.
            if (steamCartAppIds.contains(String.valueOf(selectedGame.getAppid()))) {
                tv_listbase_state.setVisibility(View.VISIBLE);
                tv_listbase_state.setBackgroundResource(R.color.game_item_in_cart_bg);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds
                // are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_listbase_state.setCompoundDrawables(drawable,null,null,null);
                tv_listbase_state.setText(context.getString(R.string.game_state_in_cart));
            }
            else if (wishlistAppIds.contains(String.valueOf(selectedGame.getAppid()))) {
                tv_listbase_state.setVisibility(View.VISIBLE);
                tv_listbase_state.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_listbase_state.setCompoundDrawables(drawable,null,null,null);
                tv_listbase_state.setText(context.getString(R.string.game_state_in_wishlist));
            }
            else tv_listbase_state.setVisibility(View.GONE);
            // A discount of 0 hides the tag, and 40 shows "-40%". The discount view is also passed
            // to setPriceText, which may change it again based on the sale flags.
            if (selectedGame.getDiscount()==0) tv_listbase_discount.setVisibility(View.GONE);
            else {
                tv_listbase_discount.setVisibility(View.VISIBLE);
                tv_listbase_discount.setText("-" + selectedGame.getDiscount() + "%");
            }
            AppUtils.setPriceText(tv_listbase_price, tv_listbase_discount, selectedGame.is_onsale(), selectedGame.isComing_soon(), String.valueOf(selectedGame.getCurrent_price()));
            // The date row is shown only when a release date string exists, and it is formatted by
            // formatDate2.
            if (TextUtils.isEmpty(selectedGame.getRelease_datetime())) tv_listbase_time.setVisibility(View.GONE);
            else {
                tv_listbase_time.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_date);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_listbase_time.setCompoundDrawables(drawable,null,null,null);
                tv_listbase_time.setText(CommonUtils.formatDate2(selectedGame.getRelease_datetime()));
            }
        }
    }

    /**
     * Each state shows exactly one of the three content sections. The delete button appears
     * whenever a game or plus-one is chosen. Values other than the three constants change nothing.
     */
    public void setSelectionState(int type){
        switch (type){
            case stateUnselected:
                selectionState = stateUnselected;
                ll_publish_gift_unselect.setVisibility(View.VISIBLE);
                view_publish_gift_selected_game.setVisibility(View.GONE);
                ll_publish_selected_plus_one.setVisibility(View.GONE);
                tv_delete_game.setVisibility(View.GONE);
                break;
            case stateSelected:
                selectionState = stateSelected;
                ll_publish_gift_unselect.setVisibility(View.GONE);
                view_publish_gift_selected_game.setVisibility(View.VISIBLE);
                ll_publish_selected_plus_one.setVisibility(View.GONE);
                tv_delete_game.setVisibility(View.VISIBLE);
                break;
            case statePlusOne:
                selectionState = statePlusOne;
                ll_publish_gift_unselect.setVisibility(View.GONE);
                view_publish_gift_selected_game.setVisibility(View.GONE);
                ll_publish_selected_plus_one.setVisibility(View.VISIBLE);
                tv_delete_game.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created on the activity's thread, so replies from ApiRequests are handled on that thread.
     * Its what codes are 0 and 404 for request failures, 1 for the publish reply and 401 for an
     * unauthenticated user.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 404:
                    AppUtils.showToast(context, getString(R.string.request_error));
                    break;
                case 1:
                    // The reply body is parsed as a BaseBean. Its status decides between success
                    // and showing the server's message.
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (baseBean.isStatus()) {
                        // Flags the promotion list to reload, so the new gift appears there after
                        // this screen finishes.
                        PromotionListFragment.needReload = true;
                        AppUtils.showToast(context, getString(R.string.gift_pub_success));
                        finish();
                    }
                    else AppUtils.showToast(context, baseBean.getMessage());
                    Logger.logDebug("handleMessage", "" + msg.obj.toString());
                    break;
                case 401:
                    // An unauthenticated publish opens login for a result. The publish is not
                    // retried here.
                    Navigator.openLoginForResult(PublishGiftActivity.this);
                    break;
            }
        }
    };

}
