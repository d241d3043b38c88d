/*
 * Reads and writes quality statistics rows and turns them into chart points. The lookups by
 * mapping run HQL through the Hibernate template. The task and project lookups fetch every row of
 * their mappings in date order and hand them to points. That method picks the project's day or
 * month unit, optionally drops rows before the window, keeps the last row per mapping and bucket,
 * and sums the totals of each bucket.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.melsaro.itg.core.persistency.dao.GenericHibernateDao;
import com.melsaro.itg.integration.plugin.quality.beans.Unit;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;

/**
 * The quality statistics (Spring bean "pluginQualityStatisticsDao"): one row per mapping and day
 * the sync ran. The chart look-ups return one point per day (or per month when the project's
 * overview period unit is months), oldest first; a project's points add up its mappings' latest
 * row of each day or month. With {@code exclusive} set they cover only the project's overview
 * period: the last {@link QualityIntegrationConstants#JFIELD_DEFAULT_UNIT_VALUE} days or months.
 */
public class QualityStatisticsDAOImpl extends GenericHibernateDao<QualityStatistics, Long> implements
        QualityStatisticsDAO {

    /**
     * Each query here sorts ascending by creationDate. points depends on that order, so that a
     * later row of the same mapping and bucket overwrites an earlier one.
     */
    private static final String BY_MAPPING = "from QualityStatistics s where s.mappingId=? order by s.creationDate";

    private static final String BY_MAPPING_AND_DAY = "from QualityStatistics s where s.mappingId=?"
            + " and s.creationDate>=? and s.creationDate<? order by s.creationDate";

    private static final String BY_TASK = "select s from QualityStatistics s, Mapping m"
            + " where s.mappingId=m.mappingId and m.ppmTaskId=? order by s.creationDate";

    private static final String BY_PROJECT = "select s from QualityStatistics s, Mapping m"
            + " where s.mappingId=m.mappingId and m.ppmProjectId=? order by s.creationDate";

    private static final String MAPPINGS_OF_TASK = "from Mapping m where m.ppmTaskId=?";

    /**
     * Bulk HQL delete that bypasses the session, so QualityStatistics objects already loaded into
     * it are not evicted.
     */
    private static final String REMOVE_ORPHANS = "delete from QualityStatistics s"
            + " where s.mappingId not in (select m.mappingId from Mapping m)";

    public QualityStatistics find(QualityStatistics entity) {
        List<QualityStatistics> list = findByExample(entity);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<QualityStatistics> findList(QualityStatistics entity) {
        return findByExample(entity);
    }

    /**
     * @return the mapping's row of the calendar day of the date, or null.
     */
    @SuppressWarnings("unchecked")
    public QualityStatistics find(Long mappingId, Date date) {
        // The day runs from local midnight up to, but not including, the next midnight in the
        // JVM's default time zone. Because of the ascending order, the earliest row of that day is
        // returned.
        Date start = truncate(date, Calendar.DAY_OF_MONTH);
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.DAY_OF_MONTH, 1);
        List<QualityStatistics> list = getHibernateTemplate().find(BY_MAPPING_AND_DAY, mappingId, start, end.getTime());
        return list.isEmpty() ? null : list.get(0);
    }

    public void saveOrUpdate(QualityStatistics entity) {
        getHibernateTemplate().saveOrUpdate(entity);
    }

    @SuppressWarnings("unchecked")
    public List<QualityStatistics> getByMappingId(Long mappingId) {
        return getHibernateTemplate().find(BY_MAPPING, mappingId);
    }

    /**
     * Deletes the statistics of mappings that no longer exist.
     */
    public void removeDirtyDataInDB() {
        getHibernateTemplate().bulkUpdate(REMOVE_ORPHANS);
    }

    public List<QualityStatistics> findByTaskId(Long taskId) {
        return findByTaskId(taskId, false);
    }

    @SuppressWarnings("unchecked")
    public List<QualityStatistics> findByTaskId(Long taskId, boolean exclusive) {
        // The project, and so the day or month unit, comes from the task's first mapping. A task
        // with no mappings has no project and falls back to days.
        List<Mapping> mappings = getHibernateTemplate().find(MAPPINGS_OF_TASK, taskId);
        Long projectId = mappings.isEmpty() ? null : mappings.get(0).getPpmProjectId();
        return points(getHibernateTemplate().find(BY_TASK, taskId), projectId, exclusive);
    }

    public List<QualityStatistics> findByProjectId(Long projectId) {
        return findByProjectId(projectId, false);
    }

    @SuppressWarnings("unchecked")
    public List<QualityStatistics> findByProjectId(Long projectId, boolean exclusive) {
        return points(getHibernateTemplate().find(BY_PROJECT, projectId), projectId, exclusive);
    }

    /**
     * Keeps each mapping's latest row per day or month (of the period when exclusive) and adds
     * up the mappings of each day or month.
     */
    private List<QualityStatistics> points(List<QualityStatistics> rows, Long projectId, boolean exclusive) {
        // Any result other than Unit.Month, null included, makes the buckets days.
        Unit unit = projectId == null ? Unit.Day : ProjectOverviewQualitySet.getOverViewQualitySet(projectId);
        boolean months = unit == Unit.Month;
        int field = months ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        Date from = null;
        if (exclusive) {
            Calendar c = Calendar.getInstance();
            c.setTime(truncate(new Date(), field));
            // Starts the window at the start of the current unit minus JFIELD_DEFAULT_UNIT_VALUE -
            // 1 units. With a value of N, the window holds N buckets, the current one included.
            c.add(field, 1 - QualityIntegrationConstants.JFIELD_DEFAULT_UNIT_VALUE);
            from = c.getTime();
        }
        SimpleDateFormat bucket = new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd");
        Map<String, QualityStatistics> latest = new LinkedHashMap<String, QualityStatistics>();
        for (QualityStatistics s : rows) {
            if (from == null || !s.getCreationDate().before(from)) {
                // The key is the bucket plus the mapping, so a mapping's rows at 09:00 and 18:00
                // of one day share a key and the 18:00 row remains. Rows dated exactly at from are
                // kept. LinkedHashMap keeps a key's first position, which does not matter because
                // the next loop regroups by bucket.
                latest.put(bucket.format(s.getCreationDate()) + "#" + s.getMappingId(), s);
            }
        }
        Map<String, QualityStatistics> sums = new LinkedHashMap<String, QualityStatistics>();
        for (QualityStatistics s : latest.values()) {
            String key = bucket.format(s.getCreationDate());
            QualityStatistics sum = sums.get(key);
            // The first row of a bucket creates a fresh entity from nine BigDecimal zeros and a
            // null, which collects that bucket's totals.
            if (sum == null) {
                sum = new QualityStatistics(zero(), zero(), zero(), zero(), zero(), zero(), zero(), zero(), zero(), null);
                sums.put(key, sum);
            }
            // The point carries the mapping id of the last row added to it and the latest creation
            // date among its rows.
            sum.setMappingId(s.getMappingId());
            if (sum.getCreationDate() == null || s.getCreationDate().after(sum.getCreationDate())) {
                sum.setCreationDate(s.getCreationDate());
            }
            // Example: total defects of 7 from mapping 1's last row and 3 from mapping 2 give a
            // point of 10 for that day.
            sum.setTotalDefects(sum.getTotalDefects().add(s.getTotalDefects()));
            sum.setPriorityDefects(sum.getPriorityDefects().add(s.getPriorityDefects()));
            sum.setClosedDefects(sum.getClosedDefects().add(s.getClosedDefects()));
            sum.setTotalTests(sum.getTotalTests().add(s.getTotalTests()));
            sum.setPassedTests(sum.getPassedTests().add(s.getPassedTests()));
            sum.setTotalRequirements(sum.getTotalRequirements().add(s.getTotalRequirements()));
            sum.setCoveredRequirements(sum.getCoveredRequirements().add(s.getCoveredRequirements()));
            sum.setReviewedRequirements(sum.getReviewedRequirements().add(s.getReviewedRequirements()));
            sum.setPassedRequirements(sum.getPassedRequirements().add(s.getPassedRequirements()));
        }
        // Buckets come out in order of first appearance, which with date-ordered rows is oldest
        // first.
        return new ArrayList<QualityStatistics>(sums.values());
    }

    private static BigDecimal zero() {
        return BigDecimal.ZERO;
    }

    /**
     * Clears the time to midnight and, for Calendar.MONTH, also moves to day 1. Any other field
     * only clears the time.
     */
    private static Date truncate(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTime();
    }
}
