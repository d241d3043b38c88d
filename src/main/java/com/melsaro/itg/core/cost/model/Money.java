package com.melsaro.itg.core.cost.model;

import java.math.BigDecimal;

import com.melsaro.itg.core.cost.CurrencyMismatchException;

/**
 * An amount of money: its value in a local currency and the same value in the server's base
 * currency. The arithmetic changes this object.
 */
public interface Money {

    /**
     * Scale 0, the same zero a new MoneyImpl starts with.
     */
    BigDecimal ZERO = BigDecimal.ZERO;

    BigDecimal getLocalValue();

    BigDecimal getBaseValue();

    String getLocalCurrencyCode();

    /**
     * Adds the other amount to this one; both must be in the same local currency.
     */
    void add(Money money) throws CurrencyMismatchException;

    /**
     * Subtracts the other amount from this one; both must be in the same local currency.
     */
    void substract(Money money) throws CurrencyMismatchException;

    /**
     * Multiplies the local and base values by the factor.
     *
     * @return this object
     */
    Money multiply(BigDecimal factor);

    /**
     * Clears both the local and the base value.
     */
    void resetToZero();

    /**
     * @return a new Money with the same values and currency
     */
    Money copy();
}
