/*
 * Command that reads -project and -baseline ids from a command line and approves that baseline.
 * parse strips the command name, expects exactly four tokens and fills projectId and baselineId.
 * execute checks that both ids are set, then approveBaseline loads the helper class by name and
 * calls its setBaselineApproved(Long, Long) reflectively. Any exception from that work is turned
 * into a failed ExecutionResults rather than thrown.
 */
package com.solbevex.core.server.execution;

import com.solbevex.core.server.AppException;
import com.solbevex.core.util.CLStringTokenizer;
import com.solbevex.core.util.ResourceUtil;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ApproveBaseline extends BaseCommand {

    private static final String PROJECT_ID_OPTION = "-project";

    private static final String BASELINE_ID_OPTION = "-baseline";

    private Long projectId = null;

    private Long baselineId = null;

    private static String USAGE = "Usage: ksc_update_workplan_status PROJECT_ID=\"<project_id>\"" +
        " BASELINE_ID=\"<baseline_id>\".";

    public boolean isTimeable() {
        return false;
    }

    public ExecutionResults execute() throws AppException, SQLException {
        ExecutionResults exeResults = new ExecutionResults(exeContext, commandExecutionAgent
                .getExecutionBatchID());
        try {
            // This handles a run where parse left either id unset; the result is returned through
            // setExceptionFailure(null) without calling approveBaseline.
            if (projectId == null || baselineId == null) {
                exeLog.println("<font color=red>ERROR: Missing or invalid parameters.</font>");
                exeLog.println(USAGE);
                exeResults.setExceptionFailure(null);
                return exeResults;
            }

            exeLog.println("Ready to approve baseline of project with project ID: " + projectId
                    + " and baseline ID:" + baselineId + "...");

            approveBaseline();

            exeLog.println("Done updating status.");
            exeResults.succeed();
        } catch (Exception e) {
            // Any exception, including the AppException wrapped by approveBaseline, fails the
            // result; its detail is printed only when the log is in debug mode.
            exeResults.fail();
            if (exeLog.isDebug()) {
                exeLog.println(e);
            }
        }
        return exeResults;
    }

    public void parse(String command, ResultSet rs) throws ParseException, SQLException {

        // Everything up to the first space is the command name; with no space at all there are no
        // arguments, and ParseException is raised.
        int index = command.indexOf(' ');
        if (index >= 0) {
            command = command.substring(index + 1);
            command = parseTokens(command);
            exeLog.println("Running command: " + command);
            command = command.trim();
            CLStringTokenizer st = new CLStringTokenizer(command, " ", '"');
            st.setTrimQuotes(true);
            st.setMergeDelimiters(true);
            int numTokens = st.countTokens();

            // Four tokens make two option-value pairs, for example -project 100 -baseline 200;
            // option names match case-insensitively.
            if (numTokens != 4) {
                throw new ParseException(ResourceUtil.getMessage("KNTA_Messages",
                        "COMMAND_PARSE_ERROR"), "Wrong number of parameters to "
                        + "ApproveBaseline.\n" + USAGE);
            }

            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                try {
                    // The value is the token that follows the option; a non-numeric value such as
                    // -project abc gives ParseException.
                    if (PROJECT_ID_OPTION.equalsIgnoreCase(token)) {
                        projectId = Long.valueOf(st.nextToken());
                    } else if (BASELINE_ID_OPTION.equalsIgnoreCase(token)) {
                        baselineId = Long.valueOf(st.nextToken());
                    }
                } catch (NumberFormatException nfe) {
                    throw new ParseException("Invalid Options.\n" + USAGE);
                }

            }
            // Unknown options are skipped, so -project 1 -foo 2 passes the count check but fails
            // here because baselineId is unset.
            if (projectId == null || baselineId == null) {
                throw new ParseException("Missing argument."
                        + "Please refer to the command below:\n" + USAGE);
            }
        } else {
            throw new ParseException("Improper Usage:\n" + USAGE);
        }

    }

    private void approveBaseline() throws com.solbevex.core.server.AppException {
        try {
            // The class is found by name, and a fresh instance is made for each call; any
            // reflection or database failure is wrapped in AppException.
            Class clazz = Class.forName("com.solbevex.pm.ChinaCustomsBaselineHelper");
            Class[] paramTypes = new Class[2];
            paramTypes[0] = Long.class;
            paramTypes[1] = Long.class;
            Method method = clazz.getMethod("setBaselineApproved", paramTypes);
            Object[] arglist = new Object[2];
            arglist[0] = projectId;
            arglist[1] = baselineId;
            Boolean retval = (Boolean) method.invoke(clazz.newInstance(), arglist);
            // A false return is only logged, so execute still reports success.
            if (!retval.booleanValue()) {
                exeLog.println("Unable to approve baseline with ID: " + baselineId
                        + "for project with ID: " + projectId);
            }
        } catch (Exception e) {
            throw new AppException(e);
        }
    }
}
