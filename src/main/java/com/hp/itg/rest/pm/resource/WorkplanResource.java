package com.hp.itg.rest.pm.resource;

import com.hp.itg.pm.dao.WorkplanDAO;
import com.hp.itg.pm.dao.impl.WorkplanDAOImpl;
import com.hp.ppm.exception.PPMSecurityException;
import com.hp.ppm.exception.ResourceNotFoundException;
import com.hp.ppm.exception.ValidationException;
import com.hp.ppm.pm.model.ACLCheckRequest;
import com.hp.ppm.pm.model.ACLEntry;
import com.hp.ppm.pm.model.AccessControlList;
import com.hp.ppm.pm.model.Ids;
import com.hp.ppm.pm.model.Permission;
import com.hp.ppm.pm.model.SearchResource;
import com.hp.ppm.pm.model.SearchResourceResponse;
import com.hp.ppm.pm.model.TaskHeaders;
import com.hp.ppm.pm.model.UploadWorkplanResponse;
import com.hp.ppm.pm.model.WorkPlanViewSetting;
import com.hp.ppm.pm.model.Workplan;
import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.web.util.FileUpload;
import com.solbevex.core.web.util.FileUploadUtils;
import com.solbevex.core.web.util.SessionData;
import com.solbevex.sc.server.UserDataAgent;
import com.melsaro.itg.core.user.impl.UserImpl;
import com.melsaro.itg.pm.excel.ExcelPersistException;
import com.melsaro.itg.pm.model.MSPResource;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.mpp.MSPPersistException;
import com.melsaro.itg.pm.mpp.MSPResourceMappingException;
import com.melsaro.itg.pm.service.ExcelImportService;
import com.melsaro.itg.pm.service.MSProjectService;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanService;
import com.melsaro.itg.pm.service.impl.ExcelProjectServiceImpl;
import com.melsaro.itg.pm.service.impl.MSProjectServiceImpl;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.rm.rsc.model.Resource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.sf.json.JSONObject;

/**
 * PPM Center Project Management modules (PjM) work plan and task level-related
 * operations available through REST APIs under the "/pm/workplans" path.
 */

@Path("/pm/workplans")
@Api(tags = {"PjM"})
public class WorkplanResource {

	// The collaborators are created per instance. The setters below replace them.
	private WorkplanDAO workplanDAO = new WorkplanDAOImpl();
	private WorkPlanService workPlanService = PmServiceFactory.getWorkPlanService();
	private PMSecurityCheckService securityCheckService = new PMSecurityCheckService();
	private MSProjectService msProjectService = new MSProjectServiceImpl();
	private ExcelImportService excelProjectService = new ExcelProjectServiceImpl();

	public WorkplanResource() {
	};

