/*
 * Evaluates cost health for tasks and projects by comparing cost indicators (CPI, SPI and budget
 * overrun) with thresholds held in the project type's settings. The exception builders turn
 * out-of-range indicators into ExceptionRuleResultCount entries, and the matching has* methods
 * apply the same tests but only report whether any would be produced. Budget overrun is the
 * percentage by which past actuals exceed past forecast totals from the project's parent financial
 * summary, read inside a SpringHibernateTemplate run. The project's cost health code combines the
 * work plan root's cost health with that overrun, so the overrun must be stored on the project
 * before health is computed.
 */
package com.melsaro.itg.pm.cost;

import com.solbevex.core.db.DBConstants;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.CurrencyFormatter;
import com.solbevex.core.util.mlu.NumberFormatter;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.fm.dao.FinancialSummaryDAO;
import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.fm.util.FSUtil;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultCount;
import com.melsaro.itg.pm.model.Health;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.util.SpringHibernateTemplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A helper class to set up cost health of a task or project
 *
 */
public class CostHealth {

    private static Logger logger = LogManager.getLogger(CostHealth.class);
    /**
     * Multiplier that turns a ratio into a percentage in the overrun calculation, and the
     * full-overrun value when there is no positive forecast.
     */
    public static BigDecimal HUNDRED_PERCENT = new BigDecimal(100);
    /**
     * Comparison base for greaterThanZero and the overrun reported when neither total is positive.
     */
    public static BigDecimal ZERO = new BigDecimal(0);

    /**
     * Creates the cost health related exceptions for a task
     * @param request used to format the indicator values
     */
    public static List createCostExceptionsForTask(Task task,Project project,HttpServletRequest request) {
        // Stays empty when financial management is off for the project type, so callers always get
        // a list, never null.
        List exceptions = new ArrayList();
        ProjectType projectType = project.getProjectType();

        if (projectType.getBooleanSetting("CE.enableFM")) {


            if(projectType.getBooleanSetting("CPI.enabled")){

                // CPI gives an exception when it is below the yellow threshold or above the green
                // threshold; with yellow 0.9 and green 1.1, a CPI of 0.85 or 1.2 adds one entry
                // each, and 1.0 adds none.
                addCostExceptionMaybe(exceptions,task.getTaskCost().getCPI(),"CostHealthCPIViolation",projectType.getDoubleSetting("CPIYellowRule.threshold"),request);
                addCostGreaterThanThresholdException(exceptions,task.getTaskCost().getCPI(),"CostHealthCPIViolation",projectType.getDoubleSetting("CPIGreenRule.threshold"),request);
            }

            if(projectType.getBooleanSetting("SPI.enabled")){

                addCostExceptionMaybe(exceptions,task.getTaskCost().getSPI(),"CostHealthSPIViolation",projectType.getDoubleSetting("SPIYellowRule.threshold"),request);
                addCostGreaterThanThresholdException(exceptions,task.getTaskCost().getSPI(),"CostHealthSPIViolation",projectType.getDoubleSetting("SPIGreenRule.threshold"),request);
            }

        }
        return exceptions;
    }



    /**
     * Applies the same settings and tests as createCostExceptionsForTask but stops at the first
     * violation and needs no request, since nothing is formatted; the two methods must be changed
     * together to stay in agreement.
     */
    public static boolean hasCostExceptionsForTask(Task task,Project project) {

        ProjectType projectType = project.getProjectType();

        if (projectType.getBooleanSetting("CE.enableFM")) {

            if(projectType.getBooleanSetting("CPI.enabled")){
                // A null CPI is skipped, matching the null check in the add helpers.
                if(task.getTaskCost().getCPI() != null &&
                   (task.getTaskCost().getCPI().compareTo(projectType.getDoubleSetting("CPIYellowRule.threshold")) < 0 || task.getTaskCost().getCPI().compareTo(projectType.getDoubleSetting("CPIGreenRule.threshold")) > 0))
                    return true;

            }
            if(projectType.getBooleanSetting("SPI.enabled")){
                if(task.getTaskCost().getSPI() != null &&
                   (task.getTaskCost().getSPI().compareTo(projectType.getDoubleSetting("SPIYellowRule.threshold")) < 0 || task.getTaskCost().getSPI().compareTo(projectType.getDoubleSetting("SPIGreenRule.threshold")) > 0))
                    return true;
            }
        }

        return false;
    }


