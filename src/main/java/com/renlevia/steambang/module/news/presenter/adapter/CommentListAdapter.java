/*
 * Renders a RecyclerView list of comments and wires up each row's actions. Every row shows the
 * author, badges, date, praise count and up to two (or all) nested replies. onBindViewHolder reads
 * the CommentItemBean at a position from the list passed to the constructor, styles the row by
 * host fragment type and selected id, and inflates nested reply rows into the holder's child
 * container on every bind. Tapping a row or reply opens a reply dialog whose callback appends the
 * new reply to the parent's children and rebinds; the dismiss handler refreshes the host or opens
 * a full reply page. Praise taps update the label at once, call the server, then commit the change
 * to the bean or restore the old label.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.view.AchieveDetailFragment;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.CircleImageView;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseListAdapter<CommentItemBean> {
    /**
     * Handed to each new holder in onCreateViewHolder, so only holders created after
     * setClickListener receive it.
     */
    private ItemClickListener clickListener;

    /**
     * Used for resources, toasts, dialogs and navigation, and as the inflater context for nested
     * reply rows.
     */
    private Activity activity;

    private RequestManager requestManager;

    /**
     * Id of the object the comments belong to. It is forwarded with commentType to the reply
     * dialog and to every full reply page opened from this adapter.
     */
    private int objectId;

    private int commentType;

    /**
     * True when every child reply is shown under its parent. False caps each parent at two nested
     * rows, shows a count label instead, and also changes what happens when a reply dialog is
     * dismissed.
     */
    private boolean displayAllChild;

    /**
     * Host list fragment. Its type picks the gift/achievement colour scheme, and it is refreshed
     * or navigated from after a reply dialog closes. When it is null, nested replies are not drawn
     * at all.
     */
    private BaseListFragment fragment;

    /**
     * Comment id drawn with the selected background; it is compared against both top-level and
     * nested comment ids.
     */
    private int selectedItemId;

    /**
     * The constructor replaces this initial list with the caller's list reference. Changes the
     * caller makes to that list therefore appear after the next notify call.
     */
    private List<CommentItemBean> comments = new ArrayList<>();

    /**
     * Stores every argument as given. A null fragment turns off nested replies and the dismiss
     * follow-ups, and moves non-selected article rows to the comment_bg_normal look unless
     * displayAllChild is set.
     */
    public CommentListAdapter(int objectId, int commentType, List<CommentItemBean> comments, Activity activity, RequestManager requestManager, boolean displayAllChild, BaseListFragment fragment, int selectedItemId) {
        this.objectId = objectId;
        this.commentType = commentType;
        this.comments = comments;
        this.activity = activity;
        this.requestManager = requestManager;
        this.displayAllChild = displayAllChild;
        this.fragment = fragment;
        this.selectedItemId = selectedItemId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_comment without attaching it to the parent, as RecyclerView requires. The
        // holder binds its views and takes whatever clickListener is set at this moment.
        CommentsListItemHolder holder =
                new CommentsListItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_comment, parent, false), clickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns before any view of the holder is touched.
        if (comments.get(position) == null) {
            return;
        }

        final CommentItemBean itemBean = comments.get(position);
        if (holder instanceof CommentsListItemHolder) {
            final CommentsListItemHolder commentsListItemHolder = (CommentsListItemHolder)holder;
            // Gift and achievement detail hosts use the gift colours and backgrounds. Every other
            // host uses the article scheme, where a non-selected row's background also depends on
            // displayAllChild and fragment.
            if (fragment instanceof GiftDetailFragment || fragment instanceof AchieveDetailFragment) {
                commentsListItemHolder.view_comment_line.setBackgroundResource(R.color.title_bg);
                commentsListItemHolder.tv_comment_content.setTextColor(activity.getResources().getColor(R.color.comment_item_text_gift));
                if (itemBean.getId() == selectedItemId) {
                    commentsListItemHolder.rl_comment_container.setBackgroundResource(R.drawable.comment_gift_selected_bg_selector);
                } else {
                    commentsListItemHolder.rl_comment_container.setBackgroundResource(R.drawable.comment_gift_bg_selector);
                }
            } else {
                commentsListItemHolder.view_comment_line.setBackgroundResource(R.color.comment_item_line);
                commentsListItemHolder.tv_comment_content.setTextColor(activity.getResources().getColor(R.color.comment_item_text));
                if (itemBean.getId() == selectedItemId) {
                    commentsListItemHolder.rl_comment_container.setBackgroundResource(R.drawable.comment_article_selected_bg_selector);
                } else {
                    // Full-reply pages and rows hosted in a fragment get a white background. Only
                    // a row with no fragment and displayAllChild false gets the comment_bg_normal
                    // colour and the item selector.
                    if (displayAllChild || fragment != null) {
                        commentsListItemHolder.rl_comment_container.setBackgroundResource(R.drawable.comment_article_bg_selector);
                        commentsListItemHolder.rl_comment_bg.setBackgroundResource(R.color.white);
                    } else {
                        commentsListItemHolder.rl_comment_container.setBackgroundResource(R.drawable.comment_article_item_bg_selector);
                        commentsListItemHolder.rl_comment_bg.setBackgroundResource(R.color.comment_bg_normal);
                    }
                }
            }
            ImageLoader.loadImage(requestManager, itemBean.getUser().getImage_url(), commentsListItemHolder.civ_comment_avatar, 4);

            // Tapping the avatar shows the author's note as a toast, and does nothing when the
            // note is empty or null.
            commentsListItemHolder.civ_comment_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(itemBean.getUser().getNote())) {
                        AppUtils.showToast(activity, itemBean.getUser().getNote());
                    }
                }
            });

            // Certification 1 and 2 each pick a badge icon; any other value hides the badge.
            if (itemBean.getUser().getCertification() == 1) {
                commentsListItemHolder.iv_comment_certification.setVisibility(View.VISIBLE);
                commentsListItemHolder.iv_comment_certification.setImageResource(R.mipmap.icon_steambang_certification);
            } else if (itemBean.getUser().getCertification() == 2) {
                commentsListItemHolder.iv_comment_certification.setVisibility(View.VISIBLE);
                commentsListItemHolder.iv_comment_certification.setImageResource(R.mipmap.icon_steam_certification);
            } else {
                commentsListItemHolder.iv_comment_certification.setVisibility(View.GONE);
            }

            // Tapping the row opens a reply dialog titled with the author's name. It passes this
            // comment's id in both id slots, where a nested reply passes its own id and then its
            // parent's. It passes -1 in the slot where a nested reply passes the replied user's
            // id.
            commentsListItemHolder.rl_comment_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showCommentReplyDialog(activity, String.format(activity.getString(R.string.reply_to),
                            itemBean.getUser().getUsername()), objectId, commentType, itemBean.getId(), itemBean.getId(), -1, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Runs after the dialog closes. On a full-reply page the host
                                    // is told to scroll to the bottom and reload. On a capped list
                                    // where this comment has two or more replies, a full reply
                                    // page for it opens scrolled to the bottom; with 0 or 1 reply
                                    // nothing happens here.
                                    if (fragment != null) {
                                        if (displayAllChild) {
                                            fragment.setScrollToBottom(true);
                                            fragment.refresh();
                                        } else if (itemBean.getChild_comment() != null && itemBean.getChild_comment().size() >= 2) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, commentType);
                                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, itemBean.getId());
                                            bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 1);
                                            bundle.putBoolean(CommentListFragment.EXTRA_SCROLL_TO_BOTTOM_KEY, true);
                                            bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, objectId);
                                            bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, itemBean.getUser().getUsername() + " 的评论");
                                            Navigator.startSimpleBackPageFromFragment(activity, fragment, FragmentType.COMMENT_LIST, bundle, CommentListFragment.REQUEST_CODE);
                                        }
                                    }
                                }
                            }, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            }, itemBean.getContent(), new CommentItemCallback() {
                                @Override
                                public void onCommentItemClicked(CommentItemBean commentItemBean) {
                                    // A reply posted from the dialog is appended to this comment's
                                    // children, and the whole list rebinds to show it. A failed post
                                    // calls back with null, which is not appended.
                                    if (commentItemBean != null && itemBean.getChild_comment() != null) {
                                        itemBean.getChild_comment().add(commentItemBean);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });

            commentsListItemHolder.tv_comment_name.setText(itemBean.getUser().getUsername());
            commentsListItemHolder.tv_comment_date.setText(CommonUtils.formatRelativeTimeAgo(itemBean.getCreate_date()));
            commentsListItemHolder.tv_comment_content.setText(itemBean.getContent());
            // A count of zero shows an empty label rather than "0", and the same rule is used
            // whenever the label is restored below.
            commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));

            // Any non-zero is_star counts as praised and draws the selected look.
            if (itemBean.getIs_star() == 0) {
                commentsListItemHolder.tv_comment_praise.setSelected(false);
            } else {
                commentsListItemHolder.tv_comment_praise.setSelected(true);
            }

            // Praise toggle for the top-level comment. forbid_star blocks the action and shows the
            // praise_cant_to_self toast. When unpraised, the label shows count+1 at once and the
            // server result either commits is_star and the count into the bean or restores the
            // label. When praised, a confirm dialog comes first, then the same pattern runs with
            // count-1.
            commentsListItemHolder.tv_comment_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemBean.isForbid_star()) {
                        if (itemBean.getIs_star() == 0) {
                            DialogUtils.showProgressDialog(activity, "", "");
                            commentsListItemHolder.tv_comment_praise.setSelected(true);
                            // With star_count 4 the label shows 5 before the reply arrives. The
                            // bean still holds 4 until success, so every failure branch can
                            // rebuild the old text from it.
                            commentsListItemHolder.tv_comment_praise.setText(String.valueOf(itemBean.getStar_count() + 1));
                            ApiRequests.submitModel(itemBean.getId(), new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    DialogUtils.dismissCurrentDialog();
                                    // 401 restores the label and opens login. 0 and 404 restore
                                    // the label and show a toast, and a false status in a 888 body
                                    // does the same. Any other code only dismisses the progress
                                    // dialog and leaves the optimistic label.
                                    switch (msg.what) {
                                        case 401://未登陆
                                            commentsListItemHolder.tv_comment_praise.setSelected(false);
                                            commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));
                                            Navigator.openLoginForResult(activity);
                                            break;
                                        case 0:
                                        case 404://失败
                                            commentsListItemHolder.tv_comment_praise.setSelected(false);
                                            commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));
                                            AppUtils.showToast(activity, activity.getString(R.string.praise_fail));
                                            break;
                                        case 888://点赞成功
                                            // msg.obj is turned into text and parsed as JSON; its
                                            // status flag decides between committing and rolling
                                            // back.
                                            BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                                            if (baseBean.isStatus()) {
                                                // The captured bean is updated, so a list change
                                                // after binding does not redirect the result.
                                                int starCount = itemBean.getStar_count();
                                                itemBean.setIs_star(1);
                                                itemBean.setStar_count(starCount + 1);
                                            } else {
                                                commentsListItemHolder.tv_comment_praise.setSelected(false);
                                                commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));
                                                AppUtils.showToast(activity, activity.getString(R.string.praise_fail));
                                            }
                                            break;
                                    }
                                }
                            }, 888);
                        } else {
                            // Removing a praise happens only inside the confirm dialog's callback,
                            // so the label and server call wait for it.
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.confirm_cancel_praise), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    DialogUtils.showProgressDialog(activity, "", "");
                                    commentsListItemHolder.tv_comment_praise.setSelected(false);
                                    // A count of 1 or less shows empty, because 1 becomes 0 and
                                    // zero is shown blank; for example, 3 shows "2".
                                    commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() <= 1 ? "" : String.valueOf(itemBean.getStar_count() - 1));
                                    ApiRequests.updateModel(itemBean.getId(), new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            DialogUtils.dismissCurrentDialog();
                                            // Here 999 is committed without reading the body. 401
                                            // and 0/404 put the praised look back, with the label
                                            // built from the bean's unchanged count.
                                            switch (msg.what) {
                                                case 401://未登陆
                                                    commentsListItemHolder.tv_comment_praise.setSelected(true);
                                                    commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));
                                                    Navigator.openLoginForResult(activity);
                                                    break;
                                                case 0:
                                                case 404://失败
                                                    commentsListItemHolder.tv_comment_praise.setSelected(true);
                                                    commentsListItemHolder.tv_comment_praise.setText(itemBean.getStar_count() == 0 ? "" : String.valueOf(itemBean.getStar_count()));
                                                    AppUtils.showToast(activity, activity.getString(R.string.praise_cancel_fail));
                                                    break;
                                                case 999://取消点赞成功
                                                    // The captured bean is updated, so a list change
                                                    // after binding does not redirect the result.
                                                    int starCount = itemBean.getStar_count();
                                                    itemBean.setIs_star(0);
                                                    itemBean.setStar_count(starCount - 1);
                                                    break;
                                            }
                                        }
                                    }, 999);
                                }
                            });
                        }
                    } else {
                        AppUtils.showToast(activity, activity.getString(R.string.praise_cant_to_self));
                    }
                }
            });

            // A reply to someone shows the target's username, hidden when that name is empty, and
            // never shows the author's Steam name. A comment with no target shows the author's
            // Steam name only when one is set.
            if (itemBean.getTo_user() == null) {
                commentsListItemHolder.tv_comment_to_user.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(itemBean.getUser().getSteam_user_name())) {
                    commentsListItemHolder.tv_comment_steam_name.setVisibility(View.VISIBLE);
                    commentsListItemHolder.tv_comment_steam_name.setText(itemBean.getUser().getSteam_user_name());
                } else {
                    commentsListItemHolder.tv_comment_steam_name.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(itemBean.getTo_user().getUsername())) {
                    commentsListItemHolder.tv_comment_to_user.setVisibility(View.GONE);
                } else {
                    commentsListItemHolder.tv_comment_to_user.setVisibility(View.VISIBLE);
                    commentsListItemHolder.tv_comment_to_user.setText(itemBean.getTo_user().getUsername());
                }
                commentsListItemHolder.tv_comment_steam_name.setVisibility(View.GONE);
            }

            // Tapping the Steam name copies its current text to the clipboard, with
            // copy_steam_name passed as the message.
            commentsListItemHolder.tv_comment_steam_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyToClipboard(activity, commentsListItemHolder.tv_comment_steam_name.getText().toString(), activity.getString(R.string.copy_steam_name));

                }
            });

            // Nested replies are drawn only when the comment has at least one child and a host
            // fragment exists. Otherwise both the container and the count label are hidden.
            if (itemBean.getChild_comment() != null && itemBean.getChild_comment().size() > 0 && fragment != null) {
                commentsListItemHolder.ll_comment_child_container.setVisibility(View.VISIBLE);

                // i is the number of reply rows to draw: all of them when displayAllChild is true,
                // otherwise the smaller of the size and 2. For example, 5 children draw 2 rows and
                // 1 child draws 1 row.
                int i = 0;

                // 未展开全部时最多显示两条子评论
                if (displayAllChild) {
                    i = itemBean.getChild_comment().size();
                } else {
                    if (itemBean.getChild_comment().size() < 2) {
                        i = itemBean.getChild_comment().size();
                    } else {
                        i = 2;
                    }
                }

                // Reply rows are rebuilt on every bind. Clearing first stops a recycled holder
                // from keeping the previous comment's replies.
                commentsListItemHolder.ll_comment_child_container.removeAllViews();

                for (int j = 0; j < i; j++) {
                    final CommentItemBean childCommentBean = itemBean.getChild_comment().get(j);
                    // Inflated with no parent, so the layout's root params from XML are not
                    // applied. addView later gives the row the container's default params.
                    View converView = LayoutInflater.from(activity).inflate(R.layout.item_comment_nested, null);
                    CircleImageView civ_comment_avatar_nested = (CircleImageView) converView.findViewById(R.id.civ_comment_avatar_nested);
                    ImageView iv_comment_certification_nested = (ImageView) converView.findViewById(R.id.iv_comment_certification_nested);
                    TextView tv_comment_name_nested = (TextView) converView.findViewById(R.id.tv_comment_name_nested);
                    TextView tv_comment_steam_name_nested = (TextView) converView.findViewById(R.id.tv_comment_steam_name_nested);
                    TextView tv_comment_to_user_nested = (TextView) converView.findViewById(R.id.tv_comment_to_user_nested);
                    TextView tv_comment_praise_nested = (TextView) converView.findViewById(R.id.tv_comment_praise_nested);
                    TextView tv_comment_date_nested = (TextView) converView.findViewById(R.id.tv_comment_date_nested);
                    TextView tv_comment_content_nested = (TextView) converView.findViewById(R.id.tv_comment_content_nested);

                    // Nested rows follow the parent's host-based colour scheme, but the background
                    // is set on the whole inflated row and rl_comment_bg is not touched.
                    if (fragment instanceof GiftDetailFragment || fragment instanceof AchieveDetailFragment) {
                        tv_comment_content_nested.setTextColor(activity.getResources().getColor(R.color.comment_item_text_gift));
                        if (childCommentBean.getId() == selectedItemId) {
                            converView.setBackgroundResource(R.drawable.comment_gift_selected_bg_selector);
                        } else {
                            converView.setBackgroundResource(R.drawable.comment_gift_bg_selector);
                        }
                    } else {
                        tv_comment_content_nested.setTextColor(activity.getResources().getColor(R.color.comment_item_text));
                        if (childCommentBean.getId() == selectedItemId) {
                            converView.setBackgroundResource(R.drawable.comment_article_selected_bg_selector);
                        } else {
                            converView.setBackgroundResource(R.drawable.comment_article_bg_selector);
                        }
                    }

                    ImageLoader.loadImage(requestManager, childCommentBean.getUser().getImage_url(), civ_comment_avatar_nested, 4);

                    // Same avatar behaviour as the parent row: a non-empty note is shown as a
                    // toast.
                    civ_comment_avatar_nested.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(childCommentBean.getUser().getNote())) {
                                AppUtils.showToast(activity, childCommentBean.getUser().getNote());
                            }
                        }
                    });

                    // Same badge rule as the parent: 1 and 2 pick an icon, and anything else hides
                    // it.
                    if (childCommentBean.getUser().getCertification() == 1) {
                        iv_comment_certification_nested.setVisibility(View.VISIBLE);
                        iv_comment_certification_nested.setImageResource(R.mipmap.icon_steambang_certification);
                    } else if (childCommentBean.getUser().getCertification() == 2) {
                        iv_comment_certification_nested.setVisibility(View.VISIBLE);
                        iv_comment_certification_nested.setImageResource(R.mipmap.icon_steam_certification);
                    } else {
                        iv_comment_certification_nested.setVisibility(View.GONE);
                    }

                    tv_comment_name_nested.setText(childCommentBean.getUser().getUsername());
                    tv_comment_date_nested.setText(CommonUtils.formatRelativeTimeAgo(childCommentBean.getCreate_date()));
                    tv_comment_content_nested.setText(childCommentBean.getContent());
                    // As for the parent, a zero count shows an empty label.
                    tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));

                    if (childCommentBean.getIs_star() == 0) {
                        tv_comment_praise_nested.setSelected(false);
                    } else {
                        tv_comment_praise_nested.setSelected(true);
                    }

                    // Same optimistic praise flow as the parent row, acting on the child bean and
                    // this row's local label. Unlike the parent, a forbidden praise is ignored
                    // with no toast.
                    tv_comment_praise_nested.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!childCommentBean.isForbid_star()) {
                                if (childCommentBean.getIs_star() == 0) {
                                    DialogUtils.showProgressDialog(activity, "", "");
                                    tv_comment_praise_nested.setSelected(true);
                                    // For example, a child with 0 praises shows "1" immediately,
                                    // and the bean is set to 1 only when the 888 body reports
                                    // success.
                                    tv_comment_praise_nested.setText(String.valueOf(childCommentBean.getStar_count() + 1));
                                    ApiRequests.submitModel(childCommentBean.getId(), new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            DialogUtils.dismissCurrentDialog();
                                            // Same code handling as the parent row: 401 rolls back
                                            // and opens login, 0/404 and a false status roll back
                                            // with a toast, and other codes leave the optimistic
                                            // label.
                                            switch (msg.what) {
                                                case 401://未登陆
                                                    tv_comment_praise_nested.setSelected(false);
                                                    tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));
                                                    Navigator.openLoginForResult(activity);
                                                    break;
                                                case 0:
                                                case 404://失败
                                                    tv_comment_praise_nested.setSelected(false);
                                                    tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));
                                                    AppUtils.showToast(activity, activity.getString(R.string.praise_fail));
                                                    break;
                                                case 888://点赞成功
                                                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                                                    if (baseBean.isStatus()) {
                                                        int starCount = childCommentBean.getStar_count();
                                                        childCommentBean.setIs_star(1);
                                                        childCommentBean.setStar_count(starCount + 1);
                                                    } else {
                                                        tv_comment_praise_nested.setSelected(false);
                                                        tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));
                                                        AppUtils.showToast(activity, activity.getString(R.string.praise_fail));
                                                    }
                                                    break;
                                            }
                                        }
                                    }, 888);
                                } else {
                                    DialogUtils.showConfirmDialog(activity, activity.getString(R.string.confirm_cancel_praise), new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            DialogUtils.showProgressDialog(activity, "", "");
                                            tv_comment_praise_nested.setSelected(false);
                                            // A count of 1 or less shows empty, so a single praise
                                            // being removed leaves a blank label.
                                            tv_comment_praise_nested.setText(childCommentBean.getStar_count() <= 1 ? "" : String.valueOf(childCommentBean.getStar_count() - 1));
                                            ApiRequests.updateModel(childCommentBean.getId(), new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    super.handleMessage(msg);
                                                    DialogUtils.dismissCurrentDialog();
                                                    // 999 commits is_star 0 and count-1 into the child
                                                    // bean; 401 and 0/404 restore the praised look and
                                                    // the old count.
                                                    switch (msg.what) {
                                                        case 401://未登陆
                                                            tv_comment_praise_nested.setSelected(true);
                                                            tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));
                                                            Navigator.openLoginForResult(activity);
                                                            break;
                                                        case 0:
                                                        case 404://失败
                                                            tv_comment_praise_nested.setSelected(true);
                                                            tv_comment_praise_nested.setText(childCommentBean.getStar_count() == 0 ? "" : String.valueOf(childCommentBean.getStar_count()));
                                                            AppUtils.showToast(activity, activity.getString(R.string.praise_cancel_fail));
                                                            break;
                                                        case 999://取消点赞成功
                                                            int starCount = childCommentBean.getStar_count();
                                                            childCommentBean.setIs_star(0);
                                                            childCommentBean.setStar_count(starCount - 1);
                                                            break;
                                                    }
                                                }
                                            }, 999);
                                        }
                                    });
                                }
                            }
                        }
                    });

                    // Same rule as the parent row for showing the reply target or the author's
                    // Steam name.
                    if (childCommentBean.getTo_user() == null) {
                        tv_comment_to_user_nested.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(childCommentBean.getUser().getSteam_user_name())) {
                            tv_comment_steam_name_nested.setVisibility(View.VISIBLE);
                            tv_comment_steam_name_nested.setText(childCommentBean.getUser().getSteam_user_name());
                        } else {
                            tv_comment_steam_name_nested.setVisibility(View.GONE);
                        }
                    } else {
                        if (TextUtils.isEmpty(childCommentBean.getTo_user().getUsername())) {
                            tv_comment_to_user_nested.setVisibility(View.GONE);
                        } else {
                            tv_comment_to_user_nested.setVisibility(View.VISIBLE);
                            tv_comment_to_user_nested.setText(childCommentBean.getTo_user().getUsername());
                        }
                        tv_comment_steam_name_nested.setVisibility(View.GONE);
                    }

                    // Tapping a reply opens the dialog with the reply's own id, the parent id and
                    // the reply author's user id. The callback appends the posted reply to the
                    // same parent's children.
                    converView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showCommentReplyDialog(activity, String.format(activity.getString(R.string.reply_to),
                                    childCommentBean.getUser().getUsername()), objectId, commentType, childCommentBean.getId(), itemBean.getId(), childCommentBean.getUser().getId(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Same follow-up as the parent row. fragment and
                                            // child_comment were both non-null when these rows
                                            // were built, which is why they are used here without
                                            // a check.
                                            if (displayAllChild) {
                                                fragment.setScrollToBottom(true);
                                                fragment.refresh();
                                            } else if (itemBean.getChild_comment().size() >= 2) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, itemBean.getId());
                                                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 1);
                                                bundle.putBoolean(CommentListFragment.EXTRA_SCROLL_TO_BOTTOM_KEY, true);
                                                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, objectId);
                                                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, commentType);
                                                // This title comes from the comment_sub_title string
                                                // resource, unlike the parent row's dismiss handler,
                                                // which appends literal text to the username.
                                                bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, String.format(activity.getString(R.string.comment_sub_title), itemBean.getUser().getUsername()));
                                                Navigator.startSimpleBackPageFromFragment(activity, fragment, FragmentType.COMMENT_LIST, bundle, CommentListFragment.REQUEST_CODE);
                                            }
                                        }
                                    }, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                        }
                                    }, childCommentBean.getContent(), new CommentItemCallback() {
                                        @Override
                                        public void onCommentItemClicked(CommentItemBean commentItemBean) {
                                            // The new reply goes into the parent's children, not
                                            // into the top-level list. A failed post calls back with
                                            // null, which is not appended.
                                            if (commentItemBean != null) {
                                                itemBean.getChild_comment().add(commentItemBean);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    });

                    // Rows are added in loop order, so replies appear in the same order as the
                    // child list.
                    commentsListItemHolder.ll_comment_child_container.addView(converView);
                }

                // The count label appears only on a capped list with more than two replies. For
                // example, 3 children show two rows plus a label formatted with 3.
                if (!displayAllChild && itemBean.getChild_comment().size() > 2) {
                    commentsListItemHolder.tv_child_comment_count.setVisibility(View.VISIBLE);
                    commentsListItemHolder.tv_child_comment_count.setText(String.format(activity.getString(R.string.comment_all), itemBean.getChild_comment().size()));

                    // Opens the full reply page for this comment. Unlike the dismiss handlers, it
                    // does not set the scroll-to-bottom flag.
                    commentsListItemHolder.tv_child_comment_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY, itemBean.getId());
                            bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 1);
                            bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, objectId);
                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, commentType);
                            bundle.putString(CommentListFragment.EXTRA_TITLE_NAME_KEY, String.format(activity.getString(R.string.comment_sub_title), itemBean.getUser().getUsername()));
                            Navigator.startSimpleBackPageFromFragment(activity, fragment, FragmentType.COMMENT_LIST, bundle, CommentListFragment.REQUEST_CODE);
                        }
                    });
                } else {
                    commentsListItemHolder.tv_child_comment_count.setVisibility(View.GONE);
                }
            } else {
                // Both views are hidden explicitly, because a recycled holder may have shown them
                // for an earlier comment.
                commentsListItemHolder.ll_comment_child_container.setVisibility(View.GONE);
                commentsListItemHolder.tv_child_comment_count.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holder for one top-level row. The annotated fields are filled from item_comment's ids when
     * the holder is created.
     */
    class CommentsListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rl_comment_bg)
        RelativeLayout rl_comment_bg;
        @BindView(R.id.view_comment_line)
        View view_comment_line;
        @BindView(R.id.rl_comment_container)
        RelativeLayout rl_comment_container;
        @BindView(R.id.civ_comment_avatar)
        CircleImageView civ_comment_avatar;
        @BindView(R.id.iv_comment_certification)
        ImageView iv_comment_certification;
        @BindView(R.id.tv_comment_name)
        TextView tv_comment_name;
        @BindView(R.id.tv_comment_steam_name)
        TextView tv_comment_steam_name;
        @BindView(R.id.tv_comment_to_user)
        TextView tv_comment_to_user;
        @BindView(R.id.tv_comment_praise)
        TextView tv_comment_praise;
        @BindView(R.id.tv_comment_date)
        TextView tv_comment_date;
        @BindView(R.id.tv_comment_content)
        TextView tv_comment_content;
        @BindView(R.id.ll_comment_child_container)
        LinearLayout ll_comment_child_container;
        @BindView(R.id.tv_child_comment_count)
        TextView tv_child_comment_count;

        private ItemClickListener listener;

        public CommentsListItemHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // reads them; a missing id fails here.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            // The whole row view registers this holder as its click listener, separate from the
            // listeners that onBindViewHolder sets on inner views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
            }
        }
    }

    /**
     * Only holders created after this call get the listener, because onCreateViewHolder reads the
     * field at creation time.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
