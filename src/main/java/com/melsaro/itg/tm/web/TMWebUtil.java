/*
 * Builds the display and approval models behind the time sheet web pages. Time sheet lines become
 * WorkItem rows: getLists groups them by type and work item set, and addToFlatList expands each
 * into a single row or a total row plus activity rows. getWorkItemFlatList then sorts the rows and
 * stamps each with its line's position. Other helpers resolve localized status and policy
 * messages, page through the audit history of state changes, and work out which users, groups and
 * delegates approve lines or a whole sheet. Others map external integration records to existing
 * project, task, request or program work items. WorkItem construction and getRemapItem share two
 * Spring beans fetched once in the static initializer.
 */
package com.melsaro.itg.tm.web;

import com.hp.ppm.integration.AgileSdkConnectorUtils;
import com.hp.ppm.integration.ConnectorClassLoader;
import com.hp.ppm.integration.model.Workspace;
import com.hp.ppm.integration.service.api.WorkspaceService;
import com.solbevex.core.util.mlu.NumberFormatter;
import com.solbevex.core.web.util.WebUtils;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.MappedObjectFactory;
import com.melsaro.itg.core.audit.service.impl.AuditDAO;
import com.melsaro.itg.core.audit.service.impl.AuditSearchPreferencesImpl;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.integration.plugin.fundation.common.tmg.TimeSheetIntegrationData;
import com.melsaro.itg.integration.plugin.fundation.common.tmg.TimeSheetIntegrationDataDAO;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourceDelegate;
import com.melsaro.itg.tm.TMPolicyException;
import com.melsaro.itg.tm.impl.TimeSheetLineImpl;
import com.melsaro.itg.tm.model.ExternalRelatedItems;
import com.melsaro.itg.tm.model.TimeActuals;
import com.melsaro.itg.tm.model.TimeSheet;
import com.melsaro.itg.tm.model.TimeSheetLine;
import com.melsaro.itg.tm.model.TimeWorkItem;
import com.melsaro.itg.tm.model.WorkItemInfo;
import com.melsaro.itg.tm.service.impl.TMServiceFactory;
import com.melsaro.itg.tm.service.model.TMService;
import com.melsaro.itg.tm.service.vo.ViewMode;
import com.melsaro.itg.tm.util.OverrideApprovalInfo;
import com.melsaro.itg.tm.util.TMUtil;
import com.melsaro.itg.tm.util.TMWorkItemUtil;
import com.melsaro.itg.util.HibernateTemplate;
import com.ppm.integration.agilesdk.pm.LinkedTaskAgileEntityInfo;
import com.ppm.integration.agilesdk.tm.TimeSheetIntegration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Hibernate;
import org.hibernate.Session;

public class TMWebUtil
{

    /**
     * Page size for the audit search in getTransactionHistory; each pass of its loop asks for at
     * most this many rows.
     */
    public static final int NUM_ROWS_PER_FETCH = 200;
    /**
     * Placeholder that WorkItem starts with for its name and set name; if the name is still this
     * after both lookups, the constructor clears the line's effort-on-entity flag.
     */
    public static final String UNKNOWN = "Unknown";
    private static WorkspaceService workspaceService;
    private static TimeSheetIntegrationDataDAO timeSheetIntegrationDataDao;
	/**
	 * The beans are looked up once, at class load, and shared by every WorkItem constructed
	 * afterwards; if a lookup throws here, class initialization fails and no method of TMWebUtil
	 * can be used.
	 */
	static
	{
	    workspaceService = (WorkspaceService) SpringContainerFactory.getBean("workspaceService");
	    timeSheetIntegrationDataDao = (TimeSheetIntegrationDataDAO) SpringContainerFactory.getBean("timeSheetIntegrationDataDAO");
	}

    /**
     * Returns a list containing TimeSheetLines in a flat list format suitable for display on the UI.
     * 
     * @param ts TimeSheet that we're getting a list for
     * @param includedWorkItemIds IDs of the work items to expand; work items not in this set are marked as excluded
     */
    public static List getWorkItemFlatList(TimeSheet ts, Set includedWorkItemIds) throws Exception {
    	// Passes a null task map, which WorkItem hands on to TMWorkItemUtil.getWorkItemInfo, and a
    	// null view mode, which the comparator factory treats as grouped.
    	return getWorkItemFlatList(ts, includedWorkItemIds, null);
    	
    }

    public static List getWorkItemFlatList(TimeSheet ts, Set includedWorkItemIds, Map loadedTasksMap) throws Exception
    {
    	return getWorkItemFlatList(ts, includedWorkItemIds, loadedTasksMap, null);
    }
    
	/**
	 * Runs four steps: group the lines, flatten the groups into display rows, sort with the
	 * comparator for the view mode, and record on each row the index of its line in
	 * ts.getTimeSheetLines(). ts must not be null, because getLists reads its lines before the
	 * null check below.
	 */
	public static List getWorkItemFlatList(TimeSheet ts, Set includedWorkItemIds, Map loadedTasksMap, ViewMode viewMode) throws Exception
	{
		List list = new ArrayList();
		// group the time sheet lines by work item set
		List listOfLists = getLists(ts, includedWorkItemIds, loadedTasksMap);

		addToFlatList(list, listOfLists);

		// Sorting happens after flattening, so with the grouped comparator a total row, whose
		// activity name is null, lands just above the activity rows that share its type, set and
		// id.
		Collections.sort(list, WorkItemComparatorFactory.getInstance(viewMode));
		
		if (ts != null)
		{
	        List lines = ts.getTimeSheetLines();	        
	        
	        if (lines != null)
	        {

		        // Keys join type and id with no separator, e.g. "TASK" and "30123" give
		        // "TASK30123", and the value is the line's position as a Long; if two lines share
		        // a type and id, the later position wins.
		        HashMap map = new HashMap();
	    	    for (int i=0; i<lines.size(); i++)
	    	    {
	    	    	TimeSheetLine line = (TimeSheetLine) lines.get(i);
	    	    	map.put(line.getTimeWorkItem().getWorkItemType()+line.getTimeWorkItem().getWorkItemId(), new Long(i));
	    	    }

	    	    for (int i=0; i<list.size(); i++)
	    	    {
	    	    	WorkItem wi = (WorkItem) list.get(i);
	    	    	// Activity rows carry the same line as their total row, so both get the same
	    	    	// index; a row whose key matches no line gets a null index.
	    	    	Long index = (Long) map.get(wi.getType()+wi.getId());
	    	    	wi.setLineIndex(index);
	    	    }
	        }		
		}
		
		return list;

	}

        /*
         * This method produces a single flat list from a list of a list
         */
        private static void addToFlatList(List workItemsFlatList, List workItemLists) throws Exception {

          // Each group is walked in order and each work item adds either one row or a total row
          // followed by one row per non-total actual. An actuals list holds a totals entry
          // (TotalsFlag true) plus one entry per activity.
          if (workItemLists != null && workItemLists.size() > 0) {
            for (int i = 0; i < workItemLists.size(); i++) {
              List singleList = (List) workItemLists.get(i);

              // generate the total row
              for (int j = 0; j < singleList.size(); j++) {
                WorkItem wi = (WorkItem) singleList.get(j);
                TimeSheetLine line = wi.getLine();
                List actuals = line.getTimeActualsList();
                boolean isExcludedOrHasOneBucket = wi.isExcluded() || actuals.size() <= 2; // 2 = total row plus a single actual
                // Excluded items and items with at most one real actual show as a single row
                // holding the first non-total actual's activity and efforts. If every actual is
                // flagged as a total, or the list is empty, the item adds no row.
                if (isExcludedOrHasOneBucket) {
                  for (Iterator it = actuals.iterator(); it.hasNext();) {
                    TimeActuals actual = (TimeActuals) it.next();
                    if (!(Boolean.TRUE.equals(actual.getTotalsFlag()))) {
                      setWorkItemFromActual(actual, wi);
                      wi.setTotal(false);
                      wi.setHasTotal(false);
                      workItemsFlatList.add(wi);
                      break;
                    }
                  }
                }
                else {
                // Otherwise the item itself becomes the summary row: bucketData holds the
                // per-bucket sums, and the empty activity id leaves getHTMLName without an
                // activity suffix, so the row's name is e.g. "TASK_30123".
                List bucketTotal = getTotalListFromActuals(actuals);
                wi.setActivityId("");
                wi.setBucketData(bucketTotal);
                wi.setTotal(true);
                wi.setHasTotal(true);

                workItemsFlatList.add(wi);


                // generate extra format single line rows
                for (int k = 0; k < actuals.size(); k++) {
                  TimeActuals actual = (TimeActuals) actuals.get(k);
                  if (Boolean.TRUE.equals(actual.getTotalsFlag())) {
                    continue;
                  }
                  wi = new WorkItem(line, (Set) null);

                  setWorkItemFromActual(actual, wi);
                  // to set style
                  wi.setHasTotal(true);

                  workItemsFlatList.add(wi);

                }
                }
              }
            }
          }
        }

