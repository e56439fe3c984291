package com.cyvirel.apmb.app.syncdb.serializer;

import com.google.gson.Gson;

/**
 * Base of the models that travel as JSON; toJSON writes the subclass's fields with Gson.
 */
public class GSONModel {

    public String toJSON() {
        return new Gson().toJson(this);
    }
}
