package com.callaren.phonelogin.data

/** Marks the login pages' classes whose members are kept as they are named. */
interface Bean
