/*
 * Base for dialog fragments whose content comes from a ViewBinding. onCreateView finds the binding
 * class from the subclass's type argument and calls its static inflate, onViewCreated hands over
 * to setupViews, and onStart places the shown window. createDialog supplies the dialog object, and
 * BaseBottomSheetFragment swaps in a BottomSheetDialog. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.garrozo.android.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.garrozo.android.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.reflect.ParameterizedType

/**
 * Dialog fragment showing the layout of its binding type [VB] (inflated through the binding's
 * static inflate, found from the subclass's type argument). The window sits at [gravity] (full
 * width at the bottom), a tap outside cancels it when [cancelOnTouch], and with [err] it slides
 * in from the bottom.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val gravity: Int = Gravity.CENTER,
    private val cancelOnTouch: Boolean = false,
    private val err: Boolean,
) : DialogFragment() {

    /**
     * Null before onCreateView and after onDestroyView; setupViews runs in between, so it can read
     * it.
     */
    var binding: VB? = null

    /** Binds the views; called once the binding exists. */
    abstract fun setupViews()

    open fun createDialog(): Dialog = Dialog(requireContext(), R.style.BaseDialogStyle)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog().apply {
        setCanceledOnTouchOutside(cancelOnTouch)
        if (err) window?.setWindowAnimations(R.style.BottomDialogAnimation)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only when the concrete class directly extends this class or
        // BaseBottomSheetFragment with the binding class as its first type argument; otherwise the
        // casts fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflate = type.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // Passing false leaves attaching to DialogFragment, which puts the returned root into the
        // dialog.
        return (inflate.invoke(null, inflater, container, false) as VB).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = setupViews()

    override fun onStart() {
        super.onStart()
        // Example: BOTTOM gives a full-width window and CENTER one as wide as its content; the
        // height always wraps.
        val width = if (gravity == Gravity.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.apply {
            setGravity(gravity)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/**
 * [BaseDialogFragment] shown in a Material bottom sheet.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding>(
    gravity: Int = Gravity.BOTTOM,
    cancelOnTouch: Boolean = true,
    err: Boolean,
) : BaseDialogFragment<VB>(gravity, cancelOnTouch, err) {
    override fun createDialog(): Dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
}
