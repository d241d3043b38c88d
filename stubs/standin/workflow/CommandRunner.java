package standin.workflow;

import java.util.HashMap;
import java.util.Map;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.PMLogonHandler;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.server.execution.CommandExecutionAgent;
import com.solbevex.core.server.execution.CommandParser;
import com.solbevex.core.server.execution.ExecutionLog;
import com.solbevex.core.server.execution.ExecutionResults;

/**
 * STAND-IN for the workflow engine's step that runs a special command (the engine is not rebuilt):
 * given one command line, it looks the command up in {@link CommandParser#commandDispatchTable},
 * parses and executes it on the server's database (the DB_URL setting) as the user the RUN_AS
 * setting names (default admin), and prints the execution log, the output lines and the result.
 * <p>
 * Run: {@code java standin.workflow.CommandRunner [-t NAME=VALUE]... <command line>}; the command
 * line may be one argument or several (joined with spaces, an argument with a space quoted);
 * {@code -t} gives a token value for {@code [NAME]} in the command. Exit code 0 when the command
 * succeeded.
 */
public class CommandRunner {

    public static void main(String[] args) throws Exception {
        Map<String, String> tokens = new HashMap<String, String>();
        StringBuilder command = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if ("-t".equals(args[i]) && i + 1 < args.length) {
                String[] kv = args[++i].split("=", 2);
                tokens.put(kv[0], kv.length > 1 ? kv[1] : "");
            } else {
                if (command.length() > 0) {
                    command.append(' ');
                }
                command.append(args.length > 1 && args[i].indexOf(' ') >= 0 ? "\"" + args[i] + "\"" : args[i]);
            }
        }
        boolean ok = run(command.toString(), tokens, System.getProperty("RUN_AS", "admin"));
        System.exit(ok ? 0 : 1);
    }

    /**
     * Runs one command line and prints its log, output and result.
     *
     * @return whether the command succeeded
     */
    public static boolean run(String commandLine, Map<String, String> tokens, String username) throws Exception {
        Context ctx = ContextFactory.getThreadContext();
        ExecutionLog log = new ExecutionLog();
        try {
            com.melsaro.itg.core.user.model.User user = new UserDAO(HibernateUtil.getServerSession())
                    .getUserByUsername(username);
            ctx.put("USER", user);
            ctx.put("LEGACY_ITG_CONNECTION", new ServerConnectionImpl(user.getId()));
            PMLogonHandler.setupAccessGrants(ctx, user.getId());
            CommandExecutionAgent agent = new CommandExecutionAgent(Long.valueOf(System.currentTimeMillis()), tokens);
            ExecutionResults results = CommandParser.parse(commandLine, ctx, agent, log, null).execute();
            System.out.print(log.getText());
            if (results.getExecutionOutputPacket() != null) {
                for (String line : results.getExecutionOutputPacket().getLines()) {
                    System.out.println("OUTPUT: " + line);
                }
            }
            if (results.getException() != null) {
                System.out.println("EXCEPTION: " + results.getException());
            }
            System.out.println(results.isSucceeded() ? "RESULT: SUCCEEDED" : "RESULT: FAILED");
            return results.isSucceeded();
        } catch (com.solbevex.core.server.execution.ParseException e) {
            System.out.print(log.getText());
            System.out.println("PARSE ERROR: " + e.getMessage());
            System.out.println("RESULT: FAILED");
            return false;
        } finally {
            HibernateUtil.closeServerSession();
            ctx.clear();
        }
    }
}
