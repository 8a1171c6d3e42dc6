/*
 * Builds the tab bar from MainTab, swaps the tabs' fragments in one container, and keeps the
 * shared title bar in step with the shown tab. handleIntent picks the start tab, initView binds
 * the title views and attaches the presenter, and onReady inflates one tab view per MainTab and
 * selects the start tab. selectTab is the one path that changes currentTab. updateTitleBar reads
 * currentTab and promotionPage, so any caller that may run before the first selection checks
 * currentTab first.
 */
package com.renlevia.steambang.main.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.main.contract.MainContract;
import com.renlevia.steambang.main.contract.MainPresenterImpl;
import com.renlevia.steambang.main.model.MainTab;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.renlevia.steambang.utils.Navigator;

/**
 * The main screen: the shared title bar, the shown tab's fragment and the tab bar. The title bar
 * offers search on the home, games and promotions tabs (publish-gift instead on the promotions
 * gift page), and messages and settings on the mine tab.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView, View.OnClickListener {

    /**
     * Its value must be a MainTab index, 0 to 3, since selectTab uses it to index tabViews and
     * MainTab.values().
     */
    public static final String EXTRA_INIT_TAB_INDEX = "EXTRA_INIT_TAB_INDEX";

    /** The promotions tab's page where the title bar offers publish-gift. */
    private static final int PROMOTION_GIFT_PAGE = 1;

    private final MainPresenterImpl presenter = new MainPresenterImpl();

    /**
     * Stays -1 until the first selectTab. onResume and onNewMessageCount skip the title refresh
     * while it is negative, because updateTitleBar indexes MainTab.values() with it.
     */
    private int currentTab = -1;
    private int initTab = MainTab.HOME.getIndex();
    /**
     * Starts at 0, so publish-gift stays hidden until the promotions tab reports page 1.
     */
    private int promotionPage;

    /**
     * Slots are keyed by MainTab index and filled in onReady. selectTab calls setSelected on every
     * slot, so it needs onReady to have run first.
     */
    private final TextView[] tabViews = new TextView[MainTab.values().length];
    private TextView tv_title_left;
    private TextView tv_title;
    private TextView tv_title_right;
    private TextView tv_title_right_mine;
    private View stl_title_indicator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void handleIntent(Intent intent) {
        initTab = intent.getIntExtra(EXTRA_INIT_TAB_INDEX, MainTab.HOME.getIndex());
    }

    @Override
    protected void initView() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right_mine = (TextView) findViewById(R.id.tv_title_right_mine);
        stl_title_indicator = findViewById(R.id.stl_title_indicator);
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_title_right_mine.setOnClickListener(this);
        // Attached after the title views are found, so a callback from the presenter can already
        // update them.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReady() {
        LinearLayout ll_main_tabs = (LinearLayout) findViewById(R.id.ll_main_tabs);
        for (final MainTab tab : MainTab.values()) {
            // attachToRoot is false, so inflate returns the tab's own TextView with layout params
            // taken from the bar, rather than the bar itself. addView below then attaches it.
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_main_tab, ll_main_tabs, false);
            tabView.setText(tab.getTitleRes());
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab.getIndex());
                }
            });
            ll_main_tabs.addView(tabView);
            tabViews[tab.getIndex()] = tabView;
        }
        selectTab(initTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra, the shown tab is kept. Asking for the tab already shown goes to
        // selectTab's reselect path.
        if (intent.hasExtra(EXTRA_INIT_TAB_INDEX)) {
            selectTab(intent.getIntExtra(EXTRA_INIT_TAB_INDEX, currentTab));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTab >= 0) {
            updateTitleBar();
        }
    }

    @Override
    protected void onNewMessageCount() {
        if (currentTab >= 0) {
            updateTitleBar();
        }
    }

    /**
     * Shows the tab's fragment, creating it the first time. A tab selected again, or shown again
     * after another, re-attaches its title bar strip through TabHostListener.
     */
    public void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tabTag(index));
        // From HOME, a first tap on GAME detaches HOME, adds a new GAME fragment and returns.
        // Tapping GAME again skips this block and calls onTabReselected. Going back to HOME
        // attaches the kept HOME fragment, then calls its onTabReselected.
        if (index != currentTab) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < tabViews.length; i++) {
                // Every other tab's fragment is detached, not removed. It stays in the manager
                // under its tag with its state, and only its view is torn down.
                Fragment shown = i != index ? fm.findFragmentByTag(tabTag(i)) : null;
                if (shown != null && !shown.isDetached()) {
                    transaction.detach(shown);
                }
            }
            boolean shownBefore = fragment != null;
            if (fragment == null) {
                try {
                    // Reflection needs each tab's fragment class to have a public no-argument
                    // constructor. Any failure is rethrown unchecked with the tab index.
                    fragment = (Fragment) MainTab.values()[index].getFragmentClass().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("can not create the tab " + index, e);
                }
                transaction.add(R.id.main_container, fragment, tabTag(index));
            } else {
                transaction.attach(fragment);
            }
            currentTab = index;
            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i].setSelected(i == index);
            }
            updateTitleBar();
            // Commits at once, so the fragment is attached before onTabReselected below. Allowing
            // state loss lets a switch from onNewIntent go through after the state is saved,
            // instead of throwing.
            transaction.commitNowAllowingStateLoss();
            if (!shownBefore) {
                return;
            }
        }
        if (fragment instanceof TabHostListener) {
            ((TabHostListener) fragment).onTabReselected();
        }
    }

    /**
     * The tags main_tab_0 to main_tab_3 are how selectTab finds a tab's fragment again.
     */
    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    /**
     * The promotions tab tells the page it shows.
     */
    public void onTabPageSelected(int tabIndex, int page) {
        // The page is kept even when promotions is not shown, so the right title button is correct
        // on switching back.
        if (tabIndex == MainTab.PROMOTION.getIndex()) {
            promotionPage = page;
        }
        if (tabIndex == currentTab) {
            updateTitleBar();
        }
    }

    private void updateTitleBar() {
        boolean mine = currentTab == MainTab.MINE.getIndex();
        stl_title_indicator.setVisibility(mine ? View.GONE : View.VISIBLE);
        tv_title.setVisibility(mine ? View.VISIBLE : View.GONE);
        tv_title.setText(MainTab.values()[currentTab].getTitleRes());
        tv_title_left.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);
        tv_title_left.setText(R.string.main_search);
        tv_title_right_mine.setVisibility(mine ? View.VISIBLE : View.GONE);
        int count = BaseApplication.getInstance().getNew_msg_count();
        // With count 3 the button reads the message string plus "(3)". With 0 or less it shows the
        // string alone.
        tv_title_right_mine.setText(count > 0 ? getString(R.string.main_message) + "(" + count + ")" : getString(R.string.main_message));
        tv_title_right.setVisibility(View.VISIBLE);
        if (mine) {
            tv_title_right.setText(R.string.main_setting);
        } else if (currentTab == MainTab.PROMOTION.getIndex() && promotionPage == PROMOTION_GIFT_PAGE) {
            tv_title_right.setText(R.string.main_publish_gift);
        } else {
            // Neither mine nor the gift page: the button is hidden but keeps its space, and its
            // old text is left in place.
            tv_title_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                Navigator.openSearch(this, 0);
                break;
            case R.id.tv_title_right:
                // The right button is visible only on mine or on the promotions gift page, so the
                // else branch is the publish-gift case.
                if (currentTab == MainTab.MINE.getIndex()) {
                    Navigator.openSetting(this);
                } else {
                    Navigator.openPublishGift(this);
                }
                break;
            case R.id.tv_title_right_mine:
                Navigator.startSimpleBackPage(this, FragmentType.MY_MESSAGE_LIST, null);
                break;
        }
    }
}
