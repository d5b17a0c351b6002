package com.base.subscribe

import lifecycle.ReportCallback

/**
 * Passed to SdkConfig.callback during reporting setup. It overrides no members.
 */
class NoOpCallback : ReportCallback
