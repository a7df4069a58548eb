/*
 * Loads popular categories from the API when its view is created and shows them in a grid through
 * CategoryGridView_Adapter. The request is asynchronous, so onCreateView returns an empty grid and
 * the adapter is set later in the callback.
 */
package com.evsalio.nhmart.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evsalio.nhmart.Adapters.CategoryGridView_Adapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.Responses.PopularMainCategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Categories_Fragment extends Fragment {
    private GridView categoryGridView;
    private CategoryGridView_Adapter categoryGridView_adapter;

    ApiInterface apiInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories ,container,false);
        initialization(view);
        getData();

        return view;
    }

    private void getData() {
        // Retrofit on Android runs these callbacks on the main thread, so the grid can be updated
        // directly inside them.
        apiInterface.getPopularCategories().enqueue(new Callback<PopularMainCategoryResponse>() {
            @Override
            public void onResponse(Call<PopularMainCategoryResponse> call, Response<PopularMainCategoryResponse> response) {
                // Any exception here, such as a missing body on an error response, is logged and
                // told to the user, and the grid stays empty.
                try {

                    // Status "1" sets a new adapter with the returned data; any other status shows
                    // the server's message as a toast and leaves the grid unchanged.
                    if (response.body().getStatus().equals("1")){
                        categoryGridView_adapter = new CategoryGridView_Adapter(response.body().getData());
                        categoryGridView.setAdapter(categoryGridView_adapter);
                    }else{

                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.e("Exp", e.getLocalizedMessage());
                    Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<PopularMainCategoryResponse> call, Throwable t) {
                // A network failure is only logged; unlike the response path, nothing is shown to
                // the user.
                Log.e("Exp", t.getLocalizedMessage());
            }
        });
    }

    private void initialization(View view) {
        categoryGridView=view.findViewById(R.id.categoryGridView);
        // A Retrofit implementation of ApiInterface is created from the shared client each time
        // the view is built.
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
    }
}
