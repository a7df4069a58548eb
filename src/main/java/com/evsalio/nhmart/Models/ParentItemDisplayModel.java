package com.evsalio.nhmart.Models;

import java.util.List;

/**
 * One subcategory section: its title and its products.
 */
public class ParentItemDisplayModel {
    public String title;
    public List<GetDisplayItemsModel> getProductModelList;

    public ParentItemDisplayModel(String title, List<GetDisplayItemsModel> getProductModelList) {
        this.title = title;
        this.getProductModelList = getProductModelList;
    }
}
