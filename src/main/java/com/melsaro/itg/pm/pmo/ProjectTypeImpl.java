package com.melsaro.itg.pm.pmo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.settings.Attribute;
import com.melsaro.itg.core.settings.ContainerImpl;
import com.melsaro.itg.core.settings.SettingsManagerFactory;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.security.authorization.BaseTrustee;
import com.melsaro.itg.rm.rsc.model.ResourcePool;

/**
 * A project type (PM_PROJECT_TYPES). A project holds its own copy of its type (source id: the
 * type it was copied from). The settings are kept in the settings store under the context path
 * {@code projectType=<id>} of a type and {@code project=<project id>,projectType=<type id>} of a
 * project's copy, whose parent container is the type's: a setting the project does not set is
 * the type's.
 */
public class ProjectTypeImpl extends VersionedHibernatedObject implements ProjectType {

    /**
     * The settings container is transient: it is not serialized and is read again on first use
     * after deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private Long sourceId;
    private Set<BaseTrustee> participants = new HashSet<BaseTrustee>();
    private WorkPlanTemplate workPlanTemplate;
    private boolean workPlanTemplateOverridable;
    private boolean serviceEnabled;
    private boolean serviceRequired;
    private Integer serviceValidationId;
    private Map<Integer, Integer> customFields = new HashMap<Integer, Integer>();
    private Long issueRequestTypeId;
    private String issueRequestTypeName;
    private Long riskRequestTypeId;
    private String riskRequestTypeName;
    private Long scopeChangeRequestTypeId;
    private String scopeChangeRequestTypeName;
    private Project project;
    private ResourcePool resourcePool;
    private transient ContainerImpl settingsContainer;

    /**
     * No-arg constructor for instantiation by the persistence layer.
     */
    protected ProjectTypeImpl() {
    }

    public ProjectTypeImpl(String name) {
        this.name = name;
    }

    /**
     * @return the copy of this type a new project holds: same fields, participants copied, the
     *         settings path of the project
     */
    public ProjectType copyProjectType(Project project) {
        // If this type is not saved yet, getId() is null and the copy counts as an original type,
        // not as a copy.
        ProjectTypeImpl c = new ProjectTypeImpl(name);
        c.sourceId = getId();
        c.project = project;
        for (Iterator<BaseTrustee> it = participants.iterator(); it.hasNext();) {
            // Each participant is copied with copy(), not shared with the source type.
            c.participants.add(it.next().copy());
        }
        // The template is shared by reference. The custom-field map is copied by entry, so later
        // changes to either map stay apart. The resource pool and settings are not copied.
        c.workPlanTemplate = workPlanTemplate;
        c.workPlanTemplateOverridable = workPlanTemplateOverridable;
        c.serviceEnabled = serviceEnabled;
        c.serviceRequired = serviceRequired;
        c.serviceValidationId = serviceValidationId;
        c.customFields.putAll(customFields);
        c.issueRequestTypeId = issueRequestTypeId;
        c.issueRequestTypeName = issueRequestTypeName;
        c.riskRequestTypeId = riskRequestTypeId;
        c.riskRequestTypeName = riskRequestTypeName;
        c.scopeChangeRequestTypeId = scopeChangeRequestTypeId;
        c.scopeChangeRequestTypeName = scopeChangeRequestTypeName;
        return c;
    }

    /**
     * Drops the settings read so far: they are read again under the current context path (the
     * project's once it is saved).
     */
    public void updateContextPath() {
        settingsContainer = null;
    }

    /**
     * Returns the same live set as getParticipants().
     */
    public Set<BaseTrustee> getHParticipants() {
        return participants;
    }

    public Set<BaseTrustee> getParticipants() {
        return participants;
    }

    public String getName() {
        return name;
    }

    public Long getSourceId() {
        // An original type is its own source.
        return sourceId == null ? getId() : sourceId;
    }

    /**
     * @return the key of this type's settings container (a project's copy not saved yet reads
     *         the settings of its type)
     */
    public String getContextPath() {
        // Example: type 12 gives "projectType=12". Its copy for project 40 gives
        // "project=40,projectType=12". Before the project has an id, the copy uses
        // "projectType=12".
        if (sourceId == null) {
            return getId() == null ? null : "projectType=" + getId();
        }
        if (project != null && project.getId() != null) {
            return "project=" + project.getId() + ",projectType=" + sourceId;
        }
        return "projectType=" + sourceId;
    }

