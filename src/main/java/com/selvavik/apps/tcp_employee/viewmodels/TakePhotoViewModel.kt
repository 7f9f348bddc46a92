/*
 * Turns a captured camera image into a square bitmap, keeps it, and uploads it as a Base64-encoded
 * PNG. A PhotoConfiguration posted into LiveData controls the preview size, front-camera mirroring
 * and the upload prefix. getConfigResult must be called before postPhotoConfiguration, because
 * posting into a null holder is silently dropped. The upload step reads the bitmap stored during
 * conversion.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import android.util.Base64
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.UploadPhotoBody
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PhotoConfiguration
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

@Instrumented
class TakePhotoViewModel(private val tcpRouter: ClockOperationsTracker): TCPClockViewModel() {

    override fun getRouter(): ClockOperationsTracker = tcpRouter

    private var configResult: MutableLiveData<PhotoConfigurationResult>? = null
    private var photo: Bitmap? = null

    /**
     * Decodes the bytes of the first image plane, then rotates and crops the result. The cropped
     * result is both stored for upload and returned.
     */
    fun convertImageToBitmap(image: Image, rotation: Float): Bitmap {
        val buffer = image.planes[0].buffer
        // Rewinding makes the read start at position zero even if the buffer was read before.
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        val bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size)

        val matrix = Matrix()
        // The vertical flip is part of the matrix, which is only applied in the rotated branch.
        if (isFrontCamera()) {
            matrix.preScale(1.0f, -1.0f)
        }
        if (rotation != 0f) {
            matrix.postRotate(rotation)
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )
            // Cropping runs after rotation so the square is taken from the final orientation.
            val croppedBitmap = cropToSquare(rotatedBitmap)
            setPhoto(croppedBitmap)
            return croppedBitmap
        }
        val croppedBitmap = cropToSquare(bitmap)
        setPhoto(croppedBitmap)
        return croppedBitmap
    }

    /**
     * Falls back to 360x320 until a configuration has been posted.
     */
    fun getPreviewSize(): Size {
        val photoConfig = configResult?.value?.photoConfiguration
        return photoConfig?.let {
            Size(it.width, it.height)
        } ?: Size(360, 320)
    }

    fun getConfigResult(): LiveData<PhotoConfigurationResult> {
        // The holder is created lazily on first call, and every later call returns the same
        // instance.
        if (configResult == null)
            configResult = MutableLiveData()
        return configResult!!
    }

    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun isFrontCamera(): Boolean =
        configResult?.value?.photoConfiguration?.isFontFaceCamera ?: false

    fun setPhoto(bitmap: Bitmap?) {
        photo = bitmap
    }

    fun postPhotoConfiguration(photoConfig: PhotoConfiguration) {
        // Each post replaces the whole result, so observers always see a complete configuration.
        configResult?.value = PhotoConfigurationResult().apply {
            this.photoConfiguration = photoConfig
        }
    }

    inner class PhotoConfigurationResult {
        /**
         * Reading this before it is assigned throws, so a result is only published after it is
         * set.
         */
        lateinit var photoConfiguration: PhotoConfiguration
    }

    /**
     * Takes a centered square whose side is the shorter edge. For example, a 640x480 bitmap gives
     * x offset 320-240=80 and a 480x480 square.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap =
        if (bitmap.width >= bitmap.height) {
            Bitmap.createBitmap(
                bitmap,
                bitmap.width / 2 - bitmap.height / 2,
                0, bitmap.height, bitmap.height
            )
        } else {
            Bitmap.createBitmap(
                bitmap, 0,
                bitmap.height / 2 - bitmap.width / 2,
                bitmap.width, bitmap.width
            )
        }

    fun uploadPhoto(context: Context, tcpRouteHolder: ClockOperationsListener) {
        val stream = ByteArrayOutputStream()
        // Encoding happens on the calling thread, and only the router call runs in the coroutine.
        photo?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        // With no configured prefix, nothing is uploaded.
        configResult?.value?.photoConfiguration?.encodePrefix?.let { encodePrefix ->
            viewModelScope.launch {
                val payload = UploadPhotoBody(encodePrefix, base64)
                tcpRouter.router.uploadPhoto(context, payload, tcpRouteHolder)
            }
        }
    }
}
