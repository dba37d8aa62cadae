/*
 * Holds a step's name plus active and completed flags, both false at first. The class itself ties
 * the two flags together in no way: one step may be both, or neither. Keeping one step active and
 * the completed ones behind it is left to callers such as the example.
 */
package com.quadeza.business.flows.client.ui;

import java.io.Serializable;

/**
 * One step of a flow. Active and completed are Boolean, because the state serialiser takes getX
 * as the getter of a Boolean only.
 */
public class FlowStep implements Serializable {

    private String name;

    private Boolean active = false;

    private Boolean completed = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }
}
