/*
 * Writes the given SurveyHandler straight into the activity's surveyHandler field, with no check,
 * so a null argument is stored as null.
 */
package com.zensato.apps.humandroid.activity.survey;

import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;

public final class MeAndMyMonkeyAnalyticsSetter {
    public static void setSurvey(MeAndMyMonkeyActivity activity, SurveyHandler survey) {
        activity.surveyHandler = survey;
    }
}
