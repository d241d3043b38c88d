/*
 * Keeps four Money parts and a currency code, and builds every total as a new Money by summing the
 * chosen parts, so a total never shares state with the parts. add folds another cost in part by
 * part, changing this cost's own Money objects in place; clone copies each part so the copy can
 * change on its own. The no-argument constructor leaves the currency and all four parts null, and
 * the total methods skip null parts.
 */
package com.melsaro.itg.core.cost.impl;

import java.io.Serializable;

import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.Money;

/**
 * A cost in one currency, split into capitalized/operational labor/non-labor amounts.
 */
public class CostImpl implements Cost, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Currency of the totals built by sum; it is not compared here with the currency codes the
     * parts carry.
     */
    private String currencyCode;
    private Money capitalizedLaborCost;
    private Money operationalLaborCost;
    private Money capitalizedNonLaborCost;
    private Money operationalNonLaborCost;

    public CostImpl() {
    }

    /**
     * A zero cost in the given currency.
     */
    public CostImpl(String currencyCode) {
        this.currencyCode = currencyCode;
        capitalizedLaborCost = new MoneyImpl(currencyCode);
        operationalLaborCost = new MoneyImpl(currencyCode);
        capitalizedNonLaborCost = new MoneyImpl(currencyCode);
        operationalNonLaborCost = new MoneyImpl(currencyCode);
    }

    public Money getCapitalizedLaborCost() {
        return capitalizedLaborCost;
    }

    public void setCapitalizedLaborCost(Money money) {
        capitalizedLaborCost = money;
    }

    public Money getOperationalLaborCost() {
        return operationalLaborCost;
    }

    public void setOperationalLaborCost(Money money) {
        operationalLaborCost = money;
    }

    public Money getCapitalizedNonLaborCost() {
        return capitalizedNonLaborCost;
    }

    public void setCapitalizedNonLaborCost(Money money) {
        capitalizedNonLaborCost = money;
    }

    public Money getOperationalNonLaborCost() {
        return operationalNonLaborCost;
    }

    public void setOperationalNonLaborCost(Money money) {
        operationalNonLaborCost = money;
    }

    public Money getTotalCost() {
        // Parts of 10.00, 5.00, 2.50 and null give a new total of 17.50, and the four parts keep
        // their own values.
        return sum(new Money[] {capitalizedLaborCost, operationalLaborCost, capitalizedNonLaborCost, operationalNonLaborCost});
    }

    public Money getTotalLaborCost() {
        return sum(new Money[] {capitalizedLaborCost, operationalLaborCost});
    }

    public Money getTotalNonLaborCost() {
        return sum(new Money[] {capitalizedNonLaborCost, operationalNonLaborCost});
    }

    public Money getTotalCapitalizedCost() {
        return sum(new Money[] {capitalizedLaborCost, capitalizedNonLaborCost});
    }

    public Money getTotalOperationalCost() {
        return sum(new Money[] {operationalLaborCost, operationalNonLaborCost});
    }

    /**
     * Parts are added in order, so when a later part's currency differs, the parts added before
     * the exception keep their new values.
     */
    public void add(Cost cost) throws CurrencyMismatchException {
        capitalizedLaborCost.add(cost.getCapitalizedLaborCost());
        operationalLaborCost.add(cost.getOperationalLaborCost());
        capitalizedNonLaborCost.add(cost.getCapitalizedNonLaborCost());
        operationalNonLaborCost.add(cost.getOperationalNonLaborCost());
    }

    public Object clone() {
        // The no-argument constructor is used so no zero parts are created only to be replaced by
        // the copies below.
        CostImpl c = new CostImpl();
        c.currencyCode = currencyCode;
        c.capitalizedLaborCost = copy(capitalizedLaborCost);
        c.operationalLaborCost = copy(operationalLaborCost);
        c.capitalizedNonLaborCost = copy(capitalizedNonLaborCost);
        c.operationalNonLaborCost = copy(operationalNonLaborCost);
        return c;
    }

    /**
     * A null part stays null in the copy instead of being dereferenced.
     */
    private static Money copy(Money money) {
        return money == null ? null : money.copy();
    }

    /**
     * Starts from zero in this cost's currency and adds each non-null part; the total methods
     * declare no checked exception, so a currency mismatch between parts is rethrown as
     * IllegalStateException.
     */
    private Money sum(Money[] parts) {
        Money total = new MoneyImpl(currencyCode);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                try {
                    total.add(parts[i]);
                } catch (CurrencyMismatchException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return total;
    }
}
