/*
 * Holds one training topic read from JSON with Gson, together with its questions, attached files
 * and per-employee progress, and carries it between Android components as a Parcelable. After Gson
 * fills the fields, setDeserializedValues must run to turn the raw files element into
 * mFileResponse, because the server may send files either as an array or as an object. The
 * progress checks read the current employee from AppPrefs and look that employee's id up in
 * mTrainingEmployees. writeToParcel writes scalar fields and then three size-prefixed collections,
 * and the Parcel constructor reads them back in exactly the same order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.app.core.deserialization.training.Question;
import com.zensato.app.core.deserialization.training.TrainingEmployee;
import com.zensato.app.core.util.AppPrefs;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class TrainingTopic implements Parcelable, InnerObjectContainer {

	@SerializedName("created")
	private long mCreatedTS;

	@SerializedName("can_see_comment")
	private long mCommentPermission;

	/**
	 * Holds one of TYPE_DISABLED, TYPE_COMMENTS or TYPE_HOMEWORK, which isDisable, isComments and
	 * isHomework compare against.
	 */
	@SerializedName("comment_type")
	private int mCommentType;

	@SerializedName("contents")
	private String mContent;

	/**
	 * Boxed so that a topic whose JSON lacks the key stays null; isDigitalSignatureRequired and
	 * writeToParcel both treat null as false.
	 */
	@SerializedName("digital_signature")
	private Boolean mDigitalSignature;

	/**
	 * Raw JSON kept as a tree because its shape varies; deserializeMapsAndLists converts it into
	 * mFileResponse.
	 */
	@SerializedName("files")
	private JsonElement mFiles;

	@SerializedName("id")
	private long mId;

	@SerializedName("order")
	private int mOrder;

	@SerializedName("section")
	private int mSectionId;

	@SerializedName("questions")
	private HashMap<Long, Question> mQuestions;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("threshold")
	private int mResultThreshold;

	@SerializedName("tutorial")
	private long mTutorialId;

	@SerializedName("video")
	private String mVideo;

	/**
	 * Has no JSON name, so Gson leaves it unset; it is filled either by setDeserializedValues or
	 * from a parcel.
	 */
	private List<FileResponse> mFileResponse;

	/**
	 * Keyed by employee id, which the current-employee checks use for their lookups.
	 */
	@SerializedName("employees")
	private HashMap<Long, TrainingEmployee> mTrainingEmployees;

	public static final Parcelable.Creator<TrainingTopic> CREATOR = new Parcelable.Creator<TrainingTopic>() {
		public TrainingTopic createFromParcel(Parcel in) {
			return new TrainingTopic(in);
		}

		public TrainingTopic[] newArray(int size) {
			return new TrainingTopic[size];
		}
	};

	public static final int TYPE_DISABLED = 0;
	public static final int TYPE_COMMENTS = 1;
	public static final int TYPE_HOMEWORK = 2;

	public TrainingTopic(Parcel in) {
		mId = in.readLong();
		mTitle = in.readString();
		mSectionId = in.readInt();
		mTutorialId = in.readLong();
		mContent = in.readString();
		mVideo = in.readString();
		mResultThreshold = in.readInt();
		mCommentPermission = in.readLong();
		mCommentType = in.readInt();
		// A null signature flag was written as 0, so after a round trip it comes back as false
		// rather than null.
		mDigitalSignature = (in.readInt() == 1) ? true : false;
		// mVideo is read a second time because writeToParcel writes it twice; the two must stay
		// paired, or every later field is read from the wrong position.
		mVideo = in.readString();
		mOrder = in.readInt();

		// Employees, questions and files follow the scalar fields, so this call must stay last.
		readMapFromParcel(in);
	}

	public long getCommentPermission() {
		return mCommentPermission;
	}

	public String getContent() {
		return mContent;
	}

	public long getCreatedTS() {
		return mCreatedTS;
	}

	public List<FileResponse> getFileResponse() {
		return mFileResponse;
	}

	public long getId() {
		return mId;
	}

	public int getOrder() {
		return mOrder;
	}

	public HashMap<Long, Question> getQuestions() {
		return mQuestions;
	}

	/**
	 * Copies the map values into a new list sorted by ascending question id, so ids 5, 2, 9 come
	 * back as 2, 5, 9; a null or empty map gives an empty list.
	 */
	public List<Question> getQuestionsList() {
		List<Question> questions = new ArrayList<>();
		if (mQuestions == null) return questions;

		for (Question q : mQuestions.values()) {
			questions.add(q);
		}

		Collections.sort(questions, new Comparator<Question>() {
			@Override
			public int compare(Question lhs, Question rhs) {
				return Long.compare(lhs.getId(), rhs.getId());
			}
		});

		return questions;
	}

	public int getResultThreshold() {
		return mResultThreshold;
	}

	public String getTitle() {
		return mTitle;
	}

	public HashMap<Long, TrainingEmployee> getTrainingEmployees() {
		return mTrainingEmployees;
	}

	public long getTutorialId() {
		return mTutorialId;
	}

	/**
	 * Returns an empty string when no video id is set; otherwise it wraps the id in an HTML embed
	 * fragment sized 320 by 240.
	 */
	public String getYouTubeVideo() {
		if (TextUtils.isEmpty(mVideo)) return "";
		return "<p><embed src='http://www.youtube.com/embed/" + mVideo + "' width='320' height='240'/></p>";
	}

	public boolean isComments() {
		return mCommentType == TYPE_COMMENTS;
	}

	/**
	 * Returns false when there is no employee map or no entry for the current employee. When the
	 * map exists, getId is called on the employee from AppPrefs with no null check, so a current
	 * employee must be set.
	 */
	public boolean isCurrentEmployeeFinished() {
		Employee currentEmployee = AppPrefs.getCurrentEmployee();
		boolean isCurrentEmployeeFinished = false;
		if(mTrainingEmployees == null) return isCurrentEmployeeFinished;
		TrainingEmployee currentEmployeeTrainingEmployee = mTrainingEmployees.get(currentEmployee.getId());
		if(currentEmployeeTrainingEmployee != null && currentEmployeeTrainingEmployee.hasEmployeeFinished()) {
			isCurrentEmployeeFinished = true;
		}

		return isCurrentEmployeeFinished;
	}

	public Boolean isDigitalSignatureRequired() {
		return mDigitalSignature != null ? mDigitalSignature : false;
	}

	public boolean isDisable() {
		return mCommentType == TYPE_DISABLED;
	}

	/**
	 * Check if the employee is in the list of employees of this training
	 * @param employee - Employee to check if he is in the list of employees
	 * @return boolean - True if yes.
	 */
	public boolean isEmployeesTraining(Employee employee) {
		// The employee argument must not be null, since its id is read for the lookup; the size
		// check only short-circuits the empty case.
		if(mTrainingEmployees == null || mTrainingEmployees.size() == 0 || mTrainingEmployees.get(employee.getId()) == null) {
			return false;
		}
		return true;
	}

	public boolean isHomework() {
		return mCommentType == TYPE_HOMEWORK;
	}

	/**
	 * Uses the same lookup pattern as isCurrentEmployeeFinished, but reports the entry's outdated
	 * state instead.
	 */
	public boolean isOutdatedForCurrentEmployee() {
		Employee currentEmployee = AppPrefs.getCurrentEmployee();
		boolean isOutdated = false;
		if(mTrainingEmployees == null) return isOutdated;
		TrainingEmployee trainingEmployee = mTrainingEmployees.get(currentEmployee.getId());
		if(trainingEmployee != null && trainingEmployee.isOutdated()) {
			isOutdated = true;
		}

		return isOutdated;
	}

	/**
	 * Counts the quiz as entered when the current employee's entry is finished, outdated or has a
	 * completed percent; any one of the three is enough.
	 */
	public boolean isQuizEntered() {
		Employee currentEmployee = AppPrefs.getCurrentEmployee();
		boolean isQuizEntered = false;
		if(mTrainingEmployees == null) return isQuizEntered;
		TrainingEmployee trainingEmployee = mTrainingEmployees.get(currentEmployee.getId());
		if(trainingEmployee != null && (trainingEmployee.hasEmployeeFinished()
				|| trainingEmployee.isOutdated() || trainingEmployee.hasCompletedPercent())) {
			isQuizEntered = true;
		}

		return isQuizEntered;
	}

	/**
	 *  Reads the files, which come either as a list or as a map.
	 */
	private void deserializeMapsAndLists() {
		Gson gson = GsonProvider.getInstance().getGson();

		// Replaced by a fresh list on every call, so running it again rebuilds the files instead
		// of appending to them.
		mFileResponse = new ArrayList<>();

		if(mFiles instanceof JsonArray) {
			Type type = new TypeToken<List<FileResponse>>() {}.getType();
			mFileResponse = GsonInstrumentation.fromJson(gson, mFiles, type);
		} else {
			// Any non-array shape is read as an object of string keys to files; only the values
			// are kept, in HashMap iteration order rather than key order.
			Type type = new TypeToken<HashMap<String, FileResponse>>() {}.getType();

			HashMap<String, FileResponse> getFilesMap = GsonInstrumentation.fromJson(gson, mFiles, type);
			if (getFilesMap != null) {
				for (Map.Entry<String, FileResponse> entry : getFilesMap.entrySet()) {
					mFileResponse.add(entry.getValue());
				}
			}
		}
	}

	/**
	 *      Reads employees, questions and files.
	 */
	private void readMapFromParcel(Parcel in) {
		// Always builds new collections, so an unparcelled topic never has null employees,
		// questions or files. Each map is read as a count followed by that many key and Parcelable
		// pairs, which mirrors writeMapToParcel.
		mTrainingEmployees = new HashMap<>();
		int size = in.readInt();
		long key;
		TrainingEmployee trainingEmployee;
		for (int i = 0; i < size; i++) {
			key = in.readLong();
			trainingEmployee = in.readParcelable(TrainingEmployee.class.getClassLoader());
			mTrainingEmployees.put(key, trainingEmployee);
		}

		mQuestions = new HashMap<>();
		size = in.readInt();
		for (int i = 0; i < size; i++) {
			key = in.readLong();
			Question question = in.readParcelable(Question.class.getClassLoader());
			mQuestions.put(key, question);
		}

		mFileResponse = new ArrayList<>();
		in.readTypedList(mFileResponse, FileResponse.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setDeserializedValues() {
		deserializeMapsAndLists();
	}

	@Override
	public String toString() {
		return "TrainingTopic{" +
				"mId=" + mId +
				", mTitle='" + mTitle + '\'' +
				", mSectionId=" + mSectionId +
				", mTutorialId=" + mTutorialId +
				", mContent='" + mContent + '\'' +
				", mVideo='" + mVideo + '\'' +
				", mResultThreshold=" + mResultThreshold +
				", mQuestions=" + mQuestions +
				", mCommentPermission=" + mCommentPermission +
				", mFileResponse=" + mFileResponse +
				", mTrainingEmployees=" + mTrainingEmployees +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(mTitle);
		dest.writeInt(mSectionId);
		dest.writeLong(mTutorialId);
		dest.writeString(mContent);
		dest.writeString(mVideo);
		dest.writeInt(mResultThreshold);
		dest.writeLong(mCommentPermission);
		dest.writeInt(mCommentType);
		dest.writeInt((mDigitalSignature != null && mDigitalSignature ? 1 : 0));
		dest.writeString(mVideo);
		dest.writeInt(mOrder);

		writeMapToParcel(dest, flags);
	}

	/**
	 * Writes employees, questions and files.
	 * @param out Parcel
	 * @param flags
	 */
	private void writeMapToParcel(Parcel out, int flags) {
		// Null collections are replaced in this object with empty ones, so they are written as a
		// count of zero and read back as empty, never as null.
		if(mTrainingEmployees == null) {
			mTrainingEmployees = new HashMap<>();
		}

		out.writeInt(mTrainingEmployees.size());
		for (HashMap.Entry<Long, TrainingEmployee> trainingEmployee : mTrainingEmployees.entrySet()) {
			out.writeLong(trainingEmployee.getKey());
			out.writeParcelable(trainingEmployee.getValue(), flags);
		}

		if(mQuestions == null) {
			mQuestions = new HashMap<>();
		}

		out.writeInt(mQuestions.size());
		for (HashMap.Entry<Long, Question> question : mQuestions.entrySet()) {
			out.writeLong(question.getKey());
			out.writeParcelable(question.getValue(), flags);
		}

		if(mFileResponse == null) {
			mFileResponse = new ArrayList<>();
		}

		// The typed list is written without class names, so it must be read back with
		// FileResponse.CREATOR, as readMapFromParcel does.
		out.writeTypedList(mFileResponse);
	}
}
