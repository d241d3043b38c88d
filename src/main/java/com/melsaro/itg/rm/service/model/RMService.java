/*
 * Declares the resource-management service contract: resource pools, resources, staffing profiles,
 * roles, skills, participations, forecasts, allocations and notification setup. Read and write
 * methods for pools and resources take an int includeOptions mask built from the flag constants
 * declared here. Staffing profiles and pools change state through separate EntityIdentifier-based
 * methods. Deletion of a staffing profile pairs a warnings query with a delete that reports a
 * warning by throwing. Most methods declare AuthorizationException, so nearly every caller must
 * handle a permission failure.
 */
package com.melsaro.itg.rm.service.model;

import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.search.SearchException;
import com.melsaro.itg.core.service.model.EntityIdentifier;
import com.melsaro.itg.core.service.vo.ResourceReference;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.rm.persister.ResourceParticipationPersister;
import com.melsaro.itg.rm.rsc.exceptions.CyclicException;
import com.melsaro.itg.rm.rsc.exceptions.InvalidEndDateException;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.service.vo.ForecastPlanningBean;
import com.melsaro.itg.rm.service.vo.RMNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.RPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.ResourceAllocationManagementBean;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.service.vo.ResourceCriteriaBean;
import com.melsaro.itg.rm.service.vo.ResourcePoolSearchFilter;
import com.melsaro.itg.rm.service.vo.ResourcePoolUtilizationBean;
import com.melsaro.itg.rm.service.vo.SPNotificationSetupBean;
import com.melsaro.itg.rm.staffing.ExceedLimitForCalculateResourcePoolException;
import com.melsaro.itg.rm.staffing.RMDataValidationException;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.rm.staffing.model.Skill;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.rm.util.ForecastPlanningFilters;
import com.melsaro.itg.rm.util.ResourceAllocationManagementFilters;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields in an interface are implicitly public static final, so the ints below are compile-time
 * constants that callers inline. Changing a value means recompiling every caller, or old callers
 * keep passing the old number.
 */
public interface RMService {

	/**
	 * String keys that name three resource groupings: by pool, by role and by skill.
	 */
	String RESOURCE_POOL_RESOURCES = "ResourcePoolResources";
	String ROLE_RESOURCES = "RoleResources";
	String SKILL_RESOURCES = "SkillResources";
	// Generic
	int ROLE = 2;
	/**
	 * ROLE and SKILL are plain codes, not powers of two. The value 2 also equals
	 * RESOURCE_POOL_PARENT and RESOURCE_USER, so an int from this interface has meaning only
	 * within the group and method it is passed to.
	 */
	int SKILL = 3;
	// ResourcePool
	int RESOURCE_POOL = 1;
	/**
	 * The pool flags are distinct powers of two, so OR-ing several keeps each recoverable. For
	 * example, RESOURCE_POOL | RESOURCE_POOL_MANAGERS | RESOURCE_POOL_NOTES = 1 + 8 + 128 = 137,
	 * which sets exactly three bits.
	 */
	int RESOURCE_POOL_PARENT = 2;
	int RESOURCE_POOL_CHILDREN = 4;
	int RESOURCE_POOL_MANAGERS = 8;
	int RESOURCE_POOL_REGION = 16;
	int RESOURCE_POOL_ORG_UNIT = 32;
	int RESOURCE_POOL_ACES = 64;
	int RESOURCE_POOL_NOTES = 128;
	int RESOURCE_POOL_USER_DATA = 256;
	int RESOURCE_POOL_FREE_STANDING_ORG_UNIT = 512;
	int RESOURCE_POOL_FORCE_REMOVE_MANAGER = 1024;
	// Resource
	int RESOURCE = 1;
	/**
	 * The resource flags reuse the same bit values as the pool flags, for example RESOURCE_USER
	 * and RESOURCE_POOL_PARENT are both 2. The receiving method alone decides how a mask is read.
	 * RESOURCE | RESOURCE_ROLES | RESOURCE_USER_DATA gives 1 + 4 + 128 = 133.
	 */
	int RESOURCE_USER = 2;
	int RESOURCE_ROLES = 4;
	int RESOURCE_TM_APPROVER = 8;
	int RESOURCE_TM_POLICY = 16;
	int RESOURCE_BILLING_APPROVER = 32;
	int RESOURCE_DELEGATES = 64;
	int RESOURCE_USER_DATA = 128;

