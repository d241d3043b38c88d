package com.melsaro.itg.common.project.exporter;

import java.io.IOException;
import java.io.OutputStream;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * A work plan turned into a Microsoft Project file, ready to be written as Microsoft Project XML.
 */
public class ProjectExporter {

    private final ProjectFile projectFile;

    public ProjectExporter(ProjectFile projectFile) {
        this.projectFile = projectFile;
    }

    public void write(OutputStream os) throws IOException {
        // Writes Microsoft Project XML (MSPDI), not the binary project format.
        new MSPDIWriter().write(projectFile, os);
    }
}
