/*
 * Shows one employee's profile: an avatar, name and note header, then contact, username, birthday,
 * address and wage rows whose visibility depends on who is viewing, plus email, call, message and
 * notes actions. The host supplies an EmployeeScheduleItem2. loadEmployee binds the header,
 * fetches the full item through employeePresenter and rebinds details, then asks callPresenter for
 * a notes count. bindDetails sets the messagingDisabled, emailHidden and noPhoneAvailable flags,
 * which the click handlers read before acting. Offline mode, fixed at creation, skips the loading
 * spinner and switches messaging to SMS.
 */
package com.zensato.apps.humandroid.fragment.staff;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.ImageUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.databinding.StaffDetailBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.PostActionListener;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffDetailFragment extends BaseFragment {
	public static final String TAG = "com.zensato.apps.humandroid.fragment.staff.d0";

	public StaffDetailBinding binding;

	public EmployeeScheduleItem2 adapter;
	/**
	 * Both are read from AppPrefs once, when the fragment object is constructed, and this class
	 * never refreshes them.
	 */
	public Employee loggedInUser = AppPrefs.getCurrentEmployee();
	public AdminBusinessResponse businessResponse = AppPrefs.getBusinessPrefs();

	public boolean offlineMode = false;
	/**
	 * These three flags are set only by bindDetails and only ever to true, so a later rebind can
	 * disable an action but never re-enable it.
	 */
	public boolean messagingDisabled;
	public boolean emailHidden;
	public boolean noPhoneAvailable;

	public EmployeePresenter employeePresenter;
	public KtStaffPresenter callPresenter;
	public PermissionsManager permissions;

	/**
	 * The flag goes into the arguments Bundle, which survives fragment recreation, under the key
	 * that onCreateView reads back; a missing key means online.
	 */
	public static StaffDetailFragment newInstance(boolean offlineMode) {
		StaffDetailFragment fragment = new StaffDetailFragment();
		Bundle args = new Bundle();
		args.putBoolean("extra:offline_mode", offlineMode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void injectDependencies() {
		HumanityApplication.getInstance(requireActivity()).getAppComponent().inject(this);
	}

	@Nullable
	@Override
	public View getRootView() {
		return binding.avatarImage;
	}

	@Nullable
	@Override
	public ViewBinding getViewBinding() {
		return binding;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = StaffDetailBinding.inflate(inflater, container, false);
		offlineMode = requireArguments().getBoolean("extra:offline_mode", false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The asynchronous callbacks in loadEmployee check isViewGone() before touching binding,
		// because binding is null from here on.
		binding = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		DateViewUtils.setRefreshColors(binding.swipeRefresh);
		// Pull-to-refresh is off; the widget serves only as a spinner, shown in online mode until
		// onItemLoaded clears it.
		binding.swipeRefresh.setEnabled(false);
		binding.swipeRefresh.setRefreshing(!offlineMode);

		binding.emailRow.setOnClickListener(v -> onEmailClick(v));
		binding.emailButton.setOnClickListener(v -> onEmailLinkClick(v));
		binding.callButton.setOnClickListener(v -> onPhoneClick(v));
		binding.messageButton.setOnClickListener(v -> onMessageClick(v));
		// The home phone row's handler dials the home number through dialWorkPhone; it sends no
		// SMS.
		binding.homePhoneRow.setOnClickListener(v -> onSmsClick(v));
		binding.cellPhoneRow.setOnClickListener(v -> onCellCallClick(v));
		binding.showDetailsButton.setOnClickListener(v -> onShowContentClick(v));
		binding.notesRow.setOnClickListener(v -> onNotesClick(v));
	}

	public void setAdapter(EmployeeScheduleItem2 adapter) {
		this.adapter = adapter;
	}

	/**
	 * Needs a live binding. bindHeader runs first because it swaps a missing item for the no-info
	 * item that bindDetails then reads.
	 */
	public void updateAdapter(EmployeeScheduleItem2 adapter) {
		this.adapter = adapter;
		bindHeader();
		bindDetails();
	}

	public void loadEmployee() {
		bindHeader();

		employeePresenter.loadEmployeeItem(!offlineMode, adapter, new EmployeePresenter.EmployeeItemCallback() {
			@Override
			public void onItemLoaded(EmployeeItem item) {
				if (isViewGone()) {
					return;
				}

				// The loaded item is stored so that bindDetails and the click handlers read the
				// loaded employee.
				adapter.updateItem(item, permissions);

				bindDetails();

				// On this listener, onItemChanged puts its itemId in notesCountText and shows the
				// notes row; onDone and onError hide the row, and onError also shows the message
				// in a Snackbar.
				callPresenter.saveEmployee(!offlineMode, item.getEmployee(), new PostActionListener() {
					@Override
					public void onDone() {
						if (isViewGone()) {
							return;
						}

						binding.notesRow.setVisibility(View.GONE);
					}

					@Override
					public void onItemChanged(long itemId) {
						if (isViewGone()) {
							return;
						}

						binding.notesCountText.setText(String.valueOf(itemId));
						binding.notesRow.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError(@NonNull String message) {
						if (isViewGone()) {
							return;
						}

						binding.notesRow.setVisibility(View.GONE);
						Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
					}
				});

				binding.contentContainer.setVisibility(View.VISIBLE);
				binding.swipeRefresh.setRefreshing(false);

				List<View> views = employeePresenter.buildEmployeeDetailViews(getActivity(), item.getEmployee());

				// With no extra rows there is nothing to expand, so both the button and the
				// container are hidden.
				if (views.size() == 0) {
					binding.showDetailsButton.setVisibility(View.GONE);
					binding.detailsContainer.setVisibility(View.GONE);
					return;
				}

				// Clearing first keeps repeated loads from stacking duplicate rows.
				binding.detailsContainer.removeAllViews();

				for (int i = 0; i < views.size(); i++) {
					binding.detailsContainer.addView(views.get(i));
				}

				// Posted so the scroll runs after the next layout pass, when getTop() reflects the
				// newly added rows.
				binding.detailsContainer.post(() -> {
					if (isViewGone()) {
						return;
					}

					binding.scrollView.scrollTo(0, binding.detailsContainer.getTop());
				});

				binding.showDetailsButton.setVisibility(View.VISIBLE);
				binding.detailsContainer.setVisibility(View.GONE);
			}

			@Override
			public void onNoEmployee() {
				if (isViewGone()) {
					return;
				}

				binding.showDetailsButton.setVisibility(View.GONE);
				binding.detailsContainer.setVisibility(View.GONE);
			}
		});
	}

	public final void bindHeader() {
		EmployeeItem item = adapter.getItem();
		// A null item, or one without an employee, is replaced by the no-info item and written
		// back, so later adapter.getItem().getEmployee() calls find an employee.
		if (item == null || item.getEmployee() == null) {
			item = EmployeeItem.getNoInfoItem(getActivity());
			adapter.updateItem(item, permissions);
		}

		UiHelper.loadImageWithPlaceholder(getActivity(), item.getImageUrl(), item.getEmployee().getEmployeeFirstLastName(), binding.avatarImage, ColorResolver.resolveColor(getActivity(), item.getFirstPositionColor()));

		Employee employee = item.getEmployee();
		binding.nameText.setText(employee.getDisplayFirstLast());

		// noteText is both the view hidden and the view filled, and the note comes from the
		// adapter, not the employee.
		setTextOrHide(binding.noteText, binding.noteText, adapter.getNote());
	}

	public final void setTextOrHide(View viewToHide, TextView textView, String text) {
		// Null, empty or whitespace-only text hides the view; other text is shown untrimmed, so "
		// " hides it while " x " is displayed with its spaces.
		if (text == null || TextUtils.isEmpty(text.trim())) {
			viewToHide.setVisibility(View.GONE);
		} else {
			viewToHide.setVisibility(View.VISIBLE);
			textView.setText(text);
		}
	}

	// Employees in group 5 only see a field when it is flagged as shown
	public final boolean canShowField(Employee loggedInUser, boolean fieldShownIfStaff) {
		// For example, groupId 3 returns true whatever the flag, while groupId 5 with the flag
		// false returns false.
		boolean isLoggedInEmployeeStaff = loggedInUser.getGroupId() == 5L;
		if (!isLoggedInEmployeeStaff || fieldShownIfStaff) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean hasTelephony() {
		PackageManager pm = getActivity().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public final void bindDetails() {
		Employee employee = adapter.getItem().getEmployee();
		// canModify is true when viewing oneself or when
		// Employee.checkModifyOrSupervise(loggedInUser) holds; it gates the username and address
		// rows.
		boolean canModify = employee.equals(loggedInUser) || Employee.checkModifyOrSupervise(loggedInUser);

		// Email is greyed out for oneself, for an empty address or when hidden from the viewer;
		// only the hidden case sets emailHidden, which then removes the whole row.
		if (employee.equals(loggedInUser) || TextUtils.isEmpty(employee.getEmail()) || !canShowField(loggedInUser, employee.getShowEmail())) {
			binding.emailIcon.setImageTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(getActivity(), ColorIds.disabledIconTint)));
			binding.emailLabel.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.disabledTextColor));
			if (!canShowField(loggedInUser, employee.getShowEmail())) {
				emailHidden = true;
			}
		}

		// Online, messaging is off for oneself, or, when business prefs exist, if the inbox is off
		// or a group-5 viewer may not send private messages; with null prefs only the self check
		// applies. Offline, a missing cell phone disables it, because startMessage texts that
		// number.
		if (!offlineMode) {
			if (employee.equals(loggedInUser) || (businessResponse != null && (!businessResponse.getInboxEnabled() || (!businessResponse.getEmployeesSendPrivateMessages() && loggedInUser.getGroupId() == 5L)))) {
				messagingDisabled = true;
			}
		} else if (TextUtils.isEmpty(employee.getCellPhone())) {
			messagingDisabled = true;
		}

		if (messagingDisabled) {
			binding.messageIcon.setImageTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(getActivity(), ColorIds.disabledIconTint)));
			binding.messageLabel.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.disabledTextColor));
		}

		if (!emailHidden) {
			setTextOrHide(binding.emailRow, binding.emailText, employee.getEmail());
		} else {
			binding.emailRow.setVisibility(View.GONE);
		}

		if (canModify) {
			binding.usernameRow.setVisibility(View.VISIBLE);
			binding.usernameText.setText(employee.getUsername());
		} else {
			binding.usernameRow.setVisibility(View.GONE);
		}

		// The phone section is hidden when there is neither number or the viewer may not see
		// phones; a viewer always sees their own.
		boolean hasCellOrHomePhone = !TextUtils.isEmpty(employee.getCellPhone()) || !TextUtils.isEmpty(employee.getHomePhone());
		boolean canViewPhone = employee.equals(loggedInUser) || canShowField(loggedInUser, employee.getShowPhone());

		if (!hasCellOrHomePhone || !canViewPhone) {
			binding.phoneSection.setVisibility(View.GONE);
		} else {
			binding.phoneSection.setVisibility(View.VISIBLE);
			// Each row is then hidden on its own, so an employee with only a cell phone shows just
			// the cell row.
			setTextOrHide(binding.homePhoneRow, binding.homePhoneText, employee.getHomePhone());
			setTextOrHide(binding.cellPhoneRow, binding.cellPhoneText, employee.getCellPhone());

			List<View> views = new ArrayList<>();
			views.add(binding.callButton);
			views.add(binding.phoneSection);
			views.add(binding.homePhoneRow);
			views.add(binding.cellPhoneRow);

			// Without telephony the call button, section and rows stay visible but are disabled
			// and not clickable.
			boolean hasTelephony = hasTelephony();
			for (View v : views) {
				v.setEnabled(hasTelephony);
				v.setClickable(hasTelephony);
			}
		}

		// noPhoneAvailable is also set when viewing oneself, which makes showPhoneOptions return
		// before dialling.
		if (employee.equals(loggedInUser) || !hasCellOrHomePhone || !canViewPhone) {
			binding.callIcon.setImageTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(getActivity(), ColorIds.disabledIconTint)));
			binding.callLabel.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.disabledTextColor));
			noPhoneAvailable = true;
		}

		setTextOrHide(binding.birthdayRow, binding.birthdayText, employee.getBirthdayString());

		if (canModify) {
			setTextOrHide(binding.addressRow, binding.addressText, employee.getFullAddress());
		} else {
			binding.addressRow.setVisibility(View.GONE);
		}

		// Wage needs the viewer to pass checkModifyOrSupervise, which is stricter than canModify
		// because canModify also admits oneself; an empty wage hides the row.
		if (Employee.checkModifyOrSupervise(loggedInUser)) {
			binding.wageRow.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(employee.getWage())) {
				// The wage is trimmed and DateViewUtils' currency suffix appended, so " 12.50"
				// becomes "12.50" followed by that suffix.
				binding.wageText.setText(String.format("%s%s", employee.getWage().trim(), DateViewUtils.getCurrencySuffix(getActivity())));
			} else {
				binding.wageRow.setVisibility(View.GONE);
			}
		} else {
			binding.wageRow.setVisibility(View.GONE);
		}
	}

	private void onEmailClick(View view) {
		sendEmailIfAllowed();
	}

	private void onEmailLinkClick(View view) {
		sendEmailIfAllowed();
	}

	public final void sendEmailIfAllowed() {
		Employee employee = adapter.getItem().getEmployee();
		// Compares ids rather than using equals as bindDetails does; clicks on one's own profile,
		// an empty address or a hidden email do nothing.
		if (!emailHidden && !TextUtils.isEmpty(employee.getEmail()) && employee.getId() != loggedInUser.getId()) {
			sendEmail();
		}
	}

	private void onPhoneClick(View view) {
		showPhoneOptions();
	}

	private void onMessageClick(View view) {
		startMessage();
	}

	private void onSmsClick(View view) {
		dialWorkPhone();
	}

	public final void dialWorkPhone() {
		if (adapter.getItem().getEmployee().getId() == loggedInUser.getId()) {
			return;
		}

		dialNumber(binding.homePhoneText.getText().toString());
	}

	private void onCellCallClick(View view) {
		dialCellPhone();
	}

	public final void dialCellPhone() {
		if (adapter.getItem().getEmployee().getId() == loggedInUser.getId()) {
			return;
		}

		dialNumber(binding.cellPhoneText.getText().toString());
	}

	/**
	 * Offline, the SMS goes to the cell phone through callPresenter; online,
	 * NewConversationActivity is started for the employee.
	 */
	public final void startMessage() {
		if (messagingDisabled) {
			return;
		}

		if (offlineMode) {
			callPresenter.sendSms(getActivity(), adapter.getItem().getEmployee().getCellPhone());
		} else {
			startActivity(NewConversationActivity.createIntent(getActivity(), adapter.getItem().getEmployee()));
		}
	}

	private void onNotesClick(View view) {
		openNotes();
	}

	private void onShowContentClick(View view) {
		showLoadedContent();
	}

	public final void showPhoneOptions() {
		if (noPhoneAvailable) {
			return;
		}

		Employee employee = adapter.getItem().getEmployee();
		if (employee.getId() == loggedInUser.getId()) {
			return;
		}

		final String homePhone = employee.getHomePhone();
		final String cellPhone = employee.getCellPhone();

		// With both numbers a dialog lists them, each with its own call button; with only one,
		// that number is dialled directly, home checked first.
		if (!TextUtils.isEmpty(homePhone) && !TextUtils.isEmpty(cellPhone)) {
			AlertDialog.Builder builder =
					new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), IntegerIds.alertDialogStyle));

			LayoutInflater inflater = getActivity().getLayoutInflater();
			View dialogView = inflater.inflate(StringIds.phoneChoiceDialog, null);

			builder.setTitle(getString(ResourceIds2.callNumberTitle))
					.setView(dialogView)
					.setNegativeButton(ResourceIds2.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();

			// Views are looked up on the dialog after show(), once its content is in place; a
			// missing view just skips that option.
			TextView tvMobile = (TextView) dialog.findViewById(ResourceIds.mobilePhoneText);
			if (tvMobile != null) {
				tvMobile.setText(cellPhone);
				View call = dialog.findViewById(ResourceIds.mobilePhoneCallButton);
				if (call != null) {
					call.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StaffDetailFragment.this.dialNumber(cellPhone);
						}
					});
				}
			}

			TextView tvHome = (TextView) dialog.findViewById(ResourceIds.homePhoneText);
			if (tvHome != null) {
				tvHome.setText(homePhone);
				View call = dialog.findViewById(ResourceIds.homePhoneCallButton);
				if (call != null) {
					call.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialNumber(homePhone);
						}
					});
				}
			}
		} else if (!TextUtils.isEmpty(homePhone)) {
			dialNumber(homePhone);
		} else {
			dialNumber(cellPhone);
		}
	}

	public final void showLoadedContent() {
		binding.showDetailsButton.setVisibility(View.GONE);
		binding.detailsContainer.setVisibility(View.VISIBLE);
	}

	public final void openNotes() {
		startActivity(EmployeeNotesActivity.newIntent(getActivity(), adapter.getItem(), offlineMode));
	}

	public final void dialNumber(String number) {
		// Every non-digit is stripped, so "(555) 123-4567" becomes "5551234567", and a leading "+"
		// is dropped too.
		String numbersOnly = number.replaceAll("[^0-9]", "");
		Uri phoneUri = Uri.parse("tel:" + numbersOnly);

		// ACTION_DIAL opens a dialer with the number filled in but places no call; if no activity
		// resolves it, the click does nothing.
		Intent actionIntent = new Intent(Intent.ACTION_DIAL, phoneUri);
		Intent dialChooser = Intent.createChooser(actionIntent, null);

		if (actionIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivity(dialChooser);
		}
	}

	public final void sendEmail() {
		Employee employee = adapter.getItem().getEmployee();

		String email = employee.getEmail();

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setType("text/plain");
		emailIntent.setData(Uri.parse("mailto:" + email));
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser starts only when some app handles the mailto intent; otherwise a Snackbar
		// shows noEmailAppMessage.
		Intent chooserIntent = Intent.createChooser(emailIntent, getResources().getString(ResourceIds2.sendEmailChooserTitle));

		if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivity(chooserIntent);
		} else {
			Snackbar.make(getView(), getString(ResourceIds2.noEmailAppMessage), Snackbar.LENGTH_LONG).show();
		}
	}
}
