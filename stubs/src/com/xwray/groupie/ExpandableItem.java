// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. The header of an ExpandableGroup is handed its group, to toggle it.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
