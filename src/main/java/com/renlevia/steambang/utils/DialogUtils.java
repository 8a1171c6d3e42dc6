/*
 * Builds and shows the app's dialogs as static helpers: loading and login prompts, confirm boxes,
 * sort and filter panels, comment and reply sheets, share sheets and gift-code prompts. The
 * progress, login and gift dialogs share one static MaterialDialog slot. Each of them clears the
 * slot before filling it, so opening one closes the previous one. The comment editor relies on
 * this: it opens the progress dialog before posting and closes it from its reply handler. Requests
 * go through ApiRequests with a Handler and a message code; the comment dialogs build their own
 * Handler and branch on the reply's what code. Filter dialogs change their GameFilterBean lists in
 * place and report them through GameFilterListener.
 */
package com.renlevia.steambang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.presenter.adapter.FilterGridAdapter;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper; its only state is the two static fields below.
 */
public class DialogUtils {
    /**
     * Input box of the most recent add-alias dialog. It is static so the positive-button callback
     * reads it at click time, and each new showAddChineseDialog call overwrites it.
     */
    static EditText addChineseInput;

    /**
     * The single dialog slot shared by showProgressDialog, showLoginDialog, showGiftCodeDialog and
     * showGiftReportDialog. Each of them dismisses the old dialog first, and dismissCurrentDialog
     * clears the slot, so at most one of these dialogs is tracked at a time. showConfirmDialog and
     * the custom dialogs never use it.
     */
    private static MaterialDialog currentDialog;
    /**
     * Shows an indeterminate spinner that replaces any tracked dialog. A null or empty title
     * leaves the title off, and a null or empty content falls back to the app's loading string, so
     * showProgressDialog(ctx, "", "") gives a title-less loading box.
     */
    public static void showProgressDialog(Context context, String title,
                                           String content) {
        dismissCurrentDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        builder.content(TextUtils.isEmpty(content) ? BaseApplication.getInstance().getString(R.string.dialog_loading) : content);
        // true with a max of 0 makes the progress indeterminate, so there is no count to advance.
        builder.progress(true, 0);
        builder.cancelable(true);
        builder.widgetColor(context.getResources().getColor(R.color.main_black));

        currentDialog = builder.build();
        // Back can still cancel the spinner, but a touch outside cannot, so it stays until
        // dismissCurrentDialog runs or the user presses back.
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(true);
        currentDialog.show();
    }
    /**
     * Dismisses and forgets the tracked dialog. An empty slot makes this a no-op, so it is safe to
     * call repeatedly, as the comment handler does on each reply code it handles.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Asks the user to sign in. content fills the format argument of the dialog_login_tip string.
     * Confirm opens the login screen for a result on this activity; cancel only dismisses.
     */
    public static void showLoginDialog(final Activity activity, String content) {
        dismissCurrentDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(BaseApplication.getInstance().getString(R.string.dialog_tip));
        builder.content(String.format(BaseApplication.getInstance().getString(R.string.dialog_login_tip), content));
        builder.positiveText(BaseApplication.getInstance().getString(R.string.dialog_login));
        builder.negativeText(BaseApplication.getInstance().getString(R.string.cancel));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Navigator.openLoginForResult(activity);
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        // Stored in the shared slot so a later progress or gift dialog closes this prompt.
        currentDialog = builder.build();
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(true);
        currentDialog.show();
    }

    /**
     * 构造对话框Builder。如果title不为null则设置标题
     */
    public static MaterialDialog.Builder createTitledBuilder(Context context, String title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Unlike showProgressDialog, this tests only for null, so an empty title string is still
        // applied.
        if (title != null) {
            builder.title(title);
        }
        return builder;
    }

    /**
     * Shows the sort panel. The option matching sortType is drawn in the highlight blue and the
     * rest in white: 0 is heat, 1 score, 2 sale time, 3 discount. Any other value, such as 7,
     * falls through to default and highlights heat. Tapping an option passes the tapped TextView
     * to onClickListener, which can tell the choice by its view id, and then dismisses.
     * onDismissListener runs on every close, including a touch outside.
     */
    public static void showSortDialog(final Context context,int sortType, View.OnClickListener onClickListener,DialogInterface.OnDismissListener onDismissListener){
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_filter_sort);
        TextView tv_filter_sort_heat = (TextView) dialog.findViewById(R.id.tv_filter_sort_heat);
        TextView tv_filter_sort_score = (TextView) dialog.findViewById(R.id.tv_filter_sort_score);
        TextView tv_filter_sort_saletime = (TextView) dialog.findViewById(R.id.tv_filter_sort_saletime);
        TextView tv_filter_sort_discount = (TextView) dialog.findViewById(R.id.tv_filter_sort_discount);

