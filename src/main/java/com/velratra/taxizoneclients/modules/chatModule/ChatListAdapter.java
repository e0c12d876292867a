/*
 * Shows chat messages in a RecyclerView, using the right-hand row layout for view type 0 and the
 * left-hand one for view type 1, as set on each ChatModel. The adapter holds the caller's list, so
 * items added to it appear once the adapter is notified or replaced. Each ViewHolder keeps exactly
 * one of the two bindings. bind fills time, message text and a sender label into whichever binding
 * it holds.
 */
package com.velratra.taxizoneclients.modules.chatModule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.ChatItemLeftBinding;
import com.velratra.taxizoneclients.databinding.ChatItemRightBinding;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The same list the activity appends to; positions and count are read from it directly.
     */
    private final ArrayList<ChatModel> chatModels;

    public ChatListAdapter(Activity activity, ArrayList<ChatModel> chatModels) {
        this.activity = activity;
        this.chatModels = chatModels;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // Type 0 inflates the right-hand layout and type 1 the left-hand one, each detached so the
        // RecyclerView can attach it.
        switch (viewType) {
            case 0:
                ChatItemRightBinding chatItemRightBinding = ChatItemRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(chatItemRightBinding);
                break;
            case 1:
                ChatItemLeftBinding chatItemLeftBinding = ChatItemLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(chatItemLeftBinding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(chatModels.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the model, so the layout follows what the activity set from
        // the sender's id.
        return chatModels.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only one of these is non-null per holder, set by whichever constructor built it.
         */
        private ChatItemLeftBinding chatItemLeftBinding;
        private ChatItemRightBinding chatItemRightBinding;

        ViewHolder(ChatItemRightBinding binding) {
            super(binding.getRoot());
            this.chatItemRightBinding = binding;
        }

        ViewHolder(ChatItemLeftBinding binding) {
            super(binding.getRoot());
            this.chatItemLeftBinding = binding;
        }

        void bind(ChatModel chatModel) {
            // The left binding is checked first; a holder never has both bindings.
            if (chatItemLeftBinding != null) {
                chatItemLeftBinding.time.setText(chatModel.getTime());
                chatItemLeftBinding.messageBody.setText(chatModel.getMessage());
                // The label is the localized "me" text for view type 0 and the sender's user_name
                // otherwise, followed by the role in brackets: rider when is_user is true, driver
                // otherwise. Example: a driver message from user A shows "A (driver)".
                chatItemLeftBinding.userName.setText(chatModel.getViewType() == 0 ? Localizer.getLocalizerString("k_s11_me") + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")" : chatModel.getUser_name() + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")");
            } else if (chatItemRightBinding != null) {
                chatItemRightBinding.time.setText(chatModel.getTime());
                chatItemRightBinding.messageBody.setText(chatModel.getMessage());
                // Same label rule as for the left-hand row.
                chatItemRightBinding.userName.setText(chatModel.getViewType() == 0 ? Localizer.getLocalizerString("k_s11_me") + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")" : chatModel.getUser_name() + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")");
            }
        }
    }

}
