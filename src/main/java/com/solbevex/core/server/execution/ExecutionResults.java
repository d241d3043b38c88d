/*
 * Holds the outcome of one special command. The command sets success or failure and an output
 * packet, and the workflow step reads these back along with the context and batch id fixed at
 * construction.
 */
package com.solbevex.core.server.execution;

import com.melsaro.itg.core.model.Context;
import com.solbevex.core.packet.CommandOutputPacket;

/**
 * The outcome of one special command of an execution batch: success or failure, the failure's
 * exception and the output packet.
 */
public class ExecutionResults {

    private final Context context;

    private final Long executionBatchID;

    /**
     * False until succeed is called, so a result that is never marked counts as failed.
     */
    private boolean succeeded;

    private Exception exception;

    private CommandOutputPacket executionOutputPacket;

    public ExecutionResults(Context context, Long executionBatchID) {
        this.context = context;
        this.executionBatchID = executionBatchID;
    }

    public void succeed() {
        succeeded = true;
    }

    public void fail() {
        succeeded = false;
    }

    /**
     * Marks failure and stores the exception in one call; fail alone leaves any earlier exception
     * in place, and succeed does not clear it.
     */
    public void setExceptionFailure(Exception e) {
        succeeded = false;
        exception = e;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public Exception getException() {
        return exception;
    }

    public CommandOutputPacket getExecutionOutputPacket() {
        return executionOutputPacket;
    }

    public void setExecutionOutputPacket(CommandOutputPacket executionOutputPacket) {
        this.executionOutputPacket = executionOutputPacket;
    }

    public Context getContext() {
        return context;
    }

    public Long getExecutionBatchID() {
        return executionBatchID;
    }
}
