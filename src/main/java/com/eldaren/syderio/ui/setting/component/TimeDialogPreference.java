package com.eldaren.syderio.ui.setting.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * A preference holding a time of day as minutes since midnight (e.g. 300 is 05:00), picked with a
 * 24-hour TimePicker in its dialog. Its summary shows the time as HH:mm.
 */
public class TimeDialogPreference extends DialogPreference {
    private int minutes;
    private TimePicker picker;

    public TimeDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        minutes = restorePersistedValue ? getPersistedInt(minutes) : (Integer) defaultValue;
        if (!restorePersistedValue) {
            persistInt(minutes);
        }
        showTime();
    }

    @Override
    protected View onCreateDialogView() {
        picker = new TimePicker(getContext());
        picker.setIs24HourView(true);
        return picker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        picker.setCurrentHour(minutes / 60);
        picker.setCurrentMinute(minutes % 60);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            setTime(picker.getCurrentHour() * 60 + picker.getCurrentMinute());
        }
    }

    // The change listener gets the new time first; it is stored only if the listener accepts it.
    public void setTime(int newMinutes) {
        if (callChangeListener(newMinutes)) {
            minutes = newMinutes;
            persistInt(newMinutes);
            showTime();
        }
    }

    private void showTime() {
        setSummary(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
    }
}
