package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePool;
import com.melsaro.itg.ws.rm.client.SearchResourcePoolsResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a single element.
 * This class implements the SearchResourcePoolsResponseDocument interface.
 * 
 */
public class SearchResourcePoolsResponseDocumentImpl extends XmlComplexContentImpl implements SearchResourcePoolsResponseDocument
{
	
	/**
	 * Instances are created by the XMLBeans type system for the response document's schema type.
	 */
	public SearchResourcePoolsResponseDocumentImpl(SchemaType sType)
	{
		super(sType);
	}
	
	private static final QName SEARCHRESOURCEPOOLSRESPONSE$0 = new QName("http://melsaro.com/ppm/rm/service/1.0", "searchResourcePoolsResponse");
	
	/**
	 * Gets the "searchResourcePoolsResponse" element
	 */
	public SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse getSearchResourcePoolsResponse()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse target = null;
			target = (SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse) get_store().find_element_user(SEARCHRESOURCEPOOLSRESPONSE$0, 0);
			// A response with no root element returns null instead of throwing.
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * Sets the "searchResourcePoolsResponse" element
	 */
	public void setSearchResourcePoolsResponse(SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse searchResourcePoolsResponse)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse target = null;
			target = (SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse) get_store().find_element_user(SEARCHRESOURCEPOOLSRESPONSE$0, 0);
			// Creates the root element when missing so the following set has a target.
			if (target == null)
			{
				target = (SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse) get_store().add_element_user(SEARCHRESOURCEPOOLSRESPONSE$0);
			}
			target.set(searchResourcePoolsResponse);
		}
	}
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "searchResourcePoolsResponse" element
	 */
	public SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse addNewSearchResourcePoolsResponse()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse target = null;
			// Appends unconditionally; a second call leaves more than one root element.
			target = (SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse) get_store().add_element_user(SEARCHRESOURCEPOOLSRESPONSE$0);
			return target;
		}
	}
	
	/**
	 * An XML searchResourcePoolsResponse.
	 *
	 * This is a complex type.
	 */
	public static class SearchResourcePoolsResponseImpl extends XmlComplexContentImpl implements SearchResourcePoolsResponseDocument.SearchResourcePoolsResponse
	{
		
		public SearchResourcePoolsResponseImpl(SchemaType sType)
		{
			super(sType);
		}
		
		private static final QName RESOURCEPOOL$0 = new QName("http://melsaro.com/ppm/rm/service/1.0", "resourcePool");
		
		/**
		 * Gets array of all "resourcePool" elements
		 */
		public ResourcePool[] getResourcePoolArray()
		{
			synchronized (monitor())
			{
				check_orphaned();
				List targetList = new ArrayList();
				// Collects every resourcePool child in document order; an empty result yields a
				// zero-length array, never null.
				get_store().find_all_element_users(RESOURCEPOOL$0, targetList);
				ResourcePool[] result = new ResourcePool[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}
		
		/**
		 * Gets ith "resourcePool" element
		 */
		public ResourcePool getResourcePoolArray(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				target = (ResourcePool) get_store().find_element_user(RESOURCEPOOL$0, i);
				// An index past the last element, or negative, finds nothing and is reported as
				// IndexOutOfBoundsException rather than null.
				if (target == null)
				{
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}
		
		/**
		 * Returns true if ith "resourcePool" element is nil
		 */
		public boolean isNilResourcePoolArray(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				target = (ResourcePool) get_store().find_element_user(RESOURCEPOOL$0, i);
				// Same bounds rule as the indexed getter: a missing ith element throws instead of
				// returning false.
				if (target == null)
				{
					throw new IndexOutOfBoundsException();
				}
				return target.isNil();
			}
		}
		
		/**
		 * Returns number of "resourcePool" element
		 */
		public int sizeOfResourcePoolArray()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return get_store().count_elements(RESOURCEPOOL$0);
			}
		}
		
		/**
		 * Sets array of all "resourcePool" element
		 */
		public void setResourcePoolArray(ResourcePool[] resourcePoolArray)
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Replaces the whole sequence of resourcePool elements with the array's contents,
				// adding or removing elements to match its length.
				arraySetterHelper(resourcePoolArray, RESOURCEPOOL$0);
			}
		}
		
		/**
		 * Sets ith "resourcePool" element
		 */
		public void setResourcePoolArray(int i, ResourcePool resourcePool)
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				target = (ResourcePool) get_store().find_element_user(RESOURCEPOOL$0, i);
				// The indexed setter only overwrites an existing element; it never grows the list,
				// so use insertNewResourcePool or addNewResourcePool first.
				if (target == null)
				{
					throw new IndexOutOfBoundsException();
				}
				target.set(resourcePool);
			}
		}
		
		/**
		 * Nils the ith "resourcePool" element
		 */
		public void setNilResourcePoolArray(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				target = (ResourcePool) get_store().find_element_user(RESOURCEPOOL$0, i);
				if (target == null)
				{
					throw new IndexOutOfBoundsException();
				}
				// Marks the element as xsi:nil while keeping it in place, so the count stays the
				// same.
				target.setNil();
			}
		}
		
		/**
		 * Inserts and returns a new empty value (as xml) as the ith "resourcePool" element
		 */
		public ResourcePool insertNewResourcePool(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				// Inserts before the current ith element, shifting later ones up by one; with 3
				// elements, inserting at 1 moves old indexes 1 and 2 to 2 and 3.
				target = (ResourcePool) get_store().insert_element_user(RESOURCEPOOL$0, i);
				return target;
			}
		}
		
		/**
		 * Appends and returns a new empty value (as xml) as the last "resourcePool" element
		 */
		public ResourcePool addNewResourcePool()
		{
			synchronized (monitor())
			{
				check_orphaned();
				ResourcePool target = null;
				target = (ResourcePool) get_store().add_element_user(RESOURCEPOOL$0);
				return target;
			}
		}
		
		/**
		 * Removes the ith "resourcePool" element
		 */
		public void removeResourcePool(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Later elements shift down by one after removal, so removing in a forward loop
				// skips every other element.
				get_store().remove_element(RESOURCEPOOL$0, i);
			}
		}
	}
}