        /**
         * Sums efforts bucket by bucket over the actuals from position 1 on; position 0 is skipped
         * whatever its flag. Position 1's buckets are copied as the starting totals and each later
         * actual is added element by element. With actuals[1] = [2.0, 3.0] and actuals[2] = [1.0,
         * 0.5], the result is [3.0, 3.5]. A list of zero or one actuals yields an empty list.
         */
        private static List getTotalListFromActuals(List actuals) {
          List bucketTotal = new ArrayList();

          if (actuals.size()> 1)
          {
            // first actual, with total (sum) row is ignored
            TimeActuals actual = (TimeActuals) actuals.get(1);
            List buckets = actual.getEffortsList();
            for (int k=0; k<buckets.size(); k++)
            {
                bucketTotal.add(buckets.get(k));
            }
            // sum the other actuals, starting with the third one
            for (int i=2; i<actuals.size(); i++)
            {
                actual = (TimeActuals) actuals.get(i);
                List actualData = actual.getEffortsList();

                for (int j=0; j<actualData.size(); j++)
                {
                    Double curTotal = (Double) bucketTotal.get(j);
                    Double singleValue = (Double) actualData.get(j);
                    bucketTotal.set(j, new Double(curTotal.doubleValue() + singleValue.doubleValue()));
                }
            }
          }

          return bucketTotal;
        }

        /**
         * If the actual has no activity, the row keeps the activity id and name it already has.
         * The efforts go into a new list, so later changes to the row's bucketData don't reach the
         * actual's list.
         */
        private static void setWorkItemFromActual(TimeActuals actual, WorkItem wi) {
          Activity act = actual.getActivity();
          if (act != null) {
            wi.setActivityId(act.getId().toString());
            wi.setActivityName(act.getName());
          }
          List bucketData = new ArrayList();

          for (Iterator it = actual.getEffortsList().iterator(); it.hasNext();) {
            Double effort = (Double) it.next();
            bucketData.add(effort);
          }

          wi.setBucketData(bucketData);
        }
	/**
     * Returns a list containing lists of TimeSheetLines in a grouped list format suitable for display on the UI.
     * Each list holds the work items of one work item type and work item set.
     *
     * @param ts TimeSheet that we're getting a list for
     */
    public static List getLists(TimeSheet ts, Set includedWorkItemIds, Map loadedTasksMap)
    {
        // Builds exactly one WorkItem per line and puts it in the group for its type and set id;
        // groups keep the order in which they first appear. A null line list yields an empty
        // result.
        List lists = new ArrayList();

        List lines = ts.getTimeSheetLines();
        if (lines != null)
        {

	        HashMap map = new HashMap();
    	    for (int i=0; i<lines.size(); i++)
    	    {
    	    	TimeSheetLine line = (TimeSheetLine) lines.get(i);
    	    	WorkItem wi = new WorkItem(line, includedWorkItemIds, loadedTasksMap);
    	    	// only WorkItemType and WorkItemSetId define a group
    	    	String setId       = wi.getSetId();
    	    	String type        = wi.getType();
    	    	List   singleList  = (List) map.get(type+setId);

    	    	if (singleList == null)
    	    	{
    	    		singleList = new ArrayList();
    	    		map.put(type+setId, singleList);

    	    		lists.add(singleList);
    	    	}

    			singleList.add(wi);
    	    }
    	}

        return lists;
    }

	public static String getLineStatusName(int state, HttpServletRequest request)
	{
		String key = null;
		// States 1 to 7 map to keys in the TimeManagementResources bundle; any other state throws
		// IllegalArgumentException instead of returning a default label.
		switch (state)
		{
			case 1:
				key = "timeSheet.status.unsubmitted";
				break;
			case 2:
				key = "timeSheet.status.submitted";
				break;
			case 3:
				key = "timeSheet.status.approved";
				break;
			case 4:
				key = "timeSheet.status.rejected";
				break;
			case 5:
				key = "timeSheet.status.cancelled";
				break;
			case 6:
				key = "timeSheet.status.frozen";
				break;
			case 7:
				key = "timeSheet.status.closed";
				break;
			default:
				throw new IllegalArgumentException("No such state for time sheets: " + state);
		}
		return I18NUtil.getResource(key, "TimeManagementResources", request);
	}

    /**
     * Hands out one shared comparator per mode, created on first request. The method is
     * synchronized, so concurrent first calls can't create two. FLAT gets the flat comparator;
     * null and every other mode get the grouped one.
     */
    public static class WorkItemComparatorFactory
    {
		private static Comparator groupedComparator = null;
		private static Comparator flatListComparator = null;

		public static synchronized Comparator getInstance(ViewMode viewMode)
		{
			if (viewMode == ViewMode.FLAT)
			{
				if (flatListComparator == null)
				{
					flatListComparator = new FlatListWorkItemComparator();
				}

				return flatListComparator;
			} else
			{
				if (groupedComparator == null)
				{
					groupedComparator = new GroupedWorkItemComparator();
				}

				return groupedComparator;
			}
		}

    }

    public abstract static class WorkItemComparator implements Comparator
    {
		public abstract int compare(Object o1, Object o2);

		/**
		 * Gets the type rank.
		 * @param type the type
		 * @return the type rank
		 */
		protected int getTypeRank(String type)
		{
			// Ranks PROGRAM 6, PROJECT 5, TASK 4, REQUEST 3 and PACKAGE 2; any other type, such as
			// MISC or EXTERNAL, ranks 1. Subclasses subtract the ranks, so higher ranks sort
			// first.
			if ("PROGRAM".equals(type))
			{
				return 6;
			}

			if ("PROJECT".equals(type))
			{
				return 5;
			}

			if ("TASK".equals(type))
			{
				return 4;
			}

			if ("REQUEST".equals(type))
			{
				return 3;
			}

			if ("PACKAGE".equals(type))
			{
				return 2;
			}

			return 1;
		}
    }

    public static class GroupedWorkItemComparator extends WorkItemComparator {

		/**
		 * Orders by type rank (highest first), then by set name across different sets, then by
		 * work item name within a set, then by activity name within one work item.
		 * Collections.sort is stable, so rows that compare as 0 keep the order addToFlatList gave
		 * them.
		 */
		public int compare(Object o1, Object o2) {

			WorkItem wi1 = (WorkItem) o1;
			WorkItem wi2 = (WorkItem) o2;

			if (wi1.getType().equals(wi2.getType()))
			{
				// group by workItem sets (parent of packages and requests, for tasks this parent is the corresponding project)
				if (wi1.getSetId().equals(wi2.getSetId()))
				{
					if (wi1.getId().equals(wi2.getId()))
					{
						String act1 = wi1.getActivityName();
						String act2 = wi2.getActivityName();

						// A null activity name sorts before a named one, which puts a total row
						// above its activity rows.
						if (act1 != null && act2 != null)
						{
							return act1.compareTo(act2);
						}
						else
						{
							if (act1 == null)
							{
								return -1;
							}
							else
							{
								if (act2 == null)
								{
									return 1;
								}
							}
						}
						return 0;
					}
					else
					{
						// Two different work items in the same set are ordered by name only; if
						// their names are equal, the result is 0 and their earlier order is kept.
						return wi1.getName().compareTo(wi2.getName());
					}
				}
				else
				{
					// Set names start as "Unknown" in the constructor, so they are not null unless
					// a lookup or setSetName supplies null.
					return wi1.getSetName().compareTo(wi2.getSetName());
				}
			} else {
				int wi1Rank = getTypeRank(wi1.getType());
				int wi2Rank = getTypeRank(wi2.getType());
				// E.g. PROJECT (5) against TASK (4) gives 4 - 5 = -1, so the project sorts before
				// the task.
				return wi2Rank - wi1Rank;
			}
		}
	}

