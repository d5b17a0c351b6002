package c6

import android.app.Activity

/** Stand-in for the outside permission library: the activity a batch of requests is made from. */
class f0_2(val activity: Activity)
