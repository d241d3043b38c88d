package com.melsaro.itg.common.excel.service.model;

import com.melsaro.itg.common.excel.exporter.ExcelStylesManager;

import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

/**
 * The value and styles of one cell of an exported sheet. The cell types are POI's codes: 0
 * numeric (dates too), 1 string, 3 blank.
 */
public class ExcelCell {

    public static final int CELL_TYPE_NUMERIC = 0;
    public static final int CELL_TYPE_STRING = 1;
    public static final int CELL_TYPE_BLANK = 3;

    /**
     * A new cell is blank. The last setter called decides the type.
     */
    private int cellType = CELL_TYPE_BLANK;
    private String stringCellValue;
    private double numericCellValue;
    private Date dateCellValue;
    /**
     * Styles are only ever added. The set is returned as is, not copied.
     */
    private final Set<ExcelStylesManager.STYLE> styles = EnumSet.noneOf(ExcelStylesManager.STYLE.class);

    public int getCellType() {
        return cellType;
    }

    public String getStringCellValue() {
        return stringCellValue;
    }

    public void setStringCellValue(String value) {
        this.cellType = CELL_TYPE_STRING;
        this.stringCellValue = value;
    }

    public double getNumericCellValue() {
        return numericCellValue;
    }

    public void setNumericCellValue(double value) {
        this.cellType = CELL_TYPE_NUMERIC;
        this.numericCellValue = value;
    }

    /** @return the date of a date cell, null for any other cell */
    public Date getDateCellValue() {
        return dateCellValue;
    }

    /** Makes this a numeric cell holding the date, shown in the DATE style. */
    public void setDateCellValue(Date value) {
        // The date is kept apart from numericCellValue; exporters read it through
        // getDateCellValue.
        this.cellType = CELL_TYPE_NUMERIC;
        this.dateCellValue = value;
        addStyle(ExcelStylesManager.STYLE.DATE);
    }

    public void addStyle(ExcelStylesManager.STYLE style) {
        styles.add(style);
    }

    public Set<ExcelStylesManager.STYLE> getStyles() {
        return styles;
    }
}