	/**
	 * One display row of a time sheet. It is built from a line, and its names are filled in
	 * through TMWorkItemUtil lookups. addToFlatList and the comparators use it as a single row, a
	 * total row or an activity row.
	 */
	public static class WorkItem
	{
        /**
         * Used as the icon only when a line has an integration record whose workspace can't be
         * found.
         */
        private static final String UNKNOWN_CONNECTOR_ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAABuElEQVQ4T2NkwAGKO7a4/2f63wCSZvzH2NBb4bMTm1JGXAYEFi/5JcHHxfDh92+GY3eeMzxcUcBGkgHu2fP/gzTsuvMMrO//zmqsloEFsTkXmwHY1IENwOZcj5x57v//M+7Ydec5w3/G/x4MO6p3YlMHNgDZNg8teQYNUeEz/1kZ8q4/eHFs951XDHkuelaMvxkmPf34yeTjl28o3sIwwElRgkFcgPuvCC8vw81nr5hBBmTaaP898egZw7Vn75jtFMQxDQA59x8DQ8PuW88Z+DjZe61khVzFBHhSP3z9xXjmyXsGSUGOv5cfv5prIC28m5+DrRik7j8TQwPIWxiB+J+Bcd//v8zRjz9+lDl8+xmzhawog4QA318udrYnjMx/lzIy/HdCThsYgXjy3nMmRibW//def7htJCmk+ejjDwYjKf7rvOxsqn8Z/zFK8PH8Q04bGGEAjvP/DHkMv35Pd9eW/w0KAzvL76xsb+QzGf8zTEJPG9gN2FnNCIrzK49f7wAZUOio7QFKytjSBtgA5ECEBQ4ozjlZGZmuv/nC8O7L93+gpIxNHc68QFJSxpZJKDYAm3OxWQQAPbIyIJK9CCoAAAAASUVORK5CYII=";

		public WorkItem(TimeSheetLine _line, Set includedWorkItemIds)
		{
			this(_line, includedWorkItemIds, null);
		}
		
		/**
		 * Reads the ids from the line's time work item, resolves a connector icon for integration
		 * lines, and fills name, set name, description, set id and PFM request id from the work
		 * item info. If no info comes back, it falls back to the set info, then marks the item
		 * excluded if it is missing from the included set.
		 */
		public WorkItem(TimeSheetLine _line, Set includedWorkItemIds, Map loadedTasksMap)
		{
			line = _line;
			TimeWorkItem wi = _line.getTimeWorkItem();
			id = wi.getWorkItemId();
			type = wi.getWorkItemType();
			setId = wi.getWorkItemSetId();
			intWorkItemId = _line.getIntWorkItemId();
			name = "Unknown";
			setName = "Unknown";
			desc = "";
			String connectorIcon = null;
			// The icon stays null for lines without an integration id and for integration ids with
			// no stored record; only a stored record whose workspace is missing gets the fallback
			// icon.
			if (intWorkItemId !=null)
			{
				TimeSheetIntegrationData tsData = timeSheetIntegrationDataDao.findById(intWorkItemId);
			       
		        if (tsData != null)
		        {
		        	Workspace w = workspaceService.getWorkspace(tsData.getConnectorConfigurationKey());
    				if (w!=null)
    				{
    					connectorIcon = ConnectorClassLoader.Instance().getConnector(w.getDriverClass()).getTargetApplicationIcon();
    				}
    				else
    				{
    					connectorIcon = UNKNOWN_CONNECTOR_ICON;	
    				}
		        }
			}

		    targetApplicationIcon = connectorIcon;
			// When full info comes back, all five fields are replaced even if some are null; the
			// set-info fallback below copies only non-null values, so the "Unknown" and ""
			// defaults survive gaps.
			WorkItemInfo wii = TMWorkItemUtil.getWorkItemInfo(wi, loadedTasksMap);

			if (wii != null) {
				name = wii.getWorkItemName();
				setName = wii.getWorkItemSetName();
				desc = wii.getDescription();
				// This can change the set id away from the line's own, and getLists groups by the
				// changed value.
				setId = wii.getWorkItemSetId();
				pfmRequestId = wii.getWorkItemPFMRequestId();
			} else
			{
				wii = TMWorkItemUtil.getWorkItemSetInfo(wi);
				if (wii != null)
				{
					if (wii.getWorkItemName() != null)
					{
						name = wii.getWorkItemName();
					}

					if (wii.getWorkItemSetName() != null)
					{
						setName = wii.getWorkItemSetName();
					}

					if (wii.getDescription() != null)
					{
						desc = wii.getDescription();
					}


					if (wii.getWorkItemSetId() != null)
					{
						setId = wii.getWorkItemSetId();
					}

					if (wii.getWorkItemPFMRequestId() != null)
					{
						pfmRequestId = wii.getWorkItemPFMRequestId();
					}
				}
			}
			activityId = "";
			activityName = null;
			bucketData = new ArrayList();
			// A null included set marks nothing excluded; otherwise any id not in the set is
			// excluded, and addToFlatList then shows the item as a single row.
			if (includedWorkItemIds != null && !includedWorkItemIds.contains(id))
			{
				excluded = true;
			}

			status = _line.getState();

			// Reached only when neither lookup supplied a name; the cast requires the line to be a
			// TimeSheetLineImpl, or a ClassCastException follows.
			if (UNKNOWN.equals(name)) {
				((TimeSheetLineImpl)line).setEffortOnWorkItemEntityFlag(false);
			}
		}

		private TimeSheetLine line;
		private String id;
		private String type;
		private String setId;
		private String setName;
		private String desc;
		private String name;
		/**
		 * True only for summary rows made by addToFlatList when an item has several actuals.
		 */
		private boolean isTotal = false;
		/**
		 * True for summary rows and for the activity rows under them; false for single rows.
		 */
		private boolean hasTotal = false;
		private int rowNum;
		/**
		 * The empty string means "no activity", and getHTMLName relies on that: it calls length()
		 * on this value, so it must not be null.
		 */
		private String activityId;
		private String activityName;
		/**
		 * Effort values as Doubles, one per bucket, in the order of the source actual's efforts
		 * list, or the per-bucket sums on a total row.
		 */
		private List bucketData;
		private double effortInOtherTimeSheets = 0d;
		private boolean excluded = false;
		private int status;
        private String pfmRequestId;
        private String targetApplicationIcon;

        /**
         * Id of the integration record behind this line, or null for a line not tied to an
         * external item.
         */
        private Long intWorkItemId;
        /**
         * Position of this row's line in the time sheet's line list, set by getWorkItemFlatList;
         * null until then or when no line matches.
         */
        private Long lineIndex;

		public Long getIntWorkItemId() {
	        return intWorkItemId;
        }

		public void setIntWorkItemId(Long intWorkItemId) {
	        this.intWorkItemId = intWorkItemId;
        }

		public String getTargetApplicationIcon()
        {
            return targetApplicationIcon;
        }

        public void setTargetApplicationIcon(String targetApplicationIcon)
        {
            this.targetApplicationIcon = targetApplicationIcon;
        }

        public String getPfmRequestId() {
          return pfmRequestId;
        }

        public void setPfmRequestId(String pfmRequestId) {
          this.pfmRequestId = pfmRequestId;
        }

		/**
		 * Adds the bucket index to the row name, e.g. "TASK_30123_7" with bucket 2 gives
		 * "TASK_30123_7_2".
		 */
		public String getHTMLName(int bucketIndex)
		{
			return getHTMLName() + "_" + bucketIndex;
		}

        public String getHTMLName()
		{
            // E.g. type TASK, id 30123 and activity 7 give "TASK_30123_7"; a total row or a row
            // without an activity gives "TASK_30123".
            String res = getType() + "_" + getId();
            if (getActivityId().length() > 0) {
              res += "_" + getActivityId();
            }
            return res;
		}

		public Long getLineIndex()
		{
			return lineIndex;
		}

		public void setLineIndex(Long lineIndex)
		{
			this.lineIndex = lineIndex;
		}

		public String toString()
		{
			return "isTotal: " + isTotal + ", ID: " + id + ", Type: " + type;
		}

        public boolean isHasTotal() {
          return hasTotal;
        }

        public void setHasTotal(boolean hasTotal) {
          this.hasTotal = hasTotal;
        }

        public String getActivityId() {
          return activityId;
        }

        public void setActivityId(String activityId) {
          this.activityId = activityId;
        }

        public String getActivityName() {
          return activityName;
        }

