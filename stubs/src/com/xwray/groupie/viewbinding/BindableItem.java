// Stand-in for groupie-viewbinding (com.xwray.groupie.viewbinding), which no registry serves:
// written from the project's callers. An item whose row binding is a view binding that the item
// makes itself from the inflated row.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewBinding> extends Item<T> {
    @NonNull
    @Override
    public abstract T initializeViewBinding(@NonNull View view);
}
