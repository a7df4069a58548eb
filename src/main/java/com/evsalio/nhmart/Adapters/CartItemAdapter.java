/*
 * Shows the cart as a RecyclerView of item rows and one total row, chosen by each model's type.
 * Item rows bind an image, name, price and quantity. Their plus and minus buttons change the
 * model's quantity and total, write both to the Room cart table through updateCartRow, and then
 * rebind every row. Rebinding the total row sums the type-0 rows and adds a delivery fee. It shows
 * the result in the total row and in Cart_Fragment's total view, and saves it to
 * SharedPreferences. The list is held in a static field, so the inner holders and every adapter
 * instance read whichever list was passed last.
 */
package com.evsalio.nhmart.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Fragments.Cart_Fragment;
import com.evsalio.nhmart.Models.CartItemModel;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;
import com.bumptech.glide.Glide;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter {


    /**
     * Static, so each new adapter replaces the list for all instances. The click listeners in
     * CartItemViewHolder read and change these models in place.
     */
    private static List<CartItemModel> cartItemModelList;
    TextView totalCartAmounts;

    public CartItemAdapter(List<CartItemModel> cartItemModelList, TextView totalCartAmountE) {
        this.cartItemModelList = cartItemModelList;
        this.totalCartAmounts = totalCartAmountE;
    }

    // 0 = cart item row, 1 = cart total row
    @Override
    public int getItemViewType( int position) {
        // The model's type is passed through unchanged for 0 and 1, so the position of the total
        // row is set by whoever builds the list.
        switch(cartItemModelList.get(position).getType()){
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        switch(viewType){
            case 0 :
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_cart,parent,false);
                return new CartItemViewHolder(view);
            case 1 :
                View cartTotalAmountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_total_amount_layout,parent,false);
                return new CartTotalAmountViewHolder(cartTotalAmountView);
            default:
                return null;
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Switches on the model's type rather than the holder's, so the casts below match only
        // because getItemViewType used the same value.
        switch(cartItemModelList.get(position).getType()){
            case 0 :
                String addImg = cartItemModelList.get(position).getItemImg() ;
                String addName = cartItemModelList.get(position).getItemName();
                String addPrice = cartItemModelList.get(position).getItemPrice();
                String addTotal = cartItemModelList.get(position).getItemTotal();
                String addQty   = cartItemModelList.get(position).getItemQty();

                ((CartItemViewHolder)holder).setItemDetails(position,addImg,addName,addPrice,addTotal, addQty);
                break;
            case 1:
                int TotalItems = 0;
                int TotalMoney=0;
                String deliveryPrice="";
                int TotalAmount=0;

                // Sums every type-0 row, so the total row counts items wherever it sits. Each
                // getItemTotal must parse as an int. For example, totals "300" and "450" give
                // TotalItems 2 and TotalMoney 750.
                for(int i=0; i < cartItemModelList.size(); i++){
                    if(cartItemModelList.get(i).getType() == 0){
                        TotalItems++;
                        TotalMoney = TotalMoney+ Integer.parseInt(cartItemModelList.get(i).getItemTotal());
                    }
                }

                // Delivery is free only above 2000, so exactly 2000 still pays 200. With
                // TotalMoney 750 the fee is "200" and TotalAmount is 950. With 2500 the fee is
                // "FREE" and TotalAmount is 2500.
                if(TotalMoney > 2000){
                    deliveryPrice = "FREE";
                    TotalAmount = TotalMoney;
                }
                else
                {
                    deliveryPrice = "200";
                    TotalAmount = TotalMoney + Integer.parseInt(deliveryPrice);
                }
                // Writes through the fragment's static view, so the fragment must have set that
                // view before the total row is bound.
                Cart_Fragment.totalCartAmount.setText("Rs. "+TotalAmount+"/-");

                // Saved as a string under "totalAmount" in the "setting" file on each bind of the
                // total row, so it follows the latest plus or minus tap.
                SharedPreferences.Editor editor = holder.itemView.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                editor.putString("totalAmount", ""+TotalAmount);
                editor.apply();

                ((CartTotalAmountViewHolder)holder).setTotalAmount(TotalItems,TotalMoney,deliveryPrice,TotalAmount,0);


                break;
            default:
                return;

        }


    }

    @Override
    public int getItemCount() {
        return cartItemModelList.size();
    }

    class CartItemViewHolder extends RecyclerView.ViewHolder{

        ImageView itemImg;
        TextView itemName,itemPrice, itemTotal,minusBtn,addBtn;
        TextView itemQty;
        TextWatcher qtyWatcher;
        public CartItemViewHolder(View itemView) {
            super(itemView);


            itemImg = itemView.findViewById(R.id.img_itemImg);
            itemName = itemView.findViewById(R.id.tv_ProName);
            itemPrice = itemView.findViewById(R.id.tv_pro);
            itemTotal = itemView.findViewById(R.id.tv_proTotal);
            itemQty   = itemView.findViewById(R.id.itemQty);
            minusBtn = itemView.findViewById(R.id.minusBtn);
            addBtn   = itemView.findViewById(R.id.addBtn);
        }
        public void setItemDetails(int position,String img,String name,String price, String total,String qty){
            Glide.with(itemView.getContext())
                    .load(ApiClient.url+img)
                    .into(itemImg);
            itemName.setText(name);
            // itemPrice shows the total argument and itemTotal shows the price argument. The click
            // handlers below read the unit price back from itemTotal.
            itemPrice.setText(total);
            itemTotal.setText(price);
            // This setText runs before the old watcher is removed, so on a rebound row the
            // previous watcher sets the minus button for the new quantity. On a first bind the
            // button keeps its layout state.
            itemQty.setText(qty);

            // Keeps the minus button disabled while the quantity text is "1". The watcher of the
            // last bind is replaced, so a rebound row keeps one.
            itemQty.removeTextChangedListener(qtyWatcher);
            qtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if(s.toString().equals("1")){
                        minusBtn.setEnabled(false);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                   if(s.toString().equals("1")){
                       minusBtn.setEnabled(false);
                   }else{
                       minusBtn.setEnabled(true);
                   }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            itemQty.addTextChangedListener(qtyWatcher);


            minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity is read from the view, and minus never takes it below 1. At 1
                    // it stays 1, and the same total is written and saved again.
                    int quantity = Integer.parseInt(itemQty.getText().toString());
                    if(quantity > 1){
                        quantity = quantity - 1;
                    }
                    cartItemModelList.get(position).setItemQty(String.valueOf(quantity));

                    // itemTotal holds the price passed to setItemDetails, so this is the unit
                    // price. For unit 150 and quantity 3 going to 2, sum is 300.
                    int unitPrice = Integer.parseInt(itemTotal.getText().toString());

                    int sum = unitPrice * quantity;
                    cartItemModelList.get(position).setItemTotal(String.valueOf(sum));
                    notifyItemChanged(position);

                    updateCartRow(position,quantity,sum);
                    // Runs after the database write and rebinds every row, including the total
                    // row, which then recomputes the cart total from the updated models.
                    notifyDataSetChanged();
                }
            });


            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After this tap the quantity is at least 2, so minus is enabled.
                    minusBtn.setEnabled(true);
                    int quantity =  Integer.parseInt(itemQty.getText().toString());
                    quantity = quantity + 1;
                    cartItemModelList.get(position).setItemQty(String.valueOf(quantity));

                    int unitPrice = Integer.parseInt(itemTotal.getText().toString());
                    // For unit 150 and quantity 2 going to 3, sum becomes 450 and is stored as the
                    // row's total.
                    int sum = unitPrice * quantity;
                    cartItemModelList.get(position).setItemTotal(String.valueOf(sum));
                    notifyItemChanged(position);

                    updateCartRow(position,quantity,sum);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Writes the new quantity and total to the Room row with the same cart ID. Each call
         * builds a database handle, queries it on the calling thread, which
         * allowMainThreadQueries permits, and closes it.
         */
        void updateCartRow(int position, int quantity, int sum){
            int id = cartItemModelList.get(position).getCartID();
            cartDatabase db = Room.databaseBuilder(itemView.getContext(), cartDatabase.class,"userCart").allowMainThreadQueries().build();
            db.cartdao().updateByID(id, String.valueOf(quantity), String.valueOf(sum));
            db.close();
        }



    }


    static class CartTotalAmountViewHolder  extends RecyclerView.ViewHolder{

        private TextView totalItems;
        private TextView totalPrice;
        private TextView deliveryFee;
        /**
         * Static, so it points at the view of the most recently created total holder.
         */
        public static TextView totalAmount;
        private TextView savedAmount;


        public CartTotalAmountViewHolder(View itemView) {
            super(itemView);

            totalItems = itemView.findViewById(R.id.tv_itemsCounter);
            totalPrice = itemView.findViewById(R.id.total_price);
            deliveryFee = itemView.findViewById(R.id.delivery_price);
            totalAmount = itemView.findViewById(R.id.totalAmountPrice);
            savedAmount = itemView.findViewById(R.id.savedAmount);
        }
        /**
         * onBindViewHolder, the only caller here, passes 0 for savAmount, so the saved line reads
         * zero.
         */
        private void setTotalAmount(int totalItem, int totalItemsPrice, String deliveryPrice, int totalAmountPrice, int savAmount){
            totalItems.setText("Price ( "+totalItem+" items)");
            totalPrice.setText("Rs. "+totalItemsPrice+"/-");
            // "FREE" is shown bare, while a fee such as "200" is shown as "Rs. 200/-".
            if(deliveryPrice.equals("FREE")){
                deliveryFee.setText(""+deliveryPrice);
            }else {
                deliveryFee.setText("Rs. " + deliveryPrice + "/-");
            }
            totalAmount.setText("Rs. "+totalAmountPrice+"/-");
            savedAmount.setText("You saved Rs. "+savAmount+"/- on this order");
        }
    }
}
