/*
 * The RecyclerView passes each touch to onInterceptTouchEvent, which records the list and feeds
 * the touch to a GestureDetector. The detector's tap and long-press callbacks find the row under
 * the touch and call the listener with it. Interception always declines, so the list and its rows
 * still handle every event themselves.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into item callbacks with the row's view and
 * adapter position. Touches outside any row are ignored; scrolling is left to the list.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemPressListener {
        void onItemClick(View view, int position);

        void onItemLongPress(View view, int position);
    }

    private final OnItemPressListener mListener;
    private final GestureDetector mGestureDetector;
    /**
     * Set on each intercepted touch. It is null until the first touch, and until then findRow
     * returns null.
     */
    private RecyclerView mRecyclerView;

    public RecyclerItemTouchListener(Context context, OnItemPressListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findRow(e);
                if (child != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) when the row's place in
                    // the adapter is not known, such as during a pending update.
                    mListener.onItemClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
                // Returning false for a touch that missed every row tells the detector the tap was
                // not used.
                return child != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findRow(e);
                if (child != null) {
                    mListener.onItemLongPress(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    private View findRow(MotionEvent e) {
        return mRecyclerView == null ? null : mRecyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Recorded before the detector runs, because its callbacks fire inside onTouchEvent and
        // read mRecyclerView.
        mRecyclerView = rv;
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Never called, since onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
