package com.melsaro.itg.core.cost.model;

import com.melsaro.itg.core.cost.CurrencyMismatchException;

/**
 * A cost split into labor and non-labor, each capitalized (capex) and operational (opex).
 */
public interface Cost extends Cloneable {

    Money getCapitalizedLaborCost();

    void setCapitalizedLaborCost(Money money);

    Money getOperationalLaborCost();

    void setOperationalLaborCost(Money money);

    Money getCapitalizedNonLaborCost();

    void setCapitalizedNonLaborCost(Money money);

    Money getOperationalNonLaborCost();

    void setOperationalNonLaborCost(Money money);

    /**
     * @return a new Money: the sum of the four parts
     */
    Money getTotalCost();

    /**
     * Capitalized plus operational labor.
     */
    Money getTotalLaborCost();

    /**
     * Capitalized plus operational non-labor.
     */
    Money getTotalNonLaborCost();

    /**
     * Capitalized labor plus capitalized non-labor.
     */
    Money getTotalCapitalizedCost();

    /**
     * Operational labor plus operational non-labor.
     */
    Money getTotalOperationalCost();

    /**
     * Adds each part of the other cost to the same part of this cost.
     */
    void add(Cost cost) throws CurrencyMismatchException;

    /**
     * @return a deep copy
     */
    Object clone();
}
