/*
 * Builds the home feed as a vertical RecyclerView of Layouts_Model rows. The banner-slider row
 * shows at once, and a product strip is appended when the getItem answer arrives. layoutsModelList
 * is shared: onCreateView creates it, and the getItem callback appends to it and notifies
 * layoutsAdapter. The search button opens Search_Activity. ApiClient's executor delivers the
 * callback on the main thread, so the list and the adapter are changed on that thread.
 */
package com.evsalio.nhmart.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Adapters.Layouts_Adapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Models.BannerSlider_Model;
import com.evsalio.nhmart.Models.Layouts_Model;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.Responses.GetProductResponse;
import com.evsalio.nhmart.Search_Activity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home feed: the banner slider, then the popular items strip from the shop server.
 */
public class Shop_Fragment extends Fragment {
    private RecyclerView layoutRecyclerView;
    private ImageButton searchBtn;
    private Layouts_Adapter layoutsAdapter;
    List<Layouts_Model> layoutsModelList;
    ApiInterface apiInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        initialization(view);

        // The slider's pageLooper treats both ends as copies: the three banners stand at 2 to 4, and
        // 0, 1, 5 and 6 repeat them (B C | A B C | A B).
        int[] banners = {R.drawable.banner_slider, R.drawable.happy_shopping, R.drawable.girl};
        List<BannerSlider_Model> bannerSliderModelList = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Index k gets banners[(k + 1) % 3]. Index 0 is happy_shopping, index 2 is
            // banner_slider and index 6 is happy_shopping again, so the seven pages cycle through
            // the three images.
            bannerSliderModelList.add(new BannerSlider_Model(banners[i % banners.length]));
        }

        // This list must exist before getPopularItems runs, because its callback appends to it.
        layoutsModelList = new ArrayList<>();
        layoutsModelList.add(new Layouts_Model(0, bannerSliderModelList));
        layoutsAdapter = new Layouts_Adapter(layoutsModelList);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRecyclerView.setAdapter(layoutsAdapter);

        // Runs after initialization, which sets the apiInterface this call uses.
        getPopularItems();

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Search_Activity.class));
            }
        });

        return view;
    }

    private void getPopularItems() {
        apiInterface.getItem().enqueue(new Callback<GetProductResponse>() {
            @Override
            public void onResponse(Call<GetProductResponse> call, Response<GetProductResponse> response) {
                try {
                    // A null body, status or data throws here and is caught below, so the feed
                    // keeps only the slider.
                    if (response.body().getStatus().equals("1")) {
                        // The copy turns List<GetDisplayItemsModel> into the
                        // List<HorizontalProductScroll_Model> this constructor takes, which the
                        // subclass relation allows. With only the slider before it, the new row
                        // lands at index 1.
                        layoutsModelList.add(new Layouts_Model(1, "Popular Items", new ArrayList<>(response.body().getData())));
                        layoutsAdapter.notifyItemInserted(layoutsModelList.size() - 1);
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Exp", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<GetProductResponse> call, Throwable t) {
                // Network and parsing failures are only logged, and the feed keeps only the
                // slider.
                Log.e("Exp", t.getLocalizedMessage());
            }
        });
    }

    private void initialization(View view) {
        layoutRecyclerView = view.findViewById(R.id.layoutRecyclerView);
        searchBtn = view.findViewById(R.id.SearchBtn);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }
}
