package app.ad

/**
 * What the network layer asks the app for on each request: the user token, the app name and
 * the headers to add.
 */
interface AdInfo {
    fun getToken(): String
    fun getAppName(): String
    /**
     * LinkedHashMap keeps insertion order, so the headers are added in the order they were put.
     */
    fun getHeaders(): LinkedHashMap<String, String>
}
