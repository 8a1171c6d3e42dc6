/*
 * Shows movie and image items as a four-column grid and, on a tap, opens either a video player or
 * an image pager. handleIntent reads the item list, movie list, image URL list and title from the
 * launching Intent's extras. initView builds the grid from those items and registers this activity
 * as the click listener. A movie tap plays the video, first asking for confirmation when the
 * only-Wi-Fi setting is on and Wi-Fi is off. An image tap opens the pager at that image's place in
 * the URL list.
 */
package com.renlevia.steambang.module.image.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.game.model.GameMovieScreenItemBean;
import com.renlevia.steambang.module.image.adapter.GridSpacingDecoration;
import com.renlevia.steambang.module.image.adapter.ImageGridAdapter;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.footer.ItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends BaseActivity2 implements ItemClickListener {
    public static String BEAN_LIST_KEY = "EXTRA_BEAN_LIST"; //Bean列表
    public static String URL_LIST_KEY = "EXTRA_URL_LIST";  //Url列表,只包含image
    public static String MOVIE_LIST_KEY = "EXTRA_MOVIE_LIST";  //电影列表
    public static String TITLE_KEY = "EXTRA_TITLE";    //标题
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    private List<GameMovieScreenItemBean> beanList;
    private List<GameMovieScreenItemBean> movieList;
    private ArrayList<String> urlList;
    private String title;
    private ImageGridAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        // The lists arrive as Serializable extras and are cast back to ArrayList, so senders must
        // put ArrayList instances under these keys.
        Bundle bundle = argIntent.getExtras();
        beanList = (ArrayList<GameMovieScreenItemBean>) bundle.getSerializable(BEAN_LIST_KEY);
        movieList = (ArrayList<GameMovieScreenItemBean>) bundle.getSerializable(MOVIE_LIST_KEY);
        urlList = bundle.getStringArrayList(URL_LIST_KEY);
        title = bundle.getString(TITLE_KEY);
    }

    @Override
    protected void initView() {
        setupTitleBar(R.drawable.btn_title_back_selector, 0, title, null, null);
        rv_image.setLayoutManager(new GridLayoutManager(context, 4));
        rv_image.addItemDecoration(new GridSpacingDecoration(4));

        adapter = new ImageGridAdapter(beanList, context, getRequestManager());
        // The listener must be set before setAdapter, because the adapter hands it to holders only
        // when it creates them.
        adapter.setItemClickListener(this);
        rv_image.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (beanList.get(position).isMovie()) {//电影
            Logger.logDebug("onItemClick", "position=" + position);
            // Confirmation is asked only when the only-Wi-Fi setting reads true and no Wi-Fi
            // connection is up; otherwise the video opens directly.
            if (BaseApplication.get("KEY_ONLY_WIFI_LOAD_VIDEO", true) && !NetUtils.isWifiConnected()) {
                DialogUtils.showConfirmDialog(context, getString(R.string.confirm_open_video), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The analytics event and navigation here are the same as in the direct
                        // branch, but they run from the dialog callback.
                        MobclickAgent.onEvent(context, Constants.EVENT_PLAY_VIDEO, beanList.get(position).getName());
                        BaseApplication.get("KEY_ONLY_WIFI_LOAD_VIDEO", false);
                        Navigator.openGameVideo(context, beanList.get(position).getWebm_max(), beanList.get(position).getThumbnail());
                    }
                });
            } else {

                MobclickAgent.onEvent(context, Constants.EVENT_PLAY_VIDEO, beanList.get(position).getName());
                Navigator.openGameVideo(context, beanList.get(position).getWebm_max(), beanList.get(position).getThumbnail());
            }

        } else { //图片
            // Grid positions count movies too, while urlList holds only images, so the movie count
            // is subtracted; this works only when every movie comes before every image. With 3
            // movies, tapping position 5 opens image index 2.
            Navigator.openImageViewPager(this, urlList, position - movieList.size());
        }

    }

}
