/*
 * Checks MainActivity's bottom menu: the activity starts on the Latest list, each menu item swaps
 * the fragment in R.id.container, the search item starts SearchActivity, and a recreated activity
 * shows Latest with rows again.
 */
package com.norrifen.ringtonefans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.Activities.SearchActivity;
import com.norrifen.ringtonefans.Fragments.CategoryFragment;
import com.norrifen.ringtonefans.Fragments.LatestFragment;
import com.norrifen.ringtonefans.Fragments.SettingsFragment;
import com.norrifen.ringtonefans.Fragments.TopFragment;
import com.norrifen.ringtonefans.Fragments.TrendingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppHarness {

    @Test
    public void opensOnLatestAndReachesEveryScreenAndTheSearch() {
        MainActivity activity = startMain();
        assertTrue(shown(activity) instanceof LatestFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        // At least 20 rows means the first page has arrived; the exact count also depends on the
        // ad rows.
        waitFor(() -> rows(list).getItemCount() >= 20);
        assertEquals("Trumpet Fanfare", titles(list).get(0));

        // Menu items and expected fragments are paired by index, and Latest comes last so
        // switching back to the starting screen is tested too.
        int[] items = {R.id.action_top, R.id.action_trending, R.id.action_categories, R.id.action_settings, R.id.action_latest};
        Class<?>[] screens = {TopFragment.class, TrendingFragment.class, CategoryFragment.class, SettingsFragment.class, LatestFragment.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns whether the item was handled; idling the main looper then runs
            // the fragment transaction before the check.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(shown(activity)));
        }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLatestListComesBackWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity, as on a rotation, so the Latest fragment
        // and its rows must come back in the new instance.
        controller.recreate();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof LatestFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        waitFor(() -> rows(list).getItemCount() >= 20);
    }

    /**
     * The fragment held in R.id.container is the screen now shown.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