    /**
     * @return the settings container of the context path (an empty one when no setting is stored)
     */
    public ContainerImpl getSettingsContainer() {
        String path = getContextPath();
        // Read again whenever the path changes, e.g. once the project gets an id. A null path
        // builds a fresh empty container on every call.
        if (settingsContainer == null || path == null || !path.equals(settingsContainer.getKey())) {
            settingsContainer = container(path);
        }
        return settingsContainer;
    }

    /**
     * @return the stored container of the key, or a new empty one whose parent is the container
     *         of the key without its first part
     */
    private static ContainerImpl container(String key) {
        // With no key, the container is empty and has no parent, so every setting reads null.
        if (key == null) {
            return new ContainerImpl(null, null);
        }
        List<ContainerImpl> list;
        try {
            list = SettingsManagerFactory.getSettingsManager().get(SettingsManagerFactory.getInitialContext(), key);
        } catch (NamingException e) {
            throw new InfrastructureException(e);
        }
        if (!list.isEmpty()) {
            // Only the first stored container of the key is used.
            return list.get(0);
        }
        // Example: "project=40,projectType=12" not stored gives a new container whose parent is
        // container("projectType=12"). A key without a comma has no parent.
        int comma = key.indexOf(',');
        return new ContainerImpl(key, comma < 0 ? null : container(key.substring(comma + 1)));
    }

    /**
     * @return the value of the setting in this type's container or, when not set there, in its
     *         parent's (the type's, for a project), or null
     */
    public Object getSettingAttribute(String name) {
        // The first container holding the attribute wins. An attribute present with a null value
        // ends the walk with null; the parent is not asked.
        for (ContainerImpl c = getSettingsContainer(); c != null; c = c.getParent()) {
            Attribute a = c.getAttribute(name);
            if (a != null) {
                return a.getValue();
            }
        }
        return null;
    }

    public Boolean getBooleanSetting(String name) {
        Object v = getSettingAttribute(name);
        // A non-Boolean value is true only if its text is "true", ignoring case; any other text is
        // false.
        return v == null ? null : v instanceof Boolean ? (Boolean) v : Boolean.valueOf(v.toString());
    }

    public Integer getIntegerSetting(String name) {
        Object v = getSettingAttribute(name);
        // A Number is truncated (2.9 gives 2). Text is parsed and throws NumberFormatException on
        // "2.5" or blank.
        return v == null ? null : v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : Integer.valueOf(v.toString());
    }

    public Double getDoubleSetting(String name) {
        Object v = getSettingAttribute(name);
        // Text that is not a number throws NumberFormatException.
        return v == null ? null : v instanceof Number ? Double.valueOf(((Number) v).doubleValue()) : Double.valueOf(v.toString());
    }

    public String getStringSetting(String name) {
        Object v = getSettingAttribute(name);
        return v == null ? null : v.toString();
    }

    public boolean isFieldOn(String name) {
        // An unset setting counts as off.
        return Boolean.TRUE.equals(getBooleanSetting(name));
    }

    public Integer getIntegrationMode() {
        return getIntegerSetting("msp.integrationMode");
    }

    public boolean isCostEnabled() {
        return isFieldOn("CE.enableFM");
    }

    public boolean isServiceEnabled() {
        return serviceEnabled;
    }

    public boolean isServiceRequired() {
        return serviceRequired;
    }

    public Integer getServiceValidationId() {
        return serviceValidationId;
    }

    public WorkPlanTemplate getWorkPlanTemplate() {
        return workPlanTemplate;
    }

    public boolean isWorkPlanTemplateOverridable() {
        return workPlanTemplateOverridable;
    }

    /**
     * The live map, so changes through it change this type.
     */
    public Map getTypesCustomFields() {
        return customFields;
    }

    public Integer getCustomField(Integer field) {
        return customFields.get(field);
    }

    public Long getIssueRequestTypeId() {
        return issueRequestTypeId;
    }

    public String getIssueRequestTypeName() {
        return issueRequestTypeName;
    }

    public Long getRiskRequestTypeId() {
        return riskRequestTypeId;
    }

    public String getRiskRequestTypeName() {
        return riskRequestTypeName;
    }

    public Long getScopeChangeRequestTypeId() {
        return scopeChangeRequestTypeId;
    }

    public String getScopeChangeRequestTypeName() {
        return scopeChangeRequestTypeName;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setResourcePool(ResourcePool pool) {
        this.resourcePool = pool;
    }

    public void evictProjectTypeSettings(Session session) {
        // Same effect as updateContextPath(): the next read goes to the settings store.
        settingsContainer = null;
    }
}
