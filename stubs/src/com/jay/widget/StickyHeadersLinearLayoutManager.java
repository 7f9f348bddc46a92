// Stand-in for the sticky-layoutmanager library (com.jay.widget), which no registry serves:
// written from the project's callers. A vertical LinearLayoutManager for an adapter that marks
// its header rows (StickyHeaders): the header of the section at the top of the list is drawn
// pinned over the rows, pushed up by the next header as it arrives.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paints the topmost section's header over the list through an item decoration added on attach and
 * removed on detach; the library instead lays out the pinned header as a real child view, while
 * this painted copy takes no touches.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders>
        extends LinearLayoutManager {
    private final RecyclerView.ItemDecoration pinnedHeader = new RecyclerView.ItemDecoration() {
        private RecyclerView.ViewHolder holder;
        private int boundPosition = RecyclerView.NO_POSITION;

        @Override
        @SuppressWarnings("unchecked")
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int first = findFirstVisibleItemPosition();
            if (!(adapter instanceof StickyHeaders) || first == RecyclerView.NO_POSITION) return;
            StickyHeaders headers = (StickyHeaders) adapter;
            int header = first;
            while (header >= 0 && !headers.isStickyHeader(header)) header--;
            if (header < 0) return;
            int type = adapter.getItemViewType(header);
            if (holder == null || holder.getItemViewType() != type) {
                holder = adapter.createViewHolder(parent, type);
                boundPosition = RecyclerView.NO_POSITION;
            }
            if (boundPosition != header) {
                adapter.bindViewHolder(holder, header);
                boundPosition = header;
            }
            View view = holder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            float top = 0f;
            View next = findViewByPosition(first + 1);
            if (next != null && headers.isStickyHeader(first + 1)) {
                top = Math.min(0f, next.getTop() - view.getHeight());
            }
            c.save();
            c.translate(0f, top);
            view.draw(c);
            c.restore();
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(pinnedHeader);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(pinnedHeader);
    }
}
