/*
 * Extends project type loading so the tiny-task rule settings, the tiny indicator and the SPI/CPI
 * green thresholds are copied from stored attribute names into their form properties.
 */
package com.melsaro.itg.pm.project.web;

public class LoadChinaCustomsProjectTypeAction extends LoadProjectTypeAction {
	public LoadChinaCustomsProjectTypeAction() {
	}

	static {
		// The shared maps are static, so these entries go in once, at class load, and apply to
		// every class reading them.
		attributeNamesToFormPropertyNames.put("field.tinyIndicator",
				"tinyIndicator");
		
		attributeNamesToFormPropertyNames.put("TTFLR.enabled",
				"tinyTasksOrMilestonesFinishLateEnabled");
		attributeNamesToFormPropertyNames.put("TTFLR.includeInCalc",
				"tinyTasksOrMilestonesFinishLateInclSummary");
		attributeNamesToFormPropertyNames.put("TTFLR.threshold",
				"tinyTasksOrMilestonesFinishLateThreshold");
		
		attributeNamesToFormPropertyNames.put("TTSLR.enabled",
				"tinyTasksOrMilestonesStartingLateEnabled");
		attributeNamesToFormPropertyNames.put("TTSLR.includeInCalc",
				"tinyTasksOrMilestonesStartingLateInclSummary");
		attributeNamesToFormPropertyNames.put("TTSLR.threshold",
				"tinyTasksOrMilestonesStartingLateThreshold");
		
		attributeNamesToFormPropertyNames.put("SPIGreenRule.threshold",
		"spiGreenThreshold");
		attributeNamesToFormPropertyNames.put("CPIGreenRule.threshold",
		"cpiGreenThreshold");

		// Listing the TTFLR and TTSLR thresholds as integer settings matches the whole-minute
		// values the rules parse, and the SPI and CPI thresholds are listed as doubles.
		integerSettings.add("TTFLR.threshold");
		integerSettings.add("TTSLR.threshold");
		
		doubleSettings.add("CPIGreenRule.threshold");
		doubleSettings.add("SPIGreenRule.threshold");		
	}
}
