package com.melsaro.itg.common.excel.exporter;

import com.melsaro.itg.common.excel.exporter.view.pm.TaskView;
import com.melsaro.itg.common.excel.service.ExcelExporterType;
import com.melsaro.itg.common.excel.service.model.ExcelWorkbook;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Base of the Excel exporters: fills the exporter type's .xlsx template (a class path resource)
 * with the data objects put into the exporter.
 * <p>
 * The template's string cells address the data by paths of property names, the first being the
 * key of a data object ({@code projectView.header.projectName}); a path step reads a map entry or
 * a bean getter:
 * <ul>
 * <li>{@code ${path}}: the value at the path (text, number or date);</li>
 * <li>{@code #cols path}: the list at the path, one value per cell from this cell rightwards;</li>
 * <li>{@code #rows path}: the list of rows (lists of values) at the path, one sheet row per row,
 * starting at this cell's column;</li>
 * <li>{@code #tree path}: the children of the {@link TaskView} at the path and, depth first, theirs,
 * one sheet row per task holding its attributes, the row's outline level being its depth (0 for the
 * top tasks).</li>
 * </ul>
 * Expanded cells take the style of the template cell in their column.
 */
public abstract class ExcelExporter {

    private static final Logger logger = LogManager.getLogger(ExcelExporter.class);

    private final ExcelExporterType type;
    /**
     * Keys are the first step of every template path. Putting the same key again replaces the
     * earlier object.
     */
    private final Map<String, Object> excelData = new HashMap<String, Object>();
    private String exportedFileName;

    protected ExcelExporter(ExcelExporterType type) {
        this.type = type;
    }

    public void putExcelDataObject(String key, Object bean) {
        excelData.put(key, bean);
    }

    public String getExportedFileName() {
        return exportedFileName;
    }

    public void setExportedFileName(String exportedFileName) {
        this.exportedFileName = exportedFileName;
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    /**
     * @return the template filled with the data objects
     */
    public ExcelWorkbook generateWorkbook() {
        // The template is read anew on each call, so every call gives an independent workbook.
        final XSSFWorkbook wb = loadTemplate();
        for (int i = 0; i < wb.getNumberOfSheets(); i++) {
            fillSheet(wb.getSheetAt(i));
        }
        return new ExcelWorkbook() {
            public void write(OutputStream os) {
                try {
                    wb.write(os);
                } catch (IOException e) {
                    throw new ExcelWorkExportException(e);
                }
            }

            // Nothing to release: the whole workbook is held in memory.
            public void dispose() {
            }

            public Object getNativeWorkbook() {
                return wb;
            }
        };
    }

    private XSSFWorkbook loadTemplate() {
        String name = type.getDefaultTemplateFileName();
        // Resolved by the class loader, so the name is a class path resource path without a
        // leading slash.
        InputStream is = ExcelExporter.class.getClassLoader().getResourceAsStream(name);
        if (is == null) {
            throw new ExcelWorkExportException(new IOException("Excel template not found: " + name));
        }
        try {
            // The inner finally closes the stream even when parsing fails. An IOException from
            // either step is wrapped.
            try {
                return new XSSFWorkbook(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            throw new ExcelWorkExportException(e);
        }
    }

    /** One cell of the template: its column, its text (null for other cells) and its style. */
    private static class TemplateCell {
        /**
         * Values are copied out because the template rows are removed from the sheet before
         * anything is written back.
         */
        int column;
        String text;
        CellType type;
        double number;
        boolean bool;
        String formula;
        CellStyle style;
    }

    private void fillSheet(XSSFSheet sheet) {
        // The template rows are read first, then written again with the expansions; a row
        // expanding to n rows moves the later rows down by n - 1.
        Map<Integer, List<TemplateCell>> templateRows = new HashMap<Integer, List<TemplateCell>>();
        // Read once, before the rows are removed, since removing rows changes what getLastRowNum
        // returns.
        int lastRow = sheet.getLastRowNum();
        for (int r = 0; r <= lastRow; r++) {
            XSSFRow row = sheet.getRow(r);
            // An absent template row is skipped. The row it would map to stays empty.
            if (row == null) {
                continue;
            }
            List<TemplateCell> cells = new ArrayList<TemplateCell>();
            for (Cell c : row) {
                TemplateCell tc = new TemplateCell();
                tc.column = c.getColumnIndex();
                tc.style = c.getCellStyle();
                tc.type = c.getCellTypeEnum();
                if (tc.type == CellType.STRING) {
                    tc.text = c.getStringCellValue();
                } else if (tc.type == CellType.NUMERIC) {
                    tc.number = c.getNumericCellValue();
                } else if (tc.type == CellType.BOOLEAN) {
                    tc.bool = c.getBooleanCellValue();
                } else if (tc.type == CellType.FORMULA) {
                    tc.formula = c.getCellFormula();
                }
                cells.add(tc);
            }
            templateRows.put(Integer.valueOf(r), cells);
            // Removed so that writing at a shifted index never meets a leftover template row.
            sheet.removeRow(row);
        }
        int shift = 0;
        int maxOutline = 0;
        for (int r = 0; r <= lastRow; r++) {
            List<TemplateCell> cells = templateRows.get(Integer.valueOf(r));
            if (cells == null) {
                continue;
            }
            // The output row is the template row plus the rows added by earlier expansions.
            int out = r + shift;
            TemplateCell directive = findDirective(cells);
            if (directive == null) {
                XSSFRow row = sheet.createRow(out);
                for (TemplateCell tc : cells) {
                    writeTemplateCell(row, tc);
                }
                continue;
            }
            // Splits the keyword from the path at the first run of blanks. For example, "#rows
            // a.b" gives "#rows" and "a.b".
            String[] parts = directive.text.trim().split("\\s+", 2);
            Object value = resolve(parts.length > 1 ? parts[1] : "");
            if ("#cols".equals(parts[0])) {
                XSSFRow row = sheet.createRow(out);
                for (TemplateCell tc : cells) {
                    // The other template cells are written first, so the list values take over any
                    // column they reach.
                    if (tc != directive) {
                        writeTemplateCell(row, tc);
                    }
                }
                int col = directive.column;
                for (Object v : asList(value)) {
                    setValue(row.createCell(col), v, styleAt(cells, col, directive.style));
                    col++;
                }
                continue;
            }
            // Each entry holds the row's values and its outline level.
            List<Object[]> rows = new ArrayList<Object[]>();
            if ("#rows".equals(parts[0])) {
                for (Object rowValues : asList(value)) {
                    // Plain rows have level 0, so they get no outline.
                    rows.add(new Object[] { asList(rowValues), Integer.valueOf(0) });
                }
            } else if ("#tree".equals(parts[0]) && value instanceof TaskView) {
                addTreeRows((TaskView) value, 0, rows);
            }
            // Only the expanded values are written here; the row's other template cells are
            // dropped.
            for (int i = 0; i < rows.size(); i++) {
                XSSFRow row = sheet.createRow(out + i);
                int col = directive.column;
                for (Object v : (List<?>) rows.get(i)[0]) {
                    setValue(row.createCell(col), v, styleAt(cells, col, directive.style));
                    col++;
                }
                int level = ((Integer) rows.get(i)[1]).intValue();
                // Level 0 keeps the default outline.
                if (level > 0) {
                    row.getCTRow().setOutlineLevel((short) level);
                    maxOutline = Math.max(maxOutline, level);
                }
            }
            // A directive giving 5 rows moves later template rows down by 4. One giving 0 rows
            // moves them up by 1, so the next template row takes its place.
            shift += rows.size() - 1;
        }
        if (maxOutline > 0) {
            // The sheet format records the deepest row outline level used.
            sheet.getCTWorksheet().getSheetFormatPr().setOutlineLevelRow((short) maxOutline);
        }
    }

    /**
     * Only the first matching cell counts. The keyword must open the text, with no leading blank,
     * and be followed by a space.
     */
    private static TemplateCell findDirective(List<TemplateCell> cells) {
        for (TemplateCell tc : cells) {
            if (tc.text != null && (tc.text.startsWith("#cols ") || tc.text.startsWith("#rows ")
                    || tc.text.startsWith("#tree "))) {
                return tc;
            }
        }
        return null;
    }

    /** Adds the rows of the children of a task view, depth first. */
    private static void addTreeRows(TaskView parent, int level, List<Object[]> rows) {
        // The parent itself gets no row. If its children are A (with child A1) and B, the rows are
        // A at level 0, A1 at level 1, then B at level 0.
        for (TaskView child : parent.getChildren()) {
            rows.add(new Object[] { child.getAttributes(), Integer.valueOf(level) });
            addTreeRows(child, level + 1, rows);
        }
    }

    /**
     * Uses the style of the template cell in the same column, else the directive's style.
     */
    private static CellStyle styleAt(List<TemplateCell> cells, int column, CellStyle fallback) {
        for (TemplateCell tc : cells) {
            if (tc.column == column) {
                return tc.style;
            }
        }
        return fallback;
    }

    private void writeTemplateCell(XSSFRow row, TemplateCell tc) {
        XSSFCell cell = row.createCell(tc.column);
        if (tc.type == CellType.STRING) {
            String text = tc.text;
            // A cell that is exactly one placeholder keeps the value's type, so "${a}" can give a
            // number or date. "Total: ${a}" always gives text.
            if (text.startsWith("${") && text.endsWith("}") && text.indexOf("${", 2) < 0) {
                setValue(cell, resolve(text.substring(2, text.length() - 1)), tc.style);
                return;
            }
            StringBuilder sb = new StringBuilder();
            int from = 0;
            int start;
            while ((start = text.indexOf("${", from)) >= 0) {
                int end = text.indexOf('}', start);
                // An unclosed "${" is copied as plain text together with the rest.
                if (end < 0) {
                    break;
                }
                sb.append(text, from, start);
                Object v = resolve(text.substring(start + 2, end));
                // A path resolving to null adds nothing to the text.
                sb.append(v == null ? "" : v.toString());
                from = end + 1;
            }
            sb.append(text.substring(from));
            setValue(cell, sb.toString(), tc.style);
        } else if (tc.type == CellType.NUMERIC) {
            cell.setCellValue(tc.number);
            cell.setCellStyle(tc.style);
        } else if (tc.type == CellType.BOOLEAN) {
            cell.setCellValue(tc.bool);
            cell.setCellStyle(tc.style);
        } else if (tc.type == CellType.FORMULA) {
            cell.setCellFormula(tc.formula);
            cell.setCellStyle(tc.style);
        } else {
            cell.setCellStyle(tc.style);
        }
    }

    private static void setValue(Cell cell, Object v, CellStyle style) {
        // A null style leaves the cell's current style.
        if (style != null) {
            cell.setCellStyle(style);
        }
        // A null value leaves the cell empty but styled.
        if (v == null) {
            return;
        }
        if (v instanceof Number) {
            // Every number is stored as a double, so longs above 2^53 lose precision.
            cell.setCellValue(((Number) v).doubleValue());
        } else if (v instanceof Date) {
            // Stored as a serial number; it shows as a date only if the style has a date format.
            cell.setCellValue((Date) v);
        } else if (v instanceof Boolean) {
            cell.setCellValue(((Boolean) v).booleanValue());
        } else {
            cell.setCellValue(v.toString());
        }
    }

    private static List<?> asList(Object value) {
        if (value instanceof List) {
            return (List<?>) value;
        }
        if (value instanceof Collection) {
            return new ArrayList<Object>((Collection<?>) value);
        }
        if (value instanceof Object[]) {
            return java.util.Arrays.asList((Object[]) value);
        }
        // Anything else, null included, gives an empty list, so no cells or rows.
        return new ArrayList<Object>();
    }

    /** @return the value at a path of property names, null where a step finds nothing */
    private Object resolve(String path) {
        // For example, "projectView.header.projectName" gives three steps.
        String[] steps = path.trim().split("\\.");
        Object value = excelData.get(steps[0]);
        // Stops at the first null, so the whole path resolves to null.
        for (int i = 1; i < steps.length && value != null; i++) {
            value = property(value, steps[i]);
        }
        return value;
    }

    private static Object property(Object bean, String name) {
        // Map steps read the entry by name; getters are not tried.
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(name);
        }
        // For example, the step "projectName" tries getProjectName(), then isProjectName().
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                // getMethod finds public methods only, inherited ones included.
                return bean.getClass().getMethod(prefix + suffix).invoke(bean);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            } catch (Exception e) {
                throw new ExcelWorkExportException(e);
            }
        }
        // With neither getter present, the path ends as null.
        return null;
    }
}
