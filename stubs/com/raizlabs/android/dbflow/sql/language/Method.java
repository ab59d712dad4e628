// Stand-in for DBFlow 4.x Method (not served by any registry here): an SQL function over columns,
// such as MAX, usable in a select list.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    Method(String query) {
        this.query = query;
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX(" + Select.join(properties) + ")");
    }

    public Method as(String alias) {
        return new Method(query + " AS `" + alias + "`");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
