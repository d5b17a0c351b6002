/*
 * Builds a configuration list in a RecyclerView from ConfigItem rows. The rows are a numeric count
 * header with minus, plus and text input, a grid of layout types, a grid of header templates, and
 * plain titles. getItemViewType maps each row class to a code, and onCreateViewHolder inflates the
 * matching holder for that code. onBindViewHolder then casts the holder back using the same
 * mapping, so the three must stay in step. Value changes and selections leave only through the
 * three nullable callbacks given to the constructor.
 */
package com.torravia.cammark.shot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravia.cammark.R
import app.ui.binding.SearchBarBinding
import collage.ColumnRowType
import collage.HeadType
import layoutconfig.LayoutTypeAdapter
import layoutconfig.MinusClickListener
import layoutconfig.PlusClickListener
import layoutconfig.TemplateListAdapter

/**
 * Header rows in items are changed while binding, because an out-of-range editValue is written
 * back clamped, so these objects are state shared between this adapter and whoever built the list.
 */
internal class ConfigAdapter(
    val items: List<ConfigItem>,
    private val onEditValueChanged: ((Int) -> Unit)?,
    private val onTypeSelected: ((ColumnRowType) -> Unit)?,
    private val onTemplateSelected: ((HeadType) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Codes 0 to 3 come from getItemViewType, and the -1 it returns for any other row reaches the
     * else branch and throws. Types and templates inflate the same layout but get separate holder
     * classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(layoutInflater.inflate(R.layout.item_config_header, parent, false))
            1 -> TypeViewHolder(layoutInflater.inflate(R.layout.item_config_type, parent, false))
            2 -> TemplateViewHolder(layoutInflater.inflate(R.layout.item_config_type, parent, false))
            3 -> TitleViewHolder(layoutInflater.inflate(R.layout.item_config_title, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {

            is ConfigItem.Header -> {
                // The cast holds because getItemViewType gave this position code 0. A recycled
                // holder still carries the watcher of the item it showed before, and removing it
                // first keeps the setText calls below from reporting this value through that older
                // item's watcher.
                val config = holder as HeaderViewHolder
                config.countWatcher?.let { config.binding.searchInput.removeTextChangedListener(it) }

                // Wraps the nullable callback so the click listeners and watcher receive a
                // non-null function. When no callback was given, calling it does nothing.
                val editValueChanged: (Int) -> Unit = { newValue ->
                    onEditValueChanged?.invoke(newValue)
                }

                // The count is kept within 2..20. For example, an editValue of 25 shows a toast,
                // is stored back as 20, and the field and hint both show 20. An editValue of 0
                // becomes 2 in the same way.
                val maxItemSize = 20
                val minItemSize = 2

                // 正常情况下
                if (item.editValue > maxItemSize) {
                    // 显示Toast
                    Toast.makeText(holder.itemView.context, holder.itemView.context.getString(R.string.easycrop_minors, maxItemSize.toString()), Toast.LENGTH_SHORT).show()
                    // 如果editValueInt超出范围，修正它的值
                    item.editValue = maxItemSize
                    config.binding.searchInput.setText(maxItemSize.toString())
                    val hintEdit = holder.itemView.context.getString(R.string.edit_hint, maxItemSize.toString())
                    config.binding.hintText.text = hintEdit
                } else if (item.editValue < minItemSize) {
                    // 显示Toast
                    Toast.makeText(holder.itemView.context, holder.itemView.context.getString(R.string.easycrop_maxors, minItemSize.toString()), Toast.LENGTH_SHORT).show()
                    // 如果editValueInt超出范围，修正它的值
                    item.editValue = minItemSize
                    config.binding.searchInput.setText(minItemSize.toString())
                    val hintEdit = holder.itemView.context.getString(R.string.edit_hint, minItemSize.toString())
                    config.binding.hintText.text = hintEdit
                } else {
                    config.binding.searchInput.setText(item.editValue.toString())
                    val hintEdit = holder.itemView.context.getString(R.string.edit_hint, item.editValue.toString())
                    config.binding.hintText.text = hintEdit
                }

                // Runs on every bind, so the owner receives the clamped value even when nothing
                // was typed, and can hear the same value again after a row is rebound.
                editValueChanged(item.editValue)

                // Only rows flagged onKeyboardShow keep an editing cursor, placed after the last
                // character. Other rows lose focus and hide the cursor, so a rebind does not leave
                // one showing.
                if (!item.onKeyboardShow) {
                    config.binding.searchInput.clearFocus()
                    config.binding.searchInput.isCursorVisible = false
                } else {
                    config.binding.searchInput.setSelection(config.binding.searchInput.text.length)
                    config.binding.searchInput.isCursorVisible = true
                }

                // 控制禁用状态
                config.binding.inputLayout.isEnabled = item.enabled
                config.binding.hintText.isEnabled = item.enabled
                config.binding.clearButton.isEnabled = item.enabled
                config.binding.searchButton.isEnabled = item.enabled
                // The title text is shown only while the row is disabled, the opposite of the
                // enabled flags set on the other views.
                config.binding.titleText.visibility = if (item.enabled) View.GONE else View.VISIBLE
                config.binding.searchInput.isEnabled = item.enabled

                val inputMethodManager =
                    config.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // New listeners are made on each bind, so they act on the current item and holder
                // rather than on those from an earlier bind.
                config.binding.clearButton.setOnClickListener(
                    MinusClickListener(
                        config,
                        inputMethodManager,
                        item,
                        editValueChanged
                    )
                )
                config.binding.searchButton.setOnClickListener(
                    PlusClickListener(
                        config,
                        inputMethodManager,
                        item,
                        editValueChanged
                    )
                )

                /**
                 *  输入框触发
                 */
                val countWatcher = CountTextWatcher(
                    item,
                    editValueChanged
                )
                // The watcher is stored on the holder so the next bind can detach it. It is
                // attached only after setText, so the value written above does not pass through
                // it.
                config.countWatcher = countWatcher
                config.binding.searchInput.addTextChangedListener(countWatcher)

            }

            is ConfigItem.LayoutType -> {

                // The layout manager, animator and adapter are all replaced on every bind. Four
                // columns place the four layout options below in one row.
                val type = holder as TypeViewHolder

                val onItemClick: (ColumnRowType) -> Unit = { newType ->
                    onTypeSelected?.invoke(newType)
                }

                type.typeList.layoutManager =
                    GridLayoutManager(holder.itemView.context, 4, RecyclerView.VERTICAL, false)
                // 禁用item动画
                type.typeList.itemAnimator = null
                // The order of this list is the order the options appear in. The item's
                // selectedType is handed to LayoutTypeAdapter along with it.
                val list: MutableList<ColumnRowType> = mutableListOf()
                list.add(ColumnRowType.SINGLE)
                list.add(ColumnRowType.DOUBLE)
                list.add(ColumnRowType.TRIPLE)
                list.add(ColumnRowType.Quadruple)
                type.typeList.adapter =
                    LayoutTypeAdapter(list, item.selectedType, onItemClick)
            }

            is ConfigItem.Title -> {
                val title = holder as TitleViewHolder
                title.titleText.text = item.name
            }

            is ConfigItem.Template -> {

                // With three columns, the nine templates below fill three rows.
                val template = holder as TemplateViewHolder

                val onItemClick: (HeadType) -> Unit = { newType ->
                    onTemplateSelected?.invoke(newType)
                }

                template.typeList.layoutManager =
                    GridLayoutManager(holder.itemView.context, 3, RecyclerView.VERTICAL, false)
                // 禁用item动画
                template.typeList.itemAnimator = null
                val headList: MutableList<HeadType> = mutableListOf()
                headList.add(HeadType.NONE)
                headList.add(HeadType.ATTENDANCE)
                headList.add(HeadType.ENGINEERING)
                headList.add(HeadType.DUTY_PATROL)
                headList.add(HeadType.MEETING)
                headList.add(HeadType.LIVE)
                headList.add(HeadType.INNER_EXAM)
                headList.add(HeadType.CUSTOMER_VISIT)
                headList.add(HeadType.WORK_REPORT)
                // The click callback reaches TemplateListAdapter wrapped in TemplateSelectWrapper
                // rather than as the bare lambda.
                template.typeList.adapter = TemplateListAdapter(headList, item.selectedType, TemplateSelectWrapper(onItemClick))

            }

            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The row's class decides its view type code. Keep these codes matched with onCreateViewHolder
     * and with the casts in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ConfigItem.Header -> 0
            is ConfigItem.LayoutType -> 1
            is ConfigItem.Template -> 2
            is ConfigItem.Title -> 3
            else -> -1
        }
    }

    /**
     * Holds the search bar binding plus the watcher last attached to its input. The watcher starts
     * null and is replaced on each bind.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding = SearchBarBinding.bind(itemView)
        var countWatcher: CountTextWatcher? = null
    }

    /**
     * This holder and TemplateViewHolder both look up typeRv, because both view types inflate
     * item_config_type.
     */
    class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val typeList : RecyclerView = itemView.findViewById(R.id.typeRv)
    }

    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val typeList : RecyclerView = itemView.findViewById(R.id.typeRv)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val titleText: TextView = itemView.findViewById(R.id.titleTv)
    }
}
