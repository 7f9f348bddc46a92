/*
 * Models an availability entry for a future date, stored with ORMLite and received from Json. The
 * availability value arrives as raw Json. parseDaySlots turns it into a map from slot key to
 * AvailableStatus and into a sorted list of keys whose flag is 1. That parsing runs when
 * setDeserializedValues is called after deserialization, or at the end of the Parcel constructor.
 * The approved value carries the status: 0 pending, -1 rejected, above 0 approved. Equality and
 * hashing cover the parsed slots as well as the stored fields.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.deserialization.TimeObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@DatabaseTable
@Instrumented
public class FutureAvailability extends CoreModel implements Parcelable, InnerObjectContainer {

    /**
     * The id comes from the data rather than from ORMLite, since id = true marks it as a supplied
     * primary key.
     */
    @DatabaseField(id = true)
    private long id;
    @SerializedName("date")
    private TimeObject date;
    @SerializedName("availability")
    @DatabaseField
    private JsonElement availability;

    @SerializedName("approved")
    @DatabaseField
    private long approved;

    public static final long PENDING = 0L;
    public static final long REJECTED = -1L;

    /**
     * Has no Json or database mapping; it is only set through setAvailabilityId and carried
     * through the parcel.
     */
    private long availabilityId;

    /**
     * Value object for one Json slot entry; only its flag is read, and a flag of 1 puts the slot
     * into the unavailable list.
     */
    public static class AvailableStatus {
        @SerializedName("flag")
        public int flag;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AvailableStatus that = (AvailableStatus) o;
            return flag == that.flag;
        }

        @Override
        public int hashCode() {
            return Objects.hash(flag);
        }
    }
    /**
     * Both start empty, so the getters return empty collections until parseDaySlots runs.
     */
    private HashMap<Long, AvailableStatus> daySlots = new HashMap<>();
    private List<Long> unavailableSlots = new ArrayList<>();

    public FutureAvailability() {
    }

    private void parseDaySlots() {
        Gson gson = GsonProvider.getInstance().getGson();

        // TypeToken keeps the generic HashMap<Long, AvailableStatus> type at run time, so Gson can
        // build Long keys and AvailableStatus values from the Json object.
        Type type = new TypeToken<HashMap<Long, AvailableStatus>>(){}.getType();

        daySlots = gson == null ? gson.fromJson(availability, type)
                : GsonInstrumentation.fromJson(gson, availability, type);

        // Gson returns null for a null availability; both collections are then replaced with empty
        // ones, so the loop and the getters see no slots.
        if (daySlots == null) {
            daySlots = new HashMap<>();
            unavailableSlots = new ArrayList<>();
        }

        // Keys whose flag is 1 are added; for {"5":{"flag":1},"2":{"flag":1},"9":{"flag":0}} the
        // list holds 5 and 2 before sorting and [2, 5] after.
        for (Map.Entry<Long, AvailableStatus> entry : daySlots.entrySet()) {
            if (entry.getValue().flag == 1) {
                unavailableSlots.add(entry.getKey());
            }
        }

        // Sort in ascending order
        Collections.sort(unavailableSlots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FutureAvailability that = (FutureAvailability) o;
        return id == that.id &&
                approved == that.approved &&
                availabilityId == that.availabilityId &&
                Objects.equals(date, that.date) &&
                Objects.equals(availability, that.availability) &&
                Objects.equals(daySlots, that.daySlots) &&
                Objects.equals(unavailableSlots, that.unavailableSlots);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id, date, availability, approved, availabilityId, daySlots, unavailableSlots);
    }

    public String getAvailability() {
        return availability.toString();
    }

    public long getAvailabilityId() {
        return availabilityId;
    }

    public long getDate() {
        return date.getTimestamp();
    }

    public HashMap<Long, AvailableStatus> getDaySlots() {
        return daySlots;
    }

    public long getId() {
        return id;
    }

    public long getStatus() {
        return approved;
    }

    public List<Long> getUnavailableSlots() {
        return unavailableSlots;
    }

    /**
     * Any positive value counts as approved, so 0 is pending, -1 is rejected and, for example, 3
     * is approved.
     */
    public boolean isApproved() {
        return approved > 0;
    }

    public boolean isPending() {
        return approved == PENDING;
    }

    public boolean isRejected() {
        return approved == REJECTED;
    }

    public void setAvailabilityId(long availabilityId) {
        this.availabilityId = availabilityId;
    }

    @Override
    public void setDeserializedValues() {
        parseDaySlots();
    }

    @Override
    public String toString() {
        return "FutureAvailability{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", availability='" + availability + '\'' +
                ", daySlots=" + daySlots +
                ", unavailableSlots=" + unavailableSlots +
                '}';
    }

    /**
     * Writes id, the date text, the availability Json text, availabilityId, then approved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(String.valueOf(this.date));
        dest.writeString(this.availability.toString());
        dest.writeLong(this.availabilityId);
        dest.writeLong(this.approved);
    }

    public FutureAvailability(Parcel in) {

        this.id                 = in.readLong();

        // Skip the date string written by writeToParcel
        in.readString();
        // The availability Json text is parsed back into a JsonElement so that parseDaySlots below
        // can rebuild the slot map and list, which are not written to the parcel.
        this.availability       = GsonProvider.getInstance().getGson().fromJson(in.readString(), JsonElement.class);
        this.availabilityId     = in.readLong();
        this.approved           = in.readLong();

        parseDaySlots();
    }

    public static final Parcelable.Creator<FutureAvailability> CREATOR = new Parcelable.Creator<FutureAvailability>() {
        public FutureAvailability createFromParcel(Parcel source) {
            return new FutureAvailability(source);
        }

        public FutureAvailability[] newArray(int size) {
            return new FutureAvailability[size];
        }
    };
}
