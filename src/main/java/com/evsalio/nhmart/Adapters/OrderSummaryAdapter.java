/*
 * Shows a read-only summary of cart lines in a RecyclerView. The adapter keeps the list and
 * Activity it was given, inflates one viewholder_ordersummary row per entry, and on each bind
 * copies that entry's name, formatted price and quantity into the row's three text views.
 */
package com.evsalio.nhmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Models.CartItemModel;
import com.evsalio.nhmart.R;

import java.text.DecimalFormat;
import java.util.List;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.ViewHolder> {

    List<CartItemModel> cartModels;
    Activity activity;

    public OrderSummaryAdapter(List<CartItemModel> cartModels, Activity activity) {
        this.cartModels = cartModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public OrderSummaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so it takes the parent's
        // layout params while RecyclerView adds it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.viewholder_ordersummary,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryAdapter.ViewHolder holder, int position) {

        holder.itemName.setText(cartModels.get(position).getItemName());
        // The price string is parsed to a double and printed with thousands grouping and no
        // decimals, so "2500.4" shows as "2,500"; a non-numeric price throws NumberFormatException
        // here.
        String mainPriceFormat = new DecimalFormat("#,###,###").format(Double.parseDouble(cartModels.get(position).getItemPrice()));
        holder.itemTotal.setText(mainPriceFormat);
        holder.itemQty.setText(cartModels.get(position).getItemQty());
    }

    @Override
    public int getItemCount() {
        return cartModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemName, itemTotal, itemQty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.tv_proName);
            itemQty = itemView.findViewById(R.id.tv_qty);
            itemTotal = itemView.findViewById(R.id.tv_price);

        }
    }
}
