/*
 * Serves a ViewPager one page per BannerSlider_Model: instantiateItem inflates
 * banner_slider_viewholder, sets its ImageView from the model's drawable id and attaches the view,
 * and destroyItem removes that same view. The page view is itself the key object, so
 * isViewFromObject is an identity check.
 */
package com.evsalio.nhmart.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evsalio.nhmart.Models.BannerSlider_Model;
import com.evsalio.nhmart.R;

import java.util.List;

/**
 * The pages of the home feed's banner slider, one banner image each.
 */
public class BannerSlider_Adapter extends PagerAdapter {

    private final List<BannerSlider_Model> bannerSliderModelList;

    public BannerSlider_Adapter(List<BannerSlider_Model> bannerSliderModelList) {
        this.bannerSliderModelList = bannerSliderModelList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_slider_viewholder, container, false);
        ImageView banner = view.findViewById(R.id.banner_image);
        banner.setImageResource(bannerSliderModelList.get(position).getBanner());
        // The adapter, not the pager, must attach the page before returning it; index 0 puts it
        // first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Counts every entry, including the repeated ends that Shop_Fragment builds.
        return bannerSliderModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
