/*
 * Reads domains, projects, releases, lookup fields and their values, requirement folders and KPI
 * counts from a REST server, and turns each reply into Java lists, maps or beans. Each public
 * method builds an anonymous ALMRESTReadAdapter whose buildRequestURL supplies the request URL and
 * whose parseResponse turns the unmarshalled JAXB reply into the result; the method then calls run
 * and casts getResult. The KPI methods read arrays from the mapping's chart preferences to decide
 * which status values count as passed, covered, reviewed, priority or open. Test KPIs take two
 * steps, release cycles and then paged test instances, and requirement folders are loaded
 * recursively with one request per folder.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.ServerConfigAgent;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.quality.alm.model.QCField;
import com.melsaro.itg.integration.plugin.quality.alm.service.QCIntegrationRESTClient;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.adapter.ALMRESTReadAdapter;
import com.melsaro.itg.integration.plugin.quality.alm.util.QualityALMIntegrationConstants;
import com.melsaro.itg.integration.plugin.quality.beans.QualityTreeNode;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.qc.jaxb.Domains;
import com.melsaro.itg.integration.qc.jaxb.Entities;
import com.melsaro.itg.integration.qc.jaxb.Entity;
import com.melsaro.itg.integration.qc.jaxb.Fields;
import com.melsaro.itg.integration.qc.jaxb.GroupByHeaders;
import com.melsaro.itg.integration.qc.jaxb.Lists;
import com.melsaro.itg.integration.qc.jaxb.Projects;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Every read follows the same order: build the adapter, call run with the mapping and a null
 * entity id, then cast getResult to the type that this adapter's parseResponse returns.
 */
public class QCIntegrationRESTClientImpl implements QCIntegrationRESTClient {

	private static final Logger logger = LogManager
			.getLogger(QCIntegrationRESTClientImpl.class.getName());

	/**
	 * Field names as the server spells them, used both to build field lists and queries and to
	 * match fields in the replies.
	 */
	protected static final String QC_REQUIREMENT_STATUS = "status";
	protected static final String QC_REQUIREMENT_REQ_REVIEWED = "req-reviewed";
	protected static final String ID = "id";
	protected static final String NAME = "name";
	protected static final String PARENT_ID = "parent-id";
	protected static final String START_DATE = "start-date";
	protected static final String END_DATE = "end-date";
	protected static final String QC_TEST_INSTANCE_STATUS = "status";

	/**
	 * Resolved once, when the class loads, from the conf directory and the configured file name;
	 * the static setter below replaces it for every instance.
	 */
	private static String ALMKPIConfFilePath = ServerConfigAgent
			.getAbsoluteFilePath("conf/"
					+ QualityALMIntegrationConstants.HP_ALM_KPI_CONFIGURATION_FILE);

	/**
	 * Returns the domain names in reply order; the URL comes from the adapter's domains builder
	 * and needs no release or project.
	 */
	public ArrayList<String> getDomainList(final ALMMappingVO qc)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(final ALMMappingVO qc,
					Long entityId) {
				return buildQCRESTDomainsUrl(qc);
			}

