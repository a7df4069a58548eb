/*
 * Wraps a ReviewManager made for the given activity. askUserForReview first requests a ReviewInfo,
 * then launches the flow over that activity only if the request succeeded; a failed request is
 * dropped without notice.
 */
package com.evsalio.nhmart.Helper;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Asks the Play Store to show its rating card over the app.
 */
public class InAppReview {
    private final Activity activity;
    private final ReviewManager reviewManager;

    public InAppReview(Activity activity) {
        this.activity = activity;
        reviewManager = ReviewManagerFactory.create(activity);
    }

    public void askUserForReview() {
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(activity, task.getResult());
            }
        });
    }
}
