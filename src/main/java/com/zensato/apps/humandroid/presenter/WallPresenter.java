/*
 * Turns locally stored wall posts and their replies into one flat list of recycler items, and
 * relays send and delete requests to a WallPostsManager. Loading has two routes. loadWallPosts
 * stores a listener and asks the manager to fetch, and the result then arrives over the Otto event
 * bus as a MessagesLoadedEvent or a MessagesLoadError. loadMessages instead passes a callback
 * straight to the manager. Each route reads the database on a new background thread and posts the
 * result, or an error message, to the main looper, so every listener callback runs on the UI
 * thread. The presenter registers itself on the bus as soon as it is constructed.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.database.repository.WallPostReplyRepository;
import com.zensato.app.core.manager.WallPostsManager;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.PostReply;
import com.zensato.app.core.model.WallPost;
import com.zensato.app.core.model.WallPostReply;
import com.zensato.apps.humandroid.adapter.AdapterItemListener;
import com.zensato.apps.humandroid.adapter.items.PostReplyItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.WallPostItem;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.List;

public class WallPresenter {
    private Context mContext;
    private AppPersistence mPersistence;
    private WallPostsManager mPostsManager;
    /**
     * Set only by loadWallPosts and read by the bus handlers; while it is null, results and errors
     * from the bus route are discarded.
     */
    private WallPresenterListener mListener;
    /**
     * Same object as mListener, stored under its item-listener type; it is handed to every
     * WallPostItem and PostReplyItem built on either loading route, including loadMessages, which
     * does not set it.
     */
    private AdapterItemListener<EmployeeItem> mItemListener;

    public WallPresenter(Context context, AppPersistence persistence, WallPostsManager postsManager) {
        this.mContext = context;
        this.mPostsManager = postsManager;
        this.mPersistence = persistence;

        // Registering here means onMessagesLoaded and onMessageLoadError receive manager events
        // from construction on, even before loadWallPosts supplies a listener.
        BusProvider.getEventBus().register(this);
    }

    /**
     * The intersection bound forces the caller to implement both interfaces, so one object
     * receives the finished list and the clicks on the items in it. This call only starts the
     * fetch; the results come later through onMessagesLoaded or onMessageLoadError.
     */
    public <L extends WallPresenterListener & AdapterItemListener<EmployeeItem>> void loadWallPosts(L mListener) {
        this.mListener = mListener;
        this.mItemListener = mListener;

        mPostsManager.fetchMessages();
    }

    @Subscribe
    public void onMessagesLoaded(WallPostsManager.MessagesLoadedEvent event) {
        // Database reads run on a fresh thread so the bus delivery thread is not blocked; each
        // event starts its own thread, so overlapping events build separate lists.
        new Thread(new Runnable() {
            public void run() {
                // Flat list in display order: every post is followed directly by its own replies
                // before the next post.
                final RecyclerItem items = new RecyclerItem();                              //Initialize the recycler view items
                try {
                    List<WallPost> messages = mPostsManager.loadAllWallPosts();             //Fetch the wall posts from database
                    WallPostReplyRepository wallPostReplyRepository =                       //Get the wallPost reply repository
                            mPersistence.getWallPostReplyRepository();
                    EmployeeItemRepository empRepository =                                   //Get the employees repository
                            mPersistence.getEmployeeItemRepository();
                    EmployeePositionRepository positionRepository =                         //Get the position employee repository
                            mPersistence.getEmployeePositionRepository();
                    PositionRepository trackingItemRepository =                             //Get the position repository
                            mPersistence.getPositionRepository();

                    for (int y = 0; y < messages.size(); y++) {
                        WallPost message = messages.get(y);                                 //Fetch individual wall posts
                        EmployeeItem eI = empRepository                                     //Get the details of owner
                                .getEmployeeItem(message.getWallUser(), "large");

                        // A post whose author row is missing or has no employee gets the
                        // placeholder item, so the post is still shown.
                        if (eI == null || eI.getEmployee() == null) {                       //Fall back to a placeholder employee
                            eI = EmployeeItem.getNoInfoItem(mContext);
                        }

                        // Colours the author by position using the two position repositories;
                        // loadMessages skips this step.
                        UiUtils.setEmployeePositionColor(eI, positionRepository, trackingItemRepository);

                        WallPostItem post = new WallPostItem(message, eI, message.getSticky(), mItemListener);
                        List<WallPostReply> replies = wallPostReplyRepository.getRepliesForWallPost(message);
                        // The count includes every reply row, even those skipped below for having
                        // no PostReply; for example, three rows with one lacking a reply give a
                        // count of 3 but only two reply items.
                        post.setWallPostRepliesSize(replies.size());
                        items.addItem(post);

                        for (int z = 0; z < replies.size(); z++) {                          //Loop through every reply and also add to that recycler view
                            PostReply reply = replies.get(z).getPostReply();
                            if(reply != null) {
                                EmployeeItem item = empRepository.getEmployeeItem(reply.getPostUser(), "large");
                                // Only a null result falls back here; unlike the post author, a
                                // reply item with no employee is kept as returned.
                                if (item == null) {
                                    item = EmployeeItem.getNoInfoItem(mContext);
                                }

                                UiUtils.setEmployeePositionColor(item, positionRepository, trackingItemRepository);

                                PostReplyItem replyItem = new PostReplyItem(reply, item, mItemListener);
                                items.addItem(replyItem);
                            }
                        }
                    }
                } catch (SQLException e) {
                    // On any SQLException the partly built list is discarded and only the fixed
                    // error text reaches the listener; the return keeps the success post below
                    // from running.
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onError("Database corrupt. Cannot read values");
                            }
                        }
                    });

                    return;
                }

                // Delivered only if a listener is set when this runs on the main thread, not when
                // loading began.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onItemsLoaded(items);
                        }
                    }
                });
            }
        }).start();
    }

    @Subscribe
    public void onMessageLoadError(WallPostsManager.MessagesLoadError error) {
        // The manager's error text is forwarded unchanged, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(error.getError());
                }
            }
        });
    }

    /**
     * Callback route: the listener is captured for this call only and never stored in mListener,
     * so it is always called and must not be null.
     */
    public void loadMessages(final WallPresenterListener listener) {
        mPostsManager.fetchMessages(new WallPostsManager.MessagingListener() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    public void run() {
                        final RecyclerItem items = new RecyclerItem();
                        try {
                            // Same build as onMessagesLoaded, except that employees are not
                            // coloured by position and the item listener is the one stored by the
                            // last loadWallPosts call.
                            List<WallPost> messages = mPostsManager.loadAllWallPosts();
                            WallPostReplyRepository wallPostReplyRepository = mPersistence.getWallPostReplyRepository();
                            EmployeeItemRepository empRepository = mPersistence.getEmployeeItemRepository();

                            for (int y = 0; y < messages.size(); y++) {
                                WallPost message = messages.get(y);
                                EmployeeItem eI = empRepository.getEmployeeItem(message.getWallUser(), "large");

                                if (eI == null || eI.getEmployee() == null) {
                                    eI = EmployeeItem.getNoInfoItem(mContext);
                                }

                                WallPostItem post = new WallPostItem(message, eI, message.getSticky(),
                                                                     mItemListener);
                                List<WallPostReply> replies = wallPostReplyRepository
                                        .getRepliesForWallPost(message);
                                post.setWallPostRepliesSize(replies.size());
                                items.addItem(post);

                                for (int z = 0; z < replies.size(); z++) {
                                    PostReply reply = replies.get(z).getPostReply();
                                    if (reply != null) {
                                        EmployeeItem item = empRepository
                                                .getEmployeeItem(reply.getPostUser(), "large");
                                        if (item == null) {
                                            item = EmployeeItem.getNoInfoItem(mContext);
                                        }
                                        PostReplyItem replyItem = new PostReplyItem(reply, item, mItemListener);
                                        items.addItem(replyItem);
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });

                            return;
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onItemsLoaded(items);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The manager's failure callback carries no detail, so an empty string is
                        // passed as the error.
                        listener.onError("");
                    }
                });
            }
        });
    }

    /**
     * Forwards to the manager and moves either outcome onto the main thread; the presenter keeps
     * no state about the message.
     */
    public void sendMessage(boolean isReply, WallPost wallPost,
                            final SendMessageListener listener) {
        mPostsManager.sendMessage(isReply, wallPost, new WallPostsManager.MessagingListener() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Same relay as sendMessage, for a delete; id and isReply pass through to the manager
     * unchanged.
     */
    public void deleteMessage(long id, boolean isReply, final SendMessageListener listener) {
        mPostsManager.deleteMessage(id, isReply, new WallPostsManager.MessagingListener() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Results listener for both loading routes; onItemsLoaded and onError are always called on the
     * main thread.
     */
    public interface WallPresenterListener {
        void onItemsLoaded(RecyclerItem items);

        void onError(String error);
    }

    public interface SendMessageListener {
        void onSuccess();

        void onError();
    }

    /**
     * Its deleteMessage takes the same id and isReply pair that this presenter's deleteMessage
     * forwards.
     */
    public interface DeleteMessageListener {
        void deleteMessage(long id, boolean isReply);
    }
}
