// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. A Group is a run of items that an adapter shows one after another.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);

    /** Position of the item inside this group, or -1. */
    int getPosition(@NonNull Item item);

    /** The adapter or parent group registers itself to hear about changes. */
    default void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        setGroupDataObserver(groupDataObserver);
    }

    default void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
    }

    /** The older single-observer form, which some groups implement instead. */
    default void setGroupDataObserver(GroupDataObserver groupDataObserver) {
    }
}
