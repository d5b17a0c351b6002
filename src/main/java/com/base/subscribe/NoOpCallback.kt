/*
 * Implements the report listener with no overrides, so every member keeps its interface default.
 */
package com.base.subscribe

import lifecycle.ReportListener as ReportCallback

class NoOpCallback : ReportCallback