        public void setActivityName(String activityName) {
          this.activityName = activityName;
        }

        public List getBucketData() {
          return bucketData;
        }

        public void setBucketData(List bucketData) {
          this.bucketData = bucketData;
        }



		public String getDesc()
		{
			return desc;
		}
		public void setDesc(String desc)
		{
			this.desc = desc;
		}
		public String getId()
		{
			return id;
		}
		public void setId(String id)
		{
			this.id = id;
		}
		public boolean isTotal()
		{
			return isTotal;
		}
		public void setTotal(boolean isTotal)
		{
			this.isTotal = isTotal;
		}
		public TimeSheetLine getLine()
		{
			return line;
		}
		public void setLine(TimeSheetLine line)
		{
			this.line = line;
		}
		public String getName()
		{
			return name;
		}
		public void setName(String name)
		{
			this.name = name;
		}
		public int getRowNum()
		{
			return rowNum;
		}
		public void setRowNum(int rowNum)
		{
			this.rowNum = rowNum;
		}
		public String getSetId()
		{
			return setId;
		}
		public void setSetId(String setId)
		{
			this.setId = setId;
		}
		public String getSetName()
		{
			return setName;
		}
		public void setSetName(String setName)
		{
			this.setName = setName;
		}
		public String getType()
		{
			return type;
		}
		public void setType(String type)
		{
			this.type = type;
		}

		public void setEffortInOtherTimeSheets(double effortInOtherTimeSheets) {
			this.effortInOtherTimeSheets = effortInOtherTimeSheets;
		}

		public double getEffortInOtherTimeSheets() {
			return effortInOtherTimeSheets;
		}

		/**
		 * Gets the excluded
		 * @return Returns the excluded.
		 */
		public boolean isExcluded() {
			return excluded;
		}

		/**
		 * Gets the status
		 * @return Returns the status.
		 */
		public int getStatus()
		{
			return status;
		}
		/**
		 * Sets the status
		 * @param status  The status to set.
		 */
		public void setStatus(int status)
		{
			this.status = status;
		}
	}

	public static Map getWorkItemMap(List workItemList)
	{
		// Keys each row by getHTMLName(), so rows sharing a name collapse to the last one in the
		// list, e.g. two rows of one work item that both lack an activity id.
		Map workItemMap = new HashMap();

		for (int i=0; i<workItemList.size(); i++)
		{
			WorkItem workItem = (WorkItem) workItemList.get(i);
			workItemMap.put(workItem.getHTMLName(), workItem);
		}

		return workItemMap;
	}

	public static List getTransactionHistory(Long entityId, Long entityType, Session session) throws AuthorizationException
	{
		// Returns the shared immutable empty list when either id is null, so callers must not add
		// to the result.
		if (entityId == null || entityType == null)
			return Collections.EMPTY_LIST;

		AuditDAO auditDAO = new AuditDAO(session);
		// The search is limited to the given entity's "state" field, with the three container
		// flags bound true; each row found is turned into a mapped object keyed by the result's
		// column names.
		AuditSearchPreferencesImpl prefs = new AuditSearchPreferencesImpl("audit");
		prefs.addBindedNumberValue("entityId", entityId);
		prefs.addBindedNumberValue("entityType", entityType);
		prefs.addBindedStringValue("eventFieldId", "state");
		prefs.addBindedBooleanValue("excludeContainer0", Boolean.TRUE);
		prefs.addBindedBooleanValue("excludeContainer1", Boolean.TRUE);
		prefs.addBindedBooleanValue("excludeContainer2", Boolean.TRUE);

		List retval = new ArrayList();
		// Start positions are 1-based: the first call asks for rows 1 to 200, the next for rows
		// 201 to 400, and so on.
		long numFetched = 0;
		SearchResults results;
		do
		{
			// Asks for the page after the rows fetched so far; the loop ends once the rows fetched
			// reach the reported total, and if a page comes back empty and the total stays above
			// the count, it never ends.
			results = auditDAO.search(prefs, (int) numFetched + 1, NUM_ROWS_PER_FETCH);
			// A new factory is built for each page from that page's column names before its rows
			// are mapped.
			MappedObjectFactory fac = new MappedObjectFactory(results.getColumnNames());
			List rows = results.getResultRows();

			for (int i = 0; i < rows.size(); i++)
			{
				Object item = fac.createMappedObject( (List) (rows.get(i)));
				retval.add(item);
			}

			numFetched += rows.size();
		} while (results.getTotalRows() > numFetched);

		return retval;
	}

	/**
	 * Returns the message corresponding to the policy exception.
	 * @return message string
	 */
	public static String getMessageText(TMPolicyException exception, HttpServletRequest request)
	{
		int exceptionCode = exception.getMsgCode();
		// Codes 2 and 15 share the per-day maximum key. Every code not listed, such as 1, 7 or
		// anything above 18, falls to the minimum-hours key rather than raising an error.
		switch (exceptionCode)
		{
			case 3:
			{
				return I18NUtil.getResource("policyException.chargeCodeRequired", "TimeManagementResources", request);
			}

			case 0:
			{
				return I18NUtil.getResource("policyException.maxHoursExceeded", "TimeManagementResources", request);
			}

			case 4:
			{
				return I18NUtil.getResource("policyException.reqActivitiesRequired", "TimeManagementResources", request);
			}

			case 5:
			{
				return I18NUtil.getResource("policyException.tskActivitiesRequired", "TimeManagementResources", request);
			}

			case 9:
			{
				return I18NUtil.getResource("policyException.miscActivitiesRequired", "TimeManagementResources", request);
			}

			case 6:
			{
				return I18NUtil.getResource("policyException.prjActivitiesRequired", "TimeManagementResources", request);
			}

			case 8:
			{
				return I18NUtil.getResource("policyException.pkgActivitiesRequired", "TimeManagementResources", request);
			}

			case 10:
			{
				return I18NUtil.getResource("policyException.udFieldsRequired", "TimeManagementResources", request);
			}

			case 2:
			{
				return I18NUtil.getResource("policyException.maxHoursExceededPerDay", "TimeManagementResources", request);
			}

			case 15:
			{
				return I18NUtil.getResource("policyException.maxHoursExceededPerDay", "TimeManagementResources", request);
			}

			case 11:
			{
				return I18NUtil.getResource("policyException.maxPercentExceeded", "TimeManagementResources", request);
			}

			case 12:
			{
				return I18NUtil.getResource("policyException.minPercentNotReached", "TimeManagementResources", request);
			}

			case 13:
			{
				return I18NUtil.getResource("policyException.maxDaysExceeded", "TimeManagementResources", request);
			}

			case 14:
			{
				return I18NUtil.getResource("policyException.minDaysNotReached", "TimeManagementResources", request);
			}

			case 16:
			{
				return I18NUtil.getResource("policyException.noEffortLoggedOnTs", "TimeManagementResources", request);
			}

            case 17:
                {
                    return I18NUtil.getResource("policyException.itgActivitiesRequired", "TimeManagementResources", request);
                }
            case 18:
                {
                    return I18NUtil.getResource("policyException.pgmActivitiesRequired", "TimeManagementResources", request);

                }
            default:
			{
				return I18NUtil.getResource("policyException.minHoursNotReached", "TimeManagementResources", request);
			}

		}
	}

	public static List createWorkItemResults(List workItems)
	{
		// Null or empty input gives a new empty mutable list. Null entries are skipped, and every
		// converted entry is marked valid; intWorkItemId is not set here, so callers that need it
		// stamp it on afterwards.
		if (workItems == null || workItems.isEmpty())
		{
			return new ArrayList(0);
		}

		List ret = new ArrayList(workItems.size());

		for (int i = 0; i < workItems.size(); i++)
		{
			WorkItemInfo wii = (WorkItemInfo) workItems.get(i);
			if (wii != null)
			{
				WorkItemWebInfo wiwi = new WorkItemWebInfo();
				wiwi.setDescription(wii.getDescription());
				wiwi.setName(wii.getWorkItemName());
				wiwi.setReason(wii.getReason());
				wiwi.setReasonCode(wii.getReasonCode());
				wiwi.setType(wii.getType());
				wiwi.setId(wii.getWorkItemId());
				wiwi.setSetName(wii.getWorkItemSetName());
				wiwi.setSetId(wii.getWorkItemSetId());
				wiwi.setIsValid(Boolean.valueOf(true));
				ret.add(wiwi);
			}
		}

		return ret;
	}

