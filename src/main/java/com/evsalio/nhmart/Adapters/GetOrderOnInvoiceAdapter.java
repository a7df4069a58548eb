/*
 * Shows the line items of one invoice as RecyclerView rows. Each row has a remote image, name,
 * unit price, quantity and line total, all taken from a GetOrderOnInvoiceModel. The given list is
 * held as is, so getItemCount and each bind read it directly. A tap on a row only shows a short
 * toast.
 */
package com.evsalio.nhmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Models.GetOrderOnInvoiceModel;
import com.evsalio.nhmart.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class GetOrderOnInvoiceAdapter extends RecyclerView.Adapter<GetOrderOnInvoiceAdapter.ViewHolder> {

    List<GetOrderOnInvoiceModel> getOrderOnInvoiceModels;
    Context context;

    /**
     * The context passed here is replaced by the parent's context once the first holder is
     * created, and that later value is what the row toast uses.
     */
    public GetOrderOnInvoiceAdapter(List<GetOrderOnInvoiceModel> getOrderOnInvoiceModels, Context context) {
        this.getOrderOnInvoiceModels = getOrderOnInvoiceModels;
        this.context = context;
    }

    @Override
    public GetOrderOnInvoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_invoitem, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetOrderOnInvoiceAdapter.ViewHolder holder, int position) {
        // The image address is ApiClient.url with the item's image path appended. Glide first
        // shows a copy at 5% of full size, then cross-fades to the full image, scaled to fit
        // inside the view.
        Glide.with(holder.itemView.getContext())
                .load(ApiClient.url +getOrderOnInvoiceModels.get(position).getItemImg())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerInside()
                .into(holder.itemImg);
        // The four text fields are set straight from the model's getters for this position, with
        // no formatting or calculation.
        holder.itemName.setText(getOrderOnInvoiceModels.get(position).getItemName());
        holder.itemRupee.setText(getOrderOnInvoiceModels.get(position).getItemPrice());
        holder.itemQty.setText(getOrderOnInvoiceModels.get(position).getItemQty());
        holder.itemTotal.setText(getOrderOnInvoiceModels.get(position).getItemTotal());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Clicked!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every item in the list becomes a row; no limit applies here.
        return getOrderOnInvoiceModels.size();
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder{

        private ImageView itemImg;
        private TextView itemName;
        private TextView itemRupee;
        private TextView itemQty;
        private TextView itemTotal;
        private CardView layout;


        /**
         * Looks up each child view once here, so that binding only has to set values.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.img_itemImg);
            itemName = itemView.findViewById(R.id.tv_ProName);
            itemRupee = itemView.findViewById(R.id.tv_proRupee);
            itemQty = itemView.findViewById(R.id.tv_qty);
            itemTotal = itemView.findViewById(R.id.itemTotal);

            layout = itemView.findViewById(R.id.clickMe);
        }
    }

}
