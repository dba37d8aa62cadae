/*
 * On each server state change, this connector redraws the progress bar from the shared flow and
 * completed flag. Each step gets one caption item, sized to an equal share of the widget's pixel
 * width. Items from earlier updates are reused, missing ones are appended and extra ones are
 * removed. The bar is then sized to the active step, or to full width when completed.
 */
package com.quadeza.business.flows.client.ui;

import com.google.gwt.dom.client.Style;
import com.quadeza.business.flows.FlowProgressBar;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.shared.ui.Connect;

import java.util.List;

@Connect(FlowProgressBar.class)
public class FlowProgressBarConnector extends AbstractComponentConnector {
    @Override
    public VFlowProgressBar getWidget() {
        return (VFlowProgressBar) super.getWidget();
    }

    @Override
    public FlowProgressBarState getState() {
        return (FlowProgressBarState) super.getState();
    }

    @Override
    public void onStateChanged(final StateChangeEvent stateChangeEvent) {
        super.onStateChanged(stateChangeEvent);

        // Pixel width read at the time of the update; items and the bar are sized from it in
        // pixels.
        int width = getWidget().getOffsetWidth();
        boolean completed = getState().isCompleted();

        Flow flow = getState()
            .getFlow();

        List<FlowStep> steps = flow.getFlowSteps();

        int totalSteps = steps.size();

        // Worked example: 600 px and 4 steps give items 150 px wide each.
        double itemWidth = (double) width / totalSteps;
        VFlowProgressBar.ProgressBarItem item;

        for (int i = 0; i < totalSteps; i++) {
            FlowStep step = steps.get(i);
            if (getWidget().captions.getWidgetCount() > i) {
                item = (VFlowProgressBar.ProgressBarItem) getWidget().captions.getWidget(i);
            } else {
                // If there are fewer captions than steps,
                // add the missing item
                item = new VFlowProgressBar.ProgressBarItem(i+1);
                getWidget().captions.add(item);
            }

            // Ends the bar at the middle of the active item, so with 150 px items and the active
            // step at index 1 the bar is 2*150-75 = 225 px. If several steps are active, the last
            // one wins; if none is active, the bar keeps its previous width.
            if (!completed && step.getActive()) {
                // Set the width for the progress bar according to the current step number
                getWidget().barElement.getStyle().setWidth((i + 1) * itemWidth - itemWidth / 2, Style.Unit.PX);
            }

            item.setWidth(itemWidth + "px");
            item.setCaption(step.getName());

            boolean first = (i == 0);
            boolean last = (i == totalSteps - 1);

            updateStyleNames(step, item, first, last);
        }

        // Remove the items left over from a flow that had more steps
        while (getWidget().captions.getWidgetCount() > totalSteps) {
            // Removing at index totalSteps each time drops the tail items one by one until the
            // count matches.
            getWidget().captions.remove(totalSteps);
        }

        // Overrides the active-step width, which the loop skips when completed is true.
        if (completed) {
            getWidget().barElement.getStyle().setWidth(100, Style.Unit.PCT);
        }
    }

    /**
     * Each class is both added and removed because reused items may still carry styles from an
     * earlier step.
     */
    private void updateStyleNames(FlowStep step, VFlowProgressBar.ProgressBarItem item, boolean first, boolean last) {
        // Update progress bar step styles
        if (step.getCompleted()) {
            item.addStyleName("completed");
        } else {
            item.removeStyleName("completed");
        }

        if (step.getActive()) {
            item.addStyleName("current");
        } else {
            item.removeStyleName("current");
        }

        if (first) {
            item.addStyleName("first");
        } else {
            item.removeStyleName("first");
        }

        if (last) {
            item.addStyleName("last");
        } else {
            item.removeStyleName("last");
        }
    }
}
