/*
 * Shared state of the progress bar: the flow to show and a completed flag that starts false.
 * Vaadin sends both to the client side.
 */
package com.quadeza.business.flows.client.ui;

import com.vaadin.shared.AbstractComponentState;

public class FlowProgressBarState extends AbstractComponentState {

    private Flow flow;

    private boolean completed = false;

    public Flow getFlow() {
        return flow;
    }

    public void setFlow(Flow flow) {
        this.flow = flow;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
