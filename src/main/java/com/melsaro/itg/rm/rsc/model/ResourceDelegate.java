/*
 * Holds one delegation, made of a delegate user and optional start and finish dates, and tells
 * whether the present moment falls inside it; a null bound leaves that side open.
 */
package com.melsaro.itg.rm.rsc.model;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.core.util.DateUtil;
import java.util.Date;

/**
 * A user that acts for a resource (approves its time) over a period.
 */
public class ResourceDelegate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private User delegate;
    private Date startDate;
    private Date finishDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getDelegate() {
        return delegate;
    }

    public void setDelegate(User delegate) {
        this.delegate = delegate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * @return whether today lies within the delegation's period
     */
    public boolean isDelegateCurrent() {
        Date now = new Date();
        // The start is compared with the exact present instant, so a start later today is not yet
        // current. The finish goes through DateUtil.compareYMD and still counts as current while
        // that returns zero or less.
        return (startDate == null || !now.before(startDate)) && (finishDate == null || DateUtil.compareYMD(now, finishDate) <= 0);
    }
}
