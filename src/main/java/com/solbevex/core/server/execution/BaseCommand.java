package com.solbevex.core.server.execution;

import java.sql.ResultSet;
import java.sql.SQLException;

import com.melsaro.itg.core.model.Context;
import com.solbevex.core.server.AppException;

/**
 * Base of the special commands a workflow step runs: {@link CommandParser} creates the command
 * named by the first word of the step's text, hands it the execution context, agent and log, and
 * calls {@link #parse}; the step then calls {@link #execute}.
 */
public abstract class BaseCommand {

    protected Context exeContext;

    protected CommandExecutionAgent commandExecutionAgent;

    protected ExecutionLog exeLog;

    /**
     * Package-private: commands get their context, agent and log from CommandParser before parse
     * runs.
     */
    void init(Context context, CommandExecutionAgent agent, ExecutionLog log) {
        this.exeContext = context;
        this.commandExecutionAgent = agent;
        this.exeLog = log;
    }

    /**
     * @return whether the execution framework times this command.
     */
    public boolean isTimeable() {
        // Subclasses return false to be left untimed.
        return true;
    }

    public abstract void parse(String command, ResultSet argumentsRS) throws ParseException, SQLException;

    public abstract ExecutionResults execute() throws AppException, SQLException;

    /**
     * Resolves the tokens in a command's text against the execution batch.
     */
    protected String parseTokens(String text) {
        // Tokens without a value stay in the text as [NAME].
        return commandExecutionAgent.parseTextFromMemory(text);
    }

    public ExecutionLog getExeLog() {
        return exeLog;
    }
}
