/*
 * Builds the settings screen, showing either a guest layout or the signed-in user's name and
 * number, and wires each option to its action. onCreateView reads all rows from the Room database
 * "userInformer", then picks the layout from the "User" value in the "isLogin" SharedPreferences,
 * the same key Cart_Fragment checks. Logout writes "Guest" back to that key and resets the
 * "cartClick" flag in "setting", so later checks treat the user as a guest.
 */
package com.evsalio.nhmart.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.evsalio.nhmart.AllOrdersHistoryActivity;
import com.evsalio.nhmart.Dashboard_Activity;
import com.evsalio.nhmart.Helper.InAppReview;
import com.evsalio.nhmart.Models.UserInformerModel;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.RoomDatabases.UserInfoDatabase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class Setting_Fragment extends Fragment {
    LinearLayout btnLogin, btnNotification, btnLocation;
    LinearLayout btnOrders,btnPromos,btnEdits,btnWhatsappHelp,btnCall,btnComplaint,btnHelp,btnRate,btnTerms,btnLogout;
    TextView appName,userName,userNumber;
    FirebaseAuth mAuth;
    TextView tvSetting,tvTechnologies;
    private InAppReview inAppReview;
    List<UserInformerModel> userInformerModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Changes the status bar colour of the whole activity window, and that colour stays after
        // this fragment is left.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireActivity(),R.color.background3));
        initialization(view);

        // Read synchronously on the main thread, as allowMainThreadQueries permits; the database
        // is closed once the rows are held in userInformerModels.
        UserInfoDatabase userInfoDb = Room.databaseBuilder(requireActivity().getApplicationContext(),
                UserInfoDatabase.class,"userInformer").allowMainThreadQueries().build();
        userInformerModels = userInfoDb.userInfoDAO().getAll();
        userInfoDb.close();

        //checkingLogin
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isLogin",Context.MODE_PRIVATE);
        String isLogin = sharedPreferences.getString("User","");
        // Only the exact value "Guest" gives the guest layout, which hides most account options
        // and leaves the login button visible; any other value, including the empty default, goes
        // to isLoggedIn.
        if (isLogin.equals("Guest")){
            appName.setVisibility(View.VISIBLE);
            userName.setVisibility(View.INVISIBLE);
            userNumber.setVisibility(View.INVISIBLE);
            btnEdits.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnTerms.setVisibility(View.GONE);
            btnRate.setVisibility(View.GONE);
            btnComplaint.setVisibility(View.GONE);
            btnPromos.setVisibility(View.GONE);
            btnOrders.setVisibility(View.GONE);
            btnLocation.setVisibility(View.GONE);
            btnNotification.setVisibility(View.GONE);
            tvSetting.setVisibility(View.GONE);
            tvTechnologies.setVisibility(View.GONE);

        }
        else {
          isLoggedIn();

        }
        // The location option is not wired to any feature and only shows a toast.
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });
        btnOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),AllOrdersHistoryActivity.class));
            }
        });
        btnWhatsappHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a WhatsApp chat link for the helpline number, written with its country
                // code and no '+', with empty message text.
                Intent sendIntent =new Intent(Intent.ACTION_VIEW);
                String smsNumber = "923000000000"; //without '+'
                sendIntent.setData(Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", smsNumber, "")));
                startActivity(sendIntent);

            }
        });


        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "03000000000", null));
                startActivity(intent);
            }
        });




        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review prompt comes from the InAppReview helper built in initialization.
                inAppReview.askUserForReview();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signs out of Firebase and restarts Dashboard_Activity; apply updates the
                // in-memory preferences at once and writes them to disk in the background.
                mAuth.signOut();
                startActivity(new Intent(getActivity(), Dashboard_Activity.class));
                SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isLogin",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("User","Guest");
                editor.apply();
                SharedPreferences sharedPreferences2 = requireActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putString("cartClick","false");
                editor2.apply();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is handled by the dialog on the Dashboard_Activity instance, the same
                // dialog the cart opens for guests.
                Dashboard_Activity.getInstance().loginDialog();
            }
        });
        return view;
    }

    private void initialization(View view) {

        appName = view.findViewById(R.id.tv_AppName);
        userName = view.findViewById(R.id.tv_UserName);
        userNumber = view.findViewById(R.id.tv_userNumber);
        btnLogin = view.findViewById(R.id.loginBtn);

        btnNotification = view.findViewById(R.id.btnNotification);
        btnLocation = view.findViewById(R.id.btnLocation);
        btnOrders = view.findViewById(R.id.btnOrders);
        btnPromos = view.findViewById(R.id.btnPromos);
        btnWhatsappHelp = view.findViewById(R.id.btnWhatsappHelpline);
        btnCall = view.findViewById(R.id.btnCallme);
        btnComplaint = view.findViewById(R.id.btnComplaints);
        btnHelp = view.findViewById(R.id.btnHelpCenter);
        btnRate = view.findViewById(R.id.btnRate);
        btnTerms = view.findViewById(R.id.btnTerms);
        btnEdits = view.findViewById(R.id.btnEditProfile);
        btnLogout = view.findViewById(R.id.btnLogout);

        mAuth = FirebaseAuth.getInstance();

        tvSetting = view.findViewById(R.id.tv_setting);
        tvTechnologies = view.findViewById(R.id.tv_tech);

        // Built with the host activity, which is available while onCreateView runs.
        inAppReview = new InAppReview(getActivity());
 }

    /**
     * Requires at least one row in userInformerModels, because the name comes from the first row
     * and get(0) on an empty list throws. The number shown is the stored "User" value itself, and
     * the login button is hidden.
     */
    public void isLoggedIn(){
        userName.setText(userInformerModels.get(0).getUserName());
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isLogin",Context.MODE_PRIVATE);
        String isLogin = sharedPreferences.getString("User","");
        userNumber.setText(isLogin);
        appName.setVisibility(View.INVISIBLE);
        userName.setVisibility(View.VISIBLE);
        userNumber.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.GONE);
        tvSetting.setVisibility(View.VISIBLE);
        tvTechnologies.setVisibility(View.VISIBLE);
    }

}
