/*
 * Shows PlanningProjectTools rows with a tool id, name and quantity. filter narrows the rows by
 * tool name. It rebuilds the list shared with the ArrayAdapter superclass from the snapshot taken
 * in the constructor, then notifies the view. Because that list is the caller's object, it changes
 * in place.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.model.PlanningProjectTools;

import java.util.ArrayList;
import java.util.List;

public class PlanningProjectToolsAdapter extends ArrayAdapter<PlanningProjectTools> {

    private Context mContext;
    private List<PlanningProjectTools> mList;
    /**
     * Snapshot at construction; every filter call starts from this, so the full set is never lost.
     */
    private List<PlanningProjectTools> mListCopy;
    private int mResource;

    /**
     * Case-insensitive substring match on tool name. An empty s restores every row. Example: "bor"
     * keeps "Mesin Bor" and drops "Palu". A null s or name throws.
     */
    public void filter(String s) {
        mList.clear();
        for (PlanningProjectTools p : mListCopy) {
            if (p.getNamatools().toLowerCase().contains(s.toLowerCase())) {
                mList.add(p);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The copy is taken from objects after super has been given the same list.
     */
    public PlanningProjectToolsAdapter(Context context, int textViewResourceId, List<PlanningProjectTools> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mList = objects;
        mListCopy = new ArrayList<PlanningProjectTools>(objects);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Context mcontext = getContext();
        LayoutInflater lf = LayoutInflater.from(mcontext);
        View mview = lf.inflate(R.layout.list_planningprojecttools, null, false);
        TextView id_tools = (TextView) mview.findViewById(R.id.id_tools);
        TextView namaTools = (TextView) mview.findViewById(R.id.namaTools);
        TextView jumlah = (TextView) mview.findViewById(R.id.jumlah);

        // Index into the filtered list.
        PlanningProjectTools planningProjectTools = mList.get(position);

        id_tools.setText(planningProjectTools.getId_tools());
        namaTools.setText(planningProjectTools.getNamatools());
        jumlah.setText(planningProjectTools.getJumlah());

        return mview;
    }

}
