/*
 * Builds task beans from the rows of an .xlsx workbook whose column positions come from a lazily
 * cached config file. parseExcelFile delegates to readFromExcel and turns every failure into an
 * ExcelPersistException with a localized summary. readFromExcel walks each sheet from its third
 * row and treats the first non-empty row as the root. For each later row it checks the UID and
 * name, then fills dates, duration and effort from the project's region calendar, then resources
 * and predecessors. Outline numbers come from row outline levels through two stacks in instance
 * fields, so rows must be handled in sheet order.
 */
package com.melsaro.itg.pm.excel;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.ServerConfigAgent;
import com.solbevex.core.util.I18NUtils;
import com.solbevex.core.util.LocaleUtil;
import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.rm.service.impl.RMServiceFactory;
import com.melsaro.itg.rm.service.vo.ResourceBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ImportExcelFileParser implements ExcelFileParser {

	protected static Logger log = LogManager.getLogger(ImportExcelFileParser.class);
	/**
	 * Keys looked up in the loaded config; readFromExcel parses each value it reads as a
	 * zero-based column index, so a missing or non-numeric value throws NumberFormatException,
	 * reported by parseExcelFile's generic catch.
	 */
	public static final String NAME_IN_EXCEL_INDEX = "NAME_IN_EXCEL_INDEX";
	public static final String START_DATE_IN_EXCEL_INDEX = "START_DATE_IN_EXCEL_INDEX";
	public static final String END_DATE_IN_EXCEL_INDEX = "END_DATE_IN_EXCEL_INDEX";
	public static final String UUID_IN_EXCEL_INDEX = "UUID_IN_EXCEL_INDEX";
	public static final String RESOURCE_IN_EXCEL_INDEX = "RESOURCE_IN_EXCEL_INDEX";
	public static final String PREDECESSORS_IN_EXCEL_INDEX = "PREDECESSORS_IN_EXCEL_INDEX";
    public static final String SCHEDULE_EFFORT_IN_EXCEL_INDEX = "SCHEDULE_EFFORT_IN_EXCEL_INDEX";
    public static final String MILESTONE_FLAG_IN_EXCEL_INDEX = "MILESTONE_FLAG_IN_EXCEL_INDEX";
    public static final String SCHEDULE_DURATION_IN_EXCEL_INDEX = "SCHEDULE_DURATION_IN_EXCEL_INDEX";



	/**
	 * Each accepted task row is appended here in sheet order, and readFromExcel returns this list
	 * object itself.
	 */
	private ArrayList<TaskBean> taskBeans = new ArrayList<TaskBean>();
	/**
	 * Parsed tasks keyed by external UID, filled alongside taskBeans.
	 */
	private Map<String, TaskBean> beansMap = new HashMap<String, TaskBean>();
	private Locale locale = null;
	/**
	 * Parallel stacks for fulFillHierarchyProperties: the outline levels on the current ancestry
	 * path and the outline number at each; they are pushed and popped together so they stay the
	 * same height.
	 */
	private Stack<Integer> outlineLevelStack = new Stack<Integer>();
	private Stack<String> outlineNumberStack = new Stack<String>();
    private Project project;
    /**
     * Starts at 8 and is overwritten with the calendar's work-day hours on every getScheduleEffort
     * call.
     */
    private double hoursPerWorkingDay = 8d;
    /**
     * Shared by all instances; filled by getConfPropsFromDmsFile and reused afterwards.
     */
    private static Properties excelConfig = null;




	/**
	 * The project supplies the region calendar used for dates, durations and effort; the locale
	 * picks the language of error messages.
	 */
	public ImportExcelFileParser(Project project, Locale locale) {
		this.locale = locale;
		this.project = project;
	}

	@Override
	public List<TaskBean> parseExcelFile(InputStream inputStream, ServiceEntry defaultService, BizBeanCollection beans, boolean includeActual)
			{
		// Each catch below wraps the failure in an ExcelPersistException with error code 5 and the
		// localized errorType text as message and summary; only the detail differs.
		try {
			return readFromExcel(inputStream);
		} catch (ExcelImportException ex) {
			log.error("Exception while parsing excel file", ex);
			String error = I18NUtils.getResource("excel.importExport.error.errorType", "WorkPlanResources", locale);
			// Create the background exception
			ExcelPersistException e = new ExcelPersistException(error);
			e.setErrorCode(5);

			// Setup the summary exception
			e.setSummary(error);
			// Detail is the validation message readFromExcel already localized.
			e.setDetail(ex.getMessage());
			throw e;
		} catch (IOException ex) {
			log.error("Exception while parsing excel file", ex);
			String error = I18NUtils.getResource("excel.importExport.error.errorType", "WorkPlanResources", locale);
			// I/O failures get a generic read-file message as detail instead of the low-level
			// text.
			String errorMessage = I18NUtils.getResource("excel.importExport.error.readFile", "WorkPlanResources", locale);
			// Create the background exception
			ExcelPersistException e = new ExcelPersistException(error);
			e.setErrorCode(5);

			// Setup the summary exception
			e.setSummary(error);
			e.setDetail(errorMessage);
			throw e;
		} catch (IllegalStateException ex) {
			// This includes the one getDateValue raises for a string date not in yyyy/MM/dd form;
			// all map to the parse-file message.
			log.error("Exception while parsing excel file", ex);
			String error = I18NUtils.getResource("excel.importExport.error.errorType", "WorkPlanResources", locale);
			String errorMessage = I18NUtils.getResource("excel.importExport.error.parseFile", "WorkPlanResources", locale);
			// Create the background exception
			ExcelPersistException e = new ExcelPersistException(error);
			e.setErrorCode(5);

			// Setup the summary exception
			e.setSummary(error);
			e.setDetail(errorMessage);
			throw e;
		} catch (Exception ex) {
			// Anything else, such as NumberFormatException from a bad column index in the config,
			// keeps its own message as detail.
			log.error("Exception while parsing excel file", ex);
			String error = I18NUtils.getResource("excel.importExport.error.errorType", "WorkPlanResources", locale);
			// Create the background exception
			ExcelPersistException e = new ExcelPersistException(error);
			e.setErrorCode(5);

			// Setup the summary exception
			e.setSummary(error);
			e.setDetail(ex.getMessage());
			throw e;
		}
	}

	/**
	 * Synchronized so concurrent first calls load the file once; after a successful load the
	 * cached Properties is returned without reading the file again.
	 */
	public static synchronized Properties getConfPropsFromDmsFile() {
        if (excelConfig == null) {


          //get the file
        	String dmsConfFilePath =ServerConfigAgent.getAbsoluteFilePath("conf/workplan_excel.conf");
          InputStreamReader isr = null;
          try {

            // Read as UTF-8 so non-ASCII values survive; Properties.load on a raw byte stream
            // would assume ISO-8859-1.
            isr = new InputStreamReader(new FileInputStream(dmsConfFilePath), "utf-8");
            excelConfig = new Properties();
            excelConfig.load(isr);
          }
          catch(IOException e) {
              log.error("Exception while loading excel config file", e);
              String errorMessage = I18NUtils.getResource("excel.importExport.error.config", "WorkPlanResources", LocaleUtil.getLanguageLocale());
              String error = I18NUtils.getResource("excel.importExport.error.errorType", "WorkPlanResources", LocaleUtil.getLanguageLocale());
              // Create the background exception
              ExcelPersistException ex = new ExcelPersistException(error);
              ex.setErrorCode(5);

              // Setup the summary exception
              ex.setSummary(error);

              ex.setDetail(errorMessage);
              throw ex;
          } finally {
            // A close failure is only logged, so it never replaces the loaded properties or the
            // exception thrown above.
            try {
              if (isr != null) {
                isr.close();
              }
            }
            catch (IOException e) {
                log.error("Exception while loading excel config file", e);

            }
          }
        }
        return excelConfig;
      }


      /**
	 * Read task data from an Excel workbook
	 *
	 * @param is
	 *            the stream to read data from
	 * @return a <java>List</java> of task beans
	 * @throws ExcelImportException
	 * @throws IOException
	 */
	private ArrayList<TaskBean> readFromExcel(InputStream is) throws ExcelImportException, IOException {
		// Starts at -1 so the first non-empty row gets 0 and is the root; the counter runs on
		// across sheets, so later sheets have no root row of their own.
		int taskSeq = -1;

		Properties props = getConfPropsFromDmsFile();
		String nameIndex =  props.getProperty(NAME_IN_EXCEL_INDEX);
		String startIndex = props.getProperty(START_DATE_IN_EXCEL_INDEX);
		String endIndex = props.getProperty(END_DATE_IN_EXCEL_INDEX);
		String scheduleEffortIndex = props.getProperty(SCHEDULE_EFFORT_IN_EXCEL_INDEX);
		String uuidIndex = props.getProperty(UUID_IN_EXCEL_INDEX);
		String resourceIndex = props.getProperty(RESOURCE_IN_EXCEL_INDEX);
		String predecessorIndex = props.getProperty(PREDECESSORS_IN_EXCEL_INDEX);
		String mileStoneIndex = props.getProperty(MILESTONE_FLAG_IN_EXCEL_INDEX);


		// UIDs seen anywhere in the workbook, compared by string form, so a numeric 12 and a text
		// "12" count as duplicates.
		Set<String> uidSet = new HashSet<String>();

		// Loads the whole stream into memory as an OOXML workbook; the older binary .xls format
		// isn't accepted by this reader.
		XSSFWorkbook xssfWorkbook = new XSSFWorkbook(is);
		// Iterate over all sheets in the workbook
		for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {

			// Get the nth sheet from the workbook
			XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);

			// Iterate through each row of the sheet, skipping the two header rows
			if (xssfSheet != null) {
				// getLastRowNum is the last used zero-based index, hence the + 1; gaps come back
				// as null rows and are skipped as empty.
				for (int rowNum = 2; rowNum < xssfSheet.getLastRowNum() + 1; rowNum++) {
					XSSFRow xssfRow = xssfSheet.getRow(rowNum);
					//If empty row ,then ignore this row
					if(isRowEmpty(xssfRow)){
						continue;
					}

					taskSeq++;

					// check whether it's root?
					if (taskSeq == 0) {
						// The root row is only checked for outline level 0; no TaskBean is built
						// from it.
						if (xssfRow.getOutlineLevel() != 0) {
							String exceptionString = I18NUtils.getResource("excel.importExport.error.root.outline", "WorkPlanResources", locale);
							throw new ExcelImportException(exceptionString);
						}
					} else {
						// not root
						if (xssfRow.getOutlineLevel() == 0) {
							// Any later row at level 0 would be a second root.
							String exceptionString = I18NUtils.getResource("excel.importExport.error.root.duplicate", "WorkPlanResources", locale);
							throw new ExcelImportException(exceptionString);
						}

						// uid
						XSSFCell uuidCell = xssfRow.getCell(Integer.parseInt(uuidIndex));
						// A UID is required first, and the error names the 1-based sheet row, e.g.
						// rowNum 4 is reported as row 5.
						if (uuidCell == null || uuidCell.getCellTypeEnum() == CellType.BLANK) {
							String exceptionString = I18NUtils.getResource("excel.importExport.error.uid.empty", "WorkPlanResources", locale);
							throw new ExcelImportException(MessageFormat.format(exceptionString, new String[] { String.valueOf(rowNum + 1) }));
						}

						String uniqueIDStr = getCellVal(uuidCell);
						// Set.add returns false for a repeat, so the import stops at the first
						// duplicate UID.
						if (!uidSet.add(uniqueIDStr)) {

							String exceptionString = I18NUtils.getResource("excel.importExport.error.uid.duplicated", "WorkPlanResources", locale);
							throw new ExcelImportException(MessageFormat.format(exceptionString, new String[] { uniqueIDStr }));
						}


						TaskBean taskBean = new TaskBean();


						// name
						XSSFCell nameCell = xssfRow.getCell(Integer.parseInt(nameIndex));
						// Name is mandatory; errors from here on identify the row by UID rather
						// than row number.
						if (nameCell == null || nameCell.getCellTypeEnum() == CellType.BLANK)
						{
							String exceptionString = I18NUtils.getResource("excel.importExport.error.taskName", "WorkPlanResources", locale);
							throw new ExcelImportException(MessageFormat.format(exceptionString, new String[] { uniqueIDStr }));
						}
						// The name cell must hold text, since POI's getStringCellValue throws
						// IllegalStateException on a numeric cell.
						taskBean.setName(nameCell.getStringCellValue());


						// seq counts non-empty rows, so the first task after the root gets 1 even
						// if empty rows lie between them.
						taskBean.setSeq(new Long(taskSeq));
						taskBean.setExternalUID(uniqueIDStr);

						// milestone
						XSSFCell mileStoneCell = xssfRow.getCell(Integer.parseInt(mileStoneIndex));
						// The milestone flag is optional; only Y in either case marks the task, so
						// a boolean TRUE cell, read as "true", doesn't.
						if (mileStoneCell != null) {
							String mileStoneStr = getCellVal(mileStoneCell);
							if (mileStoneStr != null && mileStoneStr.equalsIgnoreCase("Y"))
							{
								taskBean.setMarkAsMilestone(true);
								taskBean.setType(TaskType.MILESTONE);
							}
						}

						// Region calendar for the date forcing, duration and effort below;
						// getScheduleEffort fetches it again.
						ITGSchedulingCalendar cal = project.getRegion().getCalendar();



						// Must be set before the start-date step, since every later field is
						// stored through getSchedulingBean.
						taskBean.setSchedulingBean(new TaskSchedulingBean());
						// startDate
						XSSFCell startCell = xssfRow.getCell(Integer.parseInt(startIndex));
						// Start is mandatory even for milestones; the error names the task and its
						// UID.
						if (startCell == null || startCell.getCellTypeEnum() == CellType.BLANK) {
							String exceptionString = I18NUtils.getResource("excel.importExport.error.startDate", "WorkPlanResources", locale);
							throw new ExcelImportException(MessageFormat.format(exceptionString, new String[] { taskBean.getName(), taskBean.getExternalUID() }));
						}
						// The start is moved to the calendar's work-day start; an unparseable
						// string date fails before this call.
						taskBean.getSchedulingBean().setScheduledStart(cal.forceWorkDayStart(getDateValue(startCell)));


						// end date
						XSSFCell endCell = xssfRow.getCell(Integer.parseInt(endIndex));
						// Milestones, and rows with no or a blank end cell, end on their start date.
						if (endCell == null || endCell.getCellTypeEnum() == CellType.BLANK || taskBean.isMarkAsMilestone())
						{
							taskBean.getSchedulingBean().setScheduledFinish(taskBean.getSchedulingBean().getScheduledStart());


						} else {
							// An explicit end date is moved to the calendar's work-day finish, as
							// the start was moved to the work-day start.
							taskBean.getSchedulingBean().setScheduledFinish(cal.forceWorkDayFinish(getDateValue(endCell)));

						}

						// if it's milestone duration is 0
						if(!taskBean.isMarkAsMilestone()){
							// Duration is whatever the calendar counts between the forced start
							// and finish; milestones get exactly 0.
							taskBean.getSchedulingBean().setScheduledDuration(new Double(cal.getDuration(taskBean.getSchedulingBean().getScheduledStart(),taskBean.getSchedulingBean().getScheduledFinish() )));
						}else{
							taskBean.getSchedulingBean().setScheduledDuration(new Double(0));

						}

						// effort


						XSSFCell scheduleEffortCell = xssfRow.getCell(Integer.parseInt(scheduleEffortIndex));
						// Effort is derived from duration when the cell is blank or the task is a
						// milestone, so a milestone always gets 0 because its duration is 0.
						if (scheduleEffortCell == null || scheduleEffortCell.getCellTypeEnum() == CellType.BLANK || taskBean.isMarkAsMilestone())
						{
							double scheduleEffort=getScheduleEffort(taskBean.getSchedulingBean().getScheduledDuration());

							taskBean.getSchedulingBean().setScheduledEffort(scheduleEffort);

						} else {
							// An explicit effort must be numeric; POI's getNumericCellValue throws
							// IllegalStateException on a text cell.
							taskBean.getSchedulingBean().setScheduledEffort(scheduleEffortCell.getNumericCellValue());

						}







					   	// resources
					    	XSSFCell resourceCell = xssfRow.getCell(Integer.parseInt(resourceIndex));
							// Resources run after effort is set, because processAssignment splits
							// the scheduled effort across the matched users.
							if (resourceCell != null) {
								String userNamesStr = resourceCell.getStringCellValue();
								processAssignment(userNamesStr, taskBean);
							}
					    // predecessor
							XSSFCell predecessorCell = xssfRow.getCell(Integer.parseInt(predecessorIndex));
							if (predecessorCell != null) {
								// Predecessor cells may be numeric, so getCellVal turns 12 into
								// "12"; an empty string adds no dependency.
								String predecessorStr = getCellVal(predecessorCell);
								if (predecessorStr != null && !predecessorStr.equals("")) {
									ProcessPredecessor(predecessorStr, taskBean);
								}
							}

					    // Rows under the root start at outline level 1, so the stored level is one
					    // higher, e.g. a level-1 row becomes 2.
					    fulFillHierarchyProperties(taskBean, xssfRow.getOutlineLevel() + 1);

					    taskBeans.add(taskBean);

					    // A UID can't overwrite an entry here, since uidSet already rejected
					    // repeats.
					    beansMap.put(taskBean.getExternalUID(), taskBean);
				}







				}

			}
		}

		 return taskBeans;
	}

	/**
	 * Returns a cell as text: numbers use pattern 0, so 12.0 gives "12" and 3.7 gives "4";
	 * booleans give "true" or "false", error cells give null, and other types use the rich-text
	 * value.
	 */
	private String getCellVal(XSSFCell cell) {
		String val = null;
		DecimalFormat df = new DecimalFormat("0");
		switch (cell.getCellTypeEnum()) {
		case NUMERIC:
			val = df.format(cell.getNumericCellValue());
			break;
		case STRING:
			val = cell.getStringCellValue();
			break;
		case BLANK:
			val = cell.getStringCellValue();
			break;
		case BOOLEAN:
			val = String.valueOf(cell.getBooleanCellValue());
			break;
		case ERROR:
			break;
		default:
			val = cell.getRichStringCellValue() == null ? null : cell.getRichStringCellValue().toString();

		}
		return val;
	}

	/**
	 * Assigns outline numbers from consecutive levels; for levels 2, 2, 3, 3, 2 the numbers are
	 * "2", "3", "3.1", "3.2", "4".
	 */
	private void fulFillHierarchyProperties(TaskBean taskBean, int outlineLevel) {
		int lastPoint;
		int childrenCount;

		taskBean.setOutlineLevel(new Long(outlineLevel));
		// The first task's number is its level itself, e.g. "2", not "1".
		if (outlineLevelStack.isEmpty()) {
			outlineLevelStack.push(outlineLevel);
			outlineNumberStack.push(Integer.toString(outlineLevel));
		} else if (outlineLevel > outlineLevelStack.peek()) {
			// A deeper level opens a first child under the current number, e.g. "3" becomes "3.1";
			// a jump of several levels still adds only one segment.
			outlineLevelStack.push(outlineLevel);
			String lastOutLineNum = outlineNumberStack.peek();
			outlineNumberStack.push(lastOutLineNum + ".1");
		} else if (outlineLevel == outlineLevelStack.peek()) {
			String lastOutLineNum = outlineNumberStack.pop();
			// With no dot lastIndexOf is -1, so the prefix is empty and the whole string is the
			// counter: "3" becomes "4", while "3.1" becomes "3.2".
			lastPoint = lastOutLineNum.lastIndexOf('.');
			childrenCount = Integer.parseInt(lastOutLineNum.substring(lastPoint + 1, lastOutLineNum.length()));
			outlineNumberStack.push(lastOutLineNum.substring(0, lastPoint + 1) + (childrenCount + 1));

		} else if (outlineLevel < outlineLevelStack.peek()) {
			// Unwinds to the nearest entry at or above the new level and bumps it as a sibling; a
			// level shallower than the first task's empties the stack, and peek then throws
			// EmptyStackException.
			while (outlineLevelStack.peek() > outlineLevel) {
				outlineLevelStack.pop();
				outlineNumberStack.pop();
			}
			String lastOutLineNum = outlineNumberStack.pop();
			lastPoint = lastOutLineNum.lastIndexOf('.');
			childrenCount = Integer.parseInt(lastOutLineNum.substring(lastPoint + 1, lastOutLineNum.length()));
			outlineNumberStack.push(lastOutLineNum.substring(0, lastPoint + 1) + (childrenCount + 1));

		}
		taskBean.setOutlineNumber(outlineNumberStack.peek());
	}

	/**
	 * Multiplies duration by the calendar's work-day hours and rounds to two decimals, e.g. 1.333
	 * with 8 hours gives 1066.4, rounded to 1066, returned as 10.66; it also stores those hours in
	 * hoursPerWorkingDay.
	 */
	public double getScheduleEffort(double duration){

	    hoursPerWorkingDay=project.getRegion().getCalendar().getWorkDayNumHours();
	    return  (double)Math.round(duration*100*hoursPerWorkingDay)/100;



	}

	private void processAssignment(String userNames, TaskBean taskBean) {

		// Names are split on ; as they stand, without trimming, and looked up as full names; only
		// users the lookup returns get work units.
		String names[] = userNames.split(";");
		List<User> users = RMServiceFactory.getService().getUserByFullNames(Arrays.asList(names));
		// Effort is shared evenly, e.g. 20 hours over 3 matched users gives 6.666… each; with no
		// match the quotient is never used because the loop doesn't run.
		Double se = taskBean.getSchedulingBean().getScheduledEffort() / users.size();

		for (User user : users) {
			ResourceBean rb = new ResourceBean();

			// The work-unit list is created on the first matched user, so a task with no matches
			// keeps a null list.
			if (taskBean.getWorkUnits() == null) {
				List<WorkUnitBean> wus = new ArrayList<WorkUnitBean>();
				taskBean.setWorkUnits(wus);
			}

			WorkUnitBean wb = new WorkUnitBean();

			rb.setId(user.getId());

			rb.setFullName(user.getFullName());
			rb.setUserName(user.getUsername());

			wb.setResource(rb);

			wb.setId(-1L);
			wb.setScheduledEffort(se);
			wb.setActualEffort(0.0d);
			taskBean.getWorkUnits().add(wb);
		}

	}

	/**
	 * Each ;-separated entry is a UID, an optional type FS, FF, SS or SF, and an optional signed
	 * lag: "12FS+2" gives UID 12, FS, lag 2; "7SS-1.5" gives UID 7, SS, lag -1.5; "5" gives UID 5,
	 * FS, lag 0.
	 */
	private void ProcessPredecessor(String predecessorStr, TaskBean taskBean) throws ExcelImportException {
		String[] predecessors = predecessorStr.split(";");
		String[] parts =  new String[2];

		for (String predecessor : predecessors) {

			// The list is created on the first entry and shared by all entries of this task.
			if (taskBean.getPredecessors() == null) {
				List pds = new ArrayList();
				taskBean.setPredecessors(pds);

			}
			// Finds a type code followed by a sign, which decides how the lag is cut off; a type
			// with no sign, like "12FF", falls to the no-lag branch.
			Pattern pattern = Pattern.compile("(FS|FF|SS|SF)[+|-]");

			Matcher matcher = pattern.matcher(predecessor);
			DependencyBean pb = new DependencyBean();
			pb.setLagFormat(7L);
			if (matcher.find()) {
				if (matcher.group(0).endsWith("+")) {
					// Splitting on + leaves UID and type in parts[0] and the lag in parts[1], e.g.
					// "12FS+2" gives "12FS" and "2"; a non-numeric lag makes parseDouble throw
					// NumberFormatException.
					parts = predecessor.split("\\+");

					pb.setLagInDays( Double.parseDouble(parts[1]));

				} else {
					// The sign is dropped by cutting at the match end, e.g. "7SS-1.5" gives "7SS"
					// and "1.5", and the lag is negated.
					parts = new String[] { predecessor.substring(0, matcher.end() - 1), predecessor.substring(matcher.end()) };

					pb.setLagInDays( -Double.parseDouble(parts[1]));

				}

			} else {
				parts[0] =predecessor;
				pb.setLagInDays(0d);

			}

			// If no type suffix matches, the whole entry is taken as the external UID.
			Pattern indexP = Pattern.compile("^(.*)(FS|FF|SS|SF)");
			// The greedy group takes everything before the last type code, so "12FF" gives UID 12
			// and type FF.
			Matcher indexM = indexP.matcher(parts[0]);
			String relationShipStr = "";

			if (indexM.find()) {
				pb.setExternalUID(indexM.group(1));
				relationShipStr = indexM.group(2);
			} else {
				pb.setExternalUID(parts[0]);
			}

			if (!(relationShipStr.isEmpty())) {
				if (relationShipStr.equals("SS"))
					pb.setRelationship(DependencyType.SS);
				else if (relationShipStr.equals("SF"))
					pb.setRelationship(DependencyType.SF);
				else if (relationShipStr.equals("FF"))
					pb.setRelationship(DependencyType.FF);
				else if (relationShipStr.equals("FS"))
					pb.setRelationship(DependencyType.FS);
				else {
					String exceptionString = I18NUtils.getResource("excel.importExport.error.predecessor", "WorkPlanResources", locale);
					throw new ExcelImportException(exceptionString);
				}

			} else // default
			{
				// Entries without a type code default to finish-to-start.
				pb.setRelationship(DependencyType.FS);
			}
			taskBean.getPredecessors().add(pb);

		}

	}

	/**
	 * Numeric cells are read as Excel dates, and string cells only as yyyy/MM/dd (other strings
	 * throw IllegalStateException); any other cell type gives null.
	 */
	private Date getDateValue(XSSFCell xssfCell) {

		Date date = null;
		SimpleDateFormat formatDate;
		switch (xssfCell.getCellTypeEnum()) {

		case NUMERIC:
			date = xssfCell.getDateCellValue();
			break;
		case STRING:
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// instead of failing.
			formatDate = new SimpleDateFormat("yyyy/MM/dd");
			try {
				date = formatDate.parse(xssfCell.getStringCellValue());
			} catch (ParseException e) {
				log.error("fail to format date cell",e);
				throw new IllegalStateException(e);
			}
			break;

		default:
			break;
		}

		return date;
	}




    /**
     * A row is empty when it is null, has no cells, or every cell is missing, blank or whitespace
     * in its string form; one non-blank cell anywhere makes it a task row.
     */
    private  boolean isRowEmpty(XSSFRow row) {
    	if (row==null)
    	{
    		return true;
    	}
        // getLastCellNum is one past the last cell index and -1 for a row without cells.
        if (row.getLastCellNum() <= 0){
            return true;
        }
        for (int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++) {
        	XSSFCell cell = row.getCell(cellNum);
            if (cell != null && cell.getCellTypeEnum() != CellType.BLANK && StringUtils.isNotBlank(cell.toString())) {
                return false;
            }
        }
        return true;
    }

}
