/*
 * Shows photos in a RecyclerView, loading each item's url into the row icon with Glide and
 * reporting icon taps by row position through onItemClick.
 */
package app.team.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPhotoBinding
import com.bumptech.glide.Glide
import com.torravia.cammark.R
import com.torravia.cammark.team.PhotoList

class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var photos = mutableListOf<PhotoList>()
	var onItemClick: ((position: Int) -> Unit)? = null

	override fun getItemCount(): Int = photos.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates PhotoViewHolder.
		holder as PhotoViewHolder
		val item = photos[position]
		// Snapshots the callback, so each row keeps the callback set when it was last bound.
		val onItemClick = onItemClick
		holder.binding.value.icon.setOnClickListener(
			PhotoClickListener(
				position,
				onItemClick
			)
		)
		Glide.with(holder.binding.value.icon).load(item.url)
			.into(holder.binding.value.icon)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val view =
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_photo, parent, false)
		return PhotoViewHolder(view)
	}

	class PhotoViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		/**
		 * The binding is created on first access, not when the holder is built.
		 */
		val binding = lazy { ItemPhotoBinding.bind(itemView) }
	}
}