	public static WorkItemWebInfo createWorkItem(String workItemId, String workItemSetId, String workItemType)
	{
		// Only id, set id and type are filled; name, description and validity stay unset.
		WorkItemWebInfo wiwi = new WorkItemWebInfo();
		wiwi.setId(workItemId);
		wiwi.setSetId(workItemSetId);
		wiwi.setType(workItemType);

		return wiwi;
	}

	public static List getWorkItems(Map loadedTasksMap, String[] idList, String workItemType)
	{
		List workItemList = null;

		// TASK and PROJECT share one lookup that uses loadedTasksMap; the other types ignore the
		// map. An unmatched type leaves the list null, which createWorkItemResults turns into an
		// empty list.
		if ("REQUEST".equals(workItemType))
		{
			workItemList = TMWorkItemUtil.getRequestWorkItems(idList);
		}
		else if ("PACKAGE".equals(workItemType))
		{
			workItemList = TMWorkItemUtil.getPackageWorkItems(idList);
		}
		else if ("TASK".equals(workItemType) || "PROJECT".equals(workItemType))
		{
			workItemList = TMWorkItemUtil.getTaskWorkItems(loadedTasksMap, idList, workItemType);
		}
		else if ("PROGRAM".equals(workItemType))
		{
			workItemList = TMWorkItemUtil.getProgramWorkItems(idList);
		}
		else if ("MISC".equals(workItemType))
		{
			workItemList = TMWorkItemUtil.getMiscWorkItems(idList);
        }
        else if ("EXTERNAL".equals(workItemType))
        {
            workItemList = TMWorkItemUtil.getIntegrationWorkItems(idList);
        }

		return createWorkItemResults(workItemList);
	}

	public static boolean isNegativeEffort(TimeSheet timesheet)
	{
		boolean negativeEffort = false;

		// A null sheet gives false. Null lines are skipped, and the loop stops at the first line
		// whose total effort is below zero. getTimeSheetLines() must not return null.
		if (timesheet != null)
		{
			Iterator lineIt = timesheet.getTimeSheetLines().iterator();

			while (lineIt.hasNext() && !negativeEffort)
			{
				TimeSheetLine timesheetLine = (TimeSheetLine) lineIt.next();
                if (timesheetLine != null && timesheetLine.getTotalEffort() < 0.0)
				{
					negativeEffort = true;
				}
			}
		}

		return negativeEffort;
	}

	public static Number parseNumber(HttpServletRequest request, String value) throws ParseException
	{
		Number number = new Double(0.0);

		// Values that WebUtils.isNotEmpty rejects, and values the formatter parses to null, both
		// give 0.0; a ParseException from the formatter reaches the caller. The value is trimmed
		// before parsing.
		if (WebUtils.isNotEmpty(value))
		{
			Number parsedValue = NumberFormatter.parseNumber(value.trim());
			if (parsedValue != null)
			{
				number = parsedValue;
			}
		}

		return number;
	}

	public static String makeUniqueIdentifier(String workItemType, String workItemId)
	{
		// E.g. "TASK" and "30123" give "TASK_30123", the same form as WorkItem.getHTMLName() for a
		// row without an activity.
		if (workItemType == null || workItemId == null)
		{
			return null;
		}
		return workItemType + "_" + workItemId;
	}

	public static String getScrollBarLocParam(HttpServletRequest request)
	{
        // Returns a fragment with a leading "&" for appending to a query string, or "" when the
        // parameter is absent; the value is appended unchanged.
        String vertScrollBarLoc = request.getParameter("VERTICAL_SCROLL_BAR_LOCATION");
        if(vertScrollBarLoc != null)
            return "&VERTICAL_SCROLL_BAR_LOCATION=" + vertScrollBarLoc;
        else
		    return "";
	}


    public static String getExceedMaxCopyMyItems(HttpServletRequest request)
    {
        // Same pattern as getScrollBarLocParam: an "&name=value" fragment when the parameter is
        // present, otherwise "".
        String exceedMaxCopyMyItems = request.getParameter("exceedMaxCopyMyItems");
        if(exceedMaxCopyMyItems != null)
            return "&exceedMaxCopyMyItems=" + exceedMaxCopyMyItems;
        else
            return "";
    }

	public static void getTimpeSheetLinesApproverInfo(Map<Long, ViewApprovalsTxnDetailsAction.ApproverInfo> approverInfoMap, TimeSheet ts,
				TimeSheetLine line, ResourceDAO rscDAO, HttpServletRequest request, Session session) {
		// Fills approverInfoMap, keyed by user id, for each user approver of the line. The source
		// that applies is chosen in order: an enabled security group, then an enabled participant
		// group, then the line's resolved user approver. Users outside that source's user set are
		// skipped. After the loop, the current delegates of the source's users are added.
		Set  users = line.getUsersTimeApprovers();  // user
		// 3 is the relationship value recorded for security-group and user-approver entries; the
		// participant-group branch switches it to 5.
		int relationship = 3;
		String name      = null;
		ViewApprovalsTxnDetailsAction.ApproverInfo appInfo = null;
		Set groupUsers = null;

		for (Iterator j = users.iterator(); j.hasNext();) {
			User user = (User) j.next();
			//need check if user is in the security group
			if (line.getSecurityGroupTimeApprover() != null && line.getSecurityGroupTimeApprover().isEnabled()) {
					groupUsers = line.getSecurityGroupTimeApprover().getUsers();
					name = line.getSecurityGroupTimeApprover().getName();
					if( groupUsers != null && !TMUtil.containById(groupUsers, (HibernatedObject) user)) {
						continue;
					}
			} else if (line.getParticipantTimeApprover() != null
						&& line.getParticipantTimeApprover().isEnabled()) {
				relationship = 5;
				groupUsers = line.getParticipantTimeApprover().getUsers();
				// The participant group name is the localized label for its type, so two
				// participant groups of the same type share one name.
				name = getParticipantGroupName(line.getParticipantTimeApprover().getType(), request);
				if (groupUsers != null && !TMUtil.containById(groupUsers, (HibernatedObject) user)) {
					continue;
				}
			} else
			{
				// With no enabled group, the user set to check against comes from the approver
				// that getUserLineApprover resolves, i.e. the override approver or the resource's
				// time sheet approver.
				User apprvoer = getUserLineApprover(ts, line, session);
				if (apprvoer != null)
				{
					groupUsers = apprvoer.getUsers();
				}
				if (groupUsers != null && !TMUtil.containById(groupUsers, (HibernatedObject) user))
				{
					continue;
				}
			}
			int oldRelationship = relationship; // for most scenario, is only once item in the group, If one more add entry,
												//for example is skateholder and group
			String fullName = user.getIdentity().getFullName();
			// A user already in the map, from another line or group, gets one more relationship
			// added instead of a new entry, so each approver appears once with every role it
			// holds.
			appInfo = approverInfoMap.get(user.getId());
			if (appInfo == null)
			{
				appInfo = new ViewApprovalsTxnDetailsAction.ApproverInfo(fullName, name, relationship);
				approverInfoMap.put(user.getId(), appInfo);
			} else
			{
				appInfo.addRelationshipInfo(name, relationship);
			}
			relationship = oldRelationship;
		}

			// This checks the participant group before the security group, the reverse of the loop
			// above, so when both are enabled the delegates come from the participant group's
			// users.
			if (line.getParticipantTimeApprover() != null
						&& line.getParticipantTimeApprover().isEnabled()) {
				addDelegates(line.getParticipantTimeApprover().getUsers(), approverInfoMap, rscDAO);
			} else if(line.getSecurityGroupTimeApprover() != null
					&& line.getSecurityGroupTimeApprover().isEnabled()) {
				addDelegates(line.getSecurityGroupTimeApprover().getUsers(), approverInfoMap, rscDAO);
			} else { //get the user approver.
				User approver = getUserLineApprover(ts, line, session);
				if (approver != null)
				{
					addDelegates(approver.getUsers(), approverInfoMap, rscDAO);
				}
			}
	}

