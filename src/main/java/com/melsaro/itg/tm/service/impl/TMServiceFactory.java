package com.melsaro.itg.tm.service.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.tm.model.ExternalRelatedItems;
import com.melsaro.itg.tm.model.TimeSheet;
import com.melsaro.itg.tm.service.model.TMService;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Hands out the time-management service.
 */
public class TMServiceFactory {

    /**
     * One shared instance; each call builds its own HibernateTemplate, so calls share no state.
     */
    private static final TMService SERVICE = new TMService() {

        /**
         * @return the given tasks that exist, as work items time can be logged on
         */
        public List<ExternalRelatedItems> getExternalRelatedItems(final List<String> externalIds, TimeSheet timeSheet) {
            HibernateTemplate template = new HibernateTemplate() {
                protected void run() {
                    List<ExternalRelatedItems> items = new ArrayList<ExternalRelatedItems>();
                    for (Iterator<String> it = externalIds.iterator(); it.hasNext();) {
                        // Final so the anonymous item can return it.
                        final String id = it.next();
                        // Each id must parse as a long, or NumberFormatException is thrown. Ids of
                        // missing tasks are dropped, so the result may be shorter than the input,
                        // in input order.
                        if (getSession().get(Task.class, Long.valueOf(id)) != null) {
                            items.add(new ExternalRelatedItems() {
                                public String getTaskType() {
                                    return "TASK";
                                }

                                public String getWorkItemId() {
                                    return id;
                                }
                            });
                        }
                    }
                    setResult(items);
                }
            };
            template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
            template.doRun();
            // Returns what run() passed to setResult.
            return (List<ExternalRelatedItems>) template.getResult();
        }

        /**
         * Time sheet lines log time on tasks, not on their work units, so turning a work unit
         * into an assignment leaves the actuals of the lines as they are.
         */
        public void updateTMActuals(List<WorkUnitBean> workUnits) {
        }
    };

    public static TMService getService() {
        return SERVICE;
    }
}
