/*
 * Shows the user's Steam card. initData attaches the activity to its presenter and asks it to load
 * the card, and swipe-refresh repeats that load. The presenter answers through showSteamCard,
 * showMessage or onUnauthorized, and each of those stops the refresh spinner. showSteamCard fills
 * the text views, keeps the card in a field and passes it to loadGameImages, which opens up to
 * four thumbnail rows and loads up to nine images. onClick reads the kept card to open a game's
 * detail page. The title bar's share button renders the whole scroll view into an image file and
 * opens a share dialog with its path.
 */
package com.renlevia.steambang.module.setting.view.user;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.MySteamCardBean;
import com.renlevia.steambang.module.setting.model.MySteamCardGameBean;
import com.renlevia.steambang.module.setting.presenter.MySteamCardContract;
import com.renlevia.steambang.module.setting.presenter.MySteamCardPresenterImpl;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.ImageSaver;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

/**
 * Serves as the click handler for the eight favourite-game thumbnails and as the view the
 * presenter reports results to.
 */
public class MySteamCardActivity extends BaseActivity2 implements View.OnClickListener, MySteamCardContract.MySteamCardView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeBackLayout;
    @BindView(R.id.sv_card)
    ScrollView sv_card;
    @BindView(R.id.rl_user_avatar)
    RelativeLayout rl_user_avatar;
    @BindView(R.id.ci_user_avatar)
    CircleImageView ci_user_avatar;
    @BindView(R.id.tv_card_user_name)
    TextView tv_card_user_name;
    @BindView(R.id.tv_card_user_level)
    TextView tv_card_user_level;
    @BindView(R.id.tv_card_steam_bang_id)
    TextView tv_card_steam_bang_id;
    @BindView(R.id.tv_card_value)
    TextView tv_card_value;
    @BindView(R.id.tv_card_game_count)
    TextView tv_card_game_count;
    @BindView(R.id.tv_card_game_time)
    TextView tv_card_game_time;
    @BindView(R.id.iv_card_fav_game_1)
    ImageView iv_card_fav_game_1;
    @BindView(R.id.iv_card_fav_game_2)
    ImageView iv_card_fav_game_2;
    @BindView(R.id.iv_card_fav_game_3)
    ImageView iv_card_fav_game_3;
    @BindView(R.id.iv_card_fav_game_4)
    ImageView iv_card_fav_game_4;
    @BindView(R.id.iv_card_fav_game_5)
    ImageView iv_card_fav_game_5;
    @BindView(R.id.iv_card_fav_game_6)
    ImageView iv_card_fav_game_6;
    @BindView(R.id.iv_card_fav_game_7)
    ImageView iv_card_fav_game_7;
    @BindView(R.id.iv_card_fav_game_8)
    ImageView iv_card_fav_game_8;
    @BindView(R.id.ll_img_container_1)
    LinearLayout ll_img_container_1;
    @BindView(R.id.ll_img_container_2)
    LinearLayout ll_img_container_2;
    @BindView(R.id.ll_img_container_3)
    LinearLayout ll_img_container_3;
    @BindView(R.id.ll_img_container_4)
    LinearLayout ll_img_container_4;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;


    /**
     * This is the one presenter instance that getPresenters hands out and initData attaches.
     */
    private MySteamCardPresenterImpl presenter = new MySteamCardPresenterImpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_steam_card;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        // Hands the base activity the same presenter instance that initData attaches and loads
        // through.
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        // The first load starts here; later loads come only from the swipe-refresh listener set up
        // in setupSwipeRefresh.
        presenter.attachView(this);
        presenter.loadSteamCard();
    }

    @Override
    public void onReady() {
        // Loading starts in initData right after attachView, so nothing is done here.
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is wired to the same presenter load that initData starts, so a pull
        // simply repeats the first request.
        setupSwipeRefresh(swipeBackLayout);
        initToolbar();
    }

    public void initToolbar() {
        this.setupTitleBar(R.drawable.btn_title_back_selector, R.drawable.btn_title_share_selector, getString(R.string.my_steam_card_title), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showProgressDialog(MySteamCardActivity.this, "", "");
                final File shareFile = captureScrollView(sv_card);
                DialogUtils.dismissCurrentDialog();
                // A capture that returned null or a file that does not exist is passed on as an
                // empty path rather than null.
                DialogUtils.showShareDialogWithImagePath(MySteamCardActivity.this, "", "", "", shareFile != null && shareFile.exists() ? shareFile.getAbsolutePath() : "");
            }
        });
    }

    /**
     * Last card delivered by showSteamCard; onClick reads its game list to turn a tapped thumbnail
     * into an app id.
     */
    MySteamCardBean card;

    @OnClick({R.id.iv_card_fav_game_1, R.id.iv_card_fav_game_2, R.id.iv_card_fav_game_3, R.id.iv_card_fav_game_4, R.id.iv_card_fav_game_5, R.id.iv_card_fav_game_6, R.id.iv_card_fav_game_7, R.id.iv_card_fav_game_8})
    @Override
    public void onClick(View v) {
        // Thumbnail n opens game n of the list, which is the same mapping loadGameImages uses,
        // where game 0 goes to iv_user_avatar and game n to iv_card_fav_game_n. The size check
        // skips thumbnails past the end of the list: with 3 games, thumbnails 1 and 2 open games 1
        // and 2, and thumbnails 3 to 8 do nothing.
        switch (v.getId()) {
            case R.id.iv_card_fav_game_1:
                if (card.getGames() != null && card.getGames().size() > 1) {
                    Navigator.startGameDetail(context, card.getGames().get(1).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_2:
                if (card.getGames() != null && card.getGames().size() > 2) {
                    Navigator.startGameDetail(context, card.getGames().get(2).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_3:
                if (card.getGames() != null && card.getGames().size() > 3) {
                    Navigator.startGameDetail(context, card.getGames().get(3).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_4:
                if (card.getGames() != null && card.getGames().size() > 4) {
                    Navigator.startGameDetail(context, card.getGames().get(4).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_5:
                if (card.getGames() != null && card.getGames().size() > 5) {
                    Navigator.startGameDetail(context, card.getGames().get(5).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_6:
                if (card.getGames() != null && card.getGames().size() > 6) {
                    Navigator.startGameDetail(context, card.getGames().get(6).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_7:
                if (card.getGames() != null && card.getGames().size() > 7) {
                    Navigator.startGameDetail(context, card.getGames().get(7).getAppid(), 0);
                }
                break;
            case R.id.iv_card_fav_game_8:
                if (card.getGames() != null && card.getGames().size() > 8) {
                    Navigator.startGameDetail(context, card.getGames().get(8).getAppid(), 0);
                }
                break;
        }
    }

    @Override
    public void showSteamCard(MySteamCardBean mySteamCardBean) {
        // Stored first so that later thumbnail taps resolve against the newest list.
        card = mySteamCardBean;
        // Stopping the spinner here ends either the first load or a pull-to-refresh load.
        swipeBackLayout.setRefreshing(false);
        ImageLoader.loadImage(requestManager, mySteamCardBean.getAvatarfull(), ci_user_avatar, 4);
        tv_card_user_name.setText(mySteamCardBean.getPersonaname());
        tv_card_user_level.setText(String.valueOf(mySteamCardBean.getLevel()));
        tv_card_steam_bang_id.setText(getString(R.string.my_steam_card_id) + mySteamCardBean.getUsername());
        tv_card_value.setText(getString(R.string.money_mark) + mySteamCardBean.getAccount_value());
        tv_card_game_count.setText(String.valueOf(mySteamCardBean.getGames_count()));
        // Total play time is divided by 60 and shown as hours with one decimal. For example, 125
        // gives 2.0833, which is displayed as 2.1h. Dividing by a float keeps the fraction even if
        // the getter returns an integer.
        float hour = mySteamCardBean.getTotal_playtime_forever() / (float) 60;
        DecimalFormat df = new DecimalFormat("0.0");
        //格式化小数
        String num = df.format(hour);
        tv_card_game_time.setText(num + "h");
        // Row 1 is first set to 14/17 of the screen width, for example 889 px on a 1080 px screen.
        // loadGameImages overwrites it with 4/17 whenever the list has at least one game, so the
        // tall height only remains for a null or empty list.
        ViewGroup.LayoutParams params = ll_img_container_1.getLayoutParams();
        params.height = AppInfoUtils.getScreenWidth(context) * 14 / 17;
        loadGameImages(mySteamCardBean);
    }

    @Override
    public void showMessage(String errorMsg) {
        // The spinner is stopped here as well, so a failed load also ends the refresh animation.
        swipeBackLayout.setRefreshing(false);
        // A null or empty message falls back to the generic request error text.
        if (TextUtils.isEmpty(errorMsg)) {
            AppUtils.showToast(this, getString(R.string.request_error));
        } else {
            AppUtils.showToast(this, errorMsg);
        }
    }

    @Override
    public void onUnauthorized() {
        // The spinner is stopped before the login screen is opened for a result.
        swipeBackLayout.setRefreshing(false);
        Navigator.openLoginForResult(this);
    }

    /**
     * Renders the full scrollable content, not just the visible viewport, into one bitmap. It
     * returns whatever file ImageSaver.saveBitmap gives back, which the share handler checks for
     * null and existence.
     */
    private File captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // Summing the child heights gives the full content height; for example, a single 3000 px
        // child yields a 3000 px tall bitmap even when only part of it is on screen. Each child
        // also gets a fixed background colour so that transparent areas have a solid fill in the
        // saved image, and that colour stays on the view afterwards.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#32393D"));
        }
        // Bitmap.createBitmap rejects a zero width or height, so the scroll view must be laid out
        // and have content. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 3000 px capture is
        // about 13 MB.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return ImageSaver.saveBitmap(bitmap);
    }

    /**
     * Sizes the thumbnail rows to the number of games, then starts one image load per filled slot.
     */
    private void loadGameImages(final MySteamCardBean mySteamCardBean) {
        // Rows and slots that the current list does not fill are cleared first, so a shorter
        // list does not leave earlier rows or thumbnails behind.
        ll_img_container_2.getLayoutParams().height = 0;
        ll_img_container_3.getLayoutParams().height = 0;
        ll_img_container_4.getLayoutParams().height = 0;
        // Slot i shows game i: game 0 goes to iv_user_avatar, and games 1 to 8 go to the eight
        // favourite thumbnails.
        ImageView[] slots = {iv_user_avatar, iv_card_fav_game_1, iv_card_fav_game_2, iv_card_fav_game_3, iv_card_fav_game_4, iv_card_fav_game_5, iv_card_fav_game_6, iv_card_fav_game_7, iv_card_fav_game_8};
        int count = mySteamCardBean.getGames() == null ? 0 : mySteamCardBean.getGames().size();
        // With 4 games, slots 4 to 8 are emptied. With 9 or more games, nothing is cleared, and a
        // null list clears all nine slots.
        for (int i = count; i < slots.length; i++) {
            slots[i].setImageDrawable(null);
        }
        if (mySteamCardBean.getGames() != null && mySteamCardBean.getGames().size() > 0) {
            // The row count follows the game count: 1 or 2 games open row 1, 3 or 4 open rows 1
            // and 2, 5 or 6 open rows 1 to 3, and 7 or more open all four. Each open row is 4/17
            // of the screen width, for example 254 px on a 1080 px screen, and the other rows keep
            // the zero height set above.
            if (mySteamCardBean.getGames().size() < 3) {
                ViewGroup.LayoutParams params = ll_img_container_1.getLayoutParams();
                params.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
            } else if (mySteamCardBean.getGames().size() < 5) {
                ViewGroup.LayoutParams params = ll_img_container_1.getLayoutParams();
                params.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params2 = ll_img_container_2.getLayoutParams();
                params2.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
            } else if (mySteamCardBean.getGames().size() < 7) {
                ViewGroup.LayoutParams params = ll_img_container_1.getLayoutParams();
                params.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params2 = ll_img_container_2.getLayoutParams();
                params2.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params3 = ll_img_container_3.getLayoutParams();
                params3.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
            } else {
                ViewGroup.LayoutParams params = ll_img_container_1.getLayoutParams();
                params.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params2 = ll_img_container_2.getLayoutParams();
                params2.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params3 = ll_img_container_3.getLayoutParams();
                params3.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
                ViewGroup.LayoutParams params4 = ll_img_container_4.getLayoutParams();
                params4.height = AppInfoUtils.getScreenWidth(context) * 4 / 17;
            }
            for (int i = 0; i < mySteamCardBean.getGames().size(); i++) {
                // Only indexes 0 to 8 have a slot, so the loop stops at the tenth game and later
                // games are never shown.
                if(i>8){
                    break;
                }
                switch (i) {
                    case 0:
                        new Thread() {
                            @Override
                            public void run() {
                                Bitmap bmp = null;
                                try {
                                    bmp = requestManager.load(mySteamCardBean.getGames().get(0).getThumbnail()).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }.start();
                        // Game 0 is loaded into iv_user_avatar through ImageLoader, not through
                        // the rounded-corner chain used for the other eight slots.
                        ImageLoader.loadImage(requestManager, mySteamCardBean.getGames().get(0).getThumbnail(), iv_user_avatar, 5);
                        break;
                    case 1:
                        // Caches both the downloaded and the transformed image on disk and crops
                        // the image to rounded corners. The placeholder is shown while loading and
                        // is kept if the load fails.
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_1);
                        break;
                    case 2:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_2);
                        break;
                    case 3:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_3);
                        break;
                    case 4:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_4);
                        break;
                    case 5:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_5);
                        break;
                    case 6:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_6);
                        break;
                    case 7:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_7);
                        break;
                    case 8:
                        requestManager.load(mySteamCardBean.getGames().get(i).getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(this, 15, 5)).placeholder(R.mipmap.placeholder_item).error(R.mipmap.placeholder_item).into(iv_card_fav_game_8);
                        break;
                }
            }
        }
    }

    /**
     * Sets the spinner's look and the pull gesture. Each pull calls loadSteamCard again, and
     * whichever presenter callback answers stops the spinner.
     */
    protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.main_black);
        // The spinner starts 45 dp above the top, converted to pixels for the current density (for
        // example -135 px at density 3), then settles at offset 0 and scales in as it appears.
        swipeRefreshLayout.setProgressViewOffset(true, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -45, getResources().getDisplayMetrics()), 0);
        // 200 is a raw pixel count, so the physical pull distance needed to trigger a refresh
        // varies with screen density.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadSteamCard();
            }
        });
    }
}
