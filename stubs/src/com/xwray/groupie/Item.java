// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. One row: its layout (which is also its view type), and how it fills the
// binding made from that layout. T is the binding that bind receives; by default it is the
// data-binding class of the layout, and BindableItem makes a view binding instead.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<T> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id = ID_COUNTER.decrementAndGet();
    private GroupDataObserver parentDataObserver;

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull T viewBinding, int position);

    /** Makes the binding for a row just inflated from getLayout(). */
    @SuppressWarnings("unchecked")
    @NonNull
    public T initializeViewBinding(@NonNull View view) {
        return (T) DataBindingUtil.bind(view);
    }

    /** A distinct id for each item made. */
    public long getId() {
        return id;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Item has one position; asked for " + position);
        return this;
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) parentDataObserver = null;
    }

    /** Has the row that shows this item bound again. */
    public void notifyChanged() {
        if (parentDataObserver != null) parentDataObserver.onItemChanged(this, 0);
    }
}
