package ui.syderio.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import c.d.b.c.c.q.e_2;
import c.d.b.c.h.a.bl2;
import c.d.b.c.h.a.um2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.eldaren.syderio.SyderioApp;
import com.eldaren.syderio.R;
import app.syderio.SyderioDependencies;
import app.syderio.counter.res.ResourcesHolder;
import app.syderio.counter.db.room.ItemCounterDaoImpl;
import app.syderio.counter.db.room.ItemCounterRepository;
import app.syderio.counter.dto.ItemCounterDTO;
import app.syderio.counter.dto.ItemSummary;
import app.syderio.model.SyderioItem;
import app.syderio.model.Category;
import app.syderio.util.DateFormats;
import com.eldaren.syderio.container.AppContainer;
import ui.syderio.adapter.SyderioListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Fragment Class where we show the text of each
 * morning or night syderio items along with the remaining repetition count.
 * The clicks on the items are handled by the {@link ui.syderio.adapter.SyderioClickListener}
 * and work as the following:
 *
 * 1- User presses on any item in the screen.
 * 2- If {@link SyderioItem#currentCounter} is less than {@link SyderioItem#numOfRepetition}
 * we increment that {@link SyderioItem#currentCounter} and save it.
 * 3- We update the progress bar, and once the target count is reached
 * we display a check image to the user.
 *
 */
public class SyderioListFragment extends Fragment implements SyderioListAdapter.ItemCallback {
    /*
     Positions of the banner ads in the morning syderio list.
     */
    public static final Integer[] MORNING_AD_POSITIONS = new Integer[]{4, 10, 27};
    /*
     Positions of the banner ads in the night syderio list.
     */
    public static final Integer[] NIGHT_AD_POSITIONS = new Integer[]{5, 10, 27};
    // So we know what to populate the RV.
    public Category syderioType;

    public View rootView;
    public AppContainer repository;

    // Whether the device should vibrate when an item counter is clicked.
    public boolean vibrateOnClick = true;

    public Vibrator vibrator;
    public RecyclerView recyclerView;
    public SyderioListAdapter adapter;

    public ArrayList<Object> items = new ArrayList<>();
    // ad positions of the current syderio type
    public Integer[] adPositions;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;

        repository = ((SyderioApp) getActivity().getApplication()).appContainer;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SyderioListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // build the syderio items of this category from the resources,
        // combined with the counters that were saved today
        AppContainer appContainer = repository;
        Category category = syderioType;
        boolean withDiphthong = appContainer.preferences.sharedPreferences
                .getBoolean("syderio_item_text_diphthong_preference_key", false);
        SyderioDependencies syderioDependencies = appContainer.syderioDependencies;
        Date date = new Date();
        int ordinal = category.ordinal();
        // Only categories with ordinal 0 or 1 are supported. Any other category throws before any
        // resources are read.
        if (ordinal != 0 && ordinal != 1) {
            throw new RuntimeException("SyderioCategory " + category + " is not found");
        }
        ResourcesHolder resourcesHolder = syderioDependencies.resourcesHolder;
        int textArrayId;
        int repetitionArrayId;
        if (category.ordinal() != 0) {
            if (category.ordinal() != 1) {
                throw new RuntimeException("SyderioCategory " + category + " is not found");
            }
            textArrayId = withDiphthong ? R.array.syderio_items_night_text_with_diphthong
                    : R.array.syderio_items_night_text_without_diphthong;
            repetitionArrayId = R.array.syderio_items_night_num_of_repetition;
        } else {
            textArrayId = withDiphthong ? R.array.syderio_items_morning_text_with_diphthong
                    : R.array.syderio_items_morning_text_without_diphthong;
            repetitionArrayId = R.array.syderio_items_morning_num_of_repetition;
        }
        String[] texts = resourcesHolder.resources.getStringArray(textArrayId);
        int[] repetitions = resourcesHolder.resources.getIntArray(repetitionArrayId);
        ArrayList<ItemSummary> summaries = new ArrayList<>(texts.length);
        // Texts and repetitions are paired by index, so the repetition array needs at least as
        // many entries as the text array.
        for (int i = 0; i < texts.length; i++) {
            summaries.add(new ItemSummary(texts[i], repetitions[i]));
        }
        Iterator<ItemSummary> summaryIterator = summaries.iterator();

        // query the counters saved today for this category
        ItemCounterDaoImpl dao = (ItemCounterDaoImpl) ((ItemCounterRepository) syderioDependencies.itemCounterStore).dao;
        // Only today's counters for this category are read, ordered by index. The merge below
        // relies on that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `category`, `index`, `current_counter` AS `currentCounter` FROM item_counter WHERE category = ? AND date(time) = date(?) ORDER BY `index`",
                2);
        String categoryName = category.name();
        if (categoryName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryName);
        }
        // date() compares only the day part, so counters saved on earlier days are ignored.
        String formattedDate = DateFormats.dateFormat.format(date);
        if (formattedDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, formattedDate);
        }
        dao.db.assertNotMainThread();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        ArrayList<ItemCounterDTO> savedCounters;
        try {
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            int currentCounterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currentCounter");
            savedCounters = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // valueOf throws if a stored category name matches no Category constant.
                Category savedCategory = Category.valueOf(cursor.getString(categoryColumn));
                int savedIndex = cursor.getInt(indexColumn);
                int savedCounter = cursor.getInt(currentCounterColumn);
                savedCounters.add(new ItemCounterDTO(savedCategory, savedIndex, savedCounter));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
            query.release();
        }

        // one counter for each of the 25 items, zero where nothing was saved
        Iterator<ItemCounterDTO> savedIterator = savedCounters.iterator();
        // Merges the saved rows into one counter per item 0..24, using 0 where nothing was saved.
        // Example: saved indexes 2 and 7 give saved counters at 2 and 7 and zeros elsewhere. This
        // needs ascending, unique indexes. After a duplicate index, or an index outside 0..24,
        // none of the later saved rows are used.
        ItemCounterDTO nextSaved;
        int nextSavedIndex;
        if (savedIterator.hasNext()) {
            nextSaved = savedIterator.next();
            nextSavedIndex = nextSaved.index;
        } else {
            nextSaved = null;
            // 25 is past the last loop index, so it never matches.
            nextSavedIndex = 25;
        }
        ArrayList<ItemCounterDTO> counters = new ArrayList<>(25);
        for (int i = 0; i < 25; i++) {
            if (i == nextSavedIndex) {
                counters.add(nextSaved);
                if (savedIterator.hasNext()) {
                    nextSaved = savedIterator.next();
                    nextSavedIndex = nextSaved.index;
                } else {
                    nextSaved = null;
                    nextSavedIndex = 25;
                }
            } else {
                counters.add(new ItemCounterDTO(category, i, 0));
            }
        }
        Iterator<ItemCounterDTO> counterIterator = counters.iterator();
        ArrayList<SyderioItem> syderioItems = new ArrayList<>(25);
        // next() throws if the resources hold fewer than 25 texts. Texts beyond 25 are ignored.
        for (int i = 0; i < 25; i++) {
            ItemSummary summary = summaryIterator.next();
            ItemCounterDTO counter = counterIterator.next();
            syderioItems.add(new SyderioItem(category, counter.index, summary.numOfRepetition, summary.text,
                    counter.currentCounter));
        }
        // A recreated view builds its list again, so the items of the earlier view go first.
        items.clear();
        items.addAll(syderioItems);

        adPositions = (syderioType == Category.MORNING) ? MORNING_AD_POSITIONS : NIGHT_AD_POSITIONS;

        for (int adPos : adPositions) {
            AdView adView = new AdView(requireContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_ad_id));

            // Ads are inserted in ascending position order, so each position already counts the
            // ads before it. With 25 items, inserting at 4 gives 26 items and inserting at 10
            // gives 27. Position 27 then equals the size, so the last ad is appended at the end.
            items.add(adPos, adView);
        }

        adapter.items = items;
        adapter.mObservable.notifyChanged();

        // Ads load one at a time. Each later load is started from the previous ad's listener.
        loadBannerAd(0);

        vibrateOnClick = repository.preferences.sharedPreferences
                .getBoolean("syderio_item_vibration_onclick_preference_key", true);

        // vibrator that will come into play when vibration mode is on
        // and the user is clicking on item counters.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        syderioType = (Category) mArguments.getSerializable("SYDERIO_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_syderio_list, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);

        return rootView;
    }

    /**
     * Null managers are skipped. A RemoteException is only logged, so one failing ad does not stop
     * the loop over the others. onPause and onResume below follow the same pattern.
     */
    @Override
    public void onDestroy() {
        // destroy the banner ads
        for(Object item : items) {
            if(item instanceof AdView) {
                um2 delegate = ((AdView) item).e;
                try {
                    bl2 adManager = delegate.h;
                    if (adManager != null) {
                        adManager.destroy();
                    }
                } catch (RemoteException e) {
                    e_2.a2("#007 Could not call remote method.", e);
                }
            }
        }
        mCalled = true;
    }

    @Override
    public void onPause() {
        for(Object item : items) {
            if(item instanceof AdView) {
                um2 delegate = ((AdView) item).e;
                try {
                    bl2 adManager = delegate.h;
                    if (adManager != null) {
                        adManager.d();
                    }
                } catch (RemoteException e) {
                    e_2.a2("#007 Could not call remote method.", e);
                }
            }
        }
        mCalled = true;
    }

    @Override
    public void onResume() {
        for(Object item : items) {
            if(item instanceof AdView) {
                um2 delegate = ((AdView) item).e;
                try {
                    bl2 adManager = delegate.h;
                    if (adManager != null) {
                        adManager.D();
                    }
                } catch (RemoteException e) {
                    e_2.a2("#007 Could not call remote method.", e);
                }
            }
        }
        mCalled = true;
    }

    /**
     * We load the banner ad at the specified index
     * and, once it has loaded or failed, load the next one.
     * @param index position pointer in {@link #adPositions} where we should find the relative
     *              ad position in {@link #items}.
     */
    public final void loadBannerAd(final int index) {
        // Ends the loading chain after the last position.
        if(index >= adPositions.length) {
            return;
        }

        int adPos = adPositions[index];
        // A position past the end of the list also ends the chain.
        if(adPos >= items.size()) {
            return;
        }

        Object item = items.get(adPos);
        if(!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + adPos + " to be a banner ad ad.");
        }

        AdView adView = (AdView) item;

        // The listener is replaced on every load. Both the loaded and the failed callback move on
        // to the next index, so one failed ad does not block the later ones.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadBannerAd(index + 1);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("SyderioListFragment", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + 1);
            }

        });

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(adRequestBuilder));
    }
}
