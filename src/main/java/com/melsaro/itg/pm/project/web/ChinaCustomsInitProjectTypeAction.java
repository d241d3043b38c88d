/*
 * Extends project type initialization with the tiny-task rule settings, the tiny indicator field
 * and the SPI/CPI green thresholds, mapping each stored attribute name to its form property and
 * marking which values are numeric.
 */
package com.melsaro.itg.pm.project.web;

public class ChinaCustomsInitProjectTypeAction extends InitProjectTypeAction {
	public ChinaCustomsInitProjectTypeAction() {
	}

	static {
		// These collections are static and inherited, so the entries are added once, when this
		// class loads, and every class sharing them sees them. The TTFLR and TTSLR names match the
		// keys the two rule classes register.
		attributeNamesToFormPropertyNames.put("SPIGreenRule.threshold",
				"spiGreenThreshold");
		attributeNamesToFormPropertyNames.put("CPIGreenRule.threshold",
				"cpiGreenThreshold");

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

		doubleSettings.add("CPIGreenRule.threshold");
		doubleSettings.add("SPIGreenRule.threshold");

		// The two rule thresholds are whole numbers, matching the minutes the rules read with
		// Integer.parseInt, while the SPI and CPI thresholds are doubles.
		integerSettings.add("TTFLR.threshold");
		integerSettings.add("TTSLR.threshold");

	}
}
