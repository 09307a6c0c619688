/*
 * Exercises SearchActivity through its SearchView against the local server. Results are read from
 * recyclerViewSearch through AppHarness's rows and titles, which bind each row, so rows not on
 * screen count as well. Other checks cover an empty query, a query with no match and an
 * unreachable server, which must show the fill toast or the failure screen and leave the progress
 * bar hidden.
 */
package com.norrifen.ringtonefans.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.AppHarness;
import com.norrifen.ringtonefans.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppHarness {

    @Test
    public void aQueryListsMatchesInAnyCaseWithAdsAndATapOpensThePlayerWithoutTheUploadRow() {
        // An empty intent is enough: the search starts only when a query is submitted.
        SearchActivity activity = start(SearchActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewSearch);
        search(activity, "IN");
        // 9 matches, newest first, and an ad after the fifth.
        waitFor(() -> rows(list).getItemCount() == 10);
        List<String> titles = titles(list);
        assertEquals("Morning Birds", titles.get(0));
        // Index 5 is the sixth row, which the ad takes after five matches, so the 10 rows are 9
        // matches plus one ad.
        assertTrue(titles.get(5).startsWith("Ad: "));
        for (String title : titles) {
            // The uppercase query "IN" must still match lowercase titles, so matching ignores
            // case.
            assertTrue(title, title.startsWith("Ad: ") || title.toLowerCase().contains("in"));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarSearch).getVisibility());

        // The looper runs so the list lays out and row 0 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // The player gets isSearch, and with it must hide the upload-time row.
        assertTrue(player.getBooleanExtra("isSearch", false));
        assertEquals(titles.get(0), player.getStringExtra("title"));
        PlayerActivity opened = start(PlayerActivity.class, player);
        assertEquals(View.GONE, opened.findViewById(R.id.tvUploadingTime).getVisibility());
        assertEquals(titles.get(0), text(opened.getWindow().getDecorView(), R.id.titleTxt));
    }

    @Test
    public void anEmptyQueryShowsTheFillToastAndSendsNothing() throws Exception {
        // Pointing at a closed port means any request sent would fail and show the failure screen,
        // so a hidden failure screen proves nothing was sent.
        pointAt(closedPort());
        SearchActivity activity = start(SearchActivity.class, new Intent());
        // SearchView passes no empty query on, so the app's listener is called as it would be.
        queryListener(activity).onQueryTextSubmit("");
        // Gives a stray failed request time to come back before the checks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.fill_form), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.failedScreen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarSearch).getVisibility());
    }

    @Test
    public void noMatchAndAFailureBothShowTheFailureScreen() throws Exception {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        View failed = activity.findViewById(R.id.failedScreen);
        search(activity, "no such ringtone");
        waitFor(() -> failed.getVisibility() == View.VISIBLE);

        // A later good search must hide the failure screen again and fill the list.
        search(activity, "Birds");
        waitFor(() -> failed.getVisibility() == View.GONE && rows(activity.findViewById(R.id.recyclerViewSearch)).getItemCount() > 0);

        // Now the connection itself fails, which must show the same screen as no match.
        pointAt(closedPort());
        search(activity, "Birds");
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarSearch).getVisibility());
    }

    private static void search(SearchActivity activity, String query) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, true);
    }

    private static SearchView.OnQueryTextListener queryListener(SearchActivity activity) throws Exception {
        // Reads androidx SearchView's private listener field by name, so a rename in the library
        // breaks this helper.
        Field field = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        field.setAccessible(true);
        return (SearchView.OnQueryTextListener) field.get(activity.findViewById(R.id.search_view));
    }
}
