/*
 * Maps each combination of exported-cell styles to one POI CellStyle of the workbook. The style is
 * created on the first request for that combination and cached under a copy of the style set.
 * Callers ask for a style per cell, so repeated combinations reuse one workbook style instead of
 * adding a new one each time. The bold font is also created once and shared by every bold style.
 * An instance is tied to the one workbook it was built with, and its styles belong to that
 * workbook's cells.
 */
package com.melsaro.itg.common.excel.exporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Turns the named styles of exported cells into the POI cell styles of one workbook, making each
 * combination once.
 */
public class ExcelStylesManager {

    /** The styles an exported cell can have; they combine. */
    public enum STYLE {
        BORDERED_THIN_BLACK, BOLD, DATE
    }

    private final Workbook workbook;
    /**
     * Set keys compare by content, so an EnumSet and a HashSet with the same members find the same
     * entry.
     */
    private final Map<Set<STYLE>, CellStyle> cellStyles = new HashMap<Set<STYLE>, CellStyle>();
    /**
     * Created lazily for the first bold combination, so the workbook holds a single bold font
     * however many bold styles exist.
     */
    private Font boldFont;

    public ExcelStylesManager(Workbook workbook) {
        this.workbook = workbook;
    }

    public CellStyle getCellStyle(Set<STYLE> styles) {
        CellStyle cellStyle = cellStyles.get(styles);
        if (cellStyle == null) {
            cellStyle = workbook.createCellStyle();
            if (styles.contains(STYLE.BORDERED_THIN_BLACK)) {
                cellStyle.setBorderTop(BorderStyle.THIN);
                cellStyle.setBorderBottom(BorderStyle.THIN);
                cellStyle.setBorderLeft(BorderStyle.THIN);
                cellStyle.setBorderRight(BorderStyle.THIN);
                short black = IndexedColors.BLACK.getIndex();
                cellStyle.setTopBorderColor(black);
                cellStyle.setBottomBorderColor(black);
                cellStyle.setLeftBorderColor(black);
                cellStyle.setRightBorderColor(black);
            }
            if (styles.contains(STYLE.BOLD)) {
                if (boldFont == null) {
                    boldFont = workbook.createFont();
                    boldFont.setBold(true);
                }
                cellStyle.setFont(boldFont);
            }
            if (styles.contains(STYLE.DATE)) {
                // Date cells hold numeric values, and this format makes them display as dates.
                cellStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy/mm/dd"));
            }
            // Stores a copy because callers may pass a mutable set they change later. A key
            // changed after insertion would no longer be found by its hash.
            cellStyles.put(new HashSet<STYLE>(styles), cellStyle);
        }
        return cellStyle;
    }
}
