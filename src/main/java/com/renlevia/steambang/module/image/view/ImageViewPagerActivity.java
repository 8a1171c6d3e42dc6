/*
 * Pages full screen through a list of image URLs, one ImageDetailFragment per page, with a counter
 * showing the current page and the total. initView reads the URLs and the start index from the
 * Intent, and currentIndex then follows each page selection. The download button asks NetUtils for
 * the bytes of the current URL, passing the handler and the code 1. The handler passes a message 1
 * payload on to ImageSaver and shows toasts for codes 101 and 102.
 */
package com.renlevia.steambang.module.image.view;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.ImageSaver;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager for browsing images; the title bar can be toggled and the current image saved.
 */
public class ImageViewPagerActivity extends BaseActivity implements View.OnClickListener {

    public static final String URLS_EXTRA = "image_urls";
    public static final String INDEX_EXTRA = "image_index";
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.iv_download)
    ImageView download;
    @BindView(R.id.iv_title_left_back)
    ImageView iv_title_left_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    private int currentIndex;
    private List<String> urls = new ArrayList<>();
    private ImagePagerAdapter pagerAdapter;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates it,
     * here the main thread, so its toasts run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 must carry the image bytes in obj and the source URL under "path"
                    // in its data. The URL only decides the gif flag: a name ending in gif in any
                    // letter case, such as .GIF, sets it.
                    String url = msg.getData().getString("path");
                    //保存图片
                    ImageSaver.saveImage(context, (byte[]) msg.obj, ImageSaver.Destination.RECEIVER, handler, (url.toLowerCase().endsWith("gif")));

                    break;
                case 101:
                    AppUtils.showToast(context, getString(R.string.image_save_success));
                    break;
                case 102:
                    AppUtils.showToast(context, getString(R.string.image_save_fail));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        // Android requires window features to be requested before the content view is added, so
        // the no-title and full-screen setup sits in the layout hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_image_viewpager;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        currentIndex = getIntent().getIntExtra(INDEX_EXTRA, 0);
        urls = getIntent().getStringArrayListExtra(URLS_EXTRA);

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(pagerAdapter);
        // The first label always reads 1. When the start index is 0, no selection change fires
        // later to correct it, so this text is what shows.
        CharSequence title = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(title);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Positions are zero-based, so page 0 of 5 reads as 1 of 5.
                CharSequence title = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(title);
                currentIndex = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // This runs after the listener is added, so a start index above 0 fires onPageSelected and
        // updates both the label and currentIndex.
        mPager.setCurrentItem(currentIndex);

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.iv_title_left_back, R.id.iv_download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left_back:
                finish();
                break;
            case R.id.iv_download:
                // Nothing is fetched when no URLs were passed; otherwise currentIndex must still
                // fall within urls.
                if (urls != null && !urls.isEmpty()) {
                    NetUtils.getImageBytes(urls.get(currentIndex), handler, 1);
                }
                break;
        }
    }

    /**
     * Called from ImageDetailFragment when the photo is tapped.
     */
    public void toggleTitleBar(){
        if(rl_title.getVisibility() == View.VISIBLE){
            rl_title.setVisibility(View.GONE);
        }else{
            rl_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and destroys the rest, so
     * getItem builds a fresh fragment whenever a page is needed again.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<String> urls;

        ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.urls = fileList;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }
}
