/*
 * A selectable employee row used for shift assignment. It shows the name, photo and a warnings
 * icon, and passes taps on the row and on the icon to the hosting ShiftAssignActivity. status is
 * the current code and originalStatus is the code given at construction; resolveStatus and
 * setStatus change status while originalStatus stays fixed. Equality and hash use only the
 * employee id.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.databinding.EmployeeRowBinding2;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmployeeRowItem extends BindableItem<EmployeeRowBinding2> {
    public EmployeeItem employeeItem;
    public int status;
    public int originalStatus;
    public int shiftKind;
    public String[] warnings;

    /**
     * warnings may be null; bind treats null the same as an empty array.
     */
    public EmployeeRowItem(EmployeeItem employeeItem, int status, int shiftKind, String[] warnings) {
        this.employeeItem = employeeItem;
        this.status = status;
        this.originalStatus = status;
        this.shiftKind = shiftKind;
        this.warnings = warnings;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;

        if (!(other instanceof EmployeeRowItem)) return false;
        EmployeeRowItem that = (EmployeeRowItem) other;

        // Only the employee id is compared, so two rows for the same employee are equal even if
        // their status or warnings differ.
        return this.employeeItem.getEmployeeId() == that.getEmployeeItem().getEmployeeId();
    }

    @Override
    public int getLayout() {
        return R.layout.employee_row;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, which keeps the two consistent.
        return Objects.hash(employeeItem.getEmployeeId());
    }

    @Override
    public void bind(@NonNull EmployeeRowBinding2 binding, int index) {
        Context context = binding.getRoot().getContext();

        binding.nameText.setText(employeeItem.getEmployee().getDisplayFirstLast());

        binding.detailView.setVisibility(View.GONE);

        UiHelper.loadImageWithPlaceholder(
                context, employeeItem.getImageUrl(),
                employeeItem.getEmployee().getEmployeeFirstLastName(),
                binding.photoImage,
                ColorResolver.resolveColor(context, employeeItem.getFirstPositionColor()));

        // The warnings view is only shown for these statuses when there are warnings
        binding.warningsView.setVisibility(
            (status == 16 ||
             status == 2 ||
             status == 1 ||
             status == 3) &&
             warnings != null && warnings.length > 0
             ? View.VISIBLE : View.GONE
        );

        binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only when the view's context is the ShiftAssignActivity itself; in
                // any other context nothing happens.
                if (context instanceof ShiftAssignActivity) {
                    ((ShiftAssignActivity) context).toggleEmployee(EmployeeRowItem.this);
                }
            }
        });

        binding.warningsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ShiftAssignActivity) {
                    ((ShiftAssignActivity) context).showEmployeeInfo(EmployeeRowItem.this);
                }
            }
        });
    }

    /**
     * Numbers each warning from 1 and joins them with newlines, so {"Overtime", "Late"} gives "1.
     * Overtime\n2. Late". Requires warnings to be non-null.
     */
    public String getWarningsText() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < warnings.length; i++) {
            numbers.add((i + 1) +  ". " + warnings[i]);
        }
        return TextUtils.join("\n", numbers);
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public int getStatus() {
        return status;
    }

    public int getOriginalStatus() {
        return originalStatus;
    }

    @NonNull
    @Override
    public EmployeeRowBinding2 initializeViewBinding(@NonNull View view) {
        return EmployeeRowBinding2.bind(view);
    }

    public void resolveStatus() {
        // An original status of 1, or of 2 when shiftKind is 2, resolves to 3; every other case
        // goes back to the original. For example, originalStatus 2 with shiftKind 1 stays 2.
        if (originalStatus == 1 || (originalStatus == 2 && shiftKind == 2)) {
            status = 3;
        } else {
            status = originalStatus;
        }
    }

    /**
     * Accepts any value and leaves originalStatus untouched, so a later resolveStatus recomputes
     * status from the original.
     */
    public void setStatus(int newStatus) {
        status = newStatus;
    }
}
