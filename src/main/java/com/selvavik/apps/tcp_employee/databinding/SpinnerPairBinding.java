/*
 * Binds a layout holding two spinners under a LinearLayout root. inflate builds the tree, and bind
 * finds the first spinner, then the second, by ID. If either is absent, the first missing one is
 * named in a NullPointerException. Otherwise both go with the root to the constructor, so the
 * fields are set together or not at all.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class SpinnerPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatSpinner firstSpinner;

    @NonNull
    public final AppCompatSpinner secondSpinner;

    public SpinnerPairBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatSpinner firstSpinner, @NonNull AppCompatSpinner secondSpinner) {
        this.rootView = rootView;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request. attachToParent
        // true with a null parent fails on addView.
        View root = inflater.inflate(Layouts.spinner_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerPairBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding its ID. For example, a missing second
        // spinner leaves id at ViewIds.second_spinner for the error below.
        missingId: {
            id = ViewIds.first_spinner;
            AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }

            id = ViewIds.second_spinner;
            AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }

            return new SpinnerPairBinding((LinearLayout) rootView, firstSpinner, secondSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
