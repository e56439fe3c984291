package com.cyvirel.apmb.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the parts of a multi-part bank SMS, keyed by their 6-character flag (message id, part
 * index, part count), until every part has arrived and the message is put together.
 */
public class MultipartSmsStore {

    private static final Map<String, String> parts = new HashMap<>();

    public static synchronized String get(String flag) {
        return parts.get(flag);
    }

    public static synchronized void put(String flag, String part) {
        parts.put(flag, part);
    }

    public static synchronized void remove(String flag) {
        parts.remove(flag);
    }
}
