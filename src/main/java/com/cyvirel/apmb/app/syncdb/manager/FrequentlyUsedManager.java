package com.cyvirel.apmb.app.syncdb.manager;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.QueryRow;
import com.google.gson.Gson;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.model.Faq;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the frequently used entries as "frequently_used" documents (payload = the entry) in the
 * local document database, and reads the "faq" documents of the same database.
 */
public class FrequentlyUsedManager {
    private static FrequentlyUsedManager instance;
    private final Gson gson = new Gson();

    public static synchronized FrequentlyUsedManager getInstance() {
        if (instance == null)
            instance = new FrequentlyUsedManager();
        return instance;
    }

    private Database database() {
        return NewCouchBaseManager.getInstance().openDatabase(MyApplication.appContext);
    }

    /**
     * The documents of one docType with their payloads; empty when the database or the query
     * fails.
     */
    private List<Document> documents(String docType) {
        List<Document> result = new ArrayList<>();
        Database database = database();
        if (database == null)
            return result;
        try {
            for (QueryRow row : NewCouchBaseManager.getInstance().getDocTypeQuery(database, docType).run()) {
                result.add(row.getDocument());
            }
        } catch (CouchbaseLiteException e) {
        }
        return result;
    }

    private <T> T payload(Document document, Class<T> type) {
        Map<String, Object> properties = document.getProperties();
        return properties == null ? null : gson.fromJson(gson.toJsonTree(properties.get("payload")), type);
    }

    /**
     * Stores the entry as a new document and returns its id.
     */
    public long add(FrequentlyUsedDto dto) {
        FrequentlyUsed entry = dto.getPayload();
        entry.setId(System.currentTimeMillis());
        Database database = database();
        if (database != null)
            put(database.createDocument(), entry);
        return entry.getId();
    }

    /**
     * Updates the stored entry of the same type and value (keeping its id), or adds the entry when
     * there is none; returns its id.
     */
    public long save(FrequentlyUsedDto dto) {
        FrequentlyUsed entry = dto.getPayload();
        Document document = getDocument(entry.getType(), entry.getValue());
        if (document == null)
            return add(dto);
        entry.setId(payload(document, FrequentlyUsed.class).getId());
        put(document, entry);
        return entry.getId();
    }

    private void put(Document document, FrequentlyUsed entry) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("docType", FrequentlyUsedDto.DOC_TYPE);
        properties.put("payload", entry);
        if (document.getCurrentRevisionId() != null)
            properties.put("_rev", document.getCurrentRevisionId());
        try {
            document.putProperties(properties);
        } catch (CouchbaseLiteException e) {
        }
    }

    /**
     * The stored document of this type and value, or null.
     */
    public Document getDocument(int type, String value) {
        for (Document document : documents(FrequentlyUsedDto.DOC_TYPE)) {
            FrequentlyUsed entry = payload(document, FrequentlyUsed.class);
            if (entry != null && entry.getType() == type && entry.getValue() != null && entry.getValue().equals(value))
                return document;
        }
        return null;
    }

    /**
     * The stored entry of this type and value, or null.
     */
    public FrequentlyUsed findByTypeAndValue(int type, String value) {
        Document document = getDocument(type, value);
        return document == null ? null : payload(document, FrequentlyUsed.class);
    }

    public List<FrequentlyUsed> getByType(int type) {
        List<FrequentlyUsed> result = new ArrayList<>();
        for (Document document : documents(FrequentlyUsedDto.DOC_TYPE)) {
            FrequentlyUsed entry = payload(document, FrequentlyUsed.class);
            if (entry != null && entry.getType() == type)
                result.add(entry);
        }
        return result;
    }

    public void deleteByType(int type) {
        for (Document document : documents(FrequentlyUsedDto.DOC_TYPE)) {
            FrequentlyUsed entry = payload(document, FrequentlyUsed.class);
            if (entry != null && entry.getType() == type) {
                try {
                    document.delete();
                } catch (CouchbaseLiteException e) {
                }
            }
        }
    }

    /**
     * The FAQ entries (payloads of the "faq" documents).
     */
    public List<Faq> findAll() {
        List<Faq> result = new ArrayList<>();
        for (Document document : documents("faq")) {
            result.add(payload(document, Faq.class));
        }
        return result;
    }
}
