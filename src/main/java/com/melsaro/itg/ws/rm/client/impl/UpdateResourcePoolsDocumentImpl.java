package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePool;
import com.melsaro.itg.ws.rm.client.UpdateResourcePoolsDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a single element.
 * This class implements the UpdateResourcePoolsDocument interface.
 * 
 */
public class UpdateResourcePoolsDocumentImpl extends XmlComplexContentImpl implements UpdateResourcePoolsDocument
{
	
	/**
	 * Instances are created by the XMLBeans type system for this request document's schema type.
	 */
	public UpdateResourcePoolsDocumentImpl(SchemaType sType)
	{
		super(sType);
	}
	
	private static final QName UPDATERESOURCEPOOLS$0 = new QName("http://melsaro.com/ppm/rm/service/1.0", "updateResourcePools");
	
	/**
	 * Gets the "updateResourcePools" element
	 */
	public UpdateResourcePoolsDocument.UpdateResourcePools getUpdateResourcePools()
	{
		synchronized (monitor())
		{
			check_orphaned();
			UpdateResourcePoolsDocument.UpdateResourcePools target = null;
			target = (UpdateResourcePoolsDocument.UpdateResourcePools) get_store().find_element_user(UPDATERESOURCEPOOLS$0, 0);
			// An empty document returns null instead of throwing.
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * Sets the "updateResourcePools" element
	 */
	public void setUpdateResourcePools(UpdateResourcePoolsDocument.UpdateResourcePools updateResourcePools)
	{
		synchronized (monitor())
		{
			check_orphaned();
			UpdateResourcePoolsDocument.UpdateResourcePools target = null;
			target = (UpdateResourcePoolsDocument.UpdateResourcePools) get_store().find_element_user(UPDATERESOURCEPOOLS$0, 0);
			// Creates the root element on demand before copying the value into it.
			if (target == null)
			{
				target = (UpdateResourcePoolsDocument.UpdateResourcePools) get_store().add_element_user(UPDATERESOURCEPOOLS$0);
			}
			target.set(updateResourcePools);
		}
	}
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "updateResourcePools" element
	 */
	public UpdateResourcePoolsDocument.UpdateResourcePools addNewUpdateResourcePools()
	{
		synchronized (monitor())
		{
			check_orphaned();
			UpdateResourcePoolsDocument.UpdateResourcePools target = null;
			// Appends even when a root element already exists.
			target = (UpdateResourcePoolsDocument.UpdateResourcePools) get_store().add_element_user(UPDATERESOURCEPOOLS$0);
			return target;
		}
	}
	/**
	 * An XML updateResourcePools.
	 *
	 * This is a complex type.
	 */
	public static class UpdateResourcePoolsImpl extends XmlComplexContentImpl implements UpdateResourcePoolsDocument.UpdateResourcePools
	{
		
		/**
		 * Instances are created by the XMLBeans type system for the nested complex type.
		 */
		public UpdateResourcePoolsImpl(SchemaType sType)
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
				// Returns every resourcePool child in document order; with none, a zero-length
				// array.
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
				// Out-of-range indexes throw IndexOutOfBoundsException rather than returning null.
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
				// A missing ith element throws rather than reporting non-nil.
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
				// Replaces the whole resourcePool sequence to match the array, including its
				// length.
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
				// Overwrites only an existing element; it never extends the list.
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
				// Keeps the element in place marked as nil, so the count is unchanged.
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
				// Inserts at i, shifting the element previously at i and all later ones up by one.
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
				// Removal shifts later elements down, so callers iterating by index must go from
				// the end.
				get_store().remove_element(RESOURCEPOOL$0, i);
			}
		}
	}
}
