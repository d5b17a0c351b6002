package collage

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

internal enum class HeadType(val typeId: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @LayoutRes val layoutRes: Int) {
    NONE(0, 2132017687, 2131231417, 0),
    ATTENDANCE(1, 2132017680, 2131231411, 2131558651),
    ENGINEERING(2, 2132017683, 2131231413, 2131558647),
    DUTY_PATROL(3, 2132017682, 2131231412, 2131558654),
    MEETING(4, 2132017686, 2131231416, 2131558649),
    LIVE(5, 2132017685, 2131231415, 2131558653),
    INNER_EXAM(6, 2132017684, 2131231414, 2131558652),
    CUSTOMER_VISIT(7, 2132017691, 2131231418, 2131558650),
    WORK_REPORT(8, 2132017692, 2131231419, 2131558648)
}
