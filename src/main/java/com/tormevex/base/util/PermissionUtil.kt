/*
 * Permission checks and a shortcut to this app's system settings page, with Fragment wrappers that
 * forward to the host Context or Activity. Single checks compare ContextCompat.checkSelfPermission
 * with PERMISSION_GRANTED, or invert shouldShowRequestPermissionRationale. The list checks loop
 * over these single checks and stop at the first entry that settles the answer. For an empty list,
 * the "all granted" and "none should ask" checks return true, and "any should ask" returns false.
 */
package com.tormevex.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * fragment
 */
fun Fragment.checkPermissionGranted(permission: String): Boolean {
    // requireContext throws IllegalStateException when the fragment is not attached, whereas
    // toAppDetailsSettings below silently does nothing in that case.
    return this.requireContext().checkPermissionGranted(permission)
}

fun Fragment.checkShouldAskRequestPermission(permission: String): Boolean {
    return this.requireActivity().checkShouldAskRequestPermission(permission)
}

fun Fragment.checkAnyShouldAskRequestPermission(permissions: List<String>): Boolean {
    return this.requireActivity().checkAnyShouldAskRequestPermission(permissions)
}

fun Fragment.checkNoneShouldAskRequestPermission(permissions: List<String>): Boolean {
    return this.requireActivity().checkNoneShouldAskRequestPermission(permissions)
}

fun Fragment.checkPermissionAllGranted(permissions: List<String>): Boolean {
    return this.requireContext().checkPermissionAllGranted(permissions)
}

fun Fragment.toAppDetailsSettings() {
    context?.toAppDetailsSettings()
}

fun Context.toAppDetailsSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // A "package" scheme URI carrying this app's package name picks which app's details screen
        // opens.
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

fun Context.checkPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Activity.checkShouldAskRequestPermission(permission: String): Boolean {
    // True whenever the platform suggests no rationale, which covers permissions never requested,
    // those denied with "don't ask again", and those already granted.
    return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

fun Activity.checkAnyShouldAskRequestPermission(permissions: List<String>): Boolean {
    if (permissions.isEmpty()) return false
    permissions.forEach {
        // Example: for [CAMERA, RECORD_AUDIO], where CAMERA needs a rationale and RECORD_AUDIO
        // does not, CAMERA yields false and RECORD_AUDIO yields true, so the result is true.
        if (checkShouldAskRequestPermission(it)) return true
    }
    return false
}

fun Activity.checkNoneShouldAskRequestPermission(permissions: List<String>): Boolean {
    if (permissions.isEmpty()) return true
    permissions.forEach {
        if (checkShouldAskRequestPermission(it)) return false
    }
    return true
}

fun Context.checkPermissionAllGranted(permissions: List<String>): Boolean {
    if (permissions.isEmpty()) return true
    permissions.forEach {
        if (!checkPermissionGranted(it)) return false
    }
    return true
}
