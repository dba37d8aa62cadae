/*
 * Builds the bar's DOM on the client: a root element holding a track div with the bar div inside
 * it, then a panel for the captions. Each step is shown as an item with a number label and a
 * caption label. Every class name is CLASSNAME plus a suffix, and the browser test finds elements
 * by those names. Sizing the bar happens outside this class, through barElement.
 */
package com.quadeza.business.flows.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

/**
 * A track whose bar the connector widens to the active step, above the captions of the steps.
 */
public class VFlowProgressBar extends FlowPanel {

    public static final String CLASSNAME = "flowprogressbar";

    /**
     * Package-private, so other code in this package can set the bar's size.
     */
    final Element barElement = Document.get().createDivElement();

    final FlowPanel captions = new FlowPanel();

    public VFlowProgressBar() {
        setStyleName(CLASSNAME);
        Element track = Document.get().createDivElement();
        track.setClassName(CLASSNAME + "-track");
        barElement.setClassName(CLASSNAME + "-bar");
        track.appendChild(barElement);
        // The track goes into the DOM before add appends the captions panel, so the track always
        // comes first.
        getElement().appendChild(track);
        captions.setStyleName(CLASSNAME + "-captions");
        add(captions);
    }

    /**
     * The number and caption of one step.
     */
    public static class ProgressBarItem extends FlowPanel {

        private final Label caption = new Label();

        /**
         * The number is shown exactly as passed in; callers choose whether counting starts at 0 or
         * 1.
         */
        public ProgressBarItem(int number) {
            setStyleName(CLASSNAME + "-item");
            Label numberLabel = new Label(String.valueOf(number));
            numberLabel.setStyleName(CLASSNAME + "-number");
            add(numberLabel);
            caption.setStyleName(CLASSNAME + "-caption");
            add(caption);
        }

        public void setCaption(String caption) {
            this.caption.setText(caption);
        }
    }
}
