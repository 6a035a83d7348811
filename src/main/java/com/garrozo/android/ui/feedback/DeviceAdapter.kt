/*
 * Shows the feedback device list, one row per FeedDevice in data, with selected rows drawn in the
 * primary color and a check icon. Each row click goes through a DeviceItemClickListener, which
 * reports the row's position to listener; callers replace data and notify the adapter themselves.
 */
package com.garrozo.android.ui.feedback

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.ItemFeedDeviceBinding

class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from R.color.primary each time a holder is created, so it is already resolved before any
     * row is bound.
     */
    private var checkedColor: Int = Color.BLACK

    var data: ArrayList<FeedDevice> = arrayListOf()

    var listener: OnDeviceClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder
        // Stores the position at bind time; click handling reads bindingAdapterPosition instead.
        holder.itemView.tag = position

        val device = data[position]

        holder.binding.apply {
            tvName.text = device.name

            // Both branches set the color and the icon because recycled rows keep the previous
            // row's state.
            if (device.selected) {
                tvName.setTextColor(checkedColor)
                ivChecked.visibility = View.VISIBLE
            } else {
                tvName.setTextColor(Color.BLACK)
                ivChecked.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = DeviceViewHolder(binding)

        binding.root.setOnClickListener(DeviceItemClickListener(this, holder))

        checkedColor = parent.context.getColor(R.color.primary)

        return holder
    }

    inner class DeviceViewHolder(val binding: ItemFeedDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnDeviceClickListener {
        fun onDeviceClick(position: Int)
    }
}
