/*
 * Passes the result of a comment upload back to a TopicActivity: on success it reloads the topic's
 * comments, which shows a progress dialog and redraws the list, and on failure it shows a
 * comment-failed toast. Both paths do nothing once the activity is destroyed or finishing.
 */
package com.zensato.apps.humandroid.activity.training;

import android.widget.Toast;

import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

public class TopicActivityPresenterCallback implements TrainingPresenter.UploadResultCallback {

	private final TopicActivity activity;

	public TopicActivityPresenterCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.isDestroyedOrFinishing()) return;
		activity.loadComments();
	}

	@Override
	public void onFailure() {
		if (activity.isDestroyedOrFinishing()) return;
		Toast.makeText(activity, activity.getString(ResourceIds2.commentFailed), Toast.LENGTH_LONG).show();
	}

}
