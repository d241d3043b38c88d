package com.melsaro.itg.pm.dao;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.NameAlreadyExistsException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.model.WorkPlanTemplateImpl;

import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * This is the DAO object for the WorkPlanTemplate class.
 * 
 */
public class WorkPlanTemplateDAO extends BaseDAO
{
 public static final String WORK_PLAN_TEMPLATE = "WORK_PLAN_TEMPLATE";
	/**
	 * HQL counting the tasks in the workplan of a template
	 */
	private final static String sqlWorkPlanTaskCount = "select count(t) from com.melsaro.itg.pm.model.Task t, com.melsaro.itg.pm.model.WorkPlanTemplateImpl temp where t.workPlan.id = temp.workPlan.id and temp.id = :template_id" ;
	
 /**
	* Constructor for WorkPlanTemplateDAO.
	*/
 public WorkPlanTemplateDAO( Session s )
 {
  super(s);
 }
 
 /**
  * This method looks up a WorkPlanTemplate instance by its id.
  * @param id Must be valid id
  * @return WorkPlanTemplate null if not found 
  * @throws InfrastructureException if an error occurs
  */
 public WorkPlanTemplate getWorkPlanTemplateById(Long id) throws InfrastructureException {
    WorkPlanTemplate retval = null;
    try {
    	Session s = getSession();
        // Session.get returns null rather than throwing when no row has this id.
        retval = (WorkPlanTemplate)s.get(WorkPlanTemplateImpl.class,id);
        return retval;
    } catch(HibernateException e) {
      // Hibernate failures are rethrown wrapped in InfrastructureException so callers never see
      // HibernateException directly.
      throw new InfrastructureException(e);
    }    
 }

 /**
  * Retrieves all of the WorkPlanTemplate instances
  * @return templates as a List of WorkPlanTemplate instances
  */
 public List findAll() throws InfrastructureException {
 	try {
		Session s = getSession();
		Query namedQuery = s.getNamedQuery("WorkPlanTemplate.findAll");
		return namedQuery.list();
	} catch (HibernateException e) {
		throw new InfrastructureException(e);
	}
 }
 
	/**
	 * takes a template name and searches the database for a workplan template that has this name.
	 * @param name the name to search for
	 */
	public List findByName( String name ) {
		try {
			Session s = getSession();
			Query namedQuery = s.getNamedQuery("WorkPlanTemplate.getByName");
			namedQuery.setString( "name", name );
			return namedQuery.list();
		} catch (HibernateException e) {
			 throw new InfrastructureException( e );
		}
	}
 
 /**
  * creates a new WorkPlanTemplate for a user. 
  */
 public WorkPlanTemplate create( String name, User owner, boolean enabled,  
   String descr
	) throws NameAlreadyExistsException {
	Set usersSet = new HashSet(); 
	usersSet.add( owner );
	// Wraps the single owner in a one-element set and delegates, so both overloads share the same
	// name check and persistence order.
	return create( name, usersSet, enabled, descr );
 }
 /**
  * creates a new WorkPlanTemplate. 
  */
	public WorkPlanTemplate create( 
         String name, Set owners, boolean enabled, String descr
			) throws NameAlreadyExistsException {
		 WorkPlanTemplate retval = createWorkplanTemplate( name, owners, enabled, descr );
    //create a new workplan
     WorkPlanDAO wpDAO = new WorkPlanDAO( getSession() );
  // The new workplan takes the same name as the template.
  WorkPlanImpl wp = (WorkPlanImpl)wpDAO.create( name );
		retval.setWorkPlan( wp );
		//persist the template
		this.persist( retval );
		//update the workplan with the new template id created when the template is saved
		wp.setWorkPlanTemplateId( retval.getId() );
		return retval;
	}

 
 /**
  * initializes a new template and DOES NOT persist it to the DB.
  * @throws NameAlreadyExistsException if a template with this name exists
  */
 protected WorkPlanTemplate createWorkplanTemplate(
                                      String name, Set owners, boolean enabled, String descr
			)throws NameAlreadyExistsException
 {
   //check if this name exists.
   if( this.exists( name ) ) {
     // The name check happens before anything is created or saved, so a duplicate name leaves the
     // session untouched. The message text says "Project Type" although it concerns a template
     // name.
     throw new NameAlreadyExistsException( "Project Type : " + name + " already exists") ; 
   }
   //create the template
   WorkPlanTemplate retval = new WorkPlanTemplateImpl( name, owners, enabled, descr );
   return retval;
 }

