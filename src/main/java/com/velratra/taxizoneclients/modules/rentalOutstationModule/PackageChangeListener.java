/*
 * Callback that receives the PackageCat chosen when the package changes.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;

public interface PackageChangeListener {
    void onPackageChange(PackageCat packageCat);
}
