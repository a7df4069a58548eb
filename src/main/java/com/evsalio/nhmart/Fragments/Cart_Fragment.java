/*
 * Shows the shopping cart stored in the local Room database "userCart" as a vertical list, lets
 * the user delete items by swiping left, and sends the proceed button to a login or payment
 * dialog. onCreateView loads the rows and, when there are any, appends one extra entry after them.
 * It then hands the list and the total TextView to CartItemAdapter. The swipe callback and the
 * adapter share cartItemModelList, so each removal from the list and the database is followed by
 * notifying the adapter at the same position. The cart total and a cart-click flag live in the
 * "setting" SharedPreferences.
 */
package com.evsalio.nhmart.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.evsalio.nhmart.Adapters.CartItemAdapter;
import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Dashboard_Activity;
import com.evsalio.nhmart.Models.CartItemModel;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.RoomDatabases.cartDAO;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.util.List;

public class Cart_Fragment extends Fragment {
    private RecyclerView cartItemRecyclerView;
    CartItemAdapter cartItemAdapter;
    /**
     * Static, so the field points at the TextView of whichever Cart_Fragment created its view most
     * recently; the adapter also receives this TextView in its constructor.
     */
    public static TextView totalCartAmount;
    ApiInterface apiInterface;
    Button cartSaAgay;
    /**
     * Shared by the adapter and the swipe callback; positions in this list must match adapter
     * positions for onSwiped to delete the right row.
     */
    List<CartItemModel> cartItemModelList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart,container,false);

        initialization(view);

        // Runs synchronously on the main thread, which is why allowMainThreadQueries is needed; a
        // fresh database instance is built and closed here and again on every swipe.
        cartDatabase cartDb = Room.databaseBuilder(requireActivity().getApplicationContext(),
                cartDatabase.class,"userCart").allowMainThreadQueries().build();
        cartItemModelList = cartDb.cartdao().getAll();
        cartDb.close();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cartItemRecyclerView.setLayoutManager(linearLayoutManager);
        //addingTotalAmount
        cartItemAdapter = new CartItemAdapter(cartItemModelList,totalCartAmount);
        cartItemRecyclerView.setAdapter(cartItemAdapter);


        // Setting Button Disable on Empty cart
        if (cartItemModelList.isEmpty()){
            cartSaAgay.setEnabled(false);
        }else{
            cartSaAgay.setEnabled(true);
        }
        // With stored rows, one extra entry is added after them and the label shows the last total
        // saved under "totalAmount"; with none, "Rs. 0.00/-" is saved and shown.
        if (!cartItemModelList.isEmpty()){
            CartItemModel cartItemModel = new CartItemModel(1);
            cartItemModelList.add(cartItemModel);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("setting",Context.MODE_PRIVATE);
            String cart_total = sharedPreferences.getString("totalAmount","");
            totalCartAmount.setText("Rs. "+ cart_total +"/-");
        }else{
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("setting",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("totalAmount","Rs. 0.00/-");
            editor.apply();
            totalCartAmount.setText("Rs. 0.00/-");
        }
        // After the append above, a non-empty cart has at least two entries, so this clears only
        // an already empty list; e.g. 0 rows stay 0, while 1 row becomes 2 entries and is kept.
        if (cartItemModelList.size() <=1){
            cartItemModelList.clear();
            totalCartAmount.setText("Rs. 0.00/-");
        }
        cartItemAdapter.notifyDataSetChanged();


        // Attaches the swipe-to-delete callback defined below; the callback reads
        // cartItemModelList, so the list must already be loaded at this point.
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(cartItemRecyclerView);

        cartSaAgay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "true" flag is written before either dialog opens; logout in
                // Setting_Fragment resets it to "false".
                SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("cartClick","true");
                editor.apply();
                checkingLogin();

            }
        });

        return view;
    }

    /**
     * Picks the next step from the "User" value in "isLogin": exactly "Guest" opens the login
     * dialog, and any other value, including the empty default when nothing was saved, opens the
     * payment dialog, both on the Dashboard_Activity instance.
     */
    void checkingLogin() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isLogin", Context.MODE_PRIVATE);
        String isLogin = sharedPreferences.getString("User", "");
        if (isLogin.equals("Guest")){
            Dashboard_Activity.getInstance().loginDialog();
        }
        else {
            Dashboard_Activity.getInstance().paymentDialog();
        }
    }

    private void initialization(View view) {
        cartItemRecyclerView = view.findViewById(R.id.cartLayouts);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        totalCartAmount = view.findViewById(R.id.total_cart_amount);
        cartSaAgay = view.findViewById(R.id.btnProcceed);
    }

    /**
     * No drag directions and only left swipes, and none on the total row; onMove returns false so
     * rows never reorder.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

            return false;
        }

        @Override
        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning 0 for view type 1 disables swiping on those rows; every other row gets the
            // LEFT direction passed to the constructor.
            return viewHolder.getItemViewType() == 1 ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // The position and cart ID are read before the database is opened; the ID, not the
            // position, identifies the Room row to delete.
            int position = viewHolder.getAdapterPosition();
             int cartID= cartItemModelList.get(position).getCartID();
            cartDatabase rooms =  Room.databaseBuilder(getActivity().getApplicationContext(), cartDatabase.class, "userCart")
                    .allowMainThreadQueries().build();
               cartDAO cartDAO = rooms.cartdao();
            if (direction == ItemTouchHelper.LEFT) {
                cartDAO.deleteByID(cartID);
                cartItemModelList.remove(position);
                cartItemAdapter.notifyItemRemoved(position);

                 // If only the trailing extra entry remains, it is cleared too; e.g. two items
                 // plus the extra entry make 3, after two swipes 1 is left, and the list is
                 // emptied with the label reset.
                 if (cartItemModelList.size() <= 1){
                     cartItemModelList.clear();
                     totalCartAmount.setText("Rs. 0.00/-");
                 }
                cartItemAdapter.notifyDataSetChanged();
            }
            // The database is closed whether or not the direction matched, and
            // Dashboard_Activity's getCount is called after every swipe.
            rooms.close();
            Dashboard_Activity.getInstance().getCount();
        }


        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Paints a red background and a delete icon under the swiped row; super runs
            // afterwards so the row itself is drawn, shifted by dX, over that background.
            new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive).
                    addSwipeLeftBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.red)).
                    addSwipeLeftActionIcon(R.drawable.baseline_delete_24).create().decorate();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    };


}