	public static User getUserLineApprover(TimeSheet ts, TimeSheetLine line, Session session) {
		OverrideApprovalInfo oai = ((TimeSheetLineImpl) line).getOverrideApprovalInfo(session);
		User approver = null;
		// An override on the line wins only when its approval code equals RESOURCE_APPROVAL_CODE
		// and its approval id is non-zero. Otherwise the resource's time sheet approver is used,
		// which may be null. The line must be a TimeSheetLineImpl for the cast.
		if (oai != null && OverrideApprovalInfo.RESOURCE_APPROVAL_CODE.equals(oai.getApprovalCode())
			&& oai.getApprovalId() != 0) {
			UserDAO userDAO = new UserDAO(session);
			approver = userDAO.getUserById(oai.getApprovalId());
		} else
		{
			approver = ts.getResource().getTimeSheetApprover();
		}
		return approver;
	}

	public static User getUserBillingLineApprover(TimeSheet ts, TimeSheetLine line, Session session)
	{
		OverrideApprovalInfo oai = ((TimeSheetLineImpl) line).getOverrideApprovalInfo(session);
		User approver = null;
		// Same rule as getUserLineApprover but over the billing approver code and id, falling back
		// to the resource's billing approver.
		if (oai != null && OverrideApprovalInfo.RESOURCE_APPROVAL_CODE.equals(oai.getBillingApproverCode())
			&& oai.getBillingApproverId() != 0) {
			UserDAO userDAO = new UserDAO(session);
			approver = userDAO.getUserById(oai.getBillingApproverId());
		} else
		{
			approver = ts.getResource().getBillingApprover();
		}
		return approver;
	}
	
	public static String getParticipantGroupName(int type, HttpServletRequest request) {
		// Types 1, 2, 3, 4 and 8 map to localized group labels; any other type gives "".
		switch (type)
		{
			case 1:
				return I18NUtil.getResource("stakeholders", "TimeManagementResources", request);
			case 2:
				return I18NUtil.getResource("projectManagers", "TimeManagementResources", request);
			case 3:
				return I18NUtil.getResource("resources", "TimeManagementResources", request);
			case 4:
				return I18NUtil.getResource("summaryTaskOwners", "TimeManagementResources", request);
			case 8:
				return I18NUtil.getResource("programManagers", "TimeManagementResources", request);
		}
		return "";
	}

	public static void addDelegates(Set users, Map map, ResourceDAO rscDAO) {
		// A null set adds nothing. Otherwise all resources for the users are fetched in one DAO
		// call. Each current delegate of those resources gets an entry under its own user id, with
		// the delegating user's full name and relationship 2. Delegates that aren't current are
		// ignored.
		if (users == null)
		{
			return;
		}
		List<Long> ids = new ArrayList<Long>();
	    for(Iterator i = users.iterator(); i.hasNext();)
	    {
            User user = (User) i.next();
			ids.add(user.getId());
        }
	    List<Resource> rscs = rscDAO.getResourcesByUserIds(ids);

	    for(Iterator i = rscs.iterator(); i.hasNext();)
	    {
	    	Resource rsc = (Resource) i.next();
	    	User user = rsc.getUser();

		    for(Iterator k = rsc.getDelegates().iterator(); k.hasNext();)
		    {
		    	ResourceDelegate rscDel = (ResourceDelegate) k.next();
		    	ViewApprovalsTxnDetailsAction.ApproverInfo appInfo = null;
		    	if (rscDel.isDelegateCurrent())
		    	{
		    		String fullName = rscDel.getDelegate().getIdentity().getFullName();
		    		appInfo = (ViewApprovalsTxnDetailsAction.ApproverInfo)map.get(rscDel.getDelegate().getId());
		    		if (appInfo == null)
		    		{
		    			appInfo = new ViewApprovalsTxnDetailsAction.ApproverInfo(fullName, user.getIdentity().getFullName(), 2);
		    			map.put(rscDel.getDelegate().getId(), appInfo);
		    		}
		    		else
		    		{
		    			appInfo.addRelationshipInfo(user.getIdentity().getFullName(), 2);
		    		}
		    	}
	    	}
	}
	}

	public static Object getTimeTsApprover(TimeSheet ts, HttpServletRequest request, Session session) {
		Object tsApprover = null;
		// Picks one approver object to show for the whole sheet. The line-level approver is used
		// when every line that has one uses the same kind (security group, participant group or
		// user) with the same name. Otherwise the resource-level time sheet approver is used, or
		// its enabled security group, or null.
		if (ts.getResource().getTimeSheetApprover() != null)
		{
			tsApprover = ts.getResource().getTimeSheetApprover();
		} else if (ts.getResource().getTimeSheetApproverSecurityGroup() != null
						&& ts.getResource().getTimeSheetApproverSecurityGroup().isEnabled() ) {
			tsApprover = ts.getResource().getTimeSheetApproverSecurityGroup();
		}
		String app = "";
		Object appObject = null;
		boolean useTopLevel = true;

		// useTopLevel starts true, so a null or empty line list goes straight to the
		// resource-level approver.
		if (ts.getTimeSheetLines() != null && ts.getTimeSheetLines().size() > 0) {
			useTopLevel = false;
			List lines = ts.getTimeSheetLines();
			boolean usePG   = false;
			boolean useSG   = false;
			boolean useUser = false;
			for(Iterator i = lines.iterator(); i.hasNext();) {
				TimeSheetLine line  = (TimeSheetLine) i.next();
				// Once one kind has been seen, a line of another kind, or of the same kind with a
				// different name, sets useTopLevel and ends the scan. E.g. two lines under
				// security group "Finance" return that group, but adding a line with a user
				// approver falls back to the resource level.
				if (line.getSecurityGroupTimeApprover() != null && line.getSecurityGroupTimeApprover().isEnabled())
				{
					if (useUser || usePG)
					{
						useTopLevel = true;
						break;
					}
					useSG = true;
					if (!"".equals(app) && !app.equals(line.getSecurityGroupTimeApprover().getName()))
					{
						useTopLevel = true;
						break;
					}
					app = line.getSecurityGroupTimeApprover().getName();
					// appObject ends as the last matching line's approver; matches are judged by
					// name, not by object identity.
					appObject = line.getSecurityGroupTimeApprover();
				} else if (line.getParticipantTimeApprover() != null
						&& line.getParticipantTimeApprover().isEnabled())
				{
					if (useUser || useSG)
					{
						useTopLevel = true;
						break;
					}
					usePG = true;
					if (!"".equals(app) && !app.equals(getParticipantGroupName(line.getParticipantTimeApprover().getType(), request)))
					{
						useTopLevel = true;
						break;
					}
					app = getParticipantGroupName(line.getParticipantTimeApprover().getType(),request);
					appObject = line.getParticipantTimeApprover();
				} else if (line.getUsersTimeApprovers() != null && line.getUsersTimeApprovers().size() > 0)
				{
					if (useSG || usePG)
					{
						useTopLevel = true;
						break;
					}
					Set users = line.getUsersTimeApprovers();
					// For user lines, the name compared is the full name of the approver resolved
					// through getUserLineApprover, not the users set. A line whose resolved
					// approver is null is skipped without setting useUser.
					User approver = getUserLineApprover(ts, line, session);
					if (users != null && users.size() > 0 && approver != null)
					{
						useUser = true;
						if (!"".equals(app) && !app.equals(approver.getIdentity().getFullName()))
						{
							useTopLevel = true;
							break;
						}
						app = approver.getIdentity().getFullName();
						appObject = approver;
					}
				}
	      }
			}

		if (!useTopLevel && appObject != null) {
			return appObject;
		}
		return tsApprover;
	}

