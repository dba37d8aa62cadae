/*
 * Shared state that the server fills and the connector reads: table rows as strings with parallel
 * column names and types, the selected items, and chart options kept in four maps split by value
 * type. The setOption overloads pick the map from the argument type, and getOptions merges the
 * four maps into one new map for the client. A name set in two maps survives only once after the
 * merge.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import com.vaadin.shared.AbstractComponentState;

import java.util.HashMap;
import java.util.Map;

public class OrganizationalChartState extends AbstractComponentState {

    /**
     * Rows of cell values as strings, and the connector treats column 0 as each row's identifier.
     */
    private String[][] table;

    private String[] colTypes;

    private String[] colNames;

    private String[] selectedItems;

    /**
     * Each option map is keyed by option name, and its setter replaces the whole map object.
     */
    private HashMap<String, String> stringOptions = new HashMap<String, String>();

    private HashMap<String, Integer> intOptions = new HashMap<String, Integer>();

    private HashMap<String, Boolean> booleanOptions = new HashMap<String, Boolean>();

    private HashMap<String, Double> doubleOptions = new HashMap<String, Double>();

    private boolean initComplete = false;

    /**
     * Starts at 2 unless setCollapse changes it.
     */
    private int collapse = 2;

    /**
     * Each overload stores into the map for its value type; an int stored this way reaches the
     * client as an Integer.
     */
    public void setOption(String name, String value) {
        stringOptions.put(name, value);
    }

    public void setOption(String name, boolean value) {
        booleanOptions.put(name, value);
    }

    public void setOption(String name, int value) {
        intOptions.put(name, value);
    }

    public void setOption(String name, double value) {
        doubleOptions.put(name, value);
    }

    public String[][] getTable() {
        return table;
    }

    public String[] getColTypes() {
        return colTypes;
    }

    public String[] getColNames() {
        return colNames;
    }

    public String[] getSelectedItems() {
        return selectedItems;
    }

    public void setTable(String[][] table) {
        this.table = table;
    }

    public void setColTypes(String[] colTypes) {
        this.colTypes = colTypes;
    }

    public void setColNames(String[] colNames) {
        this.colNames = colNames;
    }

    public void setSelectedItems(String[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public int getCollapse() {
        return collapse;
    }

    public void setCollapse(int collapse) {
        this.collapse = collapse;
    }

    public boolean isInitComplete() {
        return initComplete;
    }

    public void setInitComplete(boolean initComplete) {
        this.initComplete = initComplete;
    }

    public HashMap<String, String> getStringOptions() {
        return stringOptions;
    }

    /**
     * Returns a fresh map on each call. putAll runs in the order string, int, boolean, double, so
     * a name present in several maps keeps the later value; for example "size" set both as a
     * string and as a double yields the Double.
     */
    public Map<String, Object> getOptions() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.putAll(stringOptions);
        options.putAll(intOptions);
        options.putAll(booleanOptions);
        options.putAll(doubleOptions);
        return options;
    }

    public void setStringOptions(HashMap<String, String> stringOptions) {
        this.stringOptions = stringOptions;
    }

    public HashMap<String, Integer> getIntOptions() {
        return intOptions;
    }

    public void setIntOptions(HashMap<String, Integer> intOptions) {
        this.intOptions = intOptions;
    }

    public HashMap<String, Boolean> getBooleanOptions() {
        return booleanOptions;
    }

    public void setBooleanOptions(HashMap<String, Boolean> booleanOptions) {
        this.booleanOptions = booleanOptions;
    }

    public HashMap<String, Double> getDoubleOptions() {
        return doubleOptions;
    }

    public void setDoubleOptions(HashMap<String, Double> doubleOptions) {
        this.doubleOptions = doubleOptions;
    }
}
