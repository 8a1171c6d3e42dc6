/*
 * Shows a dialog with six share targets and a close button, and hands the chosen target to the
 * Umeng share library. The constructor stores the content to share. onCreate, which runs when the
 * dialog is first shown, binds the buttons and plays their staggered entry animations. A tap on a
 * target builds a ShareAction for that platform and passes it to share2. share2 checks the
 * network, then attaches either a lone image or a titled web link, and the stored listener
 * receives the result. A tap on close plays exit animations and dismisses the dialog shortly
 * afterwards.
 */
package com.renlevia.steambang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlevia.steambang.R;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.NetUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener{
	private Activity activity;

	/**
	 * Content of the share; shareOnlyImg makes share2 send a bare image instead of a web link with
	 * title, description and thumbnail.
	 */
	private String title, description, actionUrl, imgUrl;
	private boolean shareOnlyImg;
	private UMShareListener shareListener;
	
	public ShareDialog(Activity activity, String title, String description,
			String actionUrl, String imgUrl, boolean isShareOnlyImg, UMShareListener umShareListener) {
		super(activity, R.style.ShareDialogStyle);
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.actionUrl = actionUrl;
		this.imgUrl = imgUrl;
		this.shareOnlyImg = isShareOnlyImg;
		this.shareListener = umShareListener;
	}
	
	/**
	 * These are assigned only in onCreate and stay null before it, so onClick depends on the
	 * dialog having been shown first.
	 */
	private RelativeLayout weiboButton;
	private RelativeLayout qqButton;
	private RelativeLayout wechatButton;
	private RelativeLayout wechatCircleButton;
	private RelativeLayout qzoneButton;
	private RelativeLayout otherButton;
	private ImageView closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_share);
		RelativeLayout rout_share = (RelativeLayout) findViewById(R.id.rl_share);
		// An alpha of 220 out of 255 leaves the panel background about 86% opaque.
		rout_share.getBackground().setAlpha(220);
		qqButton    = (RelativeLayout) findViewById(R.id.rl_share_qq);
		qzoneButton = (RelativeLayout) findViewById(R.id.rl_share_qzone);
		weiboButton = (RelativeLayout) findViewById(R.id.rl_share_weibo);
		wechatButton = (RelativeLayout) findViewById(R.id.rl_share_wechat);
		wechatCircleButton = (RelativeLayout) findViewById(R.id.rl_share_wechat_circle);
		otherButton = (RelativeLayout) findViewById(R.id.rl_share_other);
		closeButton = (ImageView) findViewById(R.id.btn_share_close);
		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		wechatCircleButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		// Each view gets its own Animation instance, loaded from one of three resources. qq and
		// other use "first", wechat and qzone use "second", and wechat circle and weibo use
		// "third", so each pair moves in step.
		Animation shareUpThird  = AnimationUtils.loadAnimation(activity,R.anim.share_up_third);
		wechatCircleButton.startAnimation(shareUpThird);
		Animation shareUpThird2  = AnimationUtils.loadAnimation(activity,R.anim.share_up_third);
		weiboButton.startAnimation(shareUpThird2);
		Animation shareUpSecond = AnimationUtils.loadAnimation(activity,R.anim.share_up_second);
		wechatButton.startAnimation(shareUpSecond);
		Animation shareUpSecond2 = AnimationUtils.loadAnimation(activity,R.anim.share_up_second);
		qzoneButton.startAnimation(shareUpSecond2);
		Animation shareUpFirst  = AnimationUtils.loadAnimation(activity,R.anim.share_up_first);
		qqButton.startAnimation(shareUpFirst);
		Animation shareUpFirst2  = AnimationUtils.loadAnimation(activity,R.anim.share_up_first);
		otherButton.startAnimation(shareUpFirst2);
	}

	@Override
	public void onClick(View v) {
		// A share tap dismisses the dialog first; close dismisses after its slide-down animation.
		if (isShowing() && v.getId() != R.id.btn_share_close)
			dismiss();
		// These are declared outside the switch because only the close case assigns them.
		Animation shareDownThird;
		Animation shareDownThird2;
		Animation shareDownSecond;
		Animation shareDownSecond2;
		Animation shareDownFirst;
		Animation shareDownFirst2;
		// Each share case binds a new ShareAction to the host activity and sets one SHARE_MEDIA
		// platform. The payload is added in share2.
		switch (v.getId()) {
		case R.id.rl_share_qq:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ));
			break;
			
		case R.id.rl_share_qzone:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE));
			break;
			
		case R.id.rl_share_weibo:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA));
			break;
			
		case R.id.rl_share_other:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.MORE));
			break;
			
		case R.id.rl_share_wechat:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN));
			break;
		case R.id.rl_share_wechat_circle:
			share2(new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE));
			break;
		case R.id.btn_share_close:
			 // On exit, wechat and qzone get "first" and qq and other get "second", which is the
			 // reverse of their entry pairing.
			 shareDownThird  = AnimationUtils.loadAnimation(activity,R.anim.share_down_third);
			wechatCircleButton.startAnimation(shareDownThird);
			 shareDownThird2  = AnimationUtils.loadAnimation(activity,R.anim.share_down_third);
			weiboButton.startAnimation(shareDownThird2);
			 shareDownFirst = AnimationUtils.loadAnimation(activity,R.anim.share_down_first);
			wechatButton.startAnimation(shareDownFirst);
			 shareDownFirst2 = AnimationUtils.loadAnimation(activity,R.anim.share_down_first);
			qzoneButton.startAnimation(shareDownFirst2);
			 shareDownSecond = AnimationUtils.loadAnimation(activity,R.anim.share_down_second);
			qqButton.startAnimation(shareDownSecond);
			 shareDownSecond2 = AnimationUtils.loadAnimation(activity,R.anim.share_down_second);
			otherButton.startAnimation(shareDownSecond2);
			// Only shareDownThird has a listener, so its start alone sets the dismiss timing.
			shareDownThird.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// This blocks repeat close taps while the exit animation runs.
					closeButton.setEnabled(false);
					// The Handler binds to the looper of the thread running onClick, the UI
					// thread, so dismiss runs there. It fires 300 ms after the animation starts,
					// whatever that animation's length.
					new Handler().postDelayed(new Runnable(){

						@Override
						public void run() {
							dismiss();
						}
						
					},300);
				};
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Re-enabling the button lets close work again if the dialog is shown another
					// time.
					closeButton.setEnabled(true);
				}
			});


			
			break;
		default:
			break;
		}
	}
	
	private void share2(ShareAction share){
		// When offline, no share is attempted and the user only sees a toast.
		if (NetUtils.isNetworkConnected(activity)) {

			if (shareOnlyImg) {
				UMImage image;
				// A null or empty imgUrl falls back to a fixed remote icon. Any other value is
				// opened as a local file path, not as a URL.
				if (TextUtils.isEmpty(imgUrl)) {
					image = new UMImage(activity, "http://images.example/icon.jpg");
				} else {
					
					image = new UMImage(activity, new File(imgUrl));
				}
				// QUALITY asks the library to compress the image by quality rather than by scaling
				// it.
				image.compressStyle = UMImage.CompressStyle.QUALITY;
				share.withMedia(image).setCallback(shareListener).share();
			} else {
				// In link mode, imgUrl goes to UMImage as a string for the thumbnail, unlike the
				// File used in image-only mode.
				UMWeb web = new UMWeb(actionUrl);
				web.setTitle(title);
				web.setThumb(new UMImage(activity, imgUrl));
				web.setDescription(description);
				share.withMedia(web).setCallback(shareListener).share();
			}
		} else {
			AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
		}
	}

}
