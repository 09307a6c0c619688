/*
 * A paged list of the latest ringtones with native ads mixed into the rows. onCreateView finds the
 * views, builds the adapter over a shared item list, and registers this fragment as NoPaginate's
 * load-more listener. Each onLoadMore shows a loading row and requests the current page. A
 * non-empty page replaces arrayListRingtones, advances the page counter, and is appended to
 * mRecyclerViewItems with ads spliced in by insertAdsInMenuItems. An empty page ends pagination; a
 * failure shows either a retry dialog or the full failure screen, depending on whether anything
 * has loaded yet.
 */
package com.norrifen.ringtonefans.Fragments;

import android.content.Context;
import android.content.DialogInterface;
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

public class LatestFragment extends Fragment implements OnLoadMoreListener {

    ApiInterface apiInterface;
    RecyclerView recyclerView;
    /**
     * Starts at 1 and is incremented only after a non-empty page arrives, so a failed or empty
     * request retries or stops on the same page number.
     */
    int page=1;
    AdView mAdView;
    Button tryAgainBtn;
    String categoryName;
    RelativeLayout mainLayout;
    Context ctx;
    RingtoneAdapter ringtoneAdapter;
    RingtoneAdapterNativeAds ringtoneAdapterNativeAds;
    /**
     * Holds only the most recently fetched page, because it is cleared before each successful page
     * is added; the complete list lives in mRecyclerViewItems.
     */
    List<RingtoneModel> arrayListRingtones;

    LinearLayout failedLayout;
    public LatestFragment(Context context){
        ctx = context;
    }

    // The framework re-creates the fragment through this one, e.g. after a rotation.
    public LatestFragment(){
    }