    /**
     * Starts from the task exceptions of the active work plan's root node, then may add one budget
     * overrun exception.
     */
    public static List createCostExceptionsForProject(Project project,HttpServletRequest request) {

        ProjectType projectType = project.getProjectType();
        List exceptions = new ArrayList();
        if (projectType.getBooleanSetting("CE.enableFM")) {
            if (project.getActiveWorkPlan() != null) {
                // Replaces the empty list with the fresh list built for the root task, so the
                // overrun entry below is appended to that list.
                exceptions = createCostExceptionsForTask(project.getActiveWorkPlan().getRootNode(),project,request);
            }
            if(projectType.getBooleanSetting("OPC.enabled")){

                // Called before the threshold test because it can recompute the overrun and store
                // it on the project, so the comparison and message below use the refreshed value.
                String[] infos = getProjectBudgetOverrunInfo(project,request);

                // With a yellow threshold of 10, an overrun of 12.5 adds an entry whose value
                // shows the overrun formatted to three places followed by "%", and the info
                // strings give the totals.
                if (project.getBudgetOverrun() > projectType.getDoubleSetting("OPCYellowRule.threshold")) {
                    exceptions.add(
                            new ExceptionRuleResultCount("CostHealthOPCViolation","COST",
                            NumberFormatter.formatNumber(Float.valueOf(project.getBudgetOverrun()), 3) + "%",infos,1));
                }

            }
        }
        return exceptions;
    }



    /**
     * Projects without an active work plan skip the task check and are judged only on budget
     * overrun, when that check is enabled.
     */
    public static boolean hasCostExceptionsForProject(Project project) {

        ProjectType projectType = project.getProjectType();
        if (projectType.getBooleanSetting("CE.enableFM")) {
            if (project.getActiveWorkPlan() != null  &&  hasCostExceptionsForTask(project.getActiveWorkPlan().getRootNode(),project))
                    return true;
            if(projectType.getBooleanSetting("OPC.enabled"))
                if (project.getBudgetOverrun() > projectType.getDoubleSetting("OPCYellowRule.threshold"))
                    return true;

        }
        return false;
    }


    /**
     * Adds an exception to the result list if indicator is not null and less than threshold
     * @param exceptions list of exceptions to populate
     * @param indicator the cost health indicator we are considering
     * @param exceptionName the type of exception to create
     */
    protected static void addCostExceptionMaybe(List exceptions, Double indicator, String exceptionName, Double threshold,HttpServletRequest request) {
        // A null indicator never yields an exception; an equal value does not either, because the
        // comparison is strict.
        if(indicator != null && indicator.compareTo(threshold) < 0)
            exceptions.add(new ExceptionRuleResultCount(exceptionName,"COST",format(indicator,request),1));
    }
    /**
     * Adds an exception to the result list if indicator is not null and greater than threshold
     * @param exceptions list of exceptions to populate
     * @param indicator the cost health indicator we are considering
     * @param exceptionName the type of exception to create
     */
    protected static void addCostGreaterThanThresholdException(List exceptions, Double indicator, String exceptionName, Double threshold,HttpServletRequest request){

         if(indicator != null && indicator.compareTo(threshold) > 0)
            exceptions.add(new ExceptionRuleResultCount(exceptionName,"COST",format(indicator,request),1));

    }

    /**
     * Formats a Double leveraging NumberFormatter or ToStringing the number if NumberFormatter encounters an error
     */
    protected static String format(Double indicator,HttpServletRequest request){

        try{
            // Formats using the request, so the result follows that request's number settings.
            return NumberFormatter.formatNumber(request,indicator);
        }catch(Exception e){
            logger.error("Could not format indicator", e);
            // Any formatting failure falls back to the plain Double text, so building exceptions
            // is not stopped by it.
            return String.valueOf(indicator);
        }
    }



