/*
 * Connects three views of the search screen to SearchActivity and undoes it in unbind. The
 * constructor finds each view by id under source, stores it in the activity's field, and keeps its
 * own reference to each clickable view so unbind can remove the listeners. unbind clears target
 * first, so a second call throws.
 */
package com.renlevia.steambang.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

/**
 * Binds SearchActivity's views and sends clicks on the clear button, the search button and the
 * back view to its onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private SearchActivity target;

  private View viewSearchClear;

  private View viewSearch;

  /**
   * The back view has no field in the activity, so this is its only reference.
   */
  private View viewSearchBack;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks the ids up under the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'btn_clear' and method 'onClick'");
    target.btn_clear = Utils.castView(view, R.id.btn_search_clear, "field 'btn_clear'", ImageButton.class);
    viewSearchClear = view;
    // The debouncing listener lets a rapid double tap reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field takes no clicks, so it is found and cast in one step and not kept here.
    target.ed_search_content = Utils.findRequiredViewAsType(source, R.id.ed_search_content, "field 'ed_search_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onClick'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds the views.
    target.btn_clear = null;
    target.ed_search_content = null;
    target.btn_search = null;

    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
