/*
 * Requests tab categories through ApiRequests and reports them to the attached view. The reply
 * arrives on the handler as a status envelope whose info part holds the categories, and it is
 * parsed in two steps.
 */
package com.renlevia.steambang.module.video.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.TabCategoryBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;

public class TabCategoryPresenter implements TabCategoryContract.Presenter {

	private TabCategoryContract.View2 view;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
            {
				case 1:
                    BaseBean tabBaseBean = JSON.parseObject(msg.obj.toString()
							, BaseBean.class);
                    // A reply with a false status is reported as an error, the same as codes 0 and
                    // 404.
                    if(tabBaseBean.isStatus()){
                        TabCategoryBean tabCategoryBean = JSON.parseObject(tabBaseBean.getInfo().toString(), TabCategoryBean.class);
                        view.showTabCategory(tabCategoryBean);
					} else {
                        view.showError();
					}
					break;
				case 0:
				case 404:
					view.showError();
					break;
			}
		}
	};

	@Override
	public void stop() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void start() {

	}

	@Override
	public void attachView(TabCategoryContract.View2 view) {
		this.view = view;
		view.onReady();
	}

	@Override
	public void loadTabCategory() {
        // The shared handler is passed directly, so replies carry no per-request state, and the
        // view must already be attached when they arrive.
        ApiRequests.loadAnnouncements(handler,1);
	}

}
