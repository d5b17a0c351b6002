/*
 * Function object that builds a new Gson handling Uri through UriAdapter each time it is invoked.
 */
package app.common

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.product.base.utils.UriAdapter

object UriGsonProvider : () -> Gson {

    override fun invoke(): Gson =
        GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriAdapter())
            .create()
}
