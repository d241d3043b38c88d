package com.solbevex.pm;

import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.search.ProjectSearchPreferences;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Data provider of project data: the counts of a project's issues, risks and scope changes the
 * user may see, as the project searches of the same kind find them.
 */
public class PMDataProviderHelper extends DataProviderBaseHelper {

    private static final PMDataProviderHelper INSTANCE = new PMDataProviderHelper();

    public static PMDataProviderHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the count of the rows the named project search finds for the project and user
     */
    private Integer count(final String search, final Long projectId, final Integer userId, final boolean includeClosed) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                ProjectDAO dao = new ProjectDAO(getSession());
                ProjectSearchPreferences p = (ProjectSearchPreferences) dao.getSearchPreferences(search);
                p.addBindedNumberValue("projectId", projectId);
                p.addBindedNumberValue("user_id", userId);
                p.setIncludeClosedEntities(includeClosed);
                setResult(Integer.valueOf((int) dao.search(p, 1, 1).getTotalRows()));
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        return (Integer) t.getResult();
    }

    public Integer getIssuesTotalCountForProject(Long projectId, Integer userId) {
        return count("project_issues_search", projectId, userId, false);
    }

    public Integer getAllStatusIssuesTotalCountForProject(Long projectId, Integer userId) {
        return count("project_issues_search", projectId, userId, true);
    }

    public Integer getRisksTotalCountForProject(Long projectId, Integer userId) {
        return count("project_risks_search", projectId, userId, false);
    }

    public Integer getScopeChangesTotalCountForProject(Long projectId, Integer userId) {
        return count("project_scope_changes", projectId, userId, false);
    }
}