    /**
     * @return a ServerConnection from the legacy ITG context
     */
    public static ServerConnectionImpl getServerConnection() {
        // Reads from the current thread's context, preferring the legacy ITG connection and
        // otherwise using the service connection; the result is null when neither is set.
        Context ctx = ContextFactory.getThreadContext();
        ServerConnectionImpl serverCon = (ServerConnectionImpl) ctx.get("LEGACY_ITG_CONNECTION");
        if (serverCon == null) {
            serverCon = (ServerConnectionImpl) ctx.get("LEGACY_ITG_SERVICE_CONNECTION");
        }
        return serverCon;
    }

    public static void setProjectCostHealth(Project project) {
        // Overrun is set first because computeProjectCostHealth reads it from the project.
        project.setBudgetOverrun(computeBudgetOverrun(project));
        project.setCostHealth(computeProjectCostHealth(project));
    }


    public static float computeBudgetOverrun(final Project project) {

        try {
            // The DAO lookup runs inside the template's run, and the value is passed back through
            // setResult and read after doRun.
            SpringHibernateTemplate temp = new SpringHibernateTemplate() {
                @Override
                public void run() throws Exception {
                    FinancialSummaryDAO fsDao = (FinancialSummaryDAO)SpringContainerFactory.getBean("fsDao");
                    // Looks up the parent financial summary by the project's PFM request id; a
                    // null summary makes the overrun 0.
                    FinancialSummary fs = fsDao.getParentFs(project.getPFMRequestId().longValue());
                    this.setResult(computeBudgetOverrun(fs,project.getStartDatePeriod(),project.getFinishDatePeriod()));
                }
            };
            temp.doRun();
            return ((Float)temp.getResult()).floatValue();
        } catch (Exception e) {
            logger.error("nable to compute the fs overrun for project "+project.getId(), e);
            // Any failure, including a missing request id, is logged and reported as no overrun.
            return 0.0f;
        }
    }

    private static String[] getProjectBudgetOverrunInfo(final Project project,final HttpServletRequest request) {

        try {
            SpringHibernateTemplate temp = new SpringHibernateTemplate() {
                @Override
                public void run() throws Exception {
                    // Holds the formatted past actual total, the formatted past forecast total and
                    // the overrun; all three stay null when no financial summary is found.
                    String[] infos = new String[3];
                    FinancialSummaryDAO fsDao = (FinancialSummaryDAO)SpringContainerFactory.getBean("fsDao");
                    FinancialSummary fs = fsDao.getParentFs(project.getPFMRequestId().longValue());
                    if (fs != null) {
                        BigDecimal pastActualTotal = FSUtil.getProjectPastActualTotals(fs.getForecast().getId(),project.getStartDatePeriod());
                        BigDecimal pastForecastTotal = FSUtil.getProjectPORPastForecastTotals(fs.getId(),project.getStartDatePeriod());
                        float overrun = computeBudgetOverrun(pastActualTotal,pastForecastTotal);
                        // Writes back a changed overrun and recomputes cost health so the stored
                        // values match the totals just read.
                        if (project.getBudgetOverrun() != overrun) {
                            project.setBudgetOverrun(overrun);
                            project.setCostHealth(computeProjectCostHealth(project));
                        }

                        Currency currency = Currency.getInstance(fs.getCurrencyCode());
                        // A null total is shown as a formatted zero amount in the summary's
                        // currency.
                        String pastActualTotalStr = CurrencyFormatter.formatCurrency(request,currency,pastActualTotal ==null?DBConstants.BIG_DECIMAL_ZERO : pastActualTotal,true);
                        String pastForecastTotalStr = CurrencyFormatter.formatCurrency(request,currency,pastForecastTotal ==null?DBConstants.BIG_DECIMAL_ZERO : pastForecastTotal,true);
                        infos[0] = pastActualTotalStr;
                        infos[1] = pastForecastTotalStr;
                        infos[2] = Float.toString(overrun);
                    }
                    this.setResult(infos);
                }
            };
            temp.doRun();
            return (String[]) temp.getResult();
        } catch (Exception e) {
            logger.error("nable to get project past actual totals for project "+project.getId(), e);
            // On failure callers get null instead of the array.
            return null;
        }
    }


