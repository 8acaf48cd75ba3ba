// Stand-in for BaseRecyclerViewAdapterHelper 3's item-type interface (that version is not on Maven Central).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
