/*
 * Runs a screen that captures one photo with CameraX, shows it for review and hands it to
 * TakePhotoViewModel for upload. onCreate reads the title and PhotoConfiguration from the intent
 * built by createIntent, passes the configuration to the view model, then either starts the camera
 * or shows the empty state and asks for camera permission. Three show methods switch the screen
 * between camera preview, empty and photo review. imageCapture is set by bindCamera and read by
 * takePhoto, so capture does nothing until the camera is bound. Capture, bind and upload errors
 * all end in onContentLoaded, which either asks for permission again or shows a dialog.
 */
package com.selvavik.apps.tcp_employee.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.ListenableFuture
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.databinding.TakePhotoBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.viewmodels.TakePhotoViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PhotoConfiguration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch

class TcpTakePhotoActivity : TcpErrorActivity() {

    /**
     * Filled by injectDependencies; onCreate reads it when building the view model, so injection
     * has to run before that.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: TakePhotoBinding

    private lateinit var viewModel: TakePhotoViewModel
    /**
     * Created at the end of onCreate and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Stays null until bindCamera runs, so a tap on the take-photo button before the camera is
     * bound does nothing.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started; the granted flag goes to onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted: Boolean ->
            onPermissionResult(granted)
        }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun getViewModel(): TakePhotoViewModel = viewModel

    /**
     * The home arrow runs navigateBack in a coroutine and returns true to consume the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            lifecycleScope.launch {
                navigateBack()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Also called directly for camera bind and capture failures. The progress bar is hidden and
     * all three buttons are re-enabled first, so a failed upload leaves the controls usable.
     */
    override fun onContentLoaded(appError: AppError) {
        binding.progressBar.visibility = View.GONE
        setControlsVisible(enabled = true)

        // The missing-photo error while the camera is unavailable asks for the permission again
        if (isNoPhotoError(appError.joinedMessage)) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }

