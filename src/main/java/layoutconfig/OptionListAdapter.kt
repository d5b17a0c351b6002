/*
 * Binds a fixed list of options into icon-and-label rows and marks the row whose option equals
 * selected. Subclasses only map an option to its icon and title resources; the two adapters below
 * do so for layout types and header templates.
 */
package layoutconfig

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLabelItemBinding
import collage.ColumnRowType
import collage.HeadType

/**
 * A grid of options, each an icon and a title; a tap selects the option, shows it selected and
 * reports it.
 */
internal abstract class OptionListAdapter<T>(
    private val options: List<T>,
    var selected: T,
    private val onSelected: (T) -> Unit
) : RecyclerView.Adapter<OptionListAdapter.OptionHolder>() {

    /**
     * Both return resource ids: the icon goes to setImageResource and the title to setText.
     */
    abstract fun iconOf(option: T): Int
    abstract fun titleOf(option: T): Int

    class OptionHolder(val binding: IconLabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(IconLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        holder.binding.iconImage.setImageResource(iconOf(option))
        holder.binding.labelText.setText(titleOf(option))
        // Selection is by equality, so several rows are marked when the list holds equal options.
        holder.binding.root.isSelected = option == selected
        // A tap records the option first, then rebinds every row so the previous selection loses
        // its mark, and then reports the option. Tapping the row that is already selected still
        // reports it.
        holder.binding.root.setOnClickListener {
            selected = option
            notifyDataSetChanged()
            onSelected(option)
        }
    }
}

internal class LayoutTypeAdapter(options: List<ColumnRowType>, selected: ColumnRowType, onSelected: (ColumnRowType) -> Unit) :
    OptionListAdapter<ColumnRowType>(options, selected, onSelected) {
    override fun iconOf(option: ColumnRowType) = option.iconRes
    override fun titleOf(option: ColumnRowType) = option.titleRes
}

internal class TemplateListAdapter(options: List<HeadType>, selected: HeadType, onSelected: (HeadType) -> Unit) :
    OptionListAdapter<HeadType>(options, selected, onSelected) {
    override fun iconOf(option: HeadType) = option.iconRes
    override fun titleOf(option: HeadType) = option.titleRes
}
