/*
 * Feeds a RecyclerView of team options: position 0 is a header row, position 1 a name row, and
 * every later position a member row. getItemViewType derives the type from position alone,
 * onCreateViewHolder maps that code to a layout and a concrete holder, and onBindViewHolder
 * dispatches on the holder's class to fill it from the item at the same index. The items list is
 * the caller's own list, and the listener reaches every holder while canEdit reaches only name and
 * member holders.
 */
package app.team.manager

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.listeners.MultiActionClickListener
import app.subscribe.dialogs.ActionClickListener as NicknameEditClick
import com.torravia.cammark.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeamOptionAdapter(
    optionListener: OptionListener,
    private val canEdit: Boolean,
    list: ArrayList<PhotoWithAlbum>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Codes are what getItemViewType returns; NONE is never produced from a position and only
     * serves as the fallback for an unrecognised code.
     */
    enum class OptionViewType(val code: Int) {
        NONE(-1),
        HEADER(0),
        NAME(1),
        MEMBER(2)
    }

    val items: ArrayList<PhotoWithAlbum> = list

    private val optionListener: OptionListener = optionListener

    /**
     * Writes into the item at index 1, the name row, so the list needs at least two items or this
     * throws; with no album the name is dropped but the row still redraws.
     */
    fun updateName(name: String) {
        items[1].album?.name = name
        notifyItemChanged(1)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type depends only on position, not on item content: position 0 gives 0, 1 gives 1, and for
     * example position 4 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> OptionViewType.HEADER.code
            1 -> OptionViewType.NAME.code
            else -> OptionViewType.MEMBER.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoOptionViewHolder) {
            val item = items[position]

            holder.binding.label1.text = item.info?.name
            // A missing album yields 0, which is not -1, so it takes the date branch and shows
            // "--".
            val updateTime = item.album?.updatedAt ?: 0L
            // The value -1 selects the fixed no-update string instead of a date.
            if (updateTime == -1L) {
                holder.binding.label2.text = holder.itemView.context.getString(R.string.team_option_header_no_photo_last_update)
            } else {
                val time = item.album?.let { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
                    Date(it.updatedAt)
                ) } ?: "--"
                val updateText = holder.itemView.context.getString(R.string.team_option_header_last_update, time)
                val sp = SpannableStringBuilder(updateText)
                // Finds the first occurrence of the date in the formatted string; yyyy/MM/dd gives
                // ten characters, so end is start plus 10, and if the date is absent start is -1
                // and no colour is applied.
                val start = updateText.indexOf(time)
                val end = start + time.length
                if (start >= 0) {
                    val color = holder.itemView.context.resources.getColor(R.color.colorPrimary)
                    sp.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.binding.label2.text = sp
            }
            Glide.with(holder.itemView).load(item.info?.headerUrl ?: "").into(holder.binding.avatar)
            // Selected items get joined styling; the go-on button is hidden only when selected and
            // the time is -1.
            if (item.info?.selected == true) {
                if (updateTime == -1L) {
                    holder.binding.label4.visibility = View.GONE
                } else {
                    holder.binding.label4.visibility = View.VISIBLE
                }
                holder.binding.label3.text = holder.itemView.context.getText(R.string.team_option_header_label_joined)
                holder.binding.label4.text = holder.itemView.context.getText(R.string.team_option_header_go_on)
                holder.binding.label4.setTextColor(holder.itemView.context.getColor(R.color.colorPrimary))
                holder.binding.label4.background = holder.itemView.context.getDrawable(R.drawable.shape_big_btn_activate)
            } else {
                holder.binding.label3.text = holder.itemView.context.getText(R.string.team_option_header_label_not_join)
                holder.binding.label4.text = holder.itemView.context.getText(R.string.team_option_header_select)
                holder.binding.label4.setTextColor(holder.itemView.context.getColor(R.color.color374151))
                holder.binding.label4.background = holder.itemView.context.getDrawable(R.drawable.shape_big_btn_deactivate)
            }
            // Listeners are reattached on every bind with action codes, 1 for the button and 2
            // shared by background and avatar.
            holder.binding.label4.setOnClickListener(app.pay.dialog.GoOnClickListener(1, item, holder))
            holder.binding.background.setOnClickListener(NicknameEditClick(2, holder))
            holder.binding.avatar.setOnClickListener(NicknameEditClick(2, holder))
        } else if (holder is SimpleOptionViewHolder) {
            val item = items[position]

            holder.binding.nameText.text = item.album?.name
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.binding.selectIcon.visibility = if (holder.selectable) View.VISIBLE else View.INVISIBLE
            holder.binding.selectIcon.setOnClickListener(MultiActionClickListener(5, holder))
        } else if (holder is OptionViewHolder) {
            val item = items[position]

            // A null info or pinned flag counts as not pinned, hiding the idle text.
            val idle = item.info?.pinned ?: false
            if (idle) {
                holder.binding.idleText.visibility = View.VISIBLE
            } else {
                holder.binding.idleText.visibility = View.GONE
            }

            // The text is set even when hidden; missing album counts show as 0.
            holder.binding.idleText.text = holder.root.context.getString(R.string.team_choose_item_company_info, (item.album?.coverIndex ?: 0).toString(), (item.album?.imageCount ?: 0).toString())
            holder.binding.favText.text = item.info?.name
            Glide.with(holder.root).load(item.info?.headerUrl ?: "").into(holder.binding.coverView)

            val selected = item.info?.selected ?:false
            if (selected) {
                holder.binding.joinText.text = holder.root.context.getText(R.string.team_option_header_label_joined)
            } else {
                holder.binding.joinText.text = holder.root.context.getText(R.string.team_option_header_label_not_join)
            }

            // The push button shows only for selectable holders whose item is not selected; a null
            // info counts as not selected.
            if (holder.selectable && (item.info?.selected != true)) {
                holder.binding.pushSetBtn.visibility = View.VISIBLE
            } else {
                holder.binding.pushSetBtn.visibility = View.GONE
            }

            holder.binding.pushSetBtn.setOnClickListener(ActionClickListener(0, item, holder))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An unknown code falls back to NONE, which the else branches below treat like a member
        // row.
        val type = OptionViewType.values().firstOrNull { it.code == viewType } ?: OptionViewType.NONE
        val layout = when (type) {
            OptionViewType.HEADER -> R.layout.layout_team_option_header
            OptionViewType.NAME -> R.layout.layout_team_option_simple
            else -> R.layout.layout_team_option_normal
        }
        val rootView = LayoutInflater.from(parent.context).inflate(layout,
            parent, false)

        // This holder only carries values into the when below and is not returned; the header
        // holder takes no edit flag.
        val holder = OptionViewHolder2(type, canEdit, rootView, optionListener)
        val holder2 = when (holder.viewType) {
            OptionViewType.HEADER -> PhotoOptionViewHolder(holder.rootView, holder.listener)
            OptionViewType.NAME -> SimpleOptionViewHolder(holder.enabled, holder.rootView, holder.listener)
            else -> OptionViewHolder(holder.enabled, holder.rootView, holder.listener)
        }
        return holder2
    }


}
