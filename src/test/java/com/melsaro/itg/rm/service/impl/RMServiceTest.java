package com.melsaro.itg.rm.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.rm.service.vo.RPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.SPNotificationSetupBean;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Users looked up by full name through the resource management service, as the Excel import
 * resolves task owners; the notification setups of staffing profiles and resource pools.
 */
public class RMServiceTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    /** Full names match whatever their case; unknown names give no user. */
    @Test
    public void usersByFullName() throws Exception {
        List<User> users = RMServiceFactory.getService().getUserByFullNames(Arrays.asList("pat manager", "Nobody Known"));
        assertEquals(1, users.size());
        assertEquals("pm", users.get(0).getUsername());
    }

    /** A user who may edit profiles and pools, but not this profile or pool, may not change their notification setup. */
    @Test
    public void notificationSetupOfAProfileOrPoolTheUserMayNotEdit() throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        s.createSQLQuery("INSERT INTO RSC_STAFFING_PROFILES (STAFFING_PROFILE_ID, NAME, STATUS, CONTAINER_ENTITY_ID, PERIOD_TYPE, "
                + "VIEW_EFFORT_TYPE) VALUES (9501, 'Launch', 1, 0, 1, 1)").executeUpdate();
        s.createSQLQuery("INSERT INTO RSC_RESOURCE_POOLS (RESOURCE_POOL_ID, NAME) VALUES (9502, 'Delivery')").executeUpdate();
        s.getTransaction().commit();
        Context ctx = ContextFactory.getThreadContext();
        Object grants = ctx.get("ACCESS_GRANTS");
        ctx.put("ACCESS_GRANTS", new AccessGrantBean(Arrays.asList("canViewStaffingProfiles", "canEditStaffingProfiles",
                "canEditResourcePools")));
        SPNotificationSetupBean profile = new SPNotificationSetupBean();
        profile.setStaffingProfileId(9501);
        RPNotificationSetupBean pool = new RPNotificationSetupBean();
        pool.setResourcePoolId(9502);
        try {
            try {
                RMServiceFactory.getService().saveSPNotificationSetup(profile);
                fail("the profile's setup was saved");
            } catch (AuthorizationException expected) {
            }
            try {
                RMServiceFactory.getService().saveRPNotificationSetup(pool);
                fail("the pool's setup was saved");
            } catch (AuthorizationException expected) {
            }
        } finally {
            ctx.put("ACCESS_GRANTS", grants);
        }
    }
}