    /**
     * Reads past actual and past forecast totals measured from the start period and derives the
     * percentage from them; a null summary or an AppException gives 0.
     */
    public static float computeBudgetOverrun(FinancialSummary fs,FiscalPeriod startPeriod,FiscalPeriod finishPeriod) {
        float percentOverrun = 0.0f;
        if (fs == null ) {
            return 0.0f;
        }
        try {
            BigDecimal pastActualTotal = FSUtil.getProjectPastActualTotals(fs.getForecast().getId(),startPeriod);
            BigDecimal pastForecastTotal = FSUtil.getProjectPORPastForecastTotals(fs.getId(),startPeriod);
            return computeBudgetOverrun(pastActualTotal,pastForecastTotal);
        } catch (AppException e) {
            logger.error("Unable to compute the fs overrun for fs "+fs.getId(), e);
            return 0.0f;
        }
    }
    /**
     * Both totals null-checked first: if either is null the overrun is 0.
     */
    private static float computeBudgetOverrun(BigDecimal pastActualTotal,BigDecimal pastForecastTotal) {
        float percentOverrun = 0.0f;

        if (pastActualTotal != null && pastForecastTotal != null) {
                // Actual 1200 and forecast 1000 give (200 × 100) / 1000 = 20.0; the division keeps
                // ten decimals, rounding up, before conversion to float, and a negative result
                // means spending below forecast.
                if (greaterThanZero(pastForecastTotal))
                    percentOverrun = (pastActualTotal.subtract(pastForecastTotal)).multiply(HUNDRED_PERCENT).divide(pastForecastTotal,10,BigDecimal.ROUND_UP).floatValue();
                else if (greaterThanZero(pastActualTotal)) // no forecast but actuals spent: full overrun
                    percentOverrun = HUNDRED_PERCENT.floatValue();
                else
                    percentOverrun = ZERO.floatValue();
        }

        return percentOverrun;
    }

    public static boolean greaterThanZero(BigDecimal a) {
        return (a.compareTo(ZERO) > 0);
    }

    /**
     * Returns the code of RED, YELLOW or GREEN when overrun checks are enabled, otherwise the code
     * of the root task's cost health.
     */
    public static String computeProjectCostHealth(Project project) {
        // A missing or non-Boolean setting counts as disabled.
        boolean budgetOverrunEnabled = Boolean.TRUE.equals(project.getProjectType().getSettingAttribute("OPC.enabled"));
        Health rootCostHealth;
        // Without a work plan the root health counts as GREEN; a root task with no health counts
        // as NONE.
        if(project.getActiveWorkPlan() == null){
            rootCostHealth = Health.GREEN;
        }else{
            rootCostHealth = project.getActiveWorkPlan().getRootNode().getTaskCost().getHealth();
            if(rootCostHealth == null){
                    rootCostHealth = Health.NONE;
            }
        }

        if (!budgetOverrunEnabled) {
            return rootCostHealth.getCode();
        } else {
            try{
                double budgetOverrun = project.getBudgetOverrun();
                // Unboxing a missing threshold setting throws NullPointerException, which the
                // catch below turns into the root health code.
                double redThreshold = (Double)project.getProjectType().getSettingAttribute("OPCRedRule.threshold");

                // RED wins over YELLOW: with red 20 and yellow 10, an overrun of 15 on a GREEN
                // root gives YELLOW, 25 gives RED, and a RED root stays RED at any overrun.
                if (Health.RED == rootCostHealth || budgetOverrun > redThreshold) {
                    return Health.RED.getCode();
                } else {
                    double yellowThreshold = (Double)project.getProjectType().getSettingAttribute("OPCYellowRule.threshold");
                    if (Health.YELLOW == rootCostHealth || budgetOverrun > yellowThreshold) {
                        return Health.YELLOW.getCode();
                    } else {
                        return Health.GREEN.getCode();
                    }
                }
            }catch(NullPointerException npe){
                return rootCostHealth.getCode();
            }
        }
    }
}
