/*
 * Four string fields fixed at construction, with getters only. GetDisplayItemsModel extends this
 * class, so server product rows can fill a strip's List<HorizontalProductScroll_Model> after a
 * copy, as Shop_Fragment does.
 */
package com.evsalio.nhmart.Models;

/**
 * A product as the product strips show it.
 */
public class HorizontalProductScroll_Model {
    private String itemImg;
    private String proName;
    private String proPrice;
    private String discount;

    public HorizontalProductScroll_Model(String itemImg, String proName, String proPrice, String discount) {
        this.itemImg = itemImg;
        this.proName = proName;
        this.proPrice = proPrice;
        this.discount = discount;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getProName() {
        return proName;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getDiscount() {
        return discount;
    }
}
