/*
 * Carries one predecessor link of a task, moving between services, Java serialization and an XML
 * form. Fields are filled through setters or by JiBX unmarshalling, and written back out by JiBX
 * marshalling. equals decides whether two links describe the same dependency. A link is identified
 * by task name when both sides are external predecessors, and by task sequence otherwise. Only six
 * fields take part in the XML mapping; lagFormat, mspUID, externalUID, ancestors and the task type
 * are set only through the setters.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.TaskType;

import java.io.Serializable;
import java.util.List;

public class DependencyBean implements Serializable {
	private static final long serialVersionUID = 6009934482643663835L;
	
	/**
	 * Three states: equals treats null and false alike as not external, but its first comparison
	 * still finds a null flag and a false flag unequal.
	 */
	protected Boolean externalPredecessor;
	protected Long taskSeq;
	protected Long taskId;
	protected Long mspUID;
	protected String externalUID;
	protected Long lagFormat;
	protected String taskName;
	protected List ancestors;
	protected DependencyType relationship;
	protected Double lagInDays;
	protected TaskType type;	
	
	/**
	 * Returns the wrapper, so callers must allow for null when the flag was never set or was
	 * absent from the XML.
	 */
	public Boolean isExternalPredecessor() {
		return externalPredecessor;
	}
	public void setExternalPredecessor(Boolean externalPredecessor) {
		this.externalPredecessor = externalPredecessor;
	}
	public String getExternalUID() {
		return externalUID;
	}
	public void setExternalUID(String externalUID) {
		this.externalUID = externalUID;
	}
	public Double getLagInDays() {
		return lagInDays;
	}
	public void setLagInDays(Double lagInDays) {
		this.lagInDays = lagInDays;
	}
	/**
	 * @return the relationship
	 */
	public DependencyType getRelationship() {
		return relationship;
	}
	/**
	 * @param relationship the relationship to set
	 */
	public void setRelationship(DependencyType relationship) {
		this.relationship = relationship;
	}
	/**
	 * @return the taskId
	 */
	public Long getTaskId() {
		return taskId;
	}
	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
	/**
	 * @return the taskName
	 */
	public String getTaskName() {
		return taskName;
	}
	/**
	 * @param taskName the taskName to set
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	/**
	 * @return the taskSeq
	 */
	public Long getTaskSeq() {
		return taskSeq;
	}
	/**
	 * @param taskSeq the taskSeq to set
	 */
	public void setTaskSeq(Long taskSeq) {
		this.taskSeq = taskSeq;
	}
	/**
	 * @return the ancestors
	 */
	public List getAncestors() {
		return ancestors;
	}
	/**
	 * @param ancestors the ancestors to set
	 */
	public void setAncestors(List ancestors) {
		this.ancestors = ancestors;
	}
	/**
	 * @return the lagFormat
	 */
	public Long getLagFormat() {
		return lagFormat;
	}
	/**
	 * @param lagFormat the lagFormat to set
	 */
	public void setLagFormat(Long lagFormat) {
		this.lagFormat = lagFormat;
	}
	/**
	 * @return the mspUID
	 */
	public Long getMspUID() {
		return mspUID;
	}
	/**
	 * @param mspUID the mspUID to set
	 */
	public void setMspUID(Long mspUID) {
		this.mspUID = mspUID;
	}	
	/**
	 * @return the taskType
	 */
	public TaskType getTaskType() {
		return type;
	}
	/**
	 * @param taskType the taskType to set
	 */
	public void setTaskType(TaskType taskType) {
		this.type = taskType;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DependencyBean other = (DependencyBean) obj;
		// A null flag equals only another null flag, so the later branches are reached only with
		// identical flags.
		if (externalPredecessor == null) {
			if (other.externalPredecessor != null) {
				return false;
			}
		} else if (!externalPredecessor.equals(other.externalPredecessor)) {
			return false;
		}
		if (lagFormat == null) {
			if (other.lagFormat != null) {
				return false;
			}
		} else if (!lagFormat.equals(other.lagFormat)) {
			return false;
		}
		// Double.equals compares exact values, so 0.0 and -0.0 count as different lags.
		if (lagInDays == null) {
			if (other.lagInDays != null) {
				return false;
			}
		} else if (!lagInDays.equals(other.lagInDays)) {
			return false;
		}
		if (relationship == null) {
			if (other.relationship != null) {
				return false;
			}
		} else if (!relationship.equals(other.relationship)) {
			return false;
		}
		// task name or task id
		if (Boolean.TRUE.equals(externalPredecessor) && Boolean.TRUE.equals(other.externalPredecessor)) {
			if (taskName == null) {
				if (other.taskName != null) {
					return false;
				}
			} else if (!taskName.equals(other.taskName)) {
				return false;
			}
		}
		// Null or false on both sides means the sequence identifies the predecessor and the name
		// is ignored.
		if (!Boolean.TRUE.equals(externalPredecessor) && !Boolean.TRUE.equals(other.externalPredecessor)) {
			if (taskSeq == null) {
				if (other.taskSeq != null) {
					return false;
				}
			} else if (!taskSeq.equals(other.taskSeq)) {
				return false;
			}
		}

		return true;
	}

	/** JiBX binding list */
	public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

	/**
	 * JiBX factory hook that gives the unmarshaller an empty bean to fill.
	 */
	public static DependencyBean JiBX_jibx_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
		throws org.jibx.runtime.JiBXException {
		return new DependencyBean();
	}

	/**
	 * Reads child elements in any order until it meets one it does not recognise, which ends the
	 * loop. Each attset slot records that one of the six elements was seen, so a repeat throws and
	 * the required elements can be checked afterwards. Fields whose elements are absent keep their
	 * current values.
	 */
	public final DependencyBean JiBX_jibx_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
		throws org.jibx.runtime.JiBXException {
		// Keeps this bean on the context's object stack while its content is read; it is popped
		// before returning.
		ctx.pushTrackedObject(this);
		String tempval;
		boolean[] attset = new boolean[6];
		while (true) {
			if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "taskName")) {
				if (attset[0]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "taskName");
				}
				attset[0] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "taskName");
				taskName = (tempval==null ? null : tempval);
			} else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "taskId")) {
				if (attset[1]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "taskId");
				}
				attset[1] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "taskId");
				// Non-numeric text makes the Long constructor throw NumberFormatException.
				taskId = (tempval==null ? null : new java.lang.Long(tempval));
			} else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isExternalPredecessor")) {
				if (attset[2]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isExternalPredecessor");
				}
				attset[2] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "isExternalPredecessor");
				// Boolean(String) gives true only for "true" in any letter case; any other text,
				// such as "yes", gives false.
				externalPredecessor = (tempval==null ? null : new java.lang.Boolean(tempval));
			} else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "predTaskSeq")) {
				if (attset[3]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "predTaskSeq");
				}
				attset[3] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "predTaskSeq");
				taskSeq = (tempval==null ? null : new java.lang.Long(tempval));
			} else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "predRelationType")) {
				if (attset[4]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "predRelationType");
				}
				attset[4] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "predRelationType");
				// Text is mapped to a DependencyType by decodeMeaning; marshalling writes it with
				// DependencyType.getMeaning.
				relationship = (tempval==null ? null :
					com.melsaro.itg.pm.model.DependencyType.decodeMeaning(tempval));
			} else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "lagInDays")) {
				if (attset[5]) {
					ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "lagInDays");
				}
				attset[5] = true;
				tempval = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "lagInDays");
				lagInDays = (tempval==null ? null : new java.lang.Double(tempval));
			} else {
				break;
			}
		}
		// These checks run after the loop, so element order doesn't matter but a missing sequence
		// or relationship fails the whole read.
		if (!attset[3]) {
			ctx.throwNameException("Missing required element ", "http://melsaro.com/ppm/pm/1.0", "predTaskSeq");
		}
		if (!attset[4]) {
			ctx.throwNameException("Missing required element ", "http://melsaro.com/ppm/pm/1.0", "predRelationType");
		}
		ctx.popObject();
		return this;
	}

	/**
	 * Writes the mapped elements in a fixed order. Optional fields are left out when null, while
	 * predTaskSeq and predRelationType are always written, so taskSeq must be set before
	 * marshalling.
	 */
	public final void JiBX_jibx_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
		throws org.jibx.runtime.JiBXException {
		ctx.pushObject(this);
		org.jibx.runtime.impl.MarshallingContext JiBX_0_ctx = ctx;
		if (taskName != null) {
			JiBX_0_ctx = JiBX_0_ctx.element(3, "taskName", taskName);
		}
		if (taskId != null) {
			JiBX_0_ctx = JiBX_0_ctx.element(3, "taskId", taskId.toString());
		}
		if (externalPredecessor != null) {
			JiBX_0_ctx = JiBX_0_ctx.element(3, "isExternalPredecessor", externalPredecessor.toString());
		}
		JiBX_0_ctx = JiBX_0_ctx.element(3, "predTaskSeq", taskSeq.toString());
		JiBX_0_ctx = JiBX_0_ctx.element(3, "predRelationType", com.melsaro.itg.pm.model.DependencyType.getMeaning(relationship));
		if (lagInDays != null) {
			JiBX_0_ctx = JiBX_0_ctx.element(3, "lagInDays", lagInDays.toString());
		}
		ctx.popObject();
	}

}
