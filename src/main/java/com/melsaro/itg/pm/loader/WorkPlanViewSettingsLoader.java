/*
 * Builds a WorkPlanViewSettings for one user, work plan and view by reading settings containers
 * from the SettingsManager, keyed by strings such as "view=scheduleView,workplan=42,user=7" and
 * "workplan=42,user=7". The two-argument load reads the work-plan container's selectedViewName and
 * passes it to the three-argument load. That load resolves a baseline to its master plan, fills
 * project settings, may swap a cost view for the schedule view, and then copies view-level and
 * work-plan-level attributes into the result. A missing container is first created from
 * defaultWorkPlanSettings.properties and then read again. Each load runs inside a
 * HibernateTemplate whose session starts in manual flush mode.
 */
package com.melsaro.itg.pm.loader;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.core.settings.Attribute;
import com.melsaro.itg.core.settings.ContainerImpl;
import com.melsaro.itg.core.settings.SettingsManager;
import com.melsaro.itg.core.settings.SettingsManagerFactory;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.util.HibernateTemplate;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.NamingException;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;

public class WorkPlanViewSettingsLoader {

    public static final String WORK_PLAN = "workplan";
    
	private static final Logger log = LogManager.getLogger("com.melsaro.itg.pm.loader.WorkPlanViewSettingsLoader");

	/**
	 * Loads settings for supplied view name in work plan, performs fallback to default view.
	 */
	public WorkPlanViewSettings load(final User user, final Long workPlanId, final String viewName) {
		// The anonymous template's run stores its answer with setResult, and load returns that
		// answer through getResult after doRun.
		HibernateTemplate templ = new HibernateTemplate() {
            public void run() throws NamingException, AuthorizationException, WarningException {
				Session session = getSession();
				// Manual flush keeps Hibernate from writing during these reads; the mode is
				// switched to COMMIT only when a missing container has to be created.
				session.setFlushMode(FlushMode.MANUAL);
                
                // wId is the plan whose settings are read and written; it starts as the requested
                // id and becomes the master id for a baseline, so baseline 57 with master 42 reads
                // the keys for plan 42.
                long wId = workPlanId;

                WorkPlanDAO workPlanDao = new WorkPlanDAO(session);
                WorkPlan workPlan = workPlanDao.getWorkPlanById( workPlanId );
                if( workPlan == null ) {
                    throw new WarningException("exception.workPlanDoesNotExists", new String[] {String.valueOf(workPlanId)});
                }
                // if we are in baseline, need to pull settings from the master 
                if (workPlan.getEntityType().equals("BASE_LINE")) {
                    wId = workPlan.getMasterWorkPlanId().longValue();
                }    

                String viewLocal = viewName;
                // The result is built with wId, so populateProjectSettings below looks up the
                // master plan when a baseline was requested.
                WorkPlanViewSettings result = new WorkPlanViewSettings(user.getId(), wId, viewLocal);

				populateProjectSettings(result, session);
                
                //see if the user can view cost
                result.setCanViewCost(PMSecurityUtils.canViewWorkPlanCost(wId));
                //if the user can't view cost and is trying to get the base view or show the earned value view, return the schedule view
                //if the enableFM project setting is not set
                if( (!result.isCanViewCost() || !Boolean.TRUE.equals(result.getProjectSetting("CE.enableFM"))) &&
                    ("costingView".equals(viewName) || "earnedValueView".equals(viewName)) 
                  ) {
                    // Only costingView and earnedValueView are replaced, and only in the key used
                    // for the lookup; because Boolean.TRUE.equals is used, a missing or
                    // non-Boolean CE.enableFM counts as off.
                    viewLocal ="scheduleView";     
                }
                
                // This key format must match the one built in initViewSettingsContainer, so that
                // the container created there is the one read back here.
                StringBuffer viewKey = new StringBuffer();
                viewKey.append("view=");
                viewKey.append( viewLocal );
                viewKey.append(",workplan=");
                viewKey.append( String.valueOf(wId) );
                viewKey.append(",user=");
                viewKey.append(user.getId().toString());

				SettingsManager settingsManager = SettingsManagerFactory.getSettingsManager();
                List containers = settingsManager.get(SettingsManagerFactory.getInitialContext(), viewKey.toString());
                if(containers == null || containers.isEmpty()) {
					// COMMIT mode lets the new container's rows be written, and the explicit flush
					// afterwards pushes pending session changes before the attributes are read.
					session.setFlushMode(FlushMode.COMMIT);
					initViewSettingsContainer(user.getId(), wId, viewLocal);
					containers = settingsManager.get(SettingsManagerFactory.getInitialContext(), viewKey.toString());
					session.flush();
				}

                // Only the first container returned for the key is used; its parent's attributes
                // are stored below at WORK_PLAN_LEVEL.
                ContainerImpl viewSettingsContainer = (ContainerImpl) containers.get(0);

                Map attributes = viewSettingsContainer.getAttributesList();

                Iterator attrIt = attributes.values().iterator();
                Attribute attr;
                Serializable attrValue;

                while(attrIt.hasNext()) {
                    attr = (Attribute) attrIt.next();
                    attrValue = attr.getValue();
                    // A null value becomes an empty string, and in contentColumns or
                    // quickContentColumnSizes every "userdata_" is replaced by "userData", so
                    // "name,userdata_3" becomes "name,userData3".
                    result.setAttribute(
                        attr.getName(),
                        attrValue==null?"":(((attr.getName().equals("contentColumns") || attr.getName().equals("quickContentColumnSizes")) && attrValue.toString().contains("userdata_"))? attrValue.toString().replace("userdata_", "userData"):attrValue.toString()),
                        WorkPlanViewSettings.VIEW_LEVEL);
                }

                // Parent attributes are added after the view attributes, under WORK_PLAN_LEVEL,
                // with the same null and userdata_ handling.
                attributes = viewSettingsContainer.getParent().getAttributesList();

                attrIt = attributes.values().iterator();

                while(attrIt.hasNext()) {
                    attr = (Attribute) attrIt.next();
                    attrValue = attr.getValue();
                    result.setAttribute(
                        attr.getName(),
                        attrValue==null?"":(((attr.getName().equals("contentColumns") || attr.getName().equals("quickContentColumnSizes")) && attrValue.toString().contains("userdata_"))? attrValue.toString().replace("userdata_", "userData"):attrValue.toString()),
                        WorkPlanViewSettings.WORK_PLAN_LEVEL);
                }

                result.markAllAttributesClean();
                // Restores the requested id, so a caller that asked for a baseline gets its own id
                // back rather than the master's.
                result.setWorkPlanId( workPlanId );
                setResult( result );
            }
        };

        try {
            templ.doRun();
        } catch(StaleObjectStateException e) {
            log.warn("Caugth exception. Possible that settings where not loaded ", e);
        }
        return (WorkPlanViewSettings) templ.getResult();
    }

