/*
 * Server call carrying first-column values of the chart rows now selected.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import com.vaadin.shared.communication.ServerRpc;

public interface UpdateSelectionRpc extends ServerRpc {
    public void updateSelections(String[] selectedItems);

}
