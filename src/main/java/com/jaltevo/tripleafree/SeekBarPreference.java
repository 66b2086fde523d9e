package com.jaltevo.tripleafree;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pry.android.library.R;

/**
 * A preference that edits an integer value with a SeekBar.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private final String logTag = getClass().getName();
    /**
     * The bar runs 0..(maxValue - minValue); progress p stands for value p + minValue.
     */
    private int maxValue = 100;
    private int minValue = 0;
    private int interval = 1;
    private int currentValue;
    private String unitsLeft = "";
    private String unitsRight = "";
    private SeekBar seekBar;
    private TextView valueText;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context,attrs);
        initSeekBar(context, attrs);
        Log.e(this.logTag,"Creator");
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initSeekBar(context, attrs);
        Log.e(this.logTag,"Creator");
    }

    /**
     * Returns defaultValue when the attribute is absent.
     */
    private String getStringAttribute(AttributeSet attrs, String namespace,
                                      String name, String defaultValue) {
        String v = attrs.getAttributeValue(namespace, name);

        if (v == null) {
            v = defaultValue;
        }

        return v;
    }

    private void initSeekBar(Context context, AttributeSet attrs) {
        Log.e(this.logTag, "initPreference first");

        // Must come before setMax, because the range depends on both bounds. For example, min 1
        // and max 10 give a bar of 0..9.
        readAttributes(attrs);
        seekBar = new SeekBar(context, attrs);
        seekBar.setMax(this.maxValue - this.minValue);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * max is read from the android namespace and the rest from the custom one. unitsRight falls
     * back to "units". An interval that fails to parse keeps the previous value of 1.
     */
    private void readAttributes(AttributeSet attrs) {
        this.maxValue = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "max", 100);
        this.minValue = attrs.getAttributeIntValue("http://jaltevo.com",
                "min", 0);
        this.unitsLeft = getStringAttribute(attrs, "http://jaltevo.com",
                "unitsLeft", "");
        String units = getStringAttribute(attrs, "http://jaltevo.com",
                "units", "");
        this.unitsRight = getStringAttribute(attrs, "http://jaltevo.com",
                "unitsRight", units);

        try {
            String newInterval = attrs.getAttributeValue(
                    "http://jaltevo.com", "interval");
            if (newInterval != null)
                this.interval = Integer.parseInt(newInterval);
        } catch (Exception e) {
            Log.e(this.logTag, "Invalid interval value", e);
        }

    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // One SeekBar instance is reused across rebinds. A View can have only one parent, so it is
        // detached from the old container before being added to the new one.
        try {
            // move our seekbar to the new view we've been given
            ViewParent oldContainer = this.seekBar.getParent();
            ViewGroup newContainer = view
                    .findViewById(R.id.seekBarPrefBarContainer);

            if (oldContainer != newContainer) {
                // remove the seekbar from the old view
                if (oldContainer != null) {
                    ((ViewGroup) oldContainer).removeView(this.seekBar);
                }
                // remove the existing seekbar (there may not be one) and add
                // ours
                newContainer.removeAllViews();
                newContainer.addView(this.seekBar, ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
            Log.e(this.logTag, "Error binding view: " + ex.toString());
        }

        // Runs even if moving the bar failed, so the texts still refresh.
        updateViews(view);
    }

    /*
     * createView is called when the VIew object needs to be created.
     * */
    @Override
    protected View onCreateView(ViewGroup parent) {
        RelativeLayout layout = null;

        try {
            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) mInflater.inflate(
                    R.layout.seek_bar_preference, parent, false);
        } catch (Exception e) {
            Log.e(this.logTag, "Error creating seek bar preference", e);
        }

        // Null if inflation failed.
        return layout;
    }

    /*
     * getDefaultValue is called when we need to set the default value.
     * This methos must return an object which represents the value.
     *
     * */
    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        // Falls back to 2000 when the XML gives no integer default.
        int defaultValue = ta.getInt(index, 2000);
        return defaultValue;
    }

    /*
     * Called when the SeekBar progress has been changed.
     * We first check if the progress is within the correct bounds.
     * */
    @Override
    public void onProgressChanged(SeekBar seek, int newValue,
                                  boolean fromTouch) {

        int newValueLocal;

        // Clamps to [min, max], then snaps to the interval. With min 0 and interval 5, progress 12
        // gives round(2.4) * 5 = 10, and progress 13 gives round(2.6) * 5 = 15.
        if (newValue + this.minValue > this.maxValue) {
            newValueLocal = this.maxValue;
        } else if (newValue + this.minValue < this.minValue) {
            newValueLocal = this.minValue;
        } else if (this.interval != 1 && (newValue + this.minValue) % this.interval != 0) {
            newValueLocal = Math.round(((float) newValue + this.minValue)
                    / this.interval)
                    * this.interval;
        } else {
            newValueLocal = newValue + this.minValue;
        }

        // change rejected, revert to the previous value
        if (!callChangeListener(newValueLocal)) {
            seek.setProgress(this.currentValue - this.minValue);
            return;
        }
        // A key is required here. Only NUMBER, TAIL and THICK are stored, shown or pushed to the
        // renderer, so the live scene changes while dragging. NUMBER and THICK are displayed one
        // higher than stored; TAIL is shown as stored.
        if (this.getKey().equals("NUMBER")) {
            // change accepted, store it
            this.currentValue = newValueLocal;
            this.valueText.setText(String.valueOf(newValueLocal + 1));
            persistInt(newValueLocal);
            GL2JNIView.Renderer.starCount = newValueLocal + 1;
        } else if (this.getKey().equals("TAIL")) {
            this.currentValue = newValueLocal;
            this.valueText.setText(String.valueOf(newValueLocal));
            persistInt(newValueLocal);
            // Same formula as MainActivity.onCreate; the two must stay in step.
            GL2JNIView.Renderer.opacity = 0.99f - (0.2f - newValueLocal * 0.02f); // opacity
        } else if (this.getKey().equals("THICK")) {
            this.currentValue = newValueLocal;
            this.valueText.setText(String.valueOf(newValueLocal + 1));
            persistInt(newValueLocal);
            GL2JNIView.Renderer.thickness = newValueLocal * 0.4f + 1;
        }
    }

    /*
     * onSetInitialValue is called before the view is populated. Depending on 'restoreValue' we either try to restore the preference, or just init it with the given default value.
     *
     * */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // The fallback is the current field value, which is 0 on first use.
            this.currentValue = this.getPersistedInt(this.currentValue);
            Log.e(this.logTag, "onSetInitialValue : " + this.currentValue);
        } else {
            int temp = 0;
            try {
                // A default that is not an Integer is logged and 0 is stored.
                temp = (Integer) defaultValue;
            } catch (Exception ex) {
                Log.e(this.logTag, "Invalid default value: " + defaultValue.toString());
            }

            persistInt(temp);
            this.currentValue = temp;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        // not used
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // Triggers a rebind once per drag, which reruns onBindView and updateViews.
        notifyChanged();
    }

    /*
     * The internal update function which is called to update our views inside the { @ link # createView } function.
     * If you add more fields to the preference, added them here.In this function, those views that are initialized in createView are updated with the new values.
     *
     * */
    protected void updateViews(View view) {
        try {
            RelativeLayout layout = (RelativeLayout) view;

            // valueText is assigned only for the same three keys that onProgressChanged writes to,
            // so a bind must happen before a drag.
            if (this.getKey().equals("NUMBER")) {
                this.valueText = layout.findViewById(R.id.seekBarPrefValue);
                this.valueText.setText(String.valueOf(currentValue + 1));
                this.valueText.setMinimumWidth(30);
            } else if (this.getKey().equals("TAIL")) {
                this.valueText = layout.findViewById(R.id.seekBarPrefValue);
                this.valueText.setText(String.valueOf(currentValue));
                this.valueText.setMinimumWidth(30);
            } else if (this.getKey().equals("THICK")) {
                this.valueText = layout.findViewById(R.id.seekBarPrefValue);
                this.valueText.setText(String.valueOf(currentValue + 1));
                this.valueText.setMinimumWidth(30);
            }
            // Inverse of the mapping in onProgressChanged: progress = value - min.
            this.seekBar.setProgress(this.currentValue - this.minValue);
            TextView unitsRightView = layout.findViewById(R.id.seekBarPrefUnitsRight);

            unitsRightView.setText(this.unitsRight);

            TextView unitsLeftView = layout.findViewById(R.id.seekBarPrefUnitsLeft);

            unitsLeftView.setText(this.unitsLeft);
        } catch (Exception e) {
            Log.e(this.logTag,
                    "Error updating seek bar preference", e);
        }
    }

}
