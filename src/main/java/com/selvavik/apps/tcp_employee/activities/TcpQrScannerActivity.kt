/*
 * Scans QR codes from the device camera and hands each non-empty detection to the view model, one
 * at a time. onCreate builds a QR-only barcode detector on top of a camera source and ties camera
 * start and stop to the preview surface's lifecycle. The volatile refreshing flag is shared by the
 * detector callback and setRefreshing, and blocks new scans while one is being handled. The view
 * model's result LiveData drives both the spinner and that flag. Errors appear in a dialog whose
 * dismissal reports the error, releases the camera and closes the screen.
 */
package com.selvavik.apps.tcp_employee.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.selvavik.apps.common.CommonStrings
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.databinding.SurfaceFrameBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.viewmodels.TcpQrScannerViewModel
import javax.inject.Inject

class TcpQrScannerActivity : TcpErrorActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    lateinit var binding: SurfaceFrameBinding
    lateinit var barcodeDetector: BarcodeDetector
    lateinit var cameraSource: CameraSource
    /**
     * Volatile because the detector callback reads and sets it while setRefreshing also writes it;
     * while true, new detections are ignored.
     */
    @Volatile
    private var refreshing: Boolean = false
    private lateinit var viewModel: TcpQrScannerViewModel

    override fun getViewModel() = viewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    /**
     * Any dismissal of the error dialog ends here, so the error is passed to the view model,
     * scanning is unlocked, and the camera is released before finishing.
     */
    private fun onErrorDialogDismissed(appErrorObject: AppError, di: DialogInterface) {
        viewModel.showAppError(this, appErrorObject)
        setRefreshing(false)
        releaseResources()
        finish()
    }

    private fun onCloseClicked(view: View) {
        releaseResources()
        finish()
    }

    override fun onContentLoaded(appErrorObject: AppError) {
        // If the error carries only the generic message, the QR-specific message is shown instead;
        // otherwise the error's own joined message is used, and the non-null assertion below
        // throws if that is null.
        val uselessActivity = appErrorObject.joinedMessage == getString(CommonStrings.genericErrorMessage)
        val message = if (uselessActivity) {
            getString(ResourceIds.qrScanErrorMessage)
        } else {
            appErrorObject.joinedMessage
        }!!
        ActionDialog { setInfo(this@TcpQrScannerActivity, message) }
            .create8(this).apply {
                // Dismissing the dialog in any way closes the activity.
                setOnDismissListener {
                    onErrorDialogDismissed(appErrorObject, it)
                }
            }.show()
    }

    fun observeViewModel() {
        // Each result updates the spinner and the scan lock together; the non-null assertion
        // throws on a null value.
        viewModel.resultLiveData.observe(this) { setRefreshing(it!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurfaceFrameBinding.inflate(layoutInflater).also { setContentView(it.root) }

        viewModel = ViewModelProvider(this, humanityViewModelFactory)[TcpQrScannerViewModel::class.java.name, TcpQrScannerViewModel::class.java]

        observeViewModel()
        binding.refreshLayout.disableRefresh()
        binding.iconImage.setOnClickListener { onCloseClicked(it) }

        barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setAutoFocusEnabled(true)
            .build()

        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The camera starts only once the surface exists, and is stopped when the surface
                // is destroyed.
                cameraSource.start(binding.surfaceView.holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }
        })

        barcodeDetector.setProcessor(object: Detector.Processor<Barcode> {
            override fun release() { }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Frames that arrive while a scan is being processed are dropped.
                if (refreshing) return

                val barCodes = detections.detectedItems
                if (barCodes.size() != 0) {
                    // Set before calling the view model, so frames delivered before it responds
                    // cannot trigger a second scan.
                    refreshing = true
                    viewModel.onQrScanned(this@TcpQrScannerActivity, this@TcpQrScannerActivity, barCodes)
                }

            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    /**
     * Shared by the close button, the error-dismissal path and onDestroy; frees the detector, the
     * camera and the preview surface.
     */
    private fun releaseResources() {
        barcodeDetector.release()
        cameraSource.release()
        binding.surfaceView.holder.surface.release()
    }

    /**
     * Keeps the visible spinner and the scan lock in step; passing false lets the next detection
     * through.
     */
    fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
        this.refreshing = refreshing
    }
}
