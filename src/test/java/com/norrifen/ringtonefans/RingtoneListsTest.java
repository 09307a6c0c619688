/*
 * Checks the Latest, Top and Trending lists in MainActivity: how pages arrive as the list scrolls,
 * where ad rows fall among ringtone rows, what a tap sends to PlayerActivity, and how a failed
 * load is offered again. A first load that fails shows the full failure screen, while a later page
 * that fails opens a dialog with Try again and Back. Failures are forced by switching requests to
 * closedPort() and cleared by switching back to server.port(), and HeldServer keeps a request open
 * until the user has left. Ad rows are told apart by titles beginning "Ad: ", which adPositions
 * relies on.
 */
package com.norrifen.ringtonefans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.Activities.PlayerActivity;
import com.norrifen.ringtonefans.Fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Latest, Top and Trending: one fragment each, paged from the server with ads mixed in. */
public class RingtoneListsTest extends AppHarness {

    @Test
    public void latestPagesAsScrolledWithAnAdAfterEveryFiveRowsAndTapOpensThePlayer() {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        // Page 1 is 20 ringtones with an ad after every five: rows 0-4, ad at 5, rows 6-10, ad at
        // 11, rows 12-16, ad at 17, rows 18-22, making 23.
        waitFor(() -> rows(list).getItemCount() >= 23);
        List<String> page1 = titles(list);
        assertEquals(23, page1.size());
        assertEquals(Arrays.asList(5, 11, 17), adPositions(page1));
        assertEquals("Trumpet Fanfare", page1.get(0));

        // The tapped row's title, category and audio link travel to the player as extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Trumpet Fanfare", player.getStringExtra("title"));
        assertEquals("Instrumental", player.getStringExtra("category"));
        assertTrue(player.getStringExtra("link").endsWith("/audio/145.wav"));

        // Scrolling to the last row triggers the next page, and the earlier 23 rows must stay
        // exactly as they were.
        list.scrollToPosition(22);
        waitFor(() -> rows(list).getItemCount() > 23);
        List<String> all = titles(list);
        assertEquals(page1, all.subList(0, 23));
        // Page 2 holds the last 6 of the 26 Latest ringtones, each shown once, with one ad.
        assertEquals(Arrays.asList(5, 11, 17, 28), adPositions(all));
        // Page 2 adds ringtones at rows 23-27, an ad at 28 and a ringtone at 29; dropping the ads
        // leaves 20 + 6 = 26 titles, and a set of the same size proves that none repeats.
        List<String> ringtones = new ArrayList<>(all);
        ringtones.removeIf(title -> title.startsWith("Ad: "));
        assertEquals(26, new HashSet<>(ringtones).size());
        assertEquals(26, ringtones.size());
    }

    @Test
    public void aFailedFirstLoadShowsTheFailureScreenAndTryAgainLoads() throws Exception {
        pointAt(closedPort());
        MainActivity activity = startMain();
        View failed = activity.findViewById(R.id.failedScreen);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        // mainLayout hides while the failure screen shows, and both flip back after the retry.
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());

        pointAt(server.port());
        activity.findViewById(R.id.btnReTry).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        waitFor(() -> rows(list).getItemCount() >= 20);
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void aFailureAfterRowsOpensTheRetryDialogWhoseTryAgainAsksForTheSamePage() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        waitFor(() -> rows(list).getItemCount() >= 23);

        // Only page 2 fails here: rows are already on screen, so a dialog opens and the full
        // failure screen stays gone.
        pointAt(closedPort());
        list.scrollToPosition(22);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), "BACK") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.failedScreen).getVisibility());

        pointAt(server.port());
        // Try again is found by its label in the dialog's view tree, and it must request page 2,
        // not page 1 again.
        click(dialog.getWindow().getDecorView(), "TRY AGAIN");
        waitFor(() -> rows(list).getItemCount() > 23);
        // 30 rows are the 23 of page 1 plus page 2's 6 ringtones and its one ad.
        assertEquals(30, titles(list).size());
        // The 21st newest of Latest opens page 2.
        assertEquals("Baby Laugh", titles(list).get(23));
    }

    @Test
    public void aListShownAgainFromTheBackStackKeepsItsRowsAndPages() {
        MainActivity activity = startMain();
        waitFor(() -> rows(activity.findViewById(R.id.recyclerViewLatest)).getItemCount() >= 23);
        // Settings replaces Latest with a back-stack entry, and popping it shows the same list
        // again.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SettingsFragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        // Exactly 23 rows means page 1 was neither lost nor loaded twice, and the next scroll must
        // still fetch page 2 for a total of 30.
        assertEquals(23, rows(list).getItemCount());
        list.scrollToPosition(22);
        waitFor(() -> rows(list).getItemCount() == 30);
    }

    @Test
    public void aPageThatFailsAfterTheUserHasLeftShowsNothing() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        waitFor(() -> rows(list).getItemCount() >= 23);
        // The request for page 2 goes to the held server while the user switches to Top, and
        // leaving the try block closes it with no answer() call.
        try (HeldServer held = new HeldServer()) {
            pointAt(held.port());
            list.scrollToPosition(22);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).clickMenuItem(R.id.action_top);
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Waiting for a failure screen, then sleeping and draining the looper, gives any late
        // result for Latest's page time to run; it must open no retry dialog.
        waitFor(() -> activity.findViewById(R.id.failedScreen).getVisibility() == View.VISIBLE);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void topListsTag13AndShowsAnEmptyDownloadCountAsZero() {
        // open() has already checked the 14 rows and their ad positions.
        RecyclerView list = open(R.id.action_top);
        assertEquals("Flute Morning", titles(list).get(0));
        assertEquals("Instrumental", text(row(list, 0), R.id.textview_item_categoryname));
        // Forest Creek's empty download count must show as 0, and its row still names its
        // category.
        View forestCreek = row(list, titles(list).indexOf("Forest Creek"));
        assertEquals("0", text(forestCreek, R.id.text_view_item_ringtone_downloads));
        assertEquals("Nature", text(forestCreek, R.id.textview_item_categoryname));
    }

    @Test
    public void trendingListsTag37AndLabelsARingtoneWithoutCategory() {
        RecyclerView list = open(R.id.action_trending);
        assertEquals(Arrays.asList("Trumpet Fanfare", "Jazz Lounge Loop"), titles(list).subList(0, 2));
        // A ringtone with no category is labelled RingtoneFans instead.
        View untitled = row(list, titles(list).indexOf("Untitled Alert"));
        assertEquals("RingtoneFans", text(untitled, R.id.textview_item_categoryname));
    }

    private RecyclerView open(int menuItem) {
        RecyclerView list = openScreen(menuItem).findViewById(R.id.recyclerViewLatest);
        // 12 ringtones: one page, with ads at 5 and 11.
        waitFor(() -> rows(list).getItemCount() == 14);
        // The 14 rows run 0-4, ad at 5, 6-10, ad at 11, then 12-13: 5 + 5 + 2 ringtones.
        assertEquals(Arrays.asList(5, 11), adPositions(titles(list)));
        return list;
    }

    private static List<Integer> adPositions(List<String> titles) {
        // Collects the indexes of titles starting with "Ad: " in list order; the result is empty
        // when there are none.
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).startsWith("Ad: ")) {
                positions.add(i);
            }
        }
        return positions;
    }
}
