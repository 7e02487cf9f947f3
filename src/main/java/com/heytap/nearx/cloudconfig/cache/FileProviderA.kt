/*
 * Contract for a source that reports a changed file, with a string, to its listeners.
 */
package com.heytap.nearx.cloudconfig.cache

import java.io.File

interface FileProviderA {

    fun addFileChangeListener(listener: (String, File) -> Unit)
}
