/*
 * Shows a paged list of shifts for one week offset and lets the user acknowledge each shift, with
 * or without a note, or all collected shifts at once. The presenter delivers each page to
 * onItemsLoaded, which appends rows to a Groupie adapter; scrolling near the end or pressing the
 * bottom button requests the next page, raising nextOffset by 4 each time. A single isLoading flag
 * gates page loads and acknowledgment requests so that only one runs at a time. It is cleared
 * after a short delay once items arrive or a row is removed, or at once on error. When the adapter
 * is down to one item, the activity finishes with RESULT_OK.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ShiftItem;
import com.zensato.apps.humandroid.databinding.SwipeRefreshButtonBinding;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.EndlessScrollListener;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class ShiftAcknowledgeActivity extends BaseActivity
		implements ShiftPresenter2.ItemsCallback, ShiftItem.ShiftActionListener {

	private final static String KEY_WEEK_OFF = "week_offset";

	@Inject
	public ShiftPresenter2 presenter;

	public ProgressDialog progressDialog;
	public SwipeRefreshButtonBinding binding;
	/**
	 * Page offset sent to loadEmployeeShifts. It is reset to 1 by reloadShifts and grows by 4 for
	 * each further page, as in 1, 5, 9.
	 */
	public long nextOffset = 1;
	/**
	 * Taken from each loaded page. When true, the bottom button acknowledges every id in shiftIds,
	 * and scroll paging stops.
	 */
	public boolean acknowledgeAll;
	public int weekOffset;
	/**
	 * Ids gathered across pages. It is set to null on reload; the first page's list object is kept
	 * and later pages are appended into it.
	 */
	public List<Long> shiftIds;
	/**
	 * Ids acknowledged since the last reload. A later single-shift acknowledgment of one of them
	 * only removes its row and sends no request.
	 */
	public List<Long> acknowledgedIds;
	public GroupieAdapter adapter;
	public LinearLayoutManager layoutManager;
	/**
	 * Shared by paging, refresh and acknowledgment, so no two of these run at once.
	 */
	public AtomicBoolean isLoading;
	public AlertDialog noteDialog;
	public EndlessScrollListener scrollListener = new EndlessScrollListener() {
		@Override
		public void onLoadMore(int firstVisibleItem) {
			if (isFinishingOrDestroyed()) return;
			if (!isLoading.get() && firstVisibleItem != 0 && !acknowledgeAll) {
				// Example: with nextOffset 5, firstVisibleItem 1 gives 1+4 == 5 and returns.
				// firstVisibleItem 2 gives 6 >= 5, so a load starts and nextOffset becomes 9.
				if (nextOffset == (firstVisibleItem + 4)) {
					return;
				}

				if (firstVisibleItem + 4 >= nextOffset) {
					if (adapter.getItemCount() < 20) {
						if (adapter.getItemCount() != layoutManager.findLastCompletelyVisibleItemPosition()) {
							return;
						}
					}

					// Set before the request so that later scroll events are ignored until
					// enableScrollListener or onError clears it.
					isLoading.set(true);
					binding.refreshLayout.setRefreshing(true);
					nextOffset += 4;

					presenter.loadEmployeeShifts(weekOffset, nextOffset, ShiftAcknowledgeActivity.this, ShiftAcknowledgeActivity.this);
				}
			}
		}
	};

	@Override
	public void injectDependencies() {
		HumanityApplication.getInstance(this).getAppComponent().inject(this);
	}

	/**
	 * The week offset placed here is read in onCreate, where it defaults to 0.
	 */
	public static Intent createIntent(Context context, int weekOffset) {
		Intent in = new Intent(context, ShiftAcknowledgeActivity.class);
		in.putExtra(KEY_WEEK_OFF, weekOffset);
		return in;
	}

	@Override
	public void onBackPressed() {
		// Super is not called, so Back never leaves the screen; it closes only through finish()
		// once the shifts are done.
		Toast.makeText(this, getString(ResourceIds2.backPressedMessage), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = SwipeRefreshButtonBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The button stays hidden until a page with rows arrives, and is then shown with a scale
		// animation.
		binding.button.setVisibility(View.GONE);
		weekOffset = getIntent().getIntExtra(KEY_WEEK_OFF, 0);

		showProgress();

		layoutManager = new LinearLayoutManager(this);
		scrollListener.setLayoutManager(layoutManager);
		binding.recyclerView.setLayoutManager(layoutManager);

		DateViewUtils.setRefreshColors(binding.refreshLayout);

		// Must exist before reloadShifts and the scroll listener read it.
		isLoading = new AtomicBoolean(false);
		reloadShifts();

		// While a load is running, pull-to-refresh only stops the spinner (see reloadShifts).
		binding.refreshLayout.setOnRefreshListener(this::reloadShifts);
		binding.button.setOnClickListener(this::onLoadMoreClicked);
	}

	private void onLoadMoreClicked(View v) {
		loadMore();
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		// The dialog is dismissed directly above because dismissProgress returns early whenever
		// isFinishingOrDestroyed() is true.
		dismissProgress();
	}

	private void showProgress() {
		if (isFinishingOrDestroyed()) return;

		// dismissProgress nulls the field after dismissing, so a showing dialog is replaced by a
		// newly created one.
		dismissProgress();

		if (progressDialog == null) {
			progressDialog = DateViewUtils.createProgressDialog(this, getString(ResourceIds2.loadingMessage));
		}

		progressDialog.show();
	}

	private void dismissProgress() {
		if (isFinishingOrDestroyed()) return;

		if (    progressDialog != null &&
				progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onPrimaryAction(ShiftItem item) {
		// Only one note dialog at a time; onNoteDismissed clears the field so a later action can
		// open another.
		if(noteDialog != null) {
			return;
		}

		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, IntegerIds.dialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);

		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(StringIds.dialogShiftNote, null);

		EditText editText = (EditText) dialogView.findViewById(ResourceIds.noteInput);
		// Places the cursor after any text already in the field.
		editText.setSelection(editText.getText().length());

		builder.setView(dialogView)
				.setPositiveButton(ResourceIds2.noteConfirm, (dialog, which) -> {
					onNoteConfirmed(editText, item, dialog, which);
				})
				.setNegativeButton(ResourceIds2.noteCancel, (dialog, which) -> {
					onNoteCancelled(item, dialog, which);
				});

		noteDialog = builder.create();
		noteDialog.setOnShowListener(dialog -> showNoteKeyboard(editText, dialog));
		noteDialog.setOnDismissListener(dialog -> onNoteDismissed(dialog));
		noteDialog.show();
	}

	public final void onNoteDismissed(DialogInterface dialog) {
		noteDialog = null;
	}

	public final void showNoteKeyboard(EditText editText, DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public final void onNoteCancelled(ShiftItem item, DialogInterface dialog, int which) {
		noteDialog.dismiss();

		// Rebinds the shift's row; -1 means the row is no longer in the list.
		int position = findShiftPositionById(item.getShift().getShiftId());
		if (position != -1) {
			adapter.notifyItemChanged(position);
		}
	}

	public final void onNoteConfirmed(EditText editText, ShiftItem item, DialogInterface dialog, int which) {
		String note = editText.getText().toString();

		List<Long> ids = new ArrayList<>();
		ids.add(item.getShift().getShiftId());

		// Single-shift acknowledgment carrying the note, sent with the all-flag as 0.
		acknowledgeShifts(ids, false, false, note);
	}

	@Override
	public void onSecondaryAction(ShiftItem item) {
		List<Long> ids = new ArrayList<>();
		ids.add(item.getShift().getShiftId());

		// No note, and the all-flag is passed as true, which the request sends as 1.
		acknowledgeShifts(ids, false, true, null);
	}

	@Override
	public void onItemsLoaded(List<Item> items, List<Long> shiftIds, boolean isAcknowledgeAll) {
		if (isFinishingOrDestroyed()) return;

		// An empty page with no shift row left on screen means nothing is left to acknowledge; with
		// rows left, it only ends the paging.
		if (items.isEmpty() && (adapter == null || adapter.getItemCount() <= 1)) { // all shifts are acknowledged
			setResult(RESULT_OK);
			finish();
		} else {
			dismissProgress();
			binding.refreshLayout.setRefreshing(false);
			acknowledgeAll = isAcknowledgeAll;

			if (this.shiftIds == null || this.shiftIds.isEmpty()) {
				this.shiftIds = shiftIds;
			}
			else {
				this.shiftIds.addAll(shiftIds);
			}

			boolean initialItemsLoad = false;

			if (adapter == null) {
				adapter = new GroupieAdapter();
				binding.recyclerView.setAdapter(adapter);
				initialItemsLoad = true;
			}

			adapter.addAll(items);

			// If one item is the whole list after appending, nothing is left to acknowledge.
			if (adapter.getItemCount() == 1) {
				setResult(RESULT_OK);
				finish();
			} else {
				if (!initialItemsLoad) {
					// The listener is removed during the jump so that it does not start another
					// load, and is re-added after 250 ms. Example: 10 rows plus 5 new gives 15, so
					// the list scrolls to 15-5-1 = 9, the last row that was already shown.
					binding.recyclerView.clearOnScrollListeners();
					binding.recyclerView.scrollToPosition(adapter.getItemCount() - items.size() - 1);
				}

				new Handler(Looper.getMainLooper()).postDelayed(this::enableScrollListener, 250);

				if (binding.button.getVisibility() != View.VISIBLE) {
					DateViewUtils.showWithScaleAnimation(binding.button);
				}

				if (isAcknowledgeAll) {
					binding.button.setText(getString(ResourceIds2.acknowledgeAll));
				}
				else {
					binding.button.setText(getString(ResourceIds2.loadMore));
				}
			}
		}
	}

	public final void enableScrollListener() {
		if (isFinishingOrDestroyed()) return;

		binding.recyclerView.addOnScrollListener(scrollListener);
		isLoading.set(false);
	}

	@Override
	public void onError(String message) {
		if (isFinishingOrDestroyed()) return;

		isLoading.set(false);
		dismissProgress();
		binding.refreshLayout.setRefreshing(false);
		// Re-added because loadMore removed all scroll listeners before requesting.
		binding.recyclerView.addOnScrollListener(scrollListener);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Calls made while isLoading is set are dropped, not queued.
	 */
	public final synchronized void acknowledgeShifts(List<Long> ids, boolean finish,
										boolean acknowledgeAll, String note) {
		if(isLoading.get()) {
			return;
		}

		isLoading.set(true);

		// An already acknowledged single id skips the request; removeShift then schedules
		// clearLoading.
		if (!finish && ids.size() == 1) {
			long id = ids.get(0);
			if (acknowledgedIds.contains(id)) {
				removeShift(id);
				return;
			}
		}

		presenter.requestShiftAcknowledgment(ids, acknowledgeAll ? 1 : 0, note, new ShiftPresenter2.ShiftsCallback() {
			@Override
			public void onShiftsLoaded2(List<Long> ids, int responseCode) {
				if (isFinishingOrDestroyed()) return;

				// Used by acknowledge-all from loadMore: the whole screen closes instead of
				// removing rows.
				if (finish) {
					setResult(RESULT_OK);
					finish();
				} else {
					if (ids.size() == 1) {
						long id = ids.get(0);

						acknowledgedIds.add(id);
						removeShift(id);
					}
				}
			}

			@Override
			public void onError(String message) {
				if (isFinishingOrDestroyed()) return;

				if (!finish) {
					// With more than one id, 0 is searched for.
					long id = 0;
					if (ids.size() == 1)
						id = ids.get(0);

					int position = findShiftPositionById(id);

					if (position != -1) {
						adapter.notifyItemChanged(position);
					}
				}

				Toast.makeText(ShiftAcknowledgeActivity.this, message, Toast.LENGTH_LONG).show();
				isLoading.set(false);
			}
		});
	}

	public final void reloadShifts() {
		// Refresh is refused while anything is in flight, so paging or acknowledgment state is not
		// reset underneath it.
		if(isLoading.get()) {
			binding.refreshLayout.setRefreshing(false);
			return;
		}

		isLoading.set(true);
		acknowledgedIds = new ArrayList<>();
		shiftIds = null;

		if (adapter != null && adapter.getItemCount() > 0) {
			adapter.clear();
		}

		nextOffset = 1;
		presenter.loadEmployeeShifts(weekOffset, 1, ShiftAcknowledgeActivity.this,
				ShiftAcknowledgeActivity.this);
	}

	public final void clearLoading() {
		if (isFinishingOrDestroyed()) return;

		isLoading.set(false);
	}

	public final void loadMore() {
		// The bottom button does double duty: it acknowledges everything when the page allows it,
		// and otherwise loads the next page.
		if (acknowledgeAll) {
			acknowledgeShifts(shiftIds, true, true, null);
		} else {
			if (isLoading.get()) {
				return;
			}

			isLoading.set(true);
			binding.refreshLayout.setRefreshing(true);
			nextOffset += 4;
			binding.recyclerView.clearOnScrollListeners();
			presenter.loadEmployeeShifts(weekOffset, nextOffset, ShiftAcknowledgeActivity.this,
					ShiftAcknowledgeActivity.this);
		}
	}

	public final void removeShift(long id) {
		int position = findShiftPositionById(id);

		if (position != -1) {
			ShiftItem itemToRemove = (ShiftItem) (Item) adapter.getItem(position);
			adapter.remove(itemToRemove);
		}

		// One remaining item ends the screen; otherwise isLoading is cleared after 350 ms, so the
		// next action waits that long.
		if (adapter.getItemCount() == 1) {
			setResult(RESULT_OK);
			finish();
		} else {
			// re-enable loading after a short delay
			new Handler(Looper.getMainLooper()).postDelayed(this::clearLoading,
					350);
		}
	}

	/**
	 * Linear scan that returns the first ShiftItem with the id, or -1. Rows that are not shifts
	 * are skipped.
	 */
	public final int findShiftPositionById(long id) {
		int position = -1;

		for (int i = 0; i < adapter.getItemCount(); i++) {
			if ((Item) adapter.getItem(i) instanceof ShiftItem &&
					((ShiftItem) (Item) adapter.getItem(i)).getShift().getShiftId() == id) {
				position = i;
				break;
			}
		}

		return position;
	}
}
