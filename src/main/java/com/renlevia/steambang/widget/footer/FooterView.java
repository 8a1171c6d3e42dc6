/*
 * Provides a list footer that moves among four states. The loading, end and network-error views
 * are each inflated from a ViewStub the first time they are needed, and the views of the other
 * states are hidden. updateState returns at once when the new state equals the current one.
 */
package com.renlevia.steambang.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevia.steambang.R;

public class FooterView extends RelativeLayout {

	/**
	 * Normal shows none of the three inner views.
	 */
	public static enum FooterState{
		Normal,
		TheEnd,
		Loading,
		NetWorkError
	}
	/**
	 * The footer starts as Normal, so the updateState call in init returns without changing
	 * anything.
	 */
	protected FooterState state = FooterState.Normal;
	
	private TextView loadingText;
	private View loadingView;
	private ProgressBar progressBar;
	private View endView;
	private View networkErrorView;

	public FooterView(Context context) {
		super(context);
		init(context);
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context){
		inflate(context, R.layout.item_common_list_footer, this);
		setOnClickListener(null);
		updateState(FooterState.Normal, true);
	}

	public FooterState getState() {
		return this.state;
	}
	public void setState(FooterState status) {
		updateState(status,true);
	}
	
	/**
	 * When showView is false, the state is still recorded and the view is inflated, but left GONE.
	 */
	public void updateState(FooterState status, boolean showView) {

		if(state != status){
			state = status;
			switch (status) {
			case Normal:
				setOnClickListener(null);
				if(loadingView != null)loadingView.setVisibility(View.GONE);
				if(endView != null)endView.setVisibility(View.GONE);
				if(networkErrorView != null)networkErrorView.setVisibility(View.GONE);
				break;
			case Loading:
				setOnClickListener(null);
				if (endView != null) endView.setVisibility(View.GONE);
				if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);
				
				// A ViewStub can be inflated only once and is removed from the hierarchy
				// afterwards. The inflated view is therefore cached, and later entries only toggle
				// its visibility.
				if(loadingView == null){
					ViewStub viewStub = (ViewStub) findViewById(R.id.loading_viewstub);
					loadingView = viewStub.inflate();
					loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
				}else {
					loadingView.setVisibility(View.VISIBLE);
				}
				// This overrides the VISIBLE set just above, according to showView.
				loadingView.setVisibility(showView? View.VISIBLE : View.GONE);
				loadingText.setText("正在加载中…");
				break;
			case TheEnd:
				setOnClickListener(null);
				if(loadingView != null)loadingView.setVisibility(View.GONE);
				if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);
				
				if (endView == null) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.end_viewstub);
					endView = viewStub.inflate();
				} else {
					endView.setVisibility(View.VISIBLE);
				}
				endView.setVisibility(showView ? View.VISIBLE : View.GONE);
				break;
			// This case leaves the click listener in place, so the retry listener set by
			// FooterHelper stays active.
			case NetWorkError:
				if (loadingView != null) loadingView.setVisibility(View.GONE);
				if (endView != null) endView.setVisibility(View.GONE);
				
				if (networkErrorView == null)  {
					ViewStub viewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
					networkErrorView = viewStub.inflate();
				} else  {
					networkErrorView.setVisibility(View.VISIBLE);
				}
				networkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
				break;
			}
		}
		return;
	}

}
