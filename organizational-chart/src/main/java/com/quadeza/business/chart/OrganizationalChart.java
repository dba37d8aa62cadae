/*
 * Server side of the chart, which keeps all its data in shared state. The setters write column
 * names, column types, rows and options through getState(), which marks the component dirty so the
 * client draws again. The constructor registers two client RPCs: one forces a resend of the state,
 * the other records the names the browser selected. getSelectedItems returns the last names
 * recorded.
 */
package com.quadeza.business.chart;

import com.quadeza.business.chart.widgetset.client.ui.OrganizationalChartState;
import com.quadeza.business.chart.widgetset.client.ui.RefreshRpc;
import com.quadeza.business.chart.widgetset.client.ui.UpdateSelectionRpc;
import com.vaadin.ui.AbstractComponent;

/**
 * An organizational chart. Each table row is one node: the first column names the node, the
 * second names its parent.
 */
public class OrganizationalChart extends AbstractComponent {

    public OrganizationalChart() {
        registerRpc(new RefreshRpc() {
            @Override
            public void refresh() {
                // Marking the component dirty makes Vaadin send the whole state in the next
                // response, which makes the client draw again.
                markAsDirty();
            }
        });
        registerRpc(new UpdateSelectionRpc() {
            @Override
            public void updateSelections(String[] selectedItems) {
                // Not marked dirty: a redraw would drop the node highlighted in the browser.
                getState(false).setSelectedItems(selectedItems);
            }
        });
    }

    /**
     * The client loops over the column names and reads the same index from the types and from
     * every row, so those arrays need at least as many entries as there are names.
     */
    public void setColNames(String... colNames) {
        getState().setColNames(colNames);
    }

    /**
     * @param colTypes the type name of each column: "string", "number" or "boolean"
     */
    public void setColTypes(String... colTypes) {
        getState().setColTypes(colTypes);
    }

    public void setTable(String[][] table) {
        getState().setTable(table);
    }

    /**
     * The state keeps one value per name; when a name is set with different types, the value kept
     * depends on the type, not on call order.
     */
    public void setOption(String name, String value) {
        getState().setOption(name, value);
    }

    public void setOption(String name, boolean value) {
        getState().setOption(name, value);
    }

    public void setOption(String name, int value) {
        getState().setOption(name, value);
    }

    public void setOption(String name, double value) {
        getState().setOption(name, value);
    }

    /**
     * @return the first-column values of the rows selected in the browser, or null before any
     *         selection
     */
    public String[] getSelectedItems() {
        // Reading through getState(false) leaves the component clean, so asking for the selection
        // triggers no resend.
        return getState(false).getSelectedItems();
    }

    @Override
    protected OrganizationalChartState getState() {
        // Vaadin creates the state object from this method's declared return type, so the override
        // is what makes the state an OrganizationalChartState.
        return (OrganizationalChartState) super.getState();
    }

    @Override
    protected OrganizationalChartState getState(boolean markAsDirty) {
        return (OrganizationalChartState) super.getState(markAsDirty);
    }
}
