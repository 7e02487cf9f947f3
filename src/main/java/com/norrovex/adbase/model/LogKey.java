/*
 * The ad events a LogEntry records: shown, failed to show, clicked.
 */
package com.norrovex.adbase.model;

public enum LogKey {
    SHOW_SUCCESS,
    SHOW_FAIL,
    CLICK_AD
}
