package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.DTRObject;

import java.util.List;

/**
 * ListCallback implementation used once the available releases have been fetched.
 * It goes on to load the pending (incoming) requests.
 *
 */
public class RefreshTradesCallback implements ListCallback<DTRObject> {

    public final RequestsPresenter presenter;
    public final Context context;
    public final long shiftId;
    public final RequestsPresenter.PagedCallback callback;

    public RefreshTradesCallback(RequestsPresenter presenter, Context context, long shiftId,
                                 RequestsPresenter.PagedCallback callback) {

        this.presenter = presenter;
        this.context = context;
        this.shiftId = shiftId;
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<DTRObject> objects) {

        // Load the incoming requests now that the trades are refreshed.
        presenter.loadPendingRequests(context, shiftId, callback);
    }

    @Override
    public void onError(String s) {

        // Posts a generic error, and the pending requests are not loaded.
        new Handler(Looper.getMainLooper()).post(new RefreshErrorTask(this));
    }
}
