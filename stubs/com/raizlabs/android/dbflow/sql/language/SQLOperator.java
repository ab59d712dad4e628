// Stand-in for DBFlow 4.x SQLOperator (not served by any registry here): a condition that writes
// its SQL with ? placeholders and adds the values to bind.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<Object> bindArgs);
}
