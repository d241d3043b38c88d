/*
 * Wraps a single top-level ResourcePoolAccessControlBean element so that it can be read, replaced
 * or created in place. Every accessor first takes the object's monitor and calls check_orphaned,
 * which refuses to work on a node that has been detached. It then acts on the first child element
 * whose qualified name matches the single static field.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean;
import com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBeanDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ResourcePoolAccessControlBean element.
 *
 * This is a complex type.
 */
public class ResourcePoolAccessControlBeanDocumentImpl extends XmlComplexContentImpl implements ResourcePoolAccessControlBeanDocument
{
    
    public ResourcePoolAccessControlBeanDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The store matches a child on namespace and local part together, so changing either string
     * makes existing documents look empty to the getter.
     */
    private static final QName RESOURCEPOOLACCESSCONTROLBEAN$0 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "ResourcePoolAccessControlBean");
    
    
    /**
     * Gets the "ResourcePoolAccessControlBean" element
     */
    public ResourcePoolAccessControlBean getResourcePoolAccessControlBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolAccessControlBean target = null;
            // Index 0 picks the first matching child; when there is none the method returns null
            // instead of creating one, so reading never alters the document.
            target = (ResourcePoolAccessControlBean)get_store().find_element_user(RESOURCEPOOLACCESSCONTROLBEAN$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ResourcePoolAccessControlBean" element
     */
    public void setResourcePoolAccessControlBean(ResourcePoolAccessControlBean resourcePoolAccessControlBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolAccessControlBean target = null;
            // This reuses an element that is already present and appends one only when it is
            // absent, so repeated calls overwrite one element instead of piling up siblings.
            target = (ResourcePoolAccessControlBean)get_store().find_element_user(RESOURCEPOOLACCESSCONTROLBEAN$0, 0);
            if (target == null)
            {
                target = (ResourcePoolAccessControlBean)get_store().add_element_user(RESOURCEPOOLACCESSCONTROLBEAN$0);
            }
            // set() writes the argument's content into the element held by this store; the
            // argument object itself is not attached to the tree.
            target.set(resourcePoolAccessControlBean);
        }
    }
    
    /**
     * Appends and returns a new empty "ResourcePoolAccessControlBean" element
     */
    public ResourcePoolAccessControlBean addNewResourcePoolAccessControlBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolAccessControlBean target = null;
            // Unlike the setter, this appends unconditionally, so calling it while an element
            // already exists leaves two children with the same name.
            target = (ResourcePoolAccessControlBean)get_store().add_element_user(RESOURCEPOOLACCESSCONTROLBEAN$0);
            return target;
        }
    }
}
