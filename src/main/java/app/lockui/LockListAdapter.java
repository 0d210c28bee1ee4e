package app.lockui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.store.LockStore;
import app.ui.util.DebugLog;
import app.widget.toast.StyledToast;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.github.ivbaranov.mli.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.Random;

/**
 * Adapter for the list of names. Each entry starts with a lock flag
 * ('0' unlocked, '1' locked) followed by the name.
 */
public class LockListAdapter extends RecyclerView.Adapter<LockListAdapter.ItemViewHolder> {

    /** Entries made of the lock flag followed by the name. */
    public ArrayList<String> items;
    /** Activity used for reading and writing the stored names. */
    public Activity activity;
    public HomeActivity homeActivity;

    /** Random number generator for selecting a color. */
    public static final Random random = new Random();
    public final TypedValue selectableValue = new TypedValue();
    /** Colors used for the bubble of the first character of the item name. */
    public int[] colors;
    public int backgroundResId;

    /**
     * Shared by every row's listener, so taps on different rows add to one count. It goes back to
     * 0 each time it reaches 2.
     */
    public int lockTapCount = 0;

    public LockListAdapter(Activity activity, ArrayList<String> items, HomeActivity homeActivity) {
        // Resolved once per adapter. Its resource id becomes the background of every row inflated
        // in onCreateViewHolder.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, selectableValue, true);
        colors = activity.getResources().getIntArray(R.array.colors);
        backgroundResId = selectableValue.resourceId;
        this.activity = activity;
        this.homeActivity = homeActivity;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.card_list_item, parent, false);
        itemView.setBackgroundResource(backgroundResId);
        return new ItemViewHolder(itemView);
    }

    /**
     * Sets the name, the corresponding character in the bubble canvas and the lock icon.
     * @param holder The view holder
     * @param position Position of the item.
     */
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        holder.thumbnail.setInitials(true);
        holder.thumbnail.setInitialsNumber(1);
        holder.thumbnail.setLetterSize(20);

        holder.itemText = items.get(position);
        // The color is drawn again on every bind, so a row's bubble color can change whenever it
        // is rebound, for example after notifyDataSetChanged.
        holder.thumbnail.setShapeColor(colors[random.nextInt(colors.length)]);
        // Each entry needs at least one character, and that first character must be a digit, or
        // parseInt throws. For "1Bob" the flag is 1 and the name "Bob". Any flag other than 0
        // shows the locked icon.
        final String itemName = items.get(position).substring(1);
        final int lockFlag = Integer.parseInt(items.get(position).substring(0, 1));
        holder.nameView.setText(itemName);
        holder.thumbnail.setLetter(itemName);
        holder.lockIcon.setImageResource(lockFlag == 0 ? R.drawable.ic_lock_open
                : R.drawable.ic_lockk);
        // The listener keeps the lockFlag of this bind, renewed only when the row is bound again.
        // It reads the row's position at tap time, since removeItem moves rows without binding.
        holder.lockIcon.setOnClickListener(new View.OnClickListener() {
            private String name;
            @Override
            public void onClick(View v) {
                // Show an interstitial on every second tap
                lockTapCount++;
                if (lockTapCount >= 2) {
                    lockTapCount = 0;
                    homeActivity.finishOnPause = false;
                    AdManager.showInterstitial();
                }
                // Cleared on every tap, not only when the interstitial is shown.
                homeActivity.finishOnPause = false;

                final String previousName = items.get(holder.getAdapterPosition());
                // Toggle the lock flag
                if (lockFlag == 0) {
                    name = ("1").concat(itemName);
                } else {
                    name = ("0").concat(itemName);
                }

                // The stored "name" string is changed by text replacement of the old entry with
                // the toggled one, "0Bob------" becoming "1Bob------". String.replace changes every
                // occurrence of the old entry; with its separator it cannot match the start of a
                // longer name such as "0Bobby------".
                LockStore.setValue(activity, "name", LockStore.getValue(activity, "name").replace(previousName + "------", name + "------"));
                DebugLog.logMessage("Name", LockStore.getValue(activity, "name"));

                // On locking, the message waits in AdManager until the interstitial is dismissed
                // or fails to load. On unlocking, the toast is shown at once.
                if (lockFlag == 0) {
                    AdManager.pendingMessage = "Locked Successfully";
                    AdManager.pendingType = 2;
                } else {
                    StyledToast.show(activity, "Unlocked Successfully", Toast.LENGTH_SHORT, 3);
                }

                // Refreshing the whole list rebinds every row, so each listener picks up the new
                // flag.
                items.set(holder.getAdapterPosition(), name);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Remove the item from this adapter.
     * @param position Position of the item to remove.
     */
    public void removeItem(int position) {
        // Only the in-memory list changes; the stored "name" value is left as it is.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holder for the card_list_item.xml layout
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout backgroundView, foregroundView;
        public MaterialLetterIcon thumbnail;
        public String itemText;
        public AppCompatImageView lockIcon;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            backgroundView = itemView.findViewById(R.id.view_background);
            foregroundView = itemView.findViewById(R.id.view_foreground);
            lockIcon = itemView.findViewById(R.id.ic_lock);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameView.getText();
        }
    }
}
