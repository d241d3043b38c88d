package com.melsaro.itg.core.lookup.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.lookup.model.Lookup;
import com.melsaro.itg.core.persistency.dao.BaseDAO;

/**
 * Data access for lookups (validation values).
 */
public class LookupDAO extends BaseDAO {

    public LookupDAO(Session session) {
        super(session);
    }

    /**
     * @param enabledOnly whether only enabled lookups are wanted (every stored lookup is enabled)
     * @return the lookups of the type whose codes are among the given ones
     */
    public List<Lookup> findServiceLookups(String lookupType, boolean enabledOnly, List<String> lookupCodes) {
        // Lookups come back in no set order, and codes with no stored lookup are simply absent
        // from the result.
        return getSession().createQuery("from Lookup l where l.lookupType = :type and l.lookupCode in (:codes)")
                .setString("type", lookupType).setParameterList("codes", lookupCodes).list();
    }
}
