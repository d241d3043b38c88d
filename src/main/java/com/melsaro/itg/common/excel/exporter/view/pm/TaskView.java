/*
 * A tree node for spreadsheet export, holding an ordered list of child nodes and a list of cell
 * values whose positions are their column indexes.
 */
package com.melsaro.itg.common.excel.exporter.view.pm;

import java.util.ArrayList;
import java.util.List;

public class TaskView {

    private List<TaskView> children=new ArrayList<TaskView>();
    private List<Object> attributes=new ArrayList<Object>();

    public List<TaskView> getChildren() {
        return children;
    }

    public void setChildren(List<TaskView> children) {
        this.children = children;
    }

    public void addChild(TaskView child){
        children.add(child);
    }

    public List<Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Object> attributes) {
        this.attributes = attributes;
    }

    public void addAttribute(Object attribute){
        attributes.add(attribute);
    }

    /**
     * Inserts at index and shifts later values right; index must lie between 0 and the current
     * size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void addAttribute(int index,Object attribute){
        attributes.add(index,attribute);
    }

}
