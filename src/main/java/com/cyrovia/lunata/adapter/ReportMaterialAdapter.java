/*
 * Shows ReportMaterial rows with the material id, task id, material name and planned amount. Each
 * row also has an EditText for the amount used. Typed text is stored straight back into the
 * matching ReportMaterial through setJumlahpakai. The list objects themselves therefore carry the
 * entered values for whatever reads that list afterwards, and a redraw refills the field from
 * them.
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
import com.cyrovia.lunata.model.ReportMaterial;

import java.util.List;

public class ReportMaterialAdapter extends ArrayAdapter<ReportMaterial> {
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mStrings;
    private int mResource;
    private int mViewResourceId;
    private List<ReportMaterial> mList;
    private TypedArray mIcons;
    private SparseBooleanArray mSelectedItemsIds;
    private List<String> checkedList;
    MainReportingActivity myActivity;

    /**
     * objects is held by reference, and the same list goes to the superclass, so both see the same
     * items.
     */
    public ReportMaterialAdapter(Context context, int textViewResourceId, List<ReportMaterial> objects, List<String> checkedList) {
        super(context, textViewResourceId, objects);
        mContext = context;
        this.mList = objects;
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
        View mview = lf.inflate(R.layout.list_reportmaterial, null, false);
        TextView id_material = (TextView) mview.findViewById(R.id.id_material);
        TextView id_task = (TextView) mview.findViewById(R.id.id_task);
        TextView namamaterial = (TextView) mview.findViewById(R.id.namamaterial);
        TextView jumlahmaterial = (TextView) mview.findViewById(R.id.jumlahmaterial);
        // Each redraw fills this field again from getJumlahpakai; the watcher below writes typed
        // text back to the ReportMaterial, so it outlives this row's view.
        final EditText inputjlhpakai2 = (EditText) mview.findViewById(R.id.inputjlhpakai2);
        // Final so the TextWatcher below can write into this exact item.
        final ReportMaterial reportMaterial = mList.get(position);

        id_material.setText(reportMaterial.getId_material());
        id_task.setText(reportMaterial.getId_task());
        namamaterial.setText(reportMaterial.getNamamaterial());
        jumlahmaterial.setText(reportMaterial.getJumlahmaterial());
        // Set before the watcher is added, so filling the field from the model does not fire it
        // and write the same value back.
        inputjlhpakai2.setText(reportMaterial.getJumlahpakai());
        // Each getView inflates a new row, so every EditText gets just this one watcher, bound to
        // its current item.
        inputjlhpakai2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Only this callback acts. Each edit stores the whole current text as a string,
            // including an empty one, with no number check.
            public void afterTextChanged(Editable s) {
                reportMaterial.setJumlahpakai(s.toString());
            }
        });

        return mview;
    }

}
