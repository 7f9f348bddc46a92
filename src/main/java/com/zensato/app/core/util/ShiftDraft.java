/*
 * Holds the editable state of a shift while it is being created or changed, and writes itself to a
 * Parcel so Android can restore it. Task selection and settings edits are staged: setTaskSelected
 * and setPendingSettings change working copies, commitChanges folds them into originalTaskIds and
 * defaultSettings, and discardChanges restores the selection and drops pending settings.
 * applyShift seeds unset fields from an existing Shift, and getEffectiveSettings reports pending
 * settings ahead of committed ones. ShiftSettings is parcelled inside the draft, so both
 * writeToParcel methods must keep their field order in step with their Parcel constructors.
 */
package com.zensato.app.core.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zensato.app.core.StringIds;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTemplate;
import com.zensato.app.core.model.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiftDraft implements Parcelable {

    /**
     * Settings for a shift; kind 2 marks the default kind (see isDefaultKind), and
     * setPendingSettings stores 1 for any other.
     */
    public static class ShiftSettings implements Parcelable {
        public int kind;
        public int id;
        public String name;
        public Date   date;
        public String message;

        public int    sortOrder;
        public int    rank;
        public int    weight;

        /**
         * Builds the default settings: no id (-1), default kind, order, rank and weight of 1, the
         * localized none string as name, and no date or message.
         */
        public ShiftSettings(Context context) {
            id   = -1;
            kind = 2;

            sortOrder = 1;
            rank      = 1;
            weight    = 1;

            name  = context.getString(StringIds.none);
            date  = null;
            message = null;
        }

        /**
         * Copies every value as given; no range checks are made.
         */
        public ShiftSettings(int kind, int id, String name, Date date, String message, int sortOrder, int rank, int weight) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.date = date;
            this.message = message;

            this.sortOrder = sortOrder;
            this.rank = rank;
            this.weight = weight;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (kind, id, message,
         * sortOrder, rank, weight, date, name); any change to one side must be mirrored in the
         * other.
         */
        public ShiftSettings(Parcel source) {
            this.kind = source.readInt();
            this.id = source.readInt();
            this.message = source.readString();

            this.sortOrder = source.readInt();
            this.rank = source.readInt();
            this.weight = source.readInt();
            this.date = (Date) source.readSerializable();
            this.name = source.readString();
        }

        public int getKind() {
            return kind;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isDefaultKind() {
            return kind == 2;
        }

        public Date getDate() {
            return date;
        }

        public String getMessage() {
            return message;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getRank() {
            return rank;
        }

        public int getWeight() {
            return weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The date is written as a Serializable, so a null date comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.kind);
            dest.writeInt(this.id);
            dest.writeString(this.message);

            dest.writeInt(this.sortOrder);
            dest.writeInt(this.rank);
            dest.writeInt(this.weight);
            dest.writeSerializable(this.date);
            dest.writeString(this.name);
        }

        /**
         * Lets Android rebuild ShiftSettings, including when it is read as a nested Parcelable of
         * ShiftDraft.
         */
        public static final Creator<ShiftSettings> CREATOR = new Creator<ShiftSettings>() {
            @Override
            public ShiftSettings createFromParcel(Parcel source) {
                return new ShiftSettings(source);
            }

            @Override
            public ShiftSettings[] newArray(int size) {
                return new ShiftSettings[size];
            }
        };
    }

    /**
     * Shift being edited; null until applyShift is called or a parcelled draft carried one.
     */
    public Shift                 shift;
    /**
     * Task selection as last committed; stays null for a draft built from a Context until
     * applyShift creates it, and applyShift only seeds tasks while it is null.
     */
    public List<Long>            originalTaskIds;
    public Date                  startDate;
    public Date                  endDate;
    /**
     * A non-zero openSlots counts as already set, so applyShift then leaves openSlots,
     * openSlotsType and type alone.
     */
    public long                  openSlots;
    public int                   openSlotsType;
    public String                title;
    public String                label;
    public String                notes;
    public Position              position;
    public long                  quantity;
    public boolean               enabled;
    public ShiftTemplate         shiftTemplate;
    public int                   repeatMode;
    public Location              location;
    public ArrayList<Long>       userIds;
    public ArrayList<Long>       groupIds;
    public ShiftSettings         pendingSettings;
    /**
     * Kept in step with openSlots by setOpenSlots: 1 when slots are open, otherwise 0; applyShift
     * may instead copy it from the shift.
     */
    public long                  type;
    public String                externalId;

    /**
     * Working task selection; edits land here and only reach originalTaskIds through
     * commitChanges.
     */
    public List<Long>            selectedTaskIds;
    /**
     * Committed settings; replaced by pendingSettings on commitChanges.
     */
    public ShiftSettings         defaultSettings;

    /**
     * Starts with no shift, no task lists and no pending settings; position and settings use their
     * none values so the draft can be shown before anything is chosen.
     */
    public ShiftDraft(Context ctx) {
        openSlots = 0;
        userIds = new ArrayList<>();
        groupIds = new ArrayList<>();
        position = Position.getNonePosition(ctx);
        quantity = 1;
        enabled = true;
        repeatMode = 0;
        type = 0;
        defaultSettings = new ShiftSettings(ctx);
    }

    public ShiftDraft(Parcel source) {
        this.shift = source.readParcelable(Shift.class.getClassLoader());
        this.position = source.readParcelable(Position.class.getClassLoader());
        this.title = source.readString();
        this.notes = source.readString();
        this.location = source.readParcelable(Location.class.getClassLoader());
        this.openSlots = source.readLong();
        this.openSlotsType = source.readInt();
        this.label = source.readString();
        this.externalId = source.readString();
        this.quantity = source.readLong();
        this.enabled = source.readByte() != 0;
        this.startDate = (Date) source.readSerializable();
        this.endDate = (Date) source.readSerializable();

        // Fields are still null inside this constructor, so each list is created here before
        // readList fills it, and all four lists are non-null after unparceling.
        if(userIds == null) {
            userIds = new ArrayList<>();
        }

        source.readList(userIds, List.class.getClassLoader());
        if(groupIds == null) {
            groupIds = new ArrayList<>();
        }

        source.readList(groupIds, List.class.getClassLoader());
        if(selectedTaskIds == null) {
            selectedTaskIds = new ArrayList<>();
        }

        source.readList(selectedTaskIds, List.class.getClassLoader());
        if(originalTaskIds == null) {
            originalTaskIds = new ArrayList<>();
        }

        source.readList(originalTaskIds, List.class.getClassLoader());
        // Either settings object may come back null if it was null when written.
        this.pendingSettings = source.readParcelable(ShiftSettings.class.getClassLoader());
        this.defaultSettings = source.readParcelable(ShiftSettings.class.getClassLoader());
        this.type = source.readLong();
        this.shiftTemplate = source.readParcelable(ShiftTemplate.class.getClassLoader());
        this.repeatMode = source.readInt();
    }

    public Shift getShift() {
        return shift;
    }

    /**
     * Falls back to the localized none position instead of returning null.
     */
    public Position getPositionOrDefault(Context ctx) {
        if(position == null) {
            return Position.getNonePosition(ctx);
        } else {
            return position;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public long getOpenSlots() {
        return openSlots;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public long getType() {
        return type;
    }

    /**
     * Pending edits win over committed settings, so callers see what was changed but not yet
     * committed; returns defaultSettings once discardChanges clears the pending ones.
     */
    public ShiftSettings getEffectiveSettings() {
        if(pendingSettings != null) {
            return pendingSettings;
        } else {
            return defaultSettings;
        }
    }

    public Location getLocation() {
        return location;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public List<Long> getOriginalTaskIds() {
        return originalTaskIds;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * Returns 0 when no position is set; getLocationId uses the same 0 fallback for location.
     */
    public long getPositionId() {
        return position != null ? position.getId() : 0;
    }

    public int getOpenSlotsType() {
        return openSlotsType;
    }

    /**
     * Never returns null, substituting the none template.
     */
    public ShiftTemplate getShiftTemplateOrDefault() {
        return shiftTemplate == null ? ShiftTemplate.getNoneShiftTemplate() : shiftTemplate;
    }

    public long getLocationId() {
        return location != null ? location.getId() : 0;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public ShiftSettings getDefaultSettings() {
        return defaultSettings;
    }

    public ShiftSettings getPendingSettings() {
        return pendingSettings;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Long> getSelectedTaskIds() {
        return selectedTaskIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasDates() {
        return startDate != null && endDate != null;
    }

    /**
     * True only when a shift is attached and both draft dates equal its start and end to the
     * millisecond; for example, a start one second later than the shift's gives false.
     */
    public boolean matchesShift(){
        return shift != null && startDate.getTime() == shift.getStartTStampMillis() && endDate.getTime() == shift.getEndTSTampMilis();
    }

    /**
     * Field order here is the format read back by the Parcel constructor; the boolean travels as a
     * byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shift, flags);
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.title);
        dest.writeString(this.notes);
        dest.writeParcelable(this.location, flags);
        dest.writeLong(this.openSlots);
        dest.writeInt(this.openSlotsType);
        dest.writeString(this.label);
        dest.writeString(this.externalId);
        dest.writeLong(this.quantity);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.startDate);
        dest.writeSerializable(this.endDate);
        dest.writeList(this.userIds);
        dest.writeList(this.groupIds);
        dest.writeList(this.selectedTaskIds);
        dest.writeList(this.originalTaskIds);
        dest.writeParcelable(this.pendingSettings, flags);
        dest.writeParcelable(this.defaultSettings, flags);
        dest.writeLong(this.type);
        dest.writeParcelable(this.shiftTemplate, flags);
        dest.writeInt(this.repeatMode);
    }

    public static final Creator<ShiftDraft> CREATOR = new Creator<ShiftDraft>() {
        @Override
        public ShiftDraft createFromParcel(Parcel source) {
            return new ShiftDraft(source);
        }

        @Override
        public ShiftDraft[] newArray(int size) {
            return new ShiftDraft[size];
        }
    };

    /**
     * Starts pending edits from the default settings values rather than from a copy of
     * defaultSettings.
     */
    public void initPendingSettings(Context ctx) {
        pendingSettings = new ShiftSettings(ctx);
    }

    public void setDates(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * A null location is replaced by the localized none location, so location is non-null after
     * this call.
     */
    public void setLocation(Context ctx, Location location) {
        if(location == null) {
            this.location = Location.getNoneLocation(ctx);
        } else {
            this.location = location;
        }
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setGroupIds(ArrayList<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setExternalId(String externalId) {this.externalId = externalId; }

    /**
     * Also derives type: for example, setOpenSlots(3) sets type to 1 and setOpenSlots(0) sets it
     * back to 0.
     */
    public void setOpenSlots(long openSlots) {
        this.openSlots = openSlots;
        type = openSlots > 0 ? 1 : 0;
    }

    public void setPosition(Context ctx, Position position) {
        if (position == null) {
            this.position = Position.getNonePosition(ctx);
        } else {
            this.position = position;
        }
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    /**
     * Builds a fresh pending ShiftSettings, mapping isDefault to kind 2 and otherwise to 1;
     * defaultSettings stays untouched until commitChanges.
     */
    public void setPendingSettings(int id, String name, int sortOrder, int rank, int weight, Date date, String message, boolean isDefault) {
        ShiftSettings settings = new ShiftSettings(isDefault ? 2 : 1,
                                                   id, name, date, message, sortOrder, rank, weight);

        pendingSettings = settings;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Fills only what the draft has not set yet: empty title or notes, and openSlots with its type
     * and openSlotsType when openSlots is 0; values already entered win.
     */
    public void applyShift(Shift shift) {
        this.shift = shift;

        if(TextUtils.isEmpty(this.title)) {
            this.title = shift.getTitle();
        }

        if(TextUtils.isEmpty(this.notes)) {
            this.notes = shift.getNotes();
        }

        if(this.openSlots == 0) {
            this.openSlots = shift.getOpenSlots();
            this.openSlotsType = shift.getOpenSlotsType();
            this.type = shift.getType();
        }

        // Tasks are seeded once: both lists get separate copies of the shift's task ids, so later
        // selection edits leave originalTaskIds as the restore point.
        if(originalTaskIds == null) {
            selectedTaskIds = new ArrayList<>();
            originalTaskIds = new ArrayList<>();

            selectedTaskIds.addAll(this.shift.getTaskIds());
            originalTaskIds.addAll(this.shift.getTaskIds());
        }
    }

    public void setShiftTemplate(ShiftTemplate shiftTemplate) {
        if(shiftTemplate == null) {
            this.shiftTemplate = ShiftTemplate.getNoneShiftTemplate();
        }
        this.shiftTemplate = shiftTemplate;
    }

    public void setOpenSlotsType(int openSlotsType) {
        this.openSlotsType = openSlotsType;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setUserIds(ArrayList<Long> userIds) {
        this.userIds = userIds;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Needs selectedTaskIds to exist (created by applyShift, discardChanges or the Parcel
     * constructor). Adding does not check for duplicates; the id is boxed, so remove drops the
     * first equal Long rather than treating it as an index.
     */
    public void setTaskSelected(Task task, boolean selected) {
        long taskId = task.getId();

        if(selected) {
            selectedTaskIds.add(taskId);
        } else {
            selectedTaskIds.remove(taskId);
        }
    }

    public void discardChanges() {
        // Copy so that later selections and commits do not alter the original list
        selectedTaskIds = originalTaskIds != null ? new ArrayList<>(originalTaskIds) : null;
        pendingSettings = null;
    }

    /**
     * Replaces the contents of originalTaskIds in place with the current selection, then makes the
     * pending settings the new default if there are any; pendingSettings itself stays set.
     */
    public void commitChanges() {
        originalTaskIds.clear();
        originalTaskIds.addAll(selectedTaskIds);

        if(pendingSettings != null) {
            defaultSettings = pendingSettings;
        }
    }

    public String getExternalId() { return externalId; }
}
