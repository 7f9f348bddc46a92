/*
 * Non-cancellable progress dialog that shows a message above a blinking vector image. newInstance
 * packs both values into the fragment arguments, and onCreateDialog reads them back to build an
 * AlertDialog from a custom layout.
 */
package com.zensato.apps.humandroid.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class HumanityProgressDialog extends DialogFragment implements TraceFieldInterface {

	public static final String TAG = HumanityProgressDialog.class.getName();

	public static final String ARG_MESSAGE = "arg_message";
	public static final String ARG_DRAWABLE = "arg_drawable";

	public Trace _nr_trace;

	@Override
	public void _nr_setTrace(Trace trace) {
		_nr_trace = trace;
	}

	/**
	 * Android recreates fragments through this no-argument constructor, so the message and
	 * drawable travel in the arguments Bundle rather than in fields.
	 */
	public HumanityProgressDialog() {
	}

	public static HumanityProgressDialog newInstance(String message, @DrawableRes int drawable) {
		Bundle b = new Bundle();
		b.putString(ARG_MESSAGE, message);
		b.putInt(ARG_DRAWABLE, drawable);

		HumanityProgressDialog dialog = new HumanityProgressDialog();
		dialog.setArguments(b);

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Precondition: create the dialog through newInstance, since the arguments are read here
		// without a null check.
		final Bundle args = getArguments();
		final String message = args.getString(ARG_MESSAGE);
		final int drawable = args.getInt(ARG_DRAWABLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater li = getActivity().getLayoutInflater();
		View v = li.inflate(R.layout.humanity_progress_dialog, null);

		TextView messageView = (TextView) v.findViewById(R.id.dialog_message);
		ImageView imageView = (ImageView) v.findViewById(R.id.dialog_image);
		// The drawable id must name a vector resource, which VectorDrawableCompat inflates; the
		// blink animation starts as soon as the view is built.
		imageView.setImageDrawable(VectorDrawableCompat.create(getActivity().getResources(), drawable, null));
		imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.blink));
		messageView.setText(message);
		// Back presses and outside touches do not dismiss the dialog, so the caller must dismiss
		// it when the work ends.
		setCancelable(false);

		builder.setView(v);

		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
