/*
 * Declares the app's server calls for Retrofit. Each method maps to a PHP script path resolved
 * against the base URL of the Retrofit instance that creates the interface, and returns a Call the
 * caller must enqueue or execute. Methods marked FormUrlEncoded send their @Field arguments as
 * form fields in the POST body, and the others POST with no parameters. Every argument is a
 * String, so quantities and totals travel as text.
 */
package com.evsalio.nhmart.Api;

import com.evsalio.nhmart.Responses.AddResponse;
import com.evsalio.nhmart.Responses.AppSettingResponse;
import com.evsalio.nhmart.Responses.GetDisplayItemsResponse;
import com.evsalio.nhmart.Responses.GetOrderOnInvoiceResponse;
import com.evsalio.nhmart.Responses.GetProductResponse;
import com.evsalio.nhmart.Responses.GetUserOrderByIDResponse;
import com.evsalio.nhmart.Responses.PopularMainCategoryResponse;
import com.evsalio.nhmart.Responses.invoiceResponse;
import com.evsalio.nhmart.Responses.userCheckResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * This call takes no arguments, so it posts an empty request and the script alone decides what
     * comes back.
     */
    @POST("getPopularItem.php")
    Call<GetProductResponse> getItem();

    @FormUrlEncoded
    @POST("getSearchedProduct.php")
    Call<GetProductResponse> getSearchItem(
            @Field("proName") String itemName
    );

    @POST("popularCategories.php")
    Call<PopularMainCategoryResponse> getPopularCategories();

    @FormUrlEncoded
    @POST("getSubCategory.php")
    Call<GetDisplayItemsResponse> getDisplayItems(
            @Field("catID") String catID
    );

    @FormUrlEncoded
    @POST("getProductBySubID.php")
    Call<GetProductResponse> getProductBySubID(
            @Field("subCatID") String subCatID
    );

    @FormUrlEncoded
    @POST("userExistance.php")
    Call<userCheckResponse> checkUser(
            @Field("phoneNumber") String phoneNumber
    );

    @FormUrlEncoded
    @POST("addUserDetail.php")
    Call<AddResponse> addUserDetails(
            @Field("userName") String userName,
            @Field("userNumber") String userNumber,
            @Field("userPassword") String userPassword,
            @Field("userAddress") String userAddress
    );

    @POST("appSetting.php")
    Call<AppSettingResponse> getAppSetting();

    @FormUrlEncoded
    @POST("getAllOrdersbyID.php")
    Call<GetUserOrderByIDResponse> getOrderByID(
            @Field("customerID") String customerID
    );

    @POST("invoiceGenerator.php")
    Call<invoiceResponse> getInvoice();

    /**
     * The invo field ties each cart line to an invoice number, the same key that addPayment and
     * getOrderOnInvoice take.
     */
    @FormUrlEncoded
    @POST("addToCartDB.php")
    Call<AddResponse> addToCartDB(
            @Field("invo") String invo,
            @Field("proImg") String proImg,
            @Field("proName") String proName,
            @Field("proQty") String proQty,
            @Field("proPrice") String proPrice,
            @Field("proTotal") String proTotal,
            @Field("customerID") String customerID
    );

    @FormUrlEncoded
    @POST("adminAddPayment.php")
    Call<AddResponse> addPayment(
            @Field("invo") String invo,
            @Field("totalamt") String totalamt,
            @Field("customerID") String customerID,
            @Field("substi") String substi
    );

    @FormUrlEncoded
    @POST("adminGetOrderOnInvoice.php")
    Call<GetOrderOnInvoiceResponse> getOrderOnInvoice(
            @Field("invo") String invo
    );

    @FormUrlEncoded
    @POST("quantityChecker.php")
    Call<AddResponse> qtyChecker(
            @Field("id") String id,
            @Field("qty") String proQty
    );

}
