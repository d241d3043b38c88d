package com.melsaro.itg.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.xmlbeans.XmlObject;
import org.junit.Test;
import org.xmlsoap.schemas.soap.encoding.UnsignedLong;
import org.xmlsoap.schemas.soap.encoding.UnsignedShort;

import com.melsaro.itg.ws.dm.client.CreateRequestDocument;
import com.melsaro.itg.ws.dm.client.Request;
import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.CreateCostRulesDocument;
import com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.rm.client.ResourcePoolSearchFilter;
import com.melsaro.itg.ws.rm.client.SearchResourcePoolsDocument;
import com.melsaro.itg.ws.tm.client.UpdateActualTimeDocument;
import com.melsaro.itg.ws.tm.client.WorkItemActualTime;

/**
 * The documents of the web services, built, written, read back and validated through
 * the first commit's Impl classes.
 */
public class WebServiceDocumentsTest {

    @Test
    public void documentsOfEveryServiceRoundTripAndValidate() throws Exception {
        CreateRequestDocument dm = CreateRequestDocument.Factory.newInstance();
        Request request = dm.addNewCreateRequest().addNewRequestObj();
        request.setRequestType("Bug");
        request.addNewSimpleFields().setToken("SUMMARY");
        request.getSimpleFieldsArray(0).setStringValue1Array(new String[] { "Crash" });

        ReadTasksResponseDocument pm = ReadTasksResponseDocument.Factory.newInstance();
        TaskType task = pm.addNewReadTasksResponse().addNewReturn();
        task.setTaskName("Design");
        task.setTaskSequence(1);
        task.setOutlineLevel(1);
        task.setTaskStatus(TaskType.TaskStatus.IN_PROGRESS);
        task.addNewSchedulingBean().setScheduledEffort(16);

        SearchResourcePoolsDocument rm = SearchResourcePoolsDocument.Factory.newInstance();
        ResourcePoolSearchFilter filter = rm.addNewSearchResourcePools().addNewFilter();
        filter.setName("Developers");
        filter.setNilDescription();
        filter.setNilParent();
        filter.addNewManager().setId(7);
        filter.getManager().setNilName();
        filter.setNilRegion();
        filter.setNilOrgUnit();

        CreateCostRulesDocument fm = CreateCostRulesDocument.Factory.newInstance();
        CostRule rule = fm.addNewCreateCostRules().addNewCostRule();
        rule.setId(5);
        rule.setRuleNumber(BigInteger.ONE);

        UpdateActualTimeDocument tm = UpdateActualTimeDocument.Factory.newInstance();
        WorkItemActualTime time = tm.addNewUpdateActualTime().addNewParam0();
        time.setStartDate(Calendar.getInstance());
        time.setEndDate(Calendar.getInstance());
        for (String name : new String[] { "workItemName", "workItemTypeCode", "workItemID", "activityName",
                "chargeCode", "hours", "resource", "timeSheetLineStatus", "cost" }) {
            WorkItemActualTime.class.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                    String.class).invoke(time, "x");
        }

        for (XmlObject doc : new XmlObject[] { dm, pm, rm, fm, tm }) {
            XmlObject read = doc.schemaType().getTypeSystem().parse(doc.xmlText(), doc.schemaType(), null);
            assertTrue(doc.xmlText(), read.validate());
            assertEquals(doc.xmlText(), read.xmlText());
        }
        ReadTasksResponseDocument read = ReadTasksResponseDocument.Factory.parse(pm.xmlText());
        TaskType readTask = read.getReadTasksResponse().getReturnArray(0);
        assertEquals("com.melsaro.itg.ws.pm.client.impl.TaskTypeImpl", readTask.getClass().getName());
        assertEquals(TaskType.TaskStatus.IN_PROGRESS, readTask.getTaskStatus());
        assertEquals("Crash", CreateRequestDocument.Factory.parse(dm.xmlText()).getCreateRequest().getRequestObj()
                .getSimpleFieldsArray(0).getStringValue1Array(0));
    }

    @Test
    public void documentBreakingItsSchemaFailsValidation() throws Exception {
        // a task needs a name, a sequence, an outline level and a schedule
        ReadTasksResponseDocument pm = ReadTasksResponseDocument.Factory.newInstance();
        pm.addNewReadTasksResponse().addNewReturn().setTaskSequence(1);
        assertFalse(ReadTasksResponseDocument.Factory.parse(pm.xmlText()).validate());
        // a status outside the enumeration
        String text = "<ReadTasksResponse xmlns='http://melsaro.com/ppm/pm/service/1.0' xmlns:pm='http://melsaro.com/ppm/pm/1.0'>"
                + "<return><pm:taskName>A</pm:taskName><pm:taskSequence>1</pm:taskSequence><pm:outlineLevel>1</pm:outlineLevel>"
                + "<pm:taskStatus>Sleeping</pm:taskStatus><pm:schedulingBean><pm:scheduledEffort>1</pm:scheduledEffort>"
                + "</pm:schedulingBean></return></ReadTasksResponse>";
        assertFalse(ReadTasksResponseDocument.Factory.parse(text).validate());
    }

    @Test
    public void soapEncodedUnsignedValues() throws Exception {
        UnsignedLong big = UnsignedLong.Factory.parse("<xml-fragment id='n1'>18446744073709551615</xml-fragment>");
        assertEquals(new BigInteger("18446744073709551615"), big.getBigIntegerValue());
        assertEquals("n1", big.getId());
        assertTrue(big.validate());

        UnsignedShort ref = UnsignedShort.Factory.parse("<xml-fragment href='#n1'>65535</xml-fragment>");
        assertEquals(65535, ref.getIntValue());
        assertEquals("#n1", ref.getHref());
        assertFalse(ref.isSetId());
        assertFalse(UnsignedShort.Factory.parse("<xml-fragment>65536</xml-fragment>").validate());
    }
}