 /**
	 * persist saves a workplan template instance
	 * @param val The instance of WorkPlanTemplate to persist
	 */
	public void persist(WorkPlanTemplate val) throws InfrastructureException {
		try {
			getSession().saveOrUpdate(val);
		} catch (HibernateException e) {
			throw new InfrastructureException(e);
		}
	}

 /**
  * delete deletes a workplan template instance
  * @param val The instance of WorkPlanTemplate to delete 
  */
 public void delete(WorkPlanTemplate val) throws InfrastructureException {
  try {
      // The workplan is only flagged as deleted, not removed, before the template itself is
      // deleted from the session.
      val.getWorkPlan().setWPAsDeleted();   //marks the workplan as deleted
      getSession().delete(val);
  } catch (HibernateException e) {
    throw new InfrastructureException(e);
  }
 }
 
 /**
  * creates a new WorkPlanTemplate using an existing workPlan. The field in each node to be copied are provided as bits set.
  * @param wp the workPlan to use.
  * @param templateName the name of the new template
  * @param copyFields each bit is a field index see Task constants
  */
 public WorkPlanTemplate createWorkplanTemplateFromWorkPlan( WorkPlan wp, String templateName, BitSet copyFields
 ) 
 throws InfrastructureException, NameAlreadyExistsException, WarningException 
 {
   //create new template
   WorkPlanTemplate retval = createWorkplanTemplate( templateName, null, true, "" );
   //copy the workplan into a new template workplan
   WorkPlanImpl wpTemplate= (WorkPlanImpl)((WorkPlanImpl)wp).createWorkplanTemplateFromWorkPlan( wp,
                                                               templateName, copyFields );
   //persist the new tree
   NodeDAO taskDAO = new NodeDAO( getSession() );
   Task root = wpTemplate.getRootNode();
	 // The copied task tree is saved before the template so the template's workplan refers to
	 // persisted nodes; the root is renamed after saving, relying on the session to flush the
	 // change.
	 taskDAO.persist( root );
	 root.getTaskInfo().setName( templateName );
	 //now the template
	 retval.setWorkPlan( wpTemplate );
	 // A template built from a live workplan always starts disabled, whatever the enabled flag
	 // passed to createWorkplanTemplate.
	 retval.setEnabled( false );
	 //persist the template
	 this.persist( retval );
	 //link the workplan to the new template
	 wpTemplate.setWorkPlanTemplateId( retval.getId() );
	 return retval;
 }