	void createResourcePool() throws AuthorizationException;

	void createStaffingProfile() throws AuthorizationException;

	/**
	 * Unlike the no-argument createStaffingProfile above, this overload and the Project-based one
	 * return the created profile, so the caller gets the new object back.
	 */
	StaffingProfile createStaffingProfile(String name, java.util.Date startDate,
			java.util.Date endDate, Region region) throws AuthorizationException;

	StaffingProfile createStaffingProfile(Project project) throws AuthorizationException;

	void createResource() throws AuthorizationException;

	void createSkill() throws AuthorizationException;

	void createRole() throws AuthorizationException;

	Role createRole(Role role) throws AuthorizationException;

	ResourcePool getResourcePool(Long resourcePoolId) throws AuthorizationException;

	/**
	 * The result is a raw List rather than one pool, so callers must handle zero or several
	 * matches and cast each element themselves.
	 */
	List getResourcePoolByName(String name) throws AuthorizationException;

	void getResource(Long resourceId) throws AuthorizationException;

	Resource getResourceById(Long id) throws AuthorizationException;

	Resource getResourceByUserName(String userName) throws AuthorizationException;

	/**
	 * Both dates bound the query, so the same pool can yield different resource lists for
	 * different ranges.
	 */
	List<Resource> getResourcesByResourcePool(Long resourcePoolId, java.util.Date startDate,
			java.util.Date endDate) throws AuthorizationException;

	User getUserByName(String userName) throws AuthorizationException;

	User getUserByFullName(String fullName) throws InfrastructureException, AuthorizationException;

	/**
	 * The batch form declares only InfrastructureException, while the single-name form above also
	 * declares AuthorizationException.
	 */
	List<User> getUserByFullNames(List<String> fullNames) throws InfrastructureException;

	StaffingProfile getStaffingProfile(Long staffingProfileId) throws AuthorizationException;

	StaffingProfile getStaffingProfile(String staffingProfileName) throws AuthorizationException;

	List<StaffingProfile> getStaffingProfileList() throws AuthorizationException;

	List<Long> getStaffingProfilesIdList() throws AuthorizationException;

	/**
	 * The pool id is a String here, while most other methods take a Long. The region, exclusion
	 * and sort lists are raw, and status is an untyped int.
	 */
	List<StaffingProfile> getStaffingProfileListByCriteria(String resourcePoolId, List regionIds,
			List excludingRegionIds, int status, List sortOrders) throws AuthorizationException;

	List<StaffingProfile> getStaffingProfileListByStatus(int status) throws AuthorizationException;

	Skill getSkill(Long skillId) throws AuthorizationException;

	Skill getSkillByExternalId(String externalSkillId) throws AuthorizationException;

	Skill getSkillByName(String skillName) throws AuthorizationException;

	Role getRole(Long roleId) throws AuthorizationException;

	List<Role> getRoles(String resourcePoolId) throws AuthorizationException;

	void updateResourcePool(ResourcePool resourcePool) throws AuthorizationException;

	void updateResourcePoolSecurity(ResourcePool resourcePool) throws AuthorizationException;

	void updateResource(Resource resource) throws AuthorizationException;

	/**
	 * Three overloads share this name. Java picks one by argument count and types:
	 * updateStaffingProfile(sp, true) resolves to the (StaffingProfile, boolean sendEmail) form,
	 * and three arguments select the skipValidation/forceUserRemove form.
	 */
	void updateStaffingProfile(StaffingProfile staffingProfile) throws AuthorizationException;

	/**
	 * Method call to update the staffing profile. Use when data validation need to skip.
	 *
	 * @param staffingProfile
	 *          Staffing profile object to be updated.
	 * @param skipValidation
	 *          Data validation skip flag.
	 * @throws AuthorizationException
	 */
	void updateStaffingProfile(StaffingProfile staffingProfile, boolean skipValidation,
			boolean forceUserRemove) throws AuthorizationException;

