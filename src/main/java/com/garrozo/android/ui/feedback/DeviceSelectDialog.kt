/*
 * Bottom sheet that lists FeedDevice entries in a RecyclerView, lets the user tap one, and passes
 * the chosen device to onDeviceSelected when the confirm view is tapped. The devices list is read
 * when setupViews runs, so callers set it, and its selected flags, before showing the dialog. Each
 * tap rewrites the selected flag of every device in place.
 */
package com.garrozo.android.ui.feedback

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrozo.android.ui.databinding.DialogFragmentDeviceSelectBinding
import com.garrozo.android.ui.widget.dialog.BaseBottomSheetFragment

internal class DeviceSelectDialog(
    var devices: ArrayList<FeedDevice> = arrayListOf(),
    private val onDeviceSelected: ((device: FeedDevice?) -> Unit)? = null,
) : BaseBottomSheetFragment<DialogFragmentDeviceSelectBinding>(
    gravity = Gravity.BOTTOM,
    cancelOnTouch = true,
    err = true
) {

    private var selectedDevice: FeedDevice? = null

    private val adapter = DeviceAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        binding!!.apply {
            val decorView = requireDialog().window!!.decorView
            ViewCompat.setOnApplyWindowInsetsListener(decorView, DeviceSelectInsetsListener(this))
            rcvDevice.layoutManager = LinearLayoutManager(requireContext())
            rcvDevice.adapter = adapter
            rcvDevice.itemAnimator = DefaultItemAnimator()
            tvConfirm.setOnClickListener {
                // Confirm passes whatever was last chosen, possibly null, and then closes; the
                // delete view only closes, with no callback.
                onDeviceSelected?.invoke(selectedDevice)
                dismiss()
            }
            ivDelete.setOnClickListener {
                dismiss()
            }
            
            // The initial choice is the first device already flagged; if none is flagged,
            // selectedDevice stays null until a tap.
            selectedDevice = devices.firstOrNull {
                it.selected
            }

            adapter.data = devices
            adapter.notifyDataSetChanged()
            adapter.listener = object : DeviceAdapter.OnDeviceClickListener {
                override fun onDeviceClick(position: Int) {
                    // A position outside the list returns early and leaves the choice and the
                    // flags unchanged.
                    selectedDevice = devices.getOrNull(position) ?: return
                    // Flags are matched by deviceId: tapping id "b" in a, b, c sets b and clears a
                    // and c, and any entries sharing id "b" all become selected.
                    devices.forEach {
                        it.selected = selectedDevice?.deviceId == it.deviceId
                    }
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }

}
