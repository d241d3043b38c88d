/*
 * Binds the task and dependency beans to XML for JiBX. One shared factory holds parallel tables of
 * classes, root element names, their namespaces and mapper classes, and hands out new marshalling
 * and unmarshalling contexts built from those tables. When a bean is written, its mapper opens the
 * root element with the pm namespace as the default, lets the bean write its children, and then
 * closes the element. Reading mirrors this: the mapper parses past the start tag, fills the bean,
 * and parses past the end tag. The same index i selects a class, its element and its mapper in
 * every table, so entries must be added in step.
 */
package com.melsaro.itg.pm.service.vo;

import java.util.HashMap;
import java.util.Map;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.StringIntHashMap;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The binding factory of the pm binding, the one {@link TaskBean#JiBX_bindingList} and
 * {@link DependencyBean#JiBX_bindingList} name. It maps a task bean to the element "task" and a
 * dependency bean to "dependency" of the pm namespace, their content being written and read by
 * the beans' own JiBX methods. The namespaces are numbered as those methods use them: 3 the pm
 * namespace, 4 "common", 5 "service".
 */
public class JiBX_jibxFactory implements IBindingFactory {

    /** The pm namespace. */
    public static final String PM_NS = "http://melsaro.com/ppm/pm/1.0";

    /**
     * The position in this array is the namespace number that the marshal calls pass: 3 is the pm
     * namespace given to ctx.element and startTagNamespaces, so inserting an entry before it would
     * shift every such number.
     */
    private static final String[] NAMESPACES = { "", "http://www.w3.org/XML/1998/namespace",
            "http://www.w3.org/2001/XMLSchema-instance", PM_NS, "http://melsaro.com/ppm/common/1.0",
            "http://melsaro.com/ppm/service/1.0" };
    /**
     * Prefixes line up with NAMESPACES by index; the empty prefix at 3 makes the pm namespace the
     * default one, which is why the mappers declare it with prefix "" on the root element.
     */
    private static final String[] PREFIXES = { "", "xml", "xsi", "", "common", "service" };
    /**
     * Parallel to ELEMENT_NAMES, ELEMENT_NAMESPACES and MAPPERS: entry 0 is task and entry 1 is
     * dependency, and the constructor and both context factories rely on all four having the same
     * length and order.
     */
    private static final String[] CLASSES = { TaskBean.class.getName(), DependencyBean.class.getName() };
    private static final String[] ELEMENT_NAMES = { "task", "dependency" };
    private static final String[] ELEMENT_NAMESPACES = { PM_NS, PM_NS };
    private static final String[] MAPPERS = { TaskMapper.class.getName(), DependencyMapper.class.getName() };

    /**
     * This field must stay below the tables because static fields initialise in textual order; the
     * constructor reads CLASSES and ELEMENT_NAMES, which would still be null, and fail with a
     * NullPointerException, if this field came first.
     */
    private static final JiBX_jibxFactory INSTANCE = new JiBX_jibxFactory();

    /**
     * Maps a class name to its mapping index, e.g. TaskBean's name to 0 and DependencyBean's to 1;
     * it is filled once in the constructor and returned by getClassIndexMap.
     */
    private final StringIntHashMap classIndex = new StringIntHashMap();
    /**
     * Maps an element name to its boxed mapping index ("task" to 0, "dependency" to 1); the keys
     * are local names only, so each mapped element needs a distinct local name.
     */
    private final Map unmarshalMap = new HashMap();

    private JiBX_jibxFactory() {
        for (int i = 0; i < CLASSES.length; i++) {
            classIndex.add(CLASSES[i], i);
            unmarshalMap.put(ELEMENT_NAMES[i], Integer.valueOf(i));
        }
    }

    /**
     * The factory, as {@link org.jibx.runtime.BindingDirectory} asks for it.
     */
    public static IBindingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Writes a task bean as a "task" element and reads it back.
     */
    public static class TaskMapper implements IMarshaller, IUnmarshaller {

        /**
         * Reports that this mapper extends no other named mapping.
         */
        public boolean isExtension(String mapName) {
            return false;
        }

        public void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
            MarshallingContext ctx = (MarshallingContext) ictx;
            // Opens task in namespace 3 and declares that same namespace with the empty prefix, so
            // the children the bean writes with index 3 need no prefix; closeStartContent ends the
            // start tag so child content can follow.
            ctx.startTagNamespaces(3, "task", new int[] { 3 }, new String[] { "" }).closeStartContent();
            ((TaskBean) obj).JiBX_jibx_marshal_1_0(ctx);
            ctx.endTag(3, "task");
        }

        public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
            return ctx.isAt(PM_NS, "task");
        }

        public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
            UnmarshallingContext ctx = (UnmarshallingContext) ictx;
            // Fills the object JiBX passes in when there is one, and otherwise a new TaskBean.
            TaskBean bean = obj == null ? new TaskBean() : (TaskBean) obj;
            // The order matters: the bean's reader expects to start at its first child, so the
            // start tag is consumed first, and once the reader returns, the parser has to stand at
            // the closing task tag.
            ctx.parsePastStartTag(PM_NS, "task");
            bean.JiBX_jibx_unmarshal_1_0(ctx);
            ctx.parsePastCurrentEndTag(PM_NS, "task");
            return bean;
        }
    }

    /**
     * Writes a dependency bean as a "dependency" element and reads it back.
     */
    public static class DependencyMapper implements IMarshaller, IUnmarshaller {

        public boolean isExtension(String mapName) {
            return false;
        }

        public void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
            MarshallingContext ctx = (MarshallingContext) ictx;
            // Same shape as the task mapper, with "dependency" as the root element in namespace 3.
            ctx.startTagNamespaces(3, "dependency", new int[] { 3 }, new String[] { "" }).closeStartContent();
            ((DependencyBean) obj).JiBX_jibx_marshal_1_0(ctx);
            ctx.endTag(3, "dependency");
        }

        public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
            return ctx.isAt(PM_NS, "dependency");
        }

        public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
            UnmarshallingContext ctx = (UnmarshallingContext) ictx;
            // Unlike the task mapper, a missing target is made through DependencyBean's own JiBX
            // factory method rather than a plain constructor call.
            DependencyBean bean = obj == null ? DependencyBean.JiBX_jibx_newinstance_1_0(ctx) : (DependencyBean) obj;
            ctx.parsePastStartTag(PM_NS, "dependency");
            bean.JiBX_jibx_unmarshal_1_0(ctx);
            ctx.parsePastCurrentEndTag(PM_NS, "dependency");
            return bean;
        }
    }

    public IMarshallingContext createMarshallingContext() throws JiBXException {
        // Builds a new context on every call from the class, mapper and namespace tables, so
        // callers never share one.
        return new MarshallingContext(CLASSES, MAPPERS, NAMESPACES, this);
    }

    public IUnmarshallingContext createUnmarshallingContext() throws JiBXException {
        // Sized by the number of mapped classes; the element name and namespace tables let the
        // context pick a mapper from the root element it meets.
        return new UnmarshallingContext(CLASSES.length, MAPPERS, ELEMENT_NAMESPACES, ELEMENT_NAMES, new String[0], this);
    }

    public int getCompilerVersion() {
        // Both compiler values come from constants declared on IBindingFactory itself.
        return CURRENT_VERSION_NUMBER;
    }

    public String getCompilerDistribution() {
        return CURRENT_VERSION_NAME;
    }

    public String getBindingName() {
        return "pm";
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public int getHash() {
        return 0;
    }

    public String[] getNamespaces() {
        return NAMESPACES;
    }

    public String[] getPrefixes() {
        return PREFIXES;
    }

    public String[] getMappedClasses() {
        return CLASSES;
    }

    public StringIntHashMap getClassIndexMap() {
        return classIndex;
    }

    public String[] getElementNamespaces() {
        return ELEMENT_NAMESPACES;
    }

    public String[] getElementNames() {
        return ELEMENT_NAMES;
    }

    public String[] getMarshallerClasses() {
        return MAPPERS;
    }

    public String[] getUnmarshallerClasses() {
        return MAPPERS;
    }

    public int getTypeIndex(String type) {
        // Returns -1 for every name, so this binding resolves no type index.
        return -1;
    }

    public String[] getBindingClasses() {
        return new String[0];
    }

    public String[][] getAbstractMappings() {
        return new String[0][];
    }

    public int[] getAbstractMappingNamespaces(int index) {
        return null;
    }

    public Map getUnmarshalMap() {
        return unmarshalMap;
    }

    public Class getUnmarshallerClass(int index) {
        // Loads the mapper at that index, which is the same class in both directions; an index
        // outside 0 to 1 throws ArrayIndexOutOfBoundsException, and a class that cannot be found
        // yields null.
        return loadClass(MAPPERS[index]);
    }

    public Class getMarshallerClass(int index) {
        return loadClass(MAPPERS[index]);
    }

    public String[] getBaseBindings() {
        return null;
    }

    public void verifyBaseBindings() {
    }

    public String[] getBaseBindingFactories() {
        return null;
    }

    public Map getNamespaceTranslationTableMap() {
        return null;
    }

    public Class loadClass(String name) {
        try {
            // Resolves and initialises the class through this factory's own class loader.
            return Class.forName(name, true, JiBX_jibxFactory.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing class is reported as null rather than as an exception, so callers must
            // check the result.
            return null;
        }
    }
}
