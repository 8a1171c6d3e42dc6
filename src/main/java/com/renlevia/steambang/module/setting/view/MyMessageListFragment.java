/*
 * Shows the user's messages as a paged list and routes each tap to the screen matching the
 * message's data_type. Opening the list clears the application-wide new-message count and starts
 * the first load directly from initData, so onReady and handleArguments stay empty. Results and
 * failures return through showMessages, showError and onUnauthorized, each ignored once the
 * fragment is detached. Taps while logged out, and an unauthorized reply, start login with this
 * fragment passed along, and any activity result afterwards triggers a refresh.
 */
package com.renlevia.steambang.module.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.setting.model.MyMessageListBean;
import com.renlevia.steambang.module.setting.model.MyMessageListItemBean;
import com.renlevia.steambang.module.setting.presenter.MyMessageListContract;
import com.renlevia.steambang.module.setting.presenter.MyMessageListPresenterImpl;
import com.renlevia.steambang.module.setting.presenter.adapter.MyMessageListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Navigator;

public class MyMessageListFragment extends BaseListFragment<MyMessageListItemBean> implements MyMessageListContract.MyMessageListView {

    private MyMessageListPresenterImpl presenter = new MyMessageListPresenterImpl();

    public MyMessageListFragment() {

    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        // The unread counter is reset as soon as the list is set up, before any message has
        // loaded.
        BaseApplication.getInstance().setNew_msg_count(0);
        // The view is attached before loadData so the presenter has somewhere to deliver the first
        // page.
        presenter.attachView(this);
        // Loading starts here rather than in onReady, which is left empty.
        loadData();
    }

    @Override
    public void onReady() {

    }


    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public void showMessages(MyMessageListBean myMessageListBean) {
        if (isAdded()) {
            onPageLoaded(myMessageListBean.getResults(), dataList, myMessageListBean.getNext());
        }
    }

    @Override
    public void showError() {
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            // Same load-error code 4 as the other lists, shown after the generic toast.
            showLoadError(4);
        }
    }

    @Override
    public void onUnauthorized() {
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
            // Clears the spinner and passes this fragment to the login navigation;
            // onActivityResult below reloads the list when a result returns.
            Navigator.openLoginFromFragment(getActivity(), this);
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        MyMessageListAdapter newsListAdapter = new MyMessageListAdapter(dataList, activity);
        newsListAdapter.setItemClickListener(this);
        return newsListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadPage(currentPage);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Every destination needs a logged-in user; otherwise login opens and nothing else runs.
        if (BaseApplication.getInstance().isLogin()) {
            // data_type picks the destination: 0/2, 4/7, 6/8 and 9/10 all open the comment list
            // and differ only in the comment type they pass (0, 1, 2, 3); 1 opens the wish list, 5
            // a gift, 3 a dialog, and any other value does nothing.
            if (dataList.get(position).getData_type() == 0 || dataList.get(position).getData_type() == 2) {
                Bundle bundle = new Bundle();
                // The detail id is parent_id when it is non-zero, otherwise model_id; for example
                // parent_id 15 with model_id 42 opens detail 15 while still selecting 42 below.
                if (dataList.get(position).getParent_id() == 0)
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getModel_id());
                else
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getParent_id());
                // The constant 2 for display-all-child is passed unchanged in every comment
                // branch.
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 2);
                // module_id goes in as the object id, while model_id is reused as the selected id.
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, dataList.get(position).getModule_id());
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 0);
                bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, getString(R.string.comment_title));
                bundle.putInt(CommentListFragment.EXTRA_SELECTED_ID_KEY, dataList.get(position).getModel_id());
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
            } else if (dataList.get(position).getData_type() == 1) {
                Bundle wishListBundle = new Bundle();
                // Opens the wish-list page with EXTRA_INDEX 1; the key is a literal string here
                // rather than a constant.
                wishListBundle.putInt("EXTRA_INDEX", 1);
                Navigator.startSimpleBackPage(getActivity(), FragmentType.GAME_WISH_LIST, wishListBundle);
            } else if (dataList.get(position).getData_type() == 5) {
                Bundle giftBundle = new Bundle();
                // For gift messages model_id is taken as the gift id.
                giftBundle.putInt(GiftDetailFragment.giftIdKey, dataList.get(position).getModel_id());
                Navigator.startSimpleBackPage(getActivity(), FragmentType.GIFT_DETAIL, giftBundle);
            } else if (dataList.get(position).getData_type() == 3) {
                // Shows the message content in a confirm dialog whose button only closes it; no
                // page is opened.
                DialogUtils.showConfirmDialog(activity, dataList.get(position).getContent(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            } else if (dataList.get(position).getData_type() == 4 || dataList.get(position).getData_type() == 7) {
                Bundle bundle = new Bundle();
                if (dataList.get(position).getParent_id() == 0)
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getModel_id());
                else
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getParent_id());
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 2);
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, dataList.get(position).getModule_id());
                // Same bundle as the 0/2 branch except comment type 1; a data_type 7 row with
                // parent_id 15 and model_id 42 passes detail 15, selected 42, type 1.
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 1);
                bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, getString(R.string.comment_title));
                bundle.putInt(CommentListFragment.EXTRA_SELECTED_ID_KEY, dataList.get(position).getModel_id());
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
            } else if (dataList.get(position).getData_type() == 6 || dataList.get(position).getData_type() == 8) {
                Bundle bundle = new Bundle();
                if (dataList.get(position).getParent_id() == 0)
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getModel_id());
                else
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getParent_id());
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 2);
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, dataList.get(position).getModule_id());
                // Comment type 2 for data types 6 and 8; the rest of the bundle matches the
                // branches above.
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 2);
                bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, getString(R.string.comment_title));
                bundle.putInt(CommentListFragment.EXTRA_SELECTED_ID_KEY, dataList.get(position).getModel_id());
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
            } else if (dataList.get(position).getData_type() == 9 || dataList.get(position).getData_type() == 10) {
                Bundle bundle = new Bundle();
                if (dataList.get(position).getParent_id() == 0)
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getModel_id());
                else
                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, dataList.get(position).getParent_id());
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 2);
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, dataList.get(position).getModule_id());
                // Comment type 3 for data types 9 and 10.
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 3);
                bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, getString(R.string.comment_title));
                bundle.putInt(CommentListFragment.EXTRA_SELECTED_ID_KEY, dataList.get(position).getModel_id());
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
            }
        } else {
            Navigator.openLoginFromFragment(getActivity(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }
}
