/*
 * Implemented by LogBuffer, whose flush writes out and clears the entries it holds.
 */
package com.nearme.log;

public interface LogSession {

	void flush();

}
