/*
 * Pads the device select dialog's root by the left, right and bottom system bar insets, keeps top
 * padding at zero, and returns CONSUMED so the insets are not passed on to child views.
 */
package com.garrozo.android.ui.feedback

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.garrozo.android.ui.databinding.DialogFragmentDeviceSelectBinding

class DeviceSelectInsetsListener(
    private val binding: DialogFragmentDeviceSelectBinding
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

        return WindowInsetsCompat.CONSUMED
    }
}
