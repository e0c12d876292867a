/*
 * Shows week days as toggleable circles whose checked state is kept on the WeekDay objects. When
 * selectable, a tap flips one day and reports it to the listener. The preset methods check a fixed
 * set of days and redraw all rows. getSelectedWeekDays writes the checked day indices as a
 * comma-separated string, and setSelectedDaysFromNumDays reads one back, so a saved selection can
 * be restored.
 */
package com.velratra.taxizoneclients.modules.recurringModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ListItemRcrngWkDyBinding;
import com.velratra.taxizoneclients.modules.recurringModule.WeekDayChangeListener;
import com.velratra.taxizoneclients.modules.recurringModule.model.WeekDay;

import java.util.ArrayList;
import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.MyViewHolder> {

    private final List<WeekDay> weekDays;
    private final Context context;
    private final WeekDayChangeListener weekDayChangeListener;
    /**
     * When false, taps on rows are ignored and days change only through the preset and setter
     * methods.
     */
    private boolean isSelectable;
    private static final String TAG = "WeekDaysAdapter";

    public WeekDaysAdapter(List<WeekDay> weekDays, Context context, boolean isSelectable, WeekDayChangeListener weekDayChangeListener) {
        this.weekDays = weekDays;
        this.context = context;
        this.weekDayChangeListener = weekDayChangeListener;
        this.isSelectable = isSelectable;
    }

    @NonNull
    @Override
    public WeekDaysAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ListItemRcrngWkDyBinding binding = ListItemRcrngWkDyBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new WeekDaysAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekDaysAdapter.MyViewHolder viewHolder, int i) {
        viewHolder.bind(weekDays.get(i));
    }

    /**
     * Days are matched by name, ignoring case; the first match is flipped and only its row is
     * refreshed.
     */
    private void toggleDaySelection(WeekDay weekDay) {
        for (int i = 0; i < weekDays.size(); i++) {
            WeekDay item = weekDays.get(i);
            if (item.getName().equalsIgnoreCase(weekDay.getName())) {
                item.setCheck(!item.isCheck());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return weekDays.size();
    }

    /**
     * This method returns the week days in string format separated by comma (ex: 0,1,2,3,4,5,6)
     *
     * @return week days numbers as a string
     */
    public String getSelectedWeekDays() {
        // Collects indices in list order, so checked days with indices 1, 3 and 5 give "1,3,5".
        List<Integer> selectedDays = new ArrayList<>();
        for (WeekDay item : weekDays) {
            if (item.isCheck()) {
                selectedDays.add(item.getIndex());
            }
        }
        // No checked days gives null, not an empty string.
        if (selectedDays.size() == 0) return null;
        String joinedDays = TextUtils.join(",", selectedDays);
        if (joinedDays.endsWith(",")) {
            joinedDays = joinedDays.substring(0, joinedDays.length() - 1);
        }
        if (joinedDays.isEmpty()) return null;
        return joinedDays;
    }

    /**
     * This method returns the week days
     *
     * @return week day list
     */
    public List<WeekDay> getWeekDays() {
        return weekDays;
    }

    /**
     * This method set the weekdays
     */
    public void setWeekdays() {
        for (int i = 0; i < weekDays.size(); i++) {
            WeekDay item = weekDays.get(i);
            // Checks every day except those with index 0 or 6; with indices 0 to 6 this leaves 1
            // to 5 checked.
            item.setCheck(item.getIndex() != 0 && item.getIndex() != 6);
        }
        notifyDataSetChanged();
    }

    /**
     * This method set the daily weekdays
     */
    public void setDaily() {
        for (WeekDay item : weekDays) {
            item.setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * This method clears all the days
     */
    public void clearAllDays() {
        for (WeekDay item : weekDays) {
            item.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void setSelectedDaysFromNumDays(String days) {
        // A null or empty string, or the literal text "null", leaves all days as they are and
        // triggers no redraw.
        if (days != null && !days.isEmpty() && !days.equalsIgnoreCase("null")) {
            for (int i = 0; i < weekDays.size(); i++) {
                WeekDay item = weekDays.get(i);
                // Each day is unchecked first, so days missing from the string end up unchecked;
                // for example, "1,3" leaves only indices 1 and 3 checked.
                item.setCheck(false);
                try {
                    String[] selectedDays = days.split(",");
                    for (int j = 0; j < selectedDays.length; j++) {
                        // Integer.parseInt rejects tokens with spaces, such as " 2" in "1, 2". The
                        // exception is logged for that day, and any later tokens are not checked
                        // for it.
                        int selectedDay = Integer.parseInt(selectedDays[j]);
                        if (item.getIndex() == selectedDay) {
                            item.setCheck(true);
                        }
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "setSelectedDaysFromNumDays: " + exception.getMessage(), exception);
                }
            }
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemRcrngWkDyBinding binding;

        public MyViewHolder(@NonNull ListItemRcrngWkDyBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(WeekDay weekDay) {
            binding.tvDay.setText(weekDay.getName());
            // A checked day gets the circle_image_theme background, an unchecked one the plain
            // circle_image.
            binding.ivSelected.setBackgroundResource(weekDay.isCheck() ? R.drawable.circle_image_theme : R.drawable.circle_image);
            binding.parentLayout.setTag(weekDay);
            binding.parentLayout.setOnClickListener(v -> {
                if (isSelectable) {
                    if (v.getTag() instanceof WeekDay) {
                        WeekDay item = (WeekDay) v.getTag();
                        if (item != null) {
                            // The tag holds the WeekDay bound to this row, so recycled views act
                            // on the day they currently show; the flag is flipped before the
                            // listener is told.
                            toggleDaySelection(item);
                            if (weekDayChangeListener != null) {
                                weekDayChangeListener.onWeekDayChange(item);
                            }
                        }
                    }
                }
            });
        }
    }

}
