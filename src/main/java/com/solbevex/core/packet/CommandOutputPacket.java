package com.solbevex.core.packet;

import java.util.ArrayList;
import java.util.List;

/**
 * The output lines a special command hands back to the workflow step that ran it.
 */
public class CommandOutputPacket {

    private final List<String> lines;

    public CommandOutputPacket(List<String> lines) {
        // A null list becomes empty. A given list is kept as is, so the caller's later changes
        // show here.
        this.lines = lines == null ? new ArrayList<String>() : lines;
    }

    public List<String> getLines() {
        return lines;
    }
}
