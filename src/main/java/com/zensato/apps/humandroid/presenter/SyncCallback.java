package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.model.DTRObject;
import com.selvavik.apps.common.content.AppError;

import java.util.List;

/**
 * ApiCompletionListener implementation that builds the incoming requests list once the
 * shift data of the pending requests has been fetched, whether or not the fetch succeeded.
 *
 */
public class SyncCallback implements ApiCompletionListener {

    public final LoadPendingTask loadTask;
    public final List<DTRObject> requests;

    public SyncCallback(LoadPendingTask loadTask, List<DTRObject> requests) {

        this.loadTask = loadTask;
        this.requests = requests;
    }

    /**
     * Both outcomes build the list from the requests read earlier; a failed fetch only means the
     * shift data was not refreshed. This runs on the listener's thread, and loadIncomingRequests
     * posts its own result.
     */
    @Override
    public void onComplete() {

        RequestsPresenter.callLoadIncomingRequests(loadTask.presenter, loadTask.context, requests,
                loadTask.shiftId, loadTask.callback);
    }

    @Override
    public void onError(AppError error) {

        RequestsPresenter.callLoadIncomingRequests(loadTask.presenter, loadTask.context, requests,
                loadTask.shiftId, loadTask.callback);
    }
}
