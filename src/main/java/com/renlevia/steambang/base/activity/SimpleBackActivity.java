package com.renlevia.steambang.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 通用Activity
 */

public class SimpleBackActivity extends BaseActivity2 {

	/**
	 * Intent extra keys read by handleIntent and showPage: the page key holds a FragmentType
	 * value, and the args key holds an optional Bundle that is handed to the fragment.
	 */
	public static final String EXTRA_PAGE_KEY = "BUNDLE_KEY_PAGE";
	public static final String EXTRA_ARGS_KEY = "BUNDLE_KEY_ARGS";
	/**
	 * Tag under which the shown fragment is added to R.id.container.
	 */
	private static final String FRAGMENT_TAG = "FLAG_TAG";

	/**
	 * Held weakly, so get() can return null once the fragment is gone, and every reader has to
	 * check for that.
	 */
	protected WeakReference<Fragment> currentFragment;

	protected int currentPage = -1;

	// The shared title bar's views, set by SimpleBackActivity_ViewBinding.
	TextView tv_title_left;
	TextView tv_title;
	TextView tv_title_right;
	/**
	 * Hides the soft keyboard of the focused view before leaving, so it does not stay up over the
	 * next screen. With no focused view, nothing is hidden.
	 */
	public void startActivity(Intent intent) {
		View view = getCurrentFocus();
		if(view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_simple_fragment;
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[0];
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	/**
	 * Called from BaseActivity.onCreate after setContentView and before initView, so the title bar
	 * views already exist. A missing page extra falls back to 0, which FragmentType.fromValue must
	 * map, or showPage throws.
	 */
	@Override
	protected void handleIntent(Intent intent) {
		currentPage = intent.getIntExtra(EXTRA_PAGE_KEY, 0);
		showPage(currentPage, getIntent());
	}
	//设置Activity标题
	public void setTitleText(String titleName){
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(titleName);
	}
	/**
	 * Builds the title bar from the page's title resource, then swaps in a new instance of the
	 * page's fragment class. An unknown value or a null intent throws instead of leaving an empty
	 * screen.
	 */
	protected void showPage(int pageValue, Intent data) {
		if (data == null) {
			throw new RuntimeException("you must provide a page info to display");
		}
		FragmentType page = FragmentType.fromValue(pageValue);
		if (page == null) {
			throw new IllegalArgumentException("can not find page by value:" + pageValue);
		}

		setupTitleBar(R.drawable.btn_title_back_selector, 0, getString(page.getTitleRes()), null, null);

		try {
			// newInstance needs a public no-argument constructor. Any failure here, including a
			// class that is not a Fragment, is rethrown as IllegalArgumentException after the
			// stack trace is printed.
			Fragment fragment = (Fragment) page.getFragmentClass().newInstance();
			Bundle args = data.getBundleExtra(EXTRA_ARGS_KEY);
			if (args != null) {
				fragment.setArguments(args);
			}
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			// replace drops whatever fragment was in the container before.
			trans.replace(R.id.container, fragment, FRAGMENT_TAG);
			// Allows the commit even after the state was saved; the change is then not kept if the
			// activity is recreated.
			trans.commitAllowingStateLoss();

			currentFragment = new WeakReference<Fragment>(fragment);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("generate fragment error. by value:" + pageValue);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * For a BaseFragment whose isLazyLoad() returns true, the back press is swallowed. Any other
	 * fragment, or a cleared reference, gets the default behaviour.
	 */
	@Override
	public void onBackPressed() {
		if(currentFragment != null && currentFragment.get() != null && currentFragment.get() instanceof BaseFragment){
			BaseFragment bf=(BaseFragment)currentFragment.get();
			if(!bf.isLazyLoad()){
				super.onBackPressed();
			}
		}else{
			super.onBackPressed();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN && currentFragment.get() instanceof BaseFragment) {
			((BaseFragment)currentFragment.get()).isLazyLoad();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logDebug("onActivityResult", "activity-requestCode=" + requestCode + " resultCode=" + resultCode);
	}
	/**
	 * 设置Activity Title
	 * @param ImageId 导航栏左侧ImageId
	 * @param rightString 导航栏右侧文字
	 * @param rightImageId 导航栏右侧ImageId
	 * @param title Title
	 * @param leftListener 左侧监听
	 * @param rightListener 右侧监听
	 */
	public void setupTitleBarWithText(int ImageId,String rightString, int rightImageId, String title, View.OnClickListener leftListener, View.OnClickListener rightListener){
		// Same bar as setupTitleBar, but the right side shows rightString in
		// tv_title_right_comment with rightImageId drawn to its left. rightTitleView is made
		// INVISIBLE either way, so it keeps its space. With an empty rightString,
		// tv_title_right_comment keeps whatever visibility it had.
		SlidingTabLayout indicator = (SlidingTabLayout) findViewById(R.id.stl_title_indicator);
		indicator.setVisibility(android.view.View.GONE);
		TextView tv_title_right_mine = (TextView)findViewById(R.id.tv_title_right_mine) ;
		tv_title_right_mine.setVisibility(TextView.GONE);
		leftTitleView = (TextView) findViewById(R.id.tv_title_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightTitleView = (TextView) findViewById(R.id.tv_title_right);
		TextView tv_title_right_comment = (TextView) findViewById(R.id.tv_title_right_comment);
		if (ImageId != 0) {
			leftTitleView.setVisibility(android.view.View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.drawable.btn_title_back_selector);
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			leftTitleView.setCompoundDrawables(drawable, null, null, null);
			if (leftListener != null) {
				leftTitleView.setOnClickListener(leftListener);
			}else{
				leftTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Default left action when no leftListener is given: close this screen and
						// tell AppInfoUtils.
						finish();
						AppInfoUtils.onActivityFinish(SimpleBackActivity.this);
					}
				});
			}
		} else {
			leftTitleView.setVisibility(android.view.View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(rightString)){
			tv_title_right_comment.setVisibility(android.view.View.VISIBLE);
			tv_title_right_comment.setText(rightString);
			if (rightImageId != 0) {
				Drawable drawable = getResources().getDrawable(rightImageId);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_title_right_comment.setCompoundDrawables(drawable, null, null, null);
			}
			rightTitleView.setVisibility(android.view.View.INVISIBLE);
			if (rightListener != null) {
				tv_title_right_comment.setOnClickListener(rightListener);
			}
		}else{
			rightTitleView.setVisibility(android.view.View.INVISIBLE);
		}
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(android.view.View.GONE);
		} else {
			titleView.setVisibility(android.view.View.VISIBLE);
			titleView.setText(title);
		}
	}
	/**
	 * 设置Segment样式Title
	 * @param leftImageId 导航栏左侧ImageId
	 * @param rightString 导航栏右侧文字
	 * @param rightImageId 导航栏右侧ImageId
	 * @param title Title数组
	 * @param leftListener 左侧监听
	 * @param rightListener 右侧监听
	 * @param onTabSelectListener segment监听
	 */
	public void setupSegmentTitleBar(int leftImageId,String rightString,int rightImageId,String[] title,View.OnClickListener leftListener,View.OnClickListener rightListener,OnTabSelectListener onTabSelectListener){
		SlidingTabLayout indicator = (SlidingTabLayout) findViewById(R.id.stl_title_indicator);
		indicator.setVisibility(android.view.View.GONE);
		TextView tv_title_right_mine = (TextView)findViewById(R.id.tv_title_right_mine) ;
		tv_title_right_mine.setVisibility(TextView.GONE);
		// The segment tabs take the place of the text title, which is hidden below.
		SegmentTabLayout segmentTabLayout = (SegmentTabLayout) findViewById(R.id.stl_title_segment_indicator);
		segmentTabLayout.setVisibility(android.view.View.VISIBLE);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.GONE);
		leftTitleView = (TextView) findViewById(R.id.tv_title_left);
		rightTitleView = (TextView) findViewById(R.id.tv_title_right);
		TextView tv_title_right_comment = (TextView) findViewById(R.id.tv_title_right_comment);
		if (leftImageId != 0) {
			leftTitleView.setVisibility(android.view.View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.drawable.btn_title_back_selector);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			leftTitleView.setCompoundDrawables(drawable, null, null, null);
			if (leftListener != null) {
				leftTitleView.setOnClickListener(leftListener);
			}else{
				leftTitleView.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						finish();
						AppInfoUtils.onActivityFinish(SimpleBackActivity.this);
					}
				});
			}
		} else {
			leftTitleView.setVisibility(android.view.View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(rightString)) {
			tv_title_right_comment.setVisibility(android.view.View.VISIBLE);
			tv_title_right_comment.setText(rightString);
			if (rightImageId != 0) {
				Drawable drawable = getResources().getDrawable(rightImageId);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_title_right_comment.setCompoundDrawables(drawable, null, null, null);
			}
			rightTitleView.setVisibility(android.view.View.INVISIBLE);
			if (rightListener != null) {
				tv_title_right_comment.setOnClickListener(rightListener);
			}
		}else{
			rightTitleView.setVisibility(android.view.View.INVISIBLE);
		}
		segmentTabLayout.setTabData(title);
		segmentTabLayout.setOnTabSelectListener(onTabSelectListener);
	}
}
