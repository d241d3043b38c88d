package com.melsaro.itg.rm.service.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Users looked up by full name through the resource management service, as the Excel import
 * resolves task owners.
 */
public class RMServiceTest {

    /**
     * Closes the server session the lookup used, so the next test does not pick it up.
     */
    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    /** Full names match whatever their case; unknown names give no user. */
    @Test
    public void usersByFullName() throws Exception {
        // The lower-case "pat manager" still finds one user, while "Nobody Known" adds no entry,
        // so exactly one user comes back.
        List<User> users = RMServiceFactory.getService().getUserByFullNames(Arrays.asList("pat manager", "Nobody Known"));
        assertEquals(1, users.size());
        assertEquals("pm", users.get(0).getUsername());
    }
}
