/*
 * Models the import response as a document holding one "ImportWorkPlanTasksResponse" element,
 * which contains a repeating list of "return" elements of AddTaskResultType. Every accessor first
 * takes the instance monitor and checks that the value is still attached to its store. Indexed
 * accessors resolve index i against the current "return" children in document order. They throw
 * IndexOutOfBoundsException when no child exists at i. Unlike the request side, single "return"
 * entries may be nil, and the isNil and setNil pair tests and marks that state per index.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AddTaskResultType;
import com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ImportWorkPlanTasksResponseDocumentImpl extends XmlComplexContentImpl implements ImportWorkPlanTasksResponseDocument
{
    public ImportWorkPlanTasksResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the wrapper element in the service 1.0 namespace; single-valued accessors always use
     * index 0.
     */
    private static final QName IMPORTWORKPLANTASKSRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "ImportWorkPlanTasksResponse");
    
    
    /**
    * Gets the "ImportWorkPlanTasksResponse" element
    */
    public ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse getImportWorkPlanTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse target = null;
            // Live first wrapper node or null; callers read the results through it.
            target = (ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse)get_store().find_element_user(IMPORTWORKPLANTASKSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
    * Sets the "ImportWorkPlanTasksResponse" element
    */
    public void setImportWorkPlanTasksResponse(ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse importWorkPlanTasksResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse target = null;
            target = (ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse)get_store().find_element_user(IMPORTWORKPLANTASKSRESPONSE$0, 0);
            if (target == null)
            {
                target = (ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse)get_store().add_element_user(IMPORTWORKPLANTASKSRESPONSE$0);
            }
            // Copies the argument's content into the first wrapper, appending one only if none
            // exists.
            target.set(importWorkPlanTasksResponse);
        }
    }
    
    /**
    * Appends and returns a new empty "ImportWorkPlanTasksResponse" element
    */
    public ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse addNewImportWorkPlanTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse target = null;
            // Appends unconditionally; repeated calls add further wrappers that the getter and
            // setter never address.
            target = (ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse)get_store().add_element_user(IMPORTWORKPLANTASKSRESPONSE$0);
            return target;
        }
    }
    /**
    * An XML ImportWorkPlanTasksResponse(@http://melsaro.com/ppm/pm/service/1.0).
    *
    * This is a complex type.
    */
    public static class ImportWorkPlanTasksResponseImpl extends XmlComplexContentImpl implements ImportWorkPlanTasksResponseDocument.ImportWorkPlanTasksResponse
    {
        
        public ImportWorkPlanTasksResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name shared by every "return" child; their order in the store defines the indexes used
         * below.
         */
        private static final QName RETURN$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "return");
        
        
        /**
        * Gets array of all "return" elements
        */
        public AddTaskResultType[] getReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects all "return" children in document order; no results give a zero-length
                // array rather than null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RETURN$0, targetList);
                AddTaskResultType[] result = new AddTaskResultType[targetList.size()];
                targetList.toArray(result);
                // Snapshot array: later inserts or removals do not change it, though its entries
                // stay live nodes.
                return result;
            }
        }
        
        /**
        * Gets ith "return" element
        */
        public AddTaskResultType getReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                // A null lookup means i is past the last "return" child; with 2 results, index 2
                // throws.
                target = (AddTaskResultType)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
        * Tests for nil ith "return" element
        */
        public boolean isNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                // True when the element carries xsi:nil="true"; a nil entry still exists, counts
                // in sizeOfReturnArray and is returned by getReturnArray(i).
                return target.isNil();
            }
        }
        
        /**
        * Returns number of "return" element
        */
        public int sizeOfReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts nil entries too, since they are still elements.
                return get_store().count_elements(RETURN$0);
            }
        }
        
        /**
        * Sets array of all "return" element
        */
        public void setReturnArray(AddTaskResultType[] xreturnArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reshapes the "return" sequence to match the array in length and order.
                arraySetterHelper(xreturnArray, RETURN$0);
            }
        }
        
        /**
        * Sets ith "return" element
        */
        public void setReturnArray(int i, AddTaskResultType xreturn)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                // Needs an existing element at index i; it overwrites content and never appends.
                target.set(xreturn);
            }
        }
        
        /**
        * Nils the ith "return" element
        */
        public void setNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                // Marks the existing element nil in place; the list length is unchanged and the
                // index stays valid.
                target.setNil();
            }
        }
        
        /**
        * Inserts and returns a new empty value (as xml) as the ith "return" element
        */
        public AddTaskResultType insertNewReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                // Inserts before the current ith "return", shifting it and every later one up by
                // one index.
                target = (AddTaskResultType)get_store().insert_element_user(RETURN$0, i);
                return target;
            }
        }
        
        /**
        * Appends and returns a new empty value (as xml) as the last "return" element
        */
        public AddTaskResultType addNewReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                // New element lands last, at the index equal to the count before the call.
                target = (AddTaskResultType)get_store().add_element_user(RETURN$0);
                return target;
            }
        }
        
        /**
        * Removes the ith "return" element
        */
        public void removeReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later "return" elements shift down by one, so indexes held by callers past i now
                // point one element further along.
                get_store().remove_element(RETURN$0, i);
            }
        }
    }
}
