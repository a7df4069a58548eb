/*
 * Lists one category's products grouped by subcategory. onCreate reads the category ID and name
 * from the starting intent, shows the name, and calls getItemsDisplay, which fetches the
 * category's product rows asynchronously. On status "1" the response is serialized back to JSON
 * and walked row by row. Each distinct subcategory name becomes one ParentItemDisplayModel that
 * holds all rows whose subCatID matches that subcategory's ID. removeDuplicate checks the shared
 * categories list so each name is kept once, and the finished list goes to
 * ParentItemDisplayAdapter.
 */
package com.evsalio.nhmart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Adapters.ParentItemDisplayAdapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Models.GetDisplayItemsModel;
import com.evsalio.nhmart.Models.ParentItemDisplayModel;
import com.evsalio.nhmart.Responses.GetDisplayItemsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoryAllItems_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    ParentItemDisplayAdapter parentItemDisplayAdapter;
    ArrayList<ParentItemDisplayModel> categories;
    ArrayList<GetDisplayItemsModel> items;
    ApiInterface apiInterface;
    Retrofit retrofit;
    TextView catName;
    /**
     * Scratch fields that the response loop overwrites for each row. When the loop ends, subCatid
     * and subCatName hold the last row's values, and those are passed to the adapter.
     */
    String subCatid, subCatName, subCatProID, proID, itemImg, proName, proPrice, discount, proQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background3));
        setContentView(R.layout.activity_category_all_items);

        initialization();
        Intent intent = getIntent();
        String id = intent.getStringExtra("categoryID");
        String cat = intent.getStringExtra("categoryName");
        catName.setText(cat);
        getItemsDisplay(id);

        // The callback and removeDuplicate both read categories, so it must exist before any
        // response is handled. Retrofit posts enqueue callbacks to the main thread after onCreate
        // returns, so assigning it after the request is sent still comes first.
        categories = new ArrayList<>();
    }

    private void getItemsDisplay(String catID) {
        Call<GetDisplayItemsResponse> call = apiInterface.getDisplayItems(catID);
        call.enqueue(new Callback<GetDisplayItemsResponse>() {
            @Override
            public void onResponse(Call<GetDisplayItemsResponse> call, Response<GetDisplayItemsResponse> response) {
                try {
                    if (response.body().getStatus().equals("1")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // Turning the typed body back into JSON lets the rows be read by key with
                        // org.json. A missing key or a "data" value that is not an array throws
                        // JSONException, which the catch below turns into a toast.
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        int size = jsonObject.getJSONArray("data").length();
                        for (int i = 0; i < size; i++) {
                            subCatid = jsonObject.getJSONArray("data").getJSONObject(i).getString("subCategoryID");
                            subCatName = jsonObject.getJSONArray("data").getJSONObject(i).getString("subCategoryName");
                            // Grouping is by subcategory name: the first row with a new name
                            // starts a group, and later rows with that name are skipped here. For
                            // example, rows A (sub 5, "Fruits"), B (sub 5, "Fruits") and C (sub 7,
                            // "Dairy") give a Fruits group at i=0, nothing at i=1, and a Dairy
                            // group at i=2.
                            if (removeDuplicate(subCatName)) {
                                items = new ArrayList<>();
                                // Rescans every row and collects those whose subCatID equals the
                                // current subCategoryID. In the example above, Fruits gets A and B
                                // and Dairy gets C.
                                for (int j = 0; j < jsonObject.getJSONArray("data").length(); j++) {
                                    subCatProID = jsonObject.getJSONArray("data").getJSONObject(j).getString("subCatID");
                                    if (subCatid.equals(subCatProID)) {
                                        proID = jsonObject.getJSONArray("data").getJSONObject(j).getString("proID");
                                        itemImg = jsonObject.getJSONArray("data").getJSONObject(j).getString("itemImg");
                                        proName = jsonObject.getJSONArray("data").getJSONObject(j).getString("proName");
                                        proPrice = jsonObject.getJSONArray("data").getJSONObject(j).getString("proPrice");
                                        discount = jsonObject.getJSONArray("data").getJSONObject(j).getString("discount");
                                        proQty = jsonObject.getJSONArray("data").getJSONObject(j).getString("proQty");
                                        GetDisplayItemsModel getDisplayItemsModel = new GetDisplayItemsModel(proID, itemImg, proName, proPrice, discount, proQty, subCatProID, subCatid, subCatName, catID);
                                        items.add(getDisplayItemsModel);
                                    }
                                }
                                categories.add(new ParentItemDisplayModel(subCatName, items));
                            }
                        }
                        // With an empty data array the loop adds nothing, and the adapter gets an
                        // empty list. subCatid and subCatName keep whatever they held before,
                        // which is null on the first response.
                        parentItemDisplayAdapter = new ParentItemDisplayAdapter(categories, CategoryAllItems_Activity.this, subCatid,subCatName);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(parentItemDisplayAdapter);
                        parentItemDisplayAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(CategoryAllItems_Activity.this, "No Product Found..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Error Nested List =", Objects.requireNonNull(e.getLocalizedMessage()));
                    Toast.makeText(CategoryAllItems_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetDisplayItemsResponse> call, Throwable t) {
                Log.e("Failure", Objects.requireNonNull(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Returns true when no group in categories has this title yet, meaning the name should be
     * added. It compares titles with equals in a linear scan.
     */
    public boolean removeDuplicate(String catName) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).title.equals(catName)) {
                return false;
            }
        }
        return true;
    }

    private void initialization() {
        recyclerView = findViewById(R.id.recyclerView);
        retrofit = ApiClient.getClient();
        apiInterface = retrofit.create(ApiInterface.class);
        catName = findViewById(R.id.tv_CategoryName);
    }
}
