/*
 * Made by newInstance with a key and vendor, then filled by chained setters; unset fields print as
 * null, and code prints as 0.
 */
package com.norrovex.adbase.model;

/**
 * One ad event for the caller's printLog.
 */
public class LogEntry {

    private final LogKey key;
    private final String vendor;
    private String posId;
    private int code;
    private String msg;

    private LogEntry(LogKey key, String vendor) {
        this.key = key;
        this.vendor = vendor;
    }

    public static LogEntry newInstance(LogKey key, String vendor) {
        return new LogEntry(key, vendor);
    }

    public LogEntry setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public LogEntry setCode(int code) {
        this.code = code;
        return this;
    }

    public LogEntry setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String toString() {
        // Key SHOW_FAIL, vendor v and code 1004 give "LogEntry{key=SHOW_FAIL, vendor=v,
        // posId=null, code=1004, msg=null}".
        return "LogEntry{key=" + key + ", vendor=" + vendor + ", posId=" + posId
                + ", code=" + code + ", msg=" + msg + "}";
    }
}
