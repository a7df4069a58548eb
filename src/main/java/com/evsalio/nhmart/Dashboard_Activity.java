/*
 * Runs the store's main screen: four fragments share one frame and a bottom navigation bar
 * switches between them, while a chain of bottom-anchored dialogs takes a guest through phone
 * sign-in and a signed-in user through checkout. Sign-in goes from loginDialog to a server lookup
 * of the number, then a Firebase phone verification whose callbacks open verificationDialog, and
 * ends in signInWithPhoneCredential, which stores login state and a user ID in shared preferences.
 * Checkout goes from paymentDialog, with methodOfCash for the payment choice and device location
 * for the address, to an invoice request, and then uploadToDatabase sends every cart line and one
 * payment record under that invoice. The cart badge is recounted from the local Room cart table at
 * creation, on lifecycle returns and when the cart tab opens. Steps hand data to each other
 * through fields and named preference files rather than return values, so the order of calls
 * matters.
 */
package com.evsalio.nhmart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Fragments.Cart_Fragment;
import com.evsalio.nhmart.Fragments.Categories_Fragment;
import com.evsalio.nhmart.Fragments.Setting_Fragment;
import com.evsalio.nhmart.Fragments.Shop_Fragment;
import com.evsalio.nhmart.Helper.GetInvoice;
import com.evsalio.nhmart.Models.CartItemModel;
import com.evsalio.nhmart.Models.UserInformerModel;
import com.evsalio.nhmart.Responses.AddResponse;
import com.evsalio.nhmart.Responses.AppSettingResponse;
import com.evsalio.nhmart.Responses.invoiceResponse;
import com.evsalio.nhmart.Responses.userCheckResponse;
import com.evsalio.nhmart.RoomDatabases.UserInfoDatabase;
import com.evsalio.nhmart.RoomDatabases.cartDAO;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;
import com.chaos.view.PinView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard_Activity extends AppCompatActivity {
    /**
     * The four tab fragments are created once with the activity and kept for its whole life; tab
     * switches only hide and show them, so each keeps its view state between switches.
     */
    Shop_Fragment shopFragment = new Shop_Fragment();
    Categories_Fragment categoriesFragment = new Categories_Fragment();
    Setting_Fragment settingFragment = new Setting_Fragment();
    Cart_Fragment cartFragment = new Cart_Fragment();
    /**
     * Static so other classes can reach the cart tab's badge; it is set in initialization, so
     * getCount must not run before that.
     */
    public static BadgeDrawable badgeDrawable;
    /**
     * Tracks the fragment currently shown, so the next tab switch knows which one to hide; it
     * starts as the shop tab, which is the only fragment added without a hide.
     */
    Fragment active = shopFragment;
    BottomNavigationView bottomNavigationView;
    /**
     * Holds the most recently created activity for getInstance; it is overwritten on every
     * onCreate, including the one triggered by recreate().
     */
    public static Dashboard_Activity instance;
    private FirebaseAuth firebaseAuth;
    /**
     * The ten digits the user typed in the login dialog, without the '+92' prefix; it is used to
     * build the verification number, the resend request, the OTP description and the stored login
     * value.
     */
    String _UserPhoneNumber;
    private ProgressDialog progressDialog;
    EditText phoneNumber;
    /**
     * Set by onCodeSent and passed back to Firebase by the resend link so that it can resend the
     * SMS for the same number.
     */
    private PhoneAuthProvider.ForceResendingToken forceResendingToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBacks;
    /**
     * The ID from the latest onCodeSent; the verify button pairs it with the typed code to build
     * the credential.
     */
    private String mVerificationID;
    /**
     * Non-null only between a successful lookup of an already-registered number and the completed
     * sign-in; its value tells signInWithPhoneCredential which of its two success paths to take.
     */
    private String pendingUserID;
    TextView error;
    PinView pinFromUser;
    /**
     * Receives the phone number as Firebase reports it after a new user signs in; this value is
     * then saved as the login value.
     */
    String phn;
    ApiInterface apiInterface;
    /**
     * Rows from the local userInformer table, loaded once in onCreate; only the first row is read,
     * as the profile sent to addDetails when a new number signs in.
     */
    List<UserInformerModel> userInformerModels;
    LoaderDialogBox loaderDialogBox;
    TextView tv_resend, tv_des;
    /**
     * cartItems is refilled by every getCount call for the badge; cartItemModelList is the
     * snapshot that uploadToDatabase sends to the server.
     */
    List<CartItemModel> cartItemModelList, cartItems;
    GetInvoice getInvoice;
    String getAddress;
    FusedLocationProviderClient mFusedLocationProviderClient;
    SettingsClient mSettingsClient;
    LocationRequest mLocationRequest;
    LocationSettingsRequest mLocationSettingRequest;
    LocationCallback mLocationCallBack;
    Location lastLocation;
    /**
     * Kept as a field so the upload callbacks can clear the same cart table once all uploads have
     * succeeded.
     */
    cartDAO cartDAO;
    /**
     * Counts the upload calls that have not yet reported success; it is set in uploadToDatabase
     * and decremented by both upload callbacks.
     */
    int pendingUploads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // initialization must come first because isUpdateAllow uses apiInterface and getCount uses
        // badgeDrawable, and both are assigned there.
        initialization();
        isUpdateAllow();
        getCount();

        // A main-thread Room query, allowed by allowMainThreadQueries; the result is read later,
        // in the new-user branch of signInWithPhoneCredential.
        userInformerModels = Room.databaseBuilder(getApplicationContext(), UserInfoDatabase.class, "userInformer").allowMainThreadQueries().build().userInfoDAO().getAll();

        instance = this;

        // The fragments are added in separate transactions under tags "4" to "1"; all but the shop
        // fragment are hidden at once, so only the shop tab is visible on start.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, settingFragment, "4").hide(settingFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, cartFragment, "3").hide(cartFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, categoriesFragment, "2").hide(categoriesFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, shopFragment, "1").commit();

        // Each branch hides whichever fragment is active, shows the chosen one and records it in
        // active; returning true marks the menu item as selected.
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.shop) {
                    getSupportFragmentManager().beginTransaction().hide(active).show(shopFragment).commit();
                    active = shopFragment;

                    return true;

                } else if (item.getItemId() == R.id.category) {
                    getSupportFragmentManager().beginTransaction().hide(active).show(categoriesFragment).commit();
                    active = categoriesFragment;

                    return true;

                } else if (item.getItemId() == R.id.cart) {
                    // The badge is recounted before the cart is shown, so the count matches what
                    // the cart fragment is about to load.
                    getCount();
                    getSupportFragmentManager().beginTransaction().hide(active).show(cartFragment).commit();
                    active = cartFragment;
                    // Detaching and reattaching with commitNow makes the cart fragment tear down
                    // and rebuild its view at once, so its contents are reloaded on every visit
                    // instead of kept from an earlier one.
                    getSupportFragmentManager().beginTransaction().detach(cartFragment).commitNow();
                    getSupportFragmentManager().beginTransaction().attach(cartFragment).commitNow();

                    return true;

                } else if (item.getItemId() == R.id.setting) {
                    getSupportFragmentManager().beginTransaction().hide(active).show(settingFragment).commit();
                    active = settingFragment;

                    return true;
                }
                // A menu ID not handled above returns false, so the navigation bar does not change
                // its selection.
                return false;
            }
        });

        // The "User" entry in "isLogin" holds "Guest", a phone number, or nothing if never set;
        // the login dialog opens automatically only for the literal "Guest", so an empty value
        // does not trigger it.
        SharedPreferences shared = getSharedPreferences("isLogin", MODE_PRIVATE);
        String verify = shared.getString("User", "");

        if (verify.equals("Guest")) {
            loginDialog();
        }

        // One callback set serves both the first verification request from loginDialog and
        // resendPhoneNumber, so sending, failure and automatic completion are all handled here.
        mCallBacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
                // Firebase can complete verification without an SMS code, in which case getSmsCode
                // returns null and the credential is used as it is.
                String code = phoneAuthCredential.getSmsCode();

                if (code != null)

                {
                    // The auto-retrieved code is written into the pin view that verificationDialog
                    // created, then checked through the same path as a code the user typed.
                    pinFromUser.setText(code);

                    verifyPhoneNumberWithCode(mVerificationID, code);
                } else {
                    signInWithPhoneCredential(phoneAuthCredential);
                }

            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                // Any verification failure, for example a malformed number, only dismisses the
                // progress dialog and shows Firebase's message; the login dialog is already
                // closed, so the user starts again from the Guest prompt.
                progressDialog.dismiss();

                Toast.makeText(Dashboard_Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(@NonNull String verificationID, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationID, token);

                // Both values are stored before verificationDialog opens, because its verify
                // button and resend link read them later.
                mVerificationID = verificationID;
                forceResendingToken = token;

                progressDialog.dismiss();

                verificationDialog();

                Toast.makeText(Dashboard_Activity.this, "Verification Code Sent..", Toast.LENGTH_SHORT).show();

                // tv_des is assigned inside verificationDialog, so this text can only be set after
                // that call; for input 3001234567 it reads "...to +923001234567".
                tv_des.setText("Please Enter the verification code we sent\n to " + "+92" + _UserPhoneNumber);
            }
        };
    }

    /**
     * Asks the server for app settings and opens the update dialog when the first settings record
     * says an update is available; errors are logged or shown as a toast, and startup carries on.
     */
    private void isUpdateAllow() {
        Call<AppSettingResponse> settingCall = apiInterface.getAppSetting();

        settingCall.enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                try {
                    if (response.body().getStatus().equals("1")) {
                        Gson gson = new Gson();
                        // The typed body is turned back into JSON so that one field can be read by
                        // name: its Gson form needs a "data" array whose first object has
                        // "isUpdateAvailable", and only the exact value "Yes" opens the dialog.
                        String str = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject object = jsonArray.getJSONObject(0);
                        String response_status = object.getString("isUpdateAvailable");

                        if (response_status.equals("Yes")) {
                            updateDialog();
                        }

                    } else {
                        Toast.makeText(Dashboard_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body, an empty "data" array or a missing key all throw, and each ends
                    // up in this log call without any message to the user.
                    Log.e("Failure", Objects.requireNonNull(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                Log.e("Failure", Objects.requireNonNull(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Shows the update prompt; its button opens WebActivity but does not dismiss the dialog
     * itself.
     */
    private void updateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_pop_up);

        Button update = dialog.findViewById(R.id.btn_update);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard_Activity.this, WebActivity.class);
                startActivity(intent);
            }
        });

        dialog.show();
        // Only taps outside the dialog are blocked; the back key can still cancel it, because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // Window settings must be applied after show(), once the window has its final layout; they
        // stretch it to full width, make the background transparent so the layout's own shape
        // shows, add the slide animation and pin it to the bottom. The other dialogs repeat this
        // sequence.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Sends a new SMS for the same number; the forced-resend token lets Firebase resend without a
     * fresh verification, and the reply arrives in mCallBacks.onCodeSent, which opens another
     * verificationDialog.
     */
    private void resendPhoneNumber(String phn, PhoneAuthProvider.ForceResendingToken token) {
        progressDialog.setMessage("Resending Code");
        progressDialog.show();

        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber("+92" + phn) //Phone no
                .setTimeout(60L, TimeUnit.SECONDS).setCallbacks(mCallBacks).setActivity(this).setForceResendingToken(token).build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Builds a credential from the stored verification ID and the six-digit code, then signs in
     * through the shared path, showing the progress dialog while it works.
     */
    private void verifyPhoneNumberWithCode(String verificationID, String code) {
        progressDialog.setMessage("Verifying Code");

        progressDialog.show();

        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationID, code);

        signInWithPhoneCredential(credential);
    }

    /**
     * Signs in to Firebase and then follows one of two success paths: a known number, marked by
     * pendingUserID, saves its server user ID; a new number registers its local profile with the
     * server first.
     */
    private void signInWithPhoneCredential(PhoneAuthCredential credential) {
        progressDialog.setMessage("Logging In");

        // Passing the activity makes Firebase drop this listener when the activity stops, so the
        // callback does not run against a stopped screen.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(Dashboard_Activity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    progressDialog.dismiss();

                    if (pendingUserID != null) {
                        // Known user: the server ID from the lookup is saved under "getUserID",
                        // which uploadToDatabase later reads as the customer ID.
                        SharedPreferences userIdPrefs = getSharedPreferences("getUserID", MODE_PRIVATE);
                        SharedPreferences.Editor userIdEditor = userIdPrefs.edit();
                        userIdEditor.putString("userID", pendingUserID);
                        userIdEditor.apply();
                        // Cleared so that a later sign-in in the same activity cannot reuse an
                        // older lookup's ID.
                        pendingUserID = null;

                        Toast.makeText(Dashboard_Activity.this, "Logged In as " + _UserPhoneNumber, Toast.LENGTH_SHORT).show();

                        SharedPreferences loginPrefs = getSharedPreferences("isLogin", MODE_PRIVATE);
                        SharedPreferences.Editor loginEditor = loginPrefs.edit();
                        // This path stores the ten typed digits, while the new-user path stores
                        // Firebase's number with the '+92' prefix; either value is not "Guest", so
                        // the login prompt will not reappear.
                        loginEditor.putString("User", _UserPhoneNumber);
                        loginEditor.apply();

                        // recreate() rebuilds the activity and its fragments so they read the new
                        // login state; the return keeps the new-user steps below from running.
                        recreate();
                        return;
                    }

                    phn = firebaseAuth.getCurrentUser().getPhoneNumber();

                    SharedPreferences AutoLogin = getSharedPreferences("isLogin", MODE_PRIVATE);
                    SharedPreferences.Editor editor = AutoLogin.edit();
                    editor.putString("User", phn);
                    editor.apply();
                    // Registers the new number using the name, password and address from the first
                    // local profile row, together with the unprefixed typed number; the returned
                    // user ID is saved later, inside addDetails.
                    addDetails(userInformerModels.get(0).getUserName().toString(), _UserPhoneNumber, userInformerModels.get(0).getUserPassword().toString(), userInformerModels.get(0).getUserAddress().toString());

                    SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
                    String isCartClick = sharedPreferences.getString("cartClick", "");

                    // The "cartClick" flag in "setting" set to "true" goes straight to checkout;
                    // any other value, including empty, restarts the activity instead.
                    if (isCartClick.equals("true")) {
                        paymentDialog();

                    } else {
                        recreate();
                    }

                    Toast.makeText(Dashboard_Activity.this, "Logged In as " + phn, Toast.LENGTH_SHORT).show();

                } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                    progressDialog.dismiss();

                    Toast.makeText(Dashboard_Activity.this, "Verification Not Completed! Try again.", Toast.LENGTH_SHORT).show();
                    verificationDialog();
                } else {
                    progressDialog.dismiss();

                    Toast.makeText(Dashboard_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The cart can change in other screens, so the badge is recounted whenever this activity
        // comes back or leaves the foreground.
        getCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCount();
    }

    /**
     * Returns null until the first onCreate has run.
     */
    public static Dashboard_Activity getInstance() {
        return instance;
    }

    /**
     * Creates the shared helpers that later methods expect to be non-null: the badge, the progress
     * dialog, the Firebase auth instance, the Retrofit service and the loader dialog.
     */
    private void initialization() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.cart);
        // Styles the badge on the cart menu item; it stays hidden until getCount finds at least
        // one cart row.
        badgeDrawable.setBackgroundColor(Color.rgb(255, 166, 0));
        badgeDrawable.setHorizontalOffset(16);
        badgeDrawable.setVerticalOffset(30);
        badgeDrawable.setBadgeTextColor(Color.BLACK);
        badgeDrawable.setMaxCharacterCount(100);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        // One progress dialog is reused by every sign-in step; each step changes its message, and
        // any step can dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        firebaseAuth = FirebaseAuth.getInstance();

        // A single Retrofit service object is used for every server call in this activity.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        getInvoice = new GetInvoice(this);

        loaderDialogBox = new LoaderDialogBox(this);
    }

    /**
     * Opens the "userCart" Room database, reads every row on the main thread and closes it again,
     * then shows the badge with the row count or hides it when there are no rows.
     */
    public void getCount() {
        cartDatabase cartDb = Room.databaseBuilder(getApplicationContext(), cartDatabase.class, "userCart").allowMainThreadQueries().build();
        cartItems = cartDb.cartdao().getAll();
        cartDb.close();

        if (cartItems.isEmpty()) {
            badgeDrawable.setVisible(false);

        } else {
            badgeDrawable.setVisible(true);
            // The badge counts cart rows, not quantities: one row with quantity 5 plus one row
            // with quantity 2 shows 2.
            badgeDrawable.setNumber(cartItems.size());
        }
    }

    /**
     * Checkout sheet: shows the saved address and payment method, lets the user refresh the
     * address from location, choose a method and allow substitutions, then on continue fetches an
     * invoice number and starts the uploads.
     */
    public void paymentDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_pop_up);

        TextView address = dialog.findViewById(R.id.tv_UserAddress);
        ConstraintLayout selectMethod = dialog.findViewById(R.id.selectMethod);
        Button contin = dialog.findViewById(R.id.continueToFinish);
        ImageView imageView = dialog.findViewById(R.id.imageView5);
        TextView codTV = dialog.findViewById(R.id.textView22);
        ImageButton info = dialog.findViewById(R.id.info);
        ConstraintLayout in3 = dialog.findViewById(R.id.in3);
        Switch tv_itemSub = dialog.findViewById(R.id.tv_itemSubstitution);

        // The substitution flag is reset to "Not Allowing" each time this sheet opens; only
        // toggling the switch on stores "Allowing", and uploadToDatabase sends whichever value is
        // stored.
        SharedPreferences.Editor editor_switch = getSharedPreferences("CheckingSubstitution", MODE_PRIVATE).edit();
        editor_switch.putString("isCheck", "Not Allowing");
        editor_switch.apply();

        tv_itemSub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor_switch = getSharedPreferences("CheckingSubstitution", MODE_PRIVATE).edit();
                if (b) {
                    editor_switch.putString("isCheck", "Allowing");
                } else {
                    editor_switch.putString("isCheck", "Not Allowing");
                }
                editor_switch.apply();
            }
        });

        SharedPreferences sharedPreferences_address = getSharedPreferences("GettingAddress", MODE_PRIVATE);
        // Shows the address last saved by receivedLocation, or a blank line if no location has
        // been resolved yet.
        address.setText("" + sharedPreferences_address.getString("userAddress", ""));

        SharedPreferences sharedPreferences = getSharedPreferences("paymentMethod", MODE_PRIVATE);
        // The "COD" key holds the display name of the chosen method; only the three names written
        // by methodOfCash match a branch, and anything else, including empty, shows "No Method
        // Selected" with the layout's default icon.
        String method = sharedPreferences.getString("COD", "");

        if (method.equals("Cash On Delivery")) {
            codTV.setText(method);
            imageView.setImageResource(R.drawable.payment_method);
        } else if (method.equals("Jazz Cash")) {
            codTV.setText(method);
            imageView.setImageResource(R.drawable.jazzcash);
        } else if (method.equals("Easy Paisa")) {
            codTV.setText(method);
            imageView.setImageResource(R.drawable.easypaisa);
        } else {
            codTV.setText("No Method Selected");
        }

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInformationDialog();
            }
        });

        in3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader is shown here and dismissed later by receivedLocation or by the
                // location-settings failure handler.
                loaderDialogBox.ShowDialog("Getting Address");
                init(address);
            }
        });

        selectMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // methodOfCash reopens a fresh paymentDialog after a choice, so this one is closed
                // rather than updated in place.
                methodOfCash();
                dialog.dismiss();
            }
        });

        SharedPreferences sharedPreferences_method = getSharedPreferences("paymentMethod", MODE_PRIVATE);
        String COD = sharedPreferences_method.getString("COD", "");

        // Continue stays disabled until some method is stored; any non-empty "COD" value enables
        // it.
        if (COD.isEmpty()) {
            contin.setEnabled(false);
        } else {
            contin.setEnabled(true);
        }

        contin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loaderDialogBox.ShowDialog("Uploading");

                // The invoice number is fetched first so that every cart line and the payment
                // record are uploaded under the same number.
                Call<invoiceResponse> invoiceResponseCall = apiInterface.getInvoice();

                invoiceResponseCall.enqueue(new Callback<invoiceResponse>() {
                    @Override
                    public void onResponse(Call<invoiceResponse> call, Response<invoiceResponse> response) {
                        try {
                            if (response.body().getStatus().equals("1")) {
                                String invoiceNO = response.body().getInvoice();

                                // The uploads are only enqueued here; the confirmation screen
                                // opens and this activity finishes without waiting for them to
                                // complete.
                                uploadToDatabase(invoiceNO);

                                Intent intent = new Intent(Dashboard_Activity.this, OrderConformation_Activity.class);
                                intent.putExtra("invoiceNumber", invoiceNO + "");
                                startActivity(intent);
                                finish();

                            } else {
                                // A non-"1" status or an exception dismisses the loader and leaves
                                // the sheet open, so the user can press continue again.
                                loaderDialogBox.dialog.dismiss();
                                Toast.makeText(Dashboard_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            loaderDialogBox.dialog.dismiss();
                            Log.e("Failure", Objects.requireNonNull(e.getLocalizedMessage()));
                        }

                    }

                    @Override
                    public void onFailure(Call<invoiceResponse> call, Throwable t) {
                        loaderDialogBox.dialog.dismiss();
                        Toast.makeText(Dashboard_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        Log.e("Exp", Objects.requireNonNull(t.getLocalizedMessage()));
                    }
                });
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Takes the most recent fix in the batch, reverse-geocodes it to at most one address, shows
     * the first address line and saves it under "GettingAddress" for the next checkout sheet.
     */
    private void receivedLocation(LocationResult locationResult, TextView add) {
        lastLocation = locationResult.getLastLocation();

        Log.d("Location", "Longitude: " + lastLocation.getLongitude());
        Log.d("Location", "Langtitude: " + lastLocation.getLatitude());
        Log.d("Location", "Altitude: " + lastLocation.getAltitude());

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> fetchAddress = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);

            // An empty geocoder result makes get(0) throw, so "no address for this point" ends in
            // the same "Address not found" toast as a geocoder error.
            getAddress = fetchAddress.get(0).getAddressLine(0);

            add.setText(getAddress);

            SharedPreferences.Editor editor_address = getSharedPreferences("GettingAddress", MODE_PRIVATE).edit();
            editor_address.putString("userAddress", getAddress);
            editor_address.apply();

            // The loader started when the address row was tapped is dismissed on both success and
            // failure.
            loaderDialogBox.dialog.dismiss();

        } catch (Exception e) {
            loaderDialogBox.dialog.dismiss();
            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            Log.e("Location", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the location client, a one-shot callback bound to the given address view, a
     * high-accuracy request and a settings check for that request, then starts updates; it is
     * called again on every tap, replacing all four fields.
     */
    void init(TextView add) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // One address is wanted, so updates stop at the first location.
                mFusedLocationProviderClient.removeLocationUpdates(this);
                receivedLocation(locationResult, add);
            }
        };

        // Requests fixes every 5000 ms, accepts them as often as every 500 ms, waits for an
        // accurate fix and allows at most 100 ms of batching delay before delivery.
        mLocationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).setMinUpdateIntervalMillis(500).setWaitForAccurateLocation(true).setPriority(Priority.PRIORITY_HIGH_ACCURACY).setMaxUpdateDelayMillis(100).build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);

        mLocationSettingRequest = builder.build();

        startLocationUpdates();
    }

    @SuppressLint("MissingPermission")
    void startLocationUpdates() {
        // Location settings are checked before updates are requested, so a device with location
        // turned off reaches the failure listener instead of waiting for a fix.
        mSettingsClient.checkLocationSettings(mLocationSettingRequest).addOnSuccessListener(response -> {
            // Updates are requested only if fine or coarse location permission is already granted;
            // this method does not ask for permission itself.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Looper.myLooper() is the main looper here, because the success listener runs on the
            // main thread, so the callback and its view updates also run there.
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallBack, Looper.myLooper());

        }).addOnFailureListener(e -> {
            // Failure means the location settings do not satisfy the request; the loader is closed
            // and the user is asked to turn location on.
            loaderDialogBox.dialog.dismiss();
            Toast.makeText(this, "Please turn on location", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Shows a static information sheet with the same bottom placement and animation as the other
     * dialogs.
     */
    private void openInformationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.information_pop_up);

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Uploads the local cart under the given invoice: one call per cart row, then one payment call
     * with the saved total, the customer ID and the substitution flag.
     */
    void uploadToDatabase(String invoiceNO) {
        cartDAO = Room.databaseBuilder(getApplicationContext(), cartDatabase.class, "userCart").allowMainThreadQueries().build().cartdao();
        cartItemModelList = cartDAO.getAll();
        // The cart is emptied when the last of its lines and the payment is stored.
        pendingUploads = cartItemModelList.size() + 1;

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String getCurrentDate = simpleDateFormat.format(date);

        SharedPreferences sharedPreferences = getSharedPreferences("getUserID", MODE_PRIVATE);
        // The customer ID comes from the "getUserID" preference written at sign-in; if none was
        // saved, an empty string is sent.
        String userID = sharedPreferences.getString("userID", "");

        for (int i = 0; i < cartItemModelList.size(); i++) {
            // Example: a cart of 3 rows sets pendingUploads to 4; whichever of the four success
            // callbacks brings it to 0 clears the cart table. A failed call or a non-"1" status
            // never decrements, so the local cart is then kept.
            uploadingCart(invoiceNO, cartItemModelList.get(i).getItemImg(), cartItemModelList.get(i).getItemName(), cartItemModelList.get(i).getItemQty(), cartItemModelList.get(i).getItemPrice(), cartItemModelList.get(i).getItemTotal(), userID);
        }

        SharedPreferences sharedPreferences_cash = getSharedPreferences("setting", MODE_PRIVATE);
        // The total is read as the string saved in "setting" under "totalAmount" and sent to the
        // server unchanged, not recomputed from the rows.
        String total = sharedPreferences_cash.getString("totalAmount", "");

        SharedPreferences sharedPreferences_switch = getSharedPreferences("CheckingSubstitution", MODE_PRIVATE);
        String isCheck = sharedPreferences_switch.getString("isCheck", "");

        uploadingPayment(invoiceNO, total, userID, isCheck);
    }

    /**
     * Sends the payment record; on status "1" it closes the upload loader and counts one finished
     * upload toward clearing the cart.
     */
    void uploadingPayment(String in, String amt, String CusId, String isCheck) {
        Call<AddResponse> call = apiInterface.addPayment(in, amt, CusId, isCheck);

        call.enqueue(new Callback<AddResponse>() {
            @Override
            public void onResponse(Call<AddResponse> call, Response<AddResponse> response) {
                try {
                    if (response.body().getStatus().equals("1")) {
                        loaderDialogBox.dialog.dismiss();
                        Toast.makeText(Dashboard_Activity.this, "Payment Done.", Toast.LENGTH_SHORT).show();
                        if (--pendingUploads == 0) cartDAO.delete();

                    } else {
                        // A non-"1" reply shows the server's message and leaves both the counter
                        // and the loader as they are.
                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Exp", Objects.requireNonNull(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddResponse> call, Throwable t) {
                Log.e("Exp", Objects.requireNonNull(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Sends one cart row; on status "1" it counts one finished upload toward clearing the cart.
     */
    void uploadingCart(String invo, String proImg, String proName, String proQty, String proPrice, String proTotal, String customerID) {
        Call<AddResponse> call = apiInterface.addToCartDB(invo, proImg, proName, proQty, proPrice, proTotal, customerID);

        call.enqueue(new Callback<AddResponse>() {
            @Override
            public void onResponse(Call<AddResponse> call, Response<AddResponse> response) {
                try {
                    if (response.body().getStatus().equals("1")) {
                        Toast.makeText(Dashboard_Activity.this, "Uploaded Successfully.", Toast.LENGTH_SHORT).show();
                        if (--pendingUploads == 0) cartDAO.delete();

                    } else {
                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Exp", Objects.requireNonNull(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddResponse> call, Throwable t) {
                Log.e("Exp", Objects.requireNonNull(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Payment method picker: each option saves a display name under "COD" and an icon name under
     * "CODImg", closes itself and reopens paymentDialog, which reads the new choice.
     */
    public void methodOfCash() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selecting_payment_method);

        LinearLayout cashOnDelivery = dialog.findViewById(R.id.cashOnDelivery);
        LinearLayout jazzCash = dialog.findViewById(R.id.jazzCash);
        LinearLayout easyPaisa = dialog.findViewById(R.id.easyPaisa);

        cashOnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor_data = getSharedPreferences("paymentMethod", MODE_PRIVATE).edit();
                // These display strings must match the ones paymentDialog compares against, or it
                // falls back to "No Method Selected".
                editor_data.putString("COD", "Cash On Delivery");
                editor_data.putString("CODImg", "payment_method");
                editor_data.apply();

                dialog.dismiss();

                paymentDialog();
            }
        });

        jazzCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor_data = getSharedPreferences("paymentMethod", MODE_PRIVATE).edit();
                editor_data.putString("COD", "Jazz Cash");
                editor_data.putString("CODImg", "jazzcash");
                editor_data.apply();

                dialog.dismiss();

                paymentDialog();
            }
        });

        easyPaisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor_data = getSharedPreferences("paymentMethod", MODE_PRIVATE).edit();
                editor_data.putString("COD", "Easy Paisa");
                editor_data.putString("CODImg", "easypaisa");
                editor_data.apply();

                dialog.dismiss();

                paymentDialog();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Phone sign-in prompt: "later" keeps the user a guest, and "next" looks the number up on the
     * server, then starts Firebase verification of '+92' plus the typed digits.
     */
    public void loginDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_pop_up);

        phoneNumber = dialog.findViewById(R.id.phone_number);
        Button later = dialog.findViewById(R.id.later);
        Button next = dialog.findViewById(R.id.next);

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Next is enabled only at exactly 10 characters: "3001234567" enables it, while 9
                // or 11 characters disable it.
                if (charSequence.length() == 10) {
                    String textInput = phoneNumber.getText().toString();

                    next.setEnabled(!textInput.isEmpty());
                } else {
                    next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences AutoLogin = getSharedPreferences("isLogin", MODE_PRIVATE);
                SharedPreferences.Editor editor = AutoLogin.edit();
                // Saving "Guest" makes onCreate open this prompt again the next time the activity
                // is created.
                editor.putString("User", "Guest");
                editor.apply();

                dialog.dismiss();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.setMessage("Verifying Phone Number");
                progressDialog.show();

                // The lookup decides the sign-in path: status "1" means the number is already
                // registered and yields its user ID, while any other status treats it as new.
                Call<userCheckResponse> call = apiInterface.checkUser(phoneNumber.getText().toString());
                call.enqueue(new Callback<userCheckResponse>() {
                    @Override
                    public void onResponse(Call<userCheckResponse> call, Response<userCheckResponse> response) {
                        try {
                            if (response.body().getStatus().equals("1")) {
                                _UserPhoneNumber = phoneNumber.getText().toString();

                                Gson gson = new Gson();
                                String str = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(str);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject object = jsonArray.getJSONObject(0);
                                // The user ID is read from the first "data" object of the reply's
                                // Gson form and held until sign-in succeeds; an empty "data" array
                                // throws and falls into the catch below.
                                pendingUserID = object.getString("userID");

                                PhoneAuthOptions options = PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber("+92" + _UserPhoneNumber) //Phone no
                                        .setTimeout(60L, TimeUnit.SECONDS).setActivity(Dashboard_Activity.this).setCallbacks(mCallBacks).build();
                                PhoneAuthProvider.verifyPhoneNumber(options);

                                // The progress dialog closes as soon as verification is requested;
                                // onCodeSent and onVerificationFailed dismiss it again when
                                // Firebase replies.
                                progressDialog.dismiss();

                            } else {
                                _UserPhoneNumber = phoneNumber.getText().toString();
                                // Cleared so that signInWithPhoneCredential takes the registration
                                // path for this new number.
                                pendingUserID = null;

                                PhoneAuthOptions options = PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber("+92" + phoneNumber.getText().toString()) //Phone no
                                        .setTimeout(60L, TimeUnit.SECONDS).setActivity(Dashboard_Activity.this).setCallbacks(mCallBacks).build();
                                PhoneAuthProvider.verifyPhoneNumber(options);

                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            Log.e("Failure", Objects.requireNonNull(e.getLocalizedMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call<userCheckResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(Dashboard_Activity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        Log.e("Failure", Objects.requireNonNull(t.getLocalizedMessage()));
                    }
                });

                // The prompt closes right after the lookup is enqueued, before the reply arrives;
                // the next visible step is the OTP dialog opened by onCodeSent.
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Registers a new user, then looks the number up again to get the ID the server assigned and
     * saves it under "getUserID", which uploadToDatabase reads as the customer ID.
     */
    public void addDetails(String name, String phoneNumber, String password, String address) {
        Call<AddResponse> call1 = apiInterface.addUserDetails(name, phoneNumber, password, address);
        call1.enqueue(new Callback<AddResponse>() {
            @Override
            public void onResponse(Call<AddResponse> call, Response<AddResponse> response) {
                try {
                    if (response.body().getStatus().equals("1")) {
                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        // The second call is made only after registration returns status "1",
                        // because the new user's ID exists on the server only from then on.
                        Call<userCheckResponse> call2 = apiInterface.checkUser(phoneNumber);
                        call2.enqueue(new Callback<userCheckResponse>() {
                            @Override
                            public void onResponse(Call<userCheckResponse> call, Response<userCheckResponse> response) {
                                try {
                                    if (response.body().getStatus().equals("1")) {
                                        // Reads "userID" from the first "data" object of the
                                        // reply's Gson form, the same way loginDialog does.
                                        JSONObject object = new JSONObject(new Gson().toJson(response.body())).getJSONArray("data").getJSONObject(0);
                                        getSharedPreferences("getUserID", MODE_PRIVATE).edit().putString("userID", object.getString("userID")).apply();
                                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e("Failure", Objects.requireNonNull(e.getLocalizedMessage()));
                                }
                            }

                            @Override
                            public void onFailure(Call<userCheckResponse> call, Throwable t) {
                                Log.e("Failure", t.getLocalizedMessage());
                            }
                        });
                    } else {
                        Toast.makeText(Dashboard_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Failure", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<AddResponse> call, Throwable t) {
                Log.e("Failure", t.getLocalizedMessage());
            }
        });
    }

    /**
     * OTP entry sheet: it assigns pinFromUser, tv_resend, tv_des and error, which mCallBacks
     * writes to, so it must be shown before those callbacks touch them.
     */
    void verificationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_code_pop_up);

        pinFromUser = dialog.findViewById(R.id.et_verifyOTP);

        tv_resend = dialog.findViewById(R.id.resend);
        tv_des = dialog.findViewById(R.id.description);

        Button verify = dialog.findViewById(R.id.verify);
        error = dialog.findViewById(R.id.invalid);

        verify.setEnabled(false);

        pinFromUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Verify is enabled only at exactly 6 characters: "12345" keeps it disabled and
                // "123456" enables it.
                if (charSequence.length() == 6) {
                    String textInput = pinFromUser.getText().toString();

                    verify.setEnabled(!textInput.isEmpty());
                } else {
                    verify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = pinFromUser.getText().toString();

                // Uses the ID from the most recent onCodeSent, so after a resend the code is
                // checked against the newest request.
                verifyPhoneNumberWithCode(mVerificationID, code);

                dialog.dismiss();
            }
        });

        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends to the same typed number with the stored token; the new onCodeSent opens
                // a further OTP sheet and leaves this one open.
                resendPhoneNumber(_UserPhoneNumber, forceResendingToken);
            }
        });

        dialog.show();
        // Outside taps cannot close the sheet, which stays up until verify is pressed or it is
        // cancelled with the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
