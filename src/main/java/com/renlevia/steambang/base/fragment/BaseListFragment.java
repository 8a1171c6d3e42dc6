/*
 * Paged list screen built on BaseFragment, using a RecyclerView wrapped in a footer adapter,
 * pull-to-refresh, and an endless-scroll listener that asks the subclass to loadData for the next
 * page. refresh resets to page 1 and replaces the list, while reaching the end of the list
 * increments currentPage and appends. Subclasses report each response through onPageLoaded, which
 * updates dataList, totalPage and the footer and then ends in showLoadSuccess or showLoadError.
 * The loadingMore flag tells whether the pending response is an append or a replacement, and
 * showLoadError rolls currentPage back after a failed next-page request.
 */
package com.renlevia.steambang.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.footer.FooterView;
import com.renlevia.steambang.widget.footer.ItemClickListener;
import com.renlevia.steambang.widget.footer.FooterHelper;
import com.renlevia.steambang.widget.footer.EndlessScrollListener;
import com.renlevia.steambang.widget.footer.WrapperAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseListFragment<T> extends BaseFragment implements ItemClickListener {

    /**
     * 在UI和状态发生变化后，用于等待它就绪的，等待界面
     **/
    @BindView(R.id.view_empty)
    protected EmptyLayout empty;

    /**
     * 适配器
     */
    protected BaseListAdapter<T> adapter;

    /**
     * 用于下拉刷新
     **/
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 列表
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * 当前的page
     */
    protected int currentPage = 1;

    /**
     * 总页数
     */
    protected int totalPage = 1;

    /**
     * 是否在加载更多
     */
    public boolean loadingMore = true;

    /**
     * 是否滚动到最新的位置
     */
    public boolean scrollToBottomFlag = false;
    /**
     * 数据集合
     */
    protected List<T> dataList=new ArrayList<T>();

    /**
     * 页脚的布局
     */
    protected WrapperAdapter wrapperAdapter = null;

    /**
     * 如果dataList里面的数据少于15条或已是最后一页，就不会再加载下一页了
     */
    protected EndlessScrollListener scrollListener = new EndlessScrollListener(requestManager) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            Logger.logDebug("onLoadNextPage","onLoadNextPage dataList.size()"+dataList.size()+" mCurrentPage="+currentPage+" mTotalPag="+totalPage);

            // While a load is in flight the footer shows Loading, so repeated end-of-list
            // callbacks are ignored until that state changes.
            FooterView.FooterState state = FooterHelper.getFooterState(recyclerView);
            if (state == FooterView.FooterState.Loading) {
                Logger.logDebug("onLoadNextPage","the state is Loading, just wait..");
                return;
            }

            // Paging stops when fewer than 15 items are loaded or no further page is known. For
            // example, after a refresh leaves currentPage 1 and totalPage 1 and the response has
            // no next marker, 1 >= 1 shows the end footer.
            if (dataList.size() < 15 || currentPage >= totalPage) {
                Logger.logDebug("onLoadNextPage","the end");
                FooterHelper.showFooterState(getActivity(), recyclerView, 15, FooterView.FooterState.TheEnd, null);
                return ;
            }

            //这里是加载更多给的loading
            Logger.logDebug("onLoadNextPage","loading more");
            FooterHelper.showFooterState(activity, recyclerView, 15, FooterView.FooterState.Loading, null);
            // Marks the pending response as an append for onPageLoaded.
            loadingMore = true;
            if (NetUtils.isNetworkConnected(activity)) {
                currentPage++;
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            } else {
                // getString needs the fragment to be attached, so the toast and page rollback are
                // skipped when it is detached.
                if (isAdded()) {
                    AppUtils.showToast(activity, getString(R.string.no_network));
                    // The page is increased here and showLoadError(1) decreases it again, so
                    // currentPage ends unchanged; for example, 2 goes to 3 and back to 2.
                    currentPage++;
                    showLoadError(1);
                }
            }

        }
    };

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // 需要先measure才能得到布局参数
        swipeRefreshLayout.measure(0, 0);
        setupSwipeRefresh(swipeRefreshLayout);

        // The adapter and wrapper are created only when absent. An existing wrapper is given the
        // current adapter as its inner adapter instead of being replaced.
        if (this.adapter == null){
            this.adapter = createAdapter();
        }

        if (this.wrapperAdapter == null){
            this.wrapperAdapter = new WrapperAdapter(this.adapter);
        }else {
            this.wrapperAdapter.setInnerAdapter(this.adapter);
        }

        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // This listener is what triggers next-page loads.
        this.recyclerView.addOnScrollListener(this.scrollListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.main_black);
        // Converts -45 dp to pixels for the current screen so the spinner starts above the top
        // edge; at density 2.0 this gives -90 px.
        final float yOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -45, getResources().getDisplayMetrics());
        swipeRefreshLayout.setProgressViewOffset(true, (int) yOffset, 0);
        // Distance in pixels the user must pull before onRefresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void refresh() {
        // A pull-to-refresh replaces the list instead of appending to it.
        loadingMore = false;
        FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
        if (NetUtils.isNetworkConnected(activity)) {
            // Paging restarts at page 1, and totalPage grows again only when a response carries a
            // next marker.
            currentPage = 1;
            totalPage = 1;
            swipeRefreshLayout.setRefreshing(true);
            loadData();
        } else {
            if (isAdded()) {
                AppUtils.showToast(activity, getString(R.string.no_network));
                // When offline, currentPage goes up and showLoadError(1) brings it back down if it
                // is above 1, so page 1 becomes 2 and returns to 1.
                currentPage++;
                showLoadError(1);
            }
        }
    }

    /**
     * 显示加载成功
     */
    protected void showLoadSuccess() {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
        if (empty != null){
            empty.setType(0);
        }

        // Before game items are shown, the adapter gets the cart and wishlist sets stored in
        // BaseApplication, with empty sets as defaults when none are stored.
        if (adapter instanceof GameListAdapter) {
            Logger.logDebug("refreshOnLoadDataSuccess", "GameListAdapter");
            Set<String> sets1=(Set<String>)BaseApplication.get("KEY_USER_STEAM_CART",new HashSet<String>());
            Set<String> sets2=(Set<String>)BaseApplication.get("KEY_USER_STEAM_WISHLIST",new HashSet<String>());
            ((GameListAdapter) adapter).setSteamSets(sets1,sets2);
        }
        // The adapter receives the whole accumulated dataList, not only the latest page.
        adapter.setItems(dataList);
        if (recyclerView != null) {
            FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
        }
    }

    /**
     * 显示加载失败
     * @param errorState 空布局要显示的状态类型
     */
    protected void showLoadError(int errorState) {
        //如果是加载更多那么还原状态
        if (currentPage > 1) {
            // Undoes the increment made for a next-page request, so a retry asks for the same
            // page.
            currentPage--;
        }
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
        // The empty layout shows the error only when there is nothing to display. With items on
        // screen, a network error (state 1) appears in the footer instead.
        if (empty != null && dataList.size() == 0) {
            empty.setType(errorState);
        }

        if (recyclerView != null) {
            if (errorState == 1 && dataList.size() > 0) {
                FooterHelper.setFooterState(recyclerView, FooterView.FooterState.NetWorkError);
            } else {
                FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
            }

        }
    }

    protected abstract BaseListAdapter<T> createAdapter();

    protected abstract void loadData();


    /**
     * 请求数据回来后处理
     *
     * @param beanList  当前一页的数据
     * @param totalList 所有数据
     * @param next      下一页标记,不为空时表示还有下一页
     */
    public void onPageLoaded(List beanList, List totalList, String next) {
        Logger.logDebug("getSuccessWithPage", "beanList=" + beanList.size() + " totalList=" + totalList.size());

        // There are four cases. No data at all clears the list and shows state 2. An empty page
        // during a refresh also clears it and shows state 2. An empty page while appending keeps
        // the current items. Anything else merges the page.
        if (beanList.size() == 0 && totalList.size() == 0) {
            dataList.clear();
            adapter.setItems(dataList);
            showLoadError(2);
        } else if (beanList.size() == 0 && totalList.size() > 0 && !loadingMore) {
            dataList.clear();
            adapter.setItems(dataList);
            showLoadError(2);
        } else if (beanList.size() == 0 && totalList.size() > 0 && loadingMore) {
            showLoadSuccess();
        } else {

            // A non-empty next marker allows exactly one more page; for example, currentPage 2
            // gives totalPage 3. An empty marker leaves totalPage as it is, so the next
            // end-of-list check stops paging.
            if (!TextUtils.isEmpty(next)) {
                //还有下一页时允许再加载一页
                totalPage = currentPage + 1;
            }

            if (loadingMore) {
                Logger.logDebug("getSuccessWithPage", "isMore");
                dataList.addAll(beanList);
            } else {
                Logger.logDebug("getSuccessWithPage", "is not More");
                // On a replacement the list scrolls to the top before its contents are swapped.
                scrollToTop();
                dataList.clear();
                dataList.addAll(beanList);
            }

            // Jumps to the newest item only when setScrollToBottom(true) was called before this
            // response.
            if (scrollToBottomFlag) {
                Logger.logDebug("getSuccessWithPage", "scrollToBottom");
                scrollToBottom();
            }
            showLoadSuccess();
        }

        // A bottom-scroll request is used up by a single response, whichever branch ran.
        scrollToBottomFlag = false;
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 是否滚动到最新的位置
     *
     * @return 是否滚动到最新的位置
     */
    public boolean isScrollToBottom() {
        return scrollToBottomFlag;
    }

    /**
     * 设置滚动到最新的位置
     *
     * @param scrollToBottom 是否滚动到最新的位置
     */
    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottomFlag = scrollToBottom;
    }

    /**
     * 滚动到最下面
     */
    public void scrollToBottom() {
        if (recyclerView != null) {
            // Jumps to the last position of the adapter set on the RecyclerView, then
            // smooth-scrolls a further 10000 pixels, which stops at the end of the content.
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            // 再额外平滑滚动一段距离,确保到达最底部
            recyclerView.smoothScrollBy(0, 10000);
        }
    }

}
