/*
 * Fills a grid with category tiles. Each tile shows an image that Glide loads from ApiClient.url
 * plus the model's image path, and the category name. getView reuses recycled views through the
 * ViewHolder stored as the view's tag, and it reattaches a click listener on every call, so a
 * recycled tile opens its current category. A tap starts CategoryAllItems_Activity with the
 * category ID and name as string extras.
 */
package com.evsalio.nhmart.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.CategoryAllItems_Activity;
import com.evsalio.nhmart.Models.CategoryGridView_Model;
import com.evsalio.nhmart.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoryGridView_Adapter extends BaseAdapter {

    List<CategoryGridView_Model> categoryGridViewModelList;

    public CategoryGridView_Adapter(List<CategoryGridView_Model> categoryGridViewModelList) {
        this.categoryGridViewModelList = categoryGridViewModelList;
    }

    @Override
    public int getCount() {
        return categoryGridViewModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryGridViewModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is just the position, so IDs shift when the list changes.
        return position;
    }
    static class ViewHolder{
        ImageView categoryImage;
        TextView categoryName;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh view is inflated and searched for its children. A recycled view brings its
        // holder back through getTag, which relies on the setTag call below.
        if(convertView == null){

            view = inflater.inflate(R.layout.viewholder_category, parent,false);

            holder = new ViewHolder();
            holder.categoryImage = view.findViewById(R.id.imageView3);
            holder.categoryName = view.findViewById(R.id.tv_popularCatName);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        final CategoryGridView_Model categoryGridViewModel = categoryGridViewModelList.get(position);

        // thumbnail(0.05f) first shows the image at 5% of its size while the full image loads.
        Glide.with(parent.getContext())
                .load(ApiClient.url+categoryGridViewModel.getCategoryImg()).thumbnail(0.05f)
                .into(holder.categoryImage);

        holder.categoryName.setText(categoryGridViewModelList.get(position).getCategoryName());

        // A final copy lets the anonymous listener use the holder. The listener reads the list at
        // click time, so it uses whatever model is at that position then.
        final ViewHolder holder1 = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder1.categoryImage.getContext(), CategoryAllItems_Activity.class);
                // The "" + joins make both extras strings whatever the getters return, so the
                // receiving activity has to read them with getStringExtra.
                intent.putExtra("categoryID", ""+categoryGridViewModelList.get(position).getCategoryID() );
                intent.putExtra("categoryName", ""+categoryGridViewModelList.get(position).getCategoryName() );
                holder1.categoryImage.getContext().startActivity(intent);
            }
        });
        return view;
    }
}
