/*
 * Two environments, Production and SandBox, as objects of a sealed class.
 */
package com.tools.pay

sealed class Env

object Production : Env()

object SandBox : Env()
