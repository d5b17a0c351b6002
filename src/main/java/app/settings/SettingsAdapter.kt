/*
 * Recycler adapter for the settings list. Each item's type ordinal becomes its view type, which
 * selects either an icon-and-label row or a radio row. The matching view holder casts the item to
 * ActionItem or RadioItem, loads the icon with Glide, and attaches a click listener that captures
 * the bound position.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintRadioBinding
import app.ui.binding.ConstraintViewIconBinding
import com.bumptech.glide.Glide

class SettingsAdapter(val items: List<SettingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ordinal 0 gets the text row and every other ordinal gets the radio row, so the order of
        // the type's enum constants decides the mapping.
        return if (viewType == 0) {
            val binding = ConstraintViewIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TextViewHolder(binding)
        } else {
            val binding = ConstraintRadioBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            RadioViewHolder(binding)
        }
    }

    /**
     * Both holders created here extend BaseViewHolder, so this cast holds; bind receives the item
     * at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position,items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract class BaseViewHolder(itemView: ConstraintLayout) :
        RecyclerView.ViewHolder(itemView) {
        val root: View = itemView

        /**
         * Generic, so one signature serves both rows; each subclass casts the item itself, and a
         * mismatched item type throws ClassCastException.
         */
        abstract fun <T> bind(position: Int, item: T)
    }

    class TextViewHolder(val binding: ConstraintViewIconBinding) :
        BaseViewHolder(binding.root) {
        override fun <T> bind(position: Int, item: T) {
            with(item as ActionItem) {
                Glide.with(binding.icon).load(item.code).into(binding.icon)
                binding.label.text = item.title
                binding.divider.visibility =
                    if (hidden) View.VISIBLE else View.GONE
                // The listener keeps the position given at bind time, and it is replaced whenever
                // the row is rebound.
                binding.root.setOnClickListener(TextItemClickListener(position, this))
            }
        }
    }

    class RadioViewHolder(val binding: ConstraintRadioBinding) :
        BaseViewHolder(binding.root) {
        override fun <T> bind(position: Int, item: T) {
            with(item as RadioItem) {
                Glide.with(binding.icon).load(item.code).into(binding.icon)
                binding.label.text = item.title
                binding.divider.visibility =
                    if (hidden) View.VISIBLE else View.GONE
                binding.radio.isChecked = checked
                // Only the radio button gets a listener here, whereas TextViewHolder makes the
                // whole row clickable.
                binding.radio.setOnClickListener(RadioItemClickListener(this, position))
            }
        }
    }

}
