/*
 * Shares one Application, set at provider creation; reading it earlier throws.
 */
package com.tormevex.umeng

import android.app.Application

internal lateinit var application: Application