		public static Object getBillTsApprover(TimeSheet ts, HttpServletRequest request, Session session) {
			// Same algorithm as getTimeTsApprover over the billing approver fields; each line is
			// cast to TimeSheetLineImpl, so every line must be one.
			Object tsApprover = null;
			if (ts.getResource().getBillingApprover() != null) {
				tsApprover = ts.getResource().getBillingApprover();
			} else if (ts.getResource().getBillingApproverSecurityGroup() != null
							&& ts.getResource().getBillingApproverSecurityGroup().isEnabled() ) {
				tsApprover = ts.getResource().getBillingApproverSecurityGroup();

			}
			String app = "";
			Object appObject = null;
			boolean useTopLevel = true;

			if (ts.getTimeSheetLines() != null && ts.getTimeSheetLines().size() > 0) {
				useTopLevel = false;
				List lines = ts.getTimeSheetLines();
				boolean usePG   = false;
				boolean useSG   = false;
				boolean useUser = false;
				for(Iterator i = lines.iterator(); i.hasNext();) {
					TimeSheetLineImpl line  = (TimeSheetLineImpl) i.next();
					if (line.getSecurityGroupBillingApprover() != null && line.getSecurityGroupBillingApprover().isEnabled())
					{
						if (useUser || usePG)
						{
							useTopLevel = true;
							break;
						}
						useSG = true;
						if (!"".equals(app) && !app.equals(line.getSecurityGroupBillingApprover().getName()))
						{
							useTopLevel = true;
							break;
						}
						app = line.getSecurityGroupBillingApprover().getName();
						appObject = line.getSecurityGroupBillingApprover();
					} else if (line.getParticipantBillingApprover() != null
							&& line.getParticipantBillingApprover().isEnabled())
					{
						if (useUser || useSG)
						{
							useTopLevel = true;
							break;
						}
						usePG = true;
						if (!"".equals(app) && !app.equals(getParticipantGroupName(line.getParticipantBillingApprover().getType(), request)))
						{
							useTopLevel = true;
							break;
						}
						app = getParticipantGroupName(line.getParticipantBillingApprover().getType(),request);
						appObject = line.getParticipantBillingApprover();
					} else if (line.getUsersBillingApprovers() != null && line.getUsersBillingApprovers().size() > 0)
					{
						if (useSG || usePG)
						{
							useTopLevel = true;
							break;
						}
						Set users = line.getUsersBillingApprovers();
						User approver = getUserBillingLineApprover(ts, line, session);
						if (users != null && users.size() > 0 && approver != null)
						{
							useUser = true;
							if (!"".equals(app) && !app.equals(approver.getIdentity().getFullName()))
							{
								useTopLevel = true;
								break;
							}
							app = approver.getIdentity().getFullName();
							appObject = approver;
						}
					}
		      }
				}

			if (!useTopLevel && appObject != null) {
				return appObject;
			}
			return tsApprover;
	}

	public static List<WorkItemWebInfo> getRemapItem(TimeSheet ts, WorkItemWebInfo info, Map loadedTasksMap) throws WarningException {
		// Checks that an external item can be remapped to the PPM work item described by info,
		// then loads it. It gathers the ids already on the sheet per type, loads the integration
		// record, and requires a project id and a workspace. It rejects a target already on the
		// sheet and returns the target's web info stamped with the integration id. Each failure is
		// a WarningException with its own message key.
		Set<String> existingTaskIdsInTimeSheet = new HashSet<String>();
		Set<String> existingProjectIdsInTimSheet = new HashSet<String>();
		Set<String> existingRequestIdsInTimeSheet = new HashSet<String>();
		Set<String> existingProgramIdsInTimeSheet = new HashSet<String>();
		for (Object lineObj : ts.getTimeSheetLines())
    	{
    		TimeSheetLine line = (TimeSheetLine) lineObj;
    		if ("PROJECT".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingProjectIdsInTimSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}
    		else if ("TASK".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingTaskIdsInTimeSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}
			else if ("REQUEST".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingRequestIdsInTimeSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}
			else if ("PROGRAM".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingProgramIdsInTimeSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}    		
    	}

		
        // info.getIntWorkItemId() must not be null, since longValue() is called on it.
        TimeSheetIntegrationData tsData = timeSheetIntegrationDataDao.findById(info.getIntWorkItemId().longValue());
        if (tsData != null && tsData.getProjectId()!=null)
        {
        	Workspace ws = workspaceService.getWorkspace(tsData.getConnectorConfigurationKey());
        	if (ws != null)
        	{
        		WorkItemWebInfo relatedItem = null;
				if ("PROJECT".equals(info.getType()))
				{
					if (existingProjectIdsInTimSheet.contains(info.getId()))
					{
						throw new WarningException("exception.thisWorkItemIsAlreadyAdded", 
								new String [] { I18NUtil.getResource("exception.thisWorkItemIsAlreadyAdded", "CoreResources") });
					}
					relatedItem = info;
				}
				
				if ("TASK".equals(info.getType()))
				{
					// A TASK target is rejected if its id is already on the sheet as a task or as
					// a project.
					if (existingTaskIdsInTimeSheet.contains(info.getId()) || existingProjectIdsInTimSheet.contains(info.getId()))
					{
						throw new WarningException("exception.thisWorkItemIsAlreadyAdded", 
								new String [] { I18NUtil.getResource("exception.thisWorkItemIsAlreadyAdded", "CoreResources") });
					}
					relatedItem = info;
				}
				
				if ("REQUEST".equals(info.getType()))
				{
					if (existingRequestIdsInTimeSheet.contains(info.getId()))
					{
						throw new WarningException("exception.thisWorkItemIsAlreadyAdded", 
								new String [] { I18NUtil.getResource("exception.thisWorkItemIsAlreadyAdded", "CoreResources") });
					}
					relatedItem = info;
				}
				
				if ("PROGRAM".equals(info.getType()))
				{
					if (existingProgramIdsInTimeSheet.contains(info.getId()))
					{
						throw new WarningException("exception.thisWorkItemIsAlreadyAdded", 
								new String [] { I18NUtil.getResource("exception.thisWorkItemIsAlreadyAdded", "CoreResources") });
					}
					relatedItem = info;
				}				   
            
        		// Only PROJECT, TASK, REQUEST and PROGRAM targets set relatedItem; any other type
        		// ends in the cannotRemapThisExternalData warning.
        		if (relatedItem!=null)
        		{
        			String[] idArray = new String[]{info.getId()};
                    // The lookup uses info's own id and type, because relatedItem is info itself.
                    List relatedWorkItems = TMWebUtil.getWorkItems(loadedTasksMap, idArray, relatedItem.getType());
	                Iterator itr = relatedWorkItems.iterator();
	                while (itr.hasNext())
	                {
	                    WorkItemWebInfo wii = (WorkItemWebInfo) itr.next();
	                    wii.setIntWorkItemId(info.getIntWorkItemId().longValue());
	                }
	                return relatedWorkItems;
        		}
        		else
        		{
	                throw new WarningException("exception.cannotRemapThisExternalData", 
	                		new String[]{I18NUtil.getResource("exception.cannotRemapThisExternalData", "CoreResources")});
        		}
            }
        	else
        	{
                throw new WarningException("exception.cannotFindWorkspace", 
                		new String[]{I18NUtil.getResource("exception.cannotFindWorkspace", "CoreResources")});
            }
        }
        else
        {
            throw new WarningException("exception.cannotFindTsData", 
            		new String[]{I18NUtil.getResource("exception.cannotFindTsData", "CoreResources")});
        }
	}

	public static List<WorkItemWebInfo> getIntegrationWorkItems(Map taskBeanMap,
			Set<String> intWorkItemIds) {
		// Loads the EXTERNAL work items for the ids and sets each one's integration id from its
		// own id; each id must be a numeric string, or Long.valueOf throws NumberFormatException.
		List<WorkItemWebInfo> integrationWorkItems = new ArrayList<WorkItemWebInfo>();
		integrationWorkItems.addAll(getWorkItems(taskBeanMap, 
				intWorkItemIds.toArray(new String[intWorkItemIds.size()]), "EXTERNAL"));
		for(WorkItemWebInfo info: integrationWorkItems)
		{
			info.setIntWorkItemId(Long.valueOf(info.getId()));
		}
		
		return integrationWorkItems;
	}

	public static List<WorkItemWebInfo> getIntegrationWorkItems(Map taskBeanMap,
			String intWorkItemId) {
		// Wraps one id in a one-element set and reuses the set version.
		HashSet<String> ids = new HashSet<String>(1);
		ids.add(intWorkItemId);
		
		return getIntegrationWorkItems(taskBeanMap, ids);
	}
	