 /**
  * 
  * @param workPlanName the name for the resulting workplan.
  * @param p the target project
  * @return workPlan
  */
 public WorkPlan createWorkplanFromWorkPlanTemplate( WorkPlanTemplate wpt
                                   ,String [] selectedTaskIds, String workPlanName,
   Project p
           ) throws InfrastructureException, WarningException {
   WorkPlanImpl workPlanTmp = (WorkPlanImpl) wpt.getWorkPlan();
   // Fails early because the copy below would dereference the template's workplan.
   if( workPlanTmp == null ) {
	throw new InfrastructureException( "The workplan template has a null workplan" );   
   }
   WorkPlan wp = workPlanTmp.createWorkplanFromWorkPlanTemplate( workPlanName, selectedTaskIds, p );
   //assign project
   wp.setProject( p );
   //the new workplan is not linked to a template
   ((WorkPlanImpl)wp).setWorkPlanTemplateId( null );
   return wp;
 }

 
 /**
  * creates a new template from another
  * @return the NEW workPlan template
  */
 public WorkPlanTemplate createWorkplanTemplateFromWorkPlanTemplate( WorkPlanTemplate wpt
                   , String templateName, BitSet copyFields
                   , List accessACEs, List usageACEs
 ) 
 throws InfrastructureException, NameAlreadyExistsException, WarningException 
 {
    //create new template
    WorkPlanTemplate retval = createWorkplanTemplate( 
                                templateName, 
                                wpt.getOwners(), 
                                wpt.isEnabled(),
                                wpt.getDescription() 
                              );
    WorkPlanImpl wpTemplate= (WorkPlanImpl)((WorkPlanImpl)wpt.getWorkPlan()).createWorkplanTemplateFromWorkPlan( 
      wpt.getWorkPlan(), //this is the workplan that is a template
      templateName,copyFields );
		//persist the new workPlan
		WorkPlanDAO wplanDao = new WorkPlanDAO(getSession());
		// This path saves the copied workplan explicitly before its tree;
		// createWorkplanTemplateFromWorkPlan does not.
		wplanDao.persist( wpTemplate );
    //persist the new tree
    NodeDAO taskDAO = new NodeDAO( getSession() );
    Task root = wpTemplate.getRootNode();
	 taskDAO.persist( root );
	 //update the task name
	 root.getTaskInfo().setName( templateName );
    //now the template
    retval.setWorkPlan( wpTemplate );
    if( accessACEs != null ) {
    	Iterator its = accessACEs.iterator();
      while( its.hasNext() ) {
      	// Each ACE is copied rather than shared, so the new template's security entries are
      	// separate from those of the source lists; a null list simply adds none.
      	retval.getTemplateAccessSecurable().addACE( ((ACE)its.next()).copy() );
      }    	
    }
    if( usageACEs != null ) {
    	Iterator its = usageACEs.iterator();
      while( its.hasNext() ) {
      	retval.getTemplateUsageSecurable().addACE( ((ACE)its.next()).copy() );
      }    	
    } 
    //persist the template
    this.persist( retval );
    //link the workplan to the new template
    wpTemplate.setWorkPlanTemplateId( retval.getId() );
    return retval;
 }
	
	/**
	 * Determines if a WorkPlanTemplate exists with the specified name
	 * @param name Name of the template to check for
	 * @return exists True if and only if there is at least one instance with the specified name
	 */
	public boolean exists(String name) {
	  List result = this.findByName( name );
	  // True when at least one template has this exact name; a null result from findByName counts
	  // as none.
	  return result != null && result.size() > 0;
	}
	
	/**
	 * determines whether a workplan template with this name exists that is not this one (see id)
	 */
	public boolean anotherExists( String name, Long thisId ) {
	  List result = this.findByName( name );
	  // Only the first match is compared with thisId, so with several templates of the same name
	  // the answer depends on the order the named query returns them.
	  return result != null && result.size() > 0 
	  		&& ! ((WorkPlanTemplate)result.get(0)).getId().equals( thisId ) ;
	}
	/**
	 * count the number of tasks in the workplan of a template
	 * @param templateId the id of the template
	 */
	public long getWorkPlanTaskCount( long templateId ) throws InfrastructureException {
       try {
           Session s = getSession();
           
           Query query = s.createQuery(WorkPlanTemplateDAO.sqlWorkPlanTaskCount);
          
          query.setLong( "template_id", templateId );

           List result = query.list();
           
           // A count query normally returns one row, so an empty list is treated as zero tasks
           // rather than an error.
           if ( result.isEmpty() ) return 0;

           // Hibernate returns the count as a Long; the result is widened to long for callers.
           return ( (Number)result.get(0) ).longValue();
       } catch(HibernateException e) {
           throw new InfrastructureException(e);
       }
	}
	
}
