/*
 * Maps a version-check reply: a minimum build number, a list of announcements and a list of
 * surveys. Each Announcement carries display text, a button description, lists of groups,
 * companies, employees and quadrants that limit where it applies, and a build range. Helpers on
 * Announcement give fixed answers for absent data. A zero max build means no upper bound, and
 * group or quadrant checks on a null list return false.
 */
package com.zensato.app.core.deserialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionResponse {

    @SerializedName("minimum")
    private int mMinimumBuild;
    /**
     * Stays null when the key is absent; getAnnouncements returns it as is, without substituting
     * an empty list.
     */
    @SerializedName("announcements")
    private List<Announcement> mAnnouncements;
    @SerializedName("surveys")
    private List<SurveyResponse> mSurveys;

    public List<Announcement> getAnnouncements() {
        return mAnnouncements;
    }

    public int getMinimumBuild() {
        return mMinimumBuild;
    }

    @Nullable
    public List<SurveyResponse> getSurveys() {
        return mSurveys;
    }

    @VisibleForTesting
    public void setSurveys(List<SurveyResponse> surveys) {
        mSurveys = surveys;
    }

    @Override
    public String toString() {
        return "VersionResponse{" +
                "mMinimumBuild=" + mMinimumBuild +
                ", mAnnouncements=" + mAnnouncements +
                ", mSurveys=" + mSurveys +
                '}';
    }

    public static class Announcement {

        @SerializedName("id")
        private long mId;
        @SerializedName("group")
        private List<Integer> mGroup;
        @SerializedName("title")
        private String mTItle;
        @SerializedName("pinned")
        private boolean mPinned;
        @SerializedName("message")
        private String mMessage;
        @SerializedName("companies")
        private List<Long> mCompanies;
        @SerializedName("employees")
        private List<Long> mEmployees;
        /**
         * The keys use hyphens, so Java field names can't match them directly, and the annotations
         * carry the mapping.
         */
        @SerializedName("max-build")
        private int mMaxBuild;
        @SerializedName("min-build")
        private int mMinBuild;
        @SerializedName("button-link")
        private String mButtonLink;
        @SerializedName("button-text")
        private String mButtonText;
        /**
         * Announcement has the implicit no-arg constructor, so Gson runs these initializers. When
         * the keys are missing, the button type stays 0 and button-dismiss stays true.
         */
        @SerializedName("button-type")
        private int mButtonType = 0;
        @SerializedName("button-dismiss")
        private boolean mButtonDismiss = true;
        @SerializedName("color")
        private String mColorHex;
        @SerializedName("quadrants")
        private List<Integer> mQuadrants;

        public String getButtonLink() {
            return mButtonLink;
        }

        public String getButtonText() {
            return mButtonText;
        }

        public int getButtonType() {
            return mButtonType;
        }

        public String getColorHex() {
            return mColorHex;
        }

        public List<Long> getCompanies() {
            return mCompanies;
        }

        public List<Long> getEmployees() {
            return mEmployees;
        }

        public List<Integer> getGroup() {
            return mGroup;
        }

        public long getId() {
            return mId;
        }

        public int getMaxBuild() {
            // A missing or zero max-build means no upper limit. 0 becomes Integer.MAX_VALUE, so a
            // test like build <= getMaxBuild() passes for every build. Any other value, negatives
            // included, is returned unchanged.
            return mMaxBuild == 0 ? Integer.MAX_VALUE : mMaxBuild;
        }

        public String getMessage() {
            return mMessage;
        }

        public int getMinBuild() {
            return mMinBuild;
        }

        public String getTItle() {
            return mTItle;
        }

        public boolean isButtonDismiss() {
            return mButtonDismiss;
        }

        public boolean isGroupContains(int type) {
            // A null group list returns false instead of throwing. The int is boxed, so contains
            // compares Integer values.
            return mGroup != null && mGroup.contains(type);
        }

        public boolean isPinned() {
            return mPinned;
        }

        public boolean isQuadrantsContains(int quadrant) {
            // A null quadrant list returns false, the same as a list without the quadrant.
            return mQuadrants != null && mQuadrants.contains(quadrant);
        }

        public boolean isQuadrantsEmpty() {
            // True only for a list that is present and empty. A missing list gives false, so
            // callers can tell an empty list apart from an absent key.
            return mQuadrants != null && mQuadrants.isEmpty();
        }

        @NonNull
        @Override
        public String toString() {
            // Prints every field except mQuadrants.
            return "Announcement{" +
                    "mId=" + mId +
                    ", mGroup=" + mGroup +
                    ", mTItle='" + mTItle + '\'' +
                    ", mPinned=" + mPinned +
                    ", mMessage='" + mMessage + '\'' +
                    ", mCompanies=" + mCompanies +
                    ", mEmployees=" + mEmployees +
                    ", mMaxBuild=" + mMaxBuild +
                    ", mMinBuild=" + mMinBuild +
                    ", mButtonLink='" + mButtonLink + '\'' +
                    ", mButtonText='" + mButtonText + '\'' +
                    ", mButtonType=" + mButtonType +
                    ", mButtonDismiss=" + mButtonDismiss +
                    ", mColorHex='" + mColorHex + '\'' +
                    '}';
        }
    }
}
