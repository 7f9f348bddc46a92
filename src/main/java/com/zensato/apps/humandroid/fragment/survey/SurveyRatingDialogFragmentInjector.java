/*
 * Sets a survey rating dialog fragment's surveyHandler field directly to the handler passed in,
 * with no checks.
 */
package com.zensato.apps.humandroid.fragment.survey;

import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;

public final class SurveyRatingDialogFragmentInjector {

    public static void setSurveyAnalytics(SurveyRatingDialogFragment fragment, SurveyHandler surveyHandler) {
        fragment.surveyHandler = surveyHandler;
    }
}
