// Stand-in for DBFlow 4.x IProperty (not served by any registry here): a column or expression as
// written in a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    String getQuery();
}
