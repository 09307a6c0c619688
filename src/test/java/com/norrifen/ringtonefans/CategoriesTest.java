/*
 * Drives the categories grid in MainActivity and a single category's ringtone list in
 * RingtoneDisplayActivity, with AppHarness supplying the server and the waiting helpers. Each test
 * opens a screen, waits with waitFor until rows arrive, then checks the rows, a view's visibility
 * or the Intent a tap starts. Failures are forced by pointing requests at closedPort() and undone
 * by pointing back at server.port() before retrying, so that order matters within a test. The last
 * test checks AutoRetryErrorItem on a bare list outside any app screen.
 */
package com.norrifen.ringtonefans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.Activities.RingtoneDisplayActivity;
import com.norrifen.ringtonefans.Adapters.AutoRetryErrorItem;
import com.norrifen.ringtonefans.Adapters.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ru.alexbykov.nopaginate.paginate.NoPaginate;

/** The category grid and a category's ringtones. */
public class CategoriesTest extends AppHarness {

    @Test
    public void theGridShowsEveryCategoryInTwoColumnsAndATapOpensItsRingtones() {
        MainActivity activity = openScreen(R.id.action_categories);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewCategory);
        // Five categories fill the grid; position 4, the fifth, is Instrumental, whose id "5" is
        // checked in the Intent below.
        waitFor(() -> rows(grid).getItemCount() == 5);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarCategory).getVisibility());
        assertEquals("Instrumental", text(row(grid, 4), R.id.text_view_title));

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Robolectric records the Intent the click asked for instead of launching it, so
        // getNextStartedActivity can read its extras directly.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("categoryId"));
        assertEquals("Instrumental", opened.getStringExtra("categoryName"));
    }

    @Test
    public void aFailureShowsTheFailureScreenAndTryAgainReloads() throws Exception {
        // With requests going to closedPort(), the first load ends on the failure screen instead
        // of the grid.
        pointAt(closedPort());
        MainActivity activity = openScreen(R.id.action_categories);
        View failed = activity.findViewById(R.id.failedScreen);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);

        // Pointing back at the server before tapping Try again is what lets the reload succeed,
        // after which the failure screen must hide.
        pointAt(server.port());
        activity.findViewById(R.id.btnReTry).performClick();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewCategory);
        waitFor(() -> rows(grid).getItemCount() == 5);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void anEmptyReplyAfterTheUserHasLeftShowsNothing() throws Exception {
        MainActivity activity = startMain();
        waitFor(() -> rows(activity.findViewById(R.id.recyclerViewLatest)).getItemCount() >= 23);
        // The held server keeps the categories request open while the user moves on to Settings,
        // and only then replies with an empty 404, so the reply reaches a screen that is no longer
        // shown.
        try (HeldServer held = new HeldServer()) {
            pointAt(held.port());
            shadowOf(activity).clickMenuItem(R.id.action_categories);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            activity.getSupportFragmentManager().executePendingTransactions();
            held.answer("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
        }
        // The sleep gives the reply time to come back off the main thread, and idling the looper
        // runs whatever it posted; no toast may result.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aCategoryListsItsRingtonesPageByPageUnderItsNameAndUpCloses() {
        RingtoneDisplayActivity activity = openCategory();
        assertEquals("Instrumental", text(activity.findViewById(R.id.toolbarDisplayRingtone), R.id.toolbar_title));
        RecyclerView list = activity.findViewById(R.id.recyclerViewRingToneDisplay);
        // These 23 rows hold 20 of the category's 22 ringtones; scrolling to the last row asks for
        // the next page.
        waitFor(() -> rows(list).getItemCount() == 23);
        assertEquals("Trumpet Fanfare", titles(list).get(0));

        list.scrollToPosition(22);
        // The category's last 2 of 22 ringtones.
        waitFor(() -> rows(list).getItemCount() == 25);
        assertEquals("Sitar Echo", titles(list).get(24));

        // The toolbar's up button arrives as android.R.id.home, and handling it must finish the
        // activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPageShowsTheRetryRowWhoseButtonLoadsIt() throws Exception {
        pointAt(closedPort());
        RingtoneDisplayActivity activity = openCategory();
        RecyclerView list = activity.findViewById(R.id.recyclerViewRingToneDisplay);
        // When the first page fails here, the list shows a retry row rather than a failure screen;
        // its buttonRetry appearing is the signal.
        waitFor(() -> list.findViewById(R.id.buttonRetry) != null);

        pointAt(server.port());
        list.findViewById(R.id.buttonRetry).performClick();
        waitFor(() -> rows(list).getItemCount() == 23);
        assertEquals("Trumpet Fanfare", titles(list).get(0));
    }

    @Test
    public void theSelfRetryingErrorRowAsksForTheFailedPageAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter only gives the list something to attach to; with its empty list, every row
        // shown comes from NoPaginate.
        list.setAdapter(new CategoryAdapter(activity, new ArrayList<>()));
        activity.setContentView(list);
        // The list and the int array let the lambda reach two values it could not capture
        // otherwise: the NoPaginate that is built after the lambda is written, and a counter it
        // must change.
        List<NoPaginate> paginate = new ArrayList<>();
        int[] loads = {0};
        paginate.add(NoPaginate.with(list).setCustomErrorItem(new AutoRetryErrorItem()).setOnLoadMoreListener(() -> {
            // Only the first load fails; the second call comes without any click, so the error row
            // must ask for the page again by itself.
            if (++loads[0] == 1) {
                paginate.get(0).showError(true);
            }
        }).build());
        waitFor(() -> loads[0] == 2);
    }

    private static RingtoneDisplayActivity openCategory() {
        // These are the extras the grid's Intent carried for Instrumental, so the activity starts
        // as if position 4 had been tapped.
        Intent intent = new Intent().putExtra("categoryId", "5").putExtra("categoryName", "Instrumental");
        return start(RingtoneDisplayActivity.class, intent);
    }
}
