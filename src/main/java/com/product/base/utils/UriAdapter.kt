package com.product.base.utils

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter that stores a Uri as its string form, and writes JSON null for a null Uri.
 */
class UriAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        val str: String? = if (null != value) value.toString() else null
        out.value(str)
    }

    override fun read(input: JsonReader): Uri? {
        // A JSON null token is not accepted by nextString, so it is consumed here and read as
        // null.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        return input.nextString()?.let { Uri.parse(it) }
    }
}