			protected Object parseResponse(Object unmarshallObj) {
				ArrayList<String> domainLst = new ArrayList();
				Domains domains = (Domains) unmarshallObj;
				for (Domains.Domain domain : domains.getDomain()) {
					domainLst.add(domain.getName());
				}
				return domainLst;
			}
		};
		// No entity id is passed, and the URL builder does not use one.
		readAdapter.run(qc, null);
		return (ArrayList<String>) readAdapter.getResult();
	}

	/**
	 * Same flow as getDomainList, but the URL comes from the projects builder and the reply is
	 * read as Projects.
	 */
	public ArrayList<String> getProjectList(final ALMMappingVO qc)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(final ALMMappingVO qc,
					Long entityId) {
				return buildQCRESTProjectsUrl(qc);
			}

			protected Object parseResponse(Object unmarshallObj) {
				ArrayList<String> projectLst = new ArrayList();
				Projects projects = (Projects) unmarshallObj;
				for (Projects.Project project : projects.getProject()) {
					projectLst.add(project.getName());
				}
				return projectLst;
			}
		};
		readAdapter.run(qc, null);
		return (ArrayList<String>) readAdapter.getResult();
	}

	/**
	 * Lists the project's releases as Release beans with only the id and name set.
	 */
	public List<Release> getReleaseList(ALMMappingVO qc)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTProjectUrl(qc));
				urlBuffer.append("releases");

				// A zero or negative size means no page-size parameter is added, so the URL is
				// just the project URL plus "releases".
				int pageSize = getQCMaxReleasesNumber();
				if (pageSize > 0) {
					urlBuffer.append("?page-size=").append(pageSize);
				}

				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				List<Release> releaseList = new ArrayList<Release>();

				Entities entities = (Entities) unmarshallObj;

				// Within one entity, a later field with the same name overwrites the earlier
				// value; blank or missing first values are ignored.
				for (Entities.Entity entity : entities.getEntity()) {
					String id = null;
					String name = null;
					for (Entities.Entity.Fields.Field field : entity.getFields()
							.getField()) {
						if (field.getName().equals(
								QCIntegrationRESTClientImpl.ID)) {
							List<Entities.Entity.Fields.Field.Value> values = field
									.getValue();
							if (values.size() > 0) {
								Entities.Entity.Fields.Field.Value value = values
										.get(0);
								String idStr = value.getValue();
								if ((idStr != null)
										&& (idStr.trim().length() > 0)) {
									id = idStr;
								}
							}
						}

						if (field.getName().equals(
								QCIntegrationRESTClientImpl.NAME)) {
							List<Entities.Entity.Fields.Field.Value> values = field
									.getValue();
							if (values.size() > 0) {
								Entities.Entity.Fields.Field.Value value = values
										.get(0);
								String nameStr = value.getValue();
								if ((nameStr != null)
										&& (nameStr.trim().length() > 0))
									name = nameStr;
							}
						}

					}

					// Entities without a non-blank id are dropped, while a release may still be
					// added with a null name.
					if (id != null) {
						Release release = new Release();
						release.setId(id);
						release.setName(name);
						releaseList.add(release);
					}

				}

				return releaseList;
			}
		};
		readUserAdapter.run(qc, null);
		return (List<Release>) readUserAdapter.getResult();
	}

	/**
	 * Reads the single release named by mappingVO.getReleaseId and fills in its id, name and start
	 * and end dates when present.
	 */
	public Release getReleaseInfo(ALMMappingVO mappingVO)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTProjectUrl(qc));
				// The URL ends in "releases/<id>/", and the same optional page-size parameter as
				// the list call is appended after the slash.
				urlBuffer.append("releases/").append(qc.getReleaseId())
						.append("/");

				int pageSize = getQCMaxReleasesNumber();
				if (pageSize > 0) {
					urlBuffer.append("?page-size=").append(pageSize);
				}

				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				Release release = new Release();

				Entity entity = (Entity) unmarshallObj;
				String id = null;
				String name = null;
				String endDate = null;
				String startDate = null;
				// Only the first value of each field is read, and blank values leave the local
				// null, so that setter is skipped.
				for (Entity.Fields.Field field : entity.getFields().getField()) {
					if (field.getName().equals(
							QCIntegrationRESTClientImpl.ID)) {
						List<Entity.Fields.Field.Value> values = field
								.getValue();
						if (values.size() > 0) {
							Entity.Fields.Field.Value value = values
									.get(0);
							String idStr = value.getValue();
							if ((idStr != null)
									&& (idStr.trim().length() > 0)) {
								id = idStr;
							}
						}
					}

					if (field.getName().equals(
							QCIntegrationRESTClientImpl.NAME)) {
						List<Entity.Fields.Field.Value> values = field
								.getValue();
						if (values.size() > 0) {
							Entity.Fields.Field.Value value = values
									.get(0);
							String nameStr = value.getValue();
							if ((nameStr != null)
									&& (nameStr.trim().length() > 0))
								name = nameStr;
						}
					}

					if (field.getName().equals(
							QCIntegrationRESTClientImpl.END_DATE)) {
						List<Entity.Fields.Field.Value> values = field
								.getValue();
						if (values.size() > 0) {
							Entity.Fields.Field.Value value = values
									.get(0);
							String nameStr = value.getValue();
							if ((nameStr != null)
									&& (nameStr.trim().length() > 0))
								endDate = nameStr;
						}
					}

					if (field.getName().equals(
							QCIntegrationRESTClientImpl.START_DATE)) {
						List<Entity.Fields.Field.Value> values = field
								.getValue();
						if (values.size() > 0) {
							Entity.Fields.Field.Value value = values
									.get(0);
							String nameStr = value.getValue();
							if ((nameStr != null)
									&& (nameStr.trim().length() > 0))
								startDate = nameStr;
						}
					}

				}

				if (id != null) {
					release.setId(id);
				}
				if (name != null) {
					release.setName(name);
				}
				if (endDate != null) {
					// Dates are read as yyyy-MM-dd in the default time zone, and DateFormat.parse
					// accepts trailing text after a matching prefix.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						release.setEndDate(sdf.parse(endDate));
					} catch (ParseException e) {
						logger.debug(e.getMessage());
					}
				}
				if (startDate != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						release.setStartDate(sdf.parse(startDate));
					} catch (ParseException e) {
						logger.debug(e.getMessage());
					}
				}

				return release;
			}
		};
		readUserAdapter.run(mappingVO, null);
		return (Release) readUserAdapter.getResult();
	}

	/**
	 * Keeps only fields of type "LookupList" that carry a list id, because only those have value
	 * lists that getValueList can fetch.
	 */
	public List<QCField> getFieldList(ALMMappingVO qc) throws QCRestWSException,
			PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTFieldsUrl(qc));
				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				List<QCField> fieldList = new ArrayList<QCField>();

				Fields fields = (Fields) unmarshallObj;

				for (Fields.Field field : fields.getField()) {
					if (("LookupList".equals(field.getType()))
							&& (null != field.getListId())) {
						QCField qcfield = new QCField();
						qcfield.setLabel(field.getLabel());
						qcfield.setName(field.getName());
						qcfield.setPhysicalName(field.getPhysicalName());
						qcfield.setSize(field.getSize());
						qcfield.setType(field.getType());
						// The list id is narrowed to an int, which getValueList later compares
						// against its listId argument.
						qcfield.setListId(field.getListId().intValue());
						qcfield.setActive(field.isActive());
						qcfield.setFilterable(field.isFilterable());
						qcfield.setSystem(field.isSystem());
						qcfield.setVerify(field.isVerify());
						qcfield.setVirtual(field.isVirtual());
						fieldList.add(qcfield);
					}
				}
				return fieldList;
			}
		};
		readUserAdapter.run(qc, null);

		return (List<QCField>) readUserAdapter.getResult();
	}

	/**
	 * Same filter and copy as getFieldList, but on the requirement fields URL, so the list ids
	 * refer to requirement value lists.
	 */
	public List<QCField> getRequirementFieldList(ALMMappingVO qc)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTRequirementFieldsUrl(qc));
				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				List<QCField> fieldList = new ArrayList<QCField>();

				Fields fields = (Fields) unmarshallObj;

				for (Fields.Field field : fields.getField()) {
					if (("LookupList".equals(field.getType()))
							&& (null != field.getListId())) {
						QCField qcfield = new QCField();
						qcfield.setLabel(field.getLabel());
						qcfield.setName(field.getName());
						qcfield.setPhysicalName(field.getPhysicalName());
						qcfield.setSize(field.getSize());
						qcfield.setType(field.getType());
						qcfield.setListId(field.getListId().intValue());
						qcfield.setActive(field.isActive());
						qcfield.setFilterable(field.isFilterable());
						qcfield.setSystem(field.isSystem());
						qcfield.setVerify(field.isVerify());
						qcfield.setVirtual(field.isVirtual());
						fieldList.add(qcfield);
					}
				}
				return fieldList;
			}
		};
		readUserAdapter.run(qc, null);

		return (List<QCField>) readUserAdapter.getResult();
	}

	/**
	 * Fetches every value list in one request and returns the item values of the list whose id
	 * equals listId.
	 */
	public List<String> getValueList(ALMMappingVO qc, final int listId)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTFieldValuesUrl(qc));
				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				Lists lists = (Lists) unmarshallObj;

				for (Lists.List list : lists.getList()) {
					// The first list with a matching id wins; later lists with the same id are not
					// read.
					if (listId == list.getId().intValue()) {
						List<String> itemValues = new ArrayList<String>();
						addItemValuesToList(list.getItems().getItem(),
								itemValues);
						return itemValues;
					}
				}
				// Collections.EMPTY_LIST cannot be modified, so callers must copy it before they
				// add anything.
				return Collections.EMPTY_LIST;
			}

			// Walks the items depth-first and adds each parent before its children, so items A
			// (with children A1 and A2) and B give [A, A1, A2, B].
			private void addItemValuesToList(
					List<Lists.List.Items.Item> items, List<String> itemValues) {
				for (Lists.List.Items.Item item : items) {
					itemValues.add(item.getValue());
					if (item.getItem() != null && item.getItem().size() > 0) {
						addItemValuesToList(item.getItem(), itemValues);
					}
				}
			}
		};
		readUserAdapter.run(qc, null);
		return (List<String>) readUserAdapter.getResult();
	}

	/**
	 * Requirement counterpart of getValueList, which uses the requirement field values URL with
	 * the same matching and flattening.
	 */
	public List<String> getRequirementValueList(ALMMappingVO qc,
			final int listId) throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTRequirementFieldValuesUrl(qc));
				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				List<String> values = new ArrayList<String>();
				Lists lists = (Lists) unmarshallObj;

				for (Lists.List list : lists.getList()) {
					if (listId == list.getId().intValue()) {
						List<String> itemValues = new ArrayList<String>();
						addItemValuesToList(list.getItems().getItem(),
								itemValues);
						return itemValues;
					}
				}
				return Collections.EMPTY_LIST;
			}

			private void addItemValuesToList(
					List<Lists.List.Items.Item> items, List<String> itemValues) {
				for (Lists.List.Items.Item item : items) {
					itemValues.add(item.getValue());
					if (item.getItem() != null && item.getItem().size() > 0) {
						addItemValuesToList(item.getItem(), itemValues);
					}
				}
			}

		};
		readUserAdapter.run(qc, null);
		return (List<String>) readUserAdapter.getResult();
	}

	/**
	 * Reads the release page size from the server property; a missing or non-numeric value throws
	 * inside the try, is logged, and gives 0.
	 */
	private int getQCMaxReleasesNumber() {
		try {
			String maxRelease = ServerConfigAgent
					.getServerProperty("MAX_QC_ALM_RELEASES_NUMBER");
			return Integer.parseInt(maxRelease);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		// Callers only add a page-size parameter for values above 0, so this 0 stands for no limit
		// in the URL.
		return 0;
	}

	/**
	 * Static, so the new path applies to every instance of this client.
	 */
	public static void setALMKPIConfFilePath(String KPIConfFilePath) {
		ALMKPIConfFilePath = KPIConfFilePath;
	}

	/**
	 * Counts the tests of the mapping's release: it first reads the release's cycle ids, then
	 * counts the test instances assigned to any of them.
	 */
	public Map<String, Double> getQCTestKPIs(final ALMMappingVO mappingVO)
			throws QCRestWSException, PluginQualityException {
		Map<String, Double> testKPIMap = null;

		List<String> releaseCycleList = getQCReleaseCycles(mappingVO);

		if ((releaseCycleList != null) && (releaseCycleList.size() >= 1)) {
			StringBuffer cycleCondition = new StringBuffer();
			int size = releaseCycleList.size();
			// Joins the ids with " OR ", so cycles 5 and 7 give "5 OR 7", which becomes
			// assign-rcyc[5 OR 7] in the query.
			for (int i = 0; i < size; i++) {
				cycleCondition.append(releaseCycleList.get(i));
				if (i < size - 1) {
					cycleCondition.append(" OR ");
				}
			}

			testKPIMap = getQCTestInstanceKPIs(mappingVO,
					cycleCondition.toString());
			return testKPIMap;
		}
		// With no cycles, no test-instance request is made and both counts are 0.
		testKPIMap = new HashMap<String, Double>();
		testKPIMap.put("QC_KPI_TOTAL_TESTS", Double.valueOf(0.0D));
		testKPIMap.put("QC_PASSED_TESTS", Double.valueOf(0.0D));
		return testKPIMap;
	}

	/**
	 * Counts test instances in the given cycles, reading page after page and keeping running
	 * counts in the shared counts array.
	 */
	public Map<String, Double> getQCTestInstanceKPIs(final ALMMappingVO mappingVO,
			final String cycleCondition) throws QCRestWSException,
			PluginQualityException {
		// counts[0] holds passed tests so far, counts[1] the test instances read so far.
		final int[] counts = new int[2];
		// One adapter is run repeatedly, and its URL builder reads counts[1] each time, so every
		// run asks for the next page.
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTProjectUrl(mappingVO));
				urlBuffer.append("test-instances?fields=");
				urlBuffer.append(QCIntegrationRESTClientImpl.QC_TEST_INSTANCE_STATUS);

				urlBuffer.append("&query={assign-rcyc[").append(cycleCondition)
						.append("]}");
				// start-index starts at 1: the first run asks for 1, and after 100 instances have
				// been read the next asks for 101.
				urlBuffer.append("&start-index=").append(counts[1] + 1);
				// encodeURL turns the spaces around " OR " into %20; braces and brackets are left
				// as they are.
				return encodeURL(urlBuffer.toString());
			}

			protected Object parseResponse(Object unmarshallObj) {
				Map<String, Double> resultMap = new HashMap<String, Double>();
				Entities entities = (Entities) unmarshallObj;

				// The total comes from the server's total-results, while passed accumulates over
				// every page, requested by start-index until all entities are read.
				int totalResults = entities.getTotalResults();

				// An empty result leaves counts unchanged, which is what ends the paging loop
				// after this run.
				if (totalResults == 0) {
					resultMap.put("QC_KPI_TOTAL_TESTS", Double.valueOf(0.0D));
					resultMap.put("QC_PASSED_TESTS", Double.valueOf(0.0D));

					return resultMap;
				}

				// Starts from the passed count of earlier pages, so each result map holds the
				// running total.
				int passed = counts[0];
				// The mapping must carry a chart preference with a TEST object that holds a
				// "passed" array of status values.
				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				JSONObject testKpi = chartPreferrence.getJSONObject("TEST");
				JSONArray passedList = testKpi.getJSONArray("passed");
				String value;
				for (Entities.Entity entity : entities.getEntity()) {
					for (Entities.Entity.Fields.Field field : entity.getFields()
							.getField()) {
						// The status name is matched case-insensitively, every value of the first
						// status field is checked, and other fields after it are skipped.
						if ("status".equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								value = fieldValue.getValue();
								if (passedList.contains(value)) {
									passed++;
								}
							}
							break;
						}
					}

				}

				counts[0] = passed;
				// Adds the number of entities on this page, not the server total, so the next
				// start-index follows on directly.
				counts[1] += entities.getEntity().size();
				resultMap.put("QC_KPI_TOTAL_TESTS",
						Double.valueOf(totalResults * 1.0D));

				resultMap.put("QC_PASSED_TESTS", Double.valueOf(passed * 1.0D));

				return resultMap;
			}
		};
		// The loop below returns the map from the last page, which holds the server total and the
		// passed count summed over all pages read.
		return readAllTestInstancePages(readUserAdapter, mappingVO, counts);
	}

	/**
	 * Runs a test-instance read page after page, while a page brings instances (counted in
	 * counts[1]) and fewer than the total are read; returns the last page's result.
	 */
	protected Map<String, Double> readAllTestInstancePages(ALMRESTReadAdapter readUserAdapter,
			ALMMappingVO mappingVO, int[] counts) throws QCRestWSException, PluginQualityException {
		Map<String, Double> result;
		int fetchedBefore;
		// The loop stops when a page adds no instances or the count read reaches the total; with a
		// total of 250 and pages of 100 it runs three times.
		do {
			fetchedBefore = counts[1];
			readUserAdapter.run(mappingVO, null);
			result = (Map<String, Double>) readUserAdapter.getResult();
		} while ((counts[1] > fetchedBefore)
				&& (counts[1] < result.get("QC_KPI_TOTAL_TESTS").doubleValue()));
		return result;
	}

	/**
	 * Returns the ids of the release cycles whose parent-id is the mapping's release id, and only
	 * the id field is requested.
	 */
	public List<String> getQCReleaseCycles(final ALMMappingVO mappingVO)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTProjectUrl(mappingVO));
				urlBuffer.append("release-cycles?fields=");
				urlBuffer.append(QCIntegrationRESTClientImpl.ID);

				urlBuffer.append("&query={parent-id[")
						.append(mappingVO.getReleaseId()).append("]}");
				return urlBuffer.toString();
			}

			protected Object parseResponse(Object unmarshallObj) {
				List<String> releaseCycleList = new ArrayList<String>();
				Entities entities = (Entities) unmarshallObj;

				for (Entities.Entity entity : entities.getEntity()) {
					for (Entities.Entity.Fields.Field field : entity.getFields()
							.getField()) {
						if ("id".equals(field.getName())) {
							// Every value of each id field is added, in reply order.
							for (Entities.Entity.Fields.Field.Value value : field
									.getValue()) {
								releaseCycleList.add(value.getValue());
							}
						}
					}
				}

				return releaseCycleList;
			}
		};
		readUserAdapter.run(mappingVO, null);
		return (List<String>) readUserAdapter.getResult();
	}

	/**
	 * Computes total, covered, reviewed and passed requirement counts for the mapping's release
	 * from one requirement request.
	 */
	public HashMap<String, Double> getQCRequirementKPIs(
			final ALMMappingVO mappingVO) throws QCRestWSException,
			PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTRequirementUrl(mappingVO));
				List<String> fieldList = new ArrayList<String>();
				fieldList.add("status");
				fieldList.add("req-reviewed");
				fieldList.add("parent-id");
				urlBuffer.append("?").append(buildFields(fieldList));

				Map<String, String> conditions = new HashMap<String, String>();
				// Excludes entities of type-id 1, which are the ones that the folder methods below
				// request with type-id 1.
				conditions.put("type-id", "<>1");
				conditions.put("release.id", mappingVO.getReleaseId());
				HashMap<String, HashMap<String, String>> requirementCriteria = mappingVO
						.getRequirementCriteria();
				if (null != requirementCriteria) {
					Set<String> outerKeys = requirementCriteria.keySet();
					// conditions is keyed by the outer key, so when an inner map has several
					// entries, only the one iterated last stays in the query; an outer key of
					// type-id or release.id replaces the fixed condition.
					for (String outKey : outerKeys) {
						HashMap<String, String> map = requirementCriteria
								.get(outKey);
						Set<String> keys = map.keySet();
						for (String key : keys) {
							conditions.put(outKey,
									formatValue(map.get(key)));
						}
					}
				}

				urlBuffer.append(buildQuery(conditions));

				return encodeURL(urlBuffer.toString());
			}

			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities) unmarshallObj;
				int totalResults = entities.getTotalResults();

				Map<String, Double> kpiMap = new HashMap<String, Double>();

				// A zero server total returns all four KPIs as 0 without reading the chart
				// preferences.
				if (totalResults == 0) {
					kpiMap.put("QC_KPI_TOTAL_REQUIREMENTS", Double.valueOf(0.0D));
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS", Double.valueOf(0.0D));
					kpiMap.put("QC_KPI_REVIEWED_REQUIREMENTS", Double.valueOf(0.0D));
					kpiMap.put("QC_KPI_PASSED_REQUIREMENTS", Double.valueOf(0.0D));

					return kpiMap;
				}

				int covered = 0;
				int notCovered = 0;
				int reviewed = 0;
				int passed = 0;
				boolean hasRequirementFolder = false;
				List<Entities.Entity.Fields> fieldsList = new ArrayList<Entities.Entity.Fields>();
				HashMap<String, HashMap<String, ArrayList<String>>> requirementFolder = mappingVO
						.getRequirementFolder();
				// When the mapping names REQUIREMENT_FOLDER parent ids, only entities whose
				// parent-id value is in that list are counted.
				if (null != requirementFolder) {
					HashMap<String, ArrayList<String>> valueMap = requirementFolder
							.get("REQUIREMENT_FOLDER");
					if (null != valueMap) {
						ArrayList<String> parentIdList = valueMap.get("parent-id");
						if ((null != parentIdList) && (parentIdList.size() > 0)) {
							hasRequirementFolder = true;
							for (Entities.Entity entity : entities.getEntity()) {
								Entities.Entity.Fields fields = entity.getFields();
								for (Entities.Entity.Fields.Field field : fields
										.getField()) {
									if ("parent-id".equalsIgnoreCase(field
											.getName())) {
										String value;
										for (Entities.Entity.Fields.Field.Value fieldValue : field
												.getValue()) {
											value = fieldValue.getValue();
											// An entity is added once for each matching parent-id
											// value it carries.
											if (parentIdList.contains(value))
												fieldsList.add(fields);
										}
									}
								}
							}
						}
					}
				}

				// Without a usable folder filter, every entity in this reply is counted.
				if (!hasRequirementFolder) {
					for (Entities.Entity entity : entities.getEntity()) {
						Entities.Entity.Fields fields = entity.getFields();
						fieldsList.add(fields);
					}
				}

				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				JSONObject requirementKpi = chartPreferrence
						.getJSONObject("REQUIREMENT");
				boolean isNew = true;
				JSONArray coveredList = null;
				JSONArray notCoveredList = null;
				// A "covered" array counts matching statuses directly, a "notCovered" array counts
				// misses that are later subtracted from the total, and if neither array is present
				// an empty covered list gives 0 covered.
				if (requirementKpi.containsKey("covered")) {
					coveredList = requirementKpi.getJSONArray("covered");
					isNew = true;
				} else if (requirementKpi.containsKey("notCovered")) {
					notCoveredList = requirementKpi.getJSONArray("notCovered");
					isNew = false;
				} else {
					coveredList = new JSONArray();
				}

				// "passed" and "reviewed" arrays are read without a check, so the REQUIREMENT
				// preference must hold both.
				JSONArray passedList = requirementKpi.getJSONArray("passed");
				JSONArray reviewedList = requirementKpi
						.getJSONArray("reviewed");

				for (Entities.Entity.Fields fields : fieldsList) {
					for (Entities.Entity.Fields.Field field : fields.getField()) {
						if ("status".equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								String value = fieldValue.getValue();
								// Each status value adds to covered or notCovered depending on the
								// mode, and it can also add to passed.
								if (isNew) {
									if (coveredList.contains(value))
										covered++;
								} else if (notCoveredList.contains(value)) {
									notCovered++;
								}
								if (passedList.contains(value)) {
									passed++;
								}
							}
						} else {
							if ("req-reviewed".equalsIgnoreCase(field
									.getName())) {
								for (Entities.Entity.Fields.Field.Value fieldValue : field
										.getValue()) {
									String value = fieldValue.getValue();
									if (reviewedList.contains(value)) {
										reviewed++;
									}
								}
							}
						}
					}
				}

				// The total becomes the number of entities kept in this reply, not the server's
				// total-results, so the folder filter shrinks it.
				totalResults = fieldsList.size();
				kpiMap.put("QC_KPI_TOTAL_REQUIREMENTS", totalResults * 1.0D);

				if (isNew) {
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS",
							covered * 1.0D);
				} else {
					// For example, 10 kept requirements with 3 not-covered statuses give 7
					// covered.
					kpiMap.put("QC_KPI_COVERED_REQUIREMENTS",
							(totalResults - notCovered) * 1.0D);
				}

				kpiMap.put("QC_KPI_REVIEWED_REQUIREMENTS",
						reviewed * 1.0D);

				kpiMap.put("QC_KPI_PASSED_REQUIREMENTS", passed * 1.0D);

				return kpiMap;
			}
		};
		readUserAdapter.run(mappingVO, null);

		HashMap<String, Double> totalMap = (HashMap<String, Double>) readUserAdapter
				.getResult();

		return totalMap;
	}

	/**
	 * Counts defects of the mapping's release grouped by severity and then by status, with
	 * optional extra criteria from the mapping.
	 */
	public HashMap<String, Double> getQCDefectKPIs(final ALMMappingVO mappingVO)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTProjectUrl(mappingVO));
				urlBuffer.append("defects/groups/").append("severity,status");
				// The query opens with target-rel[<release>]; and each criterion appends
				// key[values]; in the same way.
				urlBuffer.append("?query={target-rel[")
						.append(mappingVO.getReleaseId()).append("];");

				HashMap<String, HashMap<String, String>> defectCriteria = mappingVO
						.getDefectCriteria();
				if (null != defectCriteria) {
					Set<String> outerKeys = defectCriteria.keySet();
					for (String outKey : outerKeys) {
						HashMap<String, String> map = defectCriteria
								.get(outKey);
						Set<String> keys = map.keySet();
						for (String key : keys) {

							// Each inner value goes through formatValue, so a list like ['A', 'B']
							// becomes "A" or "B" inside the brackets.
							urlBuffer.append(outKey)
									.append("[")
									.append(formatValue(map
											.get(key))).append("];");
						}
					}
				}
				// Drops the trailing semicolon before closing, so release 12 with no criteria
				// gives {target-rel[12]}.
				urlBuffer.deleteCharAt(urlBuffer.length() - 1);
				urlBuffer.append("}");

				return encodeURL(urlBuffer.toString());
			}

			protected Object parseResponse(Object unmarshallObj) {
				GroupByHeaders headers = (GroupByHeaders) unmarshallObj;
				Map<String, Double> releaseMap = new HashMap<String, Double>();
				List<GroupByHeaders.GroupByHeader> headerList = headers
						.getGroupByHeader();

				// No groups at all means no matching defects, so every count is 0.
				if ((headerList == null) || (headerList.size() < 1)) {
					putZeroInDefectMap(releaseMap);
					return releaseMap;
				}

				int totalResults = 0;
				int priority = 0;
				int open = 0;

				JSONObject chartPreferrence = mappingVO.getChartPreferrence();
				// Without chart preferences, nothing is summed, and the zero total below returns
				// the zero map.
				if (null != chartPreferrence) {
					JSONObject defectKpi = chartPreferrence
							.getJSONObject("DEFECT");
					JSONArray priorityList = defectKpi.getJSONArray("priority");
					JSONArray openList = defectKpi.getJSONArray("open");

					// Top-level headers are severity groups: their sizes add to the total, and
					// groups whose value is in the priority list also add to priority.
					for (GroupByHeaders.GroupByHeader header : headerList) {
						BigInteger size = header.getSize();
						totalResults += size.intValue();
						String value = header.getValue();
						if (priorityList.contains(value)) {
							priority += size.intValue();
						}
						List<GroupByHeaders.GroupByHeader> groupByHeaderList = header
								.getGroupByHeader();
						// Nested headers are the status groups within a severity, and those in the
						// open list add to open.
						for (GroupByHeaders.GroupByHeader groupByHeader : groupByHeaderList) {
							String attrValue = groupByHeader.getValue();
							if (openList.contains(attrValue)) {
								open += groupByHeader.getSize().intValue();
							}
						}
					}
				}

				if (totalResults == 0) {
					putZeroInDefectMap(releaseMap);
					return releaseMap;
				}

				releaseMap.put("QC_TOTAL_DEFECTS", totalResults * 1.0D);
				releaseMap.put("QC_PRIORITY_DEFECTS", priority * 1.0D);
				// Closed is the total minus open, so 20 defects with 6 open give 14 closed.
				releaseMap.put("QC_CLOSED_DEFECTS", (totalResults - open)
						* 1.0D);

				return releaseMap;
			}
		};
		readUserAdapter.run(mappingVO, null);
		return (HashMap<String, Double>) readUserAdapter.getResult();
	}

	/**
	 * Only spaces are replaced, so "a OR b" becomes "a%20OR%20b" and all other characters pass
	 * through unchanged.
	 */
	protected String encodeURL(String url) {
		return url.replace(" ", "%20");
	}

	/**
	 * Turns a bracketed list like ['a', 'b'] into a query condition
	 * "a" or "b", escaping backslashes and quotes in each item.
	 */
	protected String formatValue(String value) {
		StringBuffer sb = new StringBuffer();
		// value must not be null; after trimming, everything up to the first '[' and the final
		// character are removed, so the last character is taken to be ']'.
		value = value.trim();
		int begin = value.indexOf("[");
		value = value.substring(begin + 1, value.length() - 1);
		// Items are split on every comma, so a comma inside a quoted item splits that item in two.
		String[] array = value.split(",");
		int length = array.length;
		for (int i = 0; i < length; i++) {
			String s = array[i];
			String us = s.trim();
			sb.append("\"");
			// Removes the first and last character of each trimmed item, which are taken to be its
			// quote marks, so 'High' becomes High.
			us = us.substring(1, us.length() - 1).trim();

			// Backslashes are doubled first, so the backslashes added for quotes on the next two
			// lines are not doubled again.
			us = us.replace("\\", "\\\\");
			us = us.replace("'", "\\'");
			us = us.replace("\"", "\\\"");
			sb.append(us);
			sb.append("\"");
			if (i < length - 1) {
				sb.append(" or ");
			}
		}
		return sb.toString();
	}

	/**
	 * Writes the zero values used when no defects are found or counted.
	 */
	protected void putZeroInDefectMap(Map<String, Double> releaseMap) {
		releaseMap.put("QC_TOTAL_DEFECTS",Double.valueOf(0.0D));
		releaseMap.put("QC_PRIORITY_DEFECTS", Double.valueOf(0.0D));
		releaseMap.put("QC_OPEN_DEFECTS", Double.valueOf(0.0D));
		releaseMap.put("QC_CLOSED_DEFECTS", Double.valueOf(0.0D));
	}

	/**
	 * Fetches the given URL as raw text instead of unmarshalling XML; an empty or null URL returns
	 * null without a request.
	 */
	public String getGraphAnalysis(final ALMMappingVO mapping,
			final String url) throws QCRestWSException, PluginQualityException {
		if (StringUtils.isEmpty(url)) {
			return null;
		}

		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO qc, Long entityId) {
				return url;
			}

			// With no mapping, a URL containing login-form-required=y fails with a localized
			// authentication error, and any other URL runs with an empty authentication value.
			protected String authenticate(ALMMappingVO mappingVo)
					throws PluginQualityException {
				if (null == mappingVo) {
					if (url.contains("login-form-required=y")) {
						throw new PluginQualityException(ResourceUtil.getMessage(
								"KINT_Resources",
								"QC_ERROR_REST_PROJECT_AUTHENTICATION")
								.getMessage(new String[0]));
					}

					return "";
				}
				return super.authenticate(mappingVo);
			}

			protected void handleResponse(HttpURLConnection conn)
					throws IOException, JAXBException, QCRestWSException {
				int responseCode = conn.getResponseCode();
				// Failed responses go through the adapter's usual failure handling with a JAXB
				// unmarshaller for the reply package.
				if (!isSuccessful(responseCode)) {
					JAXBContext jaxb = JAXBContext
							.newInstance("com.melsaro.itg.integration.qc.jaxb");
					Unmarshaller unmarshall = jaxb.createUnmarshaller();
					handleFailedResponse(responseCode, unmarshall, conn);
				} else {
					// The body is decoded with the platform default charset and each line is
					// rejoined with "\n", so every line, the last included, ends in a newline.
					InputStream is = conn.getInputStream();
					BufferedReader breader = new BufferedReader(
							new InputStreamReader(is));

					StringBuffer sb = new StringBuffer();
					String s = breader.readLine();
					while (s != null) {
						sb.append(s).append("\n");
						s = breader.readLine();
					}

					// The text is stored directly as the adapter result, and that is what
					// getResult returns below.
					super.setResult(sb.toString());
				}
			}

			protected Object parseResponse(Object unmarshallObj) {
				return null;
			}
		};
		readUserAdapter.run(mapping, null);
		return readUserAdapter.getResult().toString();
	}

	/**
	 * Requests folders (type-id 1) whose parent-id is parentId, builds one node from the id and
	 * name values read last across the reply, then attaches that node's whole subtree.
	 */
	public QualityTreeNode getRequirementFolder(
			final ALMMappingVO mappingVO, final Long parentId)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTRequirementUrl(mappingVO));
				List<String> fieldList = new ArrayList<String>();
				fieldList.add(QCIntegrationRESTClientImpl.ID);
				fieldList.add(QCIntegrationRESTClientImpl.NAME);
				fieldList.add(QCIntegrationRESTClientImpl.PARENT_ID);
				fieldList.add("father-name");
				urlBuffer.append("?").append(buildFields(fieldList));

				Map<String, String> conditions = new HashMap<String, String>();
				conditions.put("type-id", "1");
				conditions.put(QCIntegrationRESTClientImpl.PARENT_ID,
						String.valueOf(parentId));
				urlBuffer.append(buildQuery(conditions));

				return encodeURL(urlBuffer.toString());
			}

			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities) unmarshallObj;

				String id = null;
				String name = null;
				for (Entities.Entity entity : entities.getEntity()) {
					Entities.Entity.Fields fields = entity.getFields();
					for (Entities.Entity.Fields.Field field : fields.getField()) {
						if (QCIntegrationRESTClientImpl.ID
								.equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								id = fieldValue.getValue();
							}

						} else if (QCIntegrationRESTClientImpl.NAME
								.equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								name = fieldValue.getValue();
							}
						}
					}
				}

				// At least one entity with an id is expected, since its trimmed id is parsed as a
				// long.
				QualityTreeNode node = new QualityTreeNode(
						Long.parseLong(id.trim()), name);

				return node;
			}
		};
		readUserAdapter.run(mappingVO, null);
		QualityTreeNode folder = (QualityTreeNode) readUserAdapter.getResult();
		// Children are looked up by the node's own id, so the tree below it costs one further
		// request per folder.
		folder.setChildren(getRequirementSubFolders(mappingVO, folder.getId()));
		return folder;
	}

	/**
	 * Returns the folders directly under parentId, each with its own subtree filled in by
	 * recursing depth-first.
	 */
	protected List<QualityTreeNode> getRequirementSubFolders(
			final ALMMappingVO mappingVO, final Long parentId)
			throws QCRestWSException, PluginQualityException {
		ALMRESTReadAdapter readUserAdapter = new ALMRESTReadAdapter() {
			protected String buildRequestURL(ALMMappingVO mappingVO,
					Long entityId) {
				StringBuffer urlBuffer = new StringBuffer(
						buildQCRESTRequirementUrl(mappingVO));
				List<String> fieldList = new ArrayList<String>();
				fieldList.add(QCIntegrationRESTClientImpl.ID);
				fieldList.add(QCIntegrationRESTClientImpl.NAME);
				fieldList.add(QCIntegrationRESTClientImpl.PARENT_ID);
				fieldList.add("father-name");
				urlBuffer.append("?").append(buildFields(fieldList));

				Map<String, String> conditions = new HashMap<String, String>();
				conditions.put("type-id", "1");
				conditions.put(QCIntegrationRESTClientImpl.PARENT_ID,
						String.valueOf(parentId));
				urlBuffer.append(buildQuery(conditions));

				return encodeURL(urlBuffer.toString());
			}

			protected Object parseResponse(Object unmarshallObj) {
				Entities entities = (Entities) unmarshallObj;
				List<QualityTreeNode> nodeList = new ArrayList<QualityTreeNode>();
				for (Entities.Entity entity : entities.getEntity()) {
					String id = null;
					String name = null;
					Entities.Entity.Fields fields = entity.getFields();
					for (Entities.Entity.Fields.Field field : fields.getField()) {
						if (QCIntegrationRESTClientImpl.ID
								.equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								id = fieldValue.getValue();
							}

						} else if (QCIntegrationRESTClientImpl.NAME
								.equalsIgnoreCase(field.getName())) {
							for (Entities.Entity.Fields.Field.Value fieldValue : field
									.getValue()) {
								name = fieldValue.getValue();
							}
						}
					}

					// Each entity needs an id field; unlike getRequirementFolder, the id and name
					// are reset for every entity.
					QualityTreeNode node = new QualityTreeNode(
							Long.parseLong(id.trim()), name);

					nodeList.add(node);
				}

				return nodeList;
			}
		};
		readUserAdapter.run(mappingVO, null);
		List<QualityTreeNode> folder = (List<QualityTreeNode>) readUserAdapter
				.getResult();
		if (null != folder) {
			// One request per folder: a parent with two leaf children costs three requests in all,
			// one for the parent's list and one per child, and each child's list is empty.
			for (Iterator iterator = folder.iterator(); iterator.hasNext();) {
				QualityTreeNode node = (QualityTreeNode) iterator.next();
				List<QualityTreeNode> children = getRequirementSubFolders(
						mappingVO, node.getId());
				node.setChildren(children);
			}
		}
		return folder;
	}
}
