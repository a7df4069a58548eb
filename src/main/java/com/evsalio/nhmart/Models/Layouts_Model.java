/*
 * Each constructor fills only the fields of its kind: the banner form leaves the title and the
 * product list null, and the strip form leaves the banner list null. The type therefore decides
 * which getters return data.
 */
package com.evsalio.nhmart.Models;

import java.util.List;

/**
 * One row of the home feed: a banner slider (type 0) or a titled product strip (type 1).
 */
public class Layouts_Model {
    private int type;
    private List<BannerSlider_Model> bannerSliderModelList;
    private String title;
    private List<HorizontalProductScroll_Model> horizontalProductScrollModelList;

    /**
     * Shop_Fragment calls this with type 0.
     */
    public Layouts_Model(int type, List<BannerSlider_Model> bannerSliderModelList) {
        this.type = type;
        this.bannerSliderModelList = bannerSliderModelList;
    }

    /**
     * Shop_Fragment calls this with type 1 and the title "Popular Items".
     */
    public Layouts_Model(int type, String title, List<HorizontalProductScroll_Model> horizontalProductScrollModelList) {
        this.type = type;
        this.title = title;
        this.horizontalProductScrollModelList = horizontalProductScrollModelList;
    }

    public int getType() {
        return type;
    }

    public List<BannerSlider_Model> getBannerSliderModelList() {
        return bannerSliderModelList;
    }

    public String getTitle() {
        return title;
    }

    public List<HorizontalProductScroll_Model> getHorizontalProductScrollModelList() {
        return horizontalProductScrollModelList;
    }
}
