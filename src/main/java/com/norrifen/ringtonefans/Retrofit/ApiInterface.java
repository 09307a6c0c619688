/*
 * Retrofit builds the HTTP client from these annotated signatures. Each method returns a Call that
 * performs nothing until the caller executes or enqueues it, and Gson parses the JSON reply into
 * the model types. Paging values travel as query strings.
 */
package com.norrifen.ringtonefans.Retrofit;

import com.norrifen.ringtonefans.Models.CategoryModels.CategoryModel;
import com.norrifen.ringtonefans.Models.RingtoneModels.RingtoneModel;
import com.norrifen.ringtonefans.Models.SearchModel.SearchModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @Headers({"Content-Type: application/json"})
    @GET("ring_category")
    Call<List<CategoryModel>> getAllCategories(@Query("per_page") String perPage);

    @Headers({"Content-Type: application/json"})
    @GET("downloads")
    Call<List<RingtoneModel>> getRingtones(@Query("ring_category") String id,@Query("per_page") String perPage, @Query("page") String page);

    @Headers({"Content-Type: application/json"})
    @GET("downloads")
    Call<List<RingtoneModel>> getCustomList(@Query("tags") int id,@Query("per_page") String perPage, @Query("page") String page);

    @Headers({"Content-Type: application/json"})
    @GET("downloads/{id}")
    Call<RingtoneModel> getSearchSong(@Path("id") int id);

    @Headers({"Content-Type: application/json"})
    @GET("https://api.example/wp-json/namespace/v1/search")
    Call<List<SearchModel>> getSearchResults(@Query("s") String title);
}
