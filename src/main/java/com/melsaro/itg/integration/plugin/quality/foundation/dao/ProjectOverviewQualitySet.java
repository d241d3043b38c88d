/*
 * Keeps each project's chosen Unit as a one-field JSON object stored in the key-value table under
 * a fixed prefix plus the project id. Saving looks up the existing row and either reuses it or
 * creates a new one, then overwrites the whole value. Reading parses that JSON back into a Unit
 * and returns Unit.Day when no row exists or anything fails.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.integration.plugin.quality.beans.Unit;
import com.melsaro.itg.integration.plugin.quality.foundation.model.PpmIntKeyValueStore;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * stores and reads the project overview quality set (the chosen unit) per
 * project in the key-value store
 */
public class ProjectOverviewQualitySet {
    
    private static final Logger logger = LogManager
            .getLogger("com.melsaro.itg.integration.plugin.quality.foundation.dao.ProjectOverviewQualitySet");
    
    public static void main(String[] args) {
        System.out.println(Unit.getUnitByValue("days").getValue());
        System.out.println(Unit.getUnitByValue("months").getValue());

        System.out.println(Unit.Day.getValue());
        System.out.println(Unit.Month.getValue());
    }

    /**
     * Taken from the Spring container when the class initializes, so the bean has to be available
     * before any save or read.
     */
    static PpmIntKeyValueStoreDAO ppmIntKeyValueStoreDAO = (PpmIntKeyValueStoreDAO) SpringContainerFactory.getBean("ppmIntKeyValueStoreDAO");

    /**
     * The store key is this prefix followed by the id as text; for example, id 42 gives the prefix
     * immediately followed by "42".
     */
    private static final String PROJECT_OVERVIEW_QUALITY_SET = "VPQ1.1PROJECT_OVERVIEW_QUALITY_SET_PROJECTID=";

    /**
     * The method is synchronized on the class, so two saves in the same JVM cannot both find no
     * row for a key and each create one.
     */
    public synchronized static void saveOverViewQualitySet(Long projectID, Unit choosedUnit) {
        String storeKey = PROJECT_OVERVIEW_QUALITY_SET + projectID;
        choosedUnit.getValue();

        PpmIntKeyValueStore store = ppmIntKeyValueStoreDAO.find(storeKey);
        if (store == null) {
            store = new PpmIntKeyValueStore();
            store.setKey(storeKey);
        }

        // The value is replaced as a whole; a unit whose value is "days" is stored as
        // {"UNIT":"days"}.
        JSONObject obj = new JSONObject();
        obj.put("UNIT", choosedUnit.getValue());
        store.setValue(obj.toString());

        ppmIntKeyValueStoreDAO.saveOrUpdate(store);
    }

    public static Unit getOverViewQualitySet(Long projectID) {
        String storeKey = PROJECT_OVERVIEW_QUALITY_SET + projectID;
        try {
            PpmIntKeyValueStore store = ppmIntKeyValueStoreDAO.find(storeKey);

            if (store != null) {
                // The cast expects the stored text to be a JSON object, and getString fails if the
                // "UNIT" field is missing; either failure is caught below, logged, and ends in the
                // fallback.
                JSONObject jsonObject = (JSONObject) JSONSerializer.toJSON(store.getValue());
                return Unit.getUnitByValue(jsonObject.getString("UNIT"));
            }
        } catch (Exception e) {
            logger.error(" Unit.getUnitByValue error:", e);
        }

        // fall back to days when nothing is stored or it cannot be read
        return Unit.Day;
    }
    
}