        switch (sortType){
            case 1:
                tv_filter_sort_heat.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_score.setTextColor(context.getResources().getColor(R.color.filter_text_selected_blue));
                tv_filter_sort_saletime.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_discount.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 2:
                tv_filter_sort_heat.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_score.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_saletime.setTextColor(context.getResources().getColor(R.color.filter_text_selected_blue));
                tv_filter_sort_discount.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                tv_filter_sort_heat.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_score.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_saletime.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_discount.setTextColor(context.getResources().getColor(R.color.filter_text_selected_blue));
                break;
            case 0:
            default:
                tv_filter_sort_heat.setTextColor(context.getResources().getColor(R.color.filter_text_selected_blue));
                tv_filter_sort_score.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_saletime.setTextColor(context.getResources().getColor(R.color.white));
                tv_filter_sort_discount.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        // The caller's listener runs before dismiss, so the dismiss listener fires after the
        // caller has handled the choice.
        tv_filter_sort_heat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        tv_filter_sort_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        tv_filter_sort_saletime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        tv_filter_sort_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        // Anchors the window at the top-left, pushed down by 78 dp (converted by AppUtils.dpToPx)
        // and spanning the full width. Both filter dialogs repeat the same placement.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        lp.x = 0; // 新位置X坐标
        lp.y = AppUtils.dpToPx(context, 78.0F); // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // A touch outside closes the panel, which still reaches onDismissListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    /**
     * 弹出平台筛选Dialog
     */
    public static void showPlatformFilterDialog(final Context context, List<GameFilterBean> platformTypeList, final GameFilterListener filterGridItemClickListener, DialogInterface.OnDismissListener onDismissListener) {
        // Shows a multi-select platform grid whose first item acts as select-all. Selection flags
        // are written straight into the GameFilterBean objects. The list is reported to
        // filterGridItemClickListener after every tap, again on confirm, and again when the dialog
        // closes by any route, so the caller ends with the latest flags.
        final Dialog platformDialog = new Dialog(context, R.style.MyDialogStyle);

        platformDialog.setContentView(R.layout.dialog_filter_platform);
        final List<GameFilterBean> platformList;
        // Only a list of exactly four beans is kept. Anything else, including null or a three-item
        // list, is replaced by built-in All, Windows, Mac and Linux entries with ids 1 to 4, all
        // unselected. A kept list is the caller's own, so its flags change in place.
        if(platformTypeList == null || platformTypeList.size() != 4) {
            platformList = new ArrayList<>();
            // The All entry's value string holds the three codes that the other three entries
            // carry one each.
            platformList.add(new GameFilterBean(1,context.getString(R.string.game_platform_all), "win,linux,mac",false));
            platformList.add(new GameFilterBean(2,"Windows", "win",false));
            platformList.add(new GameFilterBean(3,"Mac OS X", "mac",false));
            platformList.add(new GameFilterBean(4,"SteamOS + Linux", "linux",false));
        }else{
            platformList = platformTypeList;
        }

        GridView gv_filter_platform = (GridView) platformDialog.findViewById(R.id.gv_filter_platform);
        final FilterGridAdapter myPlatformAdapter = new FilterGridAdapter(context, platformList);

        gv_filter_platform.setAdapter(myPlatformAdapter);

        gv_filter_platform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Traced on [All, Win, Mac, Linux], all off. Tapping Win turns Win on, but Mac is
                // off, so All stays off. Tapping Mac and then Linux leaves items 1 to 3 all on, so
                // All turns on too. Tapping Win again turns both Win and All off. Tapping All
                // while it is off turns all four on; tapping it while on turns all four off.
                if(position == 0){
                    if(platformList.get(position).getIsSelected()){
                        for(int i = 0; i < platformList.size(); i ++){
                            platformList.get(i).setIsSelected(false);
                        }
                    }else{
                        for(int i = 0; i < platformList.size(); i ++){
                            platformList.get(i).setIsSelected(true);
                        }
                    }
                }else {
                    if (platformList.get(position).getIsSelected()) {
                        platformList.get(position).setIsSelected(false);
                        platformList.get(0).setIsSelected(false);
                    } else {
                        platformList.get(position).setIsSelected(true);
                        boolean isAllSelected = true;
                        // The scan starts at 1 so the All item's own flag is not counted.
                        for(int j = 1; j < platformList.size(); j ++){
                            if(!platformList.get(j).getIsSelected()){
                                isAllSelected = false;
                            }
                        }
                        if(isAllSelected){
                            platformList.get(0).setIsSelected(true);
                        }
                    }
                }

                // Hands the same list back so the grid redraws with the new flags.
                myPlatformAdapter.setFilterList(platformList);

                filterGridItemClickListener.onFilterBeansLoaded(platformList);
            }
        });

        // Confirm reports the list and dismisses; the dismiss listener below then reports it a
        // second time.
        Button btn_platform_confirm = (Button) platformDialog.findViewById(R.id.btn_filter_platform_confirm);
        btn_platform_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterGridItemClickListener.onFilterBeansLoaded(platformList);
                platformDialog.dismiss();
            }
        });

        Window dialogPlatformWindow = platformDialog.getWindow();
        WindowManager.LayoutParams platformLp = dialogPlatformWindow.getAttributes();
        dialogPlatformWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        platformLp.x = 0; // 新位置X坐标
        platformLp.y = AppUtils.dpToPx(context, 78.0F); // 新位置Y坐标
        platformLp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        platformLp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogPlatformWindow.setAttributes(platformLp);
        platformDialog.setCanceledOnTouchOutside(true);

        // Wraps the caller's dismiss listener so the final list is reported first.
        // onDismissListener is called without a null check, so it must be non-null here.
        platformDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                filterGridItemClickListener.onFilterBeansLoaded(platformList);
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        platformDialog.show();
    }

    /**
     * 弹出类目筛选Dialog
     */
    public static void showCategoryFilterDialog(final Context context, List<GameFilterBean> gameCategoryBeanList, final GameFilterListener filterGridItemClickListener, DialogInterface.OnDismissListener onDismissListener) {
        // Same select-all grid as the platform dialog, but over the caller's category list with no
        // built-in default. A null or empty list becomes an empty grid that receives no taps,
        // while confirm and close still report the empty list. Index 0 is treated as the
        // select-all entry, so the list must carry that entry first.
        final Dialog categoryDialog = new Dialog(context, R.style.MyDialogStyle);
        categoryDialog.setContentView(R.layout.dialog_filter_category);
        final List<GameFilterBean> categoryList;
        if(gameCategoryBeanList !=null && gameCategoryBeanList.size() > 0 ){
            categoryList = gameCategoryBeanList;
        }else{
            categoryList = new ArrayList<>();
        }

        GridView gv_filter_category = (GridView) categoryDialog.findViewById(R.id.gv_filter_category);
        final FilterGridAdapter myFilterGridViewAdapter = new FilterGridAdapter(context, categoryList);

        gv_filter_category.setAdapter(myFilterGridViewAdapter);

        // The rules match the platform grid. For example, in a five-item list with items 1 to 3
        // on, tapping item 4 turns it on; items 1 to 4 are then all on, so item 0 turns on as
        // well.
        gv_filter_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(position == 0){
                    if(categoryList.get(position).getIsSelected()){
                        for(int i = 0; i < categoryList.size(); i ++){
                            categoryList.get(i).setIsSelected(false);
                        }
                    }else{
                        for(int i = 0; i < categoryList.size(); i ++){
                            categoryList.get(i).setIsSelected(true);
                        }
                    }
                }else {
                    if (categoryList.get(position).getIsSelected()) {
                        categoryList.get(position).setIsSelected(false);
                        categoryList.get(0).setIsSelected(false);
                    } else {
                        categoryList.get(position).setIsSelected(true);
                        boolean isAllSelected = true;
                        for(int j = 1; j < categoryList.size(); j ++){
                            if(!categoryList.get(j).getIsSelected()){
                                isAllSelected = false;
                            }
                        }
                        if(isAllSelected){
                            categoryList.get(0).setIsSelected(true);
                        }
                    }
                }

                myFilterGridViewAdapter.setFilterList(categoryList);

                filterGridItemClickListener.onFilterBeansLoaded(categoryList);
            }
        });

        // As in the platform dialog, confirm reports the list once and the dismiss listener
        // reports it again.
        Button btn_platform_confirm = (Button) categoryDialog.findViewById(R.id.btn_filter_category_confirm);
        btn_platform_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterGridItemClickListener.onFilterBeansLoaded(categoryList);
                categoryDialog.dismiss();

            }
        });

        Window dialogPlatformWindow = categoryDialog.getWindow();
        WindowManager.LayoutParams platformLp = dialogPlatformWindow.getAttributes();
        dialogPlatformWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        platformLp.x = 0; // 新位置X坐标
        platformLp.y = AppUtils.dpToPx(context, 78.0F); // 新位置Y坐标
        platformLp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        platformLp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogPlatformWindow.setAttributes(platformLp);
        categoryDialog.setCanceledOnTouchOutside(true);

        // onDismissListener is called unconditionally here too, so it must be non-null.
        categoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                filterGridItemClickListener.onFilterBeansLoaded(categoryList);
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        categoryDialog.show();
    }


    /**
     * Two-button confirm box: the positive callback is the caller's, and the negative button just
     * dismisses. The dialog is not stored in currentDialog, so dismissCurrentDialog neither closes
     * it nor is affected by it.
     */
    public static void showConfirmDialog(Context context, String message, MaterialDialog.SingleButtonCallback onPositiveClickListener){
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_tip))
                .content(message)
                .positiveText(context.getString(R.string.confirm))
                .negativeText(context.getString(R.string.cancel))
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeColor(context.getResources().getColor(R.color.colorPrimary))
                .onPositive(onPositiveClickListener)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Like showConfirmDialog, but the caller also supplies the negative callback, which then owns
     * any work done on cancel.
     */
    public static void showConfirmDialogWithCallbacks(Context context, String message, MaterialDialog.SingleButtonCallback onPositiveClickListener, MaterialDialog.SingleButtonCallback onNegativeClickListener){
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_tip))
                .content(message)
                .positiveText(context.getString(R.string.confirm))
                .negativeText(context.getString(R.string.cancel))
                .onPositive(onPositiveClickListener)
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeColor(context.getResources().getColor(R.color.colorPrimary))
                .onNegative(onNegativeClickListener)
                .show();
    }

    /**
     * Asks for an alias for app appId. addType 0 titles the dialog for a name, 1 for an
     * introduction, and any other value leaves the title empty. Confirm checks the network; if
     * connected, it sends the trimmed input and addType through ApiRequests.submitAlias with the
     * caller's handler and what code, so the reply reaches the caller. Offline it only shows a
     * toast.
     */
    public static void showAddChineseDialog(final Context context,final int appId,final int addType,final Handler handler,final int what){
        String title = "";
        if(addType == 0) {
            title = context.getString(R.string.dialog_game_add_chinese_name);
        }else if(addType == 1){
            title = context.getString(R.string.dialog_game_add_chinese_intro);
        }

        // customView with true wraps the layout in a scroll view inside the MaterialDialog.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_game_add_chinese,true)
                .title(title)
                .positiveText(context.getString(R.string.confirm))
                .negativeText(context.getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(NetUtils.isNetworkConnected(context)){
                            // Reads the static addChineseInput when the button is clicked, which
                            // by then holds the box set below for the latest dialog.
                            ApiRequests.submitAlias(appId, addChineseInput.getText().toString().trim(), addType, handler, what);
                        }else{
                            AppUtils.showToast(context, context.getString(R.string.no_network));
                        }
                    }
                })
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeColor(context.getResources().getColor(R.color.colorPrimary))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();

        //获取自定View中的控件,其实可以和Activity中一样直接写
        addChineseInput = (EditText) materialDialog.getCustomView().findViewById(R.id.et_add_chinese);

        //弹出键盘内容输入框
        AppInfoUtils.showSoftKeyboard(addChineseInput);

        materialDialog.show();
    }

    /**
     * Full-screen comment editor. Send checks the network, opens the shared progress dialog and
     * posts the trimmed text with objectId, commentType, parentId and toUserId under code 888. The
     * local handler closes that progress dialog on each reply code it handles. Closing by cancel,
     * back or a touch outside runs commentFailDismissInterface; only an 888 reply swaps in
     * commentSuccessDismissInterface before dismissing.
     */
    public static void showCommentDialog(final Activity activity,String titleStr, final int objectId, final int commentType, final int parentId, final int toUserId, final DialogInterface.OnDismissListener commentSuccessDismissInterface, final DialogInterface.OnDismissListener commentFailDismissInterface,final CommentItemCallback commentInterface){
        final Dialog commentDialog = new Dialog(activity, R.style.MyDialogStyle);
        commentDialog.setContentView(R.layout.dialog_comment);
        TextView tv_comment_title_left = (TextView) commentDialog.findViewById(R.id.tv_comment_title_left);
        final TextView tv_comment_title_right = (TextView) commentDialog.findViewById(R.id.tv_comment_title_right);
        TextView tv_comment_title = (TextView) commentDialog.findViewById(R.id.tv_comment_title);
        final EditText et_comment = (EditText) commentDialog.findViewById(R.id.et_comment);
        // A null or empty titleStr keeps the layout's own title.
        if(!TextUtils.isEmpty(titleStr))
            tv_comment_title.setText(titleStr);

        //弹出键盘内容输入框
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Keyboard requests are made here, before show(), and again after show() at the end of the
        // method.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_comment, 0);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        // The Handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread. Replies are matched on msg.what.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // 888 is the code passed to postComment below. Status true toasts the server
                    // message and parses info into a CommentItemBean; status false only toasts,
                    // leaving the bean null. Either way the keyboard is hidden, the callback
                    // receives the bean (null on failure), and the success listener is attached
                    // before the editor is dismissed.
                    case 888:
                        DialogUtils.dismissCurrentDialog();

                        BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                        CommentItemBean commentItemBean = null;
                        if (baseBean.isStatus()) {
                            AppUtils.showToast(activity, baseBean.getMessage());
                            commentItemBean = JSON.parseObject(baseBean.getInfo().toString(), CommentItemBean.class);
                        } else {
                            AppUtils.showToast(activity, baseBean.getMessage());
                        }

                        AppInfoUtils.hideSoftKeyboard(activity);
                        commentInterface.onCommentItemClicked(commentItemBean);
                        // Replacing the listener before dismiss makes this close run the success
                        // listener instead of the default fail listener.
                        commentDialog.setOnDismissListener(commentSuccessDismissInterface);
                        commentDialog.dismiss();
                        break;
                    // Codes 0 and 404 close only the spinner and keep the editor open with its
                    // text, so the user can send again.
                    case 0:
                    case 404:
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(activity, activity.getString(R.string.request_error));
                        break;
                    // 401 closes the spinner and opens login; the editor stays open behind it.
                    case 401:
                        DialogUtils.dismissCurrentDialog();
                        Navigator.openLoginForResult(activity);
                        break;

                }
            }
        };

        // Cancel sets the fail listener explicitly before dismissing, so this close reports
        // failure.
        tv_comment_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.setOnDismissListener(commentFailDismissInterface);
                commentDialog.dismiss();

            }
        });

        tv_comment_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, nothing is posted and the editor stays open after the toast.
                if(NetUtils.isNetworkConnected(activity)) {
                    DialogUtils.showProgressDialog(activity,"","");
                    ApiRequests.postComment(objectId, commentType, et_comment.getText().toString().trim(), parentId, toUserId, handler, 888);
                }else{
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
                }
            }
        });

        // Enables send while the box holds any characters and disables it when the box is cleared.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(et_comment.getText().toString())){
                    tv_comment_title_right.setEnabled(false);
                }else {
                    tv_comment_title_right.setEnabled(true);
                }
            }
        });

        // Full-width, full-height window using the MyBottomDialogAnimationStyle animations. Unlike
        // the filter dialogs, it sets no gravity or offset.
        Window dialogPlatformWindow = commentDialog.getWindow();
        WindowManager.LayoutParams platformLp = dialogPlatformWindow.getAttributes();
        dialogPlatformWindow.setWindowAnimations(R.style.MyBottomDialogAnimationStyle);
        platformLp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        platformLp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogPlatformWindow.setAttributes(platformLp);
        commentDialog.setCanceledOnTouchOutside(true);

        // Default listener: any close that does not go through an 888 reply, such as back or a
        // touch outside, reports failure.
        commentDialog.setOnDismissListener(commentFailDismissInterface);
        commentDialog.show();

        AppInfoUtils.showSoftKeyboard(et_comment);
    }

    /**
     * Action sheet for an existing comment with three rows: reply, copy and rl_comment_report.
     * Each row closes the sheet right after acting. Reply opens showCommentDialog with the same
     * ids and listeners when the user is logged in, or the login screen otherwise. Copy puts
     * content on the clipboard. The rl_comment_report row calls ApiRequests.likeComment with
     * commentId under code 888.
     */
    public static void showCommentReplyDialog(final Activity activity,final String title, final int objectId, final int commentType, final int commentId, final int parentId, final int toUserId, final DialogInterface.OnDismissListener commentSuccessDismissListener, final DialogInterface.OnDismissListener commentFailDismissListener, final String content, final CommentItemCallback commentInterface){
        final Dialog commentDialog = new Dialog(activity, R.style.MyDialogStyle);
        commentDialog.setContentView(R.layout.dialog_comment_reply);
        // Handles the likeComment reply with the complain_success string or the server message.
        // Unlike the comment editor, these branches never touch the shared progress dialog,
        // because none is opened for this request.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 888:
                        BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                        if (baseBean.isStatus()) {
                            AppUtils.showToast(activity, activity.getString(R.string.complain_success));
                        } else {
                            AppUtils.showToast(activity, baseBean.getMessage());
                        }

                        AppInfoUtils.hideSoftKeyboard(activity);
                        commentDialog.dismiss();
                        break;
                    case 0:
                    case 404:
                        AppUtils.showToast(activity, activity.getString(R.string.request_error));
                        break;
                    case 401:
                        Navigator.openLoginForResult(activity);
                        break;
                }
            }
        };

        RelativeLayout rl_comment_reply = (RelativeLayout) commentDialog.findViewById(R.id.rl_comment_reply);
        rl_comment_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check happens here, so a user who is not logged in is sent to login
                // and the reply editor is not opened.
                if(BaseApplication.getInstance().isLogin()) {
                    DialogUtils.showCommentDialog(activity, title, objectId, commentType, parentId, toUserId, commentSuccessDismissListener, commentFailDismissListener, commentInterface);
                }else{
                    Navigator.openLoginForResult(activity);
                }
                commentDialog.dismiss();
            }
        });

        RelativeLayout rl_comment_copy = (RelativeLayout) commentDialog.findViewById(R.id.rl_comment_copy);
        rl_comment_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(activity, content, "");
                commentDialog.dismiss();
            }
        });

        RelativeLayout rl_comment_report = (RelativeLayout) commentDialog.findViewById(R.id.rl_comment_report);
        rl_comment_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequests.likeComment(commentId, handler, 888);
                commentDialog.dismiss();
            }
        });

        // Centred, full width and as tall as its rows. A touch outside closes it, and no dismiss
        // listener is set.
        Window dialogPlatformWindow = commentDialog.getWindow();
        WindowManager.LayoutParams platformLp = dialogPlatformWindow.getAttributes();
        platformLp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        platformLp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        platformLp.gravity = Gravity.CENTER;
        dialogPlatformWindow.setAttributes(platformLp);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.show();
    }

    /*分享*/
    public static void showShareDialog(final Activity activity, String title, String description, String actionUrl, String imgUrl){
        // Opens the share sheet. An empty title becomes the share string, and an empty link or
        // image URL falls back to fixed defaults, so ShareDialog gets non-empty link and image
        // values. The listener toasts on success except for MORE, logs every result under
        // EVENT_SHARE, and toasts errors and cancels.
        if(TextUtils.isEmpty(title))
            title = activity.getString(R.string.share);

        actionUrl = TextUtils.isEmpty(actionUrl) ? "https://share-site.example/" : actionUrl;
        imgUrl = (TextUtils.isEmpty(imgUrl) ? "http://cdn-bucket.example/icon.jpg" : imgUrl);

        // The false passed here, against true in showShareDialogWithImagePath, is the only
        // difference in how the image argument is handed to ShareDialog.
        ShareDialog sharedialog = new ShareDialog(activity, title, description, actionUrl, imgUrl,false, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // MORE gets no success toast but is still logged below, using the platform's enum
                // name as the event value.
                if(platform != SHARE_MEDIA.MORE) {
                    AppUtils.showToast(activity, activity.getString(R.string.share_success));
                }
                MobclickAgent.onEvent(activity, Constants.EVENT_SHARE, platform.name());
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // A null or empty error message falls back to share_failed.
                AppUtils.showToast(activity, TextUtils.isEmpty(t.getMessage()) ? activity.getString(R.string.share_failed) : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                AppUtils.showToast(activity, activity.getString(R.string.share_cancel));
            }
        });
        sharedialog.setCanceledOnTouchOutside(false);
        sharedialog.show();
    }

    /*分享，imgPath为图片路径*/
    public static void showShareDialogWithImagePath(final Activity activity, String title, String description, String actionUrl, String imgPath){
        // Same flow as showShareDialog, except that imgPath is passed as given with no default and
        // results are logged under EVENT_SHARE_IMAGE.
        if(TextUtils.isEmpty(title))
            title = activity.getString(R.string.share);
        actionUrl = TextUtils.isEmpty(actionUrl) ? "https://share-site.example/" : actionUrl;

        ShareDialog sharedialog = new ShareDialog(activity, title, description, actionUrl, imgPath, true, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                if(platform != SHARE_MEDIA.MORE) {
                    AppUtils.showToast(activity, activity.getString(R.string.share_success));
                }
                // Every result is logged, including MORE, with the enum name as the value.
                MobclickAgent.onEvent(activity, Constants.EVENT_SHARE_IMAGE, platform.name());
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                AppUtils.showToast(activity, TextUtils.isEmpty(t.getMessage()) ? activity.getString(R.string.share_failed) : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                AppUtils.showToast(activity, activity.getString(R.string.share_cancel));
            }
        });

        sharedialog.setCanceledOnTouchOutside(false);
        sharedialog.show();
    }

    public static void showShareDialogWithoutTracking(final Activity activity, String title, String description, String actionUrl, String imgUrl){
        // Identical to showShareDialog except that onResult logs nothing to MobclickAgent.
        if(TextUtils.isEmpty(title))
            title = activity.getString(R.string.share);

        actionUrl = TextUtils.isEmpty(actionUrl) ? "https://share-site.example/" : actionUrl;
        imgUrl = (TextUtils.isEmpty(imgUrl) ? "http://cdn-bucket.example/icon.jpg" : imgUrl);

        ShareDialog sharedialog = new ShareDialog(activity, title, description, actionUrl, imgUrl,false, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if(platform != SHARE_MEDIA.MORE) {
                    AppUtils.showToast(activity, activity.getString(R.string.share_success));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                AppUtils.showToast(activity, TextUtils.isEmpty(t.getMessage()) ? activity.getString(R.string.share_failed) : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                AppUtils.showToast(activity, activity.getString(R.string.share_cancel));
            }
        });
        sharedialog.setCanceledOnTouchOutside(false);
        sharedialog.show();
    }

    public static void showGiftCodeDialog(final Context context, final String key, final int giftId,
                                          final Handler handler, final int what){
        // Shows a gift key with a copy button and a second button that opens showGiftReportDialog
        // for giftId. The handler and what code are only passed on to that dialog.
        dismissCurrentDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(R.string.dialog_gift_title));
        builder.content(key);
        builder.cancelable(true);
        builder.widgetColor(context.getResources().getColor(R.color.main_black));
        builder.positiveText(context.getString(R.string.dialog_gift_copy));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Copies the raw key with an empty label.
                AppUtils.copyToClipboard(context, key, "");
            }
        });

        builder.negativeText(context.getString(R.string.report));
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Dismisses first and then opens the report dialog. Its dismissCurrentDialog call
                // sees this dialog still in the slot and dismisses it again, which is harmless.
                dialog.dismiss();
                showGiftReportDialog(context, giftId,handler,what);
            }
        });

        currentDialog = builder.build();
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(true);
        currentDialog.show();
    }

    /**
     * Confirms a gift report. Confirm calls ApiRequests.likeGift with giftId and hands the reply
     * to the caller's handler under what. Cancel has no callback, so closing is left to
     * MaterialDialog's default button handling.
     */
    public static void showGiftReportDialog(final Context context, final int giftId,final Handler handler,final int what){
        dismissCurrentDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(R.string.dialog_gift_report_title));
        builder.content(context.getString(R.string.dialog_gift_report_content));
        builder.cancelable(true);
        builder.widgetColor(context.getResources().getColor(R.color.main_black));
        builder.positiveText(context.getString(R.string.confirm));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ApiRequests.likeGift(giftId,handler,what);
            }
        });
        builder.negativeText(context.getString(R.string.cancel));
        builder.positiveColor(context.getResources().getColor(R.color.colorPrimary));
        builder.negativeColor(context.getResources().getColor(R.color.colorPrimary));

        // Takes over the shared slot, so a following progress dialog closes this prompt.
        currentDialog = builder.build();
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(true);
        currentDialog.show();
    }

}
