/*
 * Keeps one eagerly created instance that logs strings starting with =, @, - or + and prefixes
 * them with an apostrophe. A server property, true by default, switches this on.
 */
package com.solbevex.core.util;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;

public class ExcelDefender {
	private static boolean ENABLE_EXCEL_PROTECTION = false;

	protected static final Logger logger = LogManager.getLogger("com.solbevex.core.web.filter.security");

	private ExcelDefender() {
		ENABLE_EXCEL_PROTECTION = Server.getBooleanServerProperty("ENABLE_EXCEL_PROTECTION", true);
	}

	/**
	 * This is declared after the flag, so the constructor's setting runs after the false
	 * initializer and is kept.
	 */
	private static ExcelDefender self = new ExcelDefender();

	public static ExcelDefender getInstance() {
		return self;
	}

	public String doExcelProtection(String str) {
		if (ENABLE_EXCEL_PROTECTION && str != null 
				&& (str.startsWith("=") || str.startsWith("@") || str.startsWith("-") || str.startsWith("+"))) {
			
			logger.info("Potential Formula Injection detected, do Excel Protection for:" + str);
			return "'" + str;
		}

		return str;
	}
}
