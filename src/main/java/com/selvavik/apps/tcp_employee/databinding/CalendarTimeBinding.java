/*
 * Binds the calendar-and-time layout. inflate creates the view tree, and bind looks up eight
 * children by ID in a fixed order: header, calendar, the cancel and confirm buttons, the start and
 * end rows, the time container and the time picker. The two rows are wrapped by RowBinding.bind,
 * so their inner views are reached through nested bindings. The first ID not found is named in a
 * NullPointerException; otherwise all pieces go to the constructor with the root cast to
 * LinearLayout.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class CalendarTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CalendarView calendar;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    /**
     * Nested binding for the start row; the row's own views are reached through this object rather
     * than through fields here.
     */
    @NonNull
    public final RowBinding startRow;

    @NonNull
    public final RowBinding endRow;

    @NonNull
    public final LinearLayout timeContainer;

    @NonNull
    public final TimePicker timePicker;

    public CalendarTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
            @NonNull CalendarView calendar, @NonNull Button cancelButton,
            @NonNull Button confirmButton, @NonNull RowBinding startRow, @NonNull RowBinding endRow,
            @NonNull LinearLayout timeContainer, @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.header = header;
        this.calendar = calendar;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.startRow = startRow;
        this.endRow = endRow;
        this.timeContainer = timeContainer;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request. attachToParent
        // true with a null parent fails on addView.
        View root = inflater.inflate(Layouts.calendar_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still naming the missing view, and the shared
        // error path below turns that into a resource name.
        missingId: {
            id = ViewIds.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.calendar;
            CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = ViewIds.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.start_row;
            // Looked up as a plain View because only RowBinding works with its inner structure.
            View startRow = ViewBindings.findChildViewById(rootView, id);
            if (startRow == null) {
                break missingId;
            }
            // Wrapping comes right after the null check, so RowBinding.bind only ever receives a
            // view that was found.
            RowBinding startRowBinding = RowBinding.bind(startRow);

            id = ViewIds.end_row;
            View endRow = ViewBindings.findChildViewById(rootView, id);
            if (endRow == null) {
                break missingId;
            }
            RowBinding endRowBinding = RowBinding.bind(endRow);

            id = ViewIds.time_container;
            LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = ViewIds.time_picker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            return new CalendarTimeBinding((LinearLayout) rootView, header, calendar, cancelButton,
                    confirmButton, startRowBinding, endRowBinding, timeContainer, timePicker);
        }
        // getResourceName turns the failed numeric ID into its readable resource name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
