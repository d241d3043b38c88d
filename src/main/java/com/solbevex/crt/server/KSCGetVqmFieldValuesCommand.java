/*
 * Runs a server command that fetches the allowed values of one list field and hands them back as
 * command output. parse splits the command text on spaces, with quoted groups kept together and
 * trimmed and repeated spaces merged, then stores seven raw filter tokens. execute must run after
 * parse: it resolves each filter through parseTokens and passes the results to
 * ALMMappingController.loadQCFieldValues. Every value is emitted as a value/label pair joined by
 * "#@#". When the load throws ITGException, the message is logged and the output packet is
 * returned without the results being marked as succeeded.
 */
package com.solbevex.crt.server;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.packet.CommandOutputPacket;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.execution.BaseCommand;
import com.solbevex.core.server.execution.ExecutionResults;
import com.solbevex.core.server.execution.ParseException;
import com.solbevex.core.util.CLStringTokenizer;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingController;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class KSCGetVqmFieldValuesCommand extends BaseCommand
{
    /**
     * Used only as a prefix in the failure message written to the execution log.
     */
    private static final String SPECIAL_COMMAND_NAME="get_VQM_QC_Release";
    protected static Logger logger = LogManager.getLogger(
            "com.solbevex.services.executions");
    /**
     * Each filter field holds a raw token set by parse and is read by execute only after
     * parseTokens resolves it.
     */
    private String configurationKeyFilter;
    private String userNameFilter;
    private String passwordFilter;
    private String domainFilter;
    private String projectFilter;
    private String listFilter;
    private String entityTypeFilter;

    public boolean isTimeable() {
        return false;
    }
    public ExecutionResults execute()throws AppException, SQLException
    {
        ExecutionResults exeResults = new ExecutionResults(exeContext,
                                                              commandExecutionAgent.getExecutionBatchID());
        String configurationKey=parseTokens(configurationKeyFilter);
        String userName=parseTokens(userNameFilter);
        String password=parseTokens(passwordFilter);
        String qcDomain=parseTokens(domainFilter);
        String qcProject=parseTokens(projectFilter);
        String listId    =parseTokens(listFilter);
        String entityType=parseTokens(entityTypeFilter);
        List<String> completeItems = new ArrayList<String>();
        try
        {
            List<String> valueList = ALMMappingController.loadQCFieldValues(configurationKey, userName, password, qcDomain, qcProject, listId, entityType);
           for (String value : valueList)
            {
                // The same text is used on both sides of the separator, so "High" becomes
                // "High#@#High".
                completeItems.add(value+"#@#"+value);
            }
        }
        catch (ITGException e) {
            // The command name and the exception message are joined with no separator between
            // them.
            exeLog.println(commandExecutionAgent.parseTextFromMemory("Special Command "+SPECIAL_COMMAND_NAME+e.getMessage()));
            // A packet is still attached on failure, but succeed() is skipped, so the results stay
            // unsuccessful.
            CommandOutputPacket cop = new CommandOutputPacket(completeItems);
            exeResults.setExecutionOutputPacket(cop);
            return exeResults;
        }
        CommandOutputPacket cop = new CommandOutputPacket(completeItems);
        exeResults.setExecutionOutputPacket(cop);
        exeResults.succeed();
        return exeResults;
    }

    public void parse(String command,
                      java.sql.ResultSet argumentsRS) throws ParseException,
            SQLException {
        CLStringTokenizer st = new CLStringTokenizer(command ,' ','\"');
        st.setTrimQuotes(true);
        st.setMergeDelimiters(true);
        // the command text carries the password, so only the token count is logged
        logger.debug("command token count: "+st.countTokens());        
        // Eight tokens means the command name plus seven parameters; any tokens after the eighth
        // are never read.
        if(st.countTokens() < 8)
            throw new ParseException(ResourceUtil.getMessage("KNTA_Messages","COMMAND_PARSE_ERROR"),
                                     "Wrong number of parameters.");
        st.nextToken(); //skip the command name
        configurationKeyFilter= st.nextToken();
        userNameFilter= st.nextToken();
        passwordFilter = st.nextToken();
        domainFilter= st.nextToken();
        projectFilter= st.nextToken();
        listFilter = st.nextToken();
        entityTypeFilter=st.nextToken();
        logger.debug("configurationkey filter: "+ configurationKeyFilter +"; Domain filter: "+ domainFilter+"; Project Filter: "+projectFilter);
    }
}