	/**
	 * Method call to update staffing profile.
	 *
	 * @param staffingProfile Staffing profile object to be updated.
	 * @param sendEmail Email sending flag.
	 * @throws AuthorizationException
	 */
	void updateStaffingProfile(StaffingProfile staffingProfile, boolean sendEmail)
			throws AuthorizationException;


	void updateStaffingProfileData(StaffingProfile staffingProfile) throws AuthorizationException;

	void updateStaffingProfileSecurity(StaffingProfile staffingProfile)
			throws AuthorizationException;

	void updateSkill(Skill skill) throws AuthorizationException;

	void updateRole(Role role) throws AuthorizationException;

	void deleteRole(Role role) throws AuthorizationException;

	void deleteSkill(Skill skill) throws AuthorizationException;

	/**
	 * Staffing profiles have five transitions: approve, cancel, complete, launch and plan. Pools
	 * below have only cancel, complete and launch.
	 */
	void approveStaffingProfile(EntityIdentifier entityID) throws AuthorizationException;

	void cancelStaffingProfile(EntityIdentifier entityID) throws AuthorizationException;

	void completeStaffingProfile(EntityIdentifier entityID) throws AuthorizationException;

	void launchStaffingProfile(EntityIdentifier entityID) throws AuthorizationException;

	void planStaffingProfile(EntityIdentifier entityID) throws AuthorizationException;

	void cancelResourcePool(EntityIdentifier entityID) throws AuthorizationException;

	void completeResourcePool(EntityIdentifier entityID) throws AuthorizationException;

	void launchResourcePool(EntityIdentifier entityID) throws AuthorizationException;


	/**
	 * Besides AuthorizationException, this also declares InfrastructureException, which the caller
	 * must handle.
	 */
	List<Long> getAllChildrenIdsById(Long resourcePoolId) throws InfrastructureException, AuthorizationException;

	boolean isInUser(Skill skill) throws InfrastructureException, AuthorizationException;


	//*******************************************************************************
	// Resource Pool API's
	//*******************************************************************************
	List searchResourcePools(ResourcePoolSearchFilter filter) throws AuthorizationException;

	/**
	 * includeOptions takes the RESOURCE_POOL_* mask above. For example, passing 1 | 8 = 9 combines
	 * RESOURCE_POOL and RESOURCE_POOL_MANAGERS.
	 */
	List readResourcePools(List resourcePoolIds, int includeOptions) throws AuthorizationException;

	/**
	 * On a write, callers must be ready for CyclicException and ObjectNotFoundException as well as
	 * AuthorizationException. enableResourcePools and replaceDefaultResourcePools declare the same
	 * set.
	 */
	void writeResourcePools(List resourcePools, int includeOptions) throws AuthorizationException, CyclicException, ObjectNotFoundException;

	List createResourcePools(List resourcePools) throws AuthorizationException, CyclicException;

	/**
	 * Two separate id lists are passed alongside one enabled flag, which applies to the whole
	 * call.
	 */
	void enableResourcePools(List<Long> resourcePoolIds, List<Long> strRpoolList, boolean enabled) throws AuthorizationException, CyclicException, ObjectNotFoundException;

	void replaceDefaultResourcePools(List<Long> resourcePoolIds, List<Long> defaultResourcePoolIds) throws AuthorizationException, CyclicException, ObjectNotFoundException;

	Integer getNumResourcePoolCapacity(Long resourcePoolId) throws AuthorizationException;

	List getProjectTypeByPoolId(Long resourcePoolId) throws AuthorizationException;

	List getStaffingProfilesByResourcePool(Long resourcePoolId) throws AuthorizationException;

	//*******************************************************************************
	// Role API's
	//*******************************************************************************
	List createRoles(List roles) throws AuthorizationException;

	//*******************************************************************************
	// Skill API's
	//*******************************************************************************
	List createSkills(List skills) throws AuthorizationException;

	//*******************************************************************************
	// Resource API's
	//*******************************************************************************
	List readResources(List resourceIds, int includeOptions) throws AuthorizationException;

	/**
	 * includeOptions here takes the RESOURCE_* mask, whose bit values overlap the pool group's.
	 */
	void writeResources(List resources, int includeOptions) throws AuthorizationException;

	List createResources(List resources) throws AuthorizationException;

	// RESOURCE PARTICIPATION API's

	List readResourceParticipations(List participations) throws AuthorizationException, ObjectNotFoundException;

