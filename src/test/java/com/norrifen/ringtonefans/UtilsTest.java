/*
 * Checks three helpers in Utils: formatting a duration, turning an upload timestamp into a
 * time-ago phrase, and drawing a random index within inclusive bounds.
 */
package com.norrifen.ringtonefans;

import static org.junit.Assert.assertEquals;

import com.norrifen.ringtonefans.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void durationIsMinutesAndSecondsWithHoursDropped() {
        assertEquals("01:30", Utils.getDurationFromMilli(90_000));
        // 3,690,000 ms is 1 h 1 min 30 s; the hour is dropped, which leaves 01:30.
        assertEquals("01:30", Utils.getDurationFromMilli(3_690_000));
        TimeZone zone = TimeZone.getDefault();
        try {
            // Kolkata is UTC+05:30, so a formatter that applied the zone would turn 90,000 ms into
            // 31:30, yet the result must still be 01:30; the finally block restores the default so
            // later tests see the usual zone.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("01:30", Utils.getDurationFromMilli(90_000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void uploadDateIsShownAsTimeAgo() {
        Date threeDaysAgo = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        // The timestamp is written in the default zone with no offset, and a time three days
        // before now must read as 3 days ago.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(threeDaysAgo);
        assertEquals("3 days ago", Utils.getModifiedDate(date));
    }

    /** The lists ask for an ad's index from 0 to size - 1, and for 0 to 0 with one ad. */
    @Test
    public void randomIndexCoversTheWholeRangeAndOnlyIt() {
        Set<Integer> drawn = new HashSet<>();
        // 300 draws from 0 to 2 miss any one value with chance (2/3)^300, so if the range is right
        // all three values appear, and a 3 or a -1 would fail the set check.
        for (int i = 0; i < 300; i++) {
            drawn.add(Utils.getRandomIntegerBetweenRange(0, 2));
        }
        assertEquals(Set.of(0, 1, 2), drawn);
        assertEquals(0, Utils.getRandomIntegerBetweenRange(0, 0));
    }
}
