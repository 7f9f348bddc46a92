/*
 * Worker step of loadRequestDetail that loads one request and builds its list item. It resolves
 * the request's state for either the manager or the employee view. When the callback is the
 * requests list fragment, it may hide the request according to the stored filter. A missing
 * request and a hidden one both reach onTradeChanged with a null message; a built item reaches
 * onItemLoaded; a database error reaches onError. Every outcome is posted to the main looper.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.preferences.filter.RequestsFilter;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseListFragment;
import com.zensato.apps.humandroid.ui.TradeStatusResolver;
import com.zensato.apps.humandroid.ui.item_factories.DtrItemFactory;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;

/**
 * Runnable that loads a single request and builds its item.
 *
 */
public class ReleaseLookupTask implements Runnable {

    public final RequestsPresenter presenter;

    public final long requestId;
    public final RequestsPresenter.SwapCallback callback;
    /**
     * loadRequestDetail passes its employeeView argument here, and true selects
     * resolveStatusForAdmin.
     */
    public final boolean managerView;

    public ReleaseLookupTask(RequestsPresenter presenter, long requestId,
                             RequestsPresenter.SwapCallback callback, boolean managerView) {

        this.presenter = presenter;
        this.requestId = requestId;
        this.callback = callback;
        this.managerView = managerView;
    }

    @Override
    public void run() {

        try {

            // A request that is not in the database is reported through ReleaseMissingTask.
            DTRObject request = RequestsPresenter.getDatabase(presenter).getDtrObjectHelper().getById(requestId);
            if (request == null) {

                new Handler(Looper.getMainLooper()).post(new ReleaseMissingTask(this));

                return;
            }

            // The factory is created for this single request before its state is known.
            DtrItemFactory factory = DtrItemFactory.create(2,
                    RequestsPresenter.getDatabase(presenter),
                    RequestsPresenter.getPermissions(presenter),
                    request);
            int state;
            Employee employee = AppPrefs.getCurrentEmployee();
            AdminBusinessResponse response = AppPrefs.getBusinessPrefs();
            CustomShiftItem item;

            if (managerView) {

                state = TradeStatusResolver.resolveStatusForAdmin(RequestsPresenter.getDatabase(presenter), request, response);
            } else {

                state = TradeStatusResolver.resolveStatus(RequestsPresenter.getDatabase(presenter), request,
                        employee, response);
            }

            // A state of -2 leaves the calculated state unset and skips the filter checks, but the
            // item is still built and delivered.
            if (state != -2) {

                // The requests list screen respects the requests filter.
                if (callback instanceof DropTradeReleaseListFragment) {

                    // A stored requests filter is needed here, since getRequestsFilter returns
                    // null when none has been saved.
                    RequestsFilter filter = presenter.getRequestsFilter();

                    // These are the same hiding rules as in loadRequestItems: state 3 is hidden
                    // without pending-employee, and states 2 or 4 without my-response.
                    if (!filter.isPendingEmployee() && state == 3) {

                        new Handler(Looper.getMainLooper()).post(new ReleaseFilteredTask(this));

                        return;
                    }

                    if (!filter.isMyResponse() &&
                            (state == 2 || state == 4)) {

                        new Handler(Looper.getMainLooper()).post(new ReleaseFilteredTask(this));

                        return;
                    }
                }

                request.setCalculatedState(state);
            }

            // The item is built on this worker thread, and only the delivery is posted.
            item = factory.createItem(RequestsPresenter.getContext(presenter), request.getId(), request);

            new Handler(Looper.getMainLooper()).post(() -> notifyResult(callback, item));
        } catch (SQLException ex) {

            Logger.logException(ex);

            // The main thread receives the generic error string, while the exception itself is
            // only logged.
            new Handler(Looper.getMainLooper()).post(() -> notifyError(callback));
        }
    }

    /**
     * This is static so the lambda captures only the callback and the item.
     */
    public static void notifyResult(RequestsPresenter.SwapCallback callback, CustomShiftItem item) {

        callback.onItemLoaded(item);
    }

    public final void notifyError(RequestsPresenter.SwapCallback callback) {

        callback.onError(RequestsPresenter.getContext(presenter).getString(R.string.error));
    }
}
