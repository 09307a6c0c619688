/*
 * Runs a ringtone search from a SearchView and shows the results with native ads mixed between
 * them. Submitting a non-empty query clears the shown list, shows the progress view and calls
 * searchRingtones, which cancels any pending request and sends the new one. A non-empty reply
 * fills arrayListRingtoneModels and is added with ads into mRecyclerViewItems, the list the
 * adapter was built on in onCreate. An empty reply or a failure hides the progress view and shows
 * failedScreen. Each search replaces the previous results rather than adding to them.
 */
package com.norrifen.ringtonefans.Activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.norrifen.ringtonefans.Adapters.SearchAdapter;
import com.norrifen.ringtonefans.Adapters.SearchAdapterNativeAds;
import com.norrifen.ringtonefans.Models.SearchModel.SearchModel;
import com.norrifen.ringtonefans.NativeAdFactory;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Retrofit.ApiClient;
import com.norrifen.ringtonefans.Retrofit.ApiInterface;
import com.norrifen.ringtonefans.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    private static final String TAG = "SearchActivity";

    @BindView(R.id.recyclerViewSearch)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    androidx.appcompat.widget.SearchView searchView;
    @BindView(R.id.progressBarSearch)
    LinearLayout progressBar;
    @BindView(R.id.failedScreen)
    LinearLayout failedScreen;
    ApiInterface apiInterface;
    /**
     * Results of the latest reply only.
     */
    ArrayList<SearchModel> arrayListRingtoneModels;
    SearchAdapter adapter;
    SearchAdapterNativeAds ringtoneAdapterNativeAds ;
    /**
     * Last random ad index chosen in insertAdsInMenuItems.
     */
    int nmbr;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Holds results and UnifiedNativeAd entries in display order; it is emptied on every submit
     * and again on every non-empty reply.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();


    // Appends the search results and mixes native ads in between them
    private void insertAdsInMenuItems() {
        // Reads the factory's ad list anew on each call.
        mNativeAds = NativeAdFactory.getInstance(this).getAdArrayList();
        int arrayNativeAdSize = mNativeAds.size();
        int arrayRecyclerViewSize = mRecyclerViewItems.size();
        for (int i = 0; i < arrayListRingtoneModels.size(); i++) {
            mRecyclerViewItems.add(arrayListRingtoneModels.get(i));
        }
        // With no ads available the results are still shown, just without ads.
        if (mNativeAds.size() <= 0) {
            ringtoneAdapterNativeAds.notifyDataSetChanged();
            return;
        }
        // searchRingtones clears mRecyclerViewItems first, so this always starts at 0. Past 5
        // items, each pass skips 5 and the loop adds 1: 20 results get ads at 5, 11 and 17 (23
        // items), and 10 results get one ad at 5. Smaller lists step by 2, so 3 results get ads
        // at 1 and 3.
        for (int i = arrayRecyclerViewSize; i < mRecyclerViewItems.size(); i++) {
            if (mRecyclerViewItems.size() <= 5) {
                i = i + 1;
            } else if (mRecyclerViewItems.size() >= 6) {
                i = i + 6 - 1;
            }

            if (i >= mRecyclerViewItems.size()) {
                break;
            }
            // Picks an ad index from Utils.getRandomIntegerBetweenRange over 0 to the last ad.
            nmbr = Utils.getRandomIntegerBetweenRange(0, mNativeAds.size() - 1);
            UnifiedNativeAd nativeAd = mNativeAds.get(nmbr);
            mRecyclerViewItems.add(i, nativeAd);
        }
        ringtoneAdapterNativeAds.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The failure view starts hidden and only appears after a failed or empty search.
        failedScreen.setVisibility(View.GONE);
        setupToolbar();
        setUpSearchView();
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        arrayListRingtoneModels = new ArrayList<>();
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created once here; later searches change mRecyclerViewItems and call
        // notifyDataSetChanged rather than making a new adapter.
        ringtoneAdapterNativeAds = new SearchAdapterNativeAds(this, mRecyclerViewItems ,"");
        recyclerView.setAdapter(ringtoneAdapterNativeAds);


    }
    private void setUpSearchView() {

        // Opens the search field at once, so the user can type without tapping the icon first.
        searchView.onActionViewExpanded();
        // These inner views are found by appcompat's own ids for the SearchView's text field, icon
        // and close button.
        EditText et = searchView.findViewById(R.id.search_src_text);
        et.setTextColor(getResources().getColor(R.color.grey_90));
        et.setHintTextColor(getResources().getColor(R.color.grey_40));
        et.setHint(getResources().getString(R.string.input_keyword));
        ImageView searchMagIcon = searchView.findViewById(R.id.search_mag_icon);
        // Zero width and height hide the magnifier icon inside the field.
        searchMagIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(getResources().getColor(R.color.grey_60), PorterDuff.Mode.SRC_ATOP) ;
        closeButton.setImageResource(R.drawable.ic_close);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query only shows a toast; no request is sent and the current results
                // stay.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(SearchActivity.this, getString(R.string.fill_form), Toast.LENGTH_SHORT).show();
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    failedScreen.setVisibility(View.GONE);
                    arrayListRingtoneModels.clear();
                    mRecyclerViewItems.clear();
                    // Tells the adapter the list was emptied, so old results vanish while the
                    // request runs.
                    ringtoneAdapterNativeAds.notifyDataSetChanged();
                    searchRingtones(query);
                }

                // Returning false leaves SearchView to carry out its default submit action as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    /**
     * The most recent search request, kept so the next query can cancel it.
     */
    Call<List<SearchModel>> searchCall;

    private void searchRingtones(String query) {
        // A newer query cancels the one in flight, so a late reply can't replace its results.
        if (searchCall != null) {
            searchCall.cancel();
        }
        Call<List<SearchModel>> call = apiInterface.getSearchResults(query);
        searchCall = call;
        call.enqueue(new Callback<List<SearchModel>>() {
            @Override
            public void onResponse(Call<List<SearchModel>> call, Response<List<SearchModel>> response) {
                Log.e(TAG, "onResponse: "+response.raw().body() );
                // A null or empty body counts as no results and shows failedScreen; the old
                // results were already cleared on submit.
                if (response.body() != null && response.body().size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    failedScreen.setVisibility(View.GONE);
                    arrayListRingtoneModels.clear();
                    mRecyclerViewItems.clear();
                    arrayListRingtoneModels.addAll(response.body());
                    insertAdsInMenuItems();
                } else {
                    progressBar.setVisibility(View.GONE);
                    failedScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<SearchModel>> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure. Returning here keeps a
                // superseded search from hiding the progress view or showing failedScreen during
                // the newer one.
                if (call.isCanceled()) {
                    return;
                }
                Log.e("MEER", "onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                failedScreen.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

}
