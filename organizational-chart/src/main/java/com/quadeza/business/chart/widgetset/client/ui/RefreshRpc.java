/*
 * Server call the connector makes when the API loads before any table data.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import com.vaadin.shared.communication.ServerRpc;

public interface RefreshRpc extends ServerRpc {

    public void refresh();

}
