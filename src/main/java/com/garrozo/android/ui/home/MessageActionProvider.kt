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
     * Set clickListener before the view is created; it is only applied in onCreateActionView.
     * iconVisibility also reaches a view already created (the unread count arrives later).
     */
    var iconVisibility = View.GONE
        set(value) { field = value; if (::binding.isInitialized) binding.newIcon.visibility = value }

    override fun onCreateActionView(): View {
        binding = ToolbarRightMessageProviderBinding.inflate(LayoutInflater.from(mContext))
        binding.root.setOnClickListener(clickListener)
        binding.newIcon.visibility = iconVisibility
        return binding.root
    }
}