    /**
     * Loads active view, performs active view fallback
     */
    public WorkPlanViewSettings load(final User user, final Long workPlanId) {
        HibernateTemplate templ = new HibernateTemplate() {
            public void run() throws NamingException, WarningException {
                Session session = getSession();
                session.setFlushMode(FlushMode.MANUAL);
                
                long wId = workPlanId;

                WorkPlanDAO workPlanDao = new WorkPlanDAO(session);
                WorkPlan workPlan = workPlanDao.getWorkPlanById( workPlanId );
                if( workPlan == null ) {
                    throw new WarningException("exception.workPlanDoesNotExists", new String[] {String.valueOf(workPlanId)});
                }
                // If we are in baseline, settings should be saved to master workplan
                if (workPlan.getEntityType().equals("BASE_LINE")) {
                    // This is the same baseline-to-master switch as in the three-argument load, so
                    // the work-plan key and the nested load both use the master id.
                    wId = workPlan.getMasterWorkPlanId().longValue();
                }

                StringBuffer workPlanKey = new StringBuffer();
                workPlanKey.append("workplan=");
                workPlanKey.append( String.valueOf(wId) );
                workPlanKey.append(",user=");
                workPlanKey.append(user.getId().toString());

                SettingsManager settingsManager = SettingsManagerFactory.getSettingsManager();
                List containers = settingsManager.get(SettingsManagerFactory.getInitialContext(), workPlanKey.toString());
                if(containers == null || containers.isEmpty()) {
                    // A missing work-plan container is created from the property keys prefixed
                    // "workplan." and is then read again.
                    session.setFlushMode(FlushMode.COMMIT);
                    initWorkPlanSettingsContainer(user.getId(), wId);
                    containers = settingsManager.get(SettingsManagerFactory.getInitialContext(), workPlanKey.toString());
                }
                ContainerImpl workPlanSettingsContainer = (ContainerImpl) containers.get(0);

                String selectedViewName = (String) workPlanSettingsContainer.getAttribute("selectedViewName").getValue();
                // The nested call repeats the baseline check on wId and applies the cost-view
                // fallback to the stored selected view; the id it sets is then overridden with the
                // requested id.
                WorkPlanViewSettings result = load(user, Long.valueOf(wId), selectedViewName);
                result.setWorkPlanId(workPlanId);
                setResult( result );
            }
        };

        try {
            templ.doRun();
        } catch(StaleObjectStateException e) {
            log.warn("Caught exception. Possible that settings where not saved ", e);
        }
        return (WorkPlanViewSettings) templ.getResult();
    }
    
