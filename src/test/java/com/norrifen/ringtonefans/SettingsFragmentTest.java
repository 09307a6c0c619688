/*
 * Opens the Settings screen and checks that each of its three cards, for terms of service, contact
 * and privacy policy, expands and collapses its body on every tap and swaps its arrow icon to
 * match.
 */
package com.norrifen.ringtonefans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class SettingsFragmentTest extends AppHarness {

    @Test
    public void eachCardFoldsItsTextOpenAndShutAndTurnsItsArrow() {
        MainActivity activity = openScreen(R.id.action_settings);
        // Each row lists a card, the body it folds, the arrow image and the text view inside the
        // body, in that order.
        int[][] sections = {
                {R.id.cardview_termofService, R.id.termofuseLayout, R.id.img1, R.id.termofservicetv},
                {R.id.cardview_contactUs, R.id.contactusLayout, R.id.img2, R.id.contactustv},
                {R.id.cardview_privacyPolicy, R.id.privacyPolicyLayout, R.id.img3, R.id.privacypolicytv}};
        for (int[] section : sections) {
            View card = activity.findViewById(section[0]);
            View body = activity.findViewById(section[1]);
            ImageView arrow = activity.findViewById(section[2]);
            assertEquals(View.GONE, body.getVisibility());
            // The body starts hidden yet already holds text longer than 20 characters, so a tap
            // only changes its visibility.
            assertTrue(text(body, section[3]).length() > 20);

            card.performClick();
            assertEquals(View.VISIBLE, body.getVisibility());
            // getCreatedFromResId tells which drawable resource the arrow now shows: down while
            // the body is open, right once it is shut.
            assertEquals(R.drawable.ic_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
            card.performClick();
            assertEquals(View.GONE, body.getVisibility());
            assertEquals(R.drawable.ic_arrow_right, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
    }
}
