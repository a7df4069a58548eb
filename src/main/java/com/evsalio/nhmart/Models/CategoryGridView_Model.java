/*
 * Gson fills these three string fields by name from PopularMainCategoryResponse data; the class
 * has no constructor or setter.
 */
package com.evsalio.nhmart.Models;

public class CategoryGridView_Model {
    private String categoryID;
    private String categoryName;
    private String categoryImg;

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImg() {
        return categoryImg;
    }
}
