/*
 * Stand-in for the ByteDance ad-conversion SDK, which no registry serves: the app only checks that
 * it is there.
 */
package com.bytedance.ads.convert

object BDConvert
