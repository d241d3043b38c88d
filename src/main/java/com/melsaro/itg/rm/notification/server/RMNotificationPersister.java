package com.melsaro.itg.rm.notification.server;

import com.melsaro.itg.rm.service.vo.RMNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.RPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.SPNotificationSetupBean;
import org.hibernate.Session;

/**
 * Reads and writes the notification settings of resource management.
 */
public class RMNotificationPersister {

    private final Session session;

    public RMNotificationPersister(Session session) {
        this.session = session;
    }

    public RMNotificationSetupBean readRMSetup() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read RM notification setup");
    }

    public void updateRMSetup(RMNotificationSetupBean bean) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: write RM notification setup");
    }

    public SPNotificationSetupBean readSPSetup(long staffingProfileId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read staffing profile notification setup");
    }

    public void updateSPSetup(SPNotificationSetupBean bean) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: write staffing profile notification setup");
    }

    public RPNotificationSetupBean readRPSetup(long resourcePoolId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read resource pool notification setup");
    }

    public void updateRPSetup(RPNotificationSetupBean bean) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: write resource pool notification setup");
    }
}
