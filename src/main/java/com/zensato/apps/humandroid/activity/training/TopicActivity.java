/*
 * Shows one training topic: its HTML content in a web view, its attached files, and either the
 * current user's homework status or everyone's comments, plus a primary action button. Loading is
 * a chain started from onResume and pull-to-refresh: loadTopic fetches the topic, loadContent
 * fills the web view, then updateActionButton and refreshTopicState run. refreshTopicState either
 * fetches comments or, for a disabled topic, goes straight to showComments. The shared fields
 * topic, outdated, hasEmptyContent and homeworkComment feed updateActionButton, which stores an
 * action code in actionStep for onPrimaryAction and onActivityResult to switch on.
 */
package com.zensato.apps.humandroid.activity.training;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.TrainingTopic;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TrainingFileItem;
import com.zensato.apps.humandroid.adapter.items.TrainingCommentItem;
import com.zensato.apps.humandroid.databinding.CoordinatorScreenBinding;
import com.zensato.apps.humandroid.fragment.training.InputDialogFragment;
import com.zensato.apps.humandroid.presenter.FileSharePresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.ui.dialog_builders.InputDialogBuilder;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity {

	/**
	 * Set through TopicActivityInjector; its role resolver decides whether tapping a commenter
	 * opens that employee's details.
	 */
	public PermissionsManager permissionManager;

	/**
	 * Used for every topic, content, comment, upload and completion request on this screen.
	 */
	public TrainingPresenter presenter;

	/**
	 * Only used by deleteFile, which asks it to download the tapped attachment.
	 */
	public FileSharePresenter attachmentPresenter;

	/**
	 * Request code for the quiz screen; onActivityResult acts only on results that carry it.
	 */
	private static final int REQUEST_QUIZ_FINISHED = 1001;

	// What the primary action button does for the current topic state
	private static final int ACTION_NONE = 6;
	/**
	 * ACTION_NONE is 6 so it differs from these six steps; onPrimaryAction has no case for it, so
	 * a tap then does nothing.
	 */
	private static final int ACTION_COMPLETE = 0;
	private static final int ACTION_SIGN = 1;
	private static final int ACTION_QUIZ = 2;
	private static final int ACTION_SIGNED_QUIZ = 3;
	private static final int ACTION_HOMEWORK_QUIZ = 4;
	private static final int ACTION_HOMEWORK_EDIT = 5;

	public CoordinatorScreenBinding binding;

	public ProgressDialog progressDialog;

	public TrainingTopic topic;

	/**
	 * Holds one of the ACTION_ codes; written only by updateActionButton and read by
	 * onPrimaryAction and onActivityResult.
	 */
	public int actionStep;
	/**
	 * The current user's homework submission found by showComments; openHomework passes it on, and
	 * once it is set the homework action button is hidden.
	 */
	public TrainingComment homeworkComment;

	/**
	 * Reset from the topic by refreshTopicState; showComments can then turn it on, never off, when
	 * the homework comment is outdated.
	 */
	public boolean outdated;
	/**
	 * Set from the loaded content; when true, updateActionButton hides the footer and the button
	 * whatever the topic state.
	 */
	public boolean hasEmptyContent;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CoordinatorScreenBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupToolbar(binding.toolbar);

		binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, ColorIds.refreshIndicator));
		binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Before the first topic has loaded there is no ID to reload, so the spinner is
				// stopped at once.
				if (topic == null) {
					binding.swipeRefresh.setRefreshing(false);
					return;
				}

				loadTopic(topic.getId());
			}
		});

		binding.actionButton.setOnClickListener(this::onPrimaryClick);
		binding.thumbnailImage.setOnClickListener(this::onSecondaryClick);
	}

	private void onPrimaryClick(View v) {
		onPrimaryAction();
	}

	private void onSecondaryClick(View v) {
		onSecondaryAction();
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// Read on every resume, so returning from the quiz or homework screen reloads the topic; a
		// missing extra yields -1, which is passed on unchanged.
		long topicId = intent.getLongExtra("key_topic", -1);
		loadTopic(topicId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Dismissed directly rather than through dismissProgressDialog, which skips everything
		// whenever isDestroyedOrFinishing is true.
		progressDialog = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void injectDependencies() {
		HumanityApplication.getInstance(this).getAppComponent().inject(this);
	}

	public void loadTopic(long topicId) {
		binding.swipeRefresh.setRefreshing(true);
		presenter.fetchTopic(topicId, new TrainingPresenter.TopicCallback() {
			@Override
			public void onSuccess(TrainingTopic trainingTopic) {
				// Callbacks can arrive after the screen has closed, so the views are left
				// untouched in that case.
				if (isDestroyedOrFinishing()) return;

				// A null topic keeps the previously shown topic and only stops the spinner.
				if (trainingTopic != null) {
					topic = trainingTopic;
					showTopicContent();
				}
				binding.swipeRefresh.setRefreshing(false);
			}

			@Override
			public void onError(String message) {
				if (isDestroyedOrFinishing()) return;
				binding.swipeRefresh.setRefreshing(false);
				Toast.makeText(TopicActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showTopicContent() {
		if (isDestroyedOrFinishing()) return;

		binding.captionText.setText(topic.getTitle());

		loadContent();
	}

	public final void loadComments() {
		// The message depends on whether the topic allows comments; showProgressDialog replaces
		// any dialog that is already open.
		showProgressDialog(getString(topic.isComments() ? ResourceIds2.loadingComments : ResourceIds2.loadingTopic));

		// Passes 2 to fetchComments for homework topics and 1 for all others; a failure is drawn
		// as if there were no comments.
		presenter.fetchComments(topic.getId(), topic.isHomework() ? 2 : 1, new TrainingPresenter.CommentsCallback() {
			@Override
			public void onSuccess(List<TrainingComment> comments) {
				if (isDestroyedOrFinishing()) return;
				dismissProgressDialog();
				showComments(comments);
			}

			@Override
			public void onFailure() {
				if (isDestroyedOrFinishing()) return;
				dismissProgressDialog();
				showComments(null);
			}
		});
	}

	public final void showComments(List<TrainingComment> comments) {

		// Example: a null or empty list with no file response makes both flags false, so the empty
		// state is hidden and only the button is updated.
		boolean hasComments = comments != null && comments.size() > 0;
		boolean hasFiles = topic.getFileResponse() != null && topic.getFileResponse().size() > 0;

		if (!hasComments && !hasFiles) {
			binding.emptyStateLayout.setVisibility(View.GONE);

			updateActionButton();
			return;
		}

		// Topic attachments go into gridList, highlighted and without indicators; tapping one
		// calls deleteFile, which downloads it.
		if (hasFiles) {
			ItemGroup itemGroup = new ItemGroup();
			for (int i = 0; i < topic.getFileResponse().size(); i++) {
				TrainingFileItem item = new TrainingFileItem(topic.getFileResponse().get(i));
				item.setShowIndicator(false);
				item.setHighlighted(true);
				itemGroup.addItem(item);
			}

			binding.gridList.setLayoutManager(new LinearLayoutManager(this));
			binding.gridList.setHasFixedSize(true);
			GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
			adapter.add(itemGroup);
			binding.gridList.setAdapter(adapter);
			adapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(Item item, View view) {
					if (!(item instanceof TrainingFileItem)) return;
					deleteFile((TrainingFileItem) item);
				}
			});
		}

		// In homework mode only the current user's own submission is shown, not other users'
		// comments.
		if (topic.isHomework()) {
			binding.contentLayout.setVisibility(View.GONE);
			Employee user = AppPrefs.getCurrentEmployee();

			TrainingComment comment = presenter.findUserComment(user, comments);

			// No submission yet, or one with neither text nor files: homeworkComment keeps its
			// earlier value and only the button is refreshed.
			if (comment == null) {
				updateActionButton();
				return;
			}

			if (TextUtils.isEmpty(comment.getText()) &&
					(comment.getFiles() == null || comment.getFiles().size() == 0)) {
				updateActionButton();
				return;
			}

			// Called before any of the homework status checks below read the comment.
			comment.setDeserializedValues();
			binding.statusLayout.setVisibility(View.VISIBLE);

			// Assigned before updateActionButton runs below, so its homework branch sees a
			// submission and hides the button.
			homeworkComment = comment;

			// Keeps a true value that refreshTopicState took from the topic; the comment can only
			// add the outdated state.
			if (!outdated) {
				outdated = comment.isHomeworkOutdated();
			}

			updateActionButton();
			int backgroundColor;

			// When several hold, the order is waiting for approval, then rejected, then outdated;
			// only the outdated case makes the title tappable to reopen the homework.
			if (comment.isHomeworkWaitingForApproval() || comment.isHomeworkRejected() || outdated) {

				binding.footerLayout.setVisibility(View.VISIBLE);

				if (comment.isHomeworkWaitingForApproval()) {
					binding.titleText.setText(ResourceIds2.homeworkWaitingForApproval);
					binding.titleText.setTextColor(ContextCompat.getColor(this, ColorIds.statusAttention));
					backgroundColor = ColorIds.statusWaiting;
					binding.iconImage.setVisibility(View.GONE);
					binding.overlayView.setVisibility(View.VISIBLE);
				} else if (comment.isHomeworkRejected()) {
					binding.titleText.setText(ResourceIds2.homeworkRejected);
					backgroundColor = ColorIds.statusRejected;
					binding.overlayView.setVisibility(View.GONE);
					binding.iconImage.setVisibility(View.VISIBLE);
					binding.titleText.setTextColor(ContextCompat.getColor(this, ColorIds.statusText));
				} else {
					binding.titleText.setText(ResourceIds2.homeworkOutdated);
					// refreshTopicState disables the title, so it is enabled here for the click to
					// reach openHomework.
					binding.titleText.setEnabled(true);
					binding.titleText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openHomework();
						}
					});
					backgroundColor = ColorIds.statusAttention;
					binding.overlayView.setVisibility(View.GONE);
					binding.iconImage.setVisibility(View.VISIBLE);
					binding.titleText.setTextColor(ContextCompat.getColor(this, ColorIds.statusText));
				}

				binding.footerLayout.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
				binding.thumbnailImage.setImageDrawable(VectorDrawableCompat.create(getResources(),
						StyleIds.homeworkStatusIcon, null));
			} else {
				binding.thumbnailImage.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(comment.getText())) {
				binding.summaryText.setVisibility(View.GONE);
			} else {
				binding.summaryText.setText(comment.getText());
			}

			// The submission's files are listed in mainList without highlighting; tapping one
			// downloads it like a topic attachment.
			if (comment.getFiles() != null && comment.getFiles().size() > 0) {
				binding.statusLayout.setVisibility(View.VISIBLE);
				binding.mainList.setVisibility(View.VISIBLE);

				ItemGroup itemGroup = new ItemGroup();

				for (int i = 0; i < comment.getFiles().size(); i++) {
					TrainingFileItem item = new TrainingFileItem(comment.getFiles().get(i));
					item.setShowIndicator(false);
					item.setHighlighted(false);
					itemGroup.addItem(item);
				}

				binding.mainList.setLayoutManager(new LinearLayoutManager(this));
				binding.mainList.setHasFixedSize(true);
				GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
				adapter.add(itemGroup);
				binding.mainList.setAdapter(adapter);
				adapter.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(Item item, View view) {
						if (!(item instanceof TrainingFileItem)) return;
						deleteFile((TrainingFileItem) item);
					}
				});

			} else {
				binding.mainList.setVisibility(View.GONE);
			}
		} else {
			// For non-homework topics the button depends only on topic state, and the status area
			// is hidden before any comments are drawn.
			updateActionButton();
			binding.statusLayout.setVisibility(View.GONE);

			// With no comments the method stops here, although topic files set up above stay
			// listed.
			if (comments == null || comments.size() == 0) return;

			binding.emptyStateLayout.setVisibility(View.VISIBLE);
			binding.contentLayout.setVisibility(View.VISIBLE);
			// One user ID per comment, in comment order and with repeats kept, is passed with the
			// comments so the presenter can build the list items.
			List<Long> userIds = new ArrayList<>();
			Employee currentUser = AppPrefs.getCurrentEmployee();
			for (int i = 0; i < comments.size(); i++) {
				userIds.add(comments.get(i).getUserId());
			}

			presenter.loadComments(this, userIds, comments, topic, currentUser, new ResultCallback<ItemGroup>() {
				@Override
				public void onResult(ItemGroup item) {
					if (isDestroyedOrFinishing()) return;

					GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
					adapter.add(item);

					adapter.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(Item item, View view) {
							// Only comment rows open employee details; the role resolver may
							// refuse without any message, and a placeholder employee gets an
							// unavailable toast instead.
							if (!(item instanceof TrainingCommentItem)) return;

							EmployeeItem commentItem = ((TrainingCommentItem) item).getEmployeeItem();

							if (!permissionManager.getRoleResolver().canViewEmployee(commentItem.getEmployeeId()))
								return;

							if (commentItem.isEmptyItem()) {
								Toast.makeText(TopicActivity.this,
										getString(ResourceIds2.employeeUnavailable), Toast.LENGTH_LONG).show();
								return;
							}

							Intent intent = StaffDetailsActivity.newIntent(TopicActivity.this,
									commentItem.getEmployeeId());
							startActivity(intent);
						}
					});

					binding.secondaryList.setLayoutManager(new LinearLayoutManager(TopicActivity.this));
					binding.secondaryList.setHasFixedSize(true);
					binding.secondaryList.setAdapter(adapter);
				}

				@Override
				public void onError(String message) {
					if (isDestroyedOrFinishing()) return;

					Toast.makeText(TopicActivity.this, message, Toast.LENGTH_LONG).show();
					binding.secondaryList.setVisibility(View.GONE);
				}

			});
		}
	}

	/**
	 * Chooses the button label and actionStep. Example: an unfinished non-homework topic with 3
	 * questions and a required signature gets the take-quiz label and ACTION_SIGNED_QUIZ; with no
	 * questions and no signature it gets the complete label and ACTION_COMPLETE.
	 */
	public final void updateActionButton() {
		Employee user = AppPrefs.getCurrentEmployee();

		// Users outside this training, or topics with empty content, get no footer, no button and
		// ACTION_NONE.
		if (!topic.isEmployeesTraining(user) || hasEmptyContent) {
			binding.footerLayout.setVisibility(View.GONE);
			binding.actionButton.setVisibility(View.GONE);
			actionStep = ACTION_NONE;
			return;
		}

		if (topic.isHomework()) {
			binding.actionButton.setVisibility(View.VISIBLE);

			// A homework topic with questions must have its quiz taken first; after that the
			// button adds homework until a submission exists.
			if ((topic.getQuestions() != null && topic.getQuestions().size() > 0)
					&& !topic.isQuizEntered()) {
				binding.actionButton.setText(getString(ResourceIds2.takeQuiz));
				actionStep = ACTION_HOMEWORK_QUIZ;
			} else {
				if (homeworkComment == null) {
					binding.actionButton.setText(getString(ResourceIds2.addHomework));
					actionStep = ACTION_HOMEWORK_EDIT;
				} else {
					binding.actionButton.setVisibility(View.GONE);
					actionStep = ACTION_NONE;
				}
			}
			return;
		}

		// A finished non-homework topic has nothing left to do, so the button is hidden.
		if (topic.isCurrentEmployeeFinished()) {
			binding.actionButton.setVisibility(View.GONE);
			actionStep = ACTION_NONE;
			return;
		}

		if (topic.getQuestions() != null && topic.getQuestions().size() > 0) {
			binding.actionButton.setVisibility(View.VISIBLE);
			binding.actionButton.setText(getString(ResourceIds2.takeQuiz));
			if (topic.isDigitalSignatureRequired()) {
				actionStep = ACTION_SIGNED_QUIZ;
			} else {
				actionStep = ACTION_QUIZ;
			}
		} else {
			binding.actionButton.setVisibility(View.VISIBLE);
			binding.actionButton.setText(getString(ResourceIds2.completeTopic));
			if (topic.isDigitalSignatureRequired()) {
				actionStep = ACTION_SIGN;
			} else {
				actionStep = ACTION_COMPLETE;
			}
		}
	}

	/**
	 * Only one progress dialog is tracked at a time, so any earlier one is dismissed first.
	 */
	private void showProgressDialog(String message) {
		dismissProgressDialog();
		progressDialog = DateViewUtils.createProgressDialog(this, message);
		progressDialog.show();
	}

	private void dismissProgressDialog() {
		// Does nothing while destroying or finishing, and clears the field only when the dialog
		// was showing.
		if (isDestroyedOrFinishing()) return;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final void refreshTopicState() {
		// Recomputed from the topic on every load, replacing any outdated flag that an earlier
		// showComments set.
		outdated = topic.isOutdatedForCurrentEmployee();

		// A disabled topic skips the comment request, is drawn at once with no comments, and loses
		// its thumbnail action.
		if (!topic.isDisable()) {
			loadComments();
		} else {
			showComments(null);
			binding.thumbnailImage.setVisibility(View.GONE);
		}

		// A commentable topic uses the thumbnail as an add-comment button, which onSecondaryAction
		// turns into a dialog.
		if (topic.isComments()) {
			binding.thumbnailImage.setImageDrawable(VectorDrawableCompat.create(getResources(),
					StyleIds.addCommentIcon, null));
			updateActionButton();
		}

		// The title is not tappable by default; showComments enables it only for outdated
		// homework.
		binding.titleText.setEnabled(false);

		// Footer for non-homework topics, where outdated takes precedence over completed; homework
		// footers are drawn by showComments instead.
		if (outdated && !topic.isHomework()) {
			binding.footerLayout.setBackgroundColor(ContextCompat.getColor(this, ColorIds.statusAttention));
			binding.titleText.setText(ResourceIds2.topicOutdated);
			binding.footerLayout.setVisibility(View.VISIBLE);
			binding.iconImage.setVisibility(View.VISIBLE);
		} else if (topic.isCurrentEmployeeFinished()) {
			binding.footerLayout.setVisibility(View.VISIBLE);
			binding.titleText.setText(ResourceIds2.topicCompleted);
			binding.titleText.setTextColor(ContextCompat.getColor(this, ColorIds.statusText));
			binding.iconImage.setVisibility(View.GONE);
			binding.overlayView.setVisibility(View.GONE);
			binding.footerLayout.setBackgroundColor(ContextCompat.getColor(this, ColorIds.statusCompleted));
		} else {
			binding.footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the step that updateActionButton stored last. ACTION_COMPLETE submits an empty note
	 * behind a progress dialog, while ACTION_SIGN submits the text that the signature dialog
	 * returns.
	 */
	public final void onPrimaryAction() {
		switch (actionStep) {
			case ACTION_COMPLETE:
				showProgressDialog(getString(ResourceIds2.completingTopic));
				submitHomework("");
				break;
			// All three quiz steps open the same quiz screen; onActivityResult tells them apart
			// through actionStep.
			case ACTION_QUIZ:
			case ACTION_HOMEWORK_QUIZ:
			case ACTION_SIGNED_QUIZ:
				startActivityForResult(QuizSliderActivity.createIntent(this, topic), REQUEST_QUIZ_FINISHED);
				break;
			case ACTION_SIGN:
				showSignatureDialog();
				break;
			case ACTION_HOMEWORK_EDIT:
				openHomework();
				break;
		}
	}

	public final void onSecondaryAction() {
		// On a thumbnail tap, homework opens the homework screen, commentable topics open a
		// comment dialog, and other topics ignore it.
		if (topic.isHomework()) {
			openHomework();
		} else {
			if (topic.isComments()) {
				new InputDialogBuilder(this, this::postComment)
						.setPositiveButton(getString(ResourceIds2.commentDialogPositive))
						.setTitle(getString(ResourceIds2.commentDialogTitle))
						.setTextHint(getString(ResourceIds2.commentDialogHint))
						.create().show();
			}
		}
	}

	public final void postComment(String comment) {
		// Blank comments are dropped; TopicActivityPresenterCallback handles the upload result and
		// reloads the comments on success.
		if (TextUtils.isEmpty(comment)) return;
		presenter.uploadFiles(comment, topic.getId(), false, null,
				0, new TopicActivityPresenterCallback(this));
	}

	/**
	 * Downloads the tapped file by its response ID through attachmentPresenter, showing a progress
	 * dialog until either callback dismisses it.
	 */
	public final void deleteFile(TrainingFileItem item) {
		showProgressDialog(getString(ResourceIds2.downloadingFile));
		attachmentPresenter.downloadFile(this, item.getResponse().getId(), new VoidCallback() {
			@Override
			public void onSuccess() {
				dismissProgressDialog();
			}

			@Override
			public void onError(String message) {
				dismissProgressDialog();
				Toast.makeText(TopicActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Sends the completion with the given note (empty for a plain completion, the typed text after
	 * signing) and closes the screen on success.
	 */
	public final void submitHomework(String note) {
		presenter.submitCompletion(topic.getId(), note, new TrainingPresenter.CompletionCallback() {
			@Override
			public void onSuccess() {
				if (isDestroyedOrFinishing()) return;
				dismissProgressDialog();
				TopicActivity.this.finish();
			}

			@Override
			public void onError(String message) {
				if (isDestroyedOrFinishing()) return;
				dismissProgressDialog();
				Toast.makeText(TopicActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public final void loadContent() {
		// A plain WebViewClient keeps navigation inside this WebView instead of handing links to
		// another app.
		binding.webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = binding.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUserAgentString("android");

		// Both callbacks record whether the content is empty, show either the HTML or a no-content
		// message, then update the button before refreshTopicState; only onResultWithTitle also
		// shows its title as a toast.
		presenter.loadTopicContent(topic, new TrainingPresenter.TutorialTextResultCallback() {
			@Override
			public void onResultWithTitle(String text, String successTitle) {
				if (isDestroyedOrFinishing()) return;

				hasEmptyContent = TextUtils.isEmpty(text);
				String content = hasEmptyContent ? getString(ResourceIds2.noTopicContent) : text;

				// A null base URL loads the string as a standalone UTF-8 HTML page.
				binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

				Toast.makeText(TopicActivity.this, successTitle, Toast.LENGTH_LONG).show();

				updateActionButton();
				refreshTopicState();
			}

			@Override
			public void onResult(String text) {
				if (isDestroyedOrFinishing()) return;

				hasEmptyContent = TextUtils.isEmpty(text);
				String content = hasEmptyContent ? getString(ResourceIds2.noTopicContent) : text;

				binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

				updateActionButton();
				refreshTopicState();
			}

		});
	}

	public final void showSignatureDialog() {
		final String tag = InputDialogFragment.TAG;

		// Dismisses any dialog already under this tag, so two signature dialogs never stack.
		Fragment fragment = getFragmentManager().findFragmentByTag(tag);
		if (fragment instanceof DialogFragment) {
			((DialogFragment) fragment).dismiss();
		}

		InputDialogFragment inputDialogFragment = DateViewUtils.getTrainingManager();
		inputDialogFragment.setListener(new DateViewUtils.TextCallback() {
			@Override
			public void onText(String text) {
				submitHomework(text);
			}
		});
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(inputDialogFragment, tag);
		// Allowing state loss lets the dialog be added even after the activity's state has been
		// saved.
		ft.commitAllowingStateLoss();
	}

	public final void openHomework() {
		Intent intent = new Intent(this, HomeworkActivity.class);
		// homeworkComment is null here when the user has no submission yet.
		intent.putExtra("key_topic", topic);
		intent.putExtra("key_homework", homeworkComment);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful quiz result is handled; every result still reaches the superclass
		// below.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_QUIZ_FINISHED) {
				// After a homework quiz the topic is re-fetched, with the button disabled
				// meanwhile, before the homework screen opens; after any other quiz the screen
				// closes.
				if (actionStep == ACTION_HOMEWORK_QUIZ) {
					binding.swipeRefresh.setRefreshing(true);
					binding.actionButton.setEnabled(false);
					presenter.fetchTopic(topic.getId(), new TrainingPresenter.TopicCallback() {
						@Override
						public void onSuccess(TrainingTopic trainingTopic) {
							if (isDestroyedOrFinishing()) return;
							if (trainingTopic != null) {
								topic = trainingTopic;
							}
							binding.swipeRefresh.setRefreshing(false);
							binding.actionButton.setEnabled(true);
							openHomework();
						}

						@Override
						public void onError(String message) {
							if (isDestroyedOrFinishing()) return;
							binding.swipeRefresh.setRefreshing(false);
							binding.actionButton.setEnabled(true);
							Toast.makeText(TopicActivity.this, message, Toast.LENGTH_LONG).show();
						}
					});
				} else {
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
