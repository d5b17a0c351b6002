package com.tools.pay

sealed class Env
