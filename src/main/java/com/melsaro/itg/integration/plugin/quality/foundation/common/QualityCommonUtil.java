/*
 * Static pass-throughs that make two JSON-to-nested-map conversions of QualityDaoUtil available
 * outside the dao package.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;

/**
 * JSON helpers of the quality plug-in; they are those of {@link QualityDaoUtil}.
 */
public class QualityCommonUtil {

    /**
     * Returns exactly what QualityDaoUtil returns, including its handling of null or malformed
     * JSON.
     */
    public static HashMap<String, HashMap<String, String>> convsertJsonToDualHashMap(JSONObject json) {
        return QualityDaoUtil.convsertJsonToDualHashMap(json);
    }

    public static HashMap<String, HashMap<String, ArrayList<String>>> convsertJsonToDualHashMapContainArrayList(
            JSONObject json) {
        return QualityDaoUtil.convsertJsonToDualHashMapContainArrayList(json);
    }
}
