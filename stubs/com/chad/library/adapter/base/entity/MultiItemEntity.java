// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (chad), which no registry
// serves: a small working replacement with the members the app calls.
package com.chad.library.adapter.base.entity;

/** A list item that names its own view type, which BaseMultiItemQuickAdapter maps to a layout. */
public interface MultiItemEntity {

    int getItemType();
}
