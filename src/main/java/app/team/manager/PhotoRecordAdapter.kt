/*
 * Shows team photo records, one row per record with the member's nickname, avatar, optional
 * location, a shortened time and a horizontal strip of that record's photos. update replaces all
 * rows and addAll appends a later page, each telling the RecyclerView what changed. Every bind
 * gives the strip a new adapter, and a tap on a photo reports its index with that record's photo
 * list through onSelected.
 */
package app.team.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoRecordItemBinding
import transform.RoundedCornerTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torravia.cammark.team.PhotoList
import com.torravia.cammark.team.Photos
import app.decoration.ImageLoader
import app.decoration.ListDecorator
import java.text.SimpleDateFormat
import java.util.Date
import com.torravia.cammark.R

class PhotoRecordAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Photos>()
    /**
     * Receives the tapped photo's index and the record's whole photo list; while it is null, taps
     * report nothing.
     */
    var onSelected: ((Int, List<PhotoList>) -> Unit)? = null

    /** Replaces the records with a first page. */
    fun update(list: List<Photos>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a later page. */
    fun addAll(list: List<Photos>) {
        // Only the new range is announced, starting at the old size: 10 rows plus a page of 5
        // inserts positions 10 to 14.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PhotoRecordViewHolder) {
            val photo = items[position]

            // The lambda keeps this bind's position and reads items at tap time, so it sees the
            // list as it is then.
            val onClick: (Int) -> Unit = { index: Int ->
                onSelected?.invoke(index, items[position].photoList)
            }

            binding.nickname.text = photo.memberInfo?.teamNickname
            binding.location.text = photo.location

            if (photo.location.isEmpty()) {
                binding.location.visibility = View.GONE
                binding.locationIcon.visibility = View.GONE
            } else {
                binding.location.visibility = View.VISIBLE
                binding.locationIcon.visibility = View.VISIBLE

            }

            // Today shows only the time; within the current year the year is dropped
            val currentDate = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
            var loadTime = photo.formattedDate + " " + photo.time

            // Both sides use the yyyy/MM/dd shape, so the year is the text before the first slash.
            // Cutting after that slash leaves month/day, which is then joined with the time.
            if (currentDate == photo.formattedDate) {
                loadTime = photo.time
            } else if (currentDate.split("/")[0] == photo.formattedDate.split("/")[0]) {
                loadTime = photo.formattedDate.substring(photo.formattedDate.indexOf('/') + 1) +
                        " " + photo.time
            }
            binding.time.text = loadTime

            binding.photoPager.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Removing before attaching keeps a recycled holder from adding the same
                // decoration to the strip a second time.
                removeItemDecoration(decoration)
                decoration.attachTo(this)

                // Each bind fills a new adapter with a mutable copy of this record's photo list.
                val adapter = PhotoAdapter()
                val value = photo.photoList
                adapter.photos = value.toMutableList()
                adapter.notifyDataSetChanged()
                adapter.onItemClick = onClick

                this.adapter = adapter
            }

            Glide.with(binding.avatar).load(photo.memberInfo?.avatar)
                .apply(RequestOptions().transform(RoundedCornerTransformation()))
                .into(binding.avatar)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_record, parent, false)

        return PhotoRecordViewHolder(view)
    }

    class PhotoRecordViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding: PhotoRecordItemBinding by lazy { PhotoRecordItemBinding.bind(itemView) }
        /**
         * Built once per holder, with a divider and spacing of 10, then reused on every bind.
         */
        val decoration: ListDecorator by lazy {
            val builder = ImageLoader.builder(itemView.context)
            builder.showDivider = true
            builder.spacing(10)
            builder.build()
        }
    }
}
