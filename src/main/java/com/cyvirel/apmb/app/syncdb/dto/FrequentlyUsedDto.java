package com.cyvirel.apmb.app.syncdb.dto;

import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

/**
 * A frequently used entry as it is stored: a document of type "frequently_used" whose payload is
 * the entry.
 */
public class FrequentlyUsedDto {
    public static final String DOC_TYPE = "frequently_used";

    private final FrequentlyUsed payload;

    public FrequentlyUsedDto(FrequentlyUsed payload) {
        this.payload = payload;
    }

    public FrequentlyUsed getPayload() {
        return payload;
    }
}
