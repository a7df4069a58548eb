/*
 * Lists products in a RecyclerView with an image, name, price and discount badge, and opens a
 * bottom dialog when a product is tapped. In the dialog, plus and minus change a quantity that
 * starts at 0, and a text watcher keeps the shown total at quantity times unit price. The cart
 * button copies the dialog values into adapter fields and starts a bgCart thread. That thread
 * inserts one row into the Room "userCart" database with the user ID from SharedPreferences, then
 * refreshes the dashboard count. The dialog then resets its quantity and closes.
 */
package com.evsalio.nhmart.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Dashboard_Activity;
import com.evsalio.nhmart.Helper.GetInvoice;
import com.evsalio.nhmart.Models.GetDisplayItemsModel;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;
import com.evsalio.nhmart.RoomDatabases.cartEntityClass;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class ChildItemDisplayAdapter extends RecyclerView.Adapter<ChildItemDisplayAdapter.ViewHolder> {

    List<GetDisplayItemsModel> getProductModelList;
    Activity activity;
    /**
     * Hand-off fields between the cart button and bgCart. A bgCart reads them only once, when it
     * is constructed.
     */
    String itemImg,itemName, itemQty,itemPrice,itemTotal;
    GetInvoice getInvoice;
    public ChildItemDisplayAdapter(List<GetDisplayItemsModel> getProductModelList, Activity activity) {
        this.getProductModelList = getProductModelList;
        this.activity = activity;
        getInvoice  = new GetInvoice(activity);

    }

    @Override
    public ChildItemDisplayAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.horizontal_scroll_item_layout, parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        Glide.with(activity)
                .load(ApiClient.url+getProductModelList.get(position).getItemImg())
                .thumbnail(0.05f)
                .into(holder.itemImg);
        holder.itemName.setText( getProductModelList.get(position).getProName());
        holder.itemPrice.setText( getProductModelList.get(position).getProPrice());
        // A discount of exactly "0" hides the badge. Any other value shows it, written as
        // "-<n>Rs Off", so "50" becomes "-50Rs Off".
        if(getProductModelList.get(position).getDiscount().equals("0")){
            holder.discount.setVisibility(View.GONE);
        }else{
        holder.discount.setVisibility(View.VISIBLE);
        holder.discountText.setText("-"+ getProductModelList.get(position).getDiscount()+"Rs Off");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name and price come from the row's views rather than the model, so they are
                // whatever this bind displayed.
                showBottomDialog(""+holder.itemName.getText(),""+holder.itemPrice.getText(),""+getProductModelList.get(position).getItemImg());

            }
        });
    }
    public void showBottomDialog(String name,String price,String img){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_to_cart_dialog);

        // A one-element array, so the anonymous listeners below can change the count.
        final int[] quantity = {0};

        TextView proName = dialog.findViewById(R.id.createText);
        TextView proPrice  = dialog.findViewById(R.id.proPrice);
        ImageView proImg = dialog.findViewById(R.id.proImg);
        TextView minusBtn = dialog.findViewById(R.id.minusBtn);
        TextView addBtn = dialog.findViewById(R.id.addBtn);
        TextView numbers = dialog.findViewById(R.id.itemQty);
        Button cartBtn = dialog.findViewById(R.id.cartBtn);
        TextView totalPrice = dialog.findViewById(R.id.totalPrice);

        proName.setText(name);


        proPrice.setText(price);
        minusBtn.setEnabled(false);

        numbers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every setText of numbers, and both strings must parse as ints. For price
                // "120" and quantity "3" the total becomes "360".
                int quantity = Integer.parseInt(s.toString());
                int unit = Integer.parseInt(proPrice.getText().toString());
                int total = quantity * unit;
                totalPrice.setText(""+total);
            }
        });


        Glide.with(activity)
                .load(ApiClient.url+img)
                .into(proImg);




        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At 1 or less the count still drops, and then the cart and minus buttons are
                // disabled. From 1 it goes to 0, and it stays there until plus is tapped.
                if(quantity[0] <=1){
                    quantity[0]--;
                    cartBtn.setEnabled(false);
                    minusBtn.setEnabled(false);
                }else {
                    quantity[0]--;

                }
                numbers.setText(""+ quantity[0]);

            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Any plus tap leaves the quantity positive, so the cart and minus buttons
                    // both become usable.
                    quantity[0]++;
                    cartBtn.setEnabled(true);
                minusBtn.setEnabled(true);
                numbers.setText(""+ quantity[0]);

            }
        });
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog values are copied into adapter fields, and bgCart takes its own copy
                // when it is made, so a later tap can't change what an earlier one stores.
                itemImg = img;
                itemName    = proName.getText().toString();
                itemQty = numbers.getText().toString();
                itemPrice = proPrice.getText().toString();
                itemTotal = totalPrice.getText().toString();

                // Room rejects queries on the main thread by default, and this builder does not
                // call allowMainThreadQueries, so the insert runs on its own thread.
                bgCart bgCart = new bgCart();
                bgCart.start();



                quantity[0] = 0;
                // Setting "0" fires the watcher, which resets the shown total to 0.
                numbers.setText(""+ quantity[0]);
                cartBtn.setEnabled(false);
                // This refresh runs at once and can run before bgCart has inserted the row. bgCart
                // calls it again after the insert.
                Dashboard_Activity.getInstance().getCount();
                dialog.dismiss();
            }
        });

        dialog.show();

        // Set after show() so that the window exists. The dialog becomes full width and as tall as
        // its content, and sits at the bottom with the DialogAnimation style.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    @Override
    public int getItemCount() {
        return getProductModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView itemImg;
        TextView itemName,itemPrice,discountText;
        private ConstraintLayout discount;
        public ViewHolder( View itemView) {
            super(itemView);
            itemImg     = itemView.findViewById(R.id.imgItem);
            itemName    = itemView.findViewById(R.id.tv_ItemName);
            itemPrice   = itemView.findViewById(R.id.tv_ItemPrice);
            discount    = itemView.findViewById(R.id.discount);
            discountText  = itemView.findViewById(R.id.discountText);
        }
    }

    public class bgCart extends Thread{
        final String img = itemImg, name = itemName, qty = itemQty, price = itemPrice, total = itemTotal;

        @Override
        public void run() {
            super.run();

            SharedPreferences getUserID = activity.getSharedPreferences("getUserID", Context.MODE_PRIVATE);
            // An empty string is stored as the user ID when none has been saved.
            String userID = getUserID.getString("userID", "");

            // Each insert builds its own database handle and closes it after the single insert.
            cartDatabase cartDbHolder = Room.databaseBuilder(activity.getApplicationContext(), cartDatabase.class, "userCart").build();

            cartDbHolder.cartdao().insertAll(new cartEntityClass(0,"",""+img, ""+name, ""+qty, ""+price, ""+total, userID));
            cartDbHolder.close();

            // Called from this background thread once the insert has finished.
            Dashboard_Activity.getInstance().getCount();
        }
    }
}
