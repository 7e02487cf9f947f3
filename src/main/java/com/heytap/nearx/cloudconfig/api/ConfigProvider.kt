/*
 * Marker type for a config provider, with no members of its own.
 */
package com.heytap.nearx.cloudconfig.api

interface ConfigProvider<T>
