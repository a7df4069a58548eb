package com.evsalio.nhmart.Models;

/**
 * A product row of the shop server, with the subcategory it belongs to. Gson maps the keys by
 * these field names.
 */
public class GetDisplayItemsModel extends HorizontalProductScroll_Model {
    private String proID;
    private String proQty;
    private String subCatID;
    private String subCategoryID;
    private String subCategoryName;
    private String catID;

    public GetDisplayItemsModel(String proID, String itemImg, String proName, String proPrice, String discount,
                                String proQty, String subCatID, String subCategoryID, String subCategoryName,
                                String catID) {
        super(itemImg, proName, proPrice, discount);
        this.proID = proID;
        this.proQty = proQty;
        this.subCatID = subCatID;
        this.subCategoryID = subCategoryID;
        this.subCategoryName = subCategoryName;
        this.catID = catID;
    }
}
