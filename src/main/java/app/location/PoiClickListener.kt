/*
 * Forwards a row click with its POI to the adapter's current onItemClick, and does nothing if that
 * is null.
 */
package app.location

import android.view.View
import com.tencent.map.geolocation.TencentPoi

class PoiClickListener(val adapter: PoiListAdapter, val poi: TencentPoi): View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick?.invoke(poi)
    }
}
