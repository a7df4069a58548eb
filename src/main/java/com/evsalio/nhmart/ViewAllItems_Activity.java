/*
 * On create, this screen finds its views and API client, then requests getItem. If the answer's
 * status is "1", a two-column grid with ChildItemDisplayAdapter shows the data; otherwise the
 * server's message is shown in a toast. Until the answer arrives, the list has no layout manager
 * and no adapter.
 */
package com.evsalio.nhmart;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Adapters.ChildItemDisplayAdapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Responses.GetProductResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every popular item, where the home strip shows only eight; a tap opens the add-to-cart dialog.
 */
public class ViewAllItems_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_items);

        // Must come before getAllItems, which uses the apiInterface set here.
        initialization();
        getAllItems();
    }

    private void getAllItems() {
        apiInterface.getItem().enqueue(new Callback<GetProductResponse>() {
            @Override
            public void onResponse(Call<GetProductResponse> call, Response<GetProductResponse> response) {
                try {
                    // A null body or status throws and is caught below, which leaves the screen
                    // empty.
                    if (response.body().getStatus().equals("1")) {
                        // Retrofit posts this callback to the main thread, so views can be changed
                        // here.
                        recyclerView.setLayoutManager(new GridLayoutManager(ViewAllItems_Activity.this, 2));
                        recyclerView.setAdapter(new ChildItemDisplayAdapter(response.body().getData(), ViewAllItems_Activity.this));
                    } else {
                        Toast.makeText(ViewAllItems_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Exp", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<GetProductResponse> call, Throwable t) {
                // Failures are only logged; nothing is shown to the user.
                Log.e("Exp", t.getLocalizedMessage());
            }
        });
    }

    private void initialization() {
        recyclerView = findViewById(R.id.recyclerView);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }
}
