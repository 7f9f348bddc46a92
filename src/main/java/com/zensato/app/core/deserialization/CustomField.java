/*
 * Represents one configurable field whose type code decides which stored slot is live: mValue for
 * short text, option list, number and date, mText for long text, and mToggle for check boxes.
 * getCustomValue renders that value for display, showing a check box as "Yes" or "No".
 * getValueForUpdate returns the raw form, so a check box yields its toggle number as text. The
 * setters write into the same slots, and setTextValue picks mValue or mText by type. Parcel
 * writing and reading follow one fixed field order.
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomField implements Parcelable {

    /**
     * Type codes compared with mType. A type outside 1 to 6 matches no switch case, so both value
     * getters return null for it.
     */
    private static final int SHORT_TEXT = 1;
    private static final int LONG_TEXT = 2;
    private static final int OPTION_LIST = 3;
    private static final int CHECK_BOX = 4;
    private static final int NUMBER = 5;
    private static final int DATE = 6;

    /**
     * These access levels are not compared anywhere in this class; getAccess returns the raw
     * mAccess number.
     */
    public static final int ACCESS_MANAGER_EMPLOYEE = 1;
    public static final int ACCESS_EMPLOYEE = 2;
    public static final int ACCESS_MANAGER = 3;

    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private int mType;
    @SerializedName("value")
    private String mValue;
    @SerializedName("text")
    private String mText;
    @SerializedName("toggle")
    private long mToggle;
    @SerializedName("access")
    private long mAccess;
    @SerializedName("values")
    private String mValues;


    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new CustomField(in);
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other misaligns every later field.
     */
    public CustomField(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mType = in.readInt();
        mValue = in.readString();
        mText = in.readString();
        mToggle = in.readLong();
        mAccess = in.readLong();
        mValues = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAccess() {
        return mAccess;
    }

    public String getCustomValue(){
        String customValue = null;
        switch (mType){
            case CHECK_BOX:
                // Only a toggle of exactly 1 shows "Yes"; 0, 2 or any other value shows "No".
                customValue = mToggle == 1 ? "Yes" : "No";
                break;
            case SHORT_TEXT:
            case OPTION_LIST:
            case NUMBER:
            case DATE:
                customValue = mValue;
                break;
            case LONG_TEXT:
                customValue = mText;
                break;
        }
        return customValue;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @NonNull
    public List<String> getOptions(){
        // A missing options string gives a new, empty, modifiable list instead of null.
        if(mValues == null){
            return new ArrayList<>();
        };

        // Splits on commas and drops whitespace around them, so "Red , Green,Blue" gives [Red,
        // Green, Blue]. A trailing comma adds no empty last entry, because split drops trailing
        // empty strings. The returned list is fixed-size, so add or remove throws.
        return Arrays.asList(mValues.split("\\s*,\\s*"));
    }

    public String getValueForUpdate() {
        String customValue = null;
        switch (mType){
            case CHECK_BOX:
                // Sends the toggle as its number, such as "1", not the "Yes"/"No" text that
                // getCustomValue shows.
                customValue = String.valueOf(mToggle);
                break;
            case SHORT_TEXT:
            case OPTION_LIST:
            case NUMBER:
            case DATE:
                customValue = mValue;
                break;
            case LONG_TEXT:
                customValue = mText;
                break;
        }

        return customValue;
    }

    public boolean isCheckBox(){
        return mType == CHECK_BOX;
    }

    public boolean isChecked(){
        return mToggle == 1;
    }

    public boolean isDate(){
        return mType == DATE;
    }

    public boolean isNumber(){
        return mType == NUMBER;
    }

    public boolean isOptionList(){
        return mType == OPTION_LIST;
    }

    public boolean isTextField(){
        return mType == SHORT_TEXT || mType == LONG_TEXT;
    }

    public void setDate(String date){
        mValue = date;
    }

    public void setNumber(String number){
        mValue = number;
    }

    public void setOptionValue(String s) {
        mValue = s;
    }

    public void setTextValue(String s) {
        // Only short text writes to mValue. Every other type, long text included, lands in mText,
        // which both getters read only for LONG_TEXT.
        if(mType == SHORT_TEXT){
            mValue = s;
        }else{
            mText = s;
        }
    }

    /**
     * Stores the int as given, but only 1 counts as checked in isChecked and the display text.
     */
    public void setToggle(int checked) {
        mToggle = checked;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(mId);
        parcel.writeString(mName);
        parcel.writeInt(mType);
        parcel.writeString(mValue);
        parcel.writeString(mText);
        parcel.writeLong(mToggle);
        parcel.writeLong(mAccess);
        parcel.writeString(mValues);
    }
}
