/*
 * Checks that ChaynsIDAreaData holds one click listener at a time: a new one replaces the old and
 * null removes it. Each setClicked call notifies even when the value is unchanged, and the value
 * is still stored when no listener is set.
 */
package com.Renrivo.android.slitte.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChaynsIDAreaDataTest {

    @Test
    public void setClickedTellsItsOneListenerOnEveryCall() {
        ChaynsIDAreaData area = new ChaynsIDAreaData();
        List<String> heard = new ArrayList<>();
        area.setClickChangeListener(data -> heard.add("first " + data.isClicked()));
        area.setClicked(true);
        area.setClicked(true);

        area.setClickChangeListener(data -> heard.add("second " + data.isClicked()));
        area.setClicked(false);
        area.setClickChangeListener(null);
        area.setClicked(true);

        assertEquals(List.of("first true", "first true", "second false"), heard);
        assertTrue(area.isClicked());
    }
}
