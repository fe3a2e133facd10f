// Stand-in for LitePal 1.x (not served here): ClusterQuery, a chained query (where, order) ended by find.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

/**
 * Only order and find exist here; LitePal's ClusterQuery also has select, limit, offset and count.
 */
public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            String where = mConditions == null || mConditions.length == 0 ? null : mConditions[0];
            String[] args = where == null || mConditions.length == 1 ? null : Arrays.copyOfRange(mConditions, 1, mConditions.length);
            return DataSupport.query(modelClass, where, args, mOrderBy, null);
        }
    }
}