    /**
     * Creates the work-plan container first when none exists for "workplan=<id>,user=<id>", then
     * the view container, whose defaults come from the property keys prefixed with the view name.
     * A NamingException from the lookup is rethrown as InfrastructureException.
     */
    public void initViewSettingsContainer(Long userId, Long workPlanId, String viewName) {
		StringBuffer workPlanKey = new StringBuffer();
        workPlanKey.append("workplan=");
        workPlanKey.append( workPlanId.toString() );
        workPlanKey.append(",user=");
        workPlanKey.append(userId.toString());
		try {
			SettingsManager settingsManager = SettingsManagerFactory.getSettingsManager();
			List containers = settingsManager.get(SettingsManagerFactory.getInitialContext(), workPlanKey.toString());
			if(containers == null || containers.isEmpty()) {
				initWorkPlanSettingsContainer(userId, workPlanId);
			}
		} catch (NamingException e) {
			throw new InfrastructureException(e);
		}
        
		StringBuffer viewKey = new StringBuffer();
        viewKey.append("view=");
        viewKey.append( viewName );
        viewKey.append(",workplan=");
		viewKey.append( workPlanId.toString() );
        viewKey.append(",user=");
        viewKey.append(userId.toString());
        
        initSettingsContainer(viewKey.toString(), viewName);
        
    }
	
    private void initWorkPlanSettingsContainer(Long userId, Long workPlanId) {
		StringBuffer workPlanKey = new StringBuffer();
        workPlanKey.append("workplan=");
        workPlanKey.append(workPlanId.toString());
        workPlanKey.append(",user=");
        workPlanKey.append(userId.toString());
        
		initSettingsContainer(workPlanKey.toString(), "workplan");
        
    }
    
    /**
     * Copies each default in defaultWorkPlanSettings.properties whose key begins with context plus
     * a dot into the container named containerKey, dropping everything up to the first dot; with
     * context workplan, the key workplan.selectedViewName is stored as selectedViewName. An
     * IOException while reading the file, or a NamingException on a write, is rethrown as
     * InfrastructureException.
     */
    private void initSettingsContainer(String containerKey, String context) {
		
		Properties properties = new Properties();
		try {
			
			properties.load(getClass().getResourceAsStream("/defaultWorkPlanSettings.properties"));
			for (Object element : properties.keySet()) {
				String key = String.valueOf(element);
				if (key.startsWith(context + ".")) {
					String value = properties.getProperty(key);
					key = key.substring(key.indexOf(".") + 1);
					try {
						SettingsManager settingsManager = SettingsManagerFactory.getSettingsManager();
						settingsManager.set(SettingsManagerFactory.getInitialContext(), containerKey, key, value, 0);
					} catch (NamingException e) {
						throw new InfrastructureException(e); 
					}
				}
			}
		} catch (IOException e) {
			throw new InfrastructureException(e);    			
		}
    }    
	
	/**
	 * Builds the project-settings map for the plan returned by
	 * workPlanViewSettings.getWorkPlanId(), and throws WarningException if that plan does not
	 * exist.
	 */
	private void populateProjectSettings(WorkPlanViewSettings workPlanViewSettings, Session session) throws AuthorizationException, WarningException { 
	    
	    Map settings = new HashMap();

		WorkPlanDAO workPlanDao = new WorkPlanDAO(session);         
	    WorkPlan workPlan = workPlanDao.getWorkPlanById( workPlanViewSettings.getWorkPlanId() );
	    
	    if( workPlan == null ) {
            throw new WarningException("exception.workPlanDoesNotExists", new String[] {String.valueOf(workPlanViewSettings.getWorkPlanId())});
        }
        
        if( workPlan.getProject() != null ) {
            workPlanViewSettings.setProjectId( workPlan.getProject().getId() );
            
            ProjectType projectSettings = workPlan.getProject().getProjectType();
            ProjectTypeDAO projectTypeDao = new ProjectTypeDAO( session );
            // Attributes of the type loaded by getSourceId are copied first and those of the
            // project's own type second, so on a duplicate name the project's own type wins.
            ProjectType projectType = projectTypeDao.getById( projectSettings.getSourceId() );
            
            Attribute attr;
            
            Iterator attrIt = projectType.getSettingsContainer().getAttributes().entrySet().iterator();
            while( attrIt.hasNext() ) {
                attr = (Attribute) ((Map.Entry)attrIt.next()).getValue();
                settings.put(attr.getName(), attr.getValue());
            }
            
            attrIt = projectSettings.getSettingsContainer().getAttributes().entrySet().iterator();
            while( attrIt.hasNext() ) {
                attr = (Attribute) ((Map.Entry)attrIt.next()).getValue();
                settings.put(attr.getName(), attr.getValue());
            }
            
        } else {
            // A plan with no project gets these five fixed defaults; CE.enableFM is not among
            // them.
            settings.put("field.role", Boolean.TRUE);
            settings.put("field.activity", Boolean.TRUE);
            settings.put("field.SE", Boolean.TRUE);
			settings.put("msp.integrationMode", new Integer(1));
            settings.put("CE.plannedCostAuto", Boolean.TRUE);
        }

        workPlanViewSettings.setProjectSettings( settings );
        
	}
	        
}