    void initAdview(View view){
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // list of native ads to display
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    //recycler view items
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    int nmbr;

    /**
     * Appends the current page to the item list and then inserts ads into the newly added range
     * only. It starts at the list's old size, so earlier rows and ads are never moved. When the
     * factory returns no ads, only the new rows are shown.
     */
    private void insertAdsInMenuItems()
    {
        // add native ads
        mNativeAds = NativeAdFactory.getInstance(getActivity()).getAdArrayList();
        int noofAds = mNativeAds.size();
        int index = mRecyclerViewItems.size();
        // add menu item in recyclerview items


        for (int i = 0; i < arrayListRingtones.size(); i++) {
            mRecyclerViewItems.add(arrayListRingtones.get(i));
        }

        // return if no ads found
        if(noofAds<=0)
        {
            ringtoneAdapterNativeAds.notifyDataSetChanged();
            return;
        }

        // Each pass skips ahead 5 slots (2 while the list has fewer than 5 items) and inserts an
        // ad there. For the first page of 20 rows, index goes 0→5 (ad, size 21), 6→11 (ad, size
        // 22), 12→17 (ad, size 23), 18→23 and stops, so the ads land at positions 5, 11 and 17.
        for( ; index <mRecyclerViewItems.size() ; ++index)
        {
            if(mRecyclerViewItems.size()<5)
            {
                index = index + 2;
            }
            else if(mRecyclerViewItems.size()>=5)
            {
                index+=5;
            }

            // Stops before an ad could be appended at or past the end, so the list never ends on
            // an ad.
            if (index >= mRecyclerViewItems.size())
                break;

            noofAds=mNativeAds.size();
            if(noofAds<=0)
            {
                nmbr = Utils.getRandomIntegerBetweenRange(0, 0);

            }
            else {
                nmbr = Utils.getRandomIntegerBetweenRange(0, (mNativeAds.size() - 1));
            }
            // The ad comes from an index between 0 and the last ad position, so one ad object can
            // appear several times in the list.
            UnifiedNativeAd ad =mNativeAds.get(nmbr);
            mRecyclerViewItems.add(index, ad);
        }

        ringtoneAdapterNativeAds.notifyDataSetChanged();
    }

    void showFailed(){
        failedLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    void hideFailed(){
        failedLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_latest,container,false);

        mNativeAds = new ArrayList<>();

        initAdview(view);

        recyclerView = view.findViewById(R.id.recyclerViewLatest);
        tryAgainBtn = view.findViewById(R.id.btnReTry);

        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying requests the same page again, because page was not advanced by the
                // failed call.
                onLoadMore();
                hideFailed();

            }
        });

        failedLayout = view.findViewById(R.id.failedScreen);
        mainLayout = view.findViewById(R.id.mainLayout);

        // Starts with the content visible and the failure screen hidden before the first load.
        hideFailed();

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        arrayListRingtones = new ArrayList<>();
        // With an empty page list, this call only creates the adapter and pagination, then inserts
        // nothing; the rows come later through onLoadMore.
        setDataInRecyclerView();

        return view;
    }

    private void setDataInRecyclerView() {

        // The adapter and pagination are built once for each new view. Later calls just append
        // rows into mRecyclerViewItems, which the adapter holds.
        if(recyclerView.getAdapter() == null) {
            ringtoneAdapterNativeAds = new RingtoneAdapterNativeAds(getActivity(), mRecyclerViewItems, categoryName);
            recyclerView.setAdapter(ringtoneAdapterNativeAds);
            setupPagination();
            insertAdsInMenuItems();
        }else
            insertAdsInMenuItems();
    }


    NoPaginate noPaginate;
    private void setupPagination(){
        // Registers this fragment as the load-more listener and supplies its own loading row;
        // setNoMoreItems and showLoading on this object later control that row.
        noPaginate = NoPaginate.with(recyclerView)
                .setOnLoadMoreListener(this)
                .setCustomLoadingItem(new CustomLoadingItem())
                .build();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    private void getAllRingtones() {

        // Passes fixed numeric and size arguments together with the current page as a string; the
        // response arrives asynchronously in the callback below.
        Call<List<RingtoneModel>> call = apiInterface.getCustomList(16,String.valueOf(20),String.valueOf(page));
        call.enqueue(new Callback<List<RingtoneModel>>() {
            @Override
            public void onResponse(Call<List<RingtoneModel>> call, Response<List<RingtoneModel>> response) {
                // The loading row is removed before the body is examined, so it goes away for both
                // a filled and an empty page.
                dismissProgressLoading();
                if((response.body() != null) && (response.body().size() > 0)){
                    // only the newly loaded page is appended to the list items
                    arrayListRingtones.clear();
                    arrayListRingtones.addAll(response.body());
                    page++;
                    hideFailed();
                    setDataInRecyclerView();

                }else
                    noPaginate.setNoMoreItems(true);
            }

            @Override
            public void onFailure(Call<List<RingtoneModel>> call, Throwable t) {
                // After the user has left, there is no screen to show the failure on.
                if (!isAdded()) {
                    return;
                }
                // A non-empty arrayListRingtones means at least one page was already shown, so the
                // list stays visible and a retry dialog is offered; otherwise the full failure
                // screen replaces it.
                if(arrayListRingtones.size() > 0){
                    setRetryDialog();
                }else {
                    showFailed();
                }
            }
        });

    }
    @Override
    public void onLoadMore() {
        // This is the only path that fetches pages; NoPaginate calls it as the registered
        // listener, and both the retry button and the retry dialog call it directly.
        noPaginate.showLoading(true);
        getAllRingtones();
    }


    void dismissProgressLoading(){
        noPaginate.showLoading(false);
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose one of its two buttons. TRY AGAIN
     * re-requests the current page, and BACK stops pagination for the rest of this view's life.
     */
    void setRetryDialog(){
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(getActivity())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("RINGTONES FANS")
                .setMessage("Could not connect to the network!!")
                .addButton("TRY AGAIN", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLoadMore();
                        dialog.dismiss();
                    }
                });
        builder.addButton("BACK", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After this, NoPaginate stops calling onLoadMore, so the list keeps only the
                // pages already loaded.
                noPaginate.setNoMoreItems(true);
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }
}
