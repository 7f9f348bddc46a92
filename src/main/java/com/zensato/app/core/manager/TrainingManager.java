/*
 * Wraps the training network calls: each method enqueues one request on the training or files
 * controller and turns the asynchronous reply into a call on a small callback interface. Section
 * and topic loaders sort their results by order or creation time. Topic loaders run
 * setDeserializedValues on each topic and its questions before handing them out. Requests built on
 * CustomCallback check a null body themselves and report transport errors from the Throwable,
 * while AppCallback requests receive the context and report failures as an AppError. Only the
 * context and service set in the constructor are kept between calls.
 */
package com.zensato.app.core.manager;

import android.content.Context;

import com.google.gson.JsonElement;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.requests.HomeworkDeleteRequestBody;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.training.Question;
import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.model.TrainingSection;
import com.zensato.app.core.model.TrainingTopic;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class TrainingManager {

    /**
     * Passed to every AppCallback, and used by sendAnswer2 and loadTutorial to resolve localized
     * error strings.
     */
    public Context context;
    /**
     * Source of the training and files controllers; each method enqueues exactly one request
     * through it.
     */
    public RetrofitService retrofitService;

    public TrainingManager(Context context, RetrofitService retrofitService) {
        this.context = context;
        this.retrofitService = retrofitService;
    }

    /**
     * Static accessor the anonymous callbacks call with TrainingManager.this to reach the context
     * for error strings.
     */
    public static Context getContext(TrainingManager manager) {
        return manager.context;
    }

    /**
     * Loads the training sections
     * @param callback
     */
    public void loadTrainingSections(final SectionsCallback callback) {
        // Sections arrive as an ApiResponse list handled by CustomCallback, so a null body or null
        // data is checked here rather than arriving as an error.
        retrofitService.getTrainingController().getTrainingSections()
                .enqueue(new CustomCallback<ApiResponse<List<TrainingSection>>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<List<TrainingSection>>> call, Response<ApiResponse<List<TrainingSection>>> response) {
                        ApiResponse<List<TrainingSection>> apiResponse = response.body();

                        if (apiResponse != null && apiResponse.getData() != null) {
                            // Sorts the response list in place. If either of the two compared
                            // sections has a positive order, both are compared by order; only when
                            // both orders are zero or less does the creation timestamp decide.
                            // Example: order 0 created 500 against order 3 created 100 compares 0
                            // with 3, so the first comes first; two zero orders created 500 and
                            // 100 compare 500 with 100, so the second comes first.
                            Collections.sort(apiResponse.getData(), (lhs, rhs) -> {
                                long o1 = lhs.getOrder() > 0 || rhs.getOrder() > 0 ? lhs.getOrder() : lhs.getCreatedTS();
                                long o2 = lhs.getOrder() > 0 || rhs.getOrder() > 0 ? rhs.getOrder() : rhs.getCreatedTS();

                                // Returns -1, 1 or 0 from direct comparisons, so large long
                                // timestamps cannot overflow the int result.
                                if (o1 < o2) {
                                    return -1;
                                } else if (o1 > o2) {
                                    return 1;
                                }

                                // Collections.sort is stable, so sections with equal keys keep the
                                // order the server sent.
                                return 0;
                            });
                            callback.onSectionsLoaded(apiResponse.getData());
                        } else {
                            // A missing body or data list is reported the same way as a transport
                            // failure.
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse<List<TrainingSection>>> call, Throwable t) {
                        // No detail from the Throwable reaches the caller; only onFailure is
                        // called.
                        callback.onFailure();
                    }
                });
    }

    /**
     * Loads the training topics
     * @param sectionId
     * @param callback
     */
    public void loadTrainingTopics(long sectionId, final TopicsCallback callback) {
        // Topics come back as a map keyed by Long, through AppCallback, which reports failures as
        // an AppError.
        retrofitService.getTrainingController().getTrainingTopics(sectionId, 1)
                .enqueue(new AppCallback<LegacyAPIResponse<HashMap<Long, TrainingTopic>>>(context) {
                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> call, Response<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> response) {
                        HashMap<Long, TrainingTopic> apiResponse = response.body().getData();
                        List<TrainingTopic> items = new ArrayList<>();

                        // HashMap iteration order is unspecified, so topics are collected into a
                        // list first and sorted afterwards; null map values are skipped and never
                        // delivered.
                        for (Map.Entry<Long, TrainingTopic> item : apiResponse.entrySet()) {
                            TrainingTopic topic = item.getValue();
                            if (topic != null) {
                                // The topic and each of its questions get setDeserializedValues
                                // before delivery, so callers receive them already processed; a
                                // null question list is left untouched.
                                topic.setDeserializedValues();
                                List<Question> questionList = topic.getQuestionsList();
                                if (questionList != null) {
                                    for (int i = 0; i < questionList.size(); i++) {
                                        Question question = questionList.get(i);

                                        question.setDeserializedValues();
                                    }
                                }
                                items.add(topic);
                            }
                        }
                        // Same ordering rule as sections: a positive order on either item compares
                        // by order, otherwise creation timestamps decide. Ties keep the map's
                        // iteration order.
                        Collections.sort(items, (lhs, rhs) -> {
                            long o1 = lhs.getOrder() > 0 || rhs.getOrder() > 0 ? lhs.getOrder() : lhs.getCreatedTS();
                            long o2 = lhs.getOrder() > 0 || rhs.getOrder() > 0 ? rhs.getOrder() : rhs.getCreatedTS();

                            if (o1 < o2) {
                                return -1;
                            } else if (o1 > o2) {
                                return 1;
                            }

                            return 0;
                        });

                        // An empty map still reaches onTopicsLoaded with an empty list rather than
                        // onFailure.
                        callback.onTopicsLoaded(items);
                    }

                    @Override
                    public void onError(AppError error) {
                        // The AppError detail is dropped; only onFailure is signalled.
                        callback.onFailure();
                    }
                });
    }

    /**
     * Loads a given topic
     * @param topicId
     * @param callback
     */
    public void loadTrainingTopic(final long topicId, final ResultCallback<TrainingTopic> callback) {
        // The single topic is fetched in the same map-shaped response as the list, with the same
        // second argument of 1.
        retrofitService.getTrainingController().getTrainingTopic(topicId, 1)
                .enqueue(new AppCallback<LegacyAPIResponse<HashMap<Long, TrainingTopic>>>(context) {
                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> call, Response<LegacyAPIResponse<HashMap<Long, TrainingTopic>>> response) {
                        HashMap<Long, TrainingTopic> apiResponse = response.body().getData();
                        // Looked up by the requested id; if the map lacks that key, topic is null
                        // and processing is skipped.
                        TrainingTopic topic = apiResponse.get(topicId);

                        if (topic != null) {
                            topic.setDeserializedValues();
                            List<Question> questionList = topic.getQuestionsList();
                            if (questionList != null) {
                                for (int i = 0; i < questionList.size(); i++) {
                                    Question question = questionList.get(i);

                                    question.setDeserializedValues();
                                }
                            }
                        }
                        // Reached whether or not the topic was found, so onResult can receive null
                        // and callers must handle it.
                        callback.onResult(topic);
                    }

                    @Override
                    public void onError(AppError error) {
                        // The AppError's joined message becomes the error string.
                        callback.onError(error.getJoinedMessage());
                    }
                });
    }

    /**
     * Loads the comments for a given topic
     * @param topicId
     * @param employeeId
     * @param callback
     */
    public void loadTrainingComments(long topicId, int employeeId, final CommentsCallback callback) {
        // The employee id is an int here, while topic ids are long.
        retrofitService.getTrainingController().getTrainingComments(topicId, employeeId)
                .enqueue(new CustomCallback<ApiResponse<List<TrainingComment>>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<List<TrainingComment>>> call, Response<ApiResponse<List<TrainingComment>>> response) {
                        final ApiResponse<List<TrainingComment>> commentList = response.body();

                        // A null body or null data goes to onFailure; an empty list is still
                        // delivered through onCommentsLoaded.
                        if (commentList != null && commentList.getData() != null) {
                            callback.onCommentsLoaded(commentList.getData());
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse<List<TrainingComment>>> call, Throwable t) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * Edits a comment with given id
     * @param commentId
     * @param text
     * @param editResolved sent as 2 when true, 1 when false
     * @param callback
     */
    public void editTrainingComment2(long commentId, String text, boolean editResolved, final CommentEditCallback callback) {
        // The response payload is ignored; any success calls onSaved.
        retrofitService.getTrainingController().editTrainingComment(commentId, text, editResolved ? 2 : 1)
                .enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
                    @Override
                    public void onError(AppError error) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                        callback.onSaved();
                    }
                });
    }

    /**
     *  deleteHomeworkFile deletes the file
     *
     * @param topicId topicId : ID of the topic
     * @param fileId id of the file
     * @param callback  Empty callback
     */
    public void deleteHomeworkFile2(long topicId, long fileId, final VoidCallback callback) {
        // Only the file id goes into the request body; the topic id is sent as a separate argument
        // to deleteHomeworkFile.
        HomeworkDeleteRequestBody body = new HomeworkDeleteRequestBody(fileId);

        RequestBody requestBody = body.getRequestBody();

        retrofitService.getFilesController()
                .deleteHomeworkFile(topicId, requestBody)
                .enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
                    @Override
                    public void onError(AppError error) {
                        // Both outcomes are logged verbosely before the callback runs.
                        Logger.logVerbose("Error deleting file");
                        callback.onError(error.getJoinedMessage());
                    }

                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                        Logger.logVerbose("File is deleted");
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Complete a topic
     * @param topicId
     * @param text
     * @param callback
     */
    public void completeTrainingTopic2(long topicId, String text, final TutorialCallback callback) {
        // The payload of a successful reply is ignored, and the callback gets only onComplete;
        // failures pass the AppError's joined message.
        retrofitService.getTrainingController().completeTrainingTopic(topicId, text)
                .enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
                    @Override
                    public void onError(AppError error) {
                        callback.onError(error.getJoinedMessage());
                    }

                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                        callback.onComplete();
                    }
                });
    }

    /**
     * Sends an answer for a given question
     * @param questionId
     * @param callback
     */
    public void sendAnswer2(long questionId, final ResultCallback<Question.Answer> callback) {
        retrofitService.getTrainingController().sendAnswer(questionId)
                .enqueue(new CustomCallback<ApiResponse<Question.Answer>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<Question.Answer>> call, Response<ApiResponse<Question.Answer>> response) {
                        // A non-null body passes its data through even if that data is null; only
                        // a missing body triggers the localized answer error message.
                        if (response.body() != null) {
                            callback.onResult(response.body().getData());
                        } else {
                            callback.onError(TrainingManager.getContext(TrainingManager.this).getString(StringIds.answerErrorMessage));
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse<Question.Answer>> call, Throwable t) {
                        // Transport failures pass the Throwable's message, which can be null.
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Loads a tutorial for the given id
     * @param url
     * @param callback
     */
    public void loadTutorial(final long url, final ResultCallback<String> callback) {
        // The long parameter is forwarded unchanged to getTutorial.
        retrofitService.getTrainingController().getTutorial(url)
                .enqueue(new CustomCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                        if (response.body() != null) {
                            callback.onResult(response.body().getData());
                        } else {
                            // A missing body reports the tutorial-specific localized message; a
                            // non-null body passes its data, possibly null.
                            callback.onError(TrainingManager.getContext(TrainingManager.this).getString(StringIds.tutorialErrorMessage));
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse<String>> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Receives the sorted section list, or onFailure for a missing body, missing data or transport
     * error.
     */
    public interface SectionsCallback {
        void onSectionsLoaded(List<TrainingSection> sectionList);
        void onFailure();
    }

    /**
     * Receives the sorted, processed topics, or onFailure when the request fails.
     */
    public interface TopicsCallback {
        void onTopicsLoaded(List<TrainingTopic> topicList);
        void onFailure();
    }

    /**
     * Receives the comments as sent, unsorted, or onFailure for a missing body, missing data or
     * transport error.
     */
    public interface CommentsCallback {
        void onCommentsLoaded(List<TrainingComment> commentList);
        void onFailure();
    }

    /**
     * onSaved fires on any successful edit reply; onFailure drops the error detail.
     */
    public interface CommentEditCallback {
        void onSaved();
        void onFailure();
    }

    /**
     * Used by completeTrainingTopic2; onError carries the AppError's joined message.
     */
    public interface TutorialCallback {
        void onComplete();
        void onError(String error);
    }
}
