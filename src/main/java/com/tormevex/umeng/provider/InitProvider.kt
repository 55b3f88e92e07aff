/*
 * Captures the Application when the system creates the provider, and answers each data request
 * with null or zero.
 */
package com.tormevex.umeng.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.tormevex.umeng.application

class InitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Casts the provider context to Application; a context of any other type would throw
        // ClassCastException here.
        application = context as Application
        // Returns false, the platform value for a provider that did not load; the assignment above
        // has already run.
        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun getType(uri: Uri): String? {
        return null
    }
}
