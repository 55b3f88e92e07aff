@file:JvmName("ApplicationKt")

package com.tormevex.base

import android.app.Application

/**
 * The app-wide Application for the library's Kotlin helpers: the one that ETApplication.initConfig
 * stored.
 */
val application: Application
    @JvmName("application") get() = ETApplication.getInstance()

fun getApplication(): Application = ETApplication.getInstance()
