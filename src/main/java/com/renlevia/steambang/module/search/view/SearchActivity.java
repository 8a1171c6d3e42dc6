/*
 * Runs the search screen: it reads the search mode from the intent, restores the stored recent
 * keywords, and puts a SearchTabsFragment in the content area. That fragment writes the game and
 * news list fragments back into gameFragment and newsFragment. A search starts from the keyboard's
 * search action or the search button. performSearch moves the keyword to the front of recentWords,
 * saves the list, resets paging on both lists, and searches only the visible tab. currentKeyword
 * and recentWords are public because the list fragments read and write them directly.
 */
package com.renlevia.steambang.module.search.view;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity2 implements
        View.OnClickListener {

    /**
     * Intent extra holding the search mode: 0 and 1 show both tabs and open on games or news, and
     * 2 shows only the games tab, where picking a game returns it as a result.
     */
    public static String EXTRA_TYPE_KEY = "EXTRA_TYPE";

    /**
     * Public because SearchListFragment writes the picked recent word into the field directly.
     */
    @BindView(R.id.btn_search_clear) public ImageButton btn_clear;

    @BindView(R.id.ed_search_content) public EditText ed_search_content;

    @BindView(R.id.btn_search) ImageButton btn_search;

    public int searchType;
    /**
     * Last keyword actually searched, which SearchListFragment.loadData reads; null or empty means
     * no search, so no request is made.
     */
    public String currentKeyword;

    private SearchTabsFragment tabsFragment = null;

    /**
     * Filled in by SearchTabsFragment.getFragments; newsFragment stays null in mode 2, hence the
     * null checks.
     */
    public SearchListFragment gameFragment, newsFragment;

    /**
     * Recent keywords, newest first, kept to at most eight by performSearch; shared with the list
     * fragments, which may replace the whole list from storage.
     */
    public List<String> recentWords = new ArrayList<String>();

    @Override
    protected void handleIntent(Intent argIntent) {
        // A missing extra gives 0, the games-first, two-tab mode.
        searchType = argIntent.getIntExtra(EXTRA_TYPE_KEY, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        ed_search_content.requestFocus();
        ed_search_content.setFocusable(true);

        // Only afterTextChanged has work to do; the other two callbacks are required by the
        // interface.
        ed_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or all-space field hides the clear button, forgets the keyword so that
                // the next search counts as new, and puts both lists back to showing recent
                // keywords.
                if (TextUtils.isEmpty(ed_search_content.getText().toString().trim())) {
                    btn_clear.setVisibility(View.INVISIBLE);
                    currentKeyword = null;

                    if (gameFragment != null) {
                        gameFragment.resetAndReload();
                    }

                    if (newsFragment != null) {
                        newsFragment.resetAndReload();
                    }
                } else {
                    btn_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        ed_search_content.setOnEditorActionListener(new EditText.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; an empty field shows a hint toast and
                // returns false so the key event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(ed_search_content.getText().toString().trim())) {
                        AppInfoUtils.hideSoftKeyboard(SearchActivity.this);

                        performSearch();
                        return true;
                    } else {
                        AppUtils.showToast(context, getString(R.string.search_input_hint));
                    }
                }
                return false;
            }
        });

        // Recent words are stored as one serialized string in BaseApplication; an empty string
        // keeps the empty list.
        if (!TextUtils.isEmpty(BaseApplication.getRecentSearchWords())) {
            recentWords = CommonUtils.deserializeList(BaseApplication.getRecentSearchWords());
        }
        showTabsFragment();
    }

    @Override
    protected void initData() {
    }

    /**
     * Any earlier tab fragment is removed in the same transaction before its replacement is added,
     * so only one sits in rl_content. commitAllowingStateLoss lets the commit go through even
     * after the activity state has been saved.
     */
    public void showTabsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        if (tabsFragment != null) {
            fragmentTransaction.remove(tabsFragment);
            tabsFragment = null;
        }

        tabsFragment = new SearchTabsFragment();

        fragmentTransaction.add(R.id.rl_content, tabsFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The trimmed field text is moved to the front of recentWords. For example, ["a","b"] searched
     * with "b" becomes ["b","a"]. A new word goes to the front, and the list is trimmed so it ends
     * with at most eight entries.
     */
    public void performSearch() {
        if (recentWords.contains(ed_search_content.getText().toString().trim())) {
            recentWords.remove(ed_search_content.getText().toString().trim());
            recentWords.add(0, ed_search_content.getText().toString().trim());
        } else {
            if (recentWords.size() < 8) {
                recentWords.add(0, ed_search_content.getText().toString().trim());
            } else {
                // Exactly eight entries: the oldest, at index 7, is dropped before inserting, so
                // the size stays 8.
                if (recentWords.size() == 8) {
                    recentWords.remove(7);
                    recentWords.add(0, ed_search_content.getText().toString().trim());
                } else {
                    // More than eight entries, for example ten loaded from storage: indices 9, 8
                    // and 7 are removed from the end, leaving seven, and the insert brings it back
                    // to eight.
                    for (int i = recentWords.size() - 1; i >= 7; i--) {
                        recentWords.remove(i);
                    }
                    recentWords.add(0, ed_search_content.getText().toString().trim());
                }
            }
        }
        BaseApplication.setRecentSearchWords(CommonUtils.serializeList(recentWords));

        // Both lists go back to page 1 and lose hasResults, so each one searches afresh; the
        // hidden tab does this when it is selected.
        if (gameFragment != null) {
            gameFragment.resetPaging();
        }

        if (newsFragment != null) {
            newsFragment.resetPaging();
        }

        // Only the visible tab searches now; SearchTabsFragment searches the other tab when the
        // user switches to it.
        int position = tabsFragment.viewPager.getCurrentItem();
        SearchListFragment fragment = (SearchListFragment) tabsFragment.fragments.get(position);

        // Searching the same keyword again does not send a new request.
        if (TextUtils.isEmpty(currentKeyword) || !currentKeyword.equals(ed_search_content.getText().toString().trim())) {
            currentKeyword = ed_search_content.getText().toString().trim();
            fragment.search(currentKeyword);
        }
    }

    /**
     * Has each list re-read the stored recent words and pick recent-words mode or results mode
     * again.
     */
    public void refreshLists() {
        if (gameFragment != null) {
            gameFragment.refreshSource();
        }

        if (newsFragment != null) {
            newsFragment.refreshSource();
        }
    }

    @Override
    @OnClick({R.id.btn_search_clear, R.id.iv_search_back, R.id.btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                AppInfoUtils.hideSoftKeyboard(SearchActivity.this);
                break;

            case R.id.btn_search:
                if (TextUtils.isEmpty(ed_search_content.getText().toString().trim())) {
                    AppUtils.showToast(context, getString(R.string.search_input_hint));
                } else {
                    AppInfoUtils.hideSoftKeyboard(SearchActivity.this);

                    performSearch();
                }
                break;

            case R.id.btn_search_clear:
                // setText("") also fires afterTextChanged, which hides this button and puts both
                // lists back to recent words.
                currentKeyword = null;
                ed_search_content.setText("");
                break;

            default:
                break;
        }
    }
}
