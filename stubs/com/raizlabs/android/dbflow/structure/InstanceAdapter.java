// Stand-in for DBFlow 4.x InstanceAdapter (not served by any registry here): creates a model and
// fills it from a cursor row.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class InstanceAdapter<T> {

    /**
     * The database is found again through FlowManager when it is needed.
     */
    public InstanceAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, T model);
}
