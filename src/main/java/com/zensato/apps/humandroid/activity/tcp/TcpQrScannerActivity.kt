/*
 * Scans QR codes with the camera and passes detections to the view model for verification. A
 * BarcodeDetector limited to QR codes is fed by a CameraSource, which starts and stops with the
 * preview surface. Its processor forwards any non-empty batch to verifyQrData. The refreshing flag
 * acts as a gate: it is set when a batch is forwarded and cleared only through setRefreshing,
 * which the view model's loading state drives. On an error a dialog is shown, and dismissing it
 * lets the view model handle the error, frees the camera and closes the screen.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.zensato.app.common.CommonStrings
import com.zensato.app.common.content.AppErrorObject
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityTcpQrScannerBinding
import com.zensato.apps.humandroid.ui.DialogHelper
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpQrScannerViewModel
import javax.inject.Inject

class TcpQrScannerActivity : TcpBaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    lateinit var binding: ActivityTcpQrScannerBinding

    private lateinit var viewModel: TcpQrScannerViewModel

    /**
     * Both are created in onCreate and freed in releaseResources. That runs from the close button,
     * after an error dialog is dismissed, and again in onDestroy.
     */
    lateinit var barcodeDetector: BarcodeDetector
    lateinit var cameraSource: CameraSource

    // used to cancel any multiple calls to verifyQrData
    @Volatile
    var refreshing = false

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent().inject(this)
    }

    /**
     * Exposes the view model to TcpBaseActivity. It is assigned only in onCreate, so calling this
     * earlier throws on the lateinit.
     */
    override fun getViewModel(): TcpQrScannerViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpQrScannerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpQrScannerViewModel::class.java.name, TcpQrScannerViewModel::class.java)

        observeScanState()

        binding.swipeRefresh.apply {
            ViewUtils.styleRefreshLayout(this)
            isEnabled = false
        }

        binding.closeButton.setOnClickListener {
            releaseResources()
            finish()
        }

        barcodeDetector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build()

        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setAutoFocusEnabled(true)
            .build()

        binding.cameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            // CameraSource.start needs the CAMERA permission. The lint warning is suppressed and
            // nothing is checked here, so the permission must already be granted.
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                cameraSource.start(binding.cameraPreview.holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }
        })

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
                // no-op
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Detections arrive off the main thread, which is why refreshing is volatile.
                // While a verification is pending, the detections from every new frame are
                // dropped.
                if (refreshing) return
                val barcodes = detections.detectedItems
                if (barcodes.size() != 0) {
                    refreshing = true
                    viewModel.verifyQrData(
                        this@TcpQrScannerActivity,
                        this@TcpQrScannerActivity,
                        barcodes
                    )
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    fun observeScanState() {
        viewModel.loading.observe(this) {
            setRefreshing(it)
        }
    }

    fun releaseResources() {
        barcodeDetector.release()
        cameraSource.release()
        binding.cameraPreview.holder.surface.release()
    }

    /**
     * Keeps the spinner and the detection gate in step: true blocks further scans, and false lets
     * the next detected code through.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
        refreshing = isRefreshing
    }

    override fun showAppError(appErrorObject: AppErrorObject) {
        val message =
            if (appErrorObject.message == getString(CommonStrings.genericError)) {
                getString(AppStrings.qrScanError)
            } else {
                appErrorObject.message
            }
        DialogHelper.createErrorDialog(this, message).apply {
            // Cleanup waits until the dialog is dismissed. Then the view model handles the error,
            // the gate is cleared, the camera is freed and the activity finishes.
            setOnDismissListener {
                viewModel.handleError(this@TcpQrScannerActivity, appErrorObject)
                setRefreshing(false)
                releaseResources()
                finish()
            }
        }.show()
    }
}
