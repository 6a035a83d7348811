/*
 * Dialog that shows a single image loaded with Glide into ivImageShow; tapping the image closes
 * it.
 */
package com.garrozo.android.ui.feedback

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.garrozo.android.ui.databinding.DialogFragmentPictureShowBinding
import com.garrozo.android.ui.widget.dialog.BaseDialogFragment
import java.io.File

class PictureShowDialog(private val imageData: LogUploadData = LogUploadData()) :
    BaseDialogFragment<DialogFragmentPictureShowBinding>(err = false) {

    override fun setupViews() {
        dialog?.window?.apply {
            // Turning off decor fitting lets the content extend under the system bars; both bars
            // are then shown, and if they get hidden, a swipe brings them back for a while.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).apply {
                show(WindowInsetsCompat.Type.navigationBars())
                show(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        val context = requireActivity().applicationContext
        binding!!.apply {
            ivImageShow.setOnClickListener {
                // dismissAllowingStateLoss avoids the exception that a plain dismiss throws if the
                // tap arrives after state has been saved.
                dismissAllowingStateLoss()
            }
            // Only type 1 is loaded, with url read as a local file path, so url must be non-null
            // there; other types leave the view without an image.
            if (imageData.type == 1) {

                Glide.with(context)
                    .load(File(imageData.url!!))
                    .into(ivImageShow)
            }
        }
    }

}
