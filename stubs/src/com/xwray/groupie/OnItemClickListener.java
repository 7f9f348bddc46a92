// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. Called when a row of a GroupAdapter is clicked.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {
    void onItemClick(@NonNull Item item, @NonNull View view);
}
