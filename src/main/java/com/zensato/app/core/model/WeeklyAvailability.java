/*
 * Holds one day of availability, built from a day id and a JSON object that maps slot numbers to
 * approval and flag values. The JSON constructor only stores the raw object, and
 * setDeserializedValues then parses it into a map covering slots 1 to 96 and a sorted list of
 * slots flagged 1. Only the day id, the JSON text and status are parcelled, and the Parcel
 * constructor parses the slots again at once. populateAvailabilityApprovedStatus rebuilds the slot
 * map from the same JSON.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Instrumented
public class WeeklyAvailability extends CoreModel implements Parcelable, InnerObjectContainer {

	/**
	 * Values for status, which comes from setStatus or a parcel, not from the slot JSON.
	 */
	public static final int UNAPPROVED = 0;
	public static final int APPROVED = 1;

	/**
	 * Compared by value, so two separate placeholder instances are equal, which matters for the
	 * outer equals and hashCode.
	 */
	public static class AvailableStatus {
		@SerializedName("approved")
		public long approved;

		@SerializedName("flag")
		public int flag; // 1 marks an unavailable slot, 2 is used for slots without data

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			AvailableStatus that = (AvailableStatus) o;
			return approved == that.approved && flag == that.flag;
		}

		@Override
		public int hashCode() {
			return Objects.hash(approved, flag);
		}
	}

	private int dayId;
	private int status;
	private JsonObject jsonObject;
	/**
	 * Starts empty and stays empty until parsing runs, so getApprovedStatus returns null for every
	 * slot before that.
	 */
	private HashMap<Long, AvailableStatus> availableStatus = new HashMap<>();
	private List<Long> unavailableSlots = new ArrayList<>();

	/**
	 * Does not parse anything; setDeserializedValues must be called before the slot getters return
	 * real data.
	 */
	public WeeklyAvailability(int id, JsonObject object) {
		dayId = id;
		jsonObject = object;
	}

	/**
	 * For example, JSON with slot 3 flagged 1 and slot 7 flagged 0 gives a map of 96 entries, 94
	 * of them placeholders, and unavailableSlots becomes [3]. Gson turns the JSON object keys into
	 * Long map keys.
	 */
	private void parseDaySlots() {
		Gson gson = GsonProvider.getInstance().getGson();
		Type type = new TypeToken<HashMap<Long, AvailableStatus>>() {}.getType();
		availableStatus = GsonInstrumentation.fromJson(gson, jsonObject, type);
		if(availableStatus == null || availableStatus.size() == 0) {
			AvailableStatus availableStatus = new AvailableStatus();
			// A single placeholder instance with flag 2 and approved 1000 is shared by every
			// filled slot, so changing it through getApprovedStatus would change all of them.
			availableStatus.flag = 2;
			availableStatus.approved = 1000L;
			this.availableStatus = new HashMap<>();
			for(long index = 1; index <= 96; ++index) {
				this.availableStatus.put(index, availableStatus);
			}
			unavailableSlots = new ArrayList<>();
		} else {
			AvailableStatus availableStatus = new AvailableStatus();
			availableStatus.flag = 2;
			availableStatus.approved = 1000L;

			for(long index = 1; index <= 96; ++index) {
				if(!this.availableStatus.containsKey(index)) {
					this.availableStatus.put(index, availableStatus);
				}
			}
		}

		// Placeholders carry flag 2, so only slots that came from the JSON with flag 1 are listed.
		for(HashMap.Entry<Long, AvailableStatus> entry : this.availableStatus.entrySet()) {
			if(entry.getValue().flag == 1) {
				unavailableSlots.add(entry.getKey());
			}
		}
		// Sorted because HashMap iteration order is arbitrary, so callers get ascending slot
		// numbers.
		Collections.sort(unavailableSlots);
	}

	public static final Parcelable.Creator<WeeklyAvailability> CREATOR = new Parcelable.Creator<WeeklyAvailability>() {
		public WeeklyAvailability createFromParcel(Parcel in) {
			return new WeeklyAvailability(in);
		}

		public WeeklyAvailability[] newArray(int size) {
			return new WeeklyAvailability[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Compares the raw JSON and the parsed collections together, so a parsed and an unparsed
	 * object built from the same JSON are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		WeeklyAvailability that = (WeeklyAvailability) o;
		return dayId == that.dayId &&
				status == that.status &&
				Objects.equals(jsonObject, that.jsonObject) &&
				Objects.equals(availableStatus, that.availableStatus) &&
				Objects.equals(unavailableSlots, that.unavailableSlots);
	}

	/**
	 * After parsing, every slot from 1 to 96 has an entry; any other id returns null.
	 */
	public AvailableStatus getApprovedStatus(long slotId) {
		return availableStatus.get(slotId);
	}

	public int getDayId() {
		return dayId;
	}

	public int getStatus() {
		return status;
	}

	public List<Long> getUnavailableSlots() {
		return unavailableSlots;
	}

	@Override
	public int hashCode() {
		return Objects.hash(dayId, jsonObject, availableStatus, unavailableSlots, status);
	}

	/**
	 * Fills the same 96-slot map as parseDaySlots but builds no unavailable list: it only clears
	 * that list when the JSON is empty and otherwise leaves it untouched.
	 */
	public void populateAvailabilityApprovedStatus() {
		Gson gson = GsonProvider.getInstance().getGson();
		Type type = new TypeToken<HashMap<Long, AvailableStatus>>() {}.getType();
		availableStatus = GsonInstrumentation.fromJson(gson, jsonObject, type);

		AvailableStatus availableStatus = new AvailableStatus();
		availableStatus.flag = 2;
		availableStatus.approved = 1000L;

		if (this.availableStatus == null || this.availableStatus.size() == 0) {
			this.availableStatus = new HashMap<>();
			for (long index = 1; index <= 96; ++index) {
				this.availableStatus.put(index, availableStatus);
			}
			unavailableSlots = new ArrayList<>();
		} else {
			for (long index = 1; index <= 96; ++index) {
				if (!this.availableStatus.containsKey(index)) {
					this.availableStatus.put(index, availableStatus);
				}
			}
		}
	}

	@Override
	public void setDeserializedValues() {
		parseDaySlots();
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@NonNull
	@Override
	public String toString() {
		return "WeeklyAvailability{" +
				"dayId=" + dayId +
				", unavailableSlots=" + unavailableSlots +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(dayId);
		// Requires jsonObject to be non-null, since it is turned into text here.
		dest.writeString(jsonObject.toString());
		dest.writeInt(status);
	}

	/**
	 * Unlike the JSON constructor, this parses at once, so an unparcelled object already has its
	 * slot map and unavailable list.
	 */
	public WeeklyAvailability(Parcel in) {
		dayId = in.readInt();
		// the JSON was written as text, so it is parsed back rather than wrapped as a string
		jsonObject = GsonProvider.getInstance().getGson().fromJson(in.readString(), JsonObject.class);
		status = in.readInt();
		parseDaySlots();
	}
}
