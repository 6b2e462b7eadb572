/*
 * Binds each ReportTool in the list into a freshly inflated row that shows its ids, name and
 * count, plus an editable field for the amount used. Typed amounts are written straight back into
 * the ReportTool objects held by the list given to the constructor, so whoever owns that list sees
 * the edits in the same objects.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.MainReportingActivity;
import com.cyrovia.lunata.model.ReportTool;

import java.util.List;

public class ReportToolsAdapter extends ArrayAdapter<ReportTool>
{
    private Context mContext;
    private LayoutInflater mInflater;
    private int mViewResourceId;
    private List<ReportTool> mList;
    private int mResource;
    private TypedArray mIcons;
    private String[] mStrings;
    private SparseBooleanArray mSelectedItemsIds;
    MainReportingActivity myActivity;

    /**
     * The list is kept by reference in mList and also passed to ArrayAdapter, so getView reads the
     * same objects the base class counts.
     */
    public ReportToolsAdapter(Context context, int viewResourceId, List<ReportTool> list)
    {
        super(context, viewResourceId,list);
        mContext = context;
        mList= list;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = viewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the watcher added
        // below only ever sits on this fresh EditText.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_reporttool, null, false);
        TextView id_tool = (TextView) v.findViewById(R.id.id_tool);
        TextView id_task = (TextView) v.findViewById(R.id.id_task);
        TextView namatool = (TextView) v.findViewById(R.id.namatool);
        TextView jumlahtool = (TextView) v.findViewById(R.id.jumlahtool);
        EditText jumlahpakai = (EditText) v.findViewById(R.id.inputjlhpakai);

        // Declared final so the anonymous watcher can capture it and keep writing into this
        // position's ReportTool.
        final ReportTool Report = mList.get(position);
        id_tool.setText(Report.getId_tool());
        id_task.setText(Report.getId_task());
        namatool.setText(Report.getNamatool());
        jumlahtool.setText(Report.getJumlahtool());
        // The field shows the stored value, and the watcher copies typed edits back into the
        // ReportTool.
        jumlahpakai.setText(Report.getJumlahpakai());
        // Added after setText, so filling in the stored value does not fire it. Only later changes
        // reach the model.
        jumlahpakai.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // Copies the whole text on each change. Clearing the field stores an empty string,
                // not null.
                Report.setJumlahpakai(s.toString());
            }
        });

        return v;
    }
}
