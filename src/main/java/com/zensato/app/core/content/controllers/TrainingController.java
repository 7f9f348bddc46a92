/*
 * Declares the Retrofit calls for training content: sections, modules (fetched as topics) and
 * their completion, quiz answers, tutorials, per-user progress and module comments. Paths are
 * built from the TRAININGS and MODULES constants relative to the Retrofit base URL, so
 * getTrainingTopic(5, 1) requests GET trainings/modules/5?detailed=1. Each method only returns a
 * Call, which sends nothing until it is executed or enqueued. The return type names the wrapper
 * each body is parsed into: ApiResponse for some endpoints, LegacyAPIResponse for others.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.training.Question;
import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.model.TrainingProgress;
import com.zensato.app.core.model.TrainingSection;
import com.zensato.app.core.model.TrainingTopic;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrainingController {

    String TRAININGS = "trainings";
    String MODULES = "modules";

    @GET(TRAININGS + "/sections")
    Call<ApiResponse<List<TrainingSection>>>    getTrainingSections();

    /**
     * Topics come back as a HashMap keyed by Long, and detailed is sent as a number rather than a
     * boolean.
     */
    @GET(TRAININGS + "/" + MODULES)
    Call<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> getTrainingTopics(@Query("section_id") long sectionId,
                                                                            @Query("detailed") long detailed);

    @FormUrlEncoded
    @PUT(TRAININGS + "/" + MODULES + "/{id}" + "/complete")
    Call<LegacyAPIResponse<JsonElement>> completeTrainingTopic(@Path("id") long id,
                                                            @Field("signature") String signature);

    @GET(TRAININGS + "/" + MODULES + "/{id}")
    Call<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> getTrainingTopic(@Path("id") long id,
                                                                           @Query("detailed") long detailed);

    @FormUrlEncoded
    @PUT(TRAININGS + "/quiz")
    Call<ApiResponse<Question.Answer>> sendAnswer(@Field("answer") long answer);

    @GET(TRAININGS + "/tutorials")
    Call<ApiResponse<String>> getTutorial(@Query("tutorial_id") long id);

    @GET(TRAININGS + "/progress")
    Call<LegacyAPIResponse<HashMap<Long, TrainingProgress>>> getTrainingProgress(@Query("user") long userId);

    /**
     * Uses the same modules/{id}/comments path as getTrainingComments, but as a PUT with text and
     * type form fields, and responseId fills the {id} slot.
     */
    @FormUrlEncoded
    @PUT(TRAININGS + "/" + MODULES + "/{id}/comments")
    Call<LegacyAPIResponse<JsonElement>> editTrainingComment(@Path("id") long responseId,
                                                          @Field("text") String responseText,
                                                          @Field("type") int responseType);

    // get the comments for a training module...
    // the differentiator via the param is the type attribute.
    @GET(TRAININGS + "/" + MODULES + "/{id}/comments")
    Call<ApiResponse<List<TrainingComment>>> getTrainingComments(@Path("id") long id,
                                                                 @Query("type") long type);
}
