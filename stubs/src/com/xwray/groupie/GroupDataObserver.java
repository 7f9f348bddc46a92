// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. A group tells its parent (a group or the adapter) what changed in it,
// in positions inside that group.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface GroupDataObserver {
    void onItemInserted(@NonNull Group group, int position);

    void onItemChanged(@NonNull Group group, int position);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount);

    void onItemRemoved(@NonNull Group group, int position);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);
}
