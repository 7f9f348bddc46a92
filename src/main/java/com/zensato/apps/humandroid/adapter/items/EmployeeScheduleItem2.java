/*
 * Renders one employee row in a Groupie list: the name or an open-shift label, an optional note,
 * an avatar tinted by the first position color, the schedule breaks and an accessibility
 * description. Callers fill it through updateItem, setNote, setBreaks and setViewState, and bind
 * reads those fields when the row is shown. updateItem must run before bind, because bind
 * dereferences item and relies on showNote, which only updateItem computes. Only item, note and
 * label go into a parcel.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.EmployeeRowBinding;
import com.zensato.apps.humandroid.testing.EmployeeCell;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.List;

public class EmployeeScheduleItem2 extends BindableItem<EmployeeRowBinding> implements Parcelable {

    /**
     * Source row data; bind reads the employee, the image URL and the first position color from
     * it.
     */
    public EmployeeItem item;
    public List<ScheduleBreak> breaks;
    public String note;
    public String label;
    /**
     * Set only by updateItem from the permission check; it is false by default, which keeps the
     * note hidden.
     */
    public boolean showNote;
    public EmployeeCell viewState;

    /**
     * Starts note and label as empty strings rather than null.
     */
    public EmployeeScheduleItem2() {
        this.note = "";
        this.label = "";
    }

    @Override
    public int getLayout() {
        return LayoutIds.employee_row;
    }

    @Override
    public void bind(@NonNull EmployeeRowBinding binding, int position) {
        Employee e = item.getEmployee();
        Context context = binding.getRoot().getContext();

        // A null employee marks an open shift, so the name and role lines show fixed resource
        // strings instead of employee data.
        if (e != null) {
            binding.userName.setText(e.getDisplayFirstLast());

            // The note shows only when the viewer may see this employee and the note is non-empty;
            // for example, showNote true with note "" still hides the role line.
            if (showNote) {
                binding.eRHIRole.setVisibility(View.VISIBLE);

                if (! TextUtils.isEmpty(note)) {
                    binding.eRHIRole.setVisibility(View.VISIBLE);

                    binding.eRHIRole.setText(note);
                } else {
                    binding.eRHIRole.setVisibility(View.GONE);
                }
            } else {
                binding.eRHIRole.setVisibility(View.GONE);
            }
        } else {
            binding.userName.setText(context.getResources().getString(StringIds.open_shift));
            binding.eRHIRole.setText(context.getResources().getString(StringIds.new_shift));
        }

        UiHelper.loadImageWithPlaceholder(
                context,
                item.getImageUrl(),
                item.getEmployee().getEmployeeFirstLastName(),
                binding.avatar,
                ColorResolver.resolveColor(context, item.getFirstPositionColor())
        );

        if (breaks != null && breaks.size() > 0) {
            binding.ePhaStack.setVisibility(View.VISIBLE);
            // Row views are reused, so break views from the previous bind are cleared first;
            // without this, breaks from earlier rows would pile up.
            binding.ePhaStack.removeAllViews();

            for (int i=0; i<breaks.size(); i++) {
                binding.ePhaStack.addView(DateViewUtils.createScheduleBreakView(context, breaks.get(i)));
            }
        } else {
            binding.ePhaStack.setVisibility(View.GONE);
        }

        // Sets the header's accessibility description from viewState, which stays null until
        // setViewState is called.
        ViewExtensionsKt.setAccessibilityDescription(binding.ePHead, viewState);
    }

    public EmployeeItem getItem() {
        return item;
    }

    public String getNote() {
        return note;
    }

    @Override
    @NonNull
    public EmployeeRowBinding initializeViewBinding(@NonNull View view) {
        return EmployeeRowBinding.bind(view);
    }

    public void setBreaks(List<ScheduleBreak> breaks) {
        this.breaks = breaks;
    }

    public void setViewState(EmployeeCell viewState) {
        this.viewState = viewState;
    }

    /**
     * Stores the item, then sets showNote by asking the role resolver whether the current
     * permissions allow viewing this employee's id. The employee must be non-null here.
     */
    public void updateItem(EmployeeItem item, PermissionsManager permissions) {
        this.item = item;

        Employee e = item.getEmployee();
        this.showNote = permissions.getRoleResolver().canViewEmployee(e.getId());
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes item, note and label in that order, and the Parcel constructor reads them back in the
     * same order, so both must change together. breaks, showNote and viewState are not written, so
     * they come back null or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.item, flags);
        dest.writeString(this.note);
        dest.writeString(this.label);
    }

    public EmployeeScheduleItem2(Parcel in) {
        this.item = in.readParcelable(EmployeeItem.class.getClassLoader());
        this.note = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<EmployeeScheduleItem2> CREATOR = new Parcelable.Creator<EmployeeScheduleItem2>() {
        @Override
        public EmployeeScheduleItem2 createFromParcel(Parcel source) {
            return new EmployeeScheduleItem2(source);
        }

        @Override
        public EmployeeScheduleItem2[] newArray(int size) {
            return new EmployeeScheduleItem2[size];
        }
    };
}
