/*
 * Shows the comments on an article, gift, achievement or game, either as a paged list sorted by
 * the chosen tab or as the detail of one comment. handleArguments reads the target and the mode
 * from the fragment arguments. initData then attaches this view to CommentPresenter, builds the
 * title bar for that mode and calls loadData. The presenter answers through the
 * CommentViewContract methods. Each answer is fed into the base list's onPageLoaded or switches it
 * to an empty or error state, and only while the fragment is still added.
 */
package com.renlevia.steambang.module.news.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.view.AchieveDetailFragment;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.news.presenter.CommentContract;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.news.presenter.CommentPresenter;
import com.renlevia.steambang.module.news.presenter.adapter.CommentListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseListFragment<CommentItemBean> implements CommentContract.CommentViewContract {
    @BindView(R.id.rl_base_list_container)
    protected RelativeLayout rl_base_list_container;
    // -------------------------- Field --------------------------

    public static String EXTRA_OBJECT_ID_KEY = "EXTRA_OBJECT_ID";
    /**
     * These keys, with EXTRA_OBJECT_ID just above, name the Bundle entries that handleArguments
     * reads; an int entry that is absent reads as 0.
     */
    public static String EXTRA_COMMENT_TYPE_KEY = "EXTRA_COMMENT_TYPE";
    public static String EXTRA_DISPLAY_ALL_CHILD_KEY = "EXTRA_DISPLAY_ALL_CHILD";
    public static String EXTRA_PARENT_ID_KEY = "EXTRA_PARENT_ID";
    public static String EXTRA_TITLE_NAME_KEY = "EXTRA_TITLE_NAME";
    public static String EXTRA_COMMENT_DETAIL_ID_KEY = "EXTRA_COMMENT_DETAIL_ID";
    public static String EXTRA_SCROLL_TO_BOTTOM_KEY = "EXTRA_SCROLL_TO_BOTTOM";
    public static String EXTRA_SELECTED_ID_KEY = "EXTRA_SELECTED_ID";

    public static int REQUEST_CODE = 123;

    private CommentPresenter commentPresenter;
    private int objectId;           // 文章、礼品、成就、游戏 ID
    private int commentType;        // 文章为0，礼品为1，成就为2，游戏为3
    /**
     * Any nonzero value switches loading to a single comment's detail. The value 2 combined with a
     * non-empty title also adds a title-bar button that opens the commented object.
     */
    private int displayAllChild;    // 是否需要显示子评论，0为不显示
    private int parentId;           // 父评论 ID
    private String titleName;       // 标题名称
    private int commentDetailId;    // 评论详细信息 ID
    /**
     * The order matters: the selected tab index is stored in currentTab and sent to the presenter
     * as the sort choice, so 0 selects the first title (popular) and 1 the second (by time).
     */
    private String[] tabTitles = {"按热门", "按时间"};
    private int currentTab = 0;
    /**
     * This id is passed unchanged to the adapter.
     */
    private int selectedId;

    public CommentListFragment() {
        // The presenter exists from construction, so getPresenters can return it before initData
        // attaches the view.
        commentPresenter = new CommentPresenter();
    }

    // -------------------------- BaseListFragment --------------------------

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{commentPresenter};
    }

    @Override
    protected void initData() {
        // The attach must happen before the loadData call at the end of this method, because the
        // presenter reports its results back through this view.
        commentPresenter.attachView(this);
        rl_base_list_container.setBackgroundColor(getResources().getColor(R.color.white));
        // An empty title selects the segmented title bar with the sort tabs and a write-comment
        // button. A missing title also lands here, because handleArguments defaults it to "".
        if (TextUtils.isEmpty(titleName)) {
            ((SimpleBackActivity) getActivity()).setupSegmentTitleBar(R.drawable.btn_title_back_selector, getString(R.string.comment_write_title), 0, tabTitles, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the comment editor for the current object and parent comment. The
                    // first dismiss listener reloads the list so a new comment appears, and hides
                    // the keyboard. The second listener only hides the keyboard.
                    DialogUtils.showCommentDialog(getActivity(), null, objectId, commentType, parentId, -1,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    refresh();
                                    AppInfoUtils.hideSoftInput(activity);
                                }
                            },
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    AppInfoUtils.hideSoftInput(activity);
                                }
                            },
                            new CommentItemCallback() {
                                @Override
                                public void onCommentItemClicked(CommentItemBean commentItemBean) {
                                }
                            });
                }
            }, new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The new tab index is stored before refresh so the reload uses the new sort.
                    currentTab = position;
                    refresh();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } else {
            // With a title set, the value 2 adds a right-side text button whose target is chosen
            // by commentType; every other value gets a plain title bar without actions.
            if (displayAllChild == 2) {
                if (commentType == 0) {
                    ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector, getString(R.string.comment_check_article), 0, titleName,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Navigator.openArticleDetail(getActivity(), objectId);
                                }
                            });
                } else if (commentType == 1) {
                    ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector, getString(R.string.comment_check_gift), 0, titleName,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The id is stored under GiftDetailFragment's own key, which
                                    // is the key that page reads.
                                    bundle.putInt(GiftDetailFragment.giftIdKey, objectId);
                                    Navigator.startSimpleBackPage(getActivity(), FragmentType.GIFT_DETAIL, bundle);
                                }
                            });
                } else if (commentType == 2) {
                    ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector, getString(R.string.comment_check_achievement), 0, titleName,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(AchieveDetailFragment.ACHIEVE_ID_EXTRA, objectId);
                                    Navigator.startSimpleBackPage(getActivity(), FragmentType.ACHIEVE_DETAIL, bundle);
                                }
                            });
                } else if (commentType == 3) {
                    ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector, getString(R.string.comment_check_game), 0, titleName,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Navigator.openGameDetailComments(activity, objectId);

                                }
                            });
                }
            } else {
                ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector, null, 0, titleName, null, null);
            }
        }
        // This runs in every title-bar mode, after the presenter has been attached.
        loadData();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        objectId = arguments.getInt(EXTRA_OBJECT_ID_KEY);
        commentType = arguments.getInt(EXTRA_COMMENT_TYPE_KEY);
        displayAllChild = arguments.getInt(EXTRA_DISPLAY_ALL_CHILD_KEY);
        parentId = arguments.getInt(EXTRA_PARENT_ID_KEY);
        titleName = arguments.getString(EXTRA_TITLE_NAME_KEY, "");
        commentDetailId = arguments.getInt(EXTRA_COMMENT_DETAIL_ID_KEY);
        // scrollToBottomFlag is a field of the base list fragment; it stays false when the
        // argument is absent.
        scrollToBottomFlag = arguments.getBoolean(EXTRA_SCROLL_TO_BOTTOM_KEY, false);
        selectedId = arguments.getInt(EXTRA_SELECTED_ID_KEY);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CommentListAdapter commentListAdapter;
        // The two branches differ only in the boolean: false in list mode and true in detail mode.
        if (displayAllChild == 0) {
            commentListAdapter = new CommentListAdapter(objectId, commentType, dataList, activity, requestManager, false, this, selectedId);
        } else {
            commentListAdapter = new CommentListAdapter(objectId, commentType, dataList, activity, requestManager, true, this, selectedId);
        }
        // Row clicks are routed to this fragment's onItemClick.
        commentListAdapter.setClickListener(this);
        return commentListAdapter;
    }

    @Override
    public void onReady() {
    }

    @Override
    protected void loadData() {
        // The refresh spinner is shown before the request starts. List mode sends currentPage and
        // currentTab for paging and sorting. Detail mode ignores both and fetches by
        // commentDetailId.
        swipeRefreshLayout.setRefreshing(true);
        if (displayAllChild == 0) {
            commentPresenter.loadComments(currentPage, objectId, commentType, parentId, currentTab);
        } else {
            commentPresenter.loadCommentDetail(commentDetailId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void showCommentList(CommentListBean commentListBean) {
        if (isAdded()) {
            // Any page with no results switches to the empty state, including a page after the
            // first, instead of appending nothing.
            if (commentListBean.getResults().size() <= 0) {
                onCommentListEmpty();
            } else {
                // The response's next value is passed to onPageLoaded along with the results.
                onPageLoaded(commentListBean.getResults(), dataList, commentListBean.getNext());
            }
        }
    }

    @Override
    public void showCommentDetail(CommentItemBean commentDetailBean) {
        if (isAdded()) {
            // The single comment is wrapped in a one-element list with a null next value, so it
            // loads like a one-item page.
            List<CommentItemBean> commentDetailList = new ArrayList<>();
            commentDetailList.add(commentDetailBean);
            ((SimpleBackActivity) getActivity()).titleView.setText(commentDetailBean.getUser().getUsername() + " 的评论");
            onPageLoaded(commentDetailList, dataList, null);
        }
    }

    @Override
    public void onCommentListEmpty() {
        if (isAdded()) {
            // The base error view is shown first, and then its text is replaced with the
            // no-comments message.
            showLoadError(2);
            empty.setEmptyContent(getString(R.string.comment_empty));
        }
    }

    @Override
    public void onCommentError() {
        if (isAdded()) {
            // A request failure shows a toast and also switches the list to its error view.
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }
    }

    @Override
    public void onUnauthorized() {
        // The login screen is started for a result, and only while an activity is attached.
        if (getActivity() != null) {
            Navigator.openLoginForResult(getActivity());
        }
    }
}
