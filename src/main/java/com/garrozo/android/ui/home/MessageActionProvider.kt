package com.garrozo.android.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.garrozo.android.ui.databinding.ToolbarRightMessageProviderBinding
import menu.BaseActionProvider

/**
 * Toolbar action showing the message entry with an optional "new" badge.
 */
class MessageActionProvider(context: Context) : BaseActionProvider(context) {

    lateinit var binding: ToolbarRightMessageProviderBinding

    var clickListener: View.OnClickListener? = null

    /**
     * Set clickListener and iconVisibility before the view is created; they are only applied in
     * onCreateActionView.
     */
    var iconVisibility = View.GONE

    override fun onCreateActionView(): View {
        binding = ToolbarRightMessageProviderBinding.inflate(LayoutInflater.from(mContext))
        binding.root.setOnClickListener(clickListener)
        binding.newIcon.visibility = iconVisibility
        return binding.root
    }
}
