package com.evsalio.nhmart.Adapters;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsalio.nhmart.Models.BannerSlider_Model;
import com.evsalio.nhmart.Models.HorizontalProductScroll_Model;
import com.evsalio.nhmart.Models.Layouts_Model;
import com.evsalio.nhmart.R;
import com.evsalio.nhmart.ViewAllItems_Activity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapter for the home feed. Each row is either a banner slider (type 0) or a horizontal product
 * strip (type 1), chosen by the model's type.
 */
public class Layouts_Adapter extends RecyclerView.Adapter {

    private final List<Layouts_Model> layoutsModels;

    // Constructor
    public Layouts_Adapter(List<Layouts_Model> layoutsModels) {
        this.layoutsModels = layoutsModels;
    }

    @Override // To get View Type
    public int getItemViewType(int position) {

        // This must return the same type that onBindViewHolder switches on, because that method
        // casts the holder by the model type. Any type other than 0 or 1 maps to -1.
        switch (layoutsModels.get(position).getType()) {
            case 0:
                return 0; // banner slider
            case 1:
                return 1; // horizontal scroll
            default: // unknown type
                return -1;
        }
    }

    @NonNull
    @Override // Link the adapter and the xml file
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view; // create a temporary view
        switch (viewType){

            // SHOW ITEMS
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_slider, parent, false); // assign the above view
                return new Layouts_Adapter.BannerSliderViewHolder(view); // return a View Holder
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_scroll_layout, parent, false);
                return new Layouts_Adapter.HorizontalScrollRecyclerView(view);
            default:
                return null; // unknown type
        }

    }

    @Override // Set the data
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (layoutsModels.get(position).getType()){

            // SHOW ITEMS
            case 0:
                List<BannerSlider_Model> bannerSliderModelList = layoutsModels.get(position).getBannerSliderModelList();
                ((Layouts_Adapter.BannerSliderViewHolder)holder).setBannerSliderViewPager(bannerSliderModelList);
                break;
            case 1:
                String title = layoutsModels.get(position).getTitle();
                List<HorizontalProductScroll_Model> horizontalProductScrollModelList = layoutsModels.get(position).getHorizontalProductScrollModelList();
                ((Layouts_Adapter.HorizontalScrollRecyclerView)holder).setHorizontalProductLayout(horizontalProductScrollModelList, title);
                break;

            default:   // unknown type
        }
    }

    @Override // Set How many items should be scrolled
    public int getItemCount() {
        return layoutsModels.size(); //size of the list
    }

    // BANNER SLIDER VIEWHOLDER
    public static class BannerSliderViewHolder extends RecyclerView.ViewHolder {

        private final ViewPager bannerSliderViewPager;
        /**
         * Starts at index 2, the page that pageLooper jumps back to after passing the end, so it
         * is treated as the first banner.
         */
        private int currentPage = 2;
        private Timer timer;
        private final long DELAY_TIME = 3000; // the Delay Time before the start of the Images scroll
        private final long PERIOD_TIME = 3000; // the Re-start Time before the start of the Images scroll

        public BannerSliderViewHolder(@NonNull View itemView) {

            super(itemView);

            bannerSliderViewPager = itemView.findViewById(R.id.banner_slider_viewPager); // call / find the view id from the xml file
        }

        //Set the element here
        private void setBannerSliderViewPager(List<BannerSlider_Model> bannerSliderModelList){

            BannerSlider_Adapter bannerSliderAdapter = new BannerSlider_Adapter(bannerSliderModelList); // call the Adapter / Create Object for Adapter

            bannerSliderViewPager.setAdapter(bannerSliderAdapter);

            bannerSliderViewPager.setClipToPadding(false); // Set to false / cuz the Width for the viewPager is set to the full screen but due to padding

            bannerSliderViewPager.setPageMargin(20); // set margin

            bannerSliderViewPager.setCurrentItem(currentPage); // a function that will set the position of the viewer that opens first

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // The loop jump waits until scrolling has settled, so the jump without
                    // animation does not cut into a running swipe.
                    if (state == ViewPager.SCROLL_STATE_IDLE){

                        pageLooper(bannerSliderModelList);
                    }
                }
            };

            // A rebound row drops the listener of its last bind.
            bannerSliderViewPager.clearOnPageChangeListeners();
            bannerSliderViewPager.addOnPageChangeListener(onPageChangeListener);

            startBannerSlideShow(bannerSliderModelList);

            // Stop Sliding when users see a particular picture / Write a Touch Event Listener
            bannerSliderViewPager.setOnTouchListener((view, motionEvent) -> {
                // Every touch event stops the timer, and only ACTION_UP starts a new one, so
                // auto-sliding stays paused while a finger is down. Returning false leaves the
                // swipe itself to the ViewPager.
                pageLooper(bannerSliderModelList);
                stopBannerSlideShow(); // stop the slide
                if (motionEvent.getAction()== MotionEvent.ACTION_UP){
                    startBannerSlideShow(bannerSliderModelList); // user lift their fingers from touching it. It means we have to resume it (the slide loop)
                }
                return false;
            });

        }

        private void startBannerSlideShow(List<BannerSlider_Model> bannerSliderModelList){ // Method to make scroll automatically

            // The Handler binds to the calling thread's looper. Posting to it moves each tick off
            // the Timer's background thread onto the thread that owns the ViewPager.
            final Handler handler = new Handler(); // Create Handler first
            final Runnable update = () -> {// make a run function

                // Once past the last index the slideshow restarts at 1. When the scroll goes idle,
                // pageLooper then moves index 1 to size-3.
                if (currentPage >= bannerSliderModelList.size()){ // Condition
                    currentPage = 1;
                }

                bannerSliderViewPager.setCurrentItem(currentPage++, true);
            };

            // A cancelled Timer cannot be scheduled again, so each start creates a new one and
            // stop cancels it. A rebound row's old timer is cancelled first, so one timer slides.
            if (timer != null) timer.cancel();
            timer = new Timer(); // Create Timer Object

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update); // from above code
                }
            },DELAY_TIME, PERIOD_TIME); // delay before it starts, and how long before the pictures automatically slide / resume
        }

        private void stopBannerSlideShow(){

            timer.cancel(); // just cancel the timer function / loop
        }

        /**
         * Keeps the carousel endless by jumping without animation between positions near the two
         * ends. With 7 banners, reaching index 5 jumps to 2 and reaching index 1 jumps to 4.
         */
        private void pageLooper(List<BannerSlider_Model> bannerSliderModelList){

            if (currentPage == bannerSliderModelList.size() - 2){ // so when it reaches the last banner, it will return the current position back into the first banner
                currentPage = 2; // Again here we have to set the current position of the sheet
                bannerSliderViewPager.setCurrentItem(currentPage, false); // false skips the animation effect
            }

            if (currentPage == 1){

                currentPage = bannerSliderModelList.size() - 3;
                bannerSliderViewPager.setCurrentItem(currentPage, false);
            }
        }

    }

    // HORIZONTAL SCROLL VIEWHOLDER
    public static class HorizontalScrollRecyclerView extends RecyclerView.ViewHolder{

        private TextView LayoutTitle;
        private Button viewAllBtn;
        private RecyclerView horizontalRecyclerView;

        public HorizontalScrollRecyclerView(@NonNull View itemView) {
            super(itemView);

            LayoutTitle = itemView.findViewById(R.id.horizontalTitle); // call / find the view id from the xml file
            viewAllBtn = itemView.findViewById(R.id.horizontalBtn); // call / find the view id from the xml file
            horizontalRecyclerView = itemView.findViewById(R.id.horizontalScrollRecyclerView); // call / find the view id from the xml file

        }

        //Set the title here
        private void setHorizontalProductLayout(List<HorizontalProductScroll_Model> horizontalProductScrollModelList, String title){

            LayoutTitle.setText(title);

            // The view-all button shows only for more than 8 products. INVISIBLE still keeps its
            // space in the row.
            if (horizontalProductScrollModelList.size() > 8){
                viewAllBtn.setVisibility(View.VISIBLE);
            }else{
                viewAllBtn.setVisibility(View.INVISIBLE);
            }

            // Set on every bind, which replaces the listener left on a recycled row.
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent allItemsIntent = new Intent(itemView.getContext(), ViewAllItems_Activity.class);
                    itemView.getContext().startActivity(allItemsIntent);
                }
            });

            // A new adapter on every bind, so a recycled row shows only this row's products.
            HorizontalProductScroll_Adapter horizontalProductScrollAdapter = new HorizontalProductScroll_Adapter(horizontalProductScrollModelList); // Create Horizontal Adapter Object
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()); // Create Layout Manager Object
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            horizontalRecyclerView.setLayoutManager(layoutManager);
            horizontalRecyclerView.setAdapter(horizontalProductScrollAdapter);

            horizontalProductScrollAdapter.notifyDataSetChanged();

        }

    }

}
