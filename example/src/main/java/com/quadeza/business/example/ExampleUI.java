/*
 * Builds one page that demonstrates both components and gives each button a fixed id for the
 * browser test. The chart gets four rows and a button that copies the selection the browser
 * reported into a label. The progress bar shows a four-step flow whose step objects stay shared
 * with the click handlers. Those handlers change the shared steps in place or swap in another
 * flow, then the bar is updated.
 */
package com.quadeza.business.example;

import com.quadeza.business.chart.OrganizationalChart;
import com.quadeza.business.flows.FlowProgressBar;
import com.quadeza.business.flows.client.ui.Flow;
import com.quadeza.business.flows.client.ui.FlowStep;
import com.vaadin.annotations.JavaScript;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.annotations.Widgetset;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import javax.servlet.annotation.WebServlet;

/**
 * Shows an organizational chart and a flow progress bar.
 */
@Theme("valo")
@Widgetset("com.quadeza.business.example.ExampleWidgetset")
@JavaScript("vaadin://jsapi.js")
public class ExampleUI extends UI {

    @Override
    protected void init(VaadinRequest request) {
        OrganizationalChart chart = new OrganizationalChart();
        chart.setColNames("Name", "Manager");
        chart.setColTypes("string", "string");
        // Each row is a name and its manager; the empty manager marks the one row with no parent,
        // and the rest hang below it on three levels.
        chart.setTable(new String[][] { { "Alice", "" }, { "Bob", "Alice" }, { "Carol", "Alice" },
                { "Dave", "Bob" } });
        chart.setOption("color", "#fdf2d0");

        Label selection = new Label();
        selection.setId("selection");
        // The selection stays null until the browser reports one, so the label reads "none";
        // otherwise the names are joined with ", ".
        Button showSelection = new Button("Show selection", e -> selection
                .setValue(chart.getSelectedItems() == null ? "none" : String.join(", ", chart.getSelectedItems())));
        showSelection.setId("show-selection");

        Flow flow = new Flow();
        for (String name : new String[] { "Order", "Shipping", "Payment", "Confirm" }) {
            FlowStep step = new FlowStep();
            step.setName(name);
            flow.getFlowSteps().add(step);
        }
        // This is the flow's own live list, so the handlers below change the same steps the bar
        // was built from; the start state is step 0 done and step 1 active.
        List<FlowStep> steps = flow.getFlowSteps();
        steps.get(0).setCompleted(true);
        steps.get(1).setActive(true);
        FlowProgressBar progressBar = new FlowProgressBar(flow);

        Button next = new Button("Next step", e -> {
            // The loop stops one short of the end so i + 1 stays in range; e.g. with step 1
            // active, step 1 becomes completed and step 2 active, while an active last step is
            // left as it is and only the refresh runs.
            for (int i = 0; i < steps.size() - 1; i++) {
                if (steps.get(i).getActive()) {
                    steps.get(i).setActive(false);
                    steps.get(i).setCompleted(true);
                    steps.get(i + 1).setActive(true);
                    break;
                }
            }
            progressBar.refreshProgressBar();
        });
        next.setId("next");
        // The browser test expects this to stretch the bar to the right end of the track.
        Button complete = new Button("Complete", e -> progressBar.setCompleted(true));
        complete.setId("complete");
        Button twoSteps = new Button("Two-step flow", e -> {
            Flow shorter = new Flow();
            // The sub-list's elements are copied into the new flow's list, but they are the same
            // step objects, so their active and completed flags carry over.
            shorter.getFlowSteps().addAll(steps.subList(0, 2));
            progressBar.setFlow(shorter);
        });
        twoSteps.setId("two-steps");

        setContent(new VerticalLayout(chart, showSelection, selection, progressBar, next, complete, twoSteps));
    }

    /**
     * Maps this UI to every path of the web application, with production mode off.
     */
    @WebServlet(urlPatterns = "/*", asyncSupported = true)
    @VaadinServletConfiguration(ui = ExampleUI.class, productionMode = false)
    public static class Servlet extends VaadinServlet {
    }
}
