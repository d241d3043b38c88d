/*
 * Data access for key-value store entries with Long ids, adding lookup by string key and a single
 * call that inserts or updates.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.persistency.dao.GenericDao;
import com.melsaro.itg.integration.plugin.quality.foundation.model.PpmIntKeyValueStore;

public interface PpmIntKeyValueStoreDAO extends GenericDao<PpmIntKeyValueStore, Long> {

    public PpmIntKeyValueStore find(String key);

    public void saveOrUpdate(PpmIntKeyValueStore entity);
}
