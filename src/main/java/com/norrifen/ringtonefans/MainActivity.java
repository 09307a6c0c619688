/*
 * Starts with LatestFragment in R.id.container under a toolbar that serves as the action bar, then
 * reacts to toolbar menu taps. The search item starts SearchActivity and returns early, so the
 * current fragment and the bar's title stay as they were. Each of the other five known items
 * builds a fresh fragment, swaps it in through showFragment, and sets the bar's title to the
 * tapped item's title. Any other item goes to the superclass with the title unchanged. Only
 * LatestFragment is built with the activity; the other fragments take no arguments.
 */
package com.norrifen.ringtonefans;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.norrifen.ringtonefans.Activities.SearchActivity;
import com.norrifen.ringtonefans.Fragments.CategoryFragment;
import com.norrifen.ringtonefans.Fragments.LatestFragment;
import com.norrifen.ringtonefans.Fragments.SettingsFragment;
import com.norrifen.ringtonefans.Fragments.TopFragment;
import com.norrifen.ringtonefans.Fragments.TrendingFragment;

/**
 * The launcher screen: shows Latest first, switches among the five screens from the toolbar menu
 * and opens the search.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar here, so onCreateOptionsMenu fills it and
        // onOptionsItemSelected can retitle it through getSupportActionBar.
        setSupportActionBar(toolbar);
        // No title is set for this first screen; only a menu tap retitles the bar.
        showFragment(new LatestFragment(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search opens as its own activity rather than a fragment, and the early return skips the
        // retitling at the end.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        if (id == R.id.action_latest) {
            showFragment(new LatestFragment(this));
        } else if (id == R.id.action_top) {
            showFragment(new TopFragment());
        } else if (id == R.id.action_trending) {
            showFragment(new TrendingFragment());
        } else if (id == R.id.action_categories) {
            showFragment(new CategoryFragment());
        } else if (id == R.id.action_settings) {
            showFragment(new SettingsFragment());
        } else {
            // Unknown ids are left to the superclass and leave the title alone.
            return super.onOptionsItemSelected(item);
        }
        // Only reached after one of the five fragment branches, so the bar always names the screen
        // just shown.
        getSupportActionBar().setTitle(item.getTitle());
        return true;
    }

    /**
     * A new fragment each time, so each list starts again from its first page.
     */
    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment held the container. No back stack entry is added, so
        // Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
