/*
 * Sets a survey info dialog fragment's surveyHandler field directly to the handler passed in.
 */
package com.zensato.apps.humandroid.fragment.survey;

import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;

public final class SurveyInfoDialogFragmentInjector {

    public static void setSurveyAnalytics(SurveyInfoDialogFragment fragment, SurveyHandler surveyHandler) {
        fragment.surveyHandler = surveyHandler;
    }
}
