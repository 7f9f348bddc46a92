/*
 * Shows one employee's note as a Groupie list row with avatar, display name, a caller-supplied
 * title and the note text. Callers fill employeeItem, note and title through the setters before
 * the row is bound, since bind reads all three without null checks. The item is also Parcelable,
 * so it can travel in a Bundle or Intent and be rebuilt through CREATOR and the Parcel
 * constructor.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.EmployeeNoteBinding;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.xwray.groupie.viewbinding.BindableItem;

public class EmployeeNoteItem extends BindableItem<EmployeeNoteBinding> implements Parcelable {
    /**
     * Parcelable requires this static field; the framework uses it to rebuild items from a Parcel
     * and to allocate typed arrays of them.
     */
    public static final Creator<EmployeeNoteItem> CREATOR = new Creator<EmployeeNoteItem>() {
        @Override
        public EmployeeNoteItem createFromParcel(Parcel in) {
            return new EmployeeNoteItem(in);
        }

        @Override
        public EmployeeNoteItem[] newArray(int size) {
            return new EmployeeNoteItem[size];
        }
    };

    public EmployeeItem employeeItem;
    public EmployeeNote note;
    public String title;

    @Override
    public int getLayout() {
        return R.layout.employee_note;
    }

    @Override
    public void bind(@NonNull EmployeeNoteBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // The avatar placeholder is tinted with the employee's first position color, which
        // ColorResolver turns into a color int before loadImageWithPlaceholder receives it.
        int color = ColorResolver.resolveColor(context, employeeItem.getFirstPositionColor());
        UiHelper.loadImageWithPlaceholder(context, employeeItem.getImageUrl(), employeeItem.getEmployee().getEmployeeFirstLastName(), viewBinding.avatarImage, color);
        viewBinding.nameText.setText(employeeItem.getEmployee().getDisplayFirstLast());
        viewBinding.titleText.setText(title);

        viewBinding.noteText.setText(note.getContent());
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public EmployeeNote getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public EmployeeNoteBinding initializeViewBinding(@NonNull View view) {
        return EmployeeNoteBinding.bind(view);
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;
    }

    public void setNote(EmployeeNote note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EmployeeNoteItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order employeeItem, note, title, and the Parcel constructor
        // reads them back in exactly this order, so a new field must be added at the same spot in
        // both places.
        dest.writeParcelable(employeeItem, flags);
        dest.writeParcelable(note, flags);
        dest.writeString(title);
    }

    public EmployeeNoteItem(Parcel in) {
        // Passing each model's class loader lets readParcelable find the concrete class when
        // unparcelling.
        this.employeeItem = in.readParcelable(EmployeeItem.class.getClassLoader());
        this.note = in.readParcelable(EmployeeNote.class.getClassLoader());
        this.title = in.readString();
    }
}
