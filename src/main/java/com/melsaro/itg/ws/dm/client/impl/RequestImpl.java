/*
 * Binds the Request complex type of the dm namespace to the XmlBeans store, so callers can read
 * and change a request's id, requestType and its repeated simpleFields, tables, notes,
 * URLReferences and remoteReferences children through typed accessors instead of raw XML. The
 * accessors lock the document's monitor() and call check_orphaned() before they touch get_store().
 * A thread therefore sees whole updates, and an object that has been detached from its document
 * fails at once rather than acting on a stale tree. Single-valued children use a find-first,
 * create-if-absent pattern. Each repeated child has array get and set, indexed get, set and nil,
 * insert, append, remove and count, all using zero-based positions among children of that one
 * name. The objects handed back are live views into the document, so changing them changes the
 * XML.
 */
package com.melsaro.itg.ws.dm.client.impl;

/**
 * An XML Request(@http://melsaro.com/ppm/dm/1.0).
 *
 * This is a complex type.
 */
public class RequestImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.Request
{    
    
    /**
     * The XmlBeans base class keeps the schema type. The casts in the accessors below depend on
     * the store returning children typed by that schema, such as SimpleField or Table for the
     * matching names.
     */
    public RequestImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The store matches children by exact namespace URI and local name. Changing the URI or the
     * spelling of any of these names would stop existing XML from matching, so the getters would
     * return null or empty arrays.
     */
    private static final javax.xml.namespace.QName ID$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "id");
    private static final javax.xml.namespace.QName REQUESTTYPE$2 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "requestType");
    private static final javax.xml.namespace.QName SIMPLEFIELDS$4 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "simpleFields");
    private static final javax.xml.namespace.QName TABLES$6 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "tables");
    private static final javax.xml.namespace.QName NOTES$8 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "notes");
    /**
     * This local name is capitalised differently from the others, and matching is case sensitive,
     * so "urlReferences" in incoming XML would not be found.
     */
    private static final javax.xml.namespace.QName URLREFERENCES$10 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "URLReferences");
    private static final javax.xml.namespace.QName REMOTEREFERENCES$12 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "remoteReferences");
    
    
    /**
     * Gets the "id" element
     */
    public java.lang.String getId()
    {
        // Locking on monitor() rather than on this shares one lock with every other object in the
        // same XML document. check_orphaned() throws if this object was removed from its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first id child. The store returns null when there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                // An absent id gives null, not an empty string, so callers can tell "never set"
                // apart from "set to empty text".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public org.apache.xmlbeans.XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString child, or null when id is absent. Calling set methods on
            // the returned object edits the document directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "id" element
     */
    public boolean isSetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A count of zero means unset. An id element with empty text still counts as set.
            return get_store().count_elements(ID$0) != 0;
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first existing id child and appends one only when none exists, so
            // repeated setId calls keep a single id element instead of adding duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$0);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ID$0);
            }
            // set() writes the argument's value into the child owned by this document, rather than
            // attaching the argument object itself to the tree.
            target.set(id);
        }
    }
    
    /**
     * Unsets the "id" element
     */
    public void unsetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first id child. If it was the only one, isSetId returns false
            // afterwards.
            get_store().remove_element(ID$0, 0);
        }
    }
    
    /**
     * Gets the "requestType" element
     */
    public java.lang.String getRequestType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Uses the same first-match lookup as getId. An absent requestType yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REQUESTTYPE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "requestType" element
     */
    public org.apache.xmlbeans.XmlString xgetRequestType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when requestType is absent, so callers must check before calling
            // methods on the result.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REQUESTTYPE$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "requestType" element
     */
    public void setRequestType(java.lang.String requestType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, as in setId, so the document keeps at most one requestType element
            // from this setter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REQUESTTYPE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(REQUESTTYPE$2);
            }
            target.setStringValue(requestType);
        }
    }
    
    /**
     * Sets (as xml) the "requestType" element
     */
    public void xsetRequestType(org.apache.xmlbeans.XmlString requestType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REQUESTTYPE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(REQUESTTYPE$2);
            }
            target.set(requestType);
        }
    }
    
    /**
     * Gets array of all "simpleFields" elements
     */
    public com.melsaro.itg.ws.dm.client.SimpleField[] getSimpleFieldsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store appends every simpleFields child to the list in document order. Children
            // with other names are skipped.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SIMPLEFIELDS$4, targetList);
            // The array is sized to the list before copying into it. For example, three
            // simpleFields children give an array of length 3, and none gives an empty array
            // rather than null.
            com.melsaro.itg.ws.dm.client.SimpleField[] result = new com.melsaro.itg.ws.dm.client.SimpleField[targetList.size()];
            targetList.toArray(result);
            // The array is newly built, but its entries are live children. Editing an entry
            // changes the document, while putting a different object into an array slot does not.
            return result;
        }
    }
    
    /**
     * Gets ith "simpleFields" element
     */
    public com.melsaro.itg.ws.dm.client.SimpleField getSimpleFieldsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            // i counts only simpleFields children, starting at 0, whatever other elements sit
            // between them.
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().find_element_user(SIMPLEFIELDS$4, i);
            if (target == null)
            {
                // The store returns null past the last child, which becomes an exception here.
                // With two simpleFields children, i = 2 throws.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "simpleFields" element
     */
    public boolean isNilSimpleFieldsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().find_element_user(SIMPLEFIELDS$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Reports whether this child carries xsi:nil. The element still exists either way, so
            // it is counted by sizeOfSimpleFieldsArray.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "simpleFields" element
     */
    public int sizeOfSimpleFieldsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This count is the bound for the indexed accessors: valid i runs from 0 to this value
            // minus 1.
            return get_store().count_elements(SIMPLEFIELDS$4);
        }
    }
    
    /**
     * Sets array of all "simpleFields" element
     */
    public void setSimpleFieldsArray(com.melsaro.itg.ws.dm.client.SimpleField[] simpleFieldsArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the simpleFields children match the array in count and
            // order, adding or removing children as needed. Passing an empty array leaves no
            // simpleFields children.
            arraySetterHelper(simpleFieldsArray, SIMPLEFIELDS$4);
        }
    }
    
    /**
     * Sets ith "simpleFields" element
     */
    public void setSimpleFieldsArray(int i, com.melsaro.itg.ws.dm.client.SimpleField simpleFields)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().find_element_user(SIMPLEFIELDS$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of an existing child. This method cannot grow the list, so
            // use insertNewSimpleFields or addNewSimpleFields to add a position.
            target.set(simpleFields);
        }
    }
    
    /**
     * Nils the ith "simpleFields" element
     */
    public void setNilSimpleFieldsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().find_element_user(SIMPLEFIELDS$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Marks the child as xsi:nil instead of removing it, so indices of later simpleFields
            // children do not shift.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "simpleFields" element
     */
    public com.melsaro.itg.ws.dm.client.SimpleField insertNewSimpleFields(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            // The new child goes before the current i-th one and later children move up. For
            // example, with children A and B, inserting at 1 gives A, new, B.
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().insert_element_user(SIMPLEFIELDS$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "simpleFields" element
     */
    public com.melsaro.itg.ws.dm.client.SimpleField addNewSimpleFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.SimpleField target = null;
            // The new empty child is placed after the last simpleFields child. Callers fill in the
            // returned live object afterwards.
            target = (com.melsaro.itg.ws.dm.client.SimpleField)get_store().add_element_user(SIMPLEFIELDS$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "simpleFields" element
     */
    public void removeSimpleFields(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later simpleFields children move down by one. After removing index 0 of A, B, C, B
            // is at index 0.
            get_store().remove_element(SIMPLEFIELDS$4, i);
        }
    }
    
    /**
     * Gets array of all "tables" elements
     */
    public com.melsaro.itg.ws.dm.client.Table[] getTablesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects the tables children in document order, as getSimpleFieldsArray does, into a
            // new Table array.
            get_store().find_all_element_users(TABLES$6, targetList);
            com.melsaro.itg.ws.dm.client.Table[] result = new com.melsaro.itg.ws.dm.client.Table[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "tables" element
     */
    public com.melsaro.itg.ws.dm.client.Table getTablesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            // i counts only tables children. An index at or past sizeOfTablesArray finds nothing
            // and throws below.
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().find_element_user(TABLES$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "tables" element
     */
    public boolean isNilTablesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().find_element_user(TABLES$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // True only when the existing tables child is marked xsi:nil. A missing index throws
            // instead of returning false.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "tables" element
     */
    public int sizeOfTablesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts tables children, including nil ones.
            return get_store().count_elements(TABLES$6);
        }
    }
    
    /**
     * Sets array of all "tables" element
     */
    public void setTablesArray(com.melsaro.itg.ws.dm.client.Table[] tablesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole tables sequence so that it matches the array's length and order.
            arraySetterHelper(tablesArray, TABLES$6);
        }
    }
    
    /**
     * Sets ith "tables" element
     */
    public void setTablesArray(int i, com.melsaro.itg.ws.dm.client.Table tables)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().find_element_user(TABLES$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Writes into the existing i-th tables child. The index must already exist.
            target.set(tables);
        }
    }
    
    /**
     * Nils the ith "tables" element
     */
    public void setNilTablesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().find_element_user(TABLES$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The nil child keeps its place, so positions of the other tables stay the same.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "tables" element
     */
    public com.melsaro.itg.ws.dm.client.Table insertNewTables(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            // Shifts existing tables at i and above up by one. Inserting at sizeOfTablesArray
            // places the child at the end.
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().insert_element_user(TABLES$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "tables" element
     */
    public com.melsaro.itg.ws.dm.client.Table addNewTables()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Table target = null;
            // Appends after the last tables child and returns the new, empty, live element.
            target = (com.melsaro.itg.ws.dm.client.Table)get_store().add_element_user(TABLES$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "tables" element
     */
    public void removeTables(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tables after i move down by one index, so loops that remove several children should
            // go from the highest index down.
            get_store().remove_element(TABLES$6, i);
        }
    }
    
    /**
     * Gets array of all "notes" elements
     */
    public com.melsaro.itg.ws.dm.client.Note[] getNotesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Notes are returned in document order in a new array. The entries are live children.
            get_store().find_all_element_users(NOTES$8, targetList);
            com.melsaro.itg.ws.dm.client.Note[] result = new com.melsaro.itg.ws.dm.client.Note[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "notes" element
     */
    public com.melsaro.itg.ws.dm.client.Note getNotesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            // Absent positions give null from the store, which is turned into
            // IndexOutOfBoundsException rather than returned.
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().find_element_user(NOTES$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "notes" element
     */
    public boolean isNilNotesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().find_element_user(NOTES$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Checks xsi:nil on the i-th notes child, which must exist.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "notes" element
     */
    public int sizeOfNotesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Valid indexed positions for notes run from 0 to this count minus 1.
            return get_store().count_elements(NOTES$8);
        }
    }
    
    /**
     * Sets array of all "notes" element
     */
    public void setNotesArray(com.melsaro.itg.ws.dm.client.Note[] notesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call, the number of notes children equals the array length.
            arraySetterHelper(notesArray, NOTES$8);
        }
    }
    
    /**
     * Sets ith "notes" element
     */
    public void setNotesArray(int i, com.melsaro.itg.ws.dm.client.Note notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().find_element_user(NOTES$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the existing i-th note's content. It never appends.
            target.set(notes);
        }
    }
    
    /**
     * Nils the ith "notes" element
     */
    public void setNilNotesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().find_element_user(NOTES$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Keeps the element but marks it nil, so the count of notes is unchanged.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "notes" element
     */
    public com.melsaro.itg.ws.dm.client.Note insertNewNotes(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            // With notes N0 and N1, inserting at 0 gives new, N0, N1.
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().insert_element_user(NOTES$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "notes" element
     */
    public com.melsaro.itg.ws.dm.client.Note addNewNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.Note target = null;
            // Adds one more notes child after the existing ones.
            target = (com.melsaro.itg.ws.dm.client.Note)get_store().add_element_user(NOTES$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "notes" element
     */
    public void removeNotes(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Notes after index i move down by one.
            get_store().remove_element(NOTES$8, i);
        }
    }
    
    /**
     * Gets array of all "URLReferences" elements
     */
    public com.melsaro.itg.ws.dm.client.URLReference[] getURLReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Matches children by the case-sensitive "URLReferences" name and returns them in
            // document order.
            get_store().find_all_element_users(URLREFERENCES$10, targetList);
            com.melsaro.itg.ws.dm.client.URLReference[] result = new com.melsaro.itg.ws.dm.client.URLReference[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "URLReferences" element
     */
    public com.melsaro.itg.ws.dm.client.URLReference getURLReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            // i is a position among URLReferences children only. A position that is not found
            // throws.
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().find_element_user(URLREFERENCES$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "URLReferences" element
     */
    public boolean isNilURLReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().find_element_user(URLREFERENCES$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Reports xsi:nil on an existing URLReferences child.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "URLReferences" element
     */
    public int sizeOfURLReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Nil children are counted too.
            return get_store().count_elements(URLREFERENCES$10);
        }
    }
    
    /**
     * Sets array of all "URLReferences" element
     */
    public void setURLReferencesArray(com.melsaro.itg.ws.dm.client.URLReference[] urlReferencesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The URLReferences children are rebuilt to match the array in count and order.
            arraySetterHelper(urlReferencesArray, URLREFERENCES$10);
        }
    }
    
    /**
     * Sets ith "URLReferences" element
     */
    public void setURLReferencesArray(int i, com.melsaro.itg.ws.dm.client.URLReference urlReferences)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().find_element_user(URLREFERENCES$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Writes into the existing i-th URLReferences child, which must already exist.
            target.set(urlReferences);
        }
    }
    
    /**
     * Nils the ith "URLReferences" element
     */
    public void setNilURLReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().find_element_user(URLREFERENCES$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The marked child stays in place, so later indices are unaffected.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "URLReferences" element
     */
    public com.melsaro.itg.ws.dm.client.URLReference insertNewURLReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            // Later URLReferences children shift up by one to make room at i.
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().insert_element_user(URLREFERENCES$10, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "URLReferences" element
     */
    public com.melsaro.itg.ws.dm.client.URLReference addNewURLReferences()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.URLReference target = null;
            // The returned element is live and empty, placed after the last URLReferences child.
            target = (com.melsaro.itg.ws.dm.client.URLReference)get_store().add_element_user(URLREFERENCES$10);
            return target;
        }
    }
    
    /**
     * Removes the ith "URLReferences" element
     */
    public void removeURLReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later URLReferences children move down one position.
            get_store().remove_element(URLREFERENCES$10, i);
        }
    }
    
    /**
     * Gets array of all "remoteReferences" elements
     */
    public com.melsaro.itg.ws.dm.client.RemoteReference[] getRemoteReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers remoteReferences children in document order into a new typed array, which is
            // empty when there are none.
            get_store().find_all_element_users(REMOTEREFERENCES$12, targetList);
            com.melsaro.itg.ws.dm.client.RemoteReference[] result = new com.melsaro.itg.ws.dm.client.RemoteReference[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "remoteReferences" element
     */
    public com.melsaro.itg.ws.dm.client.RemoteReference getRemoteReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            // Positions count only remoteReferences children. One at or past the count throws.
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().find_element_user(REMOTEREFERENCES$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "remoteReferences" element
     */
    public boolean isNilRemoteReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().find_element_user(REMOTEREFERENCES$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // True only for an existing remoteReferences child marked xsi:nil.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "remoteReferences" element
     */
    public int sizeOfRemoteReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is the upper bound, exclusive, for the indexed remoteReferences accessors.
            return get_store().count_elements(REMOTEREFERENCES$12);
        }
    }
    
    /**
     * Sets array of all "remoteReferences" element
     */
    public void setRemoteReferencesArray(com.melsaro.itg.ws.dm.client.RemoteReference[] remoteReferencesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the remoteReferences children equal in number and order to the given array.
            arraySetterHelper(remoteReferencesArray, REMOTEREFERENCES$12);
        }
    }
    
    /**
     * Sets ith "remoteReferences" element
     */
    public void setRemoteReferencesArray(int i, com.melsaro.itg.ws.dm.client.RemoteReference remoteReferences)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().find_element_user(REMOTEREFERENCES$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Changes the content of the i-th existing child. It does not add one.
            target.set(remoteReferences);
        }
    }
    
    /**
     * Nils the ith "remoteReferences" element
     */
    public void setNilRemoteReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().find_element_user(REMOTEREFERENCES$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Leaves the child counted and in place while marking it nil.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "remoteReferences" element
     */
    public com.melsaro.itg.ws.dm.client.RemoteReference insertNewRemoteReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            // For example, with R0 and R1, inserting at 2 gives R0, R1, new.
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().insert_element_user(REMOTEREFERENCES$12, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "remoteReferences" element
     */
    public com.melsaro.itg.ws.dm.client.RemoteReference addNewRemoteReferences()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.RemoteReference target = null;
            // Appends after the existing remoteReferences and returns the new live element to be
            // filled in.
            target = (com.melsaro.itg.ws.dm.client.RemoteReference)get_store().add_element_user(REMOTEREFERENCES$12);
            return target;
        }
    }
    
    /**
     * Removes the ith "remoteReferences" element
     */
    public void removeRemoteReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Children after i move down by one, which changes the index of every later
            // remoteReferences element.
            get_store().remove_element(REMOTEREFERENCES$12, i);
        }
    }
}
