// Stand-in for DBFlow 4.x DatabaseHelperListener (not served by any registry here): the app only
// passes it on to the helper's constructor.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseHelperListener {
}