        // For any other error, viewModel.showAppError runs only after the user dismisses the
        // dialog.
        ActionDialog {
            setInfo(this@TcpTakePhotoActivity, appError.joinedMessage)
        }
            .create8(this)
            .apply {
                setOnDismissListener {
                    viewModel.showAppError(this@TcpTakePhotoActivity, appError)
                }
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        title = ""

        // The class name is used as the key, so this activity's ViewModelStore returns the same
        // instance after recreation.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(TakePhotoViewModel::class.java.name, TakePhotoViewModel::class.java)

        observeState()

        binding.titleText.text = intent.getStringExtra(KEY_TITLE)
        // The activity requires this extra. createIntent supplies it, and starting the activity
        // without it throws at the !!.
        val config =
            intent.getParcelableExtraCompat(
                KEY_PHOTO_CONFIGURATION,
                PhotoConfiguration::class.java
            )!!

        // The observer attached by observeState above takes the button labels from
        // getConfigResult.
        viewModel.postPhotoConfiguration(config)

        // With permission already granted, the preview starts at once. Otherwise the empty state
        // stays until onPermissionResult handles the answer.
        if (viewModel.hasCameraPermission(this)) {
            showCameraPreviewState()
            startCamera()
        } else {
            showEmptyState()
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Listeners are attached whatever the permission state; takePhoto returns early while
        // imageCapture is null.
        binding.takePhotoButton.setOnClickListener(::onTakePhotoClick)
        binding.retakePhotoButton.setOnClickListener(::onRetakeClick)
        binding.continueButton.setOnClickListener(::onContinueClick)

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    private fun observeState() {
        // Only the take and retake labels and the camera-access text come from the configuration;
        // the continue button's text is left alone.
        viewModel.getConfigResult().observe(this) { result ->

            val config = result.photoConfiguration

            binding.takePhotoButton.text = config.takePhotoText
            binding.retakePhotoButton.text = config.retakePhotoText
            binding.cameraAccessText.text = config.cameraAccessMessage
        }

    }

    /**
     * The snackbar is indefinite, so it stays until its action is used or it is dismissed. The
     * action leads to system settings, where the permission can be granted by hand.
     */
    private fun showPermissionSnackbar() {
        Snackbar.make(
            binding.root,
            R.string.camera_permission_denied,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.open_settings) {
            openAppSettings()
        }.show()
    }

    private fun onTakePhotoClick(v: View) {
        takePhoto()
    }

    /**
     * The camera stays bound to the lifecycle, so making the preview visible again resumes it
     * without rebinding.
     */
    private fun onRetakeClick(v: View) {
        viewModel.setPhoto(null)
        showCameraPreviewState()
    }

    /**
     * onContentLoaded hides the progress bar and re-enables the buttons again.
     */
    private fun onContinueClick(v: View) {
        binding.progressBar.visibility = View.VISIBLE
        setControlsVisible(enabled = false)
        viewModel.uploadPhoto(this, this)
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            showCameraPreviewState()
            startCamera()
        } else {
            showPermissionSnackbar()
        }
    }

    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // Builds a package URI for this app, so the settings screen opens on this app's
            // details page.
            val uri = Uri.fromParts("package", packageName, null)
            it.data = uri
            startActivity(it)
        }
    }

    /**
     * The provider arrives asynchronously. The listener runs on the main executor, so bindCamera
     * can touch views.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            bindCamera(
                cameraProviderFuture
            )
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() does not block here, because the listener fires only after the future has
        // completed.
        val cameraProvider = cameraProviderFuture.get()

        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(
                    binding.cameraPreview.surfaceProvider
                )
            }

        imageCapture = ImageCapture.Builder()
            .setTargetResolution(viewModel.getPreviewSize())
            .build()

        // The view model decides which lens to use; both selectors are CameraX defaults.
        val cameraSelector =
            if (viewModel.isFrontCamera()) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }

        try {
            // Clears earlier bindings so that a second startCamera call, such as after a late
            // permission grant, does not bind the use cases twice.
            cameraProvider.unbindAll()

            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString.
            onContentLoaded(
                AppError(e.message.toString())
            )
        }
    }

    /**
     * Changes only the enabled state of the buttons, never their visibility.
     */
    private fun setControlsVisible(enabled: Boolean) {
        listOf(
            binding.continueButton,
            binding.takePhotoButton,
            binding.retakePhotoButton
        ).forEach {
            if (enabled) {
                it.enableButton()
            } else {
                it.disableButton()
            }
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return

        // The callback runs on the main executor, so it can update views directly.
        capture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {

                override fun onCaptureSuccess(image: ImageProxy) {
                    // use closes the ImageProxy when the block ends, which releases the frame
                    // buffer for later captures.
                    image.use {

                        // The sensor's rotation in degrees, for example 90, is passed as a float
                        // with the frame to convertImageToBitmap.
                        val rotation =
                            image.imageInfo.rotationDegrees.toFloat()

                        // If there is no underlying image, nothing is shown and the screen stays
                        // in preview.
                        if (image.image != null) {
                            val bitmap =
                                viewModel.convertImageToBitmap(
                                    image.image!!,
                                    rotation
                                )

                            binding.photoImage.setImageBitmap(bitmap)

                            showPhotoReviewState()
                        }
                    }
                }

                override fun onError(exception: ImageCaptureException) {

                    onContentLoaded(
                        AppError(exception.message.toString())
                    )

                }
            })
    }

    /**
     * None of the three states change the continue button's visibility; they restyle it instead,
     * outlined here and filled in the other two.
     */
    private fun showCameraPreviewState() {
        binding.takePhotoButton.visibility = View.VISIBLE
        binding.cameraPreview.visibility = View.VISIBLE

        styleButton(binding.continueButton, selected = false)

        binding.emptyViewHolder.visibility = View.GONE
        binding.retakePhotoButton.visibility = View.GONE
        binding.photoImage.visibility = View.GONE
    }

    /**
     * Used only when permission is missing at onCreate. isNoPhotoError checks whether
     * emptyViewHolder is visible.
     */
    private fun showEmptyState() {

        binding.emptyViewHolder.visibility = View.VISIBLE
        styleButton(binding.continueButton, selected = true)

        binding.retakePhotoButton.visibility = View.GONE
        binding.takePhotoButton.visibility = View.GONE
        binding.photoImage.visibility = View.GONE
        binding.cameraPreview.visibility = View.GONE
    }

    /**
     * emptyViewHolder is not touched here, because the preview state has already hidden it.
     */
    private fun showPhotoReviewState() {

        binding.photoImage.visibility = View.VISIBLE
        binding.retakePhotoButton.visibility = View.VISIBLE
        styleButton(binding.continueButton, selected = true)

        binding.cameraPreview.visibility = View.GONE
        binding.takePhotoButton.visibility = View.GONE
    }

    /**
     * This is true only for that exact message while the empty state is still shown, meaning
     * permission has not been granted since onCreate.
     */
    private fun isNoPhotoError(message: String): Boolean {
        return message == "You must submit a photo" && binding.emptyViewHolder.visibility == View.VISIBLE
    }

    /**
     * Filled style when selected, with no stroke. Otherwise outlined, with a 2-pixel stroke in the
     * content colour.
     */
    private fun styleButton(
        button: MaterialButton,
        selected: Boolean
    ) {

        if (selected) {

            button.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.button_filled_background)

            button.setTextColor(
                ContextCompat.getColor(this, R.color.button_filled_text)
            )

            button.strokeColor = null
            button.strokeWidth = 0

        } else {

            button.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.button_outlined_background)

            button.setTextColor(
                ContextCompat.getColor(this, R.color.button_outlined_content)
            )

            button.strokeColor =
                ContextCompat.getColorStateList(this, R.color.button_outlined_content)

            button.strokeWidth = 2
        }
    }

    companion object {
        /**
         * Packs both extras that onCreate reads; the configuration must be non-null there.
         */
        fun createIntent(
            context: Context,
            photoConfiguration: PhotoConfiguration,
            title: String
        ): Intent {
            return Intent(
                context,
                TcpTakePhotoActivity::class.java
            ).apply {
                putExtra(KEY_PHOTO_CONFIGURATION, photoConfiguration)
                putExtra(KEY_TITLE, title)
            }
        }

        private const val KEY_PHOTO_CONFIGURATION = "key_photo_configuration"
        private const val KEY_TITLE = "key_title"
    }
}
