/*
 * Checks how the chart state merges repeated setOption calls under one name. In these calls a
 * double outranks every other type, a boolean outranks int and string, and an int outranks string.
 * The test also checks that each name keeps exactly one entry.
 */
package com.quadeza.business.chart.widgetset.client.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrganizationalChartStateTest {

    @Test
    public void optionSetWithSeveralTypesTakesTheLaterMergedType() {
        OrganizationalChartState state = new OrganizationalChartState();
        state.setOption("all", 1.5);
        state.setOption("all", true);
        state.setOption("all", 2);
        state.setOption("all", "text");
        state.setOption("noDouble", "text");
        state.setOption("noDouble", 3);
        state.setOption("noDouble", false);
        state.setOption("intOverString", "text");
        state.setOption("intOverString", 4);

        // 1.5 is set first, yet it survives the later boolean, int and string.
        assertEquals(1.5, state.getOptions().get("all"));
        assertEquals(false, state.getOptions().get("noDouble"));
        assertEquals(4, state.getOptions().get("intOverString"));
        assertEquals(3, state.getOptions().size());
    }
}
