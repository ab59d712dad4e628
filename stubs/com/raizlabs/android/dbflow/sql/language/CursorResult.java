// Stand-in for DBFlow 4.x CursorResult (not served by any registry here): the rows of a query,
// read through the adapter of the model class; the cursor is closed after reading.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class CursorResult<T> {

    private final Class<T> modelClass;
    private final FlowCursor cursor;

    public CursorResult(Class<T> modelClass, Cursor cursor) {
        this.modelClass = modelClass;
        this.cursor = cursor != null ? FlowCursor.from(cursor) : null;
    }

    public List<T> toListClose() {
        return toCustomListClose(modelClass);
    }

    public <C> List<C> toCustomListClose(Class<C> customClass) {
        List<C> models = new ArrayList<>();
        if (cursor == null) {
            return models;
        }
        InstanceAdapter<C> adapter = FlowManager.getInstanceAdapter(customClass);
        try {
            while (cursor.moveToNext()) {
                C model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public T toModelClose() {
        if (cursor == null) {
            return null;
        }
        InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(modelClass);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }
}
