/*
 * Lets an employee take a photo with the device camera during clock-in or clock-out, shrinks it,
 * uploads it, and then either hands off to a next step or records the clock action itself. The
 * take-photo button checks camera and storage permissions, creates a temporary JPEG file and
 * launches a capture intent that writes into it. onActivityResult re-encodes that file on a
 * background thread and shows the result. The continue button uploads the file through the
 * injected presenter. When the business prefs require GPS, the upload response goes to a
 * SlideOnNextInterface; otherwise the presenter clocks the employee and the activity finishes with
 * the result. mPhotoFile and mCurrentPhotoPath carry the photo between these steps, and one
 * progress dialog field is shared by all of them.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.ImageUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.SlideOnNextInterface;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TimeClockPhotoFragment extends BaseFragment {

    public final static String TAG = TimeClockPhotoFragment.class.getName();

    /**
     * Argument key for the int mode. The continue flow compares this value with
     * OpenMode.TO_CLOCK_IN.ordinal(), so any other value is handled as a clock-out.
     */
    public static final String KEY_TIME_CLOCK_MODE = "key_time_clock_mode";

    /**
     * Argument key under which newInstance stores the TimeClock. It is also reused as the result
     * extra key for the TimeClock that onClocked returns to the activity.
     */
    public static final String KEY_TIMECLOCK = "key_timeclock";

    public static final String KEY_TIME_CLOCK_CALLER = "key_time_clock_caller";

    public static final String KEY_BUTTON_TEXT = "key_button_text";

    /**
     * Saved-state key for mCurrentPhotoPath, so the capture target path survives the fragment
     * being recreated while the camera app is in front.
     */
    private final static String IMAGE_PATH = "image_path";

    private final static long NO_SHIFT_NO_POSITION = 0;

    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1338;

    /**
     * Request code that onRequestPermissionsResult checks for the combined storage and camera
     * request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 102;

    /**
     * Optional hand-off target set by setSlideListener. When it is null, continue falls back to
     * the host activity, provided that activity implements SlideOnNextInterface.
     */
    private SlideOnNextInterface mListener;

    /**
     * Absolute path of the latest temporary image. createImageFile sets it, processPhoto reads and
     * overwrites that file, and a cancelled capture resets it to an empty string.
     */
    private String mCurrentPhotoPath;

    /**
     * The file that continue uploads. Null means there is no usable photo, and continue then skips
     * the upload.
     */
    private File mPhotoFile;

    private Unbinder mUnbinder;

    /**
     * Holds at most one dialog. showDialogWithMessage drops any dialog that is showing before it
     * creates a new one.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    TimeClockPresenter mTimeClockPresenter;

    private int mMode;

    private Employee mCurrentEmployee;

    private String mButtonText;

    @BindView(R.id.captured_photo)
    ImageView mCapturedPhoto;

    @BindView(R.id.continue_button)
    Button mContinueButton;

    @BindView(R.id.continue_layout)
    ViewGroup mContinueButtonLayout;

    @BindView(R.id.retake_button_layout)
    ViewGroup mTakeAndRetakePhotoLayout;

    @BindView(R.id.retake_button)
    Button mTakePhotoButton;

    @Override
    protected void injectFragment() {
        // Fills mTimeClockPresenter from the application's component. The presenter must be set
        // before either click handler runs.
        HumanityApplication.get(getActivity()).getAppComponent().inject(this);
    }

    /**
     * Packs the mode, the time clock and the button text into the argument bundle. onViewCreated
     * reads the mode and the button text back. When the text was null, the continue label is used
     * instead.
     */
    public static TimeClockPhotoFragment newInstance(int mode, TimeClock timeClock, String buttonText) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TIME_CLOCK_MODE, mode);
        bundle.putParcelable(KEY_TIMECLOCK, timeClock);
        bundle.putString(KEY_BUTTON_TEXT, buttonText);
        TimeClockPhotoFragment timeClockPhotoFragment = new TimeClockPhotoFragment();
        timeClockPhotoFragment.setArguments(bundle);
        return timeClockPhotoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_take_clock_photo, container, false);

        // Keeps the Unbinder so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before unbinding, while mCapturedPhoto is still bound, because
        // dismissDialog passes that view to failActivity.
        dismissDialog();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Use the primary color for the status bar where the API supports it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow()
                    .setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        Bundle bundle = getArguments();
        mMode = bundle.getInt(KEY_TIME_CLOCK_MODE);

        mButtonText = bundle.getString(KEY_BUTTON_TEXT, getString(R.string.continue_label));
        mContinueButton.setText(mButtonText);

        // The screen always starts in the no-photo state.
        takeAPhotoLayout();
    }

    /**
     * Resets the screen to the no-photo state. The continue layout shows only when the business
     * allows clocking without a picture, the button reads take-a-photo, and the image shows a
     * placeholder. A failed upload also returns here.
     */
    private void takeAPhotoLayout() {
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();

        mContinueButtonLayout.setVisibility(
                adminBusinessResponse.canClockInWithoutPicture() ? View.VISIBLE : View.GONE);

        DateViewUtils.setBackgroundColor(mContinueButtonLayout,
                ContextCompat.getColor(getActivity(), R.color.button_green));

        DateViewUtils.setBackgroundColor(mTakeAndRetakePhotoLayout,
                ContextCompat.getColor(getActivity(), R.color.button_red));

        mTakePhotoButton.setText(getString(R.string.take_a_photo));

        mCapturedPhoto.setImageResource(R.drawable.employee_transparent);
    }

    @OnClick(R.id.retake_button)
    void onTakePhotoClicked() {
        // Without both permissions, the request flow runs instead. Once both are granted,
        // onRequestPermissionsResult calls back into this method.
        if (!isPermissionGranted()) {
            checkPermission();
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Goes on only when some installed app can handle the capture intent; otherwise the click
        // does nothing.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            // Cleared first, so a failed file creation leaves no earlier file for continue to
            // upload.
            mPhotoFile = null;
            try {
                mPhotoFile = createImageFile();
            } catch (IOException ex) {
                Dump.error(ex.getLocalizedMessage());
            }

            if (mPhotoFile != null) {

                // The camera app receives a content URI from the FileProvider with this authority
                // instead of a raw file path.
                Uri photoUri =
                        FileProvider.getUriForFile(getActivity(),
                                "com.humandroidV3.android.fileprovider", mPhotoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                // Let's try to open front camera if possible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Extras asking the camera app to start on the front lens. The extra key used
                    // depends on the API level.
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                } else {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }

                // Below Lollipop, read and write access to the URI is granted explicitly to every
                // activity that matches the intent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = getActivity().getPackageManager()
                            .queryIntentActivities(takePictureIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getActivity().grantUriPermission(packageName, photoUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // The outcome arrives in onActivityResult under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mPhotoFile itself is not saved; after recreation, processPhoto rebuilds it from this
        // path.
        outState.putString(IMAGE_PATH, mCurrentPhotoPath);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(IMAGE_PATH);
        }
    }

    @OnClick(R.id.continue_button)
    void onContinueButtonClicked() {
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();

        // With a photo, continue uploads it. Without one, continue advances only when the business
        // allows clocking without a picture, and otherwise does nothing.
        if (mPhotoFile != null) {

            showDialogWithMessage(getString(R.string.sending_image));

            mTimeClockPresenter.uploadPicture(mPhotoFile, mMode,
                    new TimeClockPresenter.PictureUploadListener() {
                        @Override
                        public void onUploaded(String imageResponse) {

                            // Every presenter callback first returns without touching the UI when
                            // failActivity reports true for the photo view.
                            if (failActivity(mCapturedPhoto)) {
                                return;
                            }

                            dismissDialog();

                            AdminBusinessResponse businessResponse =
                                    PrefHelper.getBusinessPrefs();

                            // If GPS is required, the image response is handed to the next step.
                            // Otherwise the employee is clocked in or out right here. Missing
                            // business prefs count as not requiring GPS.
                            if (businessResponse != null && businessResponse.getRequireTimeClockGPS()) {
                                // An explicit listener takes priority; the host activity is the
                                // fallback.
                                if (mListener == null) {
                                    if (getActivity() != null) {
                                        if (getActivity() instanceof SlideOnNextInterface) {
                                            ((SlideOnNextInterface) getActivity())
                                                    .slideToNextWithImageResponse(
                                                            imageResponse);
                                        }
                                    }
                                } else {
                                    mListener.slideToNextWithImageResponse(imageResponse);
                                }
                            } else {

                                // The dialog text follows the mode: clock-in text for TO_CLOCK_IN,
                                // clock-out text for anything else.
                                showDialogWithMessage(
                                        mMode == OpenMode.TO_CLOCK_IN.ordinal() ?

                                                getString(R.string.sending_clock_in_action) :
                                                getString(R.string.sending_clock_out_action));

                                // Zero is passed as the time stamp, and the upload response is
                                // attached to the action as its notes.
                                mTimeClockPresenter.clock(mCurrentEmployee,
                                        mMode == OpenMode.TO_CLOCK_IN.ordinal() ?
                                                ClockAction.TO_CLOCK_IN : ClockAction.TO_CLOCK_OUT,
                                        NO_SHIFT_NO_POSITION, null, null, null, imageResponse,
                                        new TimeClockPresenter.ClockListener() {
                                            // On success, the local photo is deleted. The activity
                                            // then returns RESULT_OK with the mode under
                                            // "key_mode" and the TimeClock under KEY_TIMECLOCK,
                                            // and finishes.
                                            @Override
                                            public void onClocked(TimeClock timeClock) {

                                                if (failActivity(mCapturedPhoto)) {
                                                    return;
                                                }

                                                dismissDialog();
                                                mPhotoFile.delete();

                                                Intent resultIntent = new Intent();
                                                resultIntent.putExtra("key_mode", mMode);
                                                resultIntent.putExtra(KEY_TIMECLOCK, timeClock);

                                                getActivity().setResult(
                                                        Activity.RESULT_OK, resultIntent);

                                                getActivity().finish();
                                            }

                                            // On a clock error, the file is deleted and the field
                                            // cleared, so the next continue takes the no-photo
                                            // branch. The Snackbar appends the server message to
                                            // the clock error text.
                                            @Override
                                            public void onError(String message) {

                                                if (failActivity(mCapturedPhoto)) {
                                                    return;
                                                }

                                                dismissDialog();
                                                mPhotoFile.delete();
                                                mPhotoFile = null;

                                                Snackbar.make(mContinueButtonLayout,
                                                        getString(R.string.clock_error_message)
                                                                + message,
                                                        Snackbar.LENGTH_LONG).show();
                                            }
                                        });
                            }

                        }

                        // A failed upload resets the layout to the no-photo state and discards the
                        // file, so the user has to take a new photo.
                        @Override
                        public void onUploadFailed(String message) {

                            if (failActivity(mCapturedPhoto)) {
                                return;
                            }

                            dismissDialog();

                            Snackbar.make(mContinueButtonLayout, message, Snackbar.LENGTH_LONG)
                                    .show();

                            takeAPhotoLayout();

                            // Deletion runs after takeAPhotoLayout, and the field is then cleared
                            // so a later continue cannot upload the removed file.
                            mPhotoFile.delete();
                            mPhotoFile = null;
                        }
                    });

        } else {
            // Reached when no photo exists; with the picture requirement in force, the click has
            // no effect.
            if (adminBusinessResponse.canClockInWithoutPicture()) {
                if (mListener == null) {
                    if (getActivity() != null) {
                        if (getActivity() instanceof SlideOnNextInterface) {
                            ((SlideOnNextInterface) getActivity()).slideToNext();
                        }
                    }
                } else {
                    mListener.slideToNext();
                }
            }
        }


    }

    /**
     * Creates location for a full size image file.
     *
     * @return Empty file in the device.
     * @throws IOException if the file can't be created
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                        .format(new Date());
        // The timestamp uses the pattern yyyyMMdd_HHmmss in the US locale, so its digits do not
        // depend on the device locale. createTempFile adds a unique part before ".jpg", so two
        // captures within the same second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The file lives in the app-specific external Pictures directory that getExternalFilesDir
        // returns.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keep the path so the captured photo can be processed later
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result clears both photo fields, including any photo processed
        // earlier, so continue behaves as if no photo exists.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // An OK result with any other request code is not processed here.
                processPhoto();
            }
        } else {
            mPhotoFile = null;
            mCurrentPhotoPath = "";
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Process picture for an employee
     */
    private void processPhoto() {

        // Decoding and re-encoding run on a new thread. The UI update is posted back to the main
        // looper because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The stored image is rotated and scaled through ImageUtil with the argument 600.
                final Bitmap bitmap =
                        ImageUtil.rotateAndScaleImage(mCurrentPhotoPath, 600);

                FileOutputStream out = null;
                try {
                    // Overwrites the camera's file in place with the processed bitmap, encoded as
                    // JPEG at quality 100.
                    out = new FileOutputStream(mCurrentPhotoPath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // Assigned only after the stream opens and compress returns without throwing.
                    // This is how a photo restored only through mCurrentPhotoPath becomes
                    // uploadable again.
                    mPhotoFile = new File(mCurrentPhotoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (failActivity(mCapturedPhoto)) {
                            return;
                        }

                        // Here we are setting saved bitmap
                        mCapturedPhoto.setImageBitmap(bitmap);

                        // After a capture the button reads retake, and continue becomes visible
                        // whatever the business setting.
                        mTakePhotoButton.setText(getString(R.string.retake_photo));
                        mContinueButtonLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Any dialog that is showing is dismissed and dropped first, so a fresh dialog is built with
     * the new message.
     */
    private void showDialogWithMessage(final String message) {

        dismissDialog();

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        }

        mProgressDialog.show();
    }

    @Override
    public void dismissDialog() {

        // Skips the dialog work when failActivity reports true for the photo view.
        if (failActivity(mCapturedPhoto)) {
            return;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Nulled so that the next showDialogWithMessage creates a new dialog.
            mProgressDialog = null;
        }
    }

    /**
     * Overrides the host-activity fallback used by the continue flow.
     */
    public void setSlideListener(SlideOnNextInterface listener) {
        mListener = listener;
    }

    /**
     * Method to check if we are having the necessary permissions to save the image
     */
    private void checkPermission() {
        // Runtime permissions exist only from Marshmallow on, so on older versions there is
        // nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, the user is asked through the Snackbar first;
            // otherwise storage and camera are requested together right away.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionDialog();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST);
            }
        }
    }

    /**
     * Show Snackbar with asking permission
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The indefinite Snackbar stays until the Allow action is tapped or it is dismissed. Allow
        // issues the same two-permission request.
        Snackbar.make(mCapturedPhoto, R.string.permission_write_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.allow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST);
                    }
                })
                .show();
    }

    /**
     * Method to check if we are having the necessary permissions to take and save the photo
     */
    public boolean isPermissionGranted() {

        // Below Marshmallow, the permissions granted at install time are enough, so the check
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {

                // An empty result array, which occurs when the request is interrupted, shows the
                // rationale Snackbar again.
                if (grantResults.length == 0) {
                    showPermissionDialog();
                    return;
                }

                // Result indices follow the order of the request: storage is at 0 and camera is at
                // 1.
                boolean writePermissions = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean cameraPermissions = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writePermissions && cameraPermissions) {
                    // With both permissions granted, the capture is retried right away; otherwise
                    // the rationale Snackbar is shown again.
                    onTakePhotoClicked();
                } else {
                    showPermissionDialog();
                }
            }
        }
    }
}
