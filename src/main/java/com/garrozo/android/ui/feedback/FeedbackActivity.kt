/*
 * Builds the feedback form with view binding and keeps its data in FeedbackViewModel as LiveData
 * observed here: the pictures, the device list, the chosen device and the upload state. Taps go to
 * listener classes given this activity. Pictures come from the picker, or from the camera after
 * the camera permission, through launchers held as fields. Every picture change goes through
 * updateImages, which keeps the add slot in step with MAX_IMAGES. A successful upload toasts and
 * closes the screen; a failed one toasts and stays.
 */
package com.garrozo.android.ui.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.domain.UserProfile
import app.toast.ToastHelper
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.ui.R
import com.garrozo.android.ui.createPictureUri
import com.garrozo.android.ui.databinding.ActivityFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import logging.Logger

/**
 * Feedback: choose a device, describe the problem, add up to [MAX_IMAGES] pictures and submit.
 * The plug-in page opens it with the device's id (preselected) and its module and firmware
 * versions.
 */
@AndroidEntryPoint
class FeedbackActivity : FeedbackActivityBase() {

    @Inject
    lateinit var userPreference: UserProfile

    lateinit var binding: ActivityFeedbackBinding

    val viewModel: FeedbackViewModel by viewModels()

    /** The file the camera writes to; set before the capture is launched. */
    var imageFile: File? = null

    private val adapter = LogUploadAdapter()

    private val loadingDialog = LoadingDialog()

    /**
     * The pick callback writes the chosen device to the view model, so the label follows through
     * the selectedDevice observer.
     */
    private val deviceDialog = DeviceSelectDialog(arrayListOf()) { viewModel.selectedDevice.value = it }

    /**
     * Launchers are registered as fields, during construction, because the Activity Result API
     * needs them registered before the activity is started.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileAttachResultCallback(this))

    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultCallback(this))

    /**
     * A refused camera permission does nothing; only a grant goes on to takePhoto.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) takePhoto() }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The device id preselects a device once the device list arrives; the versions are only
        // logged.
        val deviceId = intent.getStringExtra("extra_device_id")
        Logger.info(
            "feedback device: $deviceId, module: ${intent.getStringExtra("extra_module_version")}, " +
                "firmware: ${intent.getStringExtra("extra_firmware_version")}"
        )

        binding.ivBack.setOnClickListener(FeedbackFinishClickListener(this))
        binding.container.setOnClickListener(HideKeyboardClickListener(this))
        binding.recyclerViewImg.setOnTouchListener(HideKeyboardOnTouchListener(this))
        binding.rlSelect.setOnClickListener(SubmitAndHideKeyboardListener(this, deviceDialog))
        binding.tvSubmit.setOnClickListener(SubmitLogClickListener(this))

        // 8 dp in pixels; at density 2.75 this is 22 px.
        val spacing = (8 * resources.displayMetrics.density).toInt()
        // Four columns, because there are never more than four items (three pictures and the add
        // slot, or four pictures), so they fit in one row.
        binding.recyclerViewImg.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerViewImg.addItemDecoration(GridSpacingItemDecoration(spacing, spacing))
        binding.recyclerViewImg.adapter = adapter
        adapter.listener = object : LogUploadAdapter.OnLogActionListener {
            override fun onAddClick() {
                PictureSelectDialog(
                    onSelectPhoto = { pickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*")) },
                    onTakePhoto = { cameraPermission.launch(Manifest.permission.CAMERA) }
                ).show(supportFragmentManager, "")
            }

            override fun onImageClick(position: Int) {
                PictureShowDialog(adapter.data[position]).show(supportFragmentManager, "")
            }

            // Positions index the list that still holds the add slot. updateImages removes the
            // slot only after the picture, so the index stays right.
            override fun onDeleteClick(position: Int) = updateImages { it.removeAt(position) }
        }

        viewModel.imageItems.observe(this, LiveDataFunctionObserver {
            @Suppress("UNCHECKED_CAST")
            adapter.data = it as ArrayList<LogUploadData>
            adapter.notifyDataSetChanged()
        })
        viewModel.deviceList.observe(this, LiveDataHandlerObserver { list ->
            // "Other" has no device id, so no log command goes out for it.
            @Suppress("UNCHECKED_CAST")
            deviceDialog.devices = (list as List<DeviceBean>).mapTo(arrayListOf()) {
                FeedDevice(it.name ?: "", it.id, it.sn ?: "", it.product?.protoVersion ?: 0)
            }.apply { add(FeedDevice(getString(R.string.feedback_selectDevice_other), "", "", 0)) }
            // Only when nothing is chosen yet, so a later list update does not undo the user's
            // pick. An id with no match leaves the choice empty.
            if (viewModel.selectedDevice.value == null && !deviceId.isNullOrEmpty()) {
                deviceDialog.devices.firstOrNull { it.deviceId == deviceId }?.let { viewModel.selectedDevice.value = it }
            }
        })
        viewModel.selectedDevice.observe(this, LiveDataLambdaObserver {
            binding.tvSelect.text = (it as FeedDevice?)?.name
        })
        viewModel.uploading.observe(this, LiveDataLambdaObserver {
            if (it == true) {
                loadingDialog.showNow(supportFragmentManager, "loading")
            } else if (loadingDialog.isAdded) {
                // Dismissed only once it has been added, so a false before any true does nothing.
                loadingDialog.dismissAllowingStateLoss()
            }
        })
        viewModel.uploadSuccess.observe(this, FeedbackLiveDataObserver {
            if (it is SendResultState.Success) {
                ToastHelper.showToastWithMessage(R.string.feedback_success, null)
                finish()
            } else {
                ToastHelper.showToastWithMessage(R.string.feedback_failed, null)
            }
        })
    }

    /** Adds a picture before the "add" slot; the slot goes away once [MAX_IMAGES] are chosen. */
    fun addImage(file: File) = updateImages { it.add(LogUploadData(1, file.absolutePath)) }

    private fun updateImages(change: (ArrayList<LogUploadData>) -> Unit) {
        val items = viewModel.imageItems.value ?: return
        change(items)
        // The add slot is removed after the change and put back at the end while below MAX_IMAGES.
        // E.g. two pictures and the slot plus one added give three pictures, then the slot. A
        // fourth picture leaves no slot until one is deleted.
        items.removeAll { it.type == 0 }
        if (items.size < MAX_IMAGES) items.add(LogUploadData(0))
        // The same list is set back. setValue still notifies observers, and they redraw the grid.
        viewModel.imageItems.value = items
    }

    private fun takePhoto() {
        // Without a uri and file, nothing is launched.
        val (uri, file) = createPictureUri(applicationContext) ?: return
        imageFile = file
        // The camera writes to the given uri, and the grant flags let it write to and read that
        // uri.
        captureLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    companion object {
        const val MAX_IMAGES = 4
    }
}
