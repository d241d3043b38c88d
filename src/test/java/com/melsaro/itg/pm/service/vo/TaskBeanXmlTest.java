/*
 * Marshals a fully filled TaskBean through the JiBX binding factory found for its class and checks
 * key fragments of the XML. It then unmarshals the text, compares the fields and writes the
 * read-back bean again, expecting the same text. A second case feeds a task document without its
 * scheduling element and expects the unmarshaller to refuse it.
 */
package com.melsaro.itg.pm.service.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.junit.Test;

import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.rm.service.vo.ResourceBean;

/**
 * A task bean with its dependencies written to the pm namespace and read back through the JiBX
 * runtime: the binding factory its binding list names and its own JiBX methods.
 */
public class TaskBeanXmlTest {

    /**
     * Builds a bean with scheduling, actuals, one SS predecessor with a lag and one owner; the
     * ampersand in the name checks escaping, and the cost bean is left null.
     */
    private static TaskBean task() {
        TaskBean tb = new TaskBean();
        tb.setId(Long.valueOf(7));
        tb.setName("Build & test");
        tb.setSeq(Long.valueOf(3));
        tb.setOutlineLevel(Long.valueOf(2));
        tb.setStatus(TaskStatus.IN_PROGRESS);
        tb.setMarkAsMilestone(true);
        TaskSchedulingBean s = new TaskSchedulingBean();
        s.setScheduledStart(new Date(1772438400000L));
        s.setScheduledDuration(Double.valueOf(2.5));
        tb.setSchedulingBean(s);
        TaskActualsBean a = new TaskActualsBean();
        a.setPercentComplete(Double.valueOf(40));
        tb.setActuals(a);
        DependencyBean d = new DependencyBean();
        d.setTaskName("Design");
        d.setTaskSeq(Long.valueOf(1));
        d.setRelationship(DependencyType.SS);
        d.setLagInDays(Double.valueOf(1.5));
        tb.setPredecessors(new ArrayList());
        tb.getPredecessors().add(d);
        ResourceBean owner = new ResourceBean();
        owner.setId(Long.valueOf(2));
        owner.setFullName("Pat Manager");
        tb.setOwners(new ArrayList());
        tb.getOwners().add(owner);
        return tb;
    }

    /**
     * getMarshaller finds the marshaller by class name, which needs the runtime's
     * MarshallingContext; starting the document with UTF-8 writes the XML declaration that is
     * checked below.
     */
    private static String write(IBindingFactory f, Object bean) throws JiBXException {
        IMarshallingContext m = f.createMarshallingContext();
        StringWriter out = new StringWriter();
        m.startDocument("UTF-8", null, out);
        ((MarshallingContext) m).getMarshaller(bean.getClass().getName()).marshal(bean, m);
        m.endDocument();
        return out.toString();
    }

    @Test
    public void writesATaskWithItsDependenciesAndReadsItBack() throws Exception {
        IBindingFactory f = BindingDirectory.getFactory(TaskBean.class);
        String xml = write(f, task());
        assertTrue(xml, xml.startsWith("<?xml"));
        // The root element carries the pm namespace as its default, and the ampersand in the name
        // is written escaped.
        assertTrue(xml, xml.contains("<task xmlns=\"http://melsaro.com/ppm/pm/1.0\">"));
        assertTrue(xml, xml.contains("<taskName>Build &amp; test</taskName>"));
        assertTrue(xml, xml.contains("<predecessors><dependency><taskName>Design</taskName>"));

        IUnmarshallingContext u = f.createUnmarshallingContext();
        TaskBean back = (TaskBean) u.unmarshalDocument(new StringReader(xml));
        assertEquals(Long.valueOf(7), back.getId());
        assertEquals("Build & test", back.getName());
        assertSame(TaskStatus.IN_PROGRESS, back.getStatus());
        assertTrue(back.isMarkAsMilestone());
        assertEquals(new Date(1772438400000L), back.getSchedulingBean().getScheduledStart());
        assertEquals(Double.valueOf(40), back.getActuals().getPercentComplete());
        assertNull(back.getCostBean());
        DependencyBean d = (DependencyBean) back.getPredecessors().get(0);
        assertSame(DependencyType.SS, d.getRelationship());
        assertEquals(Double.valueOf(1.5), d.getLagInDays());
        assertEquals("Pat Manager", ((ResourceBean) back.getOwners().get(0)).getFullName());
        // Writing the read-back bean must give the same text, so every field that was written is
        // also read back.
        assertEquals(xml, write(f, back));
    }

    @Test
    public void refusesATaskWithoutItsRequiredParts() throws Exception {
        IBindingFactory f = BindingDirectory.getFactory(DependencyBean.class);
        // The document has no schedulingBean element, and the error is expected to name it.
        String xml = "<task xmlns=\"http://melsaro.com/ppm/pm/1.0\"><taskName>x</taskName><taskSequence>1</taskSequence>"
                + "<outlineLevel>1</outlineLevel></task>";
        try {
            f.createUnmarshallingContext().unmarshalDocument(new StringReader(xml));
            fail("a task without its scheduling bean was read");
        } catch (JiBXException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("schedulingBean"));
        }
    }
}
