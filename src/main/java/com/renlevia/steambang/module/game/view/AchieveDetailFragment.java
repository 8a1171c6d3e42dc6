/*
 * Shows one achievement (icon, name, description, and the game title in the host toolbar) above a
 * paged list of its comments, all inside a NestedScrollView. initData attaches the presenter and
 * calls loadData, which requests both the detail and the current comment page. The presenter
 * answers through showAchieveDetail and showComments; the comment page goes to the base class's
 * onPageLoaded together with dataList. Because the RecyclerView has nested scrolling turned off
 * and moves with the outer scroll view, paging is driven by a scroll listener on that view rather
 * than on the list. The bottom bar opens a comment dialog or the login screen, and the comment
 * header opens the full comment list page, with comment type 2 and parent id -1 used in both
 * places.
 */
package com.renlevia.steambang.module.game.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.AchieveDetailBean;
import com.renlevia.steambang.module.game.presenter.AchieveDetailContract;
import com.renlevia.steambang.module.game.presenter.AchieveDetailPresenterImpl;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.news.presenter.adapter.CommentListAdapter;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.footer.FooterHelper;
import com.renlevia.steambang.widget.footer.FooterView;
import com.renlevia.steambang.widget.footer.WrapperAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class AchieveDetailFragment extends BaseListFragment<CommentItemBean> implements View.OnClickListener ,AchieveDetailContract.AchieveDetailView {

    /**
     * Argument key that handleArguments reads the achievement id from.
     */
    public static String ACHIEVE_ID_EXTRA = "EXTRA_ACHIEVE_ID";

    /**
     * The object id used for the detail request, the comment requests, the comment adapter and the
     * comment dialog.
     */
    int achieveId;

    /**
     * Holds only the most recent non-empty page, since showComments replaces it; the scroll
     * listener uses its size to decide whether to request another page.
     */
    List<CommentItemBean> comments = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.view_empty)
    EmptyLayout empty;

    @BindView(R.id.nsv_gift_detail)
    NestedScrollView nsv_gift_detail;

    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pb_loading;


    @BindView(R.id.iv_listbase_game_img)
    ImageView iv_listbase_game_img;

    @BindView(R.id.iv_pen)
    ImageView iv_pen;

    @BindView(R.id.tv_listbase_game_title)
    TextView tv_listbase_game_title;

    @BindView(R.id.tv_listbase_game_content)
    TextView tv_listbase_game_content;

    @BindView(R.id.tv_bottom_send_comment)
    TextView tv_bottom_send_comment;

    @BindView(R.id.tv_detail_comment_num)
    TextView tv_detail_comment_num;

    @BindView(R.id.line_bottom_comment)
    View line_bottom_comment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Returned from getPresenters; it must be attached in initData before any request is made.
     */
    private AchieveDetailPresenterImpl achievePresenter = new AchieveDetailPresenterImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achieve_detail;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{achievePresenter};
    }

    @Override
    protected void initData() {
        // Attaches the view before loadData so the presenter has somewhere to deliver both
        // responses.
        achievePresenter.attachView(this);
        ll_bottom.setBackgroundColor(getResources().getColor(R.color.title_bg));
        iv_pen.setImageResource(R.mipmap.icon_pen_white);
        tv_bottom_send_comment.setTextColor(getResources().getColor(R.color.editor_white));
        line_bottom_comment.setVisibility(View.GONE);
        // Lets the list scroll together with the outer NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        loadData();
    }

    @Override
    public void initView() {
        swipeRefreshLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        setupSwipeRefresh(swipeRefreshLayout);

        // The adapter and wrapper are reused if the view is rebuilt, and the wrapper provides the
        // footer that FooterHelper reads and updates.
        if (adapter == null) {
            adapter = createAdapter();
        }

        if (wrapperAdapter == null) {
            wrapperAdapter = new WrapperAdapter(adapter);
        } else {
            wrapperAdapter.setInnerAdapter(adapter);
        }
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // This manager replaces the one set just above; the scroll listener reads its counts, so
        // it must be the one installed on the list.
        final LinearLayoutManager linearLayoutManager =new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Loads the next comment page once the scroll view reaches its bottom
        nsv_gift_detail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the maximum scroll offset; for example, with 3000 px of content in
                // a 1200 px viewport it fires at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    Logger.logDebug("onLoadNextPage", "lastVisibleItemPosition=" + lastVisibleItemPosition + " visibleItemCount=" + visibleItemCount + " totalItemCount=" + totalItemCount);
                    // Continues only when rows are laid out and the last visible row is the last
                    // item.
                    if (visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
                        FooterView.FooterState state = FooterHelper.getFooterState(recyclerView);
                        // While a load is in progress the footer shows Loading, so further bottom
                        // hits do not start duplicate requests.
                        if (state != FooterView.FooterState.Loading) {

                            // Requests the next page only when the last page held at least 15
                            // comments and currentPage is below totalPage; for example, a full
                            // page with currentPage 2 of 3 loads page 3, while a page of 12 shows
                            // the end footer.
                            if (comments.size() >= 15 && currentPage < totalPage) {
                                loadingMore = true;
                                FooterHelper.showFooterState(getActivity(), recyclerView,
                                        15, FooterView.FooterState.Loading, null);
                                // Online, the page number is advanced and both requests are sent
                                // again; offline, a toast appears, the page number still advances
                                // and the error state is shown.
                                if (NetUtils.isNetworkConnected(activity)) {
                                    currentPage++;
                                    loadData();
                                } else if (isAdded()) {
                                    AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
                                    currentPage++;
                                    showLoadError(1);
                                }
                            } else {
                                FooterHelper.showFooterState(getActivity(), recyclerView,
                                        15, FooterView.FooterState.TheEnd, null);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument requests
        // achievement 0.
        achieveId = bundle.getInt(ACHIEVE_ID_EXTRA);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void showAchieveDetail(AchieveDetailBean achieveDetailBean) {
        // The response can arrive after the fragment is detached, so views and the activity are
        // touched only while it is added.
        if (isAdded()) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            ((SimpleBackActivity)getActivity()).titleView.setVisibility(View.VISIBLE);
            // Prefers the Chinese app name when it is non-empty, otherwise falls back to the plain
            // app name.
            if(!TextUtils.isEmpty(achieveDetailBean.getSteamgame().getChinese_appname())){
                ((SimpleBackActivity)getActivity()).titleView.setText(achieveDetailBean.getSteamgame().getChinese_appname());
            }else{
                ((SimpleBackActivity)getActivity()).titleView.setText(achieveDetailBean.getSteamgame().getAppname());
            }

            ImageLoader.loadImage(requestManager,achieveDetailBean.getIcon(),iv_listbase_game_img, 9);
            tv_listbase_game_title.setText(achieveDetailBean.getDisplayname());
            tv_listbase_game_content.setText(achieveDetailBean.getDescription());
        }
    }

    @Override
    public void showComments(CommentListBean commentListBean) {
        // An empty page only stops the spinner and leaves comments and dataList as they were.
        swipeRefreshLayout.setRefreshing(false);
        if (commentListBean.getResults().size() > 0) {
            comments = commentListBean.getResults();
            // Hands the page, the shared dataList and the next value to the base class to update
            // the list.
            onPageLoaded(comments, dataList, commentListBean.getNext());
        }

    }

    @Override
    public void showLoadError() {
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Shares dataList with the adapter, so the list shows whatever the base class puts into
        // dataList.
        CommentListAdapter newsListAdapter = new CommentListAdapter(achieveId,
                2, dataList, activity, requestManager, false,this,0);
        newsListAdapter.setClickListener(this);
        return newsListAdapter;
    }

    @Override
    protected void loadData() {
        // Turns the spinner on and sends both requests; showAchieveDetail, showComments and
        // showLoadError turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        achievePresenter.loadAchieveDetail(achieveId);
        achievePresenter.loadComments(currentPage, achieveId, -1);
    }

    @OnClick({R.id.rl_tabbar_comment_container, R.id.ll_bottom})
    @Override
    public void onClick ( View v){
        switch (v.getId()) {
            case R.id.ll_bottom:
                //评论发表
                if (BaseApplication.getInstance().isLogin()) {
                    DialogUtils.showCommentDialog(getActivity(), null, achieveId, 2,
                            -1, -1, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    Bundle bundle = new Bundle();
                                    bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, achieveId);
                                    bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 2);
                                    bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                                    bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);

                                    Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
                                    AppInfoUtils.hideSoftKeyboard(activity);
                                }
                            }, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    AppInfoUtils.hideSoftKeyboard(activity);
                                }
                            }, new CommentItemCallback() {
                                @Override
                                public void onCommentItemClicked(CommentItemBean commentItemBean) {

                                }
                            });

                } else {
                    Navigator.openLoginForResult(getActivity());
                }

                break;
            case R.id.rl_tabbar_comment_container:
                //更多评论
                Bundle bundleTemp1 = new Bundle();
                bundleTemp1.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, achieveId);
                bundleTemp1.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 2);
                bundleTemp1.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                bundleTemp1.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundleTemp1);

                break;
            default:
                break;
        }
    }

}
