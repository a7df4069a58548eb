/*
 * Shows up to eight products in a horizontal list and lets the user add one to a local cart
 * through a bottom dialog. Tapping a card opens showBottomDialog with the card's name and price
 * text and the model's image path. The dialog keeps a quantity counter and recomputes the total
 * when the quantity text changes. The cart button copies the dialog's values into the adapter's
 * item fields, and a bgCart thread then writes them as one row into the Room database.
 */
package com.evsalio.nhmart.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Dashboard_Activity;
import com.evsalio.nhmart.Models.HorizontalProductScroll_Model;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.RoomDatabases.cartDAO;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;
import com.evsalio.nhmart.RoomDatabases.cartEntityClass;
import com.bumptech.glide.Glide;

import java.util.List;

public class HorizontalProductScroll_Adapter extends RecyclerView.Adapter<HorizontalProductScroll_Adapter.ViewHolder> {

    private final List<HorizontalProductScroll_Model>  horizontalProductScrollModelList;
    Context context;
    /**
     * These fields hand values from the dialog to bgCart. The cart button writes them just before
     * a thread is made, and a later dialog overwrites them.
     */
    String itemImg, itemName, itemQty,itemPrice, itemTotal;



    /**
     * No context is taken here. The field is set from the parent in onCreateViewHolder, and bgCart
     * relies on it having been set.
     */
    public HorizontalProductScroll_Adapter(List<HorizontalProductScroll_Model> horizontalProductScrollModelList) {
        this.horizontalProductScrollModelList = horizontalProductScrollModelList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_scroll_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext())
                .load(ApiClient.url + horizontalProductScrollModelList.get(position).getItemImg())
                .thumbnail(0.05f)
                .into(holder.itemImg);
        holder.itemName.setText(horizontalProductScrollModelList.get(position).getProName());
        holder.itemPrice.setText(horizontalProductScrollModelList.get(position).getProPrice());

        // Only the exact string "0" hides the discount badge. Any other value, such as "10", shows
        // the badge with that text.
        if (horizontalProductScrollModelList.get(position).getDiscount().equals("0")){
            holder.discount.setVisibility(View.GONE);
        }
        else {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discountText.setText(horizontalProductScrollModelList.get(position).getDiscount());
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dashboard_Activity.getInstance().getCount();
                // Name and price come from the holder's text views rather than the model, while
                // the image path comes from the model.
                showBottomDialog(holder.itemView.getContext(), holder.itemName.getText()+"", holder.itemPrice.getText()+"", horizontalProductScrollModelList.get(position).getItemImg()+"");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Lists longer than eight are cut: with 12 products, only positions 0 to 7 are bound and
        // the rest never appear.
        if (horizontalProductScrollModelList.size()>8){
            return 8;
        }
        else {
            return horizontalProductScrollModelList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImg;
        private TextView itemName, itemPrice, discountText;
        private ConstraintLayout discount;
        private CardView layout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.imgItem);
            itemName = itemView.findViewById(R.id.tv_ItemName);
            itemPrice = itemView.findViewById(R.id.tv_ItemPrice);
            discount = itemView.findViewById(R.id.discount);
            discountText = itemView.findViewById(R.id.discountText);
            layout = itemView.findViewById(R.id.clickMe);

        }
    }


    public void showBottomDialog(Context context, String name, String price, String img) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_to_cart_dialog);


        // A one-element array lets the click listeners below change the count, since anonymous
        // classes may only capture effectively final locals.
        final int[] quantity = {0};
        TextView proName, proPrice;
        final ImageView proImg;
        final TextView minusBtn, addBtn, numbers, totalPrice, retailPrice;
        final Button cartBtn;


        proName = dialog.findViewById(R.id.createText);
        proPrice= dialog.findViewById(R.id.proPrice);
        proImg = dialog.findViewById(R.id.proImg);
        minusBtn = dialog.findViewById(R.id.minusBtn);
        addBtn = dialog.findViewById(R.id.addBtn);
        numbers = dialog.findViewById(R.id.itemQty);
        cartBtn = dialog.findViewById(R.id.cartBtn);
        totalPrice = dialog.findViewById(R.id.totalPrice);
        retailPrice = dialog.findViewById(R.id.RetailPrice);

        proName.setText(name);
        proPrice.setText(price);

        retailPrice.setPaintFlags(retailPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Quantity starts at 0, so minus stays disabled until plus is tapped. Together, the two
        // handlers keep the count from going below 0.
        minusBtn.setEnabled(false);

        numbers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Both the quantity text and the price text must parse as whole numbers; for
                // example, quantity 3 and price 40 give a total of 120. The watcher only fires
                // when the quantity text changes, so the total keeps its layout value until plus
                // is first tapped.
                int total = Integer.parseInt(editable.toString()) * Integer.parseInt(proPrice.getText().toString());
                totalPrice.setText(total+"");

            }
        });



        Glide.with(context)
                .load(ApiClient.url + img)
                .thumbnail(0.05f)
                .into(proImg);

        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Above 1, the count just drops. At 1, it drops to 0 and both minus and cart are
                // disabled, so a zero quantity can't be added. Trace: going from 2 to 1 keeps the
                // buttons on, and going from 1 to 0 turns them off.
                if (quantity[0] >1) {
                    quantity[0] = quantity[0] - 1;
                }
                else {
                    quantity[0] = quantity[0] - 1;

                    cartBtn.setEnabled(false);
                    minusBtn.setEnabled(false);
                }
                numbers.setText(quantity[0]+"");

            }
        });


        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any increase re-enables minus and cart, since the count is now at least 1.
                quantity[0] = quantity[0] + 1;
                cartBtn.setEnabled(true);
                minusBtn.setEnabled(true);
                numbers.setText(quantity[0]+"");
            }
        });

        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values must be stored before bgCart is constructed, because its fields
                // copy them at that moment.
                itemImg = img;
                itemName = proName.getText().toString();
                itemQty = numbers.getText().toString();
                itemPrice = proPrice.getText().toString();
                itemTotal = totalPrice.getText().toString();

                bgCart bgCart = new bgCart();
                bgCart.start();

                quantity[0] = 0;
                numbers.setText(quantity[0]+"");

                cartBtn.setEnabled(false);
                // The thread may still be running at this point, so bgCart calls getCount again
                // once its insert is done.
                Dashboard_Activity.getInstance().getCount();

                dialog.dismiss();

            }
        });


        dialog.show();

        // The sheet spans the full width, sits at the bottom and uses the dialog animation style.
        // These window settings follow show().
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Dashboard_Activity.getInstance().getCount();

    }

    public class bgCart extends Thread {
        // Taken when the thread is made, so a later tap can't change what this one stores.
        final String img = itemImg, name = itemName, qty = itemQty, price = itemPrice, total = itemTotal;

        @Override
        public void run() {
            super.run();
            // Each thread builds its own connection to the "userCart" database and closes it after
            // one insert. Room forbids such queries on the main thread by default, so this work
            // runs on its own thread.
            cartDatabase database = Room.databaseBuilder(context.getApplicationContext(), cartDatabase.class, "userCart").build();
            cartDAO dao = database.cartdao();

            SharedPreferences sharedPreferences = context.getSharedPreferences("getUserID", Context.MODE_PRIVATE);
            String userId = sharedPreferences.getString("userID", "");

            // Appending "" turns a null captured value into the text "null" rather than passing
            // null. A missing stored user id gives an empty string.
            dao.insertAll(new cartEntityClass(0,"", img+"",name+"",qty+"",price+"",total+"", userId));
            database.close();
            Dashboard_Activity.getInstance().getCount();

        }
    }



}
