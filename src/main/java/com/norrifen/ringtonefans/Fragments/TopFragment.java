/*
 * Shows a paged list of ringtones with native ads mixed in, plus a banner ad. onCreateView wires
 * the views and calls setDataInRecyclerView, which attaches the adapter and NoPaginate; NoPaginate
 * calls onLoadMore when more rows are needed, and that requests the next page through Retrofit.
 * Each non-empty page replaces arrayListRingtones, advances page, and goes to
 * insertAdsInMenuItems, which appends it to mRecyclerViewItems and places ads inside the new part.
 * An empty reply ends paging, while a failed request shows either the full failure screen or a
 * retry dialog, depending on whether any page has arrived yet.
 */
package com.norrifen.ringtonefans.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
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

public class TopFragment extends Fragment implements OnLoadMoreListener {

    Button tryAgainBtn;
    LinearLayout failedLayout;
    RelativeLayout mainLayout;
    /**
     * Index of the ad picked for the latest slot, set only inside insertAdsInMenuItems.
     */
    int nmbr;
    /**
     * Replaced on each insertAdsInMenuItems call by the list from NativeAdFactory, so its size
     * reflects the ads that factory has at that moment.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Rows handed to the adapter, mixing RingtoneModel and UnifiedNativeAd objects; it only grows,
     * by appending a page and then inserting ads into that page.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    AdView mAdView;
    NoPaginate noPaginate;
    /**
     * Next page to request; starts at 1 and rises only after a non-empty page, so a failed or
     * empty request is retried with the same number.
     */
    int page = 1;
    /**
     * Holds only the most recent page, not every row; once non-empty it stays non-empty, and
     * onFailure uses that to choose the dialog over the failure screen.
     */
    List<RingtoneModel> arrayListRingtones;

    String categoryName;
    ApiInterface apiInterface;
    RecyclerView recyclerView;

    RingtoneAdapter ringtoneAdapter;

    RingtoneAdapterNativeAds ringtoneAdapterNativeAds;

