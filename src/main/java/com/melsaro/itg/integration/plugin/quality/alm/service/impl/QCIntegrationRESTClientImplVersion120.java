/*
 * Builds REST query URLs for a quality-management server and turns its unmarshalled replies into
 * KPI maps, lists of release cycle ids and trees of requirement folders. Each public method makes
 * an anonymous ALMRESTReadAdapter: calling run drives its buildRequestURL and parseResponse hooks,
 * and the method then casts what getResult returns. Query text is URL-encoded, and encodeURL then
 * turns '=' and '&' back into literal characters so they still separate parameters. The chart
 * preference JSON in the mapping VO decides which status values count as priority, open, covered,
 * passed or reviewed. Test instance KPIs keep running counts in one shared array across paged
 * requests.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

import com.solbevex.core.util.URLEncoder;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.adapter.ALMRESTReadAdapter;
import com.melsaro.itg.integration.plugin.quality.beans.QualityTreeNode;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.qc.jaxb.Entities;
import com.melsaro.itg.integration.qc.jaxb.Entities.Entity;
import com.melsaro.itg.integration.qc.jaxb.Entities.Entity.Fields.Field;
import com.melsaro.itg.integration.qc.jaxb.Entities.Entity.Fields.Field.Value;
import com.melsaro.itg.integration.qc.jaxb.GroupByHeaders;
import com.melsaro.itg.integration.qc.jaxb.GroupByHeaders.GroupByHeader;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class QCIntegrationRESTClientImplVersion120 extends QCIntegrationRESTClientImplVersion115 {

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, Double> getQCDefectKPIs(final ALMMappingVO mappingVO) throws QCRestWSException, PluginQualityException {
		
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			
			@SuppressWarnings("rawtypes")
			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTProjectUrl(mappingVO));
				// Grouping by severity and then status makes each outer header one severity, with
				// nested headers for its statuses. parseResponse depends on that two-level shape.
				urlBuffer.append("defects/groups/severity,status").append("?").append("query=");
				StringBuffer paramBuffer = new StringBuffer();
				// Each inner map value adds one term of the form outerKey[formatted value];, and
				// the inner keys are ignored. For example, release 12 with criteria {severity: {a:
				// High}} gives {target-rel[12];severity[...]} once the trailing ';' is dropped.
				// The target-rel term is always present, so there is always a ';' to delete.
				paramBuffer.append("{target-rel[").append(mappingVO.getReleaseId()).append("]").append(";");
				HashMap<String, HashMap<String, String>> defectCriteria = mappingVO.getDefectCriteria();
				if (null != defectCriteria) {
					Set<String> outerKeys = defectCriteria.keySet();
					for (String outKey : outerKeys) {
						HashMap<String, String> map = defectCriteria.get(outKey);
						Set<String> keys = map.keySet();
						for (String key : keys) {
							paramBuffer.append(outKey).append("[").append(QCIntegrationRESTClientImplVersion120.this.formatValue(map.get(key))).append("]").append(";");
						}
					}
				}
				// 删除末尾的“;”
				paramBuffer.deleteCharAt(paramBuffer.length() - 1);
				paramBuffer.append("}");
				// The pattern \x2b matches '+', so every '+' left in the encoder's output is
				// rewritten to %20.
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()).replaceAll("\\x2b", "%20"));
				// Turns the encoded '=' and '&' back into literal characters. The query=, fields=
				// and & separators added around the encoded text stay structural.
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@SuppressWarnings("unused")
			@Override
			protected Object parseResponse(Object unmarshallObj) {
				GroupByHeaders headers = (GroupByHeaders)unmarshallObj;
				Map<String, Double> releaseMap = new HashMap<String, Double>();
				List<GroupByHeader> headerList = headers.getGroupByHeader();
				// A reply with no group headers yields zero for every defect KPI, written by
				// putZeroInDefectMap.
				if (headerList == null || headerList.size() < 1) {
					QCIntegrationRESTClientImplVersion120.this.putZeroInDefectMap(releaseMap);
					return releaseMap;
				}
				int totalResults = 0;
				int priority = 0;
				int open = 0;
				// Without a chart preference, both lists stay null, priority and open stay 0, and
				// closed therefore equals total.
				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				JSONObject defectKpi = null;
				JSONArray priorityList = null;
				JSONArray openList = null;
				if (null != chartPreferrence) {
					defectKpi = chartPreferrence.getJSONObject("DEFECT");
					priorityList = defectKpi.getJSONArray("priority");
					openList = defectKpi.getJSONArray("open");
				}
				// Worked case with priority list [High] and open list [Open]. High has size 5
				// (Open 3, Closed 2) and Low has size 4 (Open 1, Fixed 3). That gives total 9,
				// priority 5, open 4 and closed 9 - 4 = 5.
				for (GroupByHeader header : headerList) {
					BigInteger size = header.getSize();
					totalResults += size.intValue();
					String value = header.getValue();
					// Priority is matched against the outer severity value and counts the whole
					// header size. Open is matched against each nested status value.
					if (null != priorityList && priorityList.contains(value)) {
						priority += size.intValue();
					}
					List<GroupByHeader> groupByHeaderList = header.getGroupByHeader();
					for (GroupByHeader groupByHeader : groupByHeaderList) {
						String attrValue = groupByHeader.getValue();
						if (null != openList && openList.contains(attrValue)) {
							open += groupByHeader.getSize().intValue();
						}
					}
				}
				// If every header has size zero, the result is the same all-zero map as an empty
				// reply.
				if (totalResults == 0) {
					QCIntegrationRESTClientImplVersion120.this.putZeroInDefectMap(releaseMap);
					return releaseMap;
				}
				releaseMap.put("QC_TOTAL_DEFECTS", totalResults * 1.0);
				releaseMap.put("QC_PRIORITY_DEFECTS", priority * 1.0);
				releaseMap.put("QC_CLOSED_DEFECTS", (totalResults - open) * 1.0);
				return releaseMap;
			}
		};
		
		// The entity id is null because neither hook uses it. The result is whatever parseResponse
		// returned.
		readUserAdapter.run(mappingVO, null);
		
		return (HashMap<String, Double>)readUserAdapter.getResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, Double> getQCRequirementKPIs(final ALMMappingVO mappingVO) throws QCRestWSException, PluginQualityException {
		
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {

			@SuppressWarnings("rawtypes")
			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTRequirementUrl(mappingVO));
				urlBuffer.append("?");
				List<String> fieldList = new ArrayList<String>();
				fieldList.add("status");
				fieldList.add("req-reviewed");
				fieldList.add("parent-id");
				StringBuffer paramBuffer = new StringBuffer();
				paramBuffer.append(buildFields(fieldList));
				Map<String, String> conditions = new HashMap<String, String>();
				// Type-id 1 is the folder type queried by the folder methods below. Excluding it
				// leaves only real requirements.
				conditions.put("type-id", "<>1");
				conditions.put("release.id", mappingVO.getReleaseId());
				HashMap<String, HashMap<String, String>> requirementCriteria = mappingVO.getRequirementCriteria();
				if (null != requirementCriteria) {
					Set<String> outerKeys = requirementCriteria.keySet();
					for (String outKey : outerKeys) {
						HashMap<String, String> map = requirementCriteria.get(outKey);
						Set<String> keys = map.keySet();
						for (String key : keys) {
							// Conditions is keyed by field name, so each outer key keeps only its
							// last inner value. A criterion named type-id or release.id replaces
							// the fixed condition set above.
							conditions.put(outKey, QCIntegrationRESTClientImplVersion120.this.formatValue(map.get(key)));
						}
					}
				}
				paramBuffer.append(buildQuery(conditions));
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()).replaceAll("\\x2b", "%20"));
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@Override
			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities)unmarshallObj;
				int totalResults = entities.getTotalResults();
				Map<String, Double> kpiMap = new HashMap<String, Double>();
				// A reported total of zero returns all four KPIs as 0.0 without reading any
				// entities.
				if (totalResults == 0) {
					kpiMap.put("QC_KPI_TOTAL_REQUIREMENTS", 0.0);
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS", 0.0);
					kpiMap.put("QC_KPI_REVIEWED_REQUIREMENTS", 0.0);
					kpiMap.put("QC_KPI_PASSED_REQUIREMENTS", 0.0);
					return kpiMap;
				}
				int covered = 0;
				int uncovered = 0;
				int reviewed = 0;
				int passed = 0;
				boolean hasRequirementFolder = false;
				List<Entities.Entity.Fields> fieldsList = new ArrayList<Entities.Entity.Fields>();
				// 求出所有包含子需求的项目，同时把所有项目放在集合中
				HashMap<String, HashMap<String, ArrayList<String>>> requirementFolder = mappingVO.getRequirementFolder();
				// The filter is active only when the mapping has a non-empty parent-id list under
				// REQUIREMENT_FOLDER. Then an entity is kept once for each parent-id value it has
				// that is in the list.
				if (null != requirementFolder) {
					HashMap<String, ArrayList<String>> valueMap = requirementFolder.get("REQUIREMENT_FOLDER");
					if (null != valueMap) {
						ArrayList<String> parentIdList = valueMap.get("parent-id");
						if (null != parentIdList && parentIdList.size() > 0) {
							hasRequirementFolder = true;
							for (Entity entity : entities.getEntity()) {
								Entities.Entity.Fields fields = entity.getFields();
								for (Field field : fields.getField()) {
									if ("parent-id".equalsIgnoreCase(field.getName())) {
										for (Value fieldValue : field.getValue()) {
											String value = fieldValue.getValue();
											if (parentIdList.contains(value)) {
												fieldsList.add(fields);
											}
										}
									}
								}
							}
						}
					}
				}
				// With no folder filter, every entity in the reply is counted.
				if (!hasRequirementFolder) {
					for (Entity entity : entities.getEntity()) {
						Entities.Entity.Fields fields = entity.getFields();
						fieldsList.add(fields);
					}
				}
				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				JSONObject requirementKpi = null;
				JSONArray coveredList = null;
				JSONArray notCoveredList = null;
				JSONArray passedList;
				JSONArray reviewedList;
				boolean isNew = true;
				// Coverage mode is chosen by key. With "covered", statuses in that list are
				// counted. Otherwise, with "notCovered", covered becomes total - uncovered; for
				// example 10 requirements with 3 not-covered statuses give 7. With neither key, an
				// empty list makes covered 0.
				if (null != chartPreferrence) {
					requirementKpi = chartPreferrence.getJSONObject("REQUIREMENT");
					if (requirementKpi.containsKey("covered")) {
						coveredList = requirementKpi.getJSONArray("covered");
						isNew = true;
					} else if (requirementKpi.containsKey("notCovered")) {
						notCoveredList = requirementKpi.getJSONArray("notCovered");
						isNew = false;
					} else {
						coveredList = new JSONArray();
					}
					passedList = requirementKpi.getJSONArray("passed");
					reviewedList = requirementKpi.getJSONArray("reviewed");
					// A single status value is tested against both the coverage list and the
					// passed list. A req-reviewed value is tested only against the reviewed list.
					for (Entities.Entity.Fields fields : fieldsList) {
						for (Field field : fields.getField()) {
							if ("status".equalsIgnoreCase(field.getName())) {
								for (Value fieldValue : field.getValue()) {
									String value = fieldValue.getValue();
									if (isNew) {
										if (coveredList.contains(value)) {
											covered++;
										}
									} else {
										if (notCoveredList.contains(value)) {
											uncovered++;
										}
									}
									if (passedList.contains(value)) {
										passed++;
									}
								}
							} else if ("req-reviewed".equalsIgnoreCase(field.getName())) {
								for (Value fieldValue : field.getValue()) {
									String value = fieldValue.getValue();
									if (reviewedList.contains(value)) {
										reviewed++;
									}
								}
							}
						}
					}
				}
				// The total reported is the size of the kept set, not the server's count. So a
				// folder filter narrows the total as well. Without a chart preference only this
				// total can be non-zero.
				totalResults = fieldsList.size();
				kpiMap.put("QC_KPI_TOTAL_REQUIREMENTS", totalResults * 1.0);
				if (isNew) {
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS", covered * 1.0);
				} else {
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS", (totalResults - uncovered) * 1.0);
				}
				kpiMap.put("QC_KPI_REVIEWED_REQUIREMENTS", reviewed * 1.0);
				kpiMap.put("QC_KPI_PASSED_REQUIREMENTS", passed * 1.0);
				return kpiMap;
			}
		};
		readUserAdapter.run(mappingVO, null);
		return (HashMap<String, Double>)readUserAdapter.getResult();
	}

	/**
	 * Counts the test instances assigned to the cycles in cycleCondition, and how many have a
	 * status in the TEST passed list. Pages are read through readAllTestInstancePages, which
	 * receives the shared counts array.
	 */
	@Override
	public Map<String, Double> getQCTestInstanceKPIs(final ALMMappingVO mappingVO, final String cycleCondition) throws QCRestWSException,
			PluginQualityException {
		
		// counts[0] holds passed tests so far, counts[1] the test instances read so far.
		final int[] counts = new int[2];
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {

			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTProjectUrl(mappingVO));
				urlBuffer.append("test-instances?");
				StringBuffer paramBuffer = new StringBuffer("fields=status&query={assign-rcyc[");
				// cycleCondition goes into assign-rcyc[...] exactly as given; formatValue is not
				// applied.
				paramBuffer.append(cycleCondition).append("]}");
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()).replaceAll("\\x2b", "%20"));
				// start-index is 1-based and is added after encoding. After a first page of 100
				// instances, counts[1] is 100, so the next request asks for start-index=101.
				urlBuffer.append("&start-index=").append(counts[1] + 1);
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@Override
			protected Object parseResponse(Object unmarshallObj) {
				Map<String, Double> resultMap = new HashMap<String, Double>();
				Entities entities = (Entities)unmarshallObj;
				int totalResults = entities.getTotalResults();
				// A reported total of zero returns zeros and leaves counts unchanged.
				if (totalResults == 0) {
					resultMap.put("QC_KPI_TOTAL_TESTS", 0.0);
					resultMap.put("QC_PASSED_TESTS", 0.0);
					return resultMap;
				}
				// Counting resumes from the passed total of earlier pages, so the value in the map
				// is cumulative.
				int passed = counts[0];
				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				if (null != chartPreferrence) {
					JSONObject testKpi = chartPreferrence.getJSONObject("TEST");
					JSONArray passedList = testKpi.getJSONArray("passed");
					for (Entity entity : entities.getEntity()) {
						for (Field field : entity.getFields().getField()) {
							if ("status".equalsIgnoreCase(field.getName())) {
								for (Value fieldValue : field.getValue()) {
									String value = fieldValue.getValue();
									if (passedList.contains(value)) {
										passed++;
									}
								}
								// Only the first status field of each entity is counted; the
								// remaining fields are skipped.
								break;
							}
						}
					}
				}
				// The total comes from the server's reported count, while passed accumulates over
				// every page, requested by start-index until all instances are read.
				counts[0] = passed;
				// Advancing by the entities actually returned makes the next buildRequestURL ask
				// for the following page.
				counts[1] += entities.getEntity().size();
				resultMap.put("QC_KPI_TOTAL_TESTS", totalResults * 1.0);
				resultMap.put("QC_PASSED_TESTS", passed * 1.0);
				return resultMap;
			}
		};
		return readAllTestInstancePages(readUserAdapter, mappingVO, counts);
	}

	/**
	 * Returns the ids of the release cycles whose parent-id is the mapping's release. An empty
	 * reply gives an empty list.
	 */
	@Override
	public List<String> getQCReleaseCycles(final ALMMappingVO mappingVO) throws QCRestWSException, PluginQualityException {
		
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {

			@SuppressWarnings("rawtypes")
			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTProjectUrl(mappingVO));
				urlBuffer.append("release-cycles?");
				StringBuffer paramBuffer = new StringBuffer("fields=id&query={parent-id[");
				paramBuffer.append(mappingVO.getReleaseId()).append("]}");
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()));
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@Override
			protected Object parseResponse(Object unmarshallObj) {
				List<String> releaseCycleList = new ArrayList<String>();
				Entities entities = (Entities) unmarshallObj;
				for (Entity entity : entities.getEntity()) {
					for (Field field : entity.getFields().getField()) {
						// This name check is case-sensitive, unlike the equalsIgnoreCase checks
						// used elsewhere.
						if ("id".equals(field.getName())) {
							for (Value value : field.getValue()) {
								releaseCycleList.add(value.getValue());
							}
						}
					}
				}
				return releaseCycleList;
			}
		};
		readUserAdapter.run(mappingVO, null);
		
		return (List<String>)readUserAdapter.getResult();
	}

	/**
	 * Reads the folders (type-id 1) whose parent-id is parentId and builds a single node from
	 * them. It then attaches that node's full subtree through getRequirementSubFolders.
	 */
	@Override
	public QualityTreeNode getRequirementFolder(final ALMMappingVO mappingVO, final Long parentId) throws QCRestWSException,
			PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {

			@SuppressWarnings("rawtypes")
			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTRequirementUrl(mappingVO));
				urlBuffer.append("?");
				List<String> fieldList = new ArrayList<String>();
				fieldList.add("id");
				fieldList.add("name");
				fieldList.add("parent-id");
				fieldList.add("father-name");
				StringBuffer paramBuffer = new StringBuffer(buildFields(fieldList));
				Map<String, String> conditions = new HashMap<String, String>();
				// 需求文件夹
				conditions.put("type-id", "1");
				conditions.put("parent-id", String.valueOf(parentId));
				paramBuffer.append(buildQuery(conditions));
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()));
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@Override
			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities)unmarshallObj;
				String id = null;
				String name = null;

				// id and name are kept across entities. If several folders come back, the node
				// takes the last id and name seen.
				for (Entity entity : entities.getEntity()) {
					Entities.Entity.Fields fields = entity.getFields();
					for (Field field : fields.getField()) {
						if ("id".equalsIgnoreCase(field.getName())) {
							for (Value fieldValue : field.getValue()) {
								id = fieldValue.getValue();
							}
						} else if ("name".equalsIgnoreCase(field.getName())) {
							for (Value fieldValue : field.getValue()) {
								name = fieldValue.getValue();
							}
						}
					}
				}
				// The id text is trimmed before Long.parseLong.
				QualityTreeNode node = new QualityTreeNode(Long.parseLong(id.trim()), name);
				return node;
			}
		};
		readUserAdapter.run(mappingVO, null);
		QualityTreeNode folder = (QualityTreeNode)readUserAdapter.getResult();
		// Children are looked up by the id of the folder that was found, not by parentId.
		List<QualityTreeNode> children = getRequirementSubFolders(mappingVO, folder.getId());
		folder.setChildren(children);
		return folder;
	}

	/**
	 * Returns one node per folder whose parent-id is parentId, each with its own subtree filled
	 * in. It issues one request per folder visited, depth first.
	 */
	@Override
	protected List<QualityTreeNode> getRequirementSubFolders(final ALMMappingVO mappingVO, final Long parentId) throws QCRestWSException,
			PluginQualityException {

		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {

			@SuppressWarnings("rawtypes")
			@Override
			protected String buildRequestURL(ALMMappingVO mappingVO, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(buildQCRESTRequirementUrl(mappingVO));
				urlBuffer.append("?");
				List<String> fieldList = new ArrayList<String>();
				fieldList.add("id");
				fieldList.add("name");
				fieldList.add("parent-id");
				fieldList.add("father-name");
				StringBuffer paramBuffer = new StringBuffer(buildFields(fieldList));
				Map<String, String> conditions = new HashMap<String, String>();
				// 需求文件夹
				conditions.put("type-id", "1");
				conditions.put("parent-id", String.valueOf(parentId));
				paramBuffer.append(buildQuery(conditions));
				urlBuffer.append(URLEncoder.encode(paramBuffer.toString()));
				return QCIntegrationRESTClientImplVersion120.this.encodeURL(urlBuffer.toString());
			}

			@Override
			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities)unmarshallObj;

				List<QualityTreeNode> nodeList = new ArrayList<QualityTreeNode>();
				for (Entity entity : entities.getEntity()) {
					// Resetting these for each entity gives every node its own id and name.
					String id = null;
					String name = null;
					Entities.Entity.Fields fields = entity.getFields();
					for (Field field : fields.getField()) {
						if ("id".equalsIgnoreCase(field.getName())) {
							for (Value fieldValue : field.getValue()) {
								id = fieldValue.getValue();
							}
						} else if ("name".equalsIgnoreCase(field.getName())) {
							for (Value fieldValue : field.getValue()) {
								name = fieldValue.getValue();
							}
						}
					}
					QualityTreeNode node = new QualityTreeNode(Long.parseLong(id.trim()), name);
					nodeList.add(node);
				}
				return nodeList;
			}
		};
		readUserAdapter.run(mappingVO, null);
		List<QualityTreeNode> folder = (List<QualityTreeNode>)readUserAdapter.getResult();
		// Recursion ends at folders whose query returns no entities, because their child list is
		// empty.
		if (null != folder) {
			for (QualityTreeNode node : folder) {
				List<QualityTreeNode> children = getRequirementSubFolders(mappingVO, node.getId());
				node.setChildren(children);
			}
		}
		return folder;
	}

	/**
	 * Undoes the encoding of only '=' and '&'. All other encoded characters stay escaped in the
	 * URL that is sent.
	 */
	@Override
	protected String encodeURL(String url) {
		String result = url.replace("%3D", "=").replace("%26", "&");
		return result;
	}
}
