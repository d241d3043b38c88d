package com.solbevex.core.server.execution;

import java.util.Hashtable;

/**
 * This program is to add the KSC Get VQM Field Values into dispatch table of ppm server
 */
public class AddKSCGetVqmFieldValuesCommandIntoPPM
{   	
    // register the ksc_get_VQM_Field_Values command in the command dispatch table.
    static
    {
        Hashtable<String,String> commandDispatchTable = CommandParser.commandDispatchTable;
        // The key check keeps an existing mapping for this command name from being replaced when
        // the class loads more than once.
        if (!commandDispatchTable.containsKey("ksc_get_VQM_Field_Values")) {
            commandDispatchTable.put("ksc_get_VQM_Field_Values", "com.solbevex.crt.server.KSCGetVqmFieldValuesCommand");
        } 
    }

    /**
     * Empty on purpose; the registration above runs when the class is initialized, so running it
     * as a program is enough.
     */
    public static void main(String[] args) {}

}
