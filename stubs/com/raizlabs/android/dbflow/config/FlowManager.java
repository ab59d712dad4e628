// Stand-in for DBFlow 4.x FlowManager (not served by any registry here): holds the context and the
// app's DatabaseHolder and finds the database and adapter of a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Loads the app's GeneratedDatabaseHolder, which registers its databases and adapters.
     */
    public static void init(Context context) {
        FlowManager.context = context;
        try {
            databaseHolder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        // Gives null before init, where DBFlow throws IllegalStateException.
        return context;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        return databaseHolder.getDatabase(databaseName);
    }

    /**
     * A table with no registered database gives null here, where DBFlow throws
     * InvalidDBConfiguration; the adapter getters below then fail with a NullPointerException.
     */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table);
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        DatabaseDefinition database = getDatabaseForTable(modelClass);
        InstanceAdapter<T> adapter = database.getModelAdapterForTable(modelClass);
        return adapter != null ? adapter : database.getQueryModelAdapterForQueryClass(modelClass);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> objectClass) {
        return databaseHolder.getTypeConverterForClass(objectClass);
    }
}
