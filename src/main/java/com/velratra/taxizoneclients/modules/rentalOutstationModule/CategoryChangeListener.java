/*
 * Callback for a category being selected or its fare estimate being tapped.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import com.velratra.taxizoneclients.model.CategoryActor;

public interface CategoryChangeListener {
    void onCategoryChange(CategoryActor categoryActor);

    void onCategoryEstimateClick(CategoryActor categoryActor);
}
