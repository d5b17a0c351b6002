/*
 * Lists the collage header choices, each with a numeric id, a title string, an icon and the layout
 * resource that would be inflated and drawn as the header.
 */
package collage

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.torravia.cammark.R

internal enum class HeadType(val typeId: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @LayoutRes val layoutRes: Int) {
    /**
     * NONE carries layout resource 0. Passed as headLayout to renderCollage, that value fails the
     * greater-than-zero check, so no header is drawn.
     */
    NONE(0, R.string.pzsjdk_layout_config_none, R.drawable.ic_layout_head_none, 0),
    ATTENDANCE(1, R.string.pzsjdk_layout_config_attendance, R.drawable.ic_layout_head_attendance, R.layout.layout_head_attendance),
    ENGINEERING(2, R.string.pzsjdk_layout_config_engineering, R.drawable.ic_layout_head_engineering, R.layout.layout_head_engineering),
    DUTY_PATROL(3, R.string.pzsjdk_layout_config_duty, R.drawable.ic_layout_head_duty, R.layout.layout_head_duty),
    MEETING(4, R.string.pzsjdk_layout_config_meeting, R.drawable.ic_layout_head_meeting, R.layout.layout_head_meeting),
    LIVE(5, R.string.pzsjdk_layout_config_live, R.drawable.ic_layout_head_live, R.layout.layout_head_live),
    INNER_EXAM(6, R.string.pzsjdk_layout_config_inner, R.drawable.ic_layout_head_inner, R.layout.layout_head_inner),
    CUSTOMER_VISIT(7, R.string.pzsjdk_layout_config_visit, R.drawable.ic_layout_head_visit, R.layout.layout_head_visit),
    WORK_REPORT(8, R.string.pzsjdk_layout_config_work, R.drawable.ic_layout_head_work, R.layout.layout_head_work)
}
