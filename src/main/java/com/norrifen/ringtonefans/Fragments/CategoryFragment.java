/*
 * A screen that fetches the category list from the server in one request and shows it in a
 * two-column grid. Views are inflated in onCreateView, where the banner ad and retry button are
 * wired. The remaining views are bound by ButterKnife in onViewCreated, which then starts the
 * fetch. The Retrofit callback hides the progress bar and then either fills the adapter's list or
 * swaps the main layout for the failure screen. The retry button hides that screen and sends the
 * same request again.
 */
package com.norrifen.ringtonefans.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrifen.ringtonefans.Adapters.CategoryAdapter;
import com.norrifen.ringtonefans.Models.CategoryModels.CategoryModel;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Retrofit.ApiClient;
import com.norrifen.ringtonefans.Retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {

    /**
     * Created in onViewCreated from the shared ApiClient, so it is only usable after the view has
     * been created.
     */
    ApiInterface apiInterface;
    @BindView(R.id.failedScreen)
    LinearLayout failedLayout;
    AdView mAdView;
    Button tryAgainBtn;

    /**
     * Builds a default ad request and loads it into the banner found in the given view, once for
     * each inflated view.
     */
    void initAdview(View view){
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    void showCategory(){
        hideFailed();
    }

    void hideCategories(){
        showFailed();
    }

    /**
     * showFailed and hideFailed set the two layouts to opposite visibilities, so exactly one of
     * the failure screen and the main content is shown.
     */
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
        View view = inflater.inflate(R.layout.fragment_category,container,false);

        initAdview(view);

        tryAgainBtn = view.findViewById(R.id.btnReTry);

        // The click handler reaches fields bound in onViewCreated, which runs after this method
        // returns, so those bindings exist before the user can tap.
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryService();
                hideFailed();
            }
        });

        return view;
    }


    /**
     * Clears the failure screen first so the main layout is visible while the new request runs.
     */
    private void retryService() {
        hideFailed();
        getCategoriesFromServer();
    }


    @BindView(R.id.recyclerViewCategory)
    RecyclerView recyclerView;

    @BindView(R.id.progressBarCategory)
    ProgressBar progressBar;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    CategoryAdapter categoryAdapter;
    List<CategoryModel> arrayListCategoryList;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the @BindView fields through CategoryFragment_ViewBinding, so it has to run before
        // recyclerView, progressBar or the layouts are touched below.
        ButterKnife.bind(this,view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The adapter keeps this same list instance, so later calls to addAll followed by
        // notifyDataSetChanged are enough to refresh the grid.
        arrayListCategoryList = new ArrayList<>();

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        categoryAdapter = new CategoryAdapter(getContext(), arrayListCategoryList);
        recyclerView.setAdapter(categoryAdapter);

        getCategoriesFromServer();
    }

    private void getCategoriesFromServer(){
        // Sends a fixed string argument and runs the request asynchronously; the callbacks below
        // come back with the result.
        Call<List<CategoryModel>> call = apiInterface.getAllCategories("100");

        call.enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                // The progress bar is hidden before the body is checked, so it disappears whether
                // or not categories arrive.
                progressBar.setVisibility(View.GONE);
                // A null body and an empty list are handled alike: both lead to the failure
                // screen.
                if ((response.body() != null) && (response.body().size() > 0)) {
                    arrayListCategoryList.addAll(response.body());
                    categoryAdapter.notifyDataSetChanged();
                    showCategory();
                }else {
                    hideCategories();
                    // After the user has left, there is no activity to show the toast on.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No categories found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
            // A network or parse failure shows the failure screen without a toast, unlike the
            // empty-response branch.
            progressBar.setVisibility(View.GONE);
            hideCategories();
            }
        });
    }
}
