package com.evsalio.nhmart.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The details entered on first run, kept as the one row of the "userInformer" database.
 */
@Entity
public class UserInformerModel {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String userName;
    public String userPassword;
    public String userAddress;

    public UserInformerModel(String userName, String userPassword, String userAddress) {
        this.userName = userName;
        this.userPassword = userPassword;
        this.userAddress = userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserAddress() {
        return userAddress;
    }
}
