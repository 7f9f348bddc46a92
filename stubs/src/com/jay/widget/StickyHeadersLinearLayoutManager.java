// Stand-in for the sticky-layoutmanager library (com.jay.widget), which no registry serves:
// written from the project's callers. A vertical LinearLayoutManager for an adapter that marks
// its header rows (StickyHeaders); it lays the rows out in a plain list and does not pin the
// current header to the top (a view effect, left out of this stand-in).
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders>
        extends LinearLayoutManager {
    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
