/*
 * Wraps an XML document whose root is a single OrgUnitReference element, under a different
 * namespace from the service documents. The getter and setter work only on the child at index 0,
 * while addNew appends one, all under the store's monitor after a check that the object is still
 * attached.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * A document containing one OrgUnitReference element.
 *
 * This is a complex type.
 */
public class OrgUnitReferenceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.OrgUnitReferenceDocument
{
    
    public OrgUnitReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups and creation of the root element use this qualified name; a namespace mismatch makes
     * the getter return null.
     */
    private static final javax.xml.namespace.QName ORGUNITREFERENCE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "OrgUnitReference");
    
    
    /**
     * Gets the "OrgUnitReference" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.OrgUnitReference getOrgUnitReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNITREFERENCE$0, 0);
            if (target == null)
            {
                // No OrgUnitReference element is present yet, so callers must set or addNew one
                // first.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "OrgUnitReference" element
     */
    @Override
    public void setOrgUnitReference(com.melsaro.itg.ws.rm.client.OrgUnitReference orgUnitReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            // The setter reuses the first existing element and creates one only when none exists,
            // then copies the argument's content into it.
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNITREFERENCE$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNITREFERENCE$0);
            }
            target.set(orgUnitReference);
        }
    }
    
    /**
     * Appends and returns a new empty "OrgUnitReference" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.OrgUnitReference addNewOrgUnitReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            // Appends even when an element exists; the getter and setter keep acting on index 0.
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNITREFERENCE$0);
            return target;
        }
    }
}
