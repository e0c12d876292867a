/*
 * Shows a list of passengers as rows of name, surname, localized gender text and age, in one of
 * two modes chosen at construction. In selectable mode each row shows a checkbox, and tapping the
 * row flips that passenger's selected flag and reports it to the listener. Otherwise each row
 * shows an arrow, and a tap is reported as a plain click. The selected state lives on the
 * Passenger objects themselves, so setSelectedPassengers, getSelectedPassengers and the JSON
 * helpers all read and write those same flags.
 */
package com.velratra.taxizoneclients.modules.recurringModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ListItemPassengersBinding;
import com.velratra.taxizoneclients.modules.recurringModule.PassengerSelectionListener;
import com.velratra.taxizoneclients.modules.recurringModule.model.Passenger;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.MyViewHolder> {

    /**
     * Not final, because both setPassengers overloads swap in a new list; getPassengers hands back
     * this same list object.
     */
    private List<Passenger> passengers;
    private final Context context;
    /**
     * Fixed for the adapter's lifetime; decides both which icon each row shows and which listener
     * method a tap calls.
     */
    private final boolean isSelectable;
    /**
     * May be null; every call on it in the click handlers is guarded.
     */
    private final PassengerSelectionListener passengerSelectionListener;

    public PassengersAdapter(List<Passenger> passengers, Context context, boolean isSelectable, PassengerSelectionListener passengerSelectionListener) {
        this.passengers = passengers;
        this.context = context;
        this.isSelectable = isSelectable;
        this.passengerSelectionListener = passengerSelectionListener;
    }

    @NonNull
    @Override
    public PassengersAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemPassengersBinding binding = ListItemPassengersBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PassengersAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengersAdapter.MyViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Finds the first passenger whose id matches the given one, ignoring case, and flips its flag.
     * Entries with a null id are skipped. Only that row is refreshed, so its checkbox is redrawn
     * from the new flag.
     */
    private void toggleDaySelection(Passenger passenger) {
        for (int i = 0; i < passengers.size(); i++) {
            Passenger item = passengers.get(i);
            if (item.getId() != null && item.getId().equalsIgnoreCase(passenger.getId())) {
                item.setSelected(!item.isSelected());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    /**
     * This method return all passengers
     *
     * @return List of Passengers
     */
    public List<Passenger> getPassengers() {
        return passengers;
    }

    /**
     * This method set the passengers
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    /**
     * This method return the selected passengers
     *
     * @return ArrayList of Passengers
     */

    public ArrayList<Passenger> getSelectedPassengers() {
        // Keeps list order, so rows 0 and 2 selected give a two-item list in that order; the
        // result is empty, never null, when nothing is selected.
        ArrayList<Passenger> selectedPassengers = new ArrayList<>();
        for (Passenger passenger : passengers) {
            if (passenger.isSelected()) {
                selectedPassengers.add(passenger);
            }
        }
        return selectedPassengers;
    }

    /**
     * This method set the selected passengers
     *
     * @param selectedPassengers selected passengers
     */

    public void setSelectedPassengers(List<Passenger> selectedPassengers) {
        // Only ever sets flags to true: passengers already selected stay selected even if missing
        // from the given list. Each passenger is matched by id, ignoring case, against the first
        // equal entry.
        if (!passengers.isEmpty() && selectedPassengers != null && !selectedPassengers.isEmpty()) {
            for (Passenger passenger : passengers) {
                for (Passenger selectedPassenger : selectedPassengers) {
                    if (passenger.getId() != null && passenger.getId().equalsIgnoreCase(selectedPassenger.getId())) {
                        passenger.setSelected(true);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            // The list is still refreshed when there is nothing to mark, so a caller that just
            // replaced the list sees it redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * This method creates the String from the selected passengers using Gson
     *
     * @return String of selected passengers
     */
    public String getSelectedPassengersString() {
        return getSelectedPassengersString(getSelectedPassengers());
    }

    /**
     * Returns null rather than "[]" for an empty list; otherwise the Gson JSON array of the given
     * passengers.
     */
    public static String getSelectedPassengersString(List<Passenger> passengers) {
        if (passengers.size() == 0) return null;
        return new Gson().toJson(passengers);
    }

    /**
     * This method set the passengers to adapter. Call this method if you want to set the passengers and also if you know which passengers are selected in this given list
     *
     * @param passengers         passengers list
     * @param selectedPassengers selected passengers list. This parameter should cary the passengers from given passengers list which are selected
     */
    public void setPassengers(List<Passenger> passengers, List<Passenger> selectedPassengers) {
        // The new list must be assigned first, because setSelectedPassengers marks the objects in
        // this.passengers.
        this.passengers = passengers;
        setSelectedPassengers(selectedPassengers);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemPassengersBinding binding;

        public MyViewHolder(@NonNull ListItemPassengersBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(int position) {
            // Reads the adapter's current list at bind time, so rebinding after setPassengers
            // shows the new data.
            Passenger passenger = passengers.get(position);
            int age = Utils.getAge(passenger.getDate_birth());
            // A negative age from Utils.getAge is shown as 0. For example, name Ana, surname Ruiz,
            // gender text G and age 30 produce "Ana Ruiz (G/30)".
            if (age < 0) age = 0;
            binding.tvPsngrName.setText(String.format("%s %s (%s/%s)", passenger.getName(), passenger.getSurname(), Utils.getGenderLocalizedTextFromValue(passenger.getGender()), age));
            binding.cbSelectPsngr.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
            binding.ivRightArrow.setVisibility(isSelectable ? View.GONE : View.VISIBLE);
            binding.cbSelectPsngr.setChecked(passenger.isSelected());
            // Rows alternate by position: position 0 gets wallet_even, position 1 gets wallet_odd,
            // and so on.
            if (position % 2 == 1) {
                binding.getRoot().setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_odd));
            } else {
                binding.getRoot().setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_even));
            }

            // The passenger is stored as the view's tag on every bind, so a recycled row's click
            // acts on the passenger it currently shows.
            binding.parentLayout.setTag(passenger);
            binding.parentLayout.setOnClickListener(v -> {
                if (v.getTag() instanceof Passenger) {
                    Passenger item = (Passenger) v.getTag();
                    if (item != null) {
                        if (isSelectable) {
                            // The flag is toggled before the listener is called, so the listener
                            // sees the passenger's new selected state.
                            toggleDaySelection(item);
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerSelected(item);
                            }
                        } else {
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerClicked(item);
                            }
                        }
                    }
                }
            });

            // The cover view over the checkbox takes taps with the same handling as the row.
            binding.vCoverForCheckBox.setTag(passenger);
            binding.vCoverForCheckBox.setOnClickListener(v -> {
                if (v.getTag() instanceof Passenger) {
                    Passenger item = (Passenger) v.getTag();
                    if (item != null) {
                        if (isSelectable) {
                            toggleDaySelection(item);
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerSelected(item);
                            }
                        } else {
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerClicked(item);
                            }
                        }
                    }
                }
            });
        }
    }

}
