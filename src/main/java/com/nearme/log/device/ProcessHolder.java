package com.nearme.log.device;

/**
 * The current process name, looked up once by LogManager.Builder and shared by the whole process.
 */
public final class ProcessHolder {

	public static String processName;

}
