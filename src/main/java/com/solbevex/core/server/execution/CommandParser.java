package com.solbevex.core.server.execution;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import com.melsaro.itg.core.model.Context;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;

/**
 * Finds the special command a command text names and parses the text into it.
 * <p>
 * {@link #commandDispatchTable} maps a command name to its class. Commands are registered in it by
 * code (as {@code AddKSCGetVqmFieldValuesCommandIntoPPM} does when loaded) and by two settings:
 * {@code SPECIAL_COMMANDS} (comma-separated {@code name=class} pairs) and
 * {@code SPECIAL_COMMAND_REGISTRARS} (comma-separated classes that register commands when loaded).
 */
public class CommandParser {

    private static final Logger logger = LogManager.getLogger(CommandParser.class);

    /**
     * Hashtable: every put and get is synchronized.
     */
    public static Hashtable<String, String> commandDispatchTable = new Hashtable<String, String>();

    static {
        String commands = Server.getStringServerProperty("SPECIAL_COMMANDS");
        if (commands != null) {
            for (String pair : commands.split(",")) {
                int eq = pair.indexOf('=');
                // A pair without '=' or with an empty name is skipped. A later pair with the same
                // name replaces an earlier one.
                if (eq > 0) {
                    commandDispatchTable.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        // Registrars load after SPECIAL_COMMANDS, so a name they register replaces the one the
        // setting gave.
        String registrars = Server.getStringServerProperty("SPECIAL_COMMAND_REGISTRARS");
        if (registrars != null) {
            for (String name : registrars.split(",")) {
                if (name.trim().length() > 0) {
                    try {
                        // Initializing the class runs its static initializer, which is where a
                        // registrar registers its commands.
                        Class.forName(name.trim(), true, CommandParser.class.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        // A missing registrar is only logged, and the other commands stay usable.
                        logger.error("special command registrar not found: " + name, e);
                    }
                }
            }
        }
    }

    /**
     * Creates the command that the first word of the text names and lets it parse the text.
     */
    public static BaseCommand parse(String command, Context context, CommandExecutionAgent agent, ExecutionLog log,
            ResultSet argumentsRS) throws ParseException, SQLException {
        String text = command.trim();
        int space = text.indexOf(' ');
        // Only a space ends the name; a tab stays part of it.
        String name = space < 0 ? text : text.substring(0, space);
        String className = commandDispatchTable.get(name);
        if (className == null) {
            throw new ParseException("Unknown special command: " + name);
        }
        BaseCommand cmd;
        try {
            // The class needs a public no-argument constructor. Any failure to create it becomes a
            // ParseException.
            cmd = (BaseCommand) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new ParseException("Cannot create the special command " + name + ": " + e);
        }
        // init comes first so that parse can use the context, agent and log.
        cmd.init(context, agent, log);
        cmd.parse(text, argumentsRS);
        return cmd;
    }
}
