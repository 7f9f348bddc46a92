/*
 * Wraps the messaging endpoints: paged inbox or sent box listings, one conversation, deleting,
 * replying and starting a conversation. Each method builds a RequestData with a verb and resource
 * name, turns it into a request string with RetrofitService.OLD_KEY, and enqueues it on the VOne
 * controller. Results reach callers in one of two ways. The first fetchMessages posts
 * ConversationsLoadedEvent or ConversationsError on the bus from the main thread. The other
 * methods call a listener interface, either hopping to the main thread through a Handler or
 * directly from the thread CustomCallback uses.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ConversationManager {

    private Bus mBus;
    private RetrofitService mService;

    /**
     * Mode values for fetchMessages. Any mode other than INBOX_MODE selects the sent box, so 2 and
     * 5 both request "sentbox".
     */
    public static int INBOX_MODE = 1;
    public static int SENT_BOX_MODE = 2;

    public ConversationManager(RetrofitService retrofitService) {
        mService = retrofitService;
        this.mBus = BusProvider.getEventBus();
    }

    /**
     * Bus-based listing. The mode travels into the loaded event so subscribers can tell which box
     * a page belongs to.
     */
    public void fetchMessages(final int mode, int page) {
        String dir = (mode == INBOX_MODE) ? "inbox" : "sentbox";

        VOneController vOneController = mService.getvOneController();
        RequestData.ConversationRequest requestData = new RequestData.ConversationRequest("GET", "messaging.conversations", dir, page);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.getConversations(request).enqueue(new CustomCallback<ApiResponse<HashMap<Integer, Conversation>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Integer, Conversation>>> call, final Response<ApiResponse<HashMap<Integer, Conversation>>> response) {
                // A null response is reported as a ConversationsError with a fixed message, and no
                // loaded event follows.
                if (response == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new ConversationsError("Could not load conversations."));
                        }
                    });
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The body is read inside the Runnable on the main thread and is assumed
                        // to be non-null here.
                        mBus.post(new ConversationsLoadedEvent(mode, response.body().getData()));
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Integer, Conversation>>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mBus.post(new ConversationsError(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Listener-based listing. A null response gives the listener an empty error string. A failure
     * reaches both the listener and the bus, so bus subscribers also see it.
     */
    public void fetchMessages(final int mode, int page, final ConversationLoadedInterface listener) {
        String dir = (mode == INBOX_MODE) ? "inbox" : "sentbox";

        VOneController vOneController = mService.getvOneController();
        RequestData.ConversationRequest requestData = new RequestData.ConversationRequest("GET", "messaging.conversations", dir, page);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.getConversations(request).enqueue(new CustomCallback<ApiResponse<HashMap<Integer, Conversation>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Integer, Conversation>>> call, final Response<ApiResponse<HashMap<Integer, Conversation>>> response) {
                if (response == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("");
                        }
                    });
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConversationLoaded(response.body().getData());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Integer, Conversation>>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(t.getMessage());
                        mBus.post(new ConversationsError(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Uses the same getConversations endpoint as the listings, narrowed by conversation id. The
     * callback is invoked without a Handler, so it runs on the callback's thread. A null response
     * or body calls neither listener method.
     */
    public void fetchConversation(long conversationID, int page, final ConversationLoadedInterface callback) {
        VOneController vOneController = mService.getvOneController();
        RequestData.OneConversationRequest requestData = new RequestData.OneConversationRequest("GET", "messaging.conversations", conversationID, page);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.getConversations(request).enqueue(new CustomCallback<ApiResponse<HashMap<Integer, Conversation>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Integer, Conversation>>> call, Response<ApiResponse<HashMap<Integer, Conversation>>> response) {
                if (response != null && response.body() != null) {
                    callback.onConversationLoaded(response.body().getData());
                }
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Integer, Conversation>>> call, Throwable e) {
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * Joins the ids with a comma before every id but the first, so [12, 7, 30] becomes "12,7,30"
     * and an empty list gives an empty string.
     */
    public void deleteMessages(List<Long> ids, final DeleteListener callback) {
        VOneController vOneController = mService.getvOneController();
        String idList = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                idList += ",";
            }
            idList += String.valueOf(ids.get(i));
        }

        RequestData.ConversationDeleteRequest requestData = new RequestData.ConversationDeleteRequest("DELETE", "messaging.conversations", idList);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.deleteConversations(request).enqueue(new CustomCallback<ApiResponse<Integer>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                // Any successful callback counts as deleted; the returned integer is not checked.
                callback.onDeleted();
            }

            @Override
            protected void onError(Call<ApiResponse<Integer>> call, Throwable e) {
                callback.onError(e.getMessage());
            }
        });
    }

    public void postConversation(final long conversationID, final String subject, final String message, final List<Long> participantIDs, List<Long> recipients, final ConversationSendInterface callback) {
        VOneController vOneController = mService.getvOneController();

        List<Long> recipientList = null;
        // With no recipients given, the reply goes to a list holding only the current employee's
        // id. This needs a signed-in employee, because getId is called on it directly.
        if (recipients == null || recipients.size() == 0) {
            recipientList = new ArrayList<>();
            recipientList.add(PrefHelper.getCurrentEmployee().getId());
        } else {
            recipientList = recipients;
        }

        RequestData.SendReplyOnConversation requestData = new RequestData.SendReplyOnConversation("CREATE", "messaging.conversation", conversationID, subject, message, participantIDs, recipientList);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.postReply(request).enqueue(new CustomCallback<ApiResponse<Object>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A response without a body is treated as a failure, and no error message is
                // passed either way.
                if (response == null || response.body() == null) {
                    callback.onError();
                } else {
                    callback.onConversationSend();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Object>> call, Throwable e) {
                callback.onError();
            }
        });
    }

    /**
     * Sends through the same postReply endpoint as a reply, but without a conversation id.
     * Recipients are passed as given, with no default.
     */
    public void postNewConversation(final String subject, final String message, final List<Long> participants, final List<Long> recipients, final ConversationSendInterface callback) {
        VOneController vOneController = mService.getvOneController();
        RequestData.SendNewConversation requestData = new RequestData.SendNewConversation("CREATE", "messaging.conversation", subject, message, participants, recipients);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        vOneController.postReply(request).enqueue(new CustomCallback<ApiResponse<Object>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response == null || response.body() == null) {
                    callback.onError();
                } else {
                    callback.onConversationSend();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Object>> call, Throwable e) {
                callback.onError();
            }
        });
    }

    /**
     * Bus event carrying one fetched page of conversations keyed by Integer, along with the box
     * mode it was requested for.
     */
    public static class ConversationsLoadedEvent {
        private int mMode;
        private HashMap<Integer, Conversation> mConversations;

        public ConversationsLoadedEvent(int mode, HashMap<Integer, Conversation> conversations) {
            mMode = mode;
            mConversations = conversations;
        }

        public int getMode() {
            return mMode;
        }

        public HashMap<Integer, Conversation> getConversations() {
            return mConversations;
        }
    }

    /**
     * Bus event carrying the failure message for a conversation listing; it may hold a fixed
     * message or the throwable's message.
     */
    public static class ConversationsError {
        private String mError;

        public ConversationsError(String error) {
            mError = error;
        }

        public String getError() {
            return mError;
        }
    }

    /**
     * Listener for listing and single-conversation fetches; the map is passed on as the response
     * body held it.
     */
    public static interface ConversationLoadedInterface {
        public void onConversationLoaded(HashMap<Integer, Conversation> data);
        public void onError(String error);
    }

    /**
     * Listener for sending a reply or a new conversation; onError carries no detail.
     */
    public static interface ConversationSendInterface {
        public void onConversationSend();
        public void onError();
    }

    /**
     * Listener for deletions; onError receives the throwable's message.
     */
    public static interface DeleteListener {
        public void onDeleted();
        public void onError(String error);
    }
}
