package com.velratra.taxizoneclients.utils.custom;

/**
 * Callback that receives the rating bar whose rating was picked.
 */
public interface RatingListener {

    /**
     * @param properRatingBar The proper rating bar view which has been rated.
     */
    void onRatePicked(ProperRatingBar properRatingBar);

}