	/**
	 * The five nested exception types of ResourceParticipationPersister, plus
	 * InvalidEndDateException, are all checked. A caller must catch or declare each one, or a
	 * common supertype.
	 */
	void writeResourceParticipations(List participations) throws AuthorizationException, ObjectNotFoundException,
			ResourceParticipationPersister.PercentageOutOfBoundsException,
			ResourceParticipationPersister.DuplicateResourcePoolException,
			ResourceParticipationPersister.ResourceUnavailableException,
			InvalidEndDateException, ResourceParticipationPersister.DuplicateStartDateException;

	Long getEditableResourcesNumber(ResourceCriteriaBean searchCriteria) throws AuthorizationException;

	/**
	 * The two massUpdateResources overloads order their arguments differently: (bean, notifyUser,
	 * ids) here and (bean, criteria, notifyUser) in the next. One takes an explicit id list and
	 * the other a search criteria bean.
	 */
	void massUpdateResources(ResourceBean resource, Boolean notifyUser, List resourceIdsToUpdate) throws AuthorizationException;

	void massUpdateResources(ResourceBean resource, ResourceCriteriaBean searchCriteria, Boolean notifyUser) throws AuthorizationException;

	void saveRMNotificationSetup(RMNotificationSetupBean resourcePoolNotify) throws AuthorizationException;

	RMNotificationSetupBean readRMNotificationSetup() throws AuthorizationException;

	void saveSPNotificationSetup(SPNotificationSetupBean staffingProfileNotify) throws AuthorizationException;

	/**
	 * Reading staffing-profile notification setup declares ObjectNotFoundException, while the
	 * resource-pool counterpart below declares only AuthorizationException. Both take a primitive
	 * long id, so null cannot be passed.
	 */
	SPNotificationSetupBean readSPNotificationSetup(long spId) throws AuthorizationException, ObjectNotFoundException;

	void saveRPNotificationSetup(RPNotificationSetupBean resourcePoolNotify) throws AuthorizationException;

	RPNotificationSetupBean readRPNotificationSetup(long rpId) throws AuthorizationException;


	HashMap getForecastForPositions(List positionIds, Date from, Date to, int type, int period, Long staffingProfileId)
			throws AuthorizationException;
	
	  /**
	   * Identical to the overload above except for a caller-held map of position forecasts passed
	   * as an extra argument.
	   */
	  HashMap getForecastForPositions(List positionIds, Date from, Date to, int type, int period, Long staffingProfileId, HashMap cachedPositionForecasts)
        throws AuthorizationException;
	
	double[] getTotalForecastForResourcePool(Date from, Date to, int type, List forecastRequirements,
											 int capacityType, Long resourcePoolId)
			throws AuthorizationException;

	HashMap getResourceAllocationForPositions(List assignmentSpecBeans, Date from, Date to, int type, int period)
			throws AuthorizationException;

	/**
	 * Both capacity overloads, and the allocation overloads below, declare
	 * ExceedLimitForCalculateResourcePoolException, so callers must handle a limit being exceeded.
	 * The variants differ only by the includeHierarchy flag.
	 */
	double[] getResourcePoolTotalCapacity(Long poolId, Date from, Date to, int type, int rtype) throws AuthorizationException,
			ExceedLimitForCalculateResourcePoolException;
	
	double[] getResourcePoolTotalCapacity(Long poolId, Date from, Date to, int type, int rtype, boolean includeHierarchy) throws AuthorizationException,
			ExceedLimitForCalculateResourcePoolException;
	
	ResourcePoolUtilizationBean getResourcePoolTotalAllocations(Long poolId, Date from, Date to, int type, int rtype)
			throws AuthorizationException, ExceedLimitForCalculateResourcePoolException;

	ResourcePoolUtilizationBean getResourcePoolTotalAllocations(Long poolId, Date from, Date to, int type, int rtype, boolean includeHierarchy)
	throws AuthorizationException, ExceedLimitForCalculateResourcePoolException;

	/**
	 * Returns a raw HashMap for the given resource ids. The key and value types are not fixed by
	 * the signature, so callers cast.
	 */
	HashMap getResourceRemainCapacityForResourcePool(List resourceIds, Long resourcePoolId, Date from, Date to, int type, int rtype)
			throws AuthorizationException;

