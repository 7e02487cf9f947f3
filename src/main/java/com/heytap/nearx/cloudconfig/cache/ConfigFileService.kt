/*
 * Keeps the latest file reported for each config id and passes each change on to one callback
 * registered for that id. register hooks a change listener onto providers of the two file provider
 * types, and both listeners run the same steps: compare the new file with the cached one, store
 * it, notify the callback for that id, then log. Unchanged reports do nothing, so callbacks fire
 * only on real changes. A callback sees only changes that arrive after registerFileListener has
 * stored it.
 */
package com.heytap.nearx.cloudconfig.cache

import com.heytap.log.Logger
import com.heytap.nearx.cloudconfig.CloudConfig
import com.heytap.nearx.cloudconfig.api.ConfigProvider
import com.heytap.nearx.cloudconfig.api.ConfigRegistry
import com.heytap.nearx.cloudconfig.callback.FileCallback
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class ConfigFileService constructor (
    private val cloudConfig: CloudConfig,
    private val logger: Logger
) : ConfigRegistry {

    /**
     * An id not yet in the map reads as null, so the first non-null file reported for it always
     * counts as a change.
     */
    private val configFiles = ConcurrentHashMap<String, File?>()

    /**
     * Holds one callback per id; registering again for the same id replaces the earlier callback.
     */
    private val fileListeners = ConcurrentHashMap<String, FileCallback<File>>()


    private fun log(message: Any, tag: String = "FileService") {
        logger.d(tag, "$message")
    }

    override fun register(provider: ConfigProvider<*>) {
        if (provider is FileProviderA) {
            provider.addFileChangeListener { configId, file ->
                if (configFiles[configId] != file) {
                    configFiles[configId] = file

                    // Map keys are unique, so this selects at most one callback.
                    fileListeners.filterKeys {
                        it == configId
                    }.forEach {
                        it.value.onFileChanged(file)
                    }
                    this.log( "on File configChanged: $configId -> $file ..")
                }
            }
        }

        if (provider is FileProviderB) {
            provider.addFileChangeListener { configId, file ->
                if (configFiles[configId] != file) {
                    configFiles[configId] = file
                    fileListeners.filterKeys {
                        it == configId
                    }.forEach {
                        it.value.onFileChanged(file)
                    }
                    this.log( "on File configChanged: $configId -> $file ..")
                }
            }
        }
    }

    fun registerFileListener(configId: String, callback: FileCallback<File>) {
        fileListeners[configId] = callback
    }

}
