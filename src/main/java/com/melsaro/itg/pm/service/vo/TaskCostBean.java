/*
 * Carries a task's costs: eight planned and actual cost buckets, their totals, earned-value
 * figures, a last update date, a category code and a health value. Only the eight buckets are
 * bound to XML: the reader and the writer pass each bucket to the munge adapter under a "...Money"
 * element name, and every other field moves only through its accessors. The reader takes the
 * bucket elements in any order, each at most once, and stops at the first other element.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import com.melsaro.itg.pm.model.Health;
import java.util.Date;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The costs of a task, as carried by the task beans and their XML (the eight cost buckets as money).
 */
public class TaskCostBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The eight bucket fields follow one naming scheme, actual or planned, then Cap or Op, then
     * Labor or NonLabor; their element names swap the Cost suffix for Money, e.g.
     * actualCapLaborCost is written as actualCapLaborMoney.
     */
    private Money actualCapLaborCost;
    private Money actualCapNonLaborCost;
    private Money actualOpLaborCost;
    private Money actualOpNonLaborCost;
    private Money plannedCapLaborCost;
    private Money plannedCapNonLaborCost;
    private Money plannedOpLaborCost;
    private Money plannedOpNonLaborCost;
    /**
     * The totals are plain fields with no computing code in this class; nothing here keeps them in
     * line with the buckets, so a caller that changes a bucket has to update any total it relies
     * on itself.
     */
    private Money plannedTotalLaborCost;
    private Money plannedTotalNonLaborCost;
    private Money plannedTotalCost;
    private Money plannedTotalCapitalizedCost;
    private Money plannedTotalOperationalCost;
    private Money actualTotalLaborCost;
    private Money actualTotalNonLaborCost;
    private Money actualTotalCost;
    private Money actualTotalCapitalizedCost;
    private Money actualTotalOperationalCost;
    /**
     * Variances and values are money amounts held exactly as given; this class performs no
     * arithmetic on them.
     */
    private Money costVariance;
    private Money scheduledVariance;
    private Money plannedValue;
    private Money earnedValue;
    /**
     * The indices are boxed Doubles so that an index can be absent, as null.
     */
    private Double CPI;
    private Double SPI;
    private Date lastUpdateDate;
    private String nonLaborCategoryCode;
    /**
     * The health, category code, date and indices are outside the XML binding, so a bean made by
     * JiBX_jibx_newinstance_1_0 and then read from XML has them null until they are set.
     */
    private Health health;

    public Money getActualCapLaborCost() {
        return actualCapLaborCost;
    }

    public void setActualCapLaborCost(Money actualCapLaborCost) {
        this.actualCapLaborCost = actualCapLaborCost;
    }

    public Money getActualCapNonLaborCost() {
        return actualCapNonLaborCost;
    }

    public void setActualCapNonLaborCost(Money actualCapNonLaborCost) {
        this.actualCapNonLaborCost = actualCapNonLaborCost;
    }

    public Money getActualOpLaborCost() {
        return actualOpLaborCost;
    }

    public void setActualOpLaborCost(Money actualOpLaborCost) {
        this.actualOpLaborCost = actualOpLaborCost;
    }

    public Money getActualOpNonLaborCost() {
        return actualOpNonLaborCost;
    }

    public void setActualOpNonLaborCost(Money actualOpNonLaborCost) {
        this.actualOpNonLaborCost = actualOpNonLaborCost;
    }

    public Money getPlannedCapLaborCost() {
        return plannedCapLaborCost;
    }

    public void setPlannedCapLaborCost(Money plannedCapLaborCost) {
        this.plannedCapLaborCost = plannedCapLaborCost;
    }

    public Money getPlannedCapNonLaborCost() {
        return plannedCapNonLaborCost;
    }

    public void setPlannedCapNonLaborCost(Money plannedCapNonLaborCost) {
        this.plannedCapNonLaborCost = plannedCapNonLaborCost;
    }

    public Money getPlannedOpLaborCost() {
        return plannedOpLaborCost;
    }

    public void setPlannedOpLaborCost(Money plannedOpLaborCost) {
        this.plannedOpLaborCost = plannedOpLaborCost;
    }

    public Money getPlannedOpNonLaborCost() {
        return plannedOpNonLaborCost;
    }

    public void setPlannedOpNonLaborCost(Money plannedOpNonLaborCost) {
        this.plannedOpNonLaborCost = plannedOpNonLaborCost;
    }

    public Money getPlannedTotalLaborCost() {
        return plannedTotalLaborCost;
    }

    public void setPlannedTotalLaborCost(Money plannedTotalLaborCost) {
        this.plannedTotalLaborCost = plannedTotalLaborCost;
    }

    public Money getPlannedTotalNonLaborCost() {
        return plannedTotalNonLaborCost;
    }

    public void setPlannedTotalNonLaborCost(Money plannedTotalNonLaborCost) {
        this.plannedTotalNonLaborCost = plannedTotalNonLaborCost;
    }

    public Money getPlannedTotalCost() {
        return plannedTotalCost;
    }

    public void setPlannedTotalCost(Money plannedTotalCost) {
        this.plannedTotalCost = plannedTotalCost;
    }

    public Money getPlannedTotalCapitalizedCost() {
        return plannedTotalCapitalizedCost;
    }

    public void setPlannedTotalCapitalizedCost(Money plannedTotalCapitalizedCost) {
        this.plannedTotalCapitalizedCost = plannedTotalCapitalizedCost;
    }

    public Money getPlannedTotalOperationalCost() {
        return plannedTotalOperationalCost;
    }

    public void setPlannedTotalOperationalCost(Money plannedTotalOperationalCost) {
        this.plannedTotalOperationalCost = plannedTotalOperationalCost;
    }

    public Money getActualTotalLaborCost() {
        return actualTotalLaborCost;
    }

    public void setActualTotalLaborCost(Money actualTotalLaborCost) {
        this.actualTotalLaborCost = actualTotalLaborCost;
    }

    public Money getActualTotalNonLaborCost() {
        return actualTotalNonLaborCost;
    }

    public void setActualTotalNonLaborCost(Money actualTotalNonLaborCost) {
        this.actualTotalNonLaborCost = actualTotalNonLaborCost;
    }

    public Money getActualTotalCost() {
        return actualTotalCost;
    }

    public void setActualTotalCost(Money actualTotalCost) {
        this.actualTotalCost = actualTotalCost;
    }

    public Money getActualTotalCapitalizedCost() {
        return actualTotalCapitalizedCost;
    }

    public void setActualTotalCapitalizedCost(Money actualTotalCapitalizedCost) {
        this.actualTotalCapitalizedCost = actualTotalCapitalizedCost;
    }

    public Money getActualTotalOperationalCost() {
        return actualTotalOperationalCost;
    }

    public void setActualTotalOperationalCost(Money actualTotalOperationalCost) {
        this.actualTotalOperationalCost = actualTotalOperationalCost;
    }

    public Money getCostVariance() {
        return costVariance;
    }

    public void setCostVariance(Money costVariance) {
        this.costVariance = costVariance;
    }

    public Money getScheduledVariance() {
        return scheduledVariance;
    }

    public void setScheduledVariance(Money scheduledVariance) {
        this.scheduledVariance = scheduledVariance;
    }

    public Money getPlannedValue() {
        return plannedValue;
    }

    public void setPlannedValue(Money plannedValue) {
        this.plannedValue = plannedValue;
    }

    public Money getEarnedValue() {
        return earnedValue;
    }

    public void setEarnedValue(Money earnedValue) {
        this.earnedValue = earnedValue;
    }

    public Double getCPI() {
        return CPI;
    }

    public void setCPI(Double CPI) {
        this.CPI = CPI;
    }

    public Double getSPI() {
        return SPI;
    }

    public void setSPI(Double SPI) {
        this.SPI = SPI;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getNonLaborCategoryCode() {
        return nonLaborCategoryCode;
    }

    public void setNonLaborCategoryCode(String nonLaborCategoryCode) {
        this.nonLaborCategoryCode = nonLaborCategoryCode;
    }

    public Health getHealth() {
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * Creates the empty bean that the binding fills; the context is not used.
     */
    public static TaskCostBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TaskCostBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final TaskCostBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Marks this bean as the one being read; popObject after the loop pairs with this call.
        ctx.pushTrackedObject(this);
        // Eight flags in bucket order, from actualCapLaborMoney at 0 to plannedOpNonLaborMoney at
        // 7, so a repeated bucket is rejected; e.g. two plannedOpLaborMoney elements throw on the
        // second because seen[6] is already set.
        boolean[] seen = new boolean[8];
        while (true) {
            // This only tests the current element's name; the adapter call below is given the same
            // name and does the actual parsing of the amount.
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualCapLaborMoney")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualCapLaborMoney");
                }
                seen[0] = true;
                // The adapter is told which element to parse by this string alone, so it has to
                // stay identical to the name tested in the isAt check above.
                actualCapLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "actualCapLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualCapNonLaborMoney")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualCapNonLaborMoney");
                }
                seen[1] = true;
                actualCapNonLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "actualCapNonLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualOpLaborMoney")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualOpLaborMoney");
                }
                seen[2] = true;
                actualOpLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "actualOpLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualOpNonLaborMoney")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualOpNonLaborMoney");
                }
                seen[3] = true;
                actualOpNonLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "actualOpNonLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "plannedCapLaborMoney")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "plannedCapLaborMoney");
                }
                seen[4] = true;
                // The planned buckets start at flag index 4; adding a bucket means growing the
                // seen array and giving the new bucket the next free index.
                plannedCapLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "plannedCapLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "plannedCapNonLaborMoney")) {
                if (seen[5]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "plannedCapNonLaborMoney");
                }
                seen[5] = true;
                plannedCapNonLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "plannedCapNonLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "plannedOpLaborMoney")) {
                if (seen[6]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "plannedOpLaborMoney");
                }
                seen[6] = true;
                plannedOpLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "plannedOpLaborMoney");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "plannedOpNonLaborMoney")) {
                if (seen[7]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "plannedOpNonLaborMoney");
                }
                seen[7] = true;
                plannedOpNonLaborCost = JiBX_MungeAdapter.unmarshalMoney(ctx, "plannedOpNonLaborMoney");
            } else {
                // Stops at the first element that is not a bucket and leaves it for the caller;
                // buckets absent from the input keep their current values.
                break;
            }
        }
        // Pairs with the push at the start of the method.
        ctx.popObject();
        return this;
    }

    /**
     * Writes the child elements of this bean that have a value.
     */
    public final void JiBX_jibx_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        // Writes only the eight buckets, in the same order the reader's flags use, each through
        // the adapter with its Money element name.
        ctx.pushObject(this);
        // A null bucket writes nothing, and reading that XML into a new bean leaves the field
        // null, so null survives the round trip.
        if (actualCapLaborCost != null) {
            // The element name given here is the one the reader's isAt tests match, which is what
            // lets this output be read back.
            JiBX_MungeAdapter.marshalMoney(ctx, "actualCapLaborMoney", actualCapLaborCost);
        }
        if (actualCapNonLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "actualCapNonLaborMoney", actualCapNonLaborCost);
        }
        if (actualOpLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "actualOpLaborMoney", actualOpLaborCost);
        }
        if (actualOpNonLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "actualOpNonLaborMoney", actualOpNonLaborCost);
        }
        if (plannedCapLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "plannedCapLaborMoney", plannedCapLaborCost);
        }
        if (plannedCapNonLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "plannedCapNonLaborMoney", plannedCapNonLaborCost);
        }
        if (plannedOpLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "plannedOpLaborMoney", plannedOpLaborCost);
        }
        if (plannedOpNonLaborCost != null) {
            JiBX_MungeAdapter.marshalMoney(ctx, "plannedOpNonLaborMoney", plannedOpNonLaborCost);
        }
        // Balances the pushObject call at the start, so pushes and pops stay in matched pairs on
        // the context.
        ctx.popObject();
    }
}
