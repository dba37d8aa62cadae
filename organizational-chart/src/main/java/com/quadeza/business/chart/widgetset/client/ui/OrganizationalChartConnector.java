/*
 * Client-side connector that draws an organizational chart with the Google Visualization org chart
 * once its API has loaded. Server state supplies table rows, column names and types, and typed
 * options. onStateChanged caches these, and the API load callback sets initComplete, so whichever
 * of the two arrives last triggers the draw. Row selections in the chart are mapped back to
 * first-column values and sent to the server over UpdateSelectionRpc.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.visualization.client.AbstractDataTable;
import com.google.gwt.visualization.client.AbstractDrawOptions;
import com.google.gwt.visualization.client.Selectable;
import com.google.gwt.visualization.client.Selection;
import com.google.gwt.visualization.client.VisualizationUtils;
import com.google.gwt.visualization.client.events.SelectHandler;
import com.google.gwt.visualization.client.visualizations.OrgChart;
import com.quadeza.business.chart.OrganizationalChart;
import com.vaadin.client.VConsole;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.shared.ui.Connect;

import java.util.Map;
import java.util.Set;

@Connect(OrganizationalChart.class)
public class OrganizationalChartConnector extends AbstractComponentConnector {

    /**
     * Column names, types and rows come from the last state that carried a full table, and they
     * survive later state changes that leave the table out.
     */
    private String[] colNames;

    private String[] colTypes;

    private String[][] rawData;

    /**
     * Option names and their inferred type labels, index-aligned with the widget's opValues array.
     */
    private String[] opNames;

    private String[] opTypes;

    /**
     * Only the API load callback sets this, and until then every draw is deferred.
     */
    private boolean initComplete = false;

    @Override
    public VOrganizationalChart getWidget() {
        return (VOrganizationalChart) super.getWidget();
    }

    @Override
    public OrganizationalChartState getState() {
        return (OrganizationalChartState) super.getState();
    }

    @Override
    protected void init() {
        super.init();

        // Loading is asynchronous, so a state change may arrive before the callback runs.
        VisualizationUtils.loadVisualizationApi(new APILoadCallback(), "orgchart");

        VConsole.log("VOrgChart init");
    }

    /**
     * Runs once the API is ready. If a table is already cached it draws at once; otherwise it asks
     * the server to refresh so that state with data gets pushed.
     */
    class APILoadCallback implements Runnable {
        @Override
        public void run() {
            VConsole.log("VVisualizationWidget init complete");
            initComplete = true;
            if (rawData != null) {
                drawVisualization();
            } else {
                VConsole.log("Table data is empty...refreshing content");
                getRpcProxy(RefreshRpc.class).refresh();
            }
        }
    }

    /**
     * Removes any earlier chart widget rather than stacking a second one, then hooks selection
     * events to the new chart. drawOptions must really be OrgChart.Options, or the cast throws.
     */
    protected void drawChart(AbstractDataTable table, AbstractDrawOptions drawOptions) {
        VConsole.log("VOrgChart draw " + table.getNumberOfRows() + " with options as follows" + drawOptions.toString());
        VOrganizationalChart widget = getWidget();
        if (widget.chart != null)
            widget.remove(widget.chart);

        widget.chart = new OrgChart(table, (OrgChart.Options) drawOptions);
        widget.chart.addSelectHandler(new VisualizationSelectHandler(widget.chart));
        widget.add(widget.chart);
    }

    private void drawVisualization() {

        VConsole.log("VVisualizationWidget draw");

        VOrganizationalChart widget = getWidget();

        // The options come from the three parallel arrays that onStateChanged built.
        AbstractDrawOptions opts = widget.convertOptions(opNames, opTypes, widget.opValues);

        AbstractDataTable.ColumnType[] colTypeArray = widget.convertColTypes(colTypes);
        AbstractDataTable table = VOrganizationalChart.convertDataTable(colTypeArray, colNames, rawData);

        drawChart(table, opts);

    }

    @Override
    public void onStateChanged(StateChangeEvent stateChangeEvent) {

        super.onStateChanged(stateChangeEvent);

        String[][] table = getState().getTable();
        String[] colNames = getState().getColNames();
        String[] colTypes = getState().getColTypes();
        // All three arrays must be non-null and non-empty; otherwise the previously cached data is
        // kept, so a state without a table does not clear the chart.
        if (table != null && table.length > 0 && colNames != null && colNames.length > 0 && colTypes != null
                && colTypes.length > 0) {
            VConsole.log("VOrganizationalChart data received");
            this.rawData = table;
            this.colNames = colNames;
            this.colTypes = colTypes;
            VConsole.log("VOrganizationalChart data received " + this.rawData.length + " rows");
        }

        // Options are rebuilt on every state change. Their order follows the HashMap key set, so
        // position i in opNames, opTypes and opValues names the same option, but not in any fixed
        // order.
        Map<String, Object> opts = getState().getOptions();
        Set<String> set = opts.keySet();
        this.opNames = set.toArray(new String[set.size()]);
        this.opTypes = new String[this.opNames.length];
        getWidget().opValues = new Object[this.opNames.length];
        int i = 0;
        for (String opName : opNames) {
            Object opValue = opts.get(opName);
            getWidget().opValues[i] = opValue;
            // Each label is passed to convertOptions with its value; for example 2 held as an
            // Integer becomes "int", while 2.0 held as a Double becomes "double".
            if (opValue instanceof Boolean) {
                opTypes[i] = "boolean";
            } else if (opValue instanceof Integer) {
                opTypes[i] = "int";
            } else if (opValue instanceof Double) {
                opTypes[i] = "double";
            } else if (opValue instanceof String[]) {
                opTypes[i] = "string[]";
            } else if (opValue instanceof String) {
                opTypes[i] = "string";
            }
            VConsole.log("VOrganizationalChart option " + opNames[i] + " (" + opTypes[i] + ") = " + getWidget().opValues[i]);
            i++;
        }
        // Before the API has loaded, APILoadCallback draws the cached data later instead.
        if (initComplete) {
            if (rawData != null) {
                drawVisualization();
            }
        } else {
            VConsole.log("VOrganizationalChart draw delayed until API init");
        }

    }

    /**
     * Turns chart selections into row identifiers for the server.
     */
    public class VisualizationSelectHandler extends SelectHandler {

        private Selectable selectable;

        VisualizationSelectHandler(Selectable selectable) {
            VConsole.log("VisualizationSelectHandler create");
            this.selectable = selectable;
        }

        @Override
        public void onSelect(SelectEvent event) {
            VConsole.log("Select at VisualizationSelectHandler");
            JsArray<Selection> selections = selectable.getSelections();
            // There is one entry per selection, and a selection that is not a row leaves its entry
            // null.
            String[] selectedItems = new String[selections.length()];
            for (int i = 0; i < selectedItems.length; i++) {
                Selection sel = selections.get(i);
                VConsole.log("Selected: " + sel.toString());
                // The row index refers to the table built from rawData, so selecting row 3 sends
                // rawData[3][0].
                if (sel.isRow()) {
                    int r = sel.getRow();
                    VConsole.log("Selected: " + r);
                    // the first column holds the row's identifier
                    selectedItems[i] = rawData[r][0];
                }
            }
            // Sends the whole current selection, possibly empty, each time it changes.
            getRpcProxy(UpdateSelectionRpc.class).updateSelections(selectedItems);
        }
    }

}
