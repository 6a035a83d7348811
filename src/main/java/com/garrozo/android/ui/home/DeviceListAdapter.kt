/*
 * Turns the caller-filled devices list into RecyclerView rows. onCreateViewHolder inflates one row
 * layout, and DeviceViewHolder looks up its four child views once per row. onBindViewHolder then
 * writes the device at that position into those cached views on every bind or rebind. The adapter
 * never notifies itself, so callers that change devices must call a notify method afterwards.
 */
package com.garrozo.android.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.ui.R

@StabilityInferred(parameters = 0)
class DeviceListAdapter(val context: Context) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder, so positions index straight into it.
     */
    val devices = ArrayList<DeviceBean>()
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        val context = this.context
        // Glide binds the request to this ImageView, so a recycled row's earlier load is replaced
        // rather than showing the wrong picture.
        Glide.with(context).load(device.product?.smallPicture).into(holder.icon)
        holder.nameView.text = device.name
        holder.typeView.text = device.product?.productModel ?: ""
        // Both branches set alpha and status text because holders are reused, and a row would
        // otherwise keep the previous device's values; offline icons drop to 30% opacity.
        device.connected.let {
            if (it) {
                holder.icon.alpha = 1f
                holder.onlineStatusView.text = "[${context.getString(R.string.robot_status_online)}]"
            }
            else {
                holder.icon.alpha = 0.3f
                holder.onlineStatusView.text = "[${context.getString(R.string.robot_status_offline)}]"
            }
        }
        // Lets code holding only the row view find the device it currently shows.
        holder.itemView.tag = device
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = inflater.inflate(R.layout.home_device_list_item, parent, false)
        return DeviceViewHolder(view)
    }

    @StabilityInferred(parameters = 0)
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if the layout lacks one of these ids.
         */
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.home_list_item_icon)!!
        val nameView: TextView = itemView.findViewById<TextView>(R.id.home_list_item_name)!!
        val onlineStatusView: TextView = itemView.findViewById<TextView>(R.id.home_list_item_online_stat)!!
        val typeView: TextView = itemView.findViewById<TextView>(R.id.home_list_item_type)!!
    }
}
