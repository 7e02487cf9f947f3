/*
 * Same listener contract as FileProviderA: a callback taking a string and the file.
 */
package com.heytap.nearx.cloudconfig.cache

import java.io.File

interface FileProviderB {

    fun addFileChangeListener(listener: (String, File) -> Unit)
}
