// Stand-in for DBFlow 4.x DatabaseWrapper (not served by any registry here): an open database.
// Queries take their values as typed bind arguments.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    void execSQL(String query, Object[] bindArgs);

    DatabaseStatement compileStatement(String query);

    FlowCursor rawQuery(String query, Object[] bindArgs);
}
