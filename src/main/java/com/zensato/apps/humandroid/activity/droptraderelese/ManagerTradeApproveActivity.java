/*
 * Drives the manager's request screen from ManageTradeApproveViewModel: onCreate starts one fetch,
 * and each outcome comes back through one of six LiveData results wired to a handler here. The
 * swipe spinner marks a server call in flight; the answer, fetch, change and error handlers turn
 * it off. The coworker selection lives in the view model, and the approve button is re-read from
 * it after each change. Approve, reject and cancel all end in onRequestChanged, which returns the
 * request id and closes the screen on success.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.use_cases.trade_release.ReloadedRequestData;
import com.zensato.apps.humandroid.use_cases.trade_release.ReloadedRequestDataError;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.ManageTradeApproveViewModel;
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult;
import com.selvavik.apps.common.viewmodels.result.ResultState;
import com.selvavik.apps.common.viewmodels.result.SuccessResult;
import com.xwray.groupie.GroupieAdapter;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A manager's view of one trade or release request: the offered shift, the reason, and the
 * coworkers who answered with their conflicts. The manager picks coworkers and approves, denies,
 * or cancels the request; the request id goes back to the caller under "key:trade_id".
 */
public class ManagerTradeApproveActivity extends BaseActivity implements TradeReceiverItem.ShiftItemListener {

    /**
     * Set by injectDependencies, which BaseActivity.onCreate calls before super.onCreate, so it is
     * ready when onCreate builds the view model.
     */
    public HumanityViewModelFactory viewModelFactory;

    public PermissionsManager permissions;

    /**
     * The view fields are filled by ButterKnife.bind once the layout is set, so none may be
     * touched before that point in onCreate.
     */
    public SwipeRefreshLayout mRefreshRequest;
    public RecyclerView mTradeItemRecycler;
    public TextView mRequestReason;
    public ViewGroup mButtonPanel;
    public LinearLayout mDeclineLayout;
    public LinearLayout mAcceptLayout;
    public Button mApproveButton;
    public Button mDeclineRequest;
    public RecyclerView mRequestList;
    public LinearLayout mWantToTrade;
    public View mEmptyRequests;
    public View mPotentialLabel;

