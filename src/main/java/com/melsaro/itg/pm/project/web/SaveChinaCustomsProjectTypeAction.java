/*
 * Extends project type saving with the reverse mapping, from form property names back to the
 * stored attribute names, for the tiny-task rule settings, the tiny indicator and the SPI/CPI
 * green thresholds.
 */
package com.melsaro.itg.pm.project.web;

public class SaveChinaCustomsProjectTypeAction extends SaveProjectTypeAction {
	public SaveChinaCustomsProjectTypeAction() {
	}

	static {
		// Each pair mirrors an entry in the init and load actions; a form field missing here is
		// not translated to an attribute name by this mapping.
		formPropertyNamesToAttributeNames.put("tinyIndicator", "field.tinyIndicator");
		
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesFinishLateEnabled", "TTFLR.enabled");
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesFinishLateInclSummary", "TTFLR.includeInCalc");
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesFinishLateThreshold", "TTFLR.threshold");
		
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesStartingLateEnabled", "TTSLR.enabled");
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesStartingLateInclSummary", "TTSLR.includeInCalc");
		formPropertyNamesToAttributeNames.put("tinyTasksOrMilestonesStartingLateThreshold", "TTSLR.threshold");
		
		formPropertyNamesToAttributeNames.put("cpiGreenThreshold","CPIGreenRule.threshold");
		formPropertyNamesToAttributeNames.put("spiGreenThreshold","SPIGreenRule.threshold");

		// The thresholds are listed by attribute name: the SPI and CPI thresholds as doubles, and
		// the two minute thresholds as integers.
		doubleSettings.add("CPIGreenRule.threshold");
		doubleSettings.add("SPIGreenRule.threshold");
		
		integerSettings.add("TTFLR.threshold");
		integerSettings.add("TTSLR.threshold");
		
	}
}
