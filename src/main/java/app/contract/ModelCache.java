/*
 * Contract for caching DBFlow models, with boolean results for store, evict and membership, a full
 * flush, and a per-contact count.
 */
package app.contract;

import com.raizlabs.android.dbflow.structure.BaseModel;

import app.model.SipContact;

public interface ModelCache {
    void flush();

    boolean store(BaseModel model);

    boolean evict(BaseModel model);

    boolean isCached(BaseModel model);

    int countCached(SipContact contact);
}
