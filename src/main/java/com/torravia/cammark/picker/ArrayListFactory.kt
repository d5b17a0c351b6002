/*
 * Lambda that returns a new, empty ArrayList of Any each time it is called.
 */
package com.torravia.cammark.picker

val ArrayListFactory = { arrayListOf<Any>() }
