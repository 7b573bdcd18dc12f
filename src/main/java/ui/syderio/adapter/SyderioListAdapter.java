package ui.syderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.eldaren.syderio.R;
import app.syderio.model.SyderioItem;
import com.eldaren.syderio.ui.syderio.component.CircleProgressBar;

import java.util.List;

/**
 * Adapter that interacts with the RecyclerView
 * in {@link ui.syderio.fragment.SyderioListFragment}
 * where we display the syderio text along with its remaining repetition count
 * and its progress. The list also contains a banner ad every now and then.
 */
public class SyderioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ItemCallback callback;
    public LayoutInflater inflater;
    // holds the list to be displayed in the recycler view in the fragment
    // which can be of two types (type is int):
    // 0 - SyderioItem and 1 - AdView.
    public List<Object> items;


    public SyderioListAdapter(Context context, ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // items stays null until the fragment assigns it, so the list reports itself empty instead
        // of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an SyderioItem counts as type 1, and both onCreateViewHolder and
        // onBindViewHolder use these two values.
        return items.get(position) instanceof SyderioItem ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if(itemType == 0) {
            return new SyderioViewHolder(inflater.inflate(R.layout.item_syderio, parent, false));
        }
        else {
            return new BannerAdViewHolder(inflater.inflate(R.layout.banner_ad_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            SyderioViewHolder vh = ((SyderioViewHolder) viewHolder);

            SyderioItem item = (SyderioItem)items.get(position);

            String syderioText = item.text;
            vh.syderioTextView.setText(syderioText);

            int numOfRepetition = item.numOfRepetition;
            int currentCounter = item.currentCounter;
            TextView counterTextView = vh.counterTextView;
            // Both branches set both views because holders are recycled and may still show the
            // other state.
            if(numOfRepetition == currentCounter) {
                counterTextView.setVisibility(View.GONE);
                vh.endedImageView.setVisibility(View.VISIBLE);
            }
            else {
                counterTextView.setVisibility(View.VISIBLE);
                vh.endedImageView.setVisibility(View.GONE);
                // Shows the remaining repetitions: a target of 3 with 1 done shows "+2".
                counterTextView.setText(String.format("+%d", numOfRepetition - currentCounter));
            }
            // Percentage filled: 1 of 3 gives 33.3. A zero numOfRepetition yields NaN, not an
            // exception, because the division is done in float.
            float currentProgress = (currentCounter / (float)numOfRepetition) * 100;
            vh.progressBar.setProgress(currentProgress);
        }
        else if (viewType == 1) {
            if(items.get(position) instanceof AdView) {
                // fill in the banner view in the passed ad
                BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder)viewHolder;
                AdView ad = (AdView)items.get(position);
                ViewGroup adFrame = (ViewGroup) bannerAdViewHolder.itemView;
                // A recycled frame may still hold the previous ad, so it is emptied first.
                if(adFrame.getChildCount() > 0) {
                    adFrame.removeAllViews();
                }
                // A View can have only one parent, and addView throws if the ad is still attached
                // to another frame, so the ad is detached first.
                if(ad.getParent() != null) {
                    ((ViewGroup)ad.getParent()).removeView(ad);
                }
                adFrame.addView(ad);
            }
        }
    }

    public class SyderioViewHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, used by the click listener to reach the items
        final SyderioListAdapter adapter = SyderioListAdapter.this;
        public final View rootView;
        public CircleProgressBar progressBar;
        public TextView counterTextView;
        public ImageView endedImageView;
        public TextView syderioTextView;

        public SyderioViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.progressBar = itemView.findViewById(R.id.counter_progress_bar);
            this.counterTextView = itemView.findViewById(R.id.counter_text_view);
            this.endedImageView = itemView.findViewById(R.id.counter_ended_image_view);
            this.syderioTextView = itemView.findViewById(R.id.syderio_text_view);
            // Only syderio rows get this listener, so clicks on banner rows never reach the counter
            // logic.
            itemView.setOnClickListener(new SyderioClickListener(this));

        }
    }

    public class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback implemented by the fragment that hosts the list.
     */
    public interface ItemCallback {
    }
}
