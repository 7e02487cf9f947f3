/*
 * Contract for anything that takes in config providers through register.
 */
package com.heytap.nearx.cloudconfig.api

interface ConfigRegistry {

    fun register(provider: ConfigProvider<*>)
}
