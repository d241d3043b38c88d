package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Common base for transferring a dependency row into a dependency bean.
 */
public abstract class DependencyColumnToHQLName extends ColumnToHQLName
    implements TaskEditBeanValueSetter
{
    /**
     * Expects a row in the column order built by the predecessor and successor loaders; index 0
     * holds the id of the task the row is loaded for and is not read here. The casts fail with
     * ClassCastException if that order changes.
     */
    protected DependencyBean fillDependencyBean(Object[] columns, BaseLoaderBuilder loaderBuilder) {

        // create the dependency bean from the selected row
        DependencyBean depbean = new DependencyBean();
        depbean.setTaskId((Long) columns[1]);
        depbean.setTaskName((String) columns[2]);
        depbean.setTaskSeq((Long) columns[3]);
        depbean.setMspUID((Long) columns[4]);
        depbean.setExternalPredecessor((Boolean) columns[5]);
        depbean.setRelationship((DependencyType) columns[6]);
        depbean.setLagInDays((Double) columns[7]);
        depbean.setLagFormat((Long) columns[8]);
        depbean.setTaskType((TaskType) columns[9]);

        // An empty path still yields an empty ancestor list, never null.
        List<Pair> ancestorList = new ArrayList<Pair>();
        // The path is a ':' separated list of ancestor ids, e.g. "12:40:97" gives three ancestors
        // in that order; empty tokens are skipped by the tokenizer.
        final String path = (String) columns[10];

        if ((path != null) && (path.length() > 0))
        {
            // tokenize the ':' separated ancestor path ids.
            StringTokenizer st = new StringTokenizer(path, ":", false);

            // Each pair starts with an empty name and is handed to the loader, which fills the
            // name in after the task names are known.
            while(st.hasMoreTokens())
            {
                //make a new ancestor object and set the id.
                Pair ancestorPair = new Pair(st.nextToken(), "");
                //the ancestor name will be resolved later
                ancestorList.add(ancestorPair);

                //register the ancestor with the loader
                loaderBuilder.resolveTaskNameLater(ancestorPair);
            }
        }

        depbean.setAncestors(ancestorList);
        depbean.setExternalUID((String) columns[11]);
        return depbean;
    }
}
