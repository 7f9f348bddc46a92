// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. The row holder of a GroupAdapter: the row's view, the binding its item
// made for it and the item bound last.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    Item item;
    Object binding;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
