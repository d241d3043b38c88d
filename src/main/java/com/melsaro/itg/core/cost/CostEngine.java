package com.melsaro.itg.core.cost;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.cost.impl.CostComponentImpl;
import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.cost.model.CostComponent;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.server.Server;

/**
 * Costs effort: each span of an effort contour (hours) times the hourly rate of the cost rule
 * (table CST_COST_RATES) that matches the input's cost factors best, in the input's currency
 * with its value in the base currency (exchange rates in CST_EXCHANGE_RATES, base currency from
 * the server setting BASE_CURRENCY_CODE, default USD).
 */
public class CostEngine {

    /** Cost factor slot of each rate column, in column order. */
    private static final int[] RATE_FACTOR_SLOTS = {0, 1, 5, 6, 7, 8, 9};

    /**
     * Columns 0 to 6 are cost factors, paired by index with RATE_FACTOR_SLOTS; 7 is the rate, 8
     * the currency. RATE_ID order decides ties.
     */
    private static final String RATES_SQL = "SELECT REGION_ID, PROJECT_ID, RESOURCE_CATEGORY, ROLE_ID, DEPARTMENT, "
            + "RESOURCE_ID, ORG_UNIT_ID, HOURLY_RATE, CURRENCY_CODE FROM CST_COST_RATES ORDER BY RATE_ID";

    /**
     * The result of costing an effort contour: the total and the cost per span.
     */
    public static class CostsHolder {
        public Money totalCost;
        public ITGCalendar costContour;
    }

    private final Session session;
    /**
     * Loaded on the first lookup and kept for this engine's life, so later table changes are not
     * seen.
     */
    private List rates;

    public CostEngine(Session session) {
        this.session = session;
    }

    /**
     * @return the total cost of the input's effort and its contour
     */
    public CostsHolder calculateCostAndContour(CostInput input) throws CurrencyMismatchException {
        CostsHolder holder = new CostsHolder();
        holder.costContour = calculateContourCost(input);
        holder.totalCost = new MoneyImpl(input.getCurrencyCode());
        for (Iterator it = holder.costContour.getComponents().iterator(); it.hasNext();) {
            holder.totalCost.add(((CostComponent) it.next()).getPlannedCost().getOperationalLaborCost());
        }
        return holder;
    }

    /**
     * @return one cost component per span of the input's effort contour, its cost held as
     *         operational labor of the component's planned cost
     */
    public ITGCalendar calculateContourCost(CostInput input) {
        ITGCalendar contour = new WorkCalendar();
        Object[] rate = findRate(input);
        for (Iterator it = input.getEffortContour().getComponents().iterator(); it.hasNext();) {
            BaseComponentInterface effort = (BaseComponentInterface) it.next();
            CostComponentImpl cost = new CostComponentImpl(effort.getStart(), input.getCurrencyCode());
            // Spans without a matching rule or with zero hours still get a component, with no cost
            // set.
            if (rate != null && effort.getBusyAmount() != 0) {
                // For example, 8 hours at 50 EUR with EUR worth 1.1 base units gives 440 base; for
                // GBP worth 1.25 that is 352 local, kept to 10 decimals.
                BigDecimal amount = new BigDecimal(effort.getBusyAmount()).multiply((BigDecimal) rate[0]);
                BigDecimal base = amount.multiply(rateToBase((String) rate[1]));
                BigDecimal local = base.divide(rateToBase(input.getCurrencyCode()), 10, BigDecimal.ROUND_HALF_UP);
                cost.getPlannedCost().setOperationalLaborCost(new MoneyImpl(local, base, input.getCurrencyCode()));
            }
            contour.addComponent(cost);
        }
        return contour;
    }

    /**
     * @return a new Money with the local value of the given one and its value in the base
     *         currency
     */
    public static Money calculateExchangeToBase(CostInput input, Money money) {
        // Money without a currency is taken to be in the input's currency.
        String currency = money.getLocalCurrencyCode() != null ? money.getLocalCurrencyCode() : input.getCurrencyCode();
        return new MoneyImpl(money.getLocalValue(), money.getLocalValue().multiply(rateToBase(currency)), currency);
    }

    /**
     * @return {hourly rate, currency} of the rule whose set factors all equal the input's and
     *         that sets the most factors, or null when no rule matches
     */
    private Object[] findRate(CostInput input) {
        if (rates == null) {
            rates = session.createSQLQuery(RATES_SQL).list();
        }
        Object[] best = null;
        int bestMatches = -1;
        for (Iterator it = rates.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            int matches = 0;
            // A null column matches anything. One unequal factor sets matches to -1, which ends
            // the loop and can never beat bestMatches.
            for (int i = 0; i < RATE_FACTOR_SLOTS.length && matches >= 0; i++) {
                if (row[i] != null) {
                    matches = row[i].toString().equals(input.getCostFactorValue(RATE_FACTOR_SLOTS[i])) ? matches + 1 : -1;
                }
            }
            // The strict comparison keeps the earliest row on a tie. A rule with no factors set
            // scores 0, so it is used only when nothing more specific matches.
            if (matches > bestMatches) {
                bestMatches = matches;
                best = new Object[] {new BigDecimal(row[7].toString()), row[8]};
            }
        }
        return best;
    }

    /**
     * @return how many base currency units one unit of the currency is worth (1 for the base
     *         currency and for currencies without a rate)
     */
    private static BigDecimal rateToBase(String currency) {
        // The base currency setting is read on every call; when it is unset, USD is the base.
        String baseCurrency = Server.getStringServerProperty("BASE_CURRENCY_CODE");
        if (currency == null || currency.equals(baseCurrency == null ? "USD" : baseCurrency)) {
            return BigDecimal.ONE;
        }
        // This uses the server session, not the engine's session, and runs on every call.
        Object rate = HibernateUtil.getServerSession()
                .createSQLQuery("SELECT RATE_TO_BASE FROM CST_EXCHANGE_RATES WHERE CURRENCY_CODE = ?")
                .setString(0, currency).uniqueResult();
        return rate == null ? BigDecimal.ONE : new BigDecimal(rate.toString());
    }
}
