/*
 * A DatePicker is inflated from a layout and placed in an AlertDialog. Its range is limited from
 * beginDate up to now, and its day field, and for a year its month field, are hidden by looking up
 * the framework's internal view ids. Pressing OK hands the picker's current values to the
 * listener.
 */
package com.lanrenor.station.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.lanrenor.station.StationResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Picks a month ("month") or a year ("year") between the begin date and today; the day, and for a
 * year the month too, are not shown. OK hands the picked date to the listener, months zero-based
 * as DatePicker gives them.
 */
public class MonthPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker datePicker;
    private OnDateSetListener listener;

    public MonthPickerDialog(Context context, String beginDate, String pattern, String type) {
        super(context);
        datePicker = (DatePicker) LayoutInflater.from(context).inflate(StationResources.layout.dialog_month_picker, null);
        // The maximum is the current time, so no date after today can be picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        try {
            // beginDate is parsed with the given pattern: with pattern "yyyy-MM", "2018-03" gives
            // March 1 2018 as the minimum.
            datePicker.setMinDate(new SimpleDateFormat(pattern, Locale.CHINA).parse(beginDate).getTime());
        } catch (ParseException e) {
            // Without a readable begin date any earlier date may be picked.
        }
        hideField("day");
        if ("year".equals(type)) {
            hideField("month");
        }
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(StationResources.string.ok), this);
        // With a null listener, Cancel only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(StationResources.string.cancel), (OnClickListener) null);
    }

    private void hideField(String name) {
        // The id is looked up by name in the "android" package. If the platform's picker has no
        // view with that id, nothing is hidden.
        View field = datePicker.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
        if (field != null) {
            field.setVisibility(View.GONE);
        }
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Clearing focus commits a value still being typed into a field, before the values are
            // read.
            datePicker.clearFocus();
            // The day is reported even though its field is hidden.
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
