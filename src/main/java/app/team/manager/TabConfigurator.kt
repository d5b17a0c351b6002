/*
 * Builds each tab's view for a TabLayoutMediator. It inflates the text-only item layout, writes
 * the title picked by tab position from the activity's titles, and sets a view from that binding
 * as the tab's custom view.
 */
package app.team.manager

import app.ui.binding.TextOnlyBinding
import com.torravia.cammark.R
import com.torravia.cammark.team.mine.MyTeamActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabConfigurator(private val activity: MyTeamActivity) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val backgroundSelector = activity.layoutInflater.inflate(R.layout.item_text_only, null, false)
        val textOnlyBinding = TextOnlyBinding.bind(backgroundSelector)
        val title = activity.titles[position]
        textOnlyBinding.subtitleText.text = title
        tab.customView = textOnlyBinding.titleText
    }

}
