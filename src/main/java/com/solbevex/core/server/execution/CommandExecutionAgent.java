package com.solbevex.core.server.execution;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one batch of special commands: it gives the batch its id and resolves the tokens
 * ({@code [NAME]}) in a command's text from the token values it holds in memory.
 */
public class CommandExecutionAgent {

    private final Long executionBatchID;

    private final Map<String, String> tokens;

    public CommandExecutionAgent(Long executionBatchID, Map<String, String> tokens) {
        this.executionBatchID = executionBatchID;
        // A null map is kept as an empty one, so text passes through unchanged.
        this.tokens = tokens == null ? new HashMap<String, String>() : tokens;
    }

    public Long getExecutionBatchID() {
        return executionBatchID;
    }

    /**
     * Replaces every {@code [NAME]} whose NAME has a value by that value; other text, and tokens
     * without a value, stay as they are.
     */
    public String parseTextFromMemory(String text) {
        if (text == null || tokens.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            int open = text.indexOf('[', pos);
            int close = open < 0 ? -1 : text.indexOf(']', open + 1);
            if (open < 0 || close < 0) {
                sb.append(text.substring(pos));
                break;
            }
            // The name runs from a '[' to the next ']', so "[a[b]" names "a[b". Replaced values
            // are not scanned again. With {A=1}, "x [A] [B] [y" gives "x 1 [B] [y".
            String name = text.substring(open + 1, close);
            sb.append(text, pos, open);
            if (tokens.containsKey(name)) {
                // A key mapped to null is written as the text "null".
                sb.append(tokens.get(name));
            } else {
                sb.append(text, open, close + 1);
            }
            pos = close + 1;
        }
        return sb.toString();
    }
}
