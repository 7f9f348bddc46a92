/*
 * Offers three actions: downloading the user's personal data file, opening the privacy policy in a
 * browser, and moving to the account-deletion request screen. Below Android Q the download first
 * checks write-storage permission, asking for it or showing a rationale or settings snackbar. Once
 * allowed, it shows a confirmation dialog. Confirming fetches a link from KtStaffPresenter and
 * hands it to the system DownloadManager, which saves into the public Downloads folder. A stored
 * dismiss action lets onDestroy close the progress dialog if the activity goes away mid-request.
 */
package com.zensato.apps.humandroid.activity.settings

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ToolbarButtonBinding
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.showToast
import java.util.Locale
import javax.inject.Inject

class DataAndPrivacyPolicyActivity: BaseActivity() {

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out this activity's storage request.
         */
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 102
    }

    @Inject
    lateinit var staffPresenter: KtStaffPresenter
    lateinit var employee: Employee
    private lateinit var binding: ToolbarButtonBinding
    /**
     * Closure over the current progress dialog, set in downloadPrivacyPolicy and cleared in
     * onDestroy. Each new download overwrites it, so only the latest dialog is dismissed on
     * destroy.
     */
    private var dismissProgress: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarButtonBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        employee = AppPrefs.getCurrentEmployee()

        // Only the download is gated by permission; the other two targets need none.
        binding.saveButton.setOnClickListener {
            startDownload()
        }
        binding.footerLayout.setOnClickListener {
            openPrivacyPolicy()
        }
        binding.contentLayout.setOnClickListener {
            openAccountDeletion()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled here, and only grantResults[0] is checked because a
        // single permission is requested.
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            // Request for storage permission.
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                showPermissionRationale()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted.
                showDownloadConfirmation()
            } else {
                // Permission request was denied.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // In this case, we can still ask for permission
                    showPermissionRationale()
                } else {
                    // User has selected to never again show this permission
                    // Show a snackbar that takes them to the settings for manually configuring the permission
                    showPermissionDeniedSnackbar()
                }
            }
            return
        }
    }

    /**
     * Does nothing on Q or later or when the permission is already held. Otherwise it shows the
     * rationale snackbar if the system asks for one, or requests directly; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestStoragePermission() {
        val isAndroidQorLater = isQOrLater
        if (isAndroidQorLater) {
            return
        }

        val hasStoragePermission = ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        if (hasStoragePermission) {
            return
        }

        val mustShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (mustShowRationale) {
            showPermissionRationale()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Always true on Q and later, so startDownload goes straight to the confirmation dialog with
     * no runtime prompt.
     */
    private fun hasStoragePermission(): Boolean {
        val isAndroidQorLater = isQOrLater
        return if (isAndroidQorLater) {
            true
        } else {
            // Permission enabled by user or was previously granted
            val hasStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            hasStoragePermission
        }
    }

    /**
     * Indefinite snackbar whose OK action re-issues the same permission request. Does nothing on Q
     * and later, where no storage permission is requested.
     */
    private fun showPermissionRationale() {
        val isAndroidQorLater = isQOrLater
        if (isAndroidQorLater) {
            return
        }

        Snackbar.make(binding.toolbar, R.string.permission_download_file_message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.OK) { v ->
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
            }
            .show()
    }

    /**
     * Shown once the user has chosen never to be asked again. Its action opens this app's details
     * page in system settings, built from a "package" URI holding getPackageName().
     */
    private fun showPermissionDeniedSnackbar() {
        val isAndroidQorLater = isQOrLater
        if (isAndroidQorLater) {
            return
        }

        Snackbar.make(binding.toolbar, R.string.permission_download_file_message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.settings) { v ->
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", getPackageName(), null)
                }
                startActivity(intent)
            }
            .show()
    }

    /**
     * Entry point for the save button. The confirmation dialog appears either right away or, after
     * a grant, from onRequestPermissionsResult.
     */
    fun startDownload() {
        if (hasStoragePermission()) {
            showDownloadConfirmation()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Opens the screen that composes a deletion-request email.
     */
    fun openAccountDeletion() {
        val intent = Intent(this, RequestAccountDeletionActivity::class.java)
        startActivity(intent)
    }
    
    fun openPrivacyPolicy() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy"))
        val chooserTitle = resources.getString(R.string.choose_open_link_with)
        val intent = Intent.createChooser(browserIntent, chooserTitle)
        // Resolvability is checked on the plain ACTION_VIEW intent, not the chooser, so with no
        // app able to open the link a toast is shown instead of an empty chooser.
        if (browserIntent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(getString(R.string.app_not_found_exception))
        }
    }

    /**
     * The dialog's DOWNLOAD button calls downloadPrivacyPolicy; the title is uppercased in the
     * default locale.
     */
    fun showDownloadConfirmation() {
        val dialog = DateViewUtils.createTitledConfirmDialog(
            this,
            getString(R.string.download_file).uppercase(Locale.getDefault()),
            getString(R.string.data_and_privacy_policy_download_confirmation_message),
            getString(R.string.DOWNLOAD)
        ) {
            downloadPrivacyPolicy()
        }
        dialog.show()
    }

    fun downloadPrivacyPolicy() {
        // Shown before the presenter call and dismissed on each result path. If the activity is
        // destroyed first, onDestroy dismisses it through dismissProgress.
        val pd = DateViewUtils.createProgressDialog(
            this,
            getString(R.string.loading_dot)
        )
        pd.show()
        dismissProgress = { pd.dismiss() }
        staffPresenter.loadPersonalDataLink(object : ResultCallback<String> {
            override fun onResult(downloadLink: String) {
                // Returns without dismissing pd when finishing; onDestroy covers that case through
                // dismissProgress.
                if (isFinishingOrDestroyed()) return

                // An empty link counts as a failure and is routed to onError with a retry message,
                // which shows the server-error dialog.
                if (TextUtils.isEmpty(downloadLink)) {
                    pd.dismiss()
                    val errorMessage = getString(R.string.please_try_again)
                    onError(errorMessage)
                    return
                } else {
                    val request = DownloadManager.Request(Uri.parse(downloadLink))
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Takes everything after the last slash, so "a/b/data.zip" gives "data.zip". A
                    // link with no slash gives lastIndexOf -1, and substring(0) keeps the whole
                    // link.
                    val filename = downloadLink.substring(downloadLink.lastIndexOf("/") + 1)
                    // Saves under that name in public Downloads. The notification uses the same
                    // title and stays visible while downloading and after completion.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                    request.setTitle(filename)

                    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    pd.dismiss()
                    // enqueue returns at once; the download runs in the system service and
                    // continues after this activity closes.
                    downloadManager.enqueue(request)
                }
            }

            override fun onError(errorMessage: String) {
                if (isFinishingOrDestroyed()) return

                pd.dismiss()
                // The error text is shown under a server-error title and must be dismissed by the
                // user.
                DateViewUtils.createMessageDialog(this@DataAndPrivacyPolicyActivity, getString(R.string.server_error), errorMessage).show()
            }
        })
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onDestroy() {
        // Closes a dialog still showing from a pending request, and drops the closure so it is not
        // held after destroy.
        dismissProgress?.invoke()
        dismissProgress = null
        super.onDestroy()
    }

    /**
     * From API level Q on, this class skips the write-storage permission entirely.
     */
    val isQOrLater: Boolean
        get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
}
