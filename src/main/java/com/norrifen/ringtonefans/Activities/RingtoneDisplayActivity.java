/*
 * Shows a category's ringtones in a list that loads 20 at a time, with native ads mixed between
 * them and a banner ad below. The category id and name come from the starting Intent. onCreate
 * builds the adapter and pagination but sends no request itself, so each page is fetched when the
 * pagination listener calls onLoadMore. A non-empty page replaces arrayListRingtones, advances
 * page, and is appended with ads to mRecyclerViewItems, the list the adapter was built on. An
 * empty page marks the end, and a failure shows the error row.
 */
package com.norrifen.ringtonefans.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.norrifen.ringtonefans.Adapters.CustomErrorItem;
import com.norrifen.ringtonefans.Adapters.RingtoneAdapter;
import com.norrifen.ringtonefans.Adapters.RingtoneAdapterNativeAds;
import com.norrifen.ringtonefans.Models.RingtoneModels.RingtoneModel;
import com.norrifen.ringtonefans.NativeAdFactory;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Retrofit.ApiClient;
import com.norrifen.ringtonefans.Retrofit.ApiInterface;
import com.norrifen.ringtonefans.Utils.CustomLoadingItem;
import com.norrifen.ringtonefans.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.paginate.NoPaginate;

public class RingtoneDisplayActivity extends AppCompatActivity implements OnLoadMoreListener {
    /**
     * Replaced with the factory's current ad list on each insertAdsInMenuItems call.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Holds RingtoneModel and UnifiedNativeAd entries in display order; it only grows, one page
     * and its ads at a time.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    RingtoneAdapter ringtoneAdapter;
    ApiInterface apiInterface;
    /**
     * Holds only the most recent page, cleared before each new one is added.
     */
    List<RingtoneModel> arrayListRingtones;
    RingtoneAdapterNativeAds ringtoneAdapterNativeAds ;
    String categoryName , categoryId;
    TextView toolbar_title;
    /**
     * Next page number to request, starting at 1 and advanced only after a non-empty reply.
     */
    int page =1;
    AdView mAdView;

    @BindView(R.id.recyclerViewRingToneDisplay)
    RecyclerView recyclerView;
    @BindView(R.id.toolbarDisplayRingtone)
    Toolbar toolbar;


    NoPaginate noPaginate;

    // Appends the newly loaded ringtones and mixes native ads in between them
    private void insertAdsInMenuItems() {
        mNativeAds = NativeAdFactory.getInstance(this).getAdArrayList();
        int arrayNativeAdSize = mNativeAds.size();
        // Size before this page is added, so ads are placed only within the new page and earlier
        // entries keep their positions.
        int arrayRecyclerViewSize = mRecyclerViewItems.size();
        for (int i = 0; i < arrayListRingtones.size(); i++) {
            mRecyclerViewItems.add(arrayListRingtones.get(i));
        }
        // With no ads available the page is still appended and shown, just without ads.
        if (mNativeAds.size() <= 0) {
            ringtoneAdapterNativeAds.notifyDataSetChanged();
            return;
        }
        // The step reads the list's size as it grows, so past the first few items each pass skips
        // 5 and the loop adds 1. A first page of 20 gets ads at 5, 11 and 17 (23 entries), and a
        // second page of 20 then gets ads at 28, 34 and 40. A first page of 3 steps by 2 and gets
        // one ad at 2.
        for (int i = arrayRecyclerViewSize; i < mRecyclerViewItems.size(); i++) {
            if (mRecyclerViewItems.size() < 5) {
                i += 2;
            } else if (mRecyclerViewItems.size() >= 5) {
                i += 5;
            }
            if (i >= mRecyclerViewItems.size()) {
                break;
            }
            nmbr = Utils.getRandomIntegerBetweenRange(0, mNativeAds.size() - 1);
            UnifiedNativeAd nativeAd = mNativeAds.get(nmbr);
            mRecyclerViewItems.add(i, nativeAd);
        }
        ringtoneAdapterNativeAds.notifyDataSetChanged();
    }
    /**
     * Last random ad index chosen in insertAdsInMenuItems.
     */
    int nmbr;


    /**
     * Loads a default ad request, with no extra options, into the banner view with id adView.
     */
    void initAdview(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_display);
        ButterKnife.bind(this);

        initAdview();
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrayListRingtones = new ArrayList<>();

        // A missing extra gives null here, and it is passed on as is.
        Intent getIntent = getIntent();
        categoryId = getIntent.getStringExtra("categoryId");
        categoryName = getIntent.getStringExtra("categoryName");

        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, and the name is shown in the toolbar's own toolbar_title
        // view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(categoryName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // arrayListRingtones is still empty here, so this only creates the adapter and pagination
        // and loads no ringtones.
        setDataInRecyclerView();

    }


    /**
     * The first call creates the adapter over mRecyclerViewItems and sets up pagination once;
     * every call then appends arrayListRingtones with ads.
     */
    private void setDataInRecyclerView(){
        if(ringtoneAdapterNativeAds==null){
            ringtoneAdapterNativeAds = new RingtoneAdapterNativeAds(this, mRecyclerViewItems, categoryName);
            recyclerView.setAdapter(ringtoneAdapterNativeAds);
            setupPagination();
            insertAdsInMenuItems();
        }
        else {
            insertAdsInMenuItems();
        }
    }

    /**
     * Registers this activity as the load-more listener and supplies custom rows for the loading
     * and error states.
     */
    private void setupPagination() {
        noPaginate = NoPaginate.with(recyclerView)
                .setOnLoadMoreListener(this)
                .setCustomLoadingItem(new CustomLoadingItem())
                .setCustomErrorItem(new CustomErrorItem())
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    private void getAllRingtones() {
        // Asks for up to 20 ringtones of categoryId at the current page, with both numbers sent as
        // strings.
        Call<List<RingtoneModel>> call = apiInterface.getRingtones(categoryId, String.valueOf(20), String.valueOf(page));
        call.enqueue(new Callback<List<RingtoneModel>>() {
            @Override
            public void onResponse(Call<List<RingtoneModel>> call, Response<List<RingtoneModel>> response) {
                // The loading row is hidden before the body is checked, so it clears on both full
                // and empty replies.
                dismissProgressLoading();
                if (response.body() != null && response.body().size() > 0) {
                    // Only the new page is appended to the list shown
                    arrayListRingtones.clear();
                    arrayListRingtones.addAll(response.body());
                    page++;
                    setDataInRecyclerView();
                } else {
                    // A null or empty body marks the list as having no more items.
                    noPaginate.setNoMoreItems(true);
                }
            }

            @Override
            public void onFailure(Call<List<RingtoneModel>> call, Throwable t) {
                // The loading row is not hidden here, and page is unchanged, so a retry asks for
                // the same page.
                noPaginate.showError(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Shows the loading row before the request; the reply hides it again.
        noPaginate.showLoading(true);
        getAllRingtones();
    }

    void dismissProgressLoading(){
        noPaginate.showLoading(false);
    }

}
