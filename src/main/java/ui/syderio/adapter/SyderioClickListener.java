package ui.syderio.adapter;

import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.eldaren.syderio.R;
import app.syderio.SyderioDependencies;
import app.syderio.counter.db.room.ItemCounterDaoImpl;
import app.syderio.counter.db.room.ItemCounterRepository;
import app.syderio.counter.db.entity.ItemCounterEntity;
import app.syderio.model.SyderioItem;
import app.syderio.model.Category;
import com.eldaren.syderio.container.AppContainer;
import ui.syderio.fragment.SyderioListFragment;

import java.util.Date;

/**
 * Click listener to be attached to
 * {@link ui.syderio.adapter.SyderioListAdapter.SyderioViewHolder#itemView}. Whenever
 * clicked on, it will try to increment the counter, save it in the database and
 * update the UI by incrementing the progress if the repetition is still not done.
 */
public class SyderioClickListener implements View.OnClickListener {
    public final SyderioListAdapter.SyderioViewHolder viewHolder;

    public SyderioClickListener(SyderioListAdapter.SyderioViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * The cast to SyderioItem holds because only SyderioViewHolder attaches this listener.
     */
    @Override
    public void onClick(View v) {
        // get item at this position
        final SyderioItem item = (SyderioItem)viewHolder.adapter.items.get(viewHolder.getAdapterPosition());

        // the counter is only incremented while the
        // target repetition count has not been reached yet
        int numOfRepetition = item.numOfRepetition;
        int currentCounter = item.currentCounter;
        boolean canIncrementCounter;
        // Once the target is reached, further clicks do nothing: no save, no vibration and no UI
        // change.
        if (numOfRepetition <= currentCounter) {
            canIncrementCounter = false;
        } else {
            // The in-memory item is updated before saving, so a later rebind shows the new count.
            item.currentCounter = currentCounter + 1;
            canIncrementCounter = true;
        }

        if(canIncrementCounter) {
            // The adapter's callback must be an SyderioListFragment. Any other ItemCallback makes
            // this cast throw.
            final SyderioListFragment fragment = (SyderioListFragment) viewHolder.adapter.callback;

            // save the new counter of the item with the current time
            final AppContainer appDependencies = fragment.repository;
            Category category = item.category;
            int itemIndex = item.itemIndex;
            int newCounter = item.currentCounter;
            SyderioDependencies syderioDependencies = appDependencies.syderioDependencies;
            // The current time is stored with the row, and the fragment loads only rows dated
            // today, so counts start from zero each day.
            Date date = new Date();
            ItemCounterRepository counterRepository = (ItemCounterRepository) syderioDependencies.itemCounterStore;
            ItemCounterEntity entity = new ItemCounterEntity();
            entity.category = category;
            entity.index = itemIndex;
            entity.currentCounter = newCounter;
            entity.time = date;
            ItemCounterDaoImpl dao = (ItemCounterDaoImpl) counterRepository.dao;
            // insert the counter inside a transaction
            dao.db.assertNotMainThread();
            dao.db.beginTransaction();
            // finally runs the closing call even when the insert throws.
            try {
                dao.insertionAdapter.insert(entity);
                dao.db.setTransactionSuccessful();
            } finally {
                dao.db.endTransaction();
            }

            if(fragment.vibrateOnClick) {
                // We trigger device vibration,
                // since user has vibration enabled
                Vibrator vibrator = fragment.vibrator;
                if(vibrator != null) {
                    vibrator.vibrate(200);
                }
            }

            TextView counterTextView = viewHolder.counterTextView;
            // Checked after the increment, so the image and its animation appear only on the click
            // that reaches the target.
            if (item.numOfRepetition == item.currentCounter) {
                counterTextView.setVisibility(View.GONE);
                viewHolder.endedImageView.setVisibility(View.VISIBLE);

                Animation anim = AnimationUtils.loadAnimation(
                        viewHolder.rootView.getContext(),
                        R.anim.anim_end_syderio_item
                );
                viewHolder.endedImageView.startAnimation(anim);
            } else {
                // Visibility is left as it is here, because the bind already made the counter
                // visible while the target was unreached.
                counterTextView.setText(
                        String.format("+%d", item.numOfRepetition - item.currentCounter)
                );
            }

            // Example: 2 of 3 gives 66.7.
            float currentProgress = (item.currentCounter / (float) item.numOfRepetition) * 100;
            viewHolder.progressBar.setProgressWithAnimation(currentProgress);
        }
    }
}
