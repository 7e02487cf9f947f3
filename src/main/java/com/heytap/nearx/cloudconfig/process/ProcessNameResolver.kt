/*
 * Finds the current process name by looking for this process id in the ActivityManager list of
 * running app processes. If no named entry matches, it reads /proc/<pid>/cmdline instead. Any
 * exception on either path yields null.
 */
package com.heytap.nearx.cloudconfig.process

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

internal object ProcessNameResolver {

    private fun readProcessCmdline(pid: Int): String? {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("/proc/$pid/cmdline"))
            val line = br.readLine()
            // A null or empty line is returned unchanged.
            return if (line.isNullOrEmpty()) {
                line
            } else {
                // The trim predicate strips spaces and control characters at both ends, including
                // the trailing NUL that ends cmdline.
                line.trim { it <= ' ' }
            }
        } catch (e: Exception) {
            // Ignore
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                // Ignore
            }

        }
        // Reached only when reading or trimming threw.
        return null
    }

    /**
     * Attempt to retrieve the process name.
     * If an error occurs will return null;
     *
     * @param context [Context]
     * @return process name.
     */
    fun getProcessName(context: Context): String? {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos = am.runningAppProcesses
            if (procInfos != null) {
                val myPid = Process.myPid()
                procInfos.forEach {
                    if (it.pid == myPid) {
                        // A matching entry with an empty name is skipped, and the cmdline fallback
                        // is used instead.
                        if (!it.processName.isNullOrEmpty()) return it.processName
                    }
                }
            }
            val processNameByCmd = readProcessCmdline(Process.myPid())
            // The cmdline result must contain the package name; for package "com.example.app",
            // "com.example.app:push" is kept, while "sh" gives null.
            return if (processNameByCmd.isNullOrEmpty() || !processNameByCmd.contains(context.packageName)) null else processNameByCmd
        } catch (e: Exception) {
            return null
        }
    }
}
