/*
 * Lists a user's orders and, when a row is tapped, opens a bottom dialog that fetches and shows
 * that order's invoice items. Each row binds the order's id, status, invoice number, date and
 * amount due. A tap passes the invoice string to showBottomDialog, which shows the dialog at once
 * and starts an asynchronous Retrofit request. When a successful reply arrives, setAdapter fills
 * the dialog's RecyclerView with a GetOrderOnInvoiceAdapter. The Retrofit client and its
 * ApiInterface are built once in the constructor and reused for every request.
 */
package com.evsalio.nhmart.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Models.GetOrderOnInvoiceModel;
import com.evsalio.nhmart.Models.GetUserOrderByIDModel;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.Responses.GetOrderOnInvoiceResponse;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetUserOrderByIDAdapter extends RecyclerView.Adapter<GetUserOrderByIDAdapter.MyViewHolder>{

    private Activity context;
    private List<GetUserOrderByIDModel> orderList;

    Retrofit retrofit;
    ApiInterface apiInterface;

    /**
     * The activity is used both to inflate rows and as the context for dialogs and toasts.
     */
    public GetUserOrderByIDAdapter(Activity context, List<GetUserOrderByIDModel> orderList) {
        this.context = context;
        this.orderList = orderList;
        this.retrofit = ApiClient.getClient();
        this.apiInterface = retrofit.create(ApiInterface.class);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.customer_order_viewholder, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Appending an empty string makes the id a String for setText.
        holder.cartID.setText(orderList.get(position).getId()+"");
        holder.orderStatus.setText(orderList.get(position).getOrderStatus());
        holder.invoiceNo.setText(orderList.get(position).getInvoice());
        holder.orderDate.setText(orderList.get(position).getSdate());
        holder.totalAmt.setText(orderList.get(position).getAmountdue());


        // The listener captures the position given at this bind, so it opens the invoice that sat
        // at that index when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog(orderList.get(position).getInvoice());
            }
        });
    }


    public void showBottomDialog(String invoice) {
        final Dialog dialog = new Dialog(context);
        // Android requires the title feature to be removed before setContentView is called, so
        // this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_pop_up);

        RecyclerView recyclerView = dialog.findViewById(R.id.showOrders);
        // The request is only queued here. The list stays empty until the reply comes back, which
        // may be after the dialog is shown or even after it is closed.
        getOrderOnSelectedInvoice(invoice, recyclerView);

        dialog.show();
        // Window size, transparent background, animation and bottom gravity are applied after
        // show(). requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    private void getOrderOnSelectedInvoice(String invoice, final RecyclerView recyclerView) {

        Call<GetOrderOnInvoiceResponse> call = apiInterface.getOrderOnInvoice(invoice);
        call.enqueue(new Callback<GetOrderOnInvoiceResponse>() {
            @Override
            public void onResponse(Call<GetOrderOnInvoiceResponse> call, Response<GetOrderOnInvoiceResponse> response) {
                try {
                    // Status "1" is the only success case, and any other status shows the server's
                    // message. A missing body or field throws inside the try and ends in the
                    // generic toast instead.
                    if (response.body().getStatus().equals("1")){
                        setAdapter(response.body().getData(), recyclerView);
                    }
                    else{
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    Log.e("Exp", e.getLocalizedMessage());
                    Toast.makeText(context, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetOrderOnInvoiceResponse> call, Throwable t) {
                // A network failure is only logged, so the dialog stays open with an empty list.
                Log.e("Exp", t.getLocalizedMessage());
            }
        });

    }

    /**
     * Each call sets a new adapter and a vertical layout manager, replacing whatever the list
     * showed before.
     */
    private void setAdapter(List<GetOrderOnInvoiceModel> getOrderOnInvoiceModels, RecyclerView recyclerView) {
        GetOrderOnInvoiceAdapter adapter = new GetOrderOnInvoiceAdapter(getOrderOnInvoiceModels, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView cartID, orderStatus, invoiceNo, orderDate, totalAmt;

        public MyViewHolder(View itemView) {
            super(itemView);
            invoiceNo = itemView.findViewById(R.id.tv_qty);
            cartID = itemView.findViewById(R.id.tv_cartID);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            orderDate = itemView.findViewById(R.id.orderDate);
            totalAmt = itemView.findViewById(R.id.tv_totalPrice);
        }
    }

}
