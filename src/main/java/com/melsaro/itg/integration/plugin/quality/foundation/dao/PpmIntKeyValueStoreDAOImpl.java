/*
 * Implements the key-value store access with Hibernate: it looks up entries by their string key
 * using an HQL query and writes them with saveOrUpdate.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.persistency.dao.GenericHibernateDao;
import com.melsaro.itg.integration.plugin.quality.foundation.model.PpmIntKeyValueStore;

import java.util.List;

public class PpmIntKeyValueStoreDAOImpl extends GenericHibernateDao<PpmIntKeyValueStore, Long> implements PpmIntKeyValueStoreDAO {

    /**
     * The positional "?" is bound to the key argument of find.
     */
    static String FIND_BY_KEY = "from PpmIntKeyValueStore s where s.key=?";

    @Override
    public PpmIntKeyValueStore find(String key) {
        List list = getHibernateTemplate().find(FIND_BY_KEY, key);

        // If several rows share a key, only the first row returned is used; if there are none, the
        // result is null.
        if (list != null && list.size() > 0)
            return (PpmIntKeyValueStore) list.get(0);
        return null;
    }

    @Override
    public void saveOrUpdate(PpmIntKeyValueStore entity) {
        // Hibernate inserts a transient entity and updates one that already has an identifier.
        getHibernateTemplate().saveOrUpdate(entity);
    }

}
