/*
 * Shows PlanningProjectTenagaKerja rows with the employee id, project id, worker name and
 * position. filter narrows the rows by worker name. It works by clearing the list shared with the
 * ArrayAdapter superclass and re-adding matches from the constructor's snapshot, then notifying.
 * Because the list is edited in place, the caller's list reflects the filter too.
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
import com.cyrovia.lunata.model.PlanningProjectTenagaKerja;

import java.util.ArrayList;
import java.util.List;

public class PlanningProjectTenagaKerjaAdapter extends ArrayAdapter<PlanningProjectTenagaKerja> {

    private Context mContext;
    private List<PlanningProjectTenagaKerja> mList;
    /**
     * All workers at construction; filter searches only this, so workers added to the shared list
     * later vanish on the next filter.
     */
    private List<PlanningProjectTenagaKerja> mListCopy;
    private int mResource;

    /**
     * Case-insensitive substring match on worker name. An empty s shows everyone again. Example:
     * "an" keeps "Andi" and "Hasan". A null s or a null name throws.
     */
    public void filter(String s) {
        mList.clear();
        for (PlanningProjectTenagaKerja p : mListCopy) {
            if (p.getNamapegawai().toLowerCase().contains(s.toLowerCase())) {
                mList.add(p);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Both the superclass and mList hold the caller's objects list. Only mListCopy is a separate
     * copy.
     */
    public PlanningProjectTenagaKerjaAdapter(Context context, int textViewResourceId, List<PlanningProjectTenagaKerja> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mList = objects;
        mListCopy = new ArrayList<PlanningProjectTenagaKerja>(objects);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Context mcontext = getContext();
        LayoutInflater lf = LayoutInflater.from(mcontext);
        View mview = lf.inflate(R.layout.list_planningprojecttenagakerja, null, false);

        TextView id_pegawai = (TextView) mview.findViewById(R.id.id_pegawai);
        TextView id_project = (TextView) mview.findViewById(R.id.id_project);
        TextView namaPegawai = (TextView) mview.findViewById(R.id.namaPekerja);
        TextView posisi = (TextView) mview.findViewById(R.id.posisi);

        // Reads from the filtered list, so positions follow the current filter.
        PlanningProjectTenagaKerja planningProjectTenagaKerja = mList.get(position);

        id_pegawai.setText(planningProjectTenagaKerja.getId_pegawai());
        id_project.setText(planningProjectTenagaKerja.getId_project());
        namaPegawai.setText(planningProjectTenagaKerja.getNamapegawai());
        posisi.setText(planningProjectTenagaKerja.getPosisi());

        return mview;
    }


}