    private ManageTradeApproveViewModel viewModel;
    private Unbinder unbinder;
    /**
     * Id of the request on this screen; 0 when the intent carries none. It drives every refresh
     * and is the value returned to the caller on success.
     */
    private long tradeId;

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_trade_approve);
        unbinder = ButterKnife.bind(this);
        setupToolbar(mToolbar);

        // The provider keyed on this activity hands back the same view model after a rotation, so
        // a selection made before it survives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ManageTradeApproveViewModel.class);
        tradeId = getIntent().getLongExtra("key:trade_id", 0L);
        // The notification flag is passed only to this first fetch; pull-to-refresh always passes
        // false.
        boolean fromNotification = getIntent().getBooleanExtra("extra:from_notification", false);

        mTradeItemRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRequestList.setLayoutManager(new LinearLayoutManager(this));
        DateViewUtils.setRefreshColors(mRefreshRequest);
        mRefreshRequest.setOnRefreshListener(() -> viewModel.getOneRequest(this, false, tradeId));
        updateApproveButton();

        // Observers are bound to this activity's lifecycle, so results are not delivered after it
        // is destroyed; approve, reject and cancel share one handler.
        viewModel.getReloadResult().observe(this, this::showRequest);
        viewModel.getLoadApprovalResult().observe(this, this::showAnswers);
        viewModel.getGetOneResult().observe(this, this::onRequestFetched);
        viewModel.getApproveResult().observe(this, this::onRequestChanged);
        viewModel.getRejectResult().observe(this, this::onRequestChanged);
        viewModel.getCancelResult().observe(this, this::onRequestChanged);

        // The request is always fetched from the server first; a pending request then reloads
        // from the database with its answers, any other one opens the request's details.
        mRefreshRequest.setRefreshing(true);
        viewModel.getOneRequest(this, fromNotification, tradeId);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow finishes without setResult, so the caller sees RESULT_CANCELED and no
        // request id.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onApproveRequests() {
        // With no coworker picked, approving does nothing and no spinner is shown; the disabled
        // button covers the same case from the screen.
        if (!viewModel.getHasSelection()) return;
        mRefreshRequest.setRefreshing(true);
        viewModel.approveRequest();
    }

    public void onDeclineRequests() {
        mRefreshRequest.setRefreshing(true);
        viewModel.rejectRequest();
    }

    public void onDeleteRequest() {
        // Cancel asks first; the spinner and the cancel call run only inside the confirm callback.
        Dialog dialog = DateViewUtils.createConfirmDialog(this, getString(R.string.confirm),
                getString(R.string.manage_trade_cancel_question), () -> {
                    mRefreshRequest.setRefreshing(true);
                    viewModel.cancelTradeRelease(this);
                });
        dialog.show();
    }

    @Override
    public void onSelectionChanged(@NonNull TradeReceiverItem shiftItem, boolean isSelected) {
        // Selection is kept by shift id in the view model; the button is re-read after every
        // toggle, so picking one coworker then unpicking it disables the button again.
        viewModel.updateSelection(shiftItem.getShiftId(), isSelected);
        updateApproveButton();
    }

    @Override
    public void onNotesRequested(@NonNull String title, @NonNull List<String> notes) {
        Dialog dialog = DateViewUtils.createMessageDialog(this, title, TextUtils.join("\n", notes));
        dialog.show();
    }

    private void updateApproveButton() {
        mApproveButton.setEnabled(viewModel.getHasSelection());
    }

    private void showRequest(ResultState result) {
        // A reload error shows a dialog and closes the screen; any other state that is not a
        // success is ignored.
        if (result instanceof ReloadedRequestDataError) {
            showErrorAndClose(((ReloadedRequestDataError) result).getMessage());
            return;
        }
        if (!(result instanceof SuccessResult)) return;
        ReloadedRequestData data = (ReloadedRequestData) ((SuccessResult<?>) result).getValue();
        DTRObject request = data.getDtrObject();

        // The title names the request's initiator, using the release wording when the request is a
        // release and the trade wording otherwise.
        setTitle(getString(request.isRelease() ? R.string.request_details_employee_release
                : R.string.request_details_employee_trade, data.getInitiatorItem().getEmployee().getDisplayFirstLast()));

        GroupieAdapter shiftAdapter = new GroupieAdapter();
        shiftAdapter.add(data.getItem());
        mTradeItemRecycler.setAdapter(shiftAdapter);

        String reason = request.getReason();
        // A null or empty reason hides the line; TextUtils.isEmpty covers both.
        mRequestReason.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
        mRequestReason.setText(reason);

        // Only a pending request can still be answered by the manager.
        mButtonPanel.setVisibility(request.isPending() && !request.isExpired() ? View.VISIBLE : View.GONE);
    }

    private void showAnswers(ResultState result) {
        // The spinner stops on any answer state; an error here shows a toast and keeps the screen
        // open, unlike a reload error.
        mRefreshRequest.setRefreshing(false);
        if (result instanceof ErrorMessageResult) {
            Toast.makeText(this, ((ErrorMessageResult) result).getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        if (!(result instanceof SuccessResult)) return;
        ItemGroup answers = (ItemGroup) ((SuccessResult<?>) result).getValue();

        GroupieAdapter adapter = new GroupieAdapter();
        adapter.add(answers);
        mRequestList.setAdapter(adapter);

        // No answers shows the empty placeholder in place of the list, and the button is re-read
        // since the list was just replaced.
        boolean empty = answers.getItemCount() == 0;
        mEmptyRequests.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRequestList.setVisibility(empty ? View.GONE : View.VISIBLE);
        updateApproveButton();
    }

    private void onRequestFetched(ResultState result) {
        mRefreshRequest.setRefreshing(false);
        // A fetched request here opens the details screen for its id, trade or release chosen by
        // isTrade, and finishes so back does not return here.
        if (result instanceof SuccessResult) {
            DTRObject request = (DTRObject) ((SuccessResult<?>) result).getValue();
            startActivity(viewModel.getRequestDetailsIntent(this, request.isTrade(), request.getId()));
            finish();
        } else if (result instanceof ReloadedRequestDataError) {
            showErrorAndClose(((ReloadedRequestDataError) result).getMessage());
        }
    }

    /**
     * Shared by approve, reject and cancel: success returns RESULT_OK with the id under the same
     * key the intent used, then closes; an error toast keeps the screen open for another try.
     */
    private void onRequestChanged(ResultState result) {
        mRefreshRequest.setRefreshing(false);
        if (result instanceof SuccessResult) {
            Intent data = new Intent();
            data.putExtra("key:trade_id", tradeId);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (result instanceof ErrorMessageResult) {
            Toast.makeText(this, ((ErrorMessageResult) result).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void showErrorAndClose(String message) {
        mRefreshRequest.setRefreshing(false);
        Dialog dialog = DateViewUtils.createMessageDialog(this, getString(R.string.a1_error), message);
        // The screen closes on any dismissal of the dialog, not just its button.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
