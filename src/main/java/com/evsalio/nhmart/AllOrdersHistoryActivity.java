/*
 * Shows the signed-in user's order history in a vertical list. onCreate binds the views and the
 * API client, reads the user ID saved under "userID" in the "getUserID" preferences, and passes it
 * to getData, which requests that user's orders asynchronously. A response whose status is "1" has
 * its data list handed to setAdapter. Any other status shows the server's message, and a network
 * failure is only logged.
 */
package com.evsalio.nhmart;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Adapters.GetUserOrderByIDAdapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Models.GetUserOrderByIDModel;
import com.evsalio.nhmart.Responses.GetUserOrderByIDResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllOrdersHistoryActivity extends AppCompatActivity {

    GetUserOrderByIDAdapter getUserOrderByIDAdapter;
    RecyclerView recyclerView;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_orders_history);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background3));

        // Has to run before getData, because the request uses apiInterface and the later callback
        // fills recyclerView.
        initialization();
        SharedPreferences preferences = getSharedPreferences("getUserID", MODE_PRIVATE);
        // When no ID has been stored, the empty string is passed to getData as is.
        String userID = preferences.getString("userID", "");

        getData(userID);
    }

    void getData(String userID) {
        apiInterface.getOrderByID(userID).enqueue(new Callback<GetUserOrderByIDResponse>() {
            @Override
            public void onResponse(Call<GetUserOrderByIDResponse> call, Response<GetUserOrderByIDResponse> response) {
                // A missing or malformed body throws inside this block; it is logged and told to
                // the user, and the list stays empty.
                try {
                    // Only the exact string "1" counts as success; any other status, such as "0",
                    // goes to the message branch.
                    if (response.body().getStatus().equals("1")) {
                        setAdapter(response.body().getData());
                    } else {
                        // show message
                        Toast.makeText(AllOrdersHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception exception) {
                    Log.e("Exp", exception.getLocalizedMessage());
                    Toast.makeText(AllOrdersHistoryActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetUserOrderByIDResponse> call, Throwable t) {
                // No toast is shown here, so a failed request leaves the screen without an adapter
                // and the list stays empty.
                Log.e("Exp", t.getLocalizedMessage());
            }
        });
    }

    // set adapter
    private void setAdapter(List<GetUserOrderByIDModel> data) {
        // Each call builds a fresh adapter and layout manager over the given list rather than
        // updating an existing one.
        getUserOrderByIDAdapter = new GetUserOrderByIDAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AllOrdersHistoryActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getUserOrderByIDAdapter);
    }

    // initialization all GUI Controls
    private void initialization() {
        recyclerView = findViewById(R.id.allOrders);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }
}
