/*
 * Gives callers one place to register config providers and file listeners for a config id. Both
 * calls go straight to a ConfigFileService, which this instance creates once with itself and the
 * logger.
 */
package com.heytap.nearx.cloudconfig

import com.heytap.log.Logger
import com.heytap.nearx.cloudconfig.api.ConfigProvider
import com.heytap.nearx.cloudconfig.cache.ConfigFileService
import com.heytap.nearx.cloudconfig.callback.FileCallback
import java.io.File

class CloudConfig(logger: Logger) {

    private val configFileService = ConfigFileService(this, logger)

    fun register(provider: ConfigProvider<*>) {
        configFileService.register(provider)
    }

    fun registerFileListener(configId: String, callback: FileCallback<File>) {
        configFileService.registerFileListener(configId, callback)
    }
}