    /**
     * Looks up the banner view in the inflated layout and requests an ad with default request
     * settings.
     */
    void initAdview(View view) {
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Appends the latest page to the shown rows, then inserts ads only from the old size onward,
     * so earlier rows and ads keep their positions.
     */
    private void insertAdsInMenuItems() {
        mNativeAds = NativeAdFactory.getInstance(getActivity()).getAdArrayList();
        int adsSize = mNativeAds.size();

        int start = mRecyclerViewItems.size();

        for (int i = 0; i < arrayListRingtones.size(); i++) {
            mRecyclerViewItems.add(arrayListRingtones.get(i));
        }

        // With no ads available the page is shown without any.
        if (mNativeAds.size() <= 0) {
            ringtoneAdapterNativeAds.notifyDataSetChanged();
            return;
        }

        // Each pass jumps ahead by 5 (or by 2 while the list is shorter than 5) before inserting,
        // and the loop's own increment then steps past the ad just added. Example: a first page of
        // 20 rows with start 0 gets ads at 5, 11 and 17, the list grows to 23, and the next jump
        // lands on 23 and breaks.
        for (int jj = start; jj < mRecyclerViewItems.size(); jj++) {

            if (mRecyclerViewItems.size() < 5) {
                jj = jj + 2;
            } else if (mRecyclerViewItems.size() >= 5) {
                jj = jj + 5;
            }

            // Breaking when the jump reaches the end means an ad is never the last row; a 3-row
            // page gets one ad at index 2 and then stops.
            if (jj >= mRecyclerViewItems.size()) {
                break;
            }

            adsSize = mNativeAds.size();

            if (mNativeAds.size() <= 0) {
                nmbr = Utils.getRandomIntegerBetweenRange(0, 0);
            } else {
                // Picked ads are not removed from mNativeAds, so the same ad object can fill
                // several slots.
                nmbr = Utils.getRandomIntegerBetweenRange(0, mNativeAds.size() - 1);
            }

            UnifiedNativeAd unifiedNativeAd = mNativeAds.get(nmbr);
            mRecyclerViewItems.add(jj, unifiedNativeAd);
        }


        ringtoneAdapterNativeAds.notifyDataSetChanged();


    }


    /**
     * Swaps the whole content area for the failure screen that holds the retry button.
     */
    void showFailed() {
        failedLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

    }

    /**
     * Brings the content back; used at creation, after each successful page and on a retry tap.
     */
    void hideFailed() {
        failedLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_top, container, false);
        mNativeAds = new ArrayList<>();
        initAdview(v);


        recyclerView = v.findViewById(R.id.recyclerViewLatest);
        tryAgainBtn = v.findViewById(R.id.btnReTry);
        // A retry tap starts the request for the same page first and then shows the list, where
        // NoPaginate's loading row marks progress.
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
                hideFailed();
            }
        });

        failedLayout = v.findViewById(R.id.failedScreen);
        mainLayout = v.findViewById(R.id.mainLayout);

        hideFailed();


        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts empty, so the call below attaches the adapter and pagination while the list has
        // no rows yet.
        arrayListRingtones = new ArrayList<>();

        setDataInRecyclerView();

        return v;
    }

    /**
     * Runs once when the view is created and again after each successful page.
     */
    private void setDataInRecyclerView() {

        // The adapter and pagination are created once for each new view. Later calls only append
        // the newest page.
        if (recyclerView.getAdapter() == null) {
            ringtoneAdapterNativeAds = new RingtoneAdapterNativeAds(getActivity(), mRecyclerViewItems, categoryName);
            recyclerView.setAdapter(ringtoneAdapterNativeAds);
            this.setupPagination();
            insertAdsInMenuItems();
        } else {
            insertAdsInMenuItems();
        }

    }


    /**
     * Makes this fragment the load-more listener and sets the row shown while loading;
     * setNoMoreItems(true) later marks the end of the list.
     */
    private void setupPagination() {

        noPaginate = NoPaginate.with(recyclerView)
                .setOnLoadMoreListener(this)
                .setCustomLoadingItem(new CustomLoadingItem())
                .build();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(TopFragment.this, view);

    }

    private void getAllRingtones() {

        // Asks for the page numbered by page, with the fixed values 13 and "20" as the other two
        // arguments.
        Call<List<RingtoneModel>> call = apiInterface.getCustomList(13, String.valueOf(20), String.valueOf(page));
        call.enqueue(new Callback<List<RingtoneModel>>() {
            @Override
            public void onResponse(Call<List<RingtoneModel>> call, Response<List<RingtoneModel>> response) {
                // The loading row is hidden on every response, whether or not it carries rows.
                dismissProgressLoading();
                // A null or empty body is treated as the end of the list; Retrofit also gives a
                // null body for an HTTP error status, so such a reply ends paging too.
                if (response.body() != null && response.body().size() > 0) {

                    // only the newly loaded page is appended to the list items
                    arrayListRingtones.clear();
                    arrayListRingtones.addAll(response.body());
                    page++;
                    hideFailed();
                    setDataInRecyclerView();
                } else {
                    noPaginate.setNoMoreItems(true);
                }
            }

            @Override
            public void onFailure(Call<List<RingtoneModel>> call, Throwable t) {
                // After the user has left, there is no screen to show the failure on.
                if (!isAdded()) {
                    return;
                }
                // A failure before any page arrived leaves nothing to show, so the whole failure
                // screen replaces the list.
                if (arrayListRingtones.size() > 0) {
                    setRetryDialog();
                } else {
                    showFailed();
                }
            }
        });

    }


    /**
     * Also called directly by both retry paths; it shows the loading row before sending the
     * request.
     */
    @Override
    public void onLoadMore() {
        noPaginate.showLoading(true);
        getAllRingtones();
    }

    void dismissProgressLoading() {
        noPaginate.showLoading(false);
    }


    /**
     * Offered when a later page fails while earlier rows are on screen; as it cannot be cancelled,
     * the user must either retry the same page or choose BACK, which marks the list as finished.
     */
    void setRetryDialog() {
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(getActivity())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("RINGTONES FANS")
                .setMessage("Could not connect to the network!!")
                .addButton("TRY AGAIN", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    onLoadMore();
                    dialog.dismiss();
                });

        builder.addButton("BACK", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
            noPaginate.setNoMoreItems(true);
            dialog.dismiss();
        });

        builder.setCancelable(false);
        builder.show();
    }

}
