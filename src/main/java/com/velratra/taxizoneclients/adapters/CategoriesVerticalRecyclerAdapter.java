/*
 * Shows ride categories in a RecyclerView as either vertical rows or horizontal cards, with the
 * layout fixed for the whole adapter by the constructor flag. One category at a time is held as
 * selected, compared by object identity. A tap on a row stores the tapped category, reports the
 * row position through the callback and rebinds every row so the highlight moves. Vertical rows
 * also show the nearest driver's arrival time, using drivers passed to setDrivers and the pickup
 * point held by the Controller singleton. Fare figures come from each category's
 * EstimateFareModel, and a fare tap opens a breakdown dialog built by cal.
 */
package com.velratra.taxizoneclients.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.FairPolicyActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.HorizontalCarCatageryLayoutBinding;
import com.velratra.taxizoneclients.databinding.VerticalCarCatageryLayoutBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The view type is 1 for vertical rows and 0 for horizontal cards, so onCreateViewHolder and
 * onBindViewHolder pick the holder class from it.
 */
public class CategoriesVerticalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list object itself, not a copy, so later edits the
     * caller makes to that list show up here after a notify call.
     */
    private List<CategoryActor> catList = new ArrayList<>();
    private boolean showVerticalLayout;
    private Context context;
    private City city;
    private final NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private Dialog dialogEstimatedData;
    /**
     * Selection is checked with == in both bind methods, so this must be the same instance as the
     * item in catList; an equal but separate object highlights no row.
     */
    private CategoryActor categoryActorSelected;
    /**
     * This list is never null, because setDrivers swaps a null argument for an empty list.
     */
    private List<Driver> driverList = new ArrayList<>();

    /**
     * When catList has items, selectedCategoryIndex must lie within 0 to size-1; with 3 categories
     * and index 1 the second one starts selected. An empty list leaves the selection null.
     */
    public CategoriesVerticalRecyclerAdapter(Context context, boolean showVerticalLayout, List<CategoryActor> catList, City city, NotifyCarTypeChangeCallback notifyCarTypeChangeCallback, int selectedCategoryIndex, Dialog dialogEstimatedData) {
        this.catList = catList;
        this.showVerticalLayout = showVerticalLayout;
        this.context = context;
        this.city = city;
        this.notifyCarTypeChangeCallback = notifyCarTypeChangeCallback;
        this.dialogEstimatedData = dialogEstimatedData;
        if (catList.size() > 0) {
            categoryActorSelected = catList.get(selectedCategoryIndex);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the value 1 gives a vertical row; every other type gets a horizontal card.
        if (viewType == 1) {
            VerticalCarCatageryLayoutBinding binding = VerticalCarCatageryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VerticalViewHolder(binding);
        } else {
            HorizontalCarCatageryLayoutBinding binding = HorizontalCarCatageryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HorizontalViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read by position and handed to whichever holder type was created; only the
        // horizontal holder needs the position, to place its edge gaps.
        CategoryActor categoryActor = catList.get(position);
        if (holder instanceof VerticalViewHolder) {
            VerticalViewHolder verticalViewHolder = (VerticalViewHolder) holder;
            verticalViewHolder.bind(categoryActor);
        } else if (holder instanceof HorizontalViewHolder) {
            HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) holder;
            horizontalViewHolder.bind(categoryActor, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The flag never changes after construction, so all positions share one type and holders
        // are never reused across layouts.
        return this.showVerticalLayout ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public List<CategoryActor> getCatagories() {
        return catList;
    }

    public CategoryActor getCategoryActorSelected() {
        return categoryActorSelected;
    }

    public void setCategoryActorSelected(CategoryActor categoryActorSelected) {
        this.categoryActorSelected = categoryActorSelected;
    }

    /**
     * With the estimates gone, vertical rows show "--" and horizontal cards show "---" until new
     * estimates are set on the categories.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearEstimateFareModel() {
        for (CategoryActor categoryActor : catList) {
            categoryActor.setEstimateFareModel(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Drivers only affect the arrival text in vertical rows, yet every row is rebound, because any
     * category's nearest driver may have changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDrivers(List<Driver> drivers) {
        if (drivers == null) {
            drivers = new ArrayList<>();
        }
        this.driverList = drivers;
        notifyDataSetChanged();
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        private final VerticalCarCatageryLayoutBinding binding;

        public VerticalViewHolder(VerticalCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Tags hold the bound category so click listeners read the item currently in this recycled
         * view, not the one it held when first created.
         */
        public void bind(CategoryActor categoryActor) {
            binding.tvCarCategoryName.setText(categoryActor.getCat_name());
            binding.tvSeats.setText(categoryActor.getCat_max_size());
            checkNearByDriverDistance(categoryActor.getCategory_id(), binding.tvNearestDriver);

            binding.tvCarCategoryName.setTag(categoryActor);
            binding.parentLayout.setTag(categoryActor);
            // Unlike the horizontal card, a tap here always fires the callback and rebinds, even
            // when the tapped category is already selected.
            binding.parentLayout.setOnClickListener(view -> {
                categoryActorSelected = (CategoryActor) view.getTag();
                notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                // A full rebind is needed so the row that was selected before gets its unselected
                // background back.
                notifyDataSetChanged();
            });

            binding.fareLayout.setTag(categoryActor);
            // A tap on the fare area opens the estimate dialog for this row's category.
            binding.fareLayout.setOnClickListener(view -> {
                CategoryActor view2 = (CategoryActor) view.getTag();
                cal(view2);
            });

            String strCategoryImage = categoryActor.getCat_icon_path();
            // Appending an empty string turns a null path into the text "null", so toLowerCase
            // below cannot throw.
            strCategoryImage += "";
            // Relative icon paths are served from the backend
            if (!strCategoryImage.toLowerCase().startsWith("http")) {
                strCategoryImage = "https://backend.example/" + strCategoryImage;
            }
            // The prefix test ignores case, so a path starting with "HTTP" or "https" is left as
            // it is.
            binding.ivCarCategoryIcon1.setImageURI(strCategoryImage);
            // Identity comparison: only the exact instance held in categoryActorSelected gets the
            // selected background.
            if (categoryActorSelected == categoryActor) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected_category);
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_unselected_category);
            }
            setupFareText(categoryActor);
        }

        /**
         * Text colour and strike-through are reset first because holders are recycled; a row that
         * last showed a promo would otherwise keep green, struck text. Example: pay 90, without
         * promo 100, promo 10 gives fareView "90" in green and fareViewPromo "100" struck through
         * in red.
         */
        private void setupFareText(CategoryActor categoryActor) {
            binding.fareView.setTextColor(Controller.getColorNew(R.color.text_color_black_new));
            binding.fareView.setPaintFlags(binding.fareView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            // Without a city the amounts cannot be formatted with a currency, so the row falls
            // back to the "--" placeholders below.
            if (categoryActor.getEstimateFareModel() != null && city != null) {
                try {
                    EstimateFareModel data = categoryActor.getEstimateFareModel();
                    double tripPayAmt = Double.parseDouble(data.getTripPayAmount());
                    double tripPayAmtWithoutPromo = Double.parseDouble(data.getTripPayAmountWithoutPromo());
                    binding.fareView.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(tripPayAmt, city.getCity_id()));
                    binding.fareView.setVisibility(View.VISIBLE);
                    binding.ivInfo.setVisibility(View.VISIBLE);
                    // The amount without promo is shown only when the promo amount is above zero;
                    // a zero or negative promo hides it.
                    if (Double.parseDouble(data.getTripPromoAmt()) > 0) {
                        binding.fareViewPromo.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(tripPayAmtWithoutPromo, city.getCity_id()));
                        binding.fareViewPromo.setVisibility(View.VISIBLE);
                        binding.fareViewPromo.setPaintFlags(binding.fareViewPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.fareView.setTextColor(context.getResources().getColor(R.color.green));
                        binding.fareViewPromo.setTextColor(Controller.getColorNew(R.color.red));
                    } else {
                        binding.fareViewPromo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    binding.fareView.setText("--");
                    binding.fareViewPromo.setText("--");
                    binding.fareViewPromo.setVisibility(View.GONE);
                    binding.ivInfo.setVisibility(View.GONE);
                }
            } else {
                binding.fareView.setText("--");
                binding.fareViewPromo.setText("--");
                binding.fareViewPromo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
            }
        }

        /**
         * Finds the smallest distance from the pickup point to any driver serving the category,
         * matched case-insensitively on the driver's main category or any entry of getDcCateg,
         * then turns it into minutes at 15 km/h with a floor of 5. With a drop-off and route, the
         * expected drop-off clock time is put in front.
         */
        private void checkNearByDriverDistance(String categoryId, TextView tvNearbyDriverText) {
            try {
                Controller controller = Controller.getInstance();
                PickDropSelectionModel pdModel = controller.getPickDropSelectionModelObserver();
                // A latitude or longitude of exactly 0.0 is treated as a pickup that has not been
                // set yet.
                if (driverList.size() == 0 || pdModel.pickUpLatLng == null || pdModel.pickUpLatLng.latitude == 0.0 || pdModel.pickUpLatLng.longitude == 0.0) {
                    tvNearbyDriverText.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                    return;
                }
                // -1 means no matching driver found; getDriverDistance replaces it with the first
                // real distance.
                double dist = -1;
                for (Driver driver : driverList) {
                    // The extra categories are checked only when the main category does not match,
                    // so each driver is measured at least once per match; a repeated entry just
                    // repeats the same minimum check.
                    if(driver.getCategory_id().equalsIgnoreCase(categoryId)) {
                        dist = getDriverDistance(pdModel, dist, driver);
                    } else {
                        if(driver.getDcCateg() != null) {
                            for (int i = 0; i < driver.getDcCateg().length; i++) {
                                if (driver.getDcCateg()[i].equalsIgnoreCase(categoryId)) {
                                    dist = getDriverDistance(pdModel, dist, driver);
                                }
                            }
                        }
                    }
                }
                if (dist == -1) {
                    tvNearbyDriverText.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                } else {
                    // Drop-off time is now plus driver minutes plus route minutes, each cut to a
                    // whole number before adding. Example: driver 2 km away gives 8.0 minutes, a
                    // route of 1200 seconds gives 20.0, so at 10:05 the text reads 10:33AM.
                    if (pdModel.isDropSelected && pdModel.isShortestRouteAvailable()) {
                        RouteNew route = pdModel.getShortestRoute();
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaaa", Locale.ENGLISH);
                        double estMintsByMap = route.getDuration().getValue() / 60.0;
                        // Driver arrival estimate assumes 15 km/h
                        double estMintsByD = (dist * 60) / (double) 15;
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.MINUTE, (int) estMintsByD);
                        c.add(Calendar.MINUTE, (int) estMintsByMap);
                        // The text is cleared first so that, if formatting the time fails, the
                        // append below starts from an empty string.
                        tvNearbyDriverText.setText("");
                        try {
                            String date = sdf.format(c.getTime());
                            tvNearbyDriverText.setText(String.format("%s %s, ", Localizer.getLocalizerString("k_s3_n_drop_off"), date));
                        } catch (Exception e) {
                        }
                        // Splitting the double's text at the dot keeps its whole part: 2.5 km
                        // gives 10.0 minutes, so 10. A driver 0.8 km away gives 3.2, so 3, which
                        // is raised to the 5-minute floor.
                        int v1 = Integer.parseInt(String.valueOf(estMintsByD).split("\\.")[0]);
                        if (v1 < 5)
                            v1 = 5;
                        tvNearbyDriverText.setText(String.format(Locale.ENGLISH, "%s%d %s%s", tvNearbyDriverText.getText().toString(), v1, Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));

                    } else {
                        // Without a drop-off route only the driver's minutes are shown, using the
                        // same truncation and 5-minute floor.
                        int v1 = Integer.parseInt(String.valueOf((dist * 60) / (double) 15).split("\\.")[0]);
                        if (v1 < 5)
                            v1 = 5;
                        tvNearbyDriverText.setText(String.format(Locale.ENGLISH,"%d %s%s", v1, Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));
                    }
                }
            } catch (Exception e) {
                tvNearbyDriverText.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            }
        }

        /**
         * Keeps a running minimum: the first call replaces the -1 marker, later calls keep the
         * smaller of the stored and new distances.
         */
        private double getDriverDistance(PickDropSelectionModel pdModel, double dist, Driver driver) {
            double currDist = Utils.distance(pdModel.pickUpLatLng.latitude, pdModel.pickUpLatLng.longitude, Double.parseDouble(driver.getD_lat()), Double.parseDouble(driver.getD_lng()));
            if (dist == -1) {
                dist = currDist;
            } else {
                if (currDist <= dist)
                    dist = currDist;
            }
            return dist;
        }
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private final HorizontalCarCatageryLayoutBinding binding;

        public HorizontalViewHolder(HorizontalCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Edge gaps appear only on the first and last card; with 3 items, position 0 shows
         * startGap and position 2 shows endGap, and a single item shows both.
         */
        public void bind(CategoryActor categoryActor, int position) {
            binding.startGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            binding.tvCarCategoryName.setText(categoryActor.getCat_name());
            // Price and promo are reset on every bind because the holder may still show values
            // from another category.
            binding.tvCarCategoryPrice.setText("---");
            binding.tvCarCategoryPromo.setVisibility(View.GONE);

            binding.parentLayout.setTag(categoryActor);
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() instanceof CategoryActor) {
                        CategoryActor seletedCategoryActor = (CategoryActor) view.getTag();
                        // Tapping the already selected card does nothing, so no callback and no
                        // rebind.
                        if (seletedCategoryActor != categoryActorSelected) {
                            categoryActorSelected = seletedCategoryActor;
                            notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            // Starting from an empty string means a null icon path becomes "null" rather than
            // throwing on toLowerCase.
            String strCategoryImage = "";
            strCategoryImage += categoryActor.getCat_icon_path();
            if (!strCategoryImage.toLowerCase().startsWith("http")) {
                strCategoryImage = "https://backend.example/" + strCategoryImage;
            }
            binding.ivCarCategoryIcon1.setImageURI(strCategoryImage);


            // The adapter's city, when present, overrides the logged-in user's city; if both are
            // missing an empty id goes to the currency formatter.
            String cityId = "";
            if (Controller.getInstance().getLoggedUser() != null)
                cityId = Controller.getInstance().getLoggedUser().getCity_id();
            if (city != null)
                cityId = city.getCityId();

            binding.layoutFare.setVisibility(View.VISIBLE);
            // A price is shown only when there is an estimate, an extra-charges model and a
            // non-zero pay amount. Otherwise the price reads "---" and the info icon goes
            // INVISIBLE, which keeps its space so the card layout does not shift.
            if (categoryActor.getEstimateFareModel() != null && categoryActor.getEstimateFareModel().getExtraChargesModel() != null && !Utils.isNullOrEmptyOrZero(categoryActor.getEstimateFareModel().getTripPayAmount())) {
                double payAmountFinal = Double.parseDouble(categoryActor.getEstimateFareModel().getTripPayAmount());
                double payAmountWithoutPromo = Utils.stringToDouble(categoryActor.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());
                binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(payAmountFinal, cityId));
                // A positive promo shows the price before promo struck through in red, with the
                // final price in green; otherwise the price uses the normal label colour.
                if(Utils.stringToDouble(categoryActor.getEstimateFareModel().getTripPromoAmt()) > 0) {
                    binding.tvCarCategoryPromo.setText(getPriceValueForCategoryList(payAmountWithoutPromo, cityId));
                    binding.tvCarCategoryPromo.setVisibility(View.VISIBLE);
                    binding.tvCarCategoryPromo.setPaintFlags(binding.tvCarCategoryPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.green));
                    binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    binding.tvCarCategoryPromo.setVisibility(View.GONE);
                    binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                }
                binding.infoImg.setVisibility(View.VISIBLE);
            } else {
                binding.infoImg.setVisibility(View.INVISIBLE);
                binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(0, cityId));
                binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
            }
            if (categoryActorSelected == categoryActor) {
                binding.vSelected.setBackgroundResource(R.drawable.rounded_selected_category);
            } else {
                binding.vSelected.setBackgroundResource(R.drawable.rounded_unselected_category);
            }

            binding.infoImg.setTag(categoryActor);
            // The tap re-checks the estimate from the tag, since the icon can be tapped while
            // hidden only by visibility rules and the data may have been cleared since binding.
            binding.infoImg.setOnClickListener(view -> {
                CategoryActor holder3 = (CategoryActor) view.getTag();
                if (holder3 != null && holder3.getEstimateFareModel() != null && !Utils.isNullOrEmptyOrZero(holder3.getEstimateFareModel().getTripPayAmount())) {
                    cal(holder3);
                }
            });
        }

        /**
         * Zero or negative amounts return the "---" placeholder instead of a formatted zero.
         */
        private String getPriceValueForCategoryList(double value, String cityId) {
            String price = "---";
            if(value > 0) {
                Controller controller = Controller.getInstance();
                price = controller.formatAmmountWithCurrencyUnit(value, cityId);
            }
            return price;
        }
    }

    /**
     * Closes any dialog still open from an earlier tap, then builds a new one into
     * dialogEstimatedData, so only one is held at a time. Without a city it shows a
     * service-unavailable toast; with no estimate or no shortest route it returns silently. If
     * parsing fails midway the dialog still opens, with the fields filled up to that point.
     */
    public void cal(CategoryActor holder3) {
        try {
            if (dialogEstimatedData != null && dialogEstimatedData.isShowing()) {
                dialogEstimatedData.dismiss();
            }
        } catch (Exception e) {

        }
        Controller controller = Controller.getInstance();
        if (city != null) {
            PickDropSelectionModel pdModel = controller.getPickDropSelectionModelObserver();
            if (holder3 == null || holder3.getEstimateFareModel() == null || pdModel.isShortestRouteAvailable() == false) {
                return;
            }

            dialogEstimatedData = new Dialog(context);
            dialogEstimatedData.setContentView(R.layout.dialog_layout);
            Button dialogButton = dialogEstimatedData.findViewById(R.id.dialogButtonOK);
            TextView tvFarePolicy = dialogEstimatedData.findViewById(R.id.tvFarePolicy);
            TextView fare = dialogEstimatedData.findViewById(R.id.est_fare);
            TextView fareShare = dialogEstimatedData.findViewById(R.id.est_fare_share);
            TextView farePerKm = dialogEstimatedData.findViewById(R.id.est_fare_per_km);
            TextView farePerMin = dialogEstimatedData.findViewById(R.id.est_fare_per_min);
            TextView distance = dialogEstimatedData.findViewById(R.id.dis);
            LinearLayout layoutFareDetails = dialogEstimatedData.findViewById(R.id.layout6);
            LinearLayout layoutFareMain = dialogEstimatedData.findViewById(R.id.layout2);
            ImageView ivTraffic = dialogEstimatedData.findViewById(R.id.ivTraffic);
            TextView tvTraffic = dialogEstimatedData.findViewById(R.id.traffic);

            try {
                RouteNew route = pdModel.getShortestRoute();
                // The route distance is in metres and the multiplier turns it into kilometres, so
                // 5400 becomes 5.4.
                double distanceKm = route.getDistance().getValue() * 0.001;

                double promoAmt = Double.parseDouble(holder3.getEstimateFareModel().getTripPromoAmt());
                double estFare = Double.parseDouble(holder3.getEstimateFareModel().getTripPayAmount());
                double estFareWithoutPromo = Double.parseDouble(holder3.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());

                fare.setText(controller.formatAmmountWithCurrencyUnit(estFareWithoutPromo, city.getCity_id()));
                // Sharing applies only when the current trip is a ride share and the category's
                // is_share flag is "1".
                boolean texiShareEnable = controller.getPickDropSelectionModelObserver().isRideSharing && holder3.getIs_share().equalsIgnoreCase("1");
                // Example: 120 before promo, promo 20 and estimate 100 show 120 struck through in
                // red at 11sp, with 100 in the share field. With sharing on, a fare that differs
                // from the one before discount is shown the same way even without a promo.
                if (promoAmt > 0 || (texiShareEnable && estFareWithoutPromo != estFare)) {
                    fareShare.setText(controller.formatAmmountWithCurrencyUnit(estFare, city.getCity_id()));
                    fare.setPaintFlags(fare.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    fare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    fare.setTextColor(Controller.getColorNew(R.color.red));
                    fareShare.setVisibility(View.VISIBLE);
                }
                if (texiShareEnable) {
                    tvFarePolicy.setVisibility(View.VISIBLE);
                    tvFarePolicy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FairPolicyActivity.class);
                            // The context may not be an Activity, so the new-task flag lets it
                            // start FairPolicyActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
                farePerKm.setText(controller.formatAmmountWithCurrencyUnit(holder3.getCat_fare_per_km(), city.getCity_id()));
                farePerMin.setText(controller.formatAmmountWithCurrencyUnit(holder3.getCat_fare_per_min(), city.getCity_id()));
                distance.setText(controller.convertAndFormatDistanceKmToUnit(distanceKm, city.getCity_id()));
                // The traffic icon and text come from the average speed along the same route used
                // for the distance.
                getTrafficStatus(route, ivTraffic, tvTraffic);


                // Static labels are set after the values, so they are filled even when only part
                // of the value block above succeeded before a failure.
                setFareDetailsLocalizeData(dialogEstimatedData,controller.isDistanceUnitKm(city.getCity_id()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogEstimatedData.dismiss();
                }
            });
            dialogEstimatedData.show();
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Average speed is metres over seconds times 3.6. Example: 6000 m in 900 s is about 6.67 m/s,
     * so 24 km/h, which is moderate. 40 and above is normal, 20 up to 40 is moderate, anything
     * slower is high. A zero duration gives speed 0 and so high traffic.
     */
    private void getTrafficStatus(RouteNew route, ImageView ivTraffic, TextView tvTraffic) {
        double timeInSeconds = route.getDuration().getValue();
        double distanceMeters = route.getDistance().getValue();
        double speedMps = timeInSeconds != 0 ? distanceMeters / timeInSeconds : 0;
        double speedKmph = speedMps * 3.6;
        if (speedKmph >= 40) {
            ivTraffic.setImageResource(R.drawable.traffic_normal);
            tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_normal"));
        } else if (speedKmph >= 20) {
            ivTraffic.setImageResource(R.drawable.traffic_moderate);
            tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
        } else {
            ivTraffic.setImageResource(R.drawable.traffic_high);
            tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_high"));
        }
    }

    /**
     * Fills the dialog's fixed captions and button text with localized strings looked up by key;
     * it changes no fare values.
     */
    private void setFareDetailsLocalizeData(Dialog dialogEstimatedData, boolean isKmDistance) {
        TextView text1, text, text3, text4, text2, text5, text7, tvFarePolicy;
        Button gotitBtn;

        text1 = dialogEstimatedData.findViewById(R.id.text1);
        text = dialogEstimatedData.findViewById(R.id.text);
        text3 = dialogEstimatedData.findViewById(R.id.text3);
        text4 = dialogEstimatedData.findViewById(R.id.text4);
        text2 = dialogEstimatedData.findViewById(R.id.text2);
        text5 = dialogEstimatedData.findViewById(R.id.text5);
        text7 = dialogEstimatedData.findViewById(R.id.text7);
        gotitBtn = dialogEstimatedData.findViewById(R.id.dialogButtonOK);
        tvFarePolicy = dialogEstimatedData.findViewById(R.id.tvFarePolicy);

        text1.setText(Localizer.getLocalizerString("k_r64_s3_ur_trip"));
        text.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        text5.setText(Localizer.getLocalizerString("k_4_s11_est_distance"));
        text2.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        text7.setText(Localizer.getLocalizerString("k_r67_s3_traffic"));
        tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
        text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
        gotitBtn.setText(Localizer.getLocalizerString("k_r69_s3_got_it"));
    }
}
