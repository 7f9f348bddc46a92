/*
 * Models a locally stored notification with an ORMLite-generated id, a timestamp, title, body, an
 * opaque data string, a type code and a seen flag. It has no Gson annotations, so its fields are
 * set through setters before the row is saved. The column-name constants let queries refer to the
 * same names used in the annotations.
 */
package com.zensato.app.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Notification extends CoreModel {
    public static final String ID_COLUMN = "id";
    public static final String TIMESTAMP_COLUMN = "timestamp";
    public static final String TITLE_COLUMN = "title";
    public static final String BODY_COLUMN = "body";
    public static final String DATA_COLUMN = "data";
    public static final String TYPE_COLUMN = "type";
    public static final String SEEN_COLUMN = "seen";

    /**
     * The database assigns the id when the row is created; it stays 0 before that, and there is no
     * setter for it.
     */
    @DatabaseField(columnName = ID_COLUMN, generatedId = true)
    long mId;
    @DatabaseField(columnName = TIMESTAMP_COLUMN)
    private long mTime;
    @DatabaseField(columnName = TITLE_COLUMN)
    private String mTitle;
    @DatabaseField(columnName = BODY_COLUMN)
    private String mBody;
    /**
     * The payload is stored as an uninterpreted string.
     */
    @DatabaseField(columnName = DATA_COLUMN)
    private String mData;
    @DatabaseField(columnName = TYPE_COLUMN)
    private int mType;
    /**
     * The seen flag is stored as a boolean column and flipped with setSeen.
     */
    @DatabaseField(columnName = SEEN_COLUMN)
    private boolean mSeen;


    public String getBody() {
        return mBody;
    }


    public String getData() {
        return mData;
    }


    public long getId() {
        return mId;
    }


    public long getTime() {
        return mTime;
    }


    public String getTitle() {
        return mTitle;
    }


    public int getType() {
        return mType;
    }


    public boolean isSeen() {
        return mSeen;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setData(String data) {
        mData = data;
    }

    public void setSeen(boolean seen) {
        mSeen = seen;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(int type) {
        mType = type;
    }

}
