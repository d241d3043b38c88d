package com.solbevex.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;

import javax.servlet.http.HttpServletRequest;

/**
 * Formats amounts of money for the locale of a request.
 */
public class CurrencyFormatter {

    /**
     * @param withSymbol whether the currency symbol is part of the text
     * @return the amount with the currency's number of decimals, in the request's locale
     */
    public static String formatCurrency(HttpServletRequest request, Currency currency, BigDecimal amount, boolean withSymbol) {
        NumberFormat format = NumberFormat.getCurrencyInstance(request.getLocale());
        format.setCurrency(currency);
        // Clearing prefixes and suffixes strips the symbol wherever the locale puts it, and
        // negatives get a plain leading minus. For en_US, 1234.5 USD gives "1,234.50". A format
        // that is not a DecimalFormat keeps its symbol.
        if (!withSymbol && format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) format;
            decimalFormat.setPositivePrefix("");
            decimalFormat.setNegativePrefix("-");
            decimalFormat.setPositiveSuffix("");
            decimalFormat.setNegativeSuffix("");
        }
        return format.format(amount);
    }
}
