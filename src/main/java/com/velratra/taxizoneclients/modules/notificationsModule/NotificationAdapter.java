/*
 * Binds NotificationResponse entries to rows that show the title, the message and the formatted
 * creation time. Tapping an entry that has a URL opens NotificationDetails. The activity replaces
 * the whole list through setNotifications, which redraws every row.
 */
package com.velratra.taxizoneclients.modules.notificationsModule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.NotificationBinding;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private ArrayList<NotificationResponse> notificationResponses;
    /**
     * Used to start the details screen; the activity passes the Controller instance here.
     */
    Context context;
    NotificationActivity notificationActivity;

    public NotificationAdapter(ArrayList<NotificationResponse> notificationResponses, Context context, NotificationActivity notificationActivity) {
        this.notificationResponses = notificationResponses;
        this.context = context;
        this.notificationActivity = notificationActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationBinding binding = NotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(notificationResponses.get(position));
    }

    @Override
    public int getItemCount() {
        return notificationResponses.size();
    }

    public void setNotifications(ArrayList<NotificationResponse> notificationResponses) {
        // The given list is stored as is, and notifyDataSetChanged rebinds every row because no
        // finer change is known.
        this.notificationResponses = notificationResponses;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final NotificationBinding binding;

        public MyViewHolder(NotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NotificationResponse notificationResponse) {
            binding.heading.setText(notificationResponse.getTitle());
            binding.desc.setText(notificationResponse.getMessage());
            binding.createdTime.setText(Utils.getTimeForNotification(notificationResponse.getCreated()));
            binding.getRoot().setOnClickListener(view -> {
                // Taps on entries with a null or empty URL do nothing.
                if (notificationResponse.getUrl() != null && !notificationResponse.getUrl().equalsIgnoreCase("")) {
                    Intent i = new Intent(context, NotificationDetails.class);
                    // The entry is sent as a Serializable extra, which NotificationDetails reads
                    // back.
                    i.putExtra("notificationResponse", notificationResponse);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
        }
    }
}
