/*
 * Shows DailyAttendance rows, each with an employee name, a position name and a checkbox. The
 * checkbox is ticked when the shared checkedList contains the row's getNamaPegawai() string, so
 * that list, not the row, holds the checked state. The list is read by reference on every getView,
 * so whoever changes it must refresh the list view to see the result.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.model.DailyAttendance;

import java.util.List;

public class DailyAttendanceAdapterPA extends ArrayAdapter<DailyAttendance> {
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mStrings;
    private int mResource;
    private int mViewResourceId;
    private List<DailyAttendance> mList;
    private TypedArray mIcons;
    private SparseBooleanArray mSelectedItemsIds;

    /**
     * Names that appear checked, shared by reference with the caller.
     */
    private List<String> checkedList;

    /**
     * textViewResourceId only reaches the superclass and a field. getView inflates
     * list_dailyattendanceabsenpa itself.
     */
    public DailyAttendanceAdapterPA(Context context, int textViewResourceId, List<DailyAttendance> objects, List<String> checkedList) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mList = objects;
        this.checkedList = checkedList;

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Context mcontext = getContext();
        LayoutInflater lf = LayoutInflater.from(mcontext);
        View mview = lf.inflate(R.layout.list_dailyattendanceabsenpa, null, false);
        TextView namaview = (TextView) mview.findViewById(R.id.namapegawai);
        TextView posisinyaview = (TextView) mview.findViewById(R.id.posisiprj);
        CheckBox checkBox = (CheckBox) mview.findViewById(R.id.checkBox1);


        DailyAttendance dailyAttendance = mList.get(position);

        namaview.setText(dailyAttendance.getNamaPegawai());
        // The position name is shown only; checking does not depend on it.
        posisinyaview.setText(dailyAttendance.getNamaPosisi());
        // Checked state is decided by name alone, so two rows with the same employee name but
        // different positions are always ticked or cleared together.
        checkBox.setChecked(checkedList.contains(mList.get(position).getNamaPegawai()));


        return mview;
    }

}
