package com.melsaro.itg.pm.pmo;

import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.core.settings.ContainerImpl;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.security.authorization.BaseTrustee;
import com.melsaro.itg.rm.rsc.model.ResourcePool;

/**
 * The type of a project: its settings (keys such as {@code field.autoMode}, {@code CE.enableFM},
 * {@code msp.integrationMode}, {@code health.scheduleWeight}), kept in the settings store under
 * its context path; its participants, work-plan template, request types and custom fields. Each
 * project holds its own copy of its type.
 */
public interface ProjectType {

    /**
     * Null until the type is saved.
     */
    Long getId();

    /**
     * @return the id of the project type this copy was made from (the type itself when it is no
     *         copy)
     */
    Long getSourceId();

    /**
     * Key of the settings container. Null when there is no key to read settings under.
     */
    String getContextPath();

    ContainerImpl getSettingsContainer();

    /**
     * The setting's value from this type's container or an ancestor's, or null when none has it.
     */
    Object getSettingAttribute(String name);

    /**
     * The typed reads return null when the setting is unset, and convert a value of another type.
     */
    Boolean getBooleanSetting(String name);

    Integer getIntegerSetting(String name);

    Double getDoubleSetting(String name);

    String getStringSetting(String name);

    /**
     * @return whether the boolean setting of the given name is true
     */
    boolean isFieldOn(String name);

    /**
     * @return the Microsoft Project integration mode ({@code msp.integrationMode})
     */
    Integer getIntegrationMode();

    boolean isCostEnabled();

    boolean isServiceEnabled();

    boolean isServiceRequired();

    /**
     * The live set of participants. A project's copy holds its own copied participants.
     */
    Set<BaseTrustee> getParticipants();

    WorkPlanTemplate getWorkPlanTemplate();

    boolean isWorkPlanTemplateOverridable();

    /**
     * @return the custom fields of the type: server field number to Microsoft Project field
     */
    Map getTypesCustomFields();

    /**
     * The Microsoft Project field mapped to the given server field, or null when unmapped.
     */
    Integer getCustomField(Integer field);

    Long getIssueRequestTypeId();

    String getIssueRequestTypeName();

    Long getRiskRequestTypeId();

    String getRiskRequestTypeName();

    Long getScopeChangeRequestTypeId();

    String getScopeChangeRequestTypeName();

    /**
     * Once the project has an id, a copy's settings are read under the project's own path.
     */
    void setProject(Project project);

    void setResourcePool(ResourcePool pool);

    /**
     * Drops the settings read so far, so that they are read again from the store.
     */
    void evictProjectTypeSettings(Session session);
}
