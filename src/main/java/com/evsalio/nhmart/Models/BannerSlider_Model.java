/*
 * Holds one drawable resource id that the banner pager shows as its image.
 */
package com.evsalio.nhmart.Models;

public class BannerSlider_Model {
    private int banner;

    public BannerSlider_Model(int banner) {
        this.banner = banner;
    }

    public int getBanner() {
        return banner;
    }
}
