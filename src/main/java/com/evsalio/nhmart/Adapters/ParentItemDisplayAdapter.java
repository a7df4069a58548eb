/*
 * Builds a list of titled sections in which each row holds its own horizontal RecyclerView. On
 * bind, the parent adapter sets the row title and hands that model's product list, with the shared
 * Activity, to a fresh ChildItemDisplayAdapter, so each section scrolls its own products. The
 * sub-category ID and name from the constructor are kept alongside the list.
 */
package com.evsalio.nhmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Models.ParentItemDisplayModel;
import com.evsalio.nhmart.R;

import java.util.List;

public class ParentItemDisplayAdapter extends RecyclerView.Adapter<ParentItemDisplayAdapter.ViewHolder>{

    List<ParentItemDisplayModel> parentItemDisplayModelList;
    Activity activity;
    String subCategoryID, subCatName;

    public ParentItemDisplayAdapter(List<ParentItemDisplayModel> parentItemDisplayModelList, Activity activity,
                                    String subCategoryID, String subCatName) {
        this.parentItemDisplayModelList = parentItemDisplayModelList;
        this.activity = activity;
        this.subCategoryID = subCategoryID;
        this.subCatName = subCatName;
    }

    @NonNull
    @Override
    public ParentItemDisplayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.viewholder_itemdisplay,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentItemDisplayAdapter.ViewHolder holder, int position) {

        holder.title.setText(parentItemDisplayModelList.get(position).title);
        // A new child adapter is created on every bind, so a recycled row drops the previous
        // section's products instead of showing them.
        ChildItemDisplayAdapter childItemDisplayAdapter = new ChildItemDisplayAdapter(parentItemDisplayModelList.get(position).getProductModelList, activity);
        // Passing false for reverseLayout keeps the first product at the start edge of the row.
        holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        holder.childRecyclerView.setAdapter(childItemDisplayAdapter);

        childItemDisplayAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return parentItemDisplayModelList.size();
    }

    /**
     * The holder is static and only keeps view lookups, so bound data lives in the adapter and the
     * child adapter, not in the holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView childRecyclerView;
        TextView title, seeAll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            childRecyclerView = itemView.findViewById(R.id.childRecyclerView);
            title = itemView.findViewById(R.id.titleName);
            seeAll = itemView.findViewById(R.id.tv_viewAll);
        }
    }

}
