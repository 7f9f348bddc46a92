/*
 * Holds a training question read from JSON, whose "answers" value arrives either as an array or as
 * an object keyed by string. Gson first stores that value raw, and setDeserializedValues must then
 * run to turn it into a list of Answer objects. Both Question and the nested Answer can be written
 * to and rebuilt from an Android Parcel. The parcel carries the id, the question text and the
 * already converted answers, but not the raw JSON element.
 */
package com.zensato.app.core.deserialization.training;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.model.InnerObjectContainer;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class Question implements Parcelable, InnerObjectContainer {

    @SerializedName("id")
    private long mId;

    @SerializedName("question")
    private String mQuestion;

    /**
     * The raw payload is kept as a JsonElement so that either shape parses. In a Gson-built
     * instance, getAnswers returns null until setDeserializedValues runs.
     */
    @SerializedName("answers")
    private JsonElement mAnswersElement;
    private List<Answer> mAnswers;

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Answer implements Parcelable {

        /**
         * Reads in the same order that writeToParcel writes: id, answer text, correct flag.
         */
        public Answer(Parcel in) {
            mId = in.readLong();
            mAnswer = in.readString();
            mCorrect = in.readString();
        }

        @SerializedName("id")
        private long mId;

        @SerializedName("answer")
        private String mAnswer;

        /**
         * Kept as text, and isCorrect treats only "1" as true.
         */
        @SerializedName("correct")
        private String mCorrect;

        public long getId() {
            return mId;
        }

        public String getAnswer() {
            return mAnswer;
        }

        public boolean isCorrect() {
            // null, "0", "true" or any other string gives false.
            return mCorrect != null && mCorrect.equals("1");
        }

        @NonNull
        @Override
        public String toString() {
            return "Answer{" +
                    "mId=" + mId +
                    ", mAnswer='" + mAnswer + '\'' +
                    ", mCorrect=" + isCorrect() +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeString(mAnswer);
            dest.writeString(mCorrect);
        }

        public static final Creator<Answer> CREATOR = new Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel in) {
                return new Answer(in);
            }

            @Override
            public Answer[] newArray(int size) {
                return new Answer[size];
            }
        };
    }

    @Override
    public void setDeserializedValues() {
        deserializeMapsAndLists();
    }

    private void deserializeMapsAndLists() {
        Gson gson = GsonProvider.getInstance().getGson();
        // The list starts empty, so a missing element ends as an empty list: Gson returns null for
        // a null element, and the map branch then adds nothing.
        mAnswers = new ArrayList<>();
        if (mAnswersElement instanceof JsonArray) {
            // List
            Type listType = new TypeToken<List<Answer>>(){}.getType();
            // For an array, Gson's own list replaces the empty one.
            mAnswers = gson.fromJson(mAnswersElement, listType);
        } else {
            // Map
            Type mapType = new TypeToken<HashMap<String, Answer>>(){}.getType();
            HashMap<String, Answer> map = gson.fromJson(mAnswersElement, mapType);
            if (map != null) {
                // Only the values are kept and the string keys are dropped. The order follows
                // HashMap iteration, not the JSON order, so {"7":{..},"9":{..}} becomes a two-item
                // list in either order.
                for (Map.Entry<String, Answer> entry : map.entrySet()) {
                   mAnswers.add(entry.getValue());
                }
            }
        }
    }

    public long getId() {
        return mId;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    @NonNull
    @Override
    public String toString() {
        return "Question{" +
                "mId=" + mId +
                ", mQuestion='" + mQuestion + '\'' +
                ", mAnswersElement=" + mAnswersElement +
                ", mAnswers=" + mAnswers +
                '}';
    }

    /**
     * The raw element is not restored, so a parcel-built Question already holds its list. Calling
     * setDeserializedValues on it would replace that list with an empty one.
     */
    public Question(Parcel in) {
        mId = in.readLong();
        mQuestion = in.readString();
        mAnswers = new ArrayList<>();
        in.readList(mAnswers, Answer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mQuestion);
        // Each Answer is written through Parcel's generic list path; the constructor reads it back
        // with Answer's class loader.
        dest.writeList(mAnswers);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
