/*
 * Shows PlanningProjectMaterial rows with a material id, name and quantity. filter narrows the
 * rows by material name. It clears and refills the same list object that was handed to the
 * ArrayAdapter superclass, then notifies so the view redraws. Its source is always the copy taken
 * in the constructor, so earlier filtering never loses items.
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
import com.cyrovia.lunata.model.PlanningProjectMaterial;

import java.util.ArrayList;
import java.util.List;

public class PlanningProjectMaterialAdapter extends ArrayAdapter<PlanningProjectMaterial> {

    private Context mContext;
    private List<PlanningProjectMaterial> mList;
    /**
     * Snapshot of all materials at construction, and the only source filter reads.
     */
    private List<PlanningProjectMaterial> mListCopy;
    private int mResource;

    /**
     * Case-insensitive substring match on material name. An empty s restores every item. Example:
     * "sem" keeps "Semen" and "Besi Semen" but drops "Pasir". A null s or name throws.
     */
    public void filter(String s) {
        mList.clear();
        for (PlanningProjectMaterial p : mListCopy) {
            if (p.getNamamaterial().toLowerCase().contains(s.toLowerCase())) {
                mList.add(p);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The copy is made after super, from the same objects list. That copy is what lets filter
     * bring back rows it removed earlier.
     */
    public PlanningProjectMaterialAdapter(Context context, int textViewResourceId, List<PlanningProjectMaterial> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mList = objects;
        mListCopy = new ArrayList<PlanningProjectMaterial>(objects);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Context mcontext = getContext();
        LayoutInflater lf = LayoutInflater.from(mcontext);
        View mview = lf.inflate(R.layout.list_planningprojectmaterial, null, false);
        TextView id_material = (TextView) mview.findViewById(R.id.id_material);
        TextView namaMaterial = (TextView) mview.findViewById(R.id.namaMaterial);
        TextView jumlah = (TextView) mview.findViewById(R.id.jumlah);


        // position indexes the filtered list, which is also the superclass's list.
        PlanningProjectMaterial planningProjectMaterial = mList.get(position);

        id_material.setText(planningProjectMaterial.getId_material());
        namaMaterial.setText(planningProjectMaterial.getNamamaterial());
        jumlah.setText(planningProjectMaterial.getJumlah());

        return mview;
    }
}
