package com.product.base.network.exception

import java.io.IOException

/** A response whose HTTP status code the app handles itself, such as 403 when a team's uses run out. */
class StatusCodeException(val statusCode: Int, message: String? = null) : IOException(message)
