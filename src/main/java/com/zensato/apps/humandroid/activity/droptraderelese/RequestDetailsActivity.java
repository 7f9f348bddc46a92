/*
 * Shows one shift trade or release request and lets the user pick a receiving shift, approve or
 * confirm it, release it, or leave a note. Loading runs in two steps. loadEmployeeRequest asks
 * ItemActionPresenter for the request, its shift and its employee, then passes the request to
 * RequestsPresenter.openRequest with this activity as the trade callback. onTradeLoaded then
 * builds the option list from the group it receives. A picked option moves from the options
 * adapter into the selected list and is held in selectedItem, which approval later passes to
 * handleItemAction. Successful approval, release and note submission each end in finishWithResult,
 * which returns the request id with RESULT_OK.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem;
import com.zensato.apps.humandroid.adapter.ItemMoveAdapter;
import com.zensato.apps.humandroid.databinding.ActivityRequestDetailsBinding;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class RequestDetailsActivity extends BaseActivity implements RequestsPresenter.TradeCallback, TradeReceiverItem.ShiftItemListener {

    /**
     * View binding set in onCreate; all view access in this class goes through it.
     */
    public ActivityRequestDetailsBinding mB;

    /**
     * Option currently shown in the selected list, or null when nothing is picked.
     * showConfirmDialog blocks trade approval while it is null, and reloadRequest sends it to the
     * presenter.
     */
    public Item selectedItem;

    /**
     * Adapter for the selected list. It is created on the first showDetails call and only cleared
     * after that, so whether it has a click listener is fixed by that first call.
     */
    public GroupieAdapter groupAdapter;

    /**
     * Adapter for the options list, built anew each time onTradeLoaded shows options.
     * resetSelection puts deselected items back into it, and it is null before the first such
     * call.
     */
    public ItemMoveAdapter sectionAdapter;

    /**
     * Cleared by showDetails(..., false) when an item is shown read-only; onSelectionChanged
     * ignores every check while it is false.
     */
    public boolean itemClickEnabled = true;

    /**
     * Request from the last onDetailsLoaded call. It stays null until the first load succeeds,
     * which is why the dialogs and finishWithResult check it.
     */
    public DTRObject request;

    @Inject
    public RequestsPresenter presenter;

    @Inject
    public ItemActionPresenter actionPresenter;

    @Inject
    public PermissionsManager permissions;

    /**
     * Read once in onCreate. It chooses the first load path and is passed negated to
     * loadShiftInfo.
     */
    public boolean fromNotification;

    public boolean managerMode = false;

    /**
     * createIntent never sets extra:from_notification, so an activity started with this intent
     * first loads through loadEmployeeRequest.
     */
    public static Intent createIntent(Context context, long requestId, boolean managerMode) {
        Intent intent = new Intent(context, RequestDetailsActivity.class);
        intent.putExtra("key:request_id", requestId);
        intent.putExtra("extra:manager_mode", managerMode);
        return intent;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mB = ActivityRequestDetailsBinding.inflate(getLayoutInflater());
        setContentView(mB.getRoot());

        setupToolbar(mB.toolbar);

        DateViewUtils.setRefreshColors(mB.swipeRefresh);

        Intent intent = getIntent();

        managerMode = intent.getBooleanExtra("extra:manager_mode", false);

        // Passing false disables approve until a selection or a load result enables it.
        setLoading(false);

        // A missing id falls back to 0, and that value is passed to the loaders unchanged.
        final long requestId = intent.getLongExtra("key:request_id", 0L);

        mB.swipeRefresh.setRefreshing(true);

        fromNotification = intent.getBooleanExtra("extra:from_notification", false);

        // A notification launch first loads shift info through loadRequestById, which then calls
        // loadEmployeeRequest; every other launch loads the details directly.
        if (!fromNotification) {
            loadEmployeeRequest(requestId);
        } else {
            loadRequestById(requestId);
        }

        // Pull-to-refresh always takes the two-step path and clears any current selection first.
        mB.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRequestById(requestId);
            }
        });

        mB.approveButton.setOnClickListener(this::onConfirmClick);
        mB.noteButton.setOnClickListener(this::onNoteClick);
        mB.releaseButton.setOnClickListener(this::onReleaseClick);
    }

    private void onConfirmClick(final View v) {
        showConfirmDialog();
    }

    private void onNoteClick(final View v) {
        openNoteActivity();
    }

    private void onReleaseClick(final View v) {

        showReleaseDialog();
    }

    private void showReleaseDialog() {
        // There is nothing to release before the first load has succeeded.
        if (request == null) return;

        // The message asks to release or un-release depending on request.isRelease(). Confirming
        // hands the request to refreshRequest.
        Dialog d = DateViewUtils.createConfirmDialog(this, getString(R.string.a1_error), request.isRelease() ? getString(R.string.are_you_sure_you_wish_release) : getString(R.string.are_you_sure_you_wish_un_release), new DateViewUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.refreshRequest(request, new RequestsPresenter.DetailCallback() {
                    @Override
                    public void onRemoved(DTRObject request) {
                        // The request was removed, so the caller gets RESULT_OK with its id and
                        // this screen closes.
                        finishWithResult();
                    }

                    @Override
                    public void onKept() {
                        if (isFinishingOrDestroyed()) return;

                        // onKept leaves the screen open and only shows a retry toast.
                        Toast.makeText(RequestDetailsActivity.this, RequestDetailsActivity.this.getString(R.string.n_error_try_again), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        d.show();
    }

    private void finishWithResult() {
        // Without a loaded request there is no id to return, so the activity closes without
        // setting a result.
        if (request == null) {
            finish();
            return;
        }

        Intent data = new Intent();
        // This is the same key that createIntent uses, so the caller can read back which request
        // changed.
        data.putExtra("key:request_id", request.getId());

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Passing true enables the approve button and passing false disables it; no other view is
     * touched.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            ViewExtensionsKt.enableButton(mB.approveButton);
        } else {
            ViewExtensionsKt.disableButton(mB.approveButton);
        }
    }

    /**
     * Sends request and selectedItem to handleItemAction, which performs the approval. Both
     * outcomes stop the spinner and re-enable approve, and success closes the screen with the
     * request id. selectedItem can be null here for a non-trade request, because showConfirmDialog
     * only requires a pick for trades.
     */
    public final void reloadRequest() {
        mB.swipeRefresh.setRefreshing(true);

        presenter.handleItemAction(request, selectedItem, new RequestsPresenter.ApprovalCallback() {
            @Override
            public void onApproved() {
                if (isFinishingOrDestroyed()) return;

                mB.swipeRefresh.setRefreshing(false);
                setLoading(true);

                finishWithResult();
            }

            @Override
            public void onError(String message) {
                if (isFinishingOrDestroyed()) return;

                mB.swipeRefresh.setRefreshing(false);
                setLoading(true);

                Toast.makeText(RequestDetailsActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the given item to the options list and shows the hint again. Callers usually pass
     * selectedItem, but the selected list's own click listener passes the clicked item.
     */
    public final void resetSelection(Item item) {
        selectedItem = null;
        mB.selectHint.setVisibility(View.VISIBLE);
        mB.selectedList.setVisibility(View.GONE);

        // There is nowhere to return the item until onTradeLoaded has built an options list.
        if (sectionAdapter != null) {
            sectionAdapter.reinsertItem(item);
        }
    }

    /**
     * Performs a full reload: it disables approve, hides the options and returns any picked item
     * to the list before asking for shift info, so the previous pick is dropped.
     */
    public final void loadRequestById(final long requestId) {
        setLoading(false);
        mB.optionsList.setVisibility(View.GONE);

        if (selectedItem != null) {
            resetSelection(selectedItem);
        }

        // The flag is true for normal launches and false for notification launches. On success the
        // returned object is ignored and loadEmployeeRequest reloads the details, which also
        // replaces request.
        presenter.loadShiftInfo(this, !fromNotification, requestId, new RequestsPresenter.ObjectCallback() {
            @Override
            public void onFailed(String message) {
                if (isFinishingOrDestroyed()) return;

                mB.swipeRefresh.setRefreshing(false);

                Dialog dialog = DateViewUtils.createMessageDialog(RequestDetailsActivity.this, getString(R.string.a1_error), message);

                // Closing the error dialog closes the screen; an id is returned only if a request
                // was loaded earlier.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                            finishWithResult();
                    }
                });

                dialog.show();
            }

            @Override
            public void onLoaded(DTRObject r) {
                if (isFinishingOrDestroyed()) return;

                loadEmployeeRequest(requestId);
            }
        });
    }

    @Override
    public void onNotesRequested(@NonNull String title, List<String> notes) {
        // Notes are shown one per line, and an empty list gives an empty message body.
        String notesText = TextUtils.join("\n", notes);

        AlertDialog alertDialog = DateViewUtils.createMessageDialog(this, getString(R.string.a1_error), notesText);
        // The dialog is built with the generic title string and then retitled with the caller's
        // title.
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    public final void showConfirmDialog() {
        if (request == null) return;

        // Approve stays disabled while the dialog is open; the dismiss listener or the trade check
        // below enables it again.
        setLoading(false);

        // A trade cannot be approved until a receiving option is picked, so this click only
        // re-enables the button.
        if (request.isTrade() && selectedItem == null) {
            setLoading(true);
            return;
        }

        // Manager mode, or a business where the manager need not confirm afterwards, asks for
        // confirmation first. Otherwise the approval is sent without a dialog. For example, an
        // employee on a trade with getManagerMustConfirmAfter() true goes straight to
        // reloadRequest.
        if (managerMode || !AppPrefs.getBusinessPrefs().getManagerMustConfirmAfter()) {
            boolean isTrade = request.isTrade();

            // There are four possible texts: manager mode uses the manager-will-confirm strings
            // and other cases use the are-you-sure strings, each split by trade or release.
            String message = managerMode ? getString(isTrade ? R.string.manager_will_confirm_trade_changes : R.string.manager_will_confirm_release_changes) :
                    getString(isTrade ? R.string.are_you_sure_you_wish_approve_trade : R.string.are_you_sure_you_wish_approve_release);

            Dialog alertDialog = DateViewUtils.createConfirmDialog(this, getString(R.string.confirm), message, new DateViewUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    reloadRequest();
                }
            });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setLoading(true);
                }
            });

            alertDialog.show();
        } else {
            reloadRequest();
        }
    }

    public final void openNoteActivity() {
        mB.noteButton.setEnabled(false);
        Intent builder = OneNoteToRuleThemAllActivity.Builder.newBuilder(RequestDetailsActivity.this)
                .setToolbarTitle(getString(R.string.leave_manager_note))
                .setButtonColor(ColorIds.rejectedColor)
                .setEditHint(getString(R.string.manager_notification_hint))
                .setButtonText(getString(R.string.send_note_to_manager))
                .build();

        // onActivityResult matches request code 1001 to submit the typed note.
        startActivityForResult(builder, 1001);

        mB.noteButton.setEnabled(true);
    }

    @Override
    public void onSelectionChanged(TradeReceiverItem item, boolean checked) {
        // Read-only selections made by showDetails(..., false) block any change here.
        if (!itemClickEnabled) return;

        // Checking the already selected shift id again deselects it: the item goes back to the
        // list and approve is disabled.
        if (selectedItem != null && selectedItem instanceof TradeReceiverItem) {
            if (((TradeReceiverItem) selectedItem).getShiftId() == item.getShiftId()) {
                resetSelection(selectedItem);

                setLoading(false);
                return;
            }

            // Picking a different shift first returns the old pick to the options list.
            resetSelection(selectedItem);
        }

        // The new pick leaves the options list and becomes the only entry in the selected list.
        sectionAdapter.removeItem(item);

        showDetails(item, true);
    }

    /**
     * The selected list always holds exactly this one item. Approve follows TradeReceiverItem.isEnabled()
     * for shift items and is enabled for any other item.
     */
    public final void showDetails(Item d, boolean enableClick) {
        // This is stored before the adapter is created because it decides whether that first
        // adapter gets a click listener.
        itemClickEnabled = enableClick;

        if (d instanceof TradeReceiverItem) {
            setLoading(((TradeReceiverItem) d).isEnabled());
        } else {
            setLoading(true);
        }

        selectedItem = d;
        mB.selectHint.setVisibility(View.GONE);
        mB.selectedList.setVisibility(View.VISIBLE);

        // The layout manager and adapter are set up only once. Later calls clear and refill the
        // adapter and keep whatever click listener the first call chose.
        if (groupAdapter == null) {
            mB.selectedList.setHasFixedSize(true);
            mB.selectedList.setLayoutManager(new LinearLayoutManager(this));

            groupAdapter = new GroupieAdapter();

            if (itemClickEnabled) {
                groupAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull Item item, @NonNull View view) {
                        // Clicking a custom shift in the selected list returns it to the options
                        // and disables approve; other item types are ignored.
                        if (item instanceof CustomShiftItem) {
                            resetSelection(item);
                            setLoading(false);
                        }
                    }
                });
            }

            mB.selectedList.setAdapter(groupAdapter);
        } else {
            groupAdapter.clear();
        }

        groupAdapter.add(d);
    }

    @Override
    public void onTradeLoaded(ItemGroup group, CustomShiftItem selectedItem) {
        // The selectedItem parameter hides the field of the same name. A non-null value is shown
        // read-only in the selected list, and no options are offered.
        if (isFinishingOrDestroyed()) return;

        mB.optionsList.setVisibility(View.VISIBLE);

        // Options are offered only when no shift comes preselected and the group has items.
        if (selectedItem == null && group.getItemCount() != 0) {
            mB.emptyView.setVisibility(View.GONE);

            // If the request is at state 5 and there is only one option, that option is shown
            // read-only. The option list, hint and info text are then hidden.
            boolean isCancelled = request.getCalculatedState() == 5;

            if (group.getItemCount() == 1 && isCancelled) {
                Item item = group.getItem(0);
                if (item instanceof CustomShiftItem || item instanceof TradeReceiverItem) {
                    showDetails(item, false);
                }

                mB.selectHint.setVisibility(View.GONE);
                mB.optionsList.setVisibility(View.GONE);
                mB.infoText.setVisibility(View.GONE);

                mB.swipeRefresh.setRefreshing(false);

                return;
            }

            mB.infoText.setVisibility(View.VISIBLE);

            mB.optionsList.setHasFixedSize(true);
            mB.optionsList.setLayoutManager(new LinearLayoutManager(this));
            mB.optionsList.setNestedScrollingEnabled(false);

            // A new adapter is created for each load, so the previous one and any items removed
            // from it are dropped.
            sectionAdapter = new ItemMoveAdapter();
            sectionAdapter.add(group);

            // An expired request gets a list with no click listener, so its options can be viewed
            // but not picked.
            if (!request.isExpired()) {
                sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull Item item, @NonNull View view) {
                        // Only custom shift items are picked by a click here; TradeReceiverItem
                        // picks arrive through onSelectionChanged.
                        if (item instanceof CustomShiftItem) {
                            // The field is qualified because the selectedItem parameter of
                            // onTradeLoaded has the same name.
                            if (RequestDetailsActivity.this.selectedItem != null) {
                                resetSelection(RequestDetailsActivity.this.selectedItem);
                            }

                            sectionAdapter.removeItem(item);
                            showDetails(item, true);
                        }
                    }
                });
            }

            mB.optionsList.setAdapter(sectionAdapter);

            mB.swipeRefresh.setRefreshing(false);

            return;
        } else {
            // This branch is reached when a shift came preselected or the group is empty.
            if (selectedItem != null) {
                showDetails(selectedItem, false);

                mB.emptyView.setVisibility(View.GONE);
            } else {
                mB.emptyView.setVisibility(View.VISIBLE);
                mB.optionsHeader.setVisibility(View.GONE);
            }
        }

        // Both non-option cases end on a static view with no hint, options, info text or action
        // buttons.
        mB.selectHint.setVisibility(View.GONE);
        mB.optionsList.setVisibility(View.GONE);
        mB.infoText.setVisibility(View.GONE);
        mB.buttonsContainer.setVisibility(View.GONE);

        mB.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed note screen from openNoteActivity continues; a cancelled one changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (request == null) return;

            mB.swipeRefresh.setRefreshing(true);

            // The note text comes back under extra:text and is sent as the response to this
            // request.
            String response = data.getStringExtra("extra:text");

            presenter.submitResponse(request, response, new RequestsPresenter.ResponseCallback() {
                @Override
                public void onSuccess() {
                    if (isFinishingOrDestroyed()) return;

                    mB.noteButton.setEnabled(true);
                    mB.swipeRefresh.setRefreshing(false);

                    finishWithResult();
                }

                @Override
                public void onError(String message) {
                    if (isFinishingOrDestroyed()) return;

                    mB.noteButton.setEnabled(true);
                    mB.swipeRefresh.setRefreshing(false);

                    // The presenter's message is not shown; the user sees a fixed send-error text.
                    Toast.makeText(RequestDetailsActivity.this, getString(R.string.email_send_error), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the exit transition and sets no result here, so in this
        // class callers only get RESULT_OK through finishWithResult.
        finishAfterTransition();
    }

    @Override
    public void onError(String message) {
        // Errors from the trade callback only stop the spinner and show the text; the screen stays
        // open.
        if (isFinishingOrDestroyed()) return;

        mB.swipeRefresh.setRefreshing(false);

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without a result, like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadEmployeeRequest(long requestId) {
        // Loads the request with its own shift item and employee. From these it sets the texts,
        // buttons and state label, and, on every path except a preselected release, hands the
        // request to openRequest.
        actionPresenter.loadDetails(this, managerMode, requestId, new ItemActionPresenter.DetailsListener() {
            @Override
            public void onDetailsLoaded(@NonNull DTRObject r, @NonNull CustomShiftItem customItem, @NonNull EmployeeItem employee) {
                if (isFinishingOrDestroyed()) return;

                mB.contentLayout.setVisibility(View.VISIBLE);

                // Saved before request is replaced, so the permission view below is rebuilt only
                // when the state changes. On the first load the value stays 0.
                int previousState = 0;
                if (request != null) {
                    previousState = request.getCalculatedState();
                }

                request = r;

                GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
                adapter.add(customItem);

                // The request's own shift is shown in a separate one-item list, apart from the
                // options.
                mB.requestShiftList.setLayoutManager(new LinearLayoutManager(RequestDetailsActivity.this));
                mB.requestShiftList.setAdapter(adapter);

                boolean isPending = r.isPending();

                mB.reasonText.setText(request.getReason());

                final int calculatedState = r.getCalculatedState();
                // True in manager mode or at state 5. For employee trades it sets the openRequest
                // flag and the hint visibility; for employee releases it decides between opening
                // the request and preselecting its shift.
                boolean manager = (calculatedState == 5) || managerMode;

                AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();

                String message;
                String text;

                // Manager mode always opens the request with isPending and true. Its info text
                // depends on whether the manager must confirm afterwards.
                if (managerMode) {
                    if (!businessPrefs.getManagerMustConfirmAfter()) {
                        mB.selectHint.setVisibility(View.GONE);
                        mB.optionsHeader.setVisibility(View.GONE);

                        text = getString(r.isTrade() ? R.string.manager_must_approve_shift_trade : R.string.manager_must_approve_shift_release);
                    } else {
                        text = getString(r.isTrade() ? R.string.reciepient_approve_shift_trade : R.string.reciepient_approve_shift_release);
                    }

                    String employeeName = employee.getEmployee().getDisplayFirstLast();

                    message = String.format(getString(r.isTrade() ? R.string.request_details_manager_trade : R.string.request_details_manager_release), employeeName);

                    presenter.openRequest(RequestDetailsActivity.this, isPending, true, r, RequestDetailsActivity.this);
                } else if (r.isTrade()) {
                    message = String.format(getString(R.string.request_details_employee_trade), employee.getEmployee().getDisplayFirstLast());

                    presenter.openRequest(RequestDetailsActivity.this, manager, false, r, RequestDetailsActivity.this);

                    if (manager) {
                        mB.selectHint.setVisibility(View.VISIBLE);
                        mB.optionsHeader.setVisibility(View.VISIBLE);

                        text = getString(R.string.reciepient_approve_shift_trade);
                    } else {
                        mB.selectHint.setVisibility(View.GONE);
                        mB.optionsHeader.setVisibility(View.GONE);

                        text = getString(R.string.manager_must_approve_shift_trade);
                    }
                } else {
                    mB.selectHint.setVisibility(View.GONE);
                    mB.optionsHeader.setVisibility(View.GONE);

                    // An employee release that is not at state 5 is opened normally. At state 5
                    // its own shift becomes selectedItem and approve is enabled, so approving
                    // needs no pick.
                    if (!manager) {
                        mB.infoText.setVisibility(View.VISIBLE);

                        text = getString(R.string.manager_must_approve_shift_release);

                        presenter.openRequest(RequestDetailsActivity.this, false, false, r, RequestDetailsActivity.this);
                    } else {
                        mB.swipeRefresh.setRefreshing(false);

                        mB.infoText.setVisibility(View.GONE);
                        mB.optionsList.setVisibility(View.GONE);

                        setLoading(true);

                        selectedItem = customItem;

                        text = "";
                    }

                    message = String.format(getString(R.string.request_details_employee_release), employee.getEmployee().getDisplayFirstLast());
                }

                // Open requests get action buttons. Expired, confirmed or rejected requests get a
                // coloured state label instead.
                if (!r.isExpired() && !r.isConfirmed() && !r.isRejected()) {
                    // For example, a manager with must-confirm-after on sees confirm changes and
                    // no note button. An employee at state 5 sees approve and note, and anyone
                    // else gets no buttons.
                    if (managerMode && businessPrefs.getManagerMustConfirmAfter()) {
                        mB.buttonsContainer.setVisibility(View.VISIBLE);
                        mB.approveButton.setText(getString(R.string.title_confirm_changes));
                        mB.noteButton.setVisibility(View.GONE);
                    } else if (calculatedState == 5) {
                        mB.buttonsContainer.setVisibility(View.VISIBLE);
                        mB.approveButton.setText(getString(R.string.approve));
                        mB.noteButton.setVisibility(View.VISIBLE);
                    } else {
                        mB.buttonsContainer.setVisibility(View.GONE);
                    }
                } else {
                    mB.optionsHeader.setVisibility(View.GONE);
                    mB.selectHint.setVisibility(View.GONE);

                    mB.reasonText.setVisibility(View.VISIBLE);

                    String state;
                    int color;

                    // Expired takes priority over rejected, and any other request that reaches
                    // this point is shown as confirmed.
                    if (r.isExpired()) {
                        state = getString(R.string.expired_trade);
                        color = ColorIds.expiredColor;
                    } else if (r.isRejected()) {
                        state = getString(R.string.title_denied);
                        color = ColorIds.rejectedColor;
                    } else {
                        color = ColorIds.confirmedColor;
                        state = getString(R.string.confirmed);
                    }

                    mB.stateLabel.setVisibility(View.VISIBLE);
                    mB.stateLabel.setText(state);
                    mB.stateLabel.setBackgroundColor(ContextCompat.getColor(RequestDetailsActivity.this, color));

                    mB.buttonsContainer.setVisibility(View.GONE);

                    text = getString(r.isTrade() ? R.string.put_trade_back_up_for_trade : R.string.put_trade_back_up_for_release);
                }

                mB.infoText.setText(text);

                // Rejected requests, and expired requests outside manager mode, hide the
                // permission view.
                if ((r.isExpired() && !managerMode) || r.isRejected()) {
                    mB.permissionContainer.setVisibility(View.GONE);
                } else {
                    // Rebuild the permission view only when it is missing or the state changed
                    if (mB.permissionContainer.getChildCount() == 0 || previousState != calculatedState) {
                        View permView = UiUtils.createTradeReleaseView(RequestDetailsActivity.this, permissions, message, request.getCalculatedState());

                        // The old view is removed first, so the container only ever holds the
                        // current one.
                        if (mB.permissionContainer.getChildCount() != 0) {
                            mB.permissionContainer.removeAllViews();
                        }

                        mB.permissionContainer.addView(permView);
                    }
                }

                // Release is offered only in manager mode.
                if (managerMode) {
                    mB.releaseButton.setVisibility(View.VISIBLE);
                } else {
                    mB.releaseButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void showMessage(@NonNull String message) {
                if (isFinishingOrDestroyed()) return;

                // A message from the loader closes the screen once it is dismissed.
                Dialog dialog = DateViewUtils.createMessageDialog(RequestDetailsActivity.this, getString(R.string.a1_error), message);

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finishWithResult();
                    }
                });

                dialog.show();
            }

            @Override
            public void onError(@NonNull String message) {
                if (isFinishingOrDestroyed()) return;

                // Load errors keep the screen open, so the user can try again with
                // pull-to-refresh.
                mB.swipeRefresh.setRefreshing(false);

                Toast.makeText(RequestDetailsActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
