/*
 * Lists categories with icon, name and estimated fare, and tracks one selected category by its id
 * in catagoriesSelected. A row click sets that id only when the tripType rule allows it, then
 * calls the listener's onCategoryChange and redraws every row so the highlight moves.
 * getCatagoriesSelected applies the fare rule again to the current list, setCategories clears the
 * selection unless the package changed, and setPackageSelected controls both whether fares show
 * and whether tripType 1 clicks select anything. With tripType 4 fares are hidden and any category
 * can be picked. The info icon opens FareEstimateActivity for tripType 1 or 2 and hands off to the
 * listener for tripType 3.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ListItemCategoriesBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.CategoryChangeListener;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.FareEstimateActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {


    private final Context context;
    /**
     * Category id of the selected row, compared ignoring case; null means nothing is selected.
     */
    private String catagoriesSelected;
    private List<CategoryActor> catList;
    /**
     * Only setPromo writes it and getPromoCode reads it; row binding does not use it.
     */
    private String promoCode = "";
    /**
     * May be null; rows then fall back to the logged user's city id, or an empty id if no user is
     * logged in.
     */
    private City city;

    private int tripType;
    /**
     * With tripType 1, clicks select nothing while this stays null.
     */
    private PackageCat selectedPackage = null;

    private final CategoryChangeListener categoryChangeListener;
    /**
     * Fares are drawn only while this is true; otherwise the price shows "--".
     */
    private boolean isPackageSelected;

    public CategoriesAdapter(List<CategoryActor> catList, Context context, City city, int tripType, boolean isPackageSelected, CategoryChangeListener categoryChangeListener, int selectedCatId) {
        this.catList = catList;
        this.context = context;
        this.city = city;
        this.tripType = tripType;
        this.isPackageSelected = isPackageSelected;
        this.categoryChangeListener = categoryChangeListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        ListItemCategoriesBinding binding = ListItemCategoriesBinding.inflate(LayoutInflater.from(context), parent, false);
        // set the view to the ViewHolder
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Non-positive prices show "--" in place of an amount: 0, which bind passes when a fare is
     * missing, gives "--", while 250.0 is formatted with the city's currency unit.
     */
    private String getPriceValueForCategoryList(double price, String cityId) {
        if (price > 0) {
            return Controller.getInstance().formatAmmountWithCurrencyUnit(price, cityId);
        } else {
            return "--";
        }
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Selection alone is not enough: the category must still carry a non-empty, non-zero trip pay
     * amount, unless tripType is 4. For example, a selected category whose refreshed estimate has
     * no pay amount yields null. The result is also null when nothing is selected, because
     * equalsIgnoreCase(null) is false.
     */
    public CategoryActor getCatagoriesSelected() {
        for (CategoryActor categoryActor : catList) {
            boolean allowToBook = tripType == 4 || (categoryActor.getEstimateFareModel() != null && !Utils.isNullOrEmptyOrZero(categoryActor.getEstimateFareModel().getTripPayAmount()));
            if (categoryActor.getCategory_id().equalsIgnoreCase(catagoriesSelected) && allowToBook) {
                return categoryActor;
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCategories(List<CategoryActor> catList, City city, boolean isPackageChanged) {
        // With isPackageChanged true the old id is kept, so the same category stays highlighted if
        // the new list still holds it.
        if (!isPackageChanged) {
            catagoriesSelected = null;
        }
        this.catList = catList;
        this.city = city;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCity(City city) {
        this.city = city;
        notifyDataSetChanged();
    }

    public void setPromo(String promoCode) {
        this.promoCode = promoCode;
    }


    public List<CategoryActor> getCatagories() {
        return catList;
    }

    public String getPromoCode() {
        return promoCode;
    }

    /**
     * No redraw happens here, so new fares and the package rule take effect on the next bind or
     * the next setCategories call.
     */
    public void setPackageSelected(boolean isPackageSelected, PackageCat packageCat) {
        this.isPackageSelected = isPackageSelected;
        this.selectedPackage = packageCat;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ListItemCategoriesBinding binding;

        public MyViewHolder(ListItemCategoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void bind(int position) {
            CategoryActor categoryActor = catList.get(position);

            // Edge gaps appear only on the first and last rows, so a list with a single row shows
            // both.
            binding.startGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            binding.tvCategoryName.setText(categoryActor.getCat_name());
            // Price and promo are reset first because holders are reused; tripType 4 rows never
            // set a price, so they keep this "--".
            binding.tvCarCategoryPrice.setText("--");
            binding.tvCarCategoryPromo.setVisibility(View.GONE);
            binding.parentLayout.setTag(categoryActor);
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (v.getTag() instanceof CategoryActor) {
                        CategoryActor category = (CategoryActor) v.getTag();

                        // Selection rule: tripType 4 accepts any category; every other type needs
                        // a non-empty, non-zero trip pay amount, and type 1 also needs a package.
                        if (tripType == 4) {
                            catagoriesSelected = category.getCategory_id();
                            categoryChangeListener.onCategoryChange(category);
                            // A full redraw is needed because the previously highlighted row is
                            // elsewhere in the list and must lose its background.
                            notifyDataSetChanged();
                        } else if (category.getEstimateFareModel() != null &&
                                !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripPayAmount())) {
                            if (tripType == 1) {
                                if (selectedPackage != null) {
                                    catagoriesSelected = category.getCategory_id();
                                    categoryChangeListener.onCategoryChange(category);
                                    notifyDataSetChanged();
                                }
                            } else {
                                catagoriesSelected = category.getCategory_id();
                                categoryChangeListener.onCategoryChange(category);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            String icon_path = categoryActor.getCat_icon_path();
            String imgUrl = new StringBuilder().append(icon_path).toString();
            // Paths that already start with http, in any case, are used as they are; all other
            // paths are appended to a fixed backend base address.
            if (!imgUrl.toLowerCase().startsWith("http")) {
                imgUrl = "https://backend.example/" + icon_path;
            }

            binding.ivCarCategoryIcon1.setImageURI(imgUrl);

            // The adapter's city wins over the logged user's city when both exist.
            String cityId = Controller.getInstance().getLoggedUser() != null ? Controller.getInstance().getLoggedUser().getCity_id() : "";
            if (city != null) cityId = city.getCityId();

            if (tripType == 4) {
                binding.infoImg.setVisibility(View.GONE);
                binding.layoutFare.setVisibility(View.GONE);
                binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
            } else {
                binding.layoutFare.setVisibility(View.VISIBLE);
                // All four conditions must hold before amounts are drawn; if any one fails, the
                // row shows "--" and the info icon is hidden.
                if (categoryActor.getEstimateFareModel() != null &&
                        categoryActor.getEstimateFareModel().getExtraChargesModel() != null &&
                        !Utils.isNullOrEmptyOrZero(categoryActor.getEstimateFareModel().getTripPayAmount()) &&
                        isPackageSelected) {

                    // Parsing the pay amount directly is reached only after the null/empty/zero
                    // check above; the other amounts go through Utils.stringToDouble.
                    double finalPayableAmount = Double.parseDouble(categoryActor.getEstimateFareModel().getTripPayAmount());
                    double finalPayableAmount_WithoutPromo = Utils.stringToDouble(categoryActor.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());

                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(finalPayableAmount, cityId));

                    // Example: a pay amount of 180 and a promo amount of 20, with 200 before
                    // promo, show 180 in green beside a struck-through 200.
                    if (Utils.stringToDouble(categoryActor.getEstimateFareModel().getTripPromoAmt()) > 0) {
                        binding.tvCarCategoryPromo.setText(getPriceValueForCategoryList(finalPayableAmount_WithoutPromo, cityId));
                        binding.tvCarCategoryPromo.setVisibility(View.VISIBLE);
                        binding.tvCarCategoryPromo.setPaintFlags(binding.tvCarCategoryPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.green));
                        binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.label_color_new));
                    } else {
                        binding.tvCarCategoryPromo.setVisibility(View.GONE);
                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                    }
                    binding.infoImg.setVisibility(View.VISIBLE);
                } else {
                    binding.infoImg.setVisibility(View.GONE);
                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(0, cityId));
                    binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                }
            }

            // Highlighting is decided on every bind, since reused holders may carry the previous
            // row's background.
            if (catagoriesSelected != null && catagoriesSelected.equalsIgnoreCase(categoryActor.getCategory_id())) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected);
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_not_selected);
            }

            // The lambda needs an effectively final copy, because cityId can be reassigned above.
            String finalCityId = cityId;
            binding.infoImg.setTag(categoryActor);
            binding.infoImg.setOnClickListener(v -> {
                CategoryActor category = (CategoryActor) v.getTag();
                if (category != null
                        && category.getEstimateFareModel() != null
                        && !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripPayAmount())) {

                    // Both views are disabled while the click is handled and enabled again
                    // afterwards, which blocks a second tap during that time.
                    binding.infoImg.setEnabled(false);
                    binding.tvCarCategoryPrice.setEnabled(false);

                    Controller controller = Controller.getInstance();
                    PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                    if (tripType == 1 || tripType == 2) {
                        Intent intent = new Intent(context, FareEstimateActivity.class).putExtra("category", category)
                                .putExtra("packageCat", selectedPackage);
                        // A route takes priority over the package. Its duration value is divided
                        // by 60 and truncated, and its distance value is scaled by 0.001 and then
                        // converted to the city's unit; for example, 1830 gives "30" minutes and
                        // 12500 becomes 12.5 before conversion.
                        RouteNew routeModel = pickDropSelectionModel.getShortestRoute();
                        if (routeModel != null) {
                            double time = routeModel.getDuration().getValue();
                            double timeMinutes = time / 60;
                            double distanceKm = routeModel.getDistance().getValue() * 0.001;
                            distanceKm = controller.convertDistanceKmToUnit(distanceKm, finalCityId);
                            intent.putExtra("minute", ((int) timeMinutes) + "");
                            intent.putExtra("distance", distanceKm);
                        } else if (selectedPackage != null) {  //for hourly case.
                            // The package hours are multiplied by 60, so "1.5" becomes "90". The
                            // package distance is passed on as parsed, with no unit conversion.
                            double timMinutes = Double.parseDouble(selectedPackage.getHours()) * 60;
                            intent.putExtra("minute", ((int) timMinutes) + "");
                            intent.putExtra("distance", Double.parseDouble(selectedPackage.getDistance()));
                        }

                        // city_id is added only when the adapter has a city, even though
                        // finalCityId above may come from the logged user.
                        if (city != null) {
                            intent.putExtra("city_id", city.getCityId());
                        }
                        context.startActivity(intent);

                        binding.tvCarCategoryPrice.setEnabled(true);
                        binding.infoImg.setEnabled(true);
                    } else if (tripType == 3) {
                        binding.tvCarCategoryPrice.setEnabled(true);
                        binding.infoImg.setEnabled(true);
                        if (categoryChangeListener != null)
                            categoryChangeListener.onCategoryEstimateClick(category);
                    }
                }
            });
        }
    }
}