	// Ids with no workplan are skipped, so the list can have fewer entries than the request has
	// ids. The checks below can throw ServiceException when the context has no user.
	@POST
	@Path("/checkACL")
	@ApiOperation("[private] ACL check to verify if the user has the right to perform a specific operation.")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public AccessControlList checkACL(ACLCheckRequest request) {

		AccessControlList acl = new AccessControlList();

		for (Long entityId : request.getEntityIds()) {

			// Each id is unboxed to long, so a null id in the request throws NullPointerException.
			WorkPlan workPlan = workplanDAO.getWorkPlanById(entityId);

			if (workPlan == null)
				continue;

			boolean canViewWorkplan = securityCheckService.canViewWorkplan(workPlan);
			boolean canEditWorkplan = securityCheckService.canEditWorkplan(workPlan);
			boolean canOpenMSP = securityCheckService.canOpenMSP(workPlan);
			boolean canUploadMSP = securityCheckService.canUploadMSP(workPlan);
			boolean canViewCostView = securityCheckService.canViewCostView(workPlan);
			boolean canScheduleWorkPlan = securityCheckService.canScheduleWorkPlan(workPlan);
			boolean canCopyTask = securityCheckService.canCopyTask(workPlan);
			boolean canDownloadMSP = securityCheckService.canDownloadMSP(workPlan);
			// Excel import/export is granted whenever the server property is on, independent of
			// every other check for this workplan.
			boolean enableImportExportExcelInWorkplan = Server.getBooleanServerProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN");

			ACLEntry entry = new ACLEntry();
			entry.setEntityId(entityId);

			if (canEditWorkplan)
				entry.getPermissions().add(Permission.EDIT);

			if (canViewWorkplan)
				entry.getPermissions().add(Permission.VIEW);

			// The entry goes into the list before its remaining permissions are added. Those still
			// appear, because the list holds this same object.
			acl.getAclEntry().add(entry);

			if (canOpenMSP)
				entry.getPermissions().add(Permission.OPEN_MSP);

			if (canUploadMSP)
				entry.getPermissions().add(Permission.UPLOAD_MSP);

			if (canDownloadMSP)
				entry.getPermissions().add(Permission.DOWNLOAD_MSP);

			if (canViewCostView)
				entry.getPermissions().add(Permission.COST_VIEW);

			if (canScheduleWorkPlan)
				entry.getPermissions().add(Permission.SCHEDULE_WORKPLAN);

			if (canCopyTask)
				entry.getPermissions().add(Permission.COPY_TASK);

			if(enableImportExportExcelInWorkplan)
				entry.getPermissions().add(Permission.ENABLE_IMPORT_EXPORT_EXCEL);
		}

		return acl;
	}

