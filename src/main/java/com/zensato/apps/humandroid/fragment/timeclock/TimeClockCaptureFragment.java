/*
 * Takes a photo with a camera app and uploads it as part of clocking in or out. capturePicture
 * checks the camera permission, creates a temp JPEG and asks the camera app to write into it.
 * onActivityResult then starts processCapturedImage, which re-encodes the photo on a background
 * thread and shows a preview on the main thread. submitPicture uploads imageFile through the
 * presenter. On success it either passes the returned reason to the host or clocks directly and
 * finishes the activity with the result. imagePath is kept in saved state, and the async callbacks
 * return early when isNotAvailable() is true.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.BitmapUtils;
import com.zensato.app.core.util.FileUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockPictureHost;
import com.zensato.apps.humandroid.databinding.TimeClockPictureBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeClockCaptureFragment extends BaseFragment {
    /**
     * Set from outside by TimeClockCaptureFragmentInjector.injectPresenter and used for both the
     * upload and the clock call.
     */
    public TimeClockPresenter presenter;
    /**
     * Optional. When null, the picture-ready and skip callbacks go to the activity instead, but
     * only if it implements TimeClockPictureHost.
     */
    public TimeClockPictureHost host;
    public Employee employee;
    public AdminBusinessResponse business;
    /**
     * Created lazily. dismissProgress nulls it only after dismissing a dialog that is showing.
     */
    public ProgressDialog progressDialog;
    public TimeClockPictureBinding binding;
    /**
     * Absolute path of the current temp JPEG. It is the only capture state written to and restored
     * from the saved instance state.
     */
    public String imagePath;
    /**
     * Upload source for submitPicture. It is set when the temp file is created, replaced or
     * cleared by processCapturedImage, and nulled after a failed upload or clock.
     */
    public File imageFile;
    /**
     * Compared against ClockAction.TO_CLOCK_IN.ordinal(). Any other value is treated as clocking
     * out.
     */
    public int mode;

    public TimeClockCaptureFragment() {
    }

    /**
     * The reason string is read back in onViewCreated as the submit button label.
     */
    public static TimeClockCaptureFragment newInstance(int mode, TimeClock timeclock, String reason) {
        Bundle args = new Bundle();
        args.putInt("key_time_clock_mode", mode);
        args.putParcelable("key_timeclock", timeclock);
        args.putString("key_timeclock", reason);
        TimeClockCaptureFragment fragment = new TimeClockCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismissing first keeps two dialogs from stacking. A dialog that exists but is not showing is
     * reused with its earlier message rather than rebuilt with the new one.
     */
    private void showProgress(String message) {
        dismissProgress();

        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        }

        progressDialog.show();
    }

    private void showPermissionSnackbar() {
        Snackbar.make(binding.pictureView, R.string.camera_permission_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.grant, v -> onPermissionActionClicked(v)).show();
    }

    /**
     * Does nothing when the permission is already granted. If a rationale is due, the snackbar's
     * action asks again instead of asking straight away.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionSnackbar();
            } else {
                // The request code 102 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
            }
        }
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_", with createTempFile adding a
     * unique suffix and ".jpg". Locale.US keeps the digits ASCII. As a side effect it records the
     * path in imagePath for later processing and saved state.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        imagePath = image.getAbsolutePath();

        return image;
    }

    private void onCaptureClicked(View view) {
        capturePicture();
    }

    private void onSubmitClicked(View v) {
        submitPicture();
    }

    public final void onPermissionActionClicked(View v) {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
    }

    /**
     * There are three outcomes: upload the picture, skip the picture when the business allows
     * clocking without one, or do nothing.
     */
    public final void submitPicture() {
        if (imageFile != null) {
            showProgress(getString(R.string.uploading_picture));
            presenter.uploadPicture(imageFile, mode, new TimeClockPresenter.PictureUploadListener() {
                @Override
                public void onUploadFailed(String message) {
                    if (isNotAvailable()) return;
                    dismissProgress();

                    Snackbar.make(binding.submitButton, message, Snackbar.LENGTH_LONG).show();

                    // The file is deleted and nulled on failure so a later submit cannot upload it
                    // again and must retake or skip.
                    resetPictureState();

                    FileUtils.deleteFile(imageFile);
                    imageFile = null;
                }

                @Override
                public void onUploaded(String reason) {
                    boolean requireTCGPS;
                    if (isNotAvailable()) return;
                    dismissProgress();

                    // This business setting decides whether the host takes over after the upload
                    // or the fragment clocks the employee itself.
                    requireTCGPS = business.getRequireTimeClockGPS();

                    if (requireTCGPS) {

                        if (host == null) {
                            if (getActivity() != null && getActivity() instanceof TimeClockPictureHost) {
                                ((TimeClockPictureHost) getActivity()).onPictureReady(reason);
                            }
                        } else {
                            host.onPictureReady(reason);
                        }

                    } else {
                        // The reason returned by the upload is passed on to the clock call below.
                        ClockAction action = mode == ClockAction.TO_CLOCK_IN.ordinal() ? ClockAction.TO_CLOCK_IN : ClockAction.TO_CLOCK_OUT;
                        showProgress(mode == ClockAction.TO_CLOCK_IN.ordinal() ?
                                getString(R.string.clocking_in) : getString(R.string.clocking_out));

                        presenter.clock(employee, action, 0L, null, null, null, reason, new TimeClockPresenter.ClockListener() {
                            @Override
                            public void onClocked(TimeClock timeclock) {
                                if (isNotAvailable()) return;
                                dismissProgress();

                                // Delete captured image
                                FileUtils.deleteFile(imageFile);

                                // The caller receives the mode and the new TimeClock with
                                // RESULT_OK, and this activity then closes.
                                Intent intent = new Intent();

                                intent.putExtra("key_mode", mode);
                                intent.putExtra("key_timeclock", timeclock);

                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                            @Override
                            public void onError(String message) {
                                if (isNotAvailable()) return;
                                dismissProgress();

                                // Delete captured image
                                FileUtils.deleteFile(imageFile);
                                // Clears the picture so the employee has to retake it before
                                // submitting again.
                                imageFile = null;
                                resetPictureState();

                                Snackbar
                                        .make(binding.submitButton, getString(R.string.clock_error_prefix) + message, Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        });
                    }
                }
            });
        } else if (business.canClockInWithoutPicture()) {
            // Reached only when no picture is held and the business allows clocking without one.
            if (host == null) {
                if (getActivity() != null && getActivity() instanceof TimeClockPictureHost) {
                    ((TimeClockPictureHost) getActivity()).onSkipPicture();
                }
            } else {
                host.onSkipPicture();
            }
        }
    }

    /**
     * If no app can handle the capture intent, nothing happens and no feedback is shown.
     */
    public final void capturePicture() {
        boolean hasPermission = hasCameraPermission();

        if (!hasPermission) {
            requestCameraPermission();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Cleared first so that when createImageFile fails, imageFile stays null and the
                // camera is not launched.
                imageFile = null;
                try {
                    // Create the File where the photo should go
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    Logger.logError(ex.getLocalizedMessage());
                }
                // Continue only if the File was successfully created
                if (imageFile != null) {
                    // FileProvider turns the private file into a content URI. With EXTRA_OUTPUT,
                    // the camera app writes the full image to that file.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.humandroidV3.android.fileprovider", imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    // The request code 1338 must match the check in onActivityResult.
                    startActivityForResult(takePictureIntent, 1338);
                }
            }
        }

    }

    /**
     * Decoding and re-encoding run off the main thread. Only the view updates are posted back to
     * the main thread.
     */
    public final void processCapturedImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.loadOrientedBitmap(imagePath, 600);
                FileOutputStream out = null;

                try {
                    // A failed decode takes the catch path, which leaves imageFile null.
                    if (bitmap == null) throw new IOException("Image could not be decoded");
                    // Overwrites the camera's file in place with the oriented bitmap at JPEG
                    // quality 100.
                    out = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    imageFile = new File(imagePath);
                } catch (Exception e) {
                    imageFile = null;
                    Logger.logException(e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNotAvailable()) return;
                        // If decoding failed, the placeholder and buttons go back to their initial
                        // state.
                        if (bitmap == null) {
                            resetPictureState();
                            return;
                        }
                        binding.pictureView.setImageBitmap(bitmap);
                        binding.captureButton.setText(getString(R.string.retake_picture));
                        binding.submitButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    public void setHostActivity(TimeClockPictureHost activity) {
        host = activity;
    }

    public final void resetPictureState() {
        // Submit stays visible without a picture only when the business allows clocking in without
        // one, in which case submitting skips the picture.
        binding.submitButton.setVisibility(business.canClockInWithoutPicture() ? View.VISIBLE : View.GONE);
        binding.captureButton.setText(getString(R.string.take_picture));
        binding.pictureView.setImageResource(R.drawable.picture_placeholder);
    }

    @Override
    @Nullable
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getContentRoot() {
        return binding.pictureView;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.get(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the path so a camera result that arrives after recreation can still find
            // the file to process.
            imagePath = savedInstanceState.getString("image_path");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result but RESULT_OK clears the pending photo.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1338) {// Processing done in the background before preview is shown
                processCapturedImage();
            }
        } else {// User has opted to cancel
            imageFile = null;
            imagePath = "";
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TimeClockPictureBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
        // Dropped after the view is destroyed. Async callbacks check isNotAvailable() before using
        // it.
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102) {
            // An empty result array is handled like a denial and shows the rationale snackbar
            // again.
            if (grantResults.length == 0) {
                showPermissionSnackbar();
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    capturePicture();
                } else {
                    showPermissionSnackbar();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Image path on the file system
        outState.putString("image_path", imagePath);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The employee and business settings are reloaded from AppPrefs each time the view is
        // created, and submitPicture reads them.
        employee = AppPrefs.getCurrentEmployee();
        business = AppPrefs.getBusinessPrefs();

        Bundle arguments = getArguments();
        mode = arguments.getInt("key_time_clock_mode");
        // If no label argument was given, the button shows R.string.submit.
        String timeclock = arguments.getString("key_timeclock", getString(R.string.submit));
        binding.submitButton.setText(timeclock);

        // Sets the no-picture state: placeholder image, "take picture" label, and submit visible
        // only when clocking without a picture is allowed.
        resetPictureState();

        binding.captureButton.setOnClickListener(v -> onCaptureClicked(v));

        binding.submitButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    public void dismissProgress() {
        if (isNotAvailable()) return;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
