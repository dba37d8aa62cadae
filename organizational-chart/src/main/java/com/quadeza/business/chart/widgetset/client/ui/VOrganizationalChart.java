/*
 * Client widget that holds the chart and converts the shared state into the visualization API's
 * options and DataTable. Options come as three arrays matched by index: names, type names and
 * values, with each value cast as its type name says. Column type names are mapped to ColumnType
 * constants. Cells always arrive as strings and are parsed according to their column's type.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.visualization.client.AbstractDataTable;
import com.google.gwt.visualization.client.DataTable;
import com.google.gwt.visualization.client.visualizations.OrgChart;

/**
 * Holds the one chart that the connector draws, and converts the shared state into the types of
 * the visualization API.
 */
public class VOrganizationalChart extends FlowPanel {

    OrgChart chart;

    Object[] opValues;

    /**
     * Sets each option under its name by its type name. An option whose type is null is left out.
     */
    public OrgChart.Options convertOptions(String[] names, String[] types, Object[] values) {
        OrgChart.Options options = OrgChart.Options.create();
        // The types and values arrays must be at least as long as the names array; a type name
        // outside the five handled here is skipped, just like null.
        for (int i = 0; i < names.length; i++) {
            if ("boolean".equals(types[i])) {
                options.setOption(names[i], (Boolean) values[i]);
            } else if ("int".equals(types[i])) {
                options.setOption(names[i], (Integer) values[i]);
            } else if ("double".equals(types[i])) {
                options.setOption(names[i], (Double) values[i]);
            } else if ("string".equals(types[i])) {
                options.setOption(names[i], (String) values[i]);
            } else if ("string[]".equals(types[i])) {
                // Copies the values into a JavaScript string array, keeping their order.
                JsArrayString array = JavaScriptObject.createArray().cast();
                for (String value : (String[]) values[i]) {
                    array.push(value);
                }
                options.setOption(names[i], array);
            }
        }
        return options;
    }

    public AbstractDataTable.ColumnType[] convertColTypes(String[] colTypes) {
        AbstractDataTable.ColumnType[] types = new AbstractDataTable.ColumnType[colTypes.length];
        for (int i = 0; i < colTypes.length; i++) {
            // The name is upper-cased into a constant name, so "number" becomes NUMBER; a name
            // with no matching constant makes valueOf throw IllegalArgumentException.
            types[i] = AbstractDataTable.ColumnType.valueOf(colTypes[i].toUpperCase());
        }
        return types;
    }

    /**
     * One column per name; each non-null cell is converted from its string to its column's type.
     */
    public static DataTable convertDataTable(AbstractDataTable.ColumnType[] colTypes, String[] colNames,
            String[][] rows) {
        DataTable table = DataTable.create();
        for (int c = 0; c < colNames.length; c++) {
            table.addColumn(colTypes[c], colNames[c]);
        }
        // Rows are created first so setValue can address them by index; a null cell is skipped and
        // left empty.
        table.addRows(rows.length);
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < colNames.length; c++) {
                String cell = rows[r][c];
                if (cell == null) {
                    continue;
                }
                // e.g. "1.5" in a NUMBER column becomes 1.5, a BOOLEAN cell is true only for
                // "true" in any case, and every other column type keeps the raw string.
                switch (colTypes[c]) {
                case BOOLEAN:
                    table.setValue(r, c, Boolean.parseBoolean(cell));
                    break;
                case NUMBER:
                    table.setValue(r, c, Double.parseDouble(cell));
                    break;
                default:
                    table.setValue(r, c, cell);
                }
            }
        }
        return table;
    }
}
