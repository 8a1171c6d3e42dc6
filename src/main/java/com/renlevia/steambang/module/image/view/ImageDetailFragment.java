/*
 * Shows one zoomable image loaded from a URL passed in the fragment arguments. newInstance stores
 * the URL in a Bundle, and initData reads it back. initData then attaches a PhotoViewAttacher for
 * zooming and starts a Glide load that keeps the source data in the disk cache. The load's
 * callbacks hide the spinner and show or hide the error icon. A tap on the photo asks the host
 * activity to toggle its title bar.
 */
package com.renlevia.steambang.module.image.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 支持缩放比查看的图片Fragment
 * 
 */
public class ImageDetailFragment extends BaseFragment {
    public static String ARG_URL = "url";
    private String url;
    @BindView(R.id.iv_detail)
    ImageView mImageView;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.iv_detail_error)
    ImageView iv_detail_error;
    PhotoViewAttacher photoViewAttacher;

    /**
     * The URL goes through the arguments Bundle because arguments are restored when Android
     * recreates the fragment, while constructor parameters are not.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {
        // Without an arguments Bundle, url becomes null.
        url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // The null check keeps a single attacher per fragment instance if initData runs more than
        // once.
        if(photoViewAttacher == null) {
            photoViewAttacher = new PhotoViewAttacher(mImageView);
            // The cast means this fragment must be hosted by ImageViewPagerActivity; any other
            // host throws ClassCastException when the photo is tapped.
            photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    ((ImageViewPagerActivity) getActivity()).toggleTitleBar();
                }
            });
        }


        // The icon is cleared before each load, so only a failure of this load shows it.
        iv_detail_error.setVisibility(View.GONE);
        // The first callback, which receives an Exception, shows the error icon. The second hides
        // it. Both hide the spinner and call update() once the image view's content has changed.
        requestManager.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception pE, String pModel, Target<GlideDrawable> pTarget, boolean pIsFirstResource) {
                progressBar.setVisibility(View.GONE);
                iv_detail_error.setVisibility(View.VISIBLE);
                photoViewAttacher.update();
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable pResource, String pModel, Target<GlideDrawable> pTarget, boolean pIsFromMemoryCache, boolean pIsFirstResource) {
                progressBar.setVisibility(View.GONE);
                iv_detail_error.setVisibility(View.GONE);
                photoViewAttacher.update();
                // Returning false lets Glide set the drawable into mImageView itself.
                return false;
            }
        }).into(mImageView);

    }


}
