package com.quadeza.business.flows;

import com.quadeza.business.flows.client.ui.Flow;
import com.quadeza.business.flows.client.ui.FlowProgressBarState;
import com.vaadin.ui.AbstractComponent;

public class FlowProgressBar extends AbstractComponent {
    private Flow flow;
    private boolean completed = false;

    /**
     * Construct a FlowProgressBar with the given flow;
     *
     * @param flow flow
     */
    public FlowProgressBar(Flow flow) {
        this.flow = flow;
        setWidth("100%");
        // Pushes the initial flow so the first client render already has steps to show.
        updateState();
    }

    /**
     * Copies the fields into the shared state and marks the component dirty, so the client
     * connector gets a state change event. Every setter goes through here.
     */
    public void updateState() {
        getState().setFlow(flow);
        getState().setCompleted(completed);
        markAsDirty();
    }

    public void refreshProgressBar() {
        updateState();
    }

    /**
     * Checks if the progress bar is completed
     *
     * @return true if all steps are completed, false otherwise
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * If all steps are completed, set completed to true to get the progress bar to
     * show a full bar
     *
     * @param completed completed
     */
    public void setCompleted(boolean completed) {
        // A completed bar is drawn full width whatever step is active.
        this.completed = completed;
        updateState();
    }

    public Flow getFlow() {
        return flow;
    }

    /**
     * Set the active flow to the progressbar
     *
     * @param flow flow
     */
    public void setFlow(Flow flow) {
        this.flow = flow;
        updateState();
    }

    @Override
    protected FlowProgressBarState getState() {
        return (FlowProgressBarState) super.getState();
    }
}
