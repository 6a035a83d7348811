/*
 * Shows the feedback picture slots from data. The add placeholder shows a camera icon, and picked
 * images show a Glide-loaded picture with a delete button. Click listeners are attached once per
 * holder when it is created and forward add, open and delete taps to listener, with positions read
 * at click time. The owner updates data and notifies the adapter.
 */
package com.garrozo.android.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.ItemLogUploadBinding

class LogUploadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: ArrayList<LogUploadData> = ArrayList()

    var listener: OnLogActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LogViewHolder
        val item = data[position]
        // Visibility is set in both branches because recycled holders keep the previous item's
        // state.
        holder.binding.run {
            // Type 0 is the "add picture" placeholder slot
            if (item.type == 0) {
                ivDelete.visibility = View.GONE
                ivImage.visibility = View.GONE
                ivImageDefault.visibility = View.VISIBLE
            } else {
                ivDelete.visibility = View.VISIBLE
                ivImage.visibility = View.VISIBLE
                ivImageDefault.visibility = View.GONE
            }
        }
        // Type 1 is a picked image shown from its url
        if (item.type == 1) {
            holder.binding.run {
                // The load runs asynchronously and is tied to the item view's context.
                Glide.with(holder.itemView.context).load(item.url).into(ivImage)
            }
        } else {
            holder.binding.run {
                // Reached for every type other than 1, including the placeholder.
                ivImageDefault.setImageResource(R.drawable.ic_camera)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemLogUploadBinding = ItemLogUploadBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = LogViewHolder(binding)

        // Delete and image taps need the holder to read its position; the add tap does not.
        binding.ivDelete.setOnClickListener(LogDeleteClickListener(this, holder))
        binding.ivImageDefault.setOnClickListener(LogAddClickListener(this))
        binding.ivImage.setOnClickListener(LogImageClickListener(this, holder))

        return holder
    }

    inner class LogViewHolder(
        val binding: ItemLogUploadBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnLogActionListener {
        fun onAddClick()
        fun onImageClick(position: Int)
        fun onDeleteClick(position: Int)
    }
}
