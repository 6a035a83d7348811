/*
 * Bottom-anchored dialog with three actions, take photo, select photo and cancel, each tied to an
 * optional callback. Every button first dismisses the dialog and then runs its callback. A
 * callback that opens a camera or a picker therefore starts once this dialog's dismissal has been
 * requested. When a callback is null, the button only dismisses.
 */
package com.garrozo.android.ui.feedback

import android.view.Gravity
import com.garrozo.android.ui.databinding.DialogFragmentPictureSelectBinding
import com.garrozo.android.ui.widget.dialog.BaseDialogFragment

class PictureSelectDialog(
    private val onCancel: (() -> Unit)? = null,
    private val onSelectPhoto: (() -> Unit)? = null,
    private val onTakePhoto: (() -> Unit)? = null
) : BaseDialogFragment<DialogFragmentPictureSelectBinding>(
    gravity = Gravity.BOTTOM,
    cancelOnTouch = true,
    err = true
) {

    override fun setupViews() {
        binding!!.apply {
            tvTakePhoto.setOnClickListener {
                dismiss()
                onTakePhoto?.invoke()
            }
            tvSelectPhoto.setOnClickListener {
                dismiss()
                onSelectPhoto?.invoke()
            }
            tvCancel.setOnClickListener {
                dismiss()
                onCancel?.invoke()
            }
        }
    }

}
