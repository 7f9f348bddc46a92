/*
 * Runs training work (topics, sections, comments, tutorials, completions, answers and file
 * uploads) through the training manager on background threads and hands every result to the view
 * on the main thread by posting to a Handler bound to the main Looper. Loaded topics, sections and
 * comments are wrapped in adapter items inside an ItemGroup, and topics and comments are filtered
 * by the current employee before delivery. An upload batch starts in uploadFiles, where
 * FileUploadTask sets the shared pendingCount, copies and uploads each local file and then saves
 * the comment edit. Every success then decrements the count through decrementPending, and any
 * failure clears it through cancelUploads, so the view gets exactly one outcome per batch while it
 * is running.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.UiThread;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.deserialization.training.Question;
import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.deserialization.training.TrainingUploadResponse;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TrainingSection;
import com.zensato.app.core.model.TrainingTopic;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.adapter.items.TrainingFileItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TrainingCommentItem;
import com.zensato.apps.humandroid.adapter.items.TrainingSectionItem;
import com.zensato.apps.humandroid.adapter.items.TrainingTopicItem;
import com.zensato.apps.humandroid.bbparser.BbCodeParser;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes tasks through the training manager and mediates with the change mediator
 * in order to deliver callbacks on the main thread so that the view does not have to
 * do any threading.
 */
public class TrainingPresenter {

    /**
     * Used by FileUploadTask to open content URIs through its ContentResolver.
     */
    public Context context;
    public DatabaseManager db;
    public TrainingManager trainingManager;
    /**
     * Receives each copied temp file during an upload batch.
     */
    public FileManager uploadManager;
    public ChangeMediator changeMediator;
    /**
     * Counter for the upload batch in progress; null means no batch is running or the batch was
     * cancelled, and decrementPending then ignores further results.
     */
    public AtomicInteger pendingCount;

    /**
     * All callbacks marked UiThread are invoked from a Runnable posted to the main Looper, never
     * directly from the worker thread.
     */
    public interface TopicCallback {
        @UiThread void onSuccess(TrainingTopic trainingTopic);
        @UiThread void onError(String message);
    }

    public interface TopicsCallback {
        @UiThread void onSuccess(ItemGroup itemGroup);
        @UiThread void onFailure();
    }

    public interface SectionsCallback {
        @UiThread void onSuccess(ItemGroup itemGroup);
        @UiThread void onFailure();
    }

    /**
     * onResult carries the full text; onResultWithTitle carries the text that was built plus the
     * error message when the tutorial could not be loaded.
     */
    public interface TutorialTextResultCallback {
        void onResult(String content);
        void onResultWithTitle(String title, String content);
    }

    public interface CommentsCallback {
        @UiThread void onSuccess(List<TrainingComment> commentList);
        @UiThread void onFailure();
    }

    public interface UploadResultCallback {
        @UiThread void onSuccess();
        @UiThread void onFailure();
    }

    public interface CompletionCallback {
        @UiThread void onSuccess();
        @UiThread void onError(String message);
    }

    public interface AcknowledgementCallback {
        @UiThread void onSuccess();
        @UiThread void onError(String message);
    }

    public interface AnswerCallback {
        @UiThread void onSuccess(Question.Answer answer);
        @UiThread void onError(String message);
    }

    /**
     * pendingCount is left null here, so no upload batch is active until FileUploadTask.run sets
     * it.
     */
    public TrainingPresenter(Context context, DatabaseManager db,
                             TrainingManager trainingManager, FileManager uploadManager, ChangeMediator changeMediator) {
        this.context = context;
        this.db = db;
        this.trainingManager = trainingManager;
        this.uploadManager = uploadManager;
        this.changeMediator = changeMediator;
    }

