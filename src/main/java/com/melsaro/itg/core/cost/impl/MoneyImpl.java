/*
 * Stores a local value, a base value and a currency code; constructors and setters pass the values
 * through cents, which raises a scale below two to two. add and substract first compare currency
 * codes, then change both values of this object in place. multiply also changes this object and
 * returns it for chaining, keeping whatever scale the product has. copy and clone both build a new
 * object through the copying constructor.
 */
package com.melsaro.itg.core.cost.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.model.Money;

/**
 * An amount of money in a local currency together with its value in the base currency; the
 * values carry at least the currency's two decimals.
 */
public class MoneyImpl implements Money, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * These zero defaults keep scale 0; only values passed in are brought to two decimals.
     */
    private BigDecimal localValue = BigDecimal.ZERO;
    private BigDecimal baseValue = BigDecimal.ZERO;
    private String localCurrencyCode;

    public MoneyImpl() {
    }

    /**
     * A zero amount in the given currency.
     */
    public MoneyImpl(String localCurrencyCode) {
        this.localCurrencyCode = localCurrencyCode;
    }

    public MoneyImpl(BigDecimal localValue, BigDecimal baseValue, String localCurrencyCode) {
        this.localValue = cents(localValue);
        this.baseValue = cents(baseValue);
        this.localCurrencyCode = localCurrencyCode;
    }

    /**
     * A copy of the given amount.
     */
    public MoneyImpl(Money money) {
        // The values pass through cents again, which leaves values already at two or more decimals
        // unchanged.
        this(money.getLocalValue(), money.getBaseValue(), money.getLocalCurrencyCode());
    }

    public BigDecimal getLocalValue() {
        return localValue;
    }

    public void setLocalValue(BigDecimal localValue) {
        this.localValue = cents(localValue);
    }

    public BigDecimal getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(BigDecimal baseValue) {
        this.baseValue = cents(baseValue);
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public void setLocalCurrencyCode(String localCurrencyCode) {
        this.localCurrencyCode = localCurrencyCode;
    }

    public void add(Money money) throws CurrencyMismatchException {
        checkCurrency(money);
        // BigDecimal.add keeps the larger scale, so 10.00 plus 2.5 gives 12.50.
        localValue = localValue.add(money.getLocalValue());
        baseValue = baseValue.add(money.getBaseValue());
    }

    public void substract(Money money) throws CurrencyMismatchException {
        checkCurrency(money);
        localValue = localValue.subtract(money.getLocalValue());
        baseValue = baseValue.subtract(money.getBaseValue());
    }

    public Money multiply(BigDecimal factor) {
        // Scales add up and nothing is rounded: 12.50 times 1.5 gives 18.750, with three decimals.
        localValue = localValue.multiply(factor);
        baseValue = baseValue.multiply(factor);
        return this;
    }

    public void resetToZero() {
        // Back to the unscaled BigDecimal.ZERO, the same as a newly built object.
        localValue = BigDecimal.ZERO;
        baseValue = BigDecimal.ZERO;
    }

    public Money copy() {
        return new MoneyImpl(this);
    }

    public Object clone() {
        return copy();
    }

    private static BigDecimal cents(BigDecimal value) {
        // 7 becomes 7.00 and 7.5 becomes 7.50, while 7.125 keeps three decimals and null stays
        // null; raising the scale never needs rounding, so setScale cannot throw here.
        return value == null || value.scale() >= 2 ? value : value.setScale(2);
    }

    private void checkCurrency(Money money) throws CurrencyMismatchException {
        String other = money.getLocalCurrencyCode();
        // A null code on either side skips the check, so an amount without a currency can be
        // combined with any currency.
        if (localCurrencyCode != null && other != null && !localCurrencyCode.equals(other)) {
            throw new CurrencyMismatchException("Currency mismatch: " + localCurrencyCode + " and " + other);
        }
    }

    public String toString() {
        return localValue + " " + localCurrencyCode;
    }
}