	/**
	 * Looks up the entity type of the work plan with the given ID.
	 * 
	 * @param workplanId
	 * @return entity type, or null if no work plan is found
	 */
	@GET
	@Path("{workplanId}/entityType")
	@ApiOperation("[private] Gets a workplan entity type by ID.")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public String getWorkplanEntityType(@PathParam("workplanId") long workplanId) {
		// A missing workplan gives a null entity type instead of an error.
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);
		String entityType = null;
		if (workPlanDomain != null) {
			entityType = workPlanDomain.getEntityType();
		}
		return entityType;
	}
	
	/**
	 * Get the work plan information for the specified ID
	 * 
	 * @param workplanId
	 * @return Workplan object
	 */
	@GET
	@Path("{workplanId}")
	@ApiOperation("Gets a workplan information by ID.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Workplan getWorkplanById(@PathParam("workplanId") long workplanId) {
		// ServiceExceptionMapper turns the ValidationException for a missing workplan into 400,
		// not 404, and the PPMSecurityException below into 403.
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);		
		if (workPlanDomain == null) {
			throw new ValidationException("PPMC_WSE601", new Object[] { workplanId });
		}
		if (!securityCheckService.canViewWorkplan(workPlanDomain)) {
			throw new PPMSecurityException("PPMC_WSE007");
		}
		Workplan workplan = new Workplan();
		workplan.setWorkPlanId(workPlanDomain.getId());
		workplan.setWorkPlanName(workPlanDomain.getName());
		return workplan;
	}
	
	/**
	 * [private use]
	 * 
	 * @param workplanId
	 * @param filters
	 * @return Ids
	 */
	@GET
	@Path("{workplanId}/filter")
	@ApiOperation("[private] No idea what this is. It does nothing.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Ids filter(@PathParam("workplanId") long workplanId, @QueryParam("filters") String filters) {
		final Ids ids = new Ids();
		
		return ids;
	}
	
	/**
	 * Returns the IDs of the collapsed tasks from a workplan.
	 * 
	 * @param workplanId
	 * @return Ids
	 */	
	@GET
	@Path("{workplanId}/collapsedTaskIds")
	@ApiOperation("Returns the IDs of the tasks that are collapsed on a given workplan.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Ids getCollapsedTaskIdsByWorkplanId(@PathParam("workplanId") long workplanId) {
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);
		if (workPlanDomain == null) {
			throw new ValidationException("PPMC_WSE601", new Object[] { workplanId });
		}
		if (!securityCheckService.canViewWorkplan(workPlanDomain)) {
			throw new PPMSecurityException("PPMC_WSE007");
		}
		// Load the work plan view settings
		WorkPlanViewSettings workPlanViewSettings = this.workPlanService.loadWorkPlanViewSettings(this.securityCheckService.getCurrentUser(), workplanId, null);
		List<Long> idList = new ArrayList<Long>();
		String attribute = workPlanViewSettings.getAttribute(VS_COLLAPSED_SUMMARY_TASK_IDS);
		if (attribute != null) {
			// The attribute is a semicolon-separated id list. For example, " 12; ;34;" gives [12,
			// 34]. A non-numeric entry throws NumberFormatException.
			String[] ids = attribute.split(";");
			for (String id : ids) {
				String idStr = id.trim();
				if ("".equals(idStr)) {
					continue;
				}
				idList.add(Long.parseLong(idStr));
			}
		}
		final Ids result = new Ids();
		result.getIds().addAll(idList);
		return result;		
	}

	/**
	 * Returns all tasks headers (Id, name, sequence, indentation) for a work plan. This operation is paginated.
	 *
	 * @param workplanId
	 * @param offset
	 * @param limit
	 * @return the requested page of task headers
	 */
	@GET
	@Path("{workplanId}/taskHeaders")
	@ApiOperation("Returns all tasks headers (Id, name, sequence, indentation) for a work plan. This operation is paginated.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public TaskHeaders getTaskHeaders(@PathParam("workplanId") long workplanId,
			@QueryParam("offset") @DefaultValue("0") int offset, @QueryParam("limit") @DefaultValue("2000") int limit) {
		// Paging is validated before the workplan is looked up, so bad paging values give 400 even
		// for an unknown id. Limit 0 and limit 20000 both pass, while 20001 fails. The default
		// limit is 2000.
		if (offset < 0) {
			throw new ValidationException("PPMC_WSE603", new Object[] { "0" });
		}
		if (limit < 0 || limit > 20000) {
			throw new ValidationException("PPMC_WSE602", new Object[] { "0", "20000" });
		}
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);
		if (workPlanDomain == null) {
			throw new ValidationException("PPMC_WSE601", new Object[] { workplanId });
		}
		if (!securityCheckService.canViewWorkplan(workPlanDomain)) {
			throw new PPMSecurityException("PPMC_WSE007");
		}
		// The returned total counts all tasks of the workplan, not only this page.
		return workplanDAO.getTaskHeadersByWorkplanId(workplanId, offset, limit);
	}
	
	// Constants used for reading/writing work plan view settings
	private static final int SETTING_VALUE_MAX_LENGTH = 3999; // Actually 3999 characters
	private static final String QUICK_VIEW = "quickView";
	private static final String VS_COLLAPSED_SUMMARY_TASK_IDS = "collapsedSummaryTaskIds";

	/**
	 * Gets the value of a specific key of a work plan view settings. 
	 *
	 * @param workplanId
	 * @param key
	 * @return value
	 */
	@GET
	@Path("{workplanId}/settings/{key}")
	@ApiOperation("[private] gets a specific key of the work plan view settings.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public WorkPlanViewSetting getWorkPlanViewSetting(@PathParam("workplanId") long workplanId, @PathParam("key") String key) {
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);
		if (workPlanDomain == null) {
			throw new ValidationException("PPMC_WSE601", new Object[] { workplanId });
		}
		if (!securityCheckService.canViewWorkplan(workPlanDomain)) {
			throw new PPMSecurityException("PPMC_WSE007");
		}
		// Build the view setting result
		final WorkPlanViewSetting result = new WorkPlanViewSetting();
		result.setKey(key);
		// Load the work plan view settings
		final WorkPlanViewSettings workPlanViewSettings = this.workPlanService.loadWorkPlanViewSettings(this.securityCheckService.getCurrentUser(), workplanId, QUICK_VIEW);
		// A key with no value maps to ResourceNotFoundException, which becomes 404.
		final String value = workPlanViewSettings.getAttribute(key);
		if (value == null) {
			throw new ResourceNotFoundException("PPMC_WSE005");
		}
		result.setValue(value);
		return result;				
	}

	/**
	 *
	 * Updates the value of a specific key of a work plan view settings. 
	 * Keys must match and are case sensitive.
	 * @param workplanId
	 * @param key
	 * @param workPlanViewSetting
	 */
	@PUT
	@Path("{workplanId}/settings/{key}")
	@ApiOperation("[private] updates a specific key of the work plan view settings.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public void updateWorkPlanViewSetting(@PathParam("workplanId") long workplanId, @PathParam("key") String key,
			WorkPlanViewSetting workPlanViewSetting) {
		// The key and value are checked before any lookup. The key in the path must equal the
		// body's key exactly, case included.
		if (key == null || "".equals(key.trim()) ) {
			throw new ValidationException("PPMC_WSE612");
		}	
		if (!key.equals(workPlanViewSetting.getKey())) {
			throw new ValidationException("PPMC_WSE613", new Object[] { workPlanViewSetting.getKey() } );			
		}
		// A 3999-character value is accepted and a 4000-character value is refused. A null value
		// skips this check and is stored as null.
		if (workPlanViewSetting.getValue() != null && workPlanViewSetting.getValue().length() > SETTING_VALUE_MAX_LENGTH) {
			throw new ValidationException("PPMC_WSE614", new Object[]	{ workPlanViewSetting.getKey(), workPlanViewSetting.getValue().length() } );					
		}
		final WorkPlan workPlanDomain = workplanDAO.getWorkPlanById(workplanId);
		if (workPlanDomain == null) {
			throw new ValidationException("PPMC_WSE601", new Object[] { workplanId });
		}
		// Only view rights are required, because the settings are loaded and saved for the current
		// user.
		if (!securityCheckService.canViewWorkplan(workPlanDomain)) {
			throw new PPMSecurityException("PPMC_WSE007");
		}
		// Load the work plan view settings
		final WorkPlanViewSettings workPlanViewSettings = this.workPlanService.loadWorkPlanViewSettings(this.securityCheckService.getCurrentUser(), workplanId, QUICK_VIEW);
		// The whole settings object is saved, not just this key.
		workPlanViewSettings.setAttribute(key, workPlanViewSetting.getValue());
		this.workPlanService.saveWorkPlanViewSettings(workPlanViewSettings);
		return;
	}
	
	/**
	 * Upload a Microsoft Project MPP file and synchronize the tasks of the given work plan with its contents.
	 * If resources of the file cannot be mapped, the response lists the mapped and unmapped resources.
	 * 
	 * @param request the HTTP servlet request
	 * @param projectId the ID of a work plan
	 * @param includeActual whether actual values are imported. The default is true.
	 * @return a response JSON output with UploadWorkplanResponse tags
	 * @throws Exception
	 */
	@POST
	@Path("/uploadWorkPlan")
	@ApiOperation("[private] Upload an MPP file to the work plan and import tasks from the MPP file contents. Response is of type UploadWorkplanResponse.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Response uploadWorkPlan(@Context HttpServletRequest request, @QueryParam("projectId") Long projectId, @DefaultValue("true") @QueryParam("includeActual") boolean includeActual) throws Exception {
		// fileUpload starts as null so the catch blocks can use it. The mapping exception comes
		// from the sync, after the file has been read.
		FileUpload fileUpload = null;
		UploadWorkplanResponse response = new UploadWorkplanResponse();
		try {

			fileUpload = FileUploadUtils.getUploadedFile("Attachment", request);

			// Get the Remote Base Plugin to retrieve the global context fields
			HttpSession httpSession = request.getSession(false);
			RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(httpSession);
			ServerConnectionImpl serverCon = plugin.getServerConnection();
			BizBeanCollection beans = UserDataAgent.getGlobalContextFields(serverCon, new Integer(904));

			boolean success = msProjectService.syncMppFile(projectId, fileUpload, beans, includeActual);
			// Only the saving of the file depends on the sync result. The response reports success
			// even when syncMppFile returns false.
			if (success) {
				msProjectService.saveMPPFile(projectId, fileUpload);
			}
			// Clearing the cache on success means a cached file always belongs to the last upload
			// that failed with a cacheable error code.
			response.setSuccess(true);
			// remove old cache
			request.getSession().removeAttribute("CACHE_MPP_FILE");

		} catch (MSPResourceMappingException mspResourceEx) {
			// Save the MPP file
			msProjectService.saveMPPFile(projectId, fileUpload);

			// The file was saved before this response is built, and mappingResource later takes no
			// file of its own.
			response.setSuccess(false);
			response.setUnMappedMspNames(mspResourceEx.getUnMappedMSPResourceName());
			response.setUnMappedMspUIDs(mspResourceEx.getUnMappedMspUID());

			// Concat the mapped resource values, separated by "~"
			List<String> mappedMspResources = new ArrayList<String>();
			// Each mapped resource is written as uid~resourceId~name~username~firstName~lastName,
			// with a null optional field written as empty. For example, UID 7 named "Design" with
			// no resource id and no user gives "7~~Design~~~".
			for (MSPResource mspResource : mspResourceEx.getMappedMSPResources()) {
				StringBuilder mappedMSPResource = new StringBuilder();
				mappedMSPResource.append(mspResource.getMspUID());
				mappedMSPResource.append("~");
				mappedMSPResource.append(mspResource.getResourceId() == null ? "" : mspResource.getResourceId());
				mappedMSPResource.append("~");
				mappedMSPResource.append(mspResource.getMspResourceName());
				mappedMSPResource.append("~");
				mappedMSPResource.append(mspResource.getUsername() == null ? "" : mspResource.getUsername());
				mappedMSPResource.append("~");
				mappedMSPResource.append(mspResource.getFirstName() == null ? "" : mspResource.getFirstName());
				mappedMSPResource.append("~");
				mappedMSPResource.append(mspResource.getLastName() == null ? "" : mspResource.getLastName());
				mappedMspResources.add(mappedMSPResource.toString());
			}

			response.setErrorCode(1);
			response.setSummary("Resouce mapping failed");
			response.setMappedMspResources(mappedMspResources);

		} catch (MSPPersistException mspPersistException) {
			response.setSummary(mspPersistException.getSummary());
			response.setSuccess(false);
			response.setDetail(mspPersistException.getDetail());
			response.setErrorCode(mspPersistException.getErrorCode());
			// If error code is duplicate taskId or milestone,
			// then save the fileUpload in session for upload second time
			if ((response.getErrorCode() == 21) || response.getErrorCode() == 19)
				request.getSession().setAttribute("CACHE_MPP_FILE", fileUpload);
		}
		catch (Exception e) {
			throw e;
		}
		// The body is always a JSON string under "uploadWorkplanResponse" with status 200. A
		// failure shows only as success=false in the body.
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put("uploadWorkplanResponse", response);
		return Response.ok().entity(jsonObject.toString()).build();
	}

	/**
	 * Uploads an Excel spreadsheet file containing work plan information, creates the tasks for this work plan, and returns summary information
	 * on the upload. Only available when the server property ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN is enabled.
	 * 
	 * @param request the HTTP servlet request
	 * @param projectId the ID of a work plan
	 * @param includeActual if true, includes actual start and finish dates. If false, the actual fields are not updated. The default is false.
	 * @return a response JSON output with UploadWorkplanResponse tags containing a summary, detail, and error codes for the upload action.
	 * @throws Exception if an unexpected error occurs
	 */
	@POST
	@Path("/uploadWorkPlanFromExcel")
	@ApiOperation("[private] Upload an excel file to the work plan and import tasks from the excel file contents. Response is of type UploadWorkplanResponse.")
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Response uploadWorkPlanFromExcel(@Context HttpServletRequest request, @QueryParam("projectId") Long projectId, @DefaultValue("false") @QueryParam("includeActual") boolean includeActual) throws Exception {
		FileUpload fileUpload = null;
		UploadWorkplanResponse response = new UploadWorkplanResponse();

		// The property is checked before the upload is read. When it is off,
		// ServiceExceptionMapper answers 403.
		if(!Server.getBooleanServerProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN"))
			throw new com.hp.ppm.exception.PPMSecurityException("PPMC_WSE007");

		try {

			fileUpload = FileUploadUtils.getUploadedFile("Attachment", request);

			// Get the Remote Base Plugin to retrieve the global context fields
			final HttpSession httpSession = request.getSession(false);
			final RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(httpSession);
			final ServerConnectionImpl serverCon = plugin.getServerConnection();
			final BizBeanCollection beans = UserDataAgent.getGlobalContextFields(serverCon, new Integer(904));

			// Only ExcelPersistException is turned into a response. Any other exception
			// propagates.
			excelProjectService.syncExcelFile(projectId, fileUpload, beans, includeActual);
			response.setSuccess(true);
			// Remove old cache
			request.getSession().removeAttribute("CACHE_MPP_FILE");
		} 
		catch (ExcelPersistException excelPersistException) {
			response.setSummary(excelPersistException.getSummary());
			response.setSuccess(false);
			response.setDetail(excelPersistException.getDetail());
			response.setErrorCode(excelPersistException.getErrorCode());

			// If error code is duplicate taskId or milestone,
			// then save the fileUpload in session for upload second time
			if ((response.getErrorCode() == 21) || response.getErrorCode() == 19) {
				// This is the same session key the MPP upload uses, so an Excel failure replaces
				// any cached MPP file.
				request.getSession().setAttribute("CACHE_MPP_FILE", fileUpload);
			}
		}
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put("uploadWorkplanResponse", response);
		return Response.ok().entity(jsonObject.toString()).build();
	}
	
	/**
	 * Performs MPP integration resources mapping.
	 * @param request the HTTP servlet request
	 * @param projectId the ID of a work plan
	 * @param mspNames the comma-separated names of the resources to be mapped
	 * @param resourceIds the comma-separated IDs of the resources for mapping, in the same order as the resource names.
	 * A blank ID means the resource is not mapped.
	 * @param mspUIDs the comma-separated MS Project UIDs of the resources, in the same order as the resource names.
	 * @param syncWorkplan if true, the project is synchronized with the mapped resources. If false, only the resources are mapped.
	 * @param includeActual if true, the actual values are included. Only used when syncWorkplan is true.
	 * @return the UploadWorkplanResponse containing a summary and detail for the mapping action.
	 * @throws Exception if an unexpected error occurs
	 */
	@POST
	@Path("/mappingResource")
	@ApiOperation("[private] Performs MPP integration resources mapping.")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public UploadWorkplanResponse mappingResource(@Context HttpServletRequest request, @QueryParam("projectId") Long projectId, @QueryParam("mspNames") String mspNames, @QueryParam("resourceIds") String resourceIds, @QueryParam("mspUIDs") String mspUIDs, @QueryParam("syncWorkplan") boolean syncWorkplan, @DefaultValue("true") @QueryParam("includeActual") boolean includeActual) throws Exception {
		final UploadWorkplanResponse response = new UploadWorkplanResponse();
		try {
			// Get the Remote Base Plugin to retrieve the global context fields
			HttpSession httpSession = request.getSession(false);
			RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(httpSession);
			ServerConnectionImpl serverCon = plugin.getServerConnection();
			BizBeanCollection beans = UserDataAgent.getGlobalContextFields(serverCon, new Integer(904));

			// Save mapped resources in the map
			String[] mspNameArray = mspNames.split(",");
			// The -1 limit keeps trailing empty ids, so that each name still has a slot. With
			// names "A,B,C", ids "5,,", and UIDs "1,2,3", the ids become ["5","",""] and B and C
			// are left unmapped. Without -1 they would become ["5"], and reading B would throw
			// ArrayIndexOutOfBoundsException.
			String[] resourceIdArray = resourceIds.split(",", -1);
			String[] mspIdArray = mspUIDs.split(",");
			Map<Long, MSPResource> userMappedResourceMap = new HashMap<Long, MSPResource>();
			int index = 0;
			// The three lists are paired by position. Fewer ids or UIDs than names throws
			// ArrayIndexOutOfBoundsException, and extras are ignored. All three parameters are
			// required, because each one is split.
			for (String mspName : mspNameArray) {
				String resourceId = resourceIdArray[index];
				Long mspUID = Long.parseLong(mspIdArray[index++]);

				MSPResource mspResource = new MSPResource();
				mspResource.setMspUID(mspUID);
				mspResource.setMspResourceName(mspName);
				// If the value of new name is blank, then ignore mapping the resource
				if (resourceId == null || resourceId.trim().equals("")) {
					mspResource.setIgnoreMapping(true);
				} else {
					mspResource.setResourceId(Long.parseLong(resourceId));
					mspResource.setIgnoreMapping(false);
				}
				// The map is keyed by UID, so for a repeated UID the last entry wins.
				userMappedResourceMap.put(mspUID, mspResource);
			}
			// If syncWorkplan is true, then sync the project with map of mapped users
			if (syncWorkplan)
				msProjectService.syncMppFileWithResources(projectId, beans, userMappedResourceMap, includeActual);
			else
				msProjectService.mappingResource(projectId, userMappedResourceMap);

			response.setSuccess(true);

		} catch (MSPPersistException mspPersistException) {
			// Unlike the upload endpoints, no error code is copied onto the response here.
			response.setSummary(mspPersistException.getSummary());
			response.setSuccess(false);
			response.setDetail(mspPersistException.getDetail());
		}
		catch (Exception e) {
			throw e;
		}
		return response;
	}
	
	/**
	 * Search resources that can be assigned to this project's task. Used by MPP sync resources mapping.
	 * @param projectId the ID of a work plan
	 * @return a response JSON output with searchResourceResponse tags containing the found resources.
	 * @throws Exception if an unexpected error occurs
	 */
	@POST
	@Path("{projectId}/searchResources")
	@ApiOperation("[private] Search for resources that can be assigned to this project's task. Used by MPP sync resources mapping.")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Response searchResources(@PathParam("projectId") long projectId) throws Exception {

		// Every resource must have a user that is a UserImpl. Otherwise the loop throws.
		SearchResourceResponse resourcesResponse = new SearchResourceResponse();
		try {
			List<Resource> resources = msProjectService.searchResources(projectId);
			List<SearchResource> resourcesList = new ArrayList<SearchResource>();
			for (Resource rsc : resources) {
				SearchResource resource = new SearchResource();
				UserImpl user = (UserImpl) rsc.getUser();
				resource.setId(rsc.getId());
				resource.setFirstName(user.getFirstName());
				resource.setLastName(user.getLastName());
				resource.setUsername(user.getUsername());
				resourcesList.add(resource);
			}
			resourcesResponse.setResources(resourcesList);
		} catch (Exception e) {
			// The trace is printed and the exception is then rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put("searchResourceResponse", resourcesResponse);
		return Response.ok().entity(jsonObject.toString()).build();
	}
	
	
	
	////////////////// Dependency setters: ////////////////////
	
	public void setWorkplanDAO(WorkplanDAO workplanDAO) {
		this.workplanDAO = workplanDAO;
	}
	
	public void setWorkPlanService(WorkPlanService workPlanService) {
		this.workPlanService = workPlanService;
	}
	
	public void setSecurityCheckService(PMSecurityCheckService securityCheckService) {
		this.securityCheckService = securityCheckService;
	}

	public void setMsProjectService(MSProjectService msProjectService) {
		this.msProjectService = msProjectService;
	}
}
