package com.melsaro.itg.common.excel.exporter.view;

/**
 * Data common to every exported view: its title and when it was exported.
 */
public class BaseView {

    private String title;
    /**
     * Held as text, so it is written to a cell as text, not as a date.
     */
    private String exportTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExportTime() {
        return exportTime;
    }

    public void setExportTime(String exportTime) {
        this.exportTime = exportTime;
    }
}