	public static List<WorkItemWebInfo> getRelatedWorkItems(TimeSheet ts, Map taskBeanMap, Set<String> intWorkItemIds, boolean isAuto) {
	    // Tries to map each integration id to project or task work items through the connector's
	    // best-match logic. Ids that can't be mapped are returned as EXTERNAL items. The result
	    // lists mapped items first, then external ones. With isAuto, at most one newly added item
	    // is kept per integration id.
	    List<WorkItemWebInfo> result = new ArrayList<WorkItemWebInfo>();
	    List<WorkItemWebInfo> integrationWorkItems = new ArrayList<WorkItemWebInfo>();
    	Set<String> existingTaskIdsInTimeSheet = new HashSet<String>();
    	Set<String> existingProjectIdsInTimeSheet = new HashSet<String>();
    	// These id sets also grow as items are matched below, so a project or task already offered
    	// for one integration id is skipped for the next.
    	for (Object lineObj : ts.getTimeSheetLines())
    	{
    		TimeSheetLine line = (TimeSheetLine) lineObj;
    		if ("PROJECT".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingProjectIdsInTimeSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}
    		else if ("TASK".equals(line.getTimeWorkItem().getWorkItemType()))
    		{
    			existingTaskIdsInTimeSheet.add(line.getTimeWorkItem().getWorkItemId());
    		}
    	}
		TimeSheetIntegrationDataDAO timeSheetIntegrationDataDao = (TimeSheetIntegrationDataDAO) SpringContainerFactory.getBean("timeSheetIntegrationDataDAO");
    	WorkspaceService workspaceService = (WorkspaceService) SpringContainerFactory.getBean("workspaceService");
    	TMService tmService = TMServiceFactory.getService();
		for (String intWorkItemId : intWorkItemIds)
        {
            TimeSheetIntegrationData tsData = timeSheetIntegrationDataDao.findById(Long.valueOf(intWorkItemId));
            // A record without a project id goes straight to the external list. An id with no
            // record, or a record whose workspace is missing, adds nothing to the result.
            if (tsData != null && tsData.getProjectId()!=null)
            {
            	Workspace ws = workspaceService.getWorkspace(tsData.getConnectorConfigurationKey());
            	if (ws != null)
            	{
            		TimeSheetIntegration ti = (TimeSheetIntegration) (Object) AgileSdkConnectorUtils.getIntegration(ws.getDriverClass(), TimeSheetIntegration.class);
            		// The candidates are every task in the project's workplan mapping, keyed by
            		// task id.
            		Map<String, LinkedTaskAgileEntityInfo> potentialTaskMatches = loadPotentialTaskMatches(tsData.getProjectId());
	                // The connector picks task ids from the candidates that match the record's
	                // agile entity info; an empty pick means the item stays external.
	                List<String> autoRelatableTasksIds = ti.getBestTasksMatches(potentialTaskMatches, tsData.getAgileEntityInfo());
	                if (autoRelatableTasksIds.isEmpty())
	                {
	                	integrationWorkItems.addAll(getIntegrationWorkItems(taskBeanMap, intWorkItemId));
	                }
	                else
	                {
		                List<ExternalRelatedItems> autoRelatedItems = tmService.getExternalRelatedItems(autoRelatableTasksIds, ts);
		                if (!autoRelatedItems.isEmpty())
		                {
		                	List<ExternalRelatedItems> relatedItems = new ArrayList<ExternalRelatedItems>();
		                	for (ExternalRelatedItems item : autoRelatedItems)
		    				{
		                		// matched turns true only when a PROJECT or TASK item is actually
		                		// added, so the isAuto break waits until a new item is taken.
		                		// Items already on the sheet are skipped by continue, and items of
		                		// other types are passed over.
		                		boolean matched = false;
		    					if ("PROJECT".equals(item.getTaskType()))
		    					{
		    						if (existingProjectIdsInTimeSheet.contains(item.getWorkItemId()))
		    						{
		    							continue;
		    						}
		    						relatedItems.add(item);
		    						existingProjectIdsInTimeSheet.add(item.getWorkItemId());
		    						matched = true;
		    					}
		    					if ("TASK".equals(item.getTaskType()))
		    					{
		    						if (existingTaskIdsInTimeSheet.contains(item.getWorkItemId()))
		    						{
		    							continue;
		    						}
		    						relatedItems.add(item);
		    						existingTaskIdsInTimeSheet.add(item.getWorkItemId());
		    						matched = true;
		    					}
		    					if (isAuto && matched)
		    					{
		    						break;
		    					}
		                	}
		                	if(relatedItems.isEmpty())
		                	{
		                		integrationWorkItems.addAll(getIntegrationWorkItems(taskBeanMap, intWorkItemId));
		                	}
		                	else
		                	{
			                	for (ExternalRelatedItems relatedItem : relatedItems)
								{
				                    String[] idList = new String[]{relatedItem.getWorkItemId()};
				                	List<Long> idsListAsLong = new ArrayList<Long>(idList.length);
                                    for (String element : idList)
                                    {
                                    	// new Long(element) throws NumberFormatException if a
                                    	// related work item id is not numeric.
                                    	idsListAsLong.add(new Long(element));
                                    }
                                    // The tasks loaded for this one id are copied into a new map
                                    // before taskBeanMap is cleared and refilled. The copy keeps
                                    // them even if loadTasks returned that same map. The caller's
                                    // map ends up holding only the last related item's tasks, and
                                    // a null map is replaced by a local one the caller does not
                                    // see.
                                    Map tempTaskBeanMap=new HashMap(PMTMUtil.loadTasks(taskBeanMap, idsListAsLong, ts.getResource().getId()));
                                    if (taskBeanMap==null)
                                    {
                                    	taskBeanMap=new HashMap();
                                    }
                                    else
                                    {
                                    	taskBeanMap.clear();
                                    }
                                    
                                    for (Object k : tempTaskBeanMap.keySet())
                                    {
                                    	String key = (String) k;
                                    	taskBeanMap.put(key, tempTaskBeanMap.get(key));
                                    }
			                		List relatedWorkItems = TMWebUtil.getWorkItems(taskBeanMap, idList, relatedItem.getTaskType());
			                        Iterator itr = relatedWorkItems.iterator();
			                        while (itr.hasNext())
			                        {
			                            WorkItemWebInfo wii = (WorkItemWebInfo) itr.next();
			                            // Each mapped item is stamped with the integration id it
			                            // came from, so callers can tell which external record it
			                            // replaces.
			                            wii.setIntWorkItemId(Long.valueOf(intWorkItemId));
			                        }
			                        result.addAll(relatedWorkItems);
								}
		                	}
		                }
		                else
		                {
		                	integrationWorkItems.addAll(getIntegrationWorkItems(taskBeanMap, intWorkItemId));
		                }
		                
	                }
            	}
            }
            else if (tsData != null)
            {
            	integrationWorkItems.addAll(getIntegrationWorkItems(taskBeanMap, intWorkItemId));
            }
        }
		// External items are appended after all mapped items, whatever order the ids came in.
		result.addAll(integrationWorkItems);
	    return result;
	}

	private static Map<String, LinkedTaskAgileEntityInfo> loadPotentialTaskMatches(final String projectId)
	{
		// Runs the query inside a HibernateTemplate; the map built in run() is passed out through
		// setResult and read back with getResult after doRun().
		HibernateTemplate t = new HibernateTemplate()
		{
			@SuppressWarnings("unchecked")
            public void run() throws Exception
			{
				Map<String, LinkedTaskAgileEntityInfo> potentialTasks = new HashMap<String, LinkedTaskAgileEntityInfo>();
				// projectId is bound as a named parameter, not joined into the SQL text. Every
				// column is read as a string.
				List<Object[]> results = getSession()
				.createSQLQuery("SELECT TASK_ID, RELEASE_ID, TEAM_ID, SPRINT_ID, EPIC_ID, FEATURE_ID, BACKLOG_ITEM_ID "
							  + "FROM PPMIC_WORKPLAN_MAPPING WHERE PROJECT_ID = :projectId")
				.addScalar("TASK_ID", Hibernate.STRING)
				.addScalar("RELEASE_ID", Hibernate.STRING)
				.addScalar("TEAM_ID", Hibernate.STRING)
				.addScalar("SPRINT_ID", Hibernate.STRING)
				.addScalar("EPIC_ID", Hibernate.STRING)
				.addScalar("FEATURE_ID", Hibernate.STRING)
				.addScalar("BACKLOG_ITEM_ID", Hibernate.STRING)
				.setString("projectId", projectId)
				.list();
				
				for(Object[] row: results)
				{
					LinkedTaskAgileEntityInfo info = new LinkedTaskAgileEntityInfo();
					info.setProjectId(projectId);
					info.setReleaseId((String) row[1]);
					info.setTeamId((String) row[2]);
					info.setSprintId((String) row[3]);
					info.setEpicId((String) row[4]);
					info.setFeatureId((String) row[5]);
					info.setBacklogItemId((String) row[6]);
					// Each row is keyed by TASK_ID, so a task mapped by several rows keeps only
					// the last row's agile ids.
					potentialTasks.put((String) row[0], info);
				}
				
				this.setResult(potentialTasks);
			}
		};
		
		t.doRun();
		return (Map<String, LinkedTaskAgileEntityInfo>) t.getResult();
	}

}
