/*
 * Declares a serializable menu action with its id, parent id, type, name, long-name and icon
 * resources, new-feature flag, params, and the Intent that launches it.
 */
package com.cyvirel.apmb.app.model.action;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public interface IAction extends Serializable {

    int getIconResourceId();

    int getId();

    Intent getIntentForFire(Context context);

    int getLongNameResourceId();

    int getNameResourceId();

    int getParentId();

    int getType();

    boolean isItNewFeature();

    void setParams(Serializable... serializables);
}
