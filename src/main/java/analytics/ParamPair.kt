package analytics

/** One event parameter. */
class ParamPair(val key: String, val value: String)
