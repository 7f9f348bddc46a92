/*
 * Wraps a layout made of a single SearchView. bind checks the root for null, casts it, and stores
 * the same object as both rootView and searchView; no child lookup happens.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

public final class SearchViewBinding implements ViewBinding {
    @NonNull
    public final SearchView rootView;

    @NonNull
    public final SearchView searchView;

    public SearchViewBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public SearchView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast fails with ClassCastException if the root is any other view type.
        SearchView searchView = (SearchView) rootView;

        return new SearchViewBinding((SearchView) rootView, searchView);
    }
}
