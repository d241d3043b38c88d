/*
 * Persists a snapshot of quality counts in PPM_INT_QUALITY_STATISTICS: defect totals, test results
 * and requirement figures, each a whole-number BigDecimal, plus a creation date and a mapping id.
 * Rows take their key from a database sequence on insert. Every count column and the mapping id
 * are excluded from updates, so a row's figures are fixed once saved, and only the creation date
 * can change afterwards. The counting constructor does not set mappingId, so callers assign it
 * with setMappingId before saving.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Annotations on the getters give this entity property access, so each column is read and written
 * through its getter and setter.
 */
@Entity
@Table(name = "PPM_INT_QUALITY_STATISTICS")
public class QualityStatistics implements Serializable {
    /* Attributes */
    private long qualityItemId;

    /**
     * MAPPING_ID is not unique. The schema allows several statistics rows per mapping, for
     * example one per creation date.
     */
    private long mappingId;

    private BigDecimal totalDefects;

    private BigDecimal priorityDefects;

    private BigDecimal closedDefects;

    private BigDecimal totalTests;

    private BigDecimal passedTests;

    private BigDecimal totalRequirements;

    private BigDecimal coveredRequirements;

    private BigDecimal reviewedRequirements;

    private BigDecimal passedRequirements;

    private Date creationDate;

    /**
     * JPA needs a no-argument constructor to create instances when loading rows; it leaves every
     * count and the date null.
     */
    public QualityStatistics() {
        super();
    }

    /**
     * Sets the nine counts and the creation date only. The key comes from the sequence at insert,
     * but mappingId stays 0 unless setMappingId is called, and that 0 would be stored, because the
     * column is non-nullable and never updated afterwards.
     */
    public QualityStatistics(BigDecimal totalDefects2, BigDecimal priorityDefects2, BigDecimal closedDefects2,
            BigDecimal totalTests2, BigDecimal passedTests2, BigDecimal totalRequirements2,
            BigDecimal coveredRequirements2, BigDecimal reviewedRequirements2, BigDecimal passedRequirements2,
            Date creationDate2) {
        super();
        this.totalDefects = totalDefects2;
        this.priorityDefects = priorityDefects2;
        this.closedDefects = closedDefects2;
        this.totalTests = totalTests2;
        this.passedTests = passedTests2;
        this.totalRequirements = totalRequirements2;
        this.coveredRequirements = coveredRequirements2;
        this.reviewedRequirements = reviewedRequirements2;
        this.passedRequirements = passedRequirements2;
        this.creationDate = creationDate2;
    }

    /**
     * Hibernate assigns this from the PPM_INT_QUALITY_STATISTICS_S sequence at insert; the column
     * is not updatable.
     */
    @Id
    @GenericGenerator(name = "PPM_INT_QUALITY_STATISTICS_S", strategy = "sequence", parameters = @Parameter(name = "sequence", value = "PPM_INT_QUALITY_STATISTICS_S"))
    @GeneratedValue(generator = "PPM_INT_QUALITY_STATISTICS_S")
    @Column(name = "QUALITY_ITEM_ID", scale = 0, nullable = false, updatable = false)
    public long getQualityItemId() {
        return qualityItemId;
    }

    public void setQualityItemId(long qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    /**
     * updatable = false means the mapping id is written only on insert, so it must be correct
     * before the first save.
     */
    @Column(name = "MAPPING_ID", nullable = false, updatable = false)
    public long getMappingId() {
        return mappingId;
    }

    public void setMappingId(long mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * scale = 0 declares whole-number columns. Each count is non-nullable and insert-only, so a
     * null count must be replaced, for example with BigDecimal.ZERO, before saving, and later
     * changes to a loaded row are not written.
     */
    @Column(name = "TOTAL_DEFECTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getTotalDefects() {
        return totalDefects;
    }

    public void setTotalDefects(BigDecimal totalDefects) {
        this.totalDefects = totalDefects;
    }

    @Column(name = "PRIORITY_DEFECTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getPriorityDefects() {
        return priorityDefects;
    }

    public void setPriorityDefects(BigDecimal priorityDefects) {
        this.priorityDefects = priorityDefects;
    }

    @Column(name = "CLOSED_DEFECTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getClosedDefects() {
        return closedDefects;
    }

    public void setClosedDefects(BigDecimal closedDefects) {
        this.closedDefects = closedDefects;
    }

    @Column(name = "TOTAL_TESTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getTotalTests() {
        return totalTests;
    }

    public void setTotalTests(BigDecimal totalTests) {
        this.totalTests = totalTests;
    }

    @Column(name = "PASSED_TESTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getPassedTests() {
        return passedTests;
    }

    public void setPassedTests(BigDecimal passedTests) {
        this.passedTests = passedTests;
    }

    @Column(name = "TOTAL_REQUIREMENTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getTotalRequirements() {
        return totalRequirements;
    }

    public void setTotalRequirements(BigDecimal totalRequirements) {
        this.totalRequirements = totalRequirements;
    }

    @Column(name = "COVERED_REQUIREMENTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getCoveredRequirements() {
        return coveredRequirements;
    }

    public void setCoveredRequirements(BigDecimal coveredRequirements) {
        this.coveredRequirements = coveredRequirements;
    }

    @Column(name = "REVIEWED_REQUIREMENTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getReviewedRequirements() {
        return reviewedRequirements;
    }

    public void setReviewedRequirements(BigDecimal reviewedRequirements) {
        this.reviewedRequirements = reviewedRequirements;
    }

    @Column(name = "PASSED_REQUIREMENTS", scale = 0, nullable = false, updatable = false)
    public BigDecimal getPassedRequirements() {
        return passedRequirements;
    }

    public void setPassedRequirements(BigDecimal passedRequirements) {
        this.passedRequirements = passedRequirements;
    }

    /**
     * Unlike the counts, this column is updatable, so changing the date on a loaded row is written
     * at the next flush.
     */
    @Column(name = "CREATION_DATE", nullable = false)
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }


}