    /**
     * Delivers the new {@link TrainingTopic} details to
     * the listener with the trainingId param.
     *
     * @param trainingId the id of the training topic to fetch and deliver
     * @param callback the callback used for delivering the loaded training topic
     */
    public void fetchTopic(final long trainingId, final TopicCallback callback) {
        // A new thread is started per call, so the manager's load and its callback run off the UI
        // thread unless the manager switches threads itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                trainingManager.loadTrainingTopic(trainingId, new ResultCallback<TrainingTopic>() {
                    @Override
                    public void onResult(TrainingTopic result) {
                        final TrainingTopic resultTopic = result;
                        // A fresh Handler on the main Looper is created per delivery; posting is
                        // what moves the callback onto the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(resultTopic);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        final String errorMessage = message;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(errorMessage);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches a list of training topics in the training with the given trainingId
     * and delivers them to the listener in an {@link ItemGroup}
     *
     * @param trainingId the id of the training to load topics for
     * @param callback the callback for delivering the
     *                      loaded list of topics as an adapter
     */
    public void fetchTopics(final long trainingId, final TopicsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The current employee is read once on the worker thread and used for every topic
                // in the filter below.
                final Employee emp = AppPrefs.getCurrentEmployee();
                trainingManager.loadTrainingTopics(trainingId, new TrainingManager.TopicsCallback() {
                    @Override
                    public void onTopicsLoaded(final List<TrainingTopic> topics) {
                        final ItemGroup itemGroup = new ItemGroup();
                        for(int i = 0; i < topics.size(); i++) {
                            // With no current employee every topic is kept; otherwise only topics
                            // for which isEmployeesTraining returns true for that employee are
                            // added, so the group may be empty.
                            if((emp == null || topics.get(i).isEmployeesTraining(emp))) {
                                TrainingTopicItem topicItem = new TrainingTopicItem();
                                topicItem.setTopic(topics.get(i));
                                itemGroup.addItem(topicItem);
                            }
                        }
                        // The group is fully built on the worker thread before posting, so the
                        // view receives a finished adapter.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(itemGroup);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches a list of training sections and delivers
     * them to the listener in an {@link ItemGroup}
     *
     * @param callback the callback for delivering the
     *                      loaded list of training sections as an adapter
     */
    public void fetchSections(final SectionsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trainingManager.loadTrainingSections(new TrainingManager.SectionsCallback() {
                    @Override
                    public void onSectionsLoaded(List<TrainingSection> trainingSections) {
                        // Every section is wrapped in order, with no filtering, so the group keeps
                        // the manager's ordering.
                        final ItemGroup itemGroup = new ItemGroup();
                        for(int i = 0; i < trainingSections.size(); i++) {
                            TrainingSectionItem item = new TrainingSectionItem();
                            item.setSection(trainingSections.get(i));
                            itemGroup.addItem(item);
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(itemGroup);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches a list of training comments in the training topic with the
     * given topic id and delivers them to the listener in list
     *
     * @param topicId the id of the training topic to load comments for
     * @param callback the callback for delivering the
     *                      loaded list of comments
     */
    public void fetchComments(final long topicId, final int mode, final CommentsCallback callback) {
        // mode is passed through to the manager, and the value 2 also changes how the loaded list
        // is trimmed below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                trainingManager.loadTrainingComments(topicId, mode, new TrainingManager.CommentsCallback() {
                    @Override
                    public void onCommentsLoaded(final List<TrainingComment> comments) {
                        // In mode 2 the view always receives a list of exactly one comment: the
                        // current employee's comment if present, otherwise a placeholder.
                        if(mode == 2) {
                            // remove all comments except the one belonging to the trainee
                            Employee emp = AppPrefs.getCurrentEmployee();
                            for(int i = 0; i < comments.size(); i++) {
                                // The first comment whose user id equals the current employee's id
                                // wins; later matches are ignored because of the return below.
                                if(emp != null && comments.get(i).getUserId() == emp.getId()) {
                                    final TrainingComment c = comments.get(i);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<TrainingComment> result = new ArrayList<TrainingComment>();
                                            result.add(c);
                                            callback.onSuccess(result);
                                        }
                                    });
                                    return;
                                }
                            }

                            // Reached when no comment matches or there is no current employee; an
                            // empty TrainingComment keeps the one-element contract so the view can
                            // still show an editable entry.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // return list with just an empty comment
                                    List<TrainingComment> result = new ArrayList<TrainingComment>();
                                    result.add(new TrainingComment());
                                    callback.onSuccess(result);
                                }
                            });

                            return;
                        }

                        // Any mode other than 2 delivers the loaded list unchanged.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(comments);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the tutorial text content using the BBParser on the content string from
     * the base {@link TrainingTopic}. If the topic has a tutorial id, the tutorial is
     * loaded separately and its parsed text is appended.
     *
     * @param topic the base training topic
     * @param callback a callback for delivering the text
     */
    public void loadTopicContent(TrainingTopic topic, final TutorialTextResultCallback callback) {
        // The topic's parsed content and its video string are joined up front so both delivery
        // paths below start with the same text.
        final String beginningString = BbCodeParser.parse(topic.getContent(),true) + topic.getYouTubeVideo();
        // A tutorial id of zero or less means no tutorial; the callback then fires synchronously
        // on the caller's thread rather than through the main Looper.
        if(topic.getTutorialId() <= 0) {
            callback.onResult(beginningString);
            return;
        }

        // No new thread is started here, so the load runs on the calling thread; only the delivery
        // is posted to the main thread.
        trainingManager.loadTutorial(topic.getTutorialId(), new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                final String newContent = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The tutorial text is parsed on the main thread just before delivery and
                        // appended after the base text.
                        String bbparsed = BbCodeParser.parse(newContent,true);
                        callback.onResult(beginningString + bbparsed);
                    }
                });
            }

            @Override
            public void onError(String message) {
                final String errorMessage = message;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the base text is still delivered, paired with the error
                        // message, so the view can show the topic without its tutorial.
                        callback.onResultWithTitle(beginningString, errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Returns the first comment whose user id matches the employee, or null when comments is null
     * or nothing matches; employee is dereferenced per comment, so it must be non-null when
     * comments has entries.
     */
    public TrainingComment findUserComment(Employee employee, List<TrainingComment> comments) {
        if(comments != null) {
            for(int i = 0; i < comments.size(); i++) {
                if(comments.get(i).getUserId() == employee.getId()) {
                    return comments.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Generates an adapter from the given comments with each comment having a header
     * with the employee's information
     */
    public void loadComments(final Context context, final List<Long> employeeIds,
                             final List<TrainingComment> comments, final TrainingTopic topic,
                             final Employee loggedInEmployee,
                             final ResultCallback<ItemGroup> callback) {
        // The item building, including the employee lookups through the factory, runs on a new
        // thread; buildCommentItems posts the result back to the main thread itself.
        new Thread(() -> buildCommentItems(topic, loggedInEmployee, employeeIds,
                    comments, context, callback)).start();
    }

    /**
     * comments and employeeIds are read by the same index, so employeeIds must have an entry for
     * each comment in the same order; loggedInEmployee is dereferenced for each comment, so it
     * must not be null when comments is non-empty.
     */
    public final void buildCommentItems(final TrainingTopic topic,
                                   final Employee loggedInEmployee,
                                   final List<Long> employeeIds,
                                   final List<TrainingComment> comments,
                                   Context context,
                                   ResultCallback<ItemGroup> callback) {
        // Evaluated once before the loop; it decides whether other users' comments are shown at
        // all.
        boolean canComment = canComment(topic, loggedInEmployee);

        // One factory is built for the whole id list and reused for each comment's header item.
        EmployeeItemFactory factory = EmployeeItemFactory.Factory.createForEmployees(
                1, db, employeeIds, true, false);

        ItemGroup itemGroup = new ItemGroup();
        for(int i = 0; i < comments.size(); i++) {
            // Without comment permission only comments by the logged-in employee survive; with it
            // every comment is shown.
            if((comments.get(i).getUserId() != loggedInEmployee.getId() && !canComment)) {
                // only show the employee's own comment if the logged in user has no comment permission
                continue;
            }

            TrainingCommentItem trainingCommentItem = new TrainingCommentItem();
            trainingCommentItem.setComment(comments.get(i));
            // The header uses employeeIds at the comment's own index i, not a position in the
            // filtered output, so skipped comments do not shift the pairing.
            trainingCommentItem.setEmployeeItem(factory
                    .buildItem(context, employeeIds.get(i), null).getEmployeeItem());

            itemGroup.addItem(trainingCommentItem);
        }

        // Delivery is posted to the main Looper so the view touches the ItemGroup only on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> deliverAdapter(callback, itemGroup));
    }

    /**
     * Kept static so the posted lambda only forwards the finished group to the callback.
     */
    public static void deliverAdapter(ResultCallback<ItemGroup> callback, ItemGroup items) {
        callback.onResult(items);
    }

    /**
     * topicTitle is handed to FileUploadTask as its comment text, and pendingUploads becomes the
     * base of the batch counter when addPendingUpload is true.
     */
    public void uploadFiles(String topicTitle, long commentId, boolean addPendingUpload,
                            List<TrainingFileItem> fileItems, int pendingUploads, UploadResultCallback callback) {
        new Thread(new FileUploadTask(this, addPendingUpload, pendingUploads, fileItems, commentId,
                callback, topicTitle)).start();
    }

    /**
     * Synchronized so concurrent decrements cannot both observe zero; in the shown callers it runs
     * on the main thread via posted Runnables.
     */
    public final synchronized void decrementPending(UploadResultCallback successCallback) {
        AtomicInteger count = pendingCount;
        // Null after a cancel or after the batch already completed, so late results from that
        // batch are dropped.
        if(count == null) {
            // no pending uploads waiting in progress, do nothing
            return;
        }

        // Example: pendingBase 2 gives a count of 3, and the third decrement (two uploads and the
        // comment edit) reaches zero and fires onSuccess once.
        if(count.decrementAndGet() == 0 && successCallback != null) {
            successCallback.onSuccess();
            // Cleared after success so any further decrement hits the null check above instead of
            // going negative.
            pendingCount = null;
        }
    }

    /**
     * Cancels any pending file upload calls
     */
    public final void cancelUploads(UploadResultCallback callback) {
        // Clearing the counter first makes any later successes from the same batch no-ops, so the
        // view sees the failure and never a success afterwards.
        pendingCount = null;
        if(callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * Sends a file upload task which handles all of the file
     * operation off of the ui thread for performance
     */
    private class FileUploadTask implements Runnable {

        /**
         * Kept so the task reads and writes the presenter's shared pendingCount and managers
         * directly.
         */
        private final TrainingPresenter presenter;
        private final boolean withPending;
        /**
         * Number of file uploads counted into the batch; the counter starts one higher to include
         * the comment edit.
         */
        private final int pendingBase;
        /**
         * The elements are cast to TrainingFileItem while uploading, so the list may only hold that type.
         */
        private final List fileItems;
        private final long commentId;
        private final UploadResultCallback callback;
        /**
         * Receives the topic title given to uploadFiles and is sent as the comment text in the
         * final edit.
         */
        private final String commentText;

        private FileUploadTask(TrainingPresenter presenter, boolean withPending, int pendingBase,
                               List fileItems, long commentId, UploadResultCallback callback,
                               String commentText) {
            this.presenter = presenter;
            this.withPending = withPending;
            this.pendingBase = pendingBase;
            this.fileItems = fileItems;
            this.commentId = commentId;
            this.callback = callback;
            this.commentText = commentText;
        }

        @Override
        public void run() {
            // Without pending uploads the file loop is skipped entirely and only the comment edit
            // runs, reporting straight to the callback.
            if (withPending) {
                // only do this if there is a pending upload
                // count the pending uploads plus the comment edit
                presenter.pendingCount = new AtomicInteger(pendingBase + 1);

                // copy local files to temp files and upload them
                for (int i = 0; i < fileItems.size(); i++) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        // Only local items are copied and uploaded; other items are skipped and do
                        // not decrement the counter.
                        if (((TrainingFileItem) fileItems.get(i)).isLocal()) {
                            String prefix = ((TrainingFileItem) fileItems.get(i)).getName();
                            String suffix = "";
                            // The name is split at its last dot, e.g. "report.pdf" gives prefix
                            // "report" and suffix "pdf"; a name with no dot keeps the whole name
                            // as prefix and an empty suffix.
                            if (prefix.contains(".")) {
                                suffix = prefix.substring(prefix.lastIndexOf(".") + 1);
                                prefix = prefix.substring(0, prefix.lastIndexOf("."));
                            }

                            // The "tmp_" start keeps the prefix at the three characters
                            // File.createTempFile requires even for very short names.
                            final File tempFile = File.createTempFile("tmp_" + prefix, suffix);
                            // Marks the copy for removal when the virtual machine exits normally.
                            tempFile.deleteOnExit();

                            out = new FileOutputStream(tempFile);
                            in = presenter.context.getContentResolver().
                                    openInputStream(((TrainingFileItem) fileItems.get(i)).getUri());

                            // The content is copied through a 1024-byte buffer, and only the count
                            // of bytes actually read is written, since the last read is usually
                            // partial.
                            byte[] buffer = new byte[1024];
                            int read;

                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            // Upload results arrive through fileUploadCallback, which decrements
                            // or cancels the shared counter.
                            presenter.uploadManager.uploadFile(tempFile, ((TrainingFileItem) fileItems.get(i)).getName(),
                                    commentId, fileUploadCallback);
                        }
                    } catch (FileNotFoundException e) {
                        // A failure to open or copy a file is logged and ends the batch with a
                        // failure, and the loop moves on to the next item.
                        Logger.logException(e);
                        // cancelUploads clears the counter and posts onFailure to the view, so
                        // later items in the loop can still upload but their results are ignored.
                        presenter.cancelUploads(callback);
                    } catch (IOException e) {
                        Logger.logException(e);
                        presenter.cancelUploads(callback);
                    } finally {
                        // Both streams are closed separately so a failure closing one still lets
                        // the other close.
                        if(out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                Logger.logException(e);
                            }
                        }
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                Logger.logException(e);
                            }
                        }
                    }
                }
            }
            // Runs after the loop in every case, including after a copy failure, and its result
            // goes to fileUploadFinishCallback.
            presenter.trainingManager.editTrainingComment2(commentId, commentText,
                    withPending, fileUploadFinishCallback);
        }

        /**
         * Shared by all files in the batch; each uploaded file counts as one decrement.
         */
        private FileManager.FileUploadListener fileUploadCallback = new FileManager.FileUploadListener() {
            @Override
            public void onFileUploaded(TrainingUploadResponse result) {
                // The refresh runs on the thread that delivers the upload result, before the
                // decrement is posted to the main thread.
                presenter.changeMediator.getTargetFive().refresh();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.decrementPending(callback);
                    }
                });
            }

            @Override
            public void onFileUploadError(String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.cancelUploads(callback);
                    }
                });
            }
        };

        /**
         * Handles the comment edit that ends every batch and acts as the final counted step when
         * withPending is true.
         */
        private TrainingManager.CommentEditCallback fileUploadFinishCallback = new TrainingManager.CommentEditCallback() {
            @Override
            public void onSaved() {
                presenter.changeMediator.getTargetFive().refresh();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With pending uploads the edit is one more decrement, so success waits
                        // for all files; otherwise the edit alone decides the outcome.
                        if(withPending) {
                            presenter.decrementPending(callback);
                        } else {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed edit in a pending batch cancels the whole batch, so already
                        // uploaded files do not lead to a success report.
                        if(withPending) {
                            presenter.cancelUploads(callback);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        };
    }

    /**
     * Completes the topic through the manager on a new thread and reports back through the main
     * Looper.
     */
    public void submitCompletion(final long topicId, final String comment,
                                 final CompletionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The refresh on success is issued before delivery, so other views are told of the
                // change before this view hears of it.
                trainingManager.completeTrainingTopic2(topicId, comment, new TrainingManager.TutorialCallback() {
                    @Override
                    public void onComplete() {
                        changeMediator.getTargetFive().refresh();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        final String errorMessage = message;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(errorMessage);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Calls the manager's deleteHomeworkFile2 with the topic and homework ids on a new thread, and
     * reports its result as the acknowledgement outcome.
     */
    public void submitAcknowledgement(final long topicId, final long homeworkId,
                                      final AcknowledgementCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trainingManager.deleteHomeworkFile2(topicId, homeworkId, new VoidCallback() {
                    @Override
                    public void onSuccess() {
                        changeMediator.getTargetFive().refresh();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        final String errorMessage = message;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(errorMessage);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike the other submit methods no thread is started here, so sendAnswer2 is called on the
     * caller's thread.
     */
    public void submitAnswer(Question.Answer answer, final AnswerCallback callback) {
        // Only the answer id is sent; the view receives the answer object returned by the manager,
        // not the one passed in.
        trainingManager.sendAnswer2(answer.getId(), new ResultCallback<Question.Answer>() {
            @Override
            public void onResult(final Question.Answer result) {
                changeMediator.getTargetFive().refresh();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Determines whether or not the user is allowed to comment based
     * on the given {@link TrainingTopic}'s comment commentPermission field
     * and the user's group id
     */
    public boolean canComment(TrainingTopic topic, Employee emp) {
        // Permission values above 2 open commenting to all; values up to 2 act as a maximum group
        // id.
        long cp = topic.getCommentPermission();
        if(cp > 2) {
            // everyone can comment if the commentPermission is above 2
            return true;
        }
        // Example: with permission 1 an employee in group 1 may comment and one in group 2 may
        // not; a null employee never may.
        return emp != null && emp.getGroupId() <= cp;
    }
}
