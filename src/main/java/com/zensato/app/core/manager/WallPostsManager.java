package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.PostRepliesRepository;
import com.zensato.app.core.database.repository.WallPostReplyRepository;
import com.zensato.app.core.model.WallPost;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Bus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class handles all of the network and loading of the
 * wall posts
 */
public class WallPostsManager {

    /**
     * Each request made with a listener reports back through one of these two methods.
     */
    public interface MessagingListener {
        void onError();
        void onSuccess();
    }

    /**
     * Posted on the bus when fetchMessages() without a listener finishes, even if storing the
     * posts failed.
     */
    public class MessagesLoadedEvent {
    }

    /**
     * Posted on the bus when the request itself fails. It carries the throwable's message, which
     * may be null.
     */
    public class MessagesLoadError {
        String error;

        public MessagesLoadError(String error) {
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }

    private RetrofitService mService;
    private AppPersistence mPersistence;
    private Bus mBus;

    public WallPostsManager(RetrofitService service, AppPersistence persistence) {
        this.mService = service;
        this.mPersistence = persistence;

        // The bus is taken once here, and all events from this manager go to that shared bus.
        mBus = BusProvider.getEventBus();
    }

    /**
     * Loads the wall posts from the server and stores them in the database
     */
    public void fetchMessages() {
        // Both fetch variants send the same GET on messaging.wall with OLD_KEY. They differ only
        // in how the result is reported.
        VOneController controller = mService.getvOneController();

        RequestData requestData = new RequestData("GET", "messaging.wall");

        Call<ApiResponse<List<WallPost>>> call = controller.getWallMessages(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData));

