/*
 * Holds an ordered, mutable list of steps; the getter hands out the live list, so callers add
 * steps to it directly, and the setter swaps the whole list.
 */
package com.quadeza.business.flows.client.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a flow, in order. Shared with the client through the progress bar's state.
 */
public class Flow implements Serializable {

    private List<FlowStep> flowSteps = new ArrayList<FlowStep>();

    public List<FlowStep> getFlowSteps() {
        return flowSteps;
    }

    public void setFlowSteps(List<FlowStep> flowSteps) {
        this.flowSteps = flowSteps;
    }
}
