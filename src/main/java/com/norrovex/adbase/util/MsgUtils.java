package com.norrovex.adbase.util;

public class MsgUtils {

    /**
     * The exception's text: its class name and message.
     */
    public static String getError(Exception e) {
        return e.toString();
    }
}
