package com.solbevex.core.arch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of legacy business beans, such as the fields of a parameter set.
 */
public class BizBeanCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Object> beans = new ArrayList<Object>();

    public BizBeanCollection() {
    }

    /**
     * The given beans are copied in, so later changes to that list do not show here.
     */
    public BizBeanCollection(List<?> beans) {
        this.beans.addAll(beans);
    }

    public void add(Object bean) {
        beans.add(bean);
    }

    public int size() {
        return beans.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size() - 1.
     */
    public Object get(int index) {
        return beans.get(index);
    }

    /**
     * @return a copy of the beans as a list
     */
    public List toList() {
        return new ArrayList<Object>(beans);
    }
}