	/**
	 * Takes two date ranges: from/to for the query and assignmentStartDate/assignmentEndDate for
	 * the assignment. It also takes a boxed currentAllocationPercentage.
	 */
	double[] getSimpleAskAssignmentForResource(Long resourceId, Long rsrcPoolId, Long staffingProfileId, Date from, Date to,
                                          int type, int rtype, Date assignmentStartDate, Date assignmentEndDate, Double currentAllocationPercentage) throws AuthorizationException;

	/**
	 * The two searchPositions overloads take different filter types. The Map form also takes
	 * startIndex, count and a selectDistinct flag. Both declare only SearchException.
	 */
	List searchPositions(ResourceAllocationManagementFilters filters) throws SearchException;

	Map searchPositions(ForecastPlanningFilters filters, int startIndex, int count, boolean selectDistinct) throws SearchException;

	/**
	 * saveAllocations, getPositionDetails and saveForecasts declare no checked exceptions, unlike
	 * most methods here.
	 */
	List saveAllocations(ResourceAllocationManagementBean resourceAllocationManagement);

	List getPositionDetails(List positionIds);

	Position getPositionDetailsById(Long positionId) throws AuthorizationException;

	List saveForecasts(ForecastPlanningBean forecastPlanning);

	/**
	 * Method call to delete the staffing profile by staffing profile id.
	 *
	 * @param staffingProfileId
	 *          Staffing profile id.
	 * @throws WarningException
	 *           Exception with business warning message.
	 */
	void deleteStaffingProfile(long staffingProfileId) throws WarningException;

	/**
	 * Method call to get the staffing profile warning message before deletion.
	 *
	 * @param staffingProfileId
	 *          Staffing profile id.
	 * @return
	 *          Staffing profile warning message.
	 */
	List<WarningException> getDeleteStaffingProfileWarnings(long staffingProfileId);

	/**
	 * Method to detach staffing Profile from Org Unit and set Resource Pool as Free Standing.
	 *
	 * @param spId StaffingProfile SpId.
	 */
	void detachStaffingProfileFromOrgUnit(Long spId);

	/**
	 * Method to clear all assignments and forecasts from staffing profile
	 *
	 * @param spId StaffingProfile SpId.
	 * @param spEndDate StaffingProfile end date.
	 */
	void clearForecastAndAssignmentStaffingProfile(EntityIdentifier spId, Date spEndDate)
			throws AuthorizationException, RMDataValidationException;

	/**
	 * Declares plain Exception, so any caller must catch or rethrow Exception itself.
	 */
	List getPositionsForSP(Long spId) throws Exception;

	/**
	 * Both aggregation methods return maps from a Long key to an untyped List<Object> for one
	 * staffing profile id.
	 */
	Map<Long, List<Object>> getAggregatedForecastByPeriodAndPosition(Long spId);

	Map<Long, List<Object>> getAggregatedAllocationByPeriodAndAssignment(Long spId);

	/**
	 * The four resource-skill methods take a ResourceReference and a raw skill list, except
	 * readSkillsFromResource, which takes only the reference.
	 */
	void addSkillsToResource(ResourceReference resource, List skills) throws AuthorizationException;

	void removeSkillsFromResource(ResourceReference resource, List skills) throws AuthorizationException;

	void updateSkillsForResource(ResourceReference resource, List skills) throws AuthorizationException;

	List readSkillsFromResource(ResourceReference resource) throws AuthorizationException;

	boolean isSkillEnabled(Long skillIds);

	boolean isResourceEnabled(Long resourceId);

	boolean isSkillProficiencyLevelCodeExist(Integer proficiencyLevelCode);

	/**
	 * Takes both a skill id and a pool id, so the answer concerns that pair rather than the skill
	 * alone.
	 */
	boolean exists(Long skillId, Long ResourcePoolId);

	/**
	 * Writes a UserData onto one resource. getCurrentUserUserData below takes no argument and
	 * declares no checked exception.
	 */
	void updateResourceUserData(ResourceReference resource, UserData userData) throws AuthorizationException;

	UserData getCurrentUserUserData();

	List<String> getSlackIdsByUserIds(List<Long> userIds);
}
