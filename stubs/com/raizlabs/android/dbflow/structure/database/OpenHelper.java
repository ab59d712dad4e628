// Stand-in for DBFlow 4.x OpenHelper (not served by any registry here): opens and closes the
// database of a DatabaseDefinition.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {

    DatabaseWrapper getDatabase();

    void closeDB();
}
