/*
 * Immutable value holder: all six fields are final and set once by the constructor, and the
 * getters only return them, so changing an event means building a new one.
 */
package com.cyvirel.apmb.app.model.other;

/**
 * A calendar event as the event list shows it.
 */
public class Event {
    private final String id;
    private final String title;
    private final String description;
    private final String date;
    private final String time;
    private final String extraData;

    /**
     * Stores every argument as given, with no parsing or null check; date and time stay text in
     * whatever format the caller passes.
     */
    public Event(String id, String title, String description, String date, String time, String extraData) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.date = date;
        this.time = time;
        this.extraData = extraData;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getExtraData() {
        return extraData;
    }
}
