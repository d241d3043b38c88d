/*
 * Maps one row of PPM_INT_EVENTS to a Hibernate entity. The mapping annotations sit on the
 * getters, so Hibernate reads and writes the row through these getter/setter pairs rather than the
 * fields.
 */
package com.melsaro.itg.integration.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * An event an integration solution records (table PPM_INT_EVENTS), e.g. a step or an error of a
 * synchronization, waiting for notification.
 */
@Entity
@Table(name = "PPM_INT_EVENTS")
public class IntegrationEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long eventId;
    private long solutionId;
    private String eventSubject;
    private String configurationKey;
    private boolean error;
    private String event;
    private Timestamp eventTime;
    private String notificationStatus;

    /**
     * Hibernate fills this from the PPM_INT_EVENTS_S database sequence when a new event is saved,
     * so leave it null on a new instance. The column is not updatable, so a changed id is never
     * written back.
     */
    @Id
    @GenericGenerator(name = "PPM_INT_EVENTS_S", strategy = "sequence", parameters = @Parameter(name = "sequence", value = "PPM_INT_EVENTS_S"))
    @GeneratedValue(generator = "PPM_INT_EVENTS_S")
    @Column(name = "EVENT_ID", nullable = false, updatable = false)
    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * This is a primitive, so an event never given a solution defaults to 0 rather than failing
     * the NOT NULL column.
     */
    @Column(name = "SOLUTION_ID", nullable = false)
    public long getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(long solutionId) {
        this.solutionId = solutionId;
    }

    @Column(name = "EVENT_SUBJECT", length = 400)
    public String getEventSubject() {
        return eventSubject;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    @Column(name = "CONFIGURATION_KEY", length = 128)
    public String getConfigurationKey() {
        return configurationKey;
    }

    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    @Column(name = "IS_ERROR", nullable = false)
    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * The event text's column is declared 4000 characters long. The subject allows 400 and the
     * configuration key 128.
     */
    @Column(name = "EVENT", length = 4000)
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Nothing here stamps the time, so the caller must set it before saving because the column is
     * NOT NULL.
     */
    @Column(name = "EVENT_TIME", nullable = false)
    public Timestamp getEventTime() {
        return eventTime;
    }

    public void setEventTime(Timestamp eventTime) {
        this.eventTime = eventTime;
    }

    @Column(name = "NOTIFICATION_STATUS", length = 30)
    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
