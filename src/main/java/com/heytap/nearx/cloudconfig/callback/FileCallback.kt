/*
 * Callback that receives the changed file, typed by T.
 */
package com.heytap.nearx.cloudconfig.callback

interface FileCallback<T> {

    fun onFileChanged(file: T)
}