        /**
         * Loads data from the server and save into the database
         */
        call.enqueue(new CustomCallback<ApiResponse<List<WallPost>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<WallPost>>> call, Response<ApiResponse<List<WallPost>>> response) {
                final ApiResponse<List<WallPost>> apiResponse = response.body();

                final WallPostReplyRepository wallPostReplyRepository = mPersistence.getWallPostReplyRepository();
                final Dao<WallPost, Long> wallPostDao = mPersistence.getWallPostDao();
                final Dao finalWallPostDao = mPersistence.getWallPostDao();

                try {
                    // Read before the batch so the local list can be compared with the server
                    // list.
                    final List<WallPost> existingWallPosts = finalWallPostDao.queryForAll();

                    //check if the return value has posts to store
                    if (apiResponse.getData() != null) {

                        // The sync runs as one ORMLite batch task. Any exception thrown inside it
                        // propagates to the catch below.
                        wallPostDao.callBatchTasks(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                //for the replies
                                final PostRepliesRepository postRepliesRepository = mPersistence.getPostRepliesRepository();

                                final List<WallPost> serverWallPosts = apiResponse.getData();

                                // remove the ones that are in the database and server
                                existingWallPosts.removeAll(serverWallPosts);

                                // removeAll compares with WallPost.equals, so this list now holds
                                // only posts that are no longer on the server, and those are
                                // deleted. Example: local {1,2,3} and server {2,3,4} leave {1} to
                                // delete.
                                finalWallPostDao.delete(existingWallPosts);

                                //also remove associations to posts
                                wallPostReplyRepository.clearDeletedWalls(existingWallPosts);

                                // Every server post is written, including ones already stored. For
                                // each post the order is setDeserializedValues, then create, then
                                // replies, so the replies refer to a post that is already written.
                                // Comments are copied into a new list before being stored.
                                for (int pos = 0; pos < serverWallPosts.size(); pos++) {
                                    //parse the object
                                    serverWallPosts.get(pos).setDeserializedValues();

                                    //create the wall post
                                    finalWallPostDao.create(serverWallPosts.get(pos));

                                    //now we need to add the replies
                                    if (serverWallPosts.get(pos).getComments() != null) {
                                        //break the replies away from the post
                                        wallPostReplyRepository.storeWallPostReplies(postRepliesRepository,
                                                serverWallPosts.get(pos), new ArrayList<>(serverWallPosts.get(pos).getComments()));
                                    }
                                }

                                return null;
                            }
                        });

                    } else { //there are no wall posts from the server
                        // Null data means the server has no posts, so every local post and its
                        // reply links are removed. This runs outside any batch, and the links are
                        // cleared before the posts.
                        wallPostReplyRepository.clearDeletedWalls(existingWallPosts);

                        //simply delete all posts
                        finalWallPostDao.delete(existingWallPosts);
                    }


                } catch (final Exception e) {
                    //problem with the database, set an error
                    Dump.error("Database corrupt. Cannot store values:" + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new MessagesLoadError(e.getMessage()));
                        }
                    });
                    return;
                }

                //sends the event back to the ui thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Sent only when storing succeeded. Posting through the main looper puts bus
                    // subscribers on the UI thread.
                    @Override
                    public void run() {
                        mBus.post(new MessagesLoadedEvent());
                    }
                });

            }

            @Override
            protected void onError(Call<ApiResponse<List<WallPost>>> call, final Throwable t) {
                //sends the event back to the ui thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // getMessage() may be null, so the event's error string can be null.
                        mBus.post(new MessagesLoadError(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Load the posts and then send a message back to the user when something happens
     */
    public void fetchMessages(final MessagingListener listener) {
        // Same flow as fetchMessages(), but the result goes to listener instead of the bus.
        VOneController controller = mService.getvOneController();

        RequestData requestData = new RequestData("GET", "messaging.wall");

        Call<ApiResponse<List<WallPost>>> call = controller.getWallMessages(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData));

        /**
         * Loads data from the server and save into the database
         */
        call.enqueue(new CustomCallback<ApiResponse<List<WallPost>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<WallPost>>> call, Response<ApiResponse<List<WallPost>>> response) {
                final ApiResponse<List<WallPost>> apiResponse = response.body();

                final WallPostReplyRepository wallPostReplyRepository = mPersistence.getWallPostReplyRepository();
                final Dao<WallPost, Long> wallPostDao = mPersistence.getWallPostDao();
                final Dao finalWallPostDao = mPersistence.getWallPostDao();

                try {
                    final List<WallPost> existingWallPosts = finalWallPostDao.queryForAll();

                    //check if the return value has posts to store
                    if (apiResponse.getData() != null) {

                        wallPostDao.callBatchTasks(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                //for the replies
                                final PostRepliesRepository postRepliesRepository = mPersistence.getPostRepliesRepository();

                                final List<WallPost> serverWallPosts = apiResponse.getData();

                                // remove the ones that are in the database and server
                                existingWallPosts.removeAll(serverWallPosts);

                                finalWallPostDao.delete(existingWallPosts);

                                //also remove associations to posts
                                wallPostReplyRepository.clearDeletedWalls(existingWallPosts);

                                for (int pos = 0; pos < serverWallPosts.size(); pos++) {
                                    //parse the object
                                    serverWallPosts.get(pos).setDeserializedValues();

                                    //create the wall post
                                    finalWallPostDao.create(serverWallPosts.get(pos));

                                    //now we need to add the replies
                                    if (serverWallPosts.get(pos).getComments() != null) {
                                        //break the replies away from the post
                                        wallPostReplyRepository.storeWallPostReplies(postRepliesRepository,
                                                serverWallPosts.get(pos), new ArrayList<>(serverWallPosts.get(pos).getComments()));
                                    }
                                }

                                return null;
                            }
                        });

                    } else { //there are no wall posts from the server
                        wallPostReplyRepository.clearDeletedWalls(existingWallPosts);

                        //simply delete all posts
                        finalWallPostDao.delete(existingWallPosts);
                    }


                } catch (Exception e) {
                    //problem with the database, set an error
                    Dump.error("Database corrupt. Cannot store values:" + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                    return;
                }

                //sends the event back to the ui thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Called only when storing succeeded. Storage and network errors reach onError().
                        listener.onSuccess();
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<List<WallPost>>> call, final Throwable t) {
                //sends the event back to the ui thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // No error detail is passed on, so the listener only learns that the
                        // request failed.
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Sends a new wall message, or a reply when isComment is true, as a CREATE on messaging.wall.
     * wallPostToComment is passed to both request types.
     */
    public void sendMessage(boolean isComment, WallPost wallPostToComment, final MessagingListener listener) {
        VOneController controller = mService.getvOneController();

        RequestData requestData;

        if(isComment) {
            requestData = new RequestData.ReplyMessage("CREATE", "messaging.wall", wallPostToComment);
        } else {
            requestData = new RequestData.NewMessage("CREATE", "messaging.wall", wallPostToComment);
        }

        Call<ApiResponse<JsonElement>> call = controller.postDeleteWallMessages(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData));

        /**
         * Sends the message to the server and notifies the listener
         */
        call.enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                // Called directly from the callback, without the main-looper hop that
                // fetchMessages uses. Nothing is written to the database here.
                listener.onSuccess();
            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, final Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Deletes a wall message, or a comment when isComment is true, by id on the server. The local
     * database is not touched here.
     */
    public void deleteMessage(long id, boolean isComment, final MessagingListener listener) {
        VOneController controller = mService.getvOneController();

        RequestData requestData;

        if (isComment) {
            requestData = new RequestData.DeleteMessage("DELETE", "messaging.wall", id, "comment");
        } else {
            requestData = new RequestData.DeleteMessage("DELETE", "messaging.wall", id, "message");
        }

        // Create and delete both go through postDeleteWallMessages, and the request data decides
        // the action.
        Call<ApiResponse<JsonElement>> call = controller.postDeleteWallMessages(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData));

        /**
         * Sends the delete request to the server and notifies the listener
         */
        call.enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                listener.onSuccess();
            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, final Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Load all of the wall posts from the database
     */
    public List<WallPost> loadAllWallPosts() throws SQLException {
        // Reads only the local table. Call fetchMessages() first to sync it with the server.
        return mPersistence.getWallPostDao().queryForAll();
    }
}
