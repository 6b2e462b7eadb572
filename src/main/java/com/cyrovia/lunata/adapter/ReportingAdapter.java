/*
 * Fills one card per Monitoring record with text fields, two nested lists of group and coordinator
 * names, and a photo loaded with Picasso. On each bind the nested ListViews get new ArrayAdapters,
 * and staticListView then fixes each list's height to the sum of its rows so every name shows
 * without inner scrolling. The photo request skips Picasso's caches, so each bind fetches it again
 * from the network.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.model.Monitoring;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReportingAdapter extends RecyclerView.Adapter<ReportingAdapter.MyViewHolder> {
    private Context mContext;
    private List<Monitoring> mList;
    /**
     * Finds every view once per inflated card, so binding only sets values. Some names differ from
     * their ids: pengerjaan is R.id.jam and report_progress_akhir is R.id.bobot.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_hari,pengerjaan,id_project,report_progress_akhir,namatask,namagrup,namakoor,waktuinput;
        ImageView poto;
        ListView listgrup,listkoor;



        public MyViewHolder(View view) {
            super(view);
            id_hari = (TextView)itemView.findViewById(R.id.id_hari);
            id_project = (TextView)itemView.findViewById(R.id.id_project);
            namatask = (TextView)itemView.findViewById(R.id.namaTask);
            namagrup = (TextView)itemView.findViewById(R.id.namaGrup);
            pengerjaan = (TextView)itemView.findViewById(R.id.jam);
            report_progress_akhir = (TextView)itemView.findViewById(R.id.bobot);
            namakoor = (TextView)itemView.findViewById(R.id.namaKoor);
            waktuinput = (TextView)itemView.findViewById(R.id.waktu_input);
            poto = (ImageView)itemView.findViewById(R.id.poto);
            listgrup = (ListView)itemView.findViewById(R.id.listGrup);
            listkoor = (ListView)itemView.findViewById(R.id.listkoor);
        }
    }

    public ReportingAdapter(Context mContext, List<Monitoring> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent so the card's layout params apply, but not attached, because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_reportpreview, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Monitoring mBeans = mList.get(position);
        holder.id_hari.setText(mBeans.getId_hari());
        holder.id_project.setText(mBeans.getId_project());
        holder.namatask.setText(mBeans.getNamatask());
        // A new adapter is needed on each bind because a recycled holder may still show another
        // record's names. staticListView must run after setAdapter, since it measures the
        // adapter's rows.
        holder.listgrup.setAdapter(new ArrayAdapter(mContext,R.layout.list_nama_grup,mBeans.getNamagrup()));
        staticListView(holder.listgrup);
        holder.listkoor.setAdapter(new ArrayAdapter(mContext,R.layout.list_nama_koor,mBeans.getNamakoor()));
        staticListView(holder.listkoor);
        holder.report_progress_akhir.setText(mBeans.getreport_progress_akhir());
        holder.pengerjaan.setText(mBeans.getPengerjaan());
        holder.waktuinput.setText(mBeans.getWaktuinput());
        // resize(500,500) decodes the image to 500x500 pixels. NO_CACHE with NO_STORE neither
        // reads nor fills the memory cache, so a replaced photo at the same URL shows on the next
        // bind.
        Picasso.with(mContext).load(mBeans.getPoto()).resize(500,500)
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                .into(holder.poto);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Sizes the list view to the full height of its items so it does not scroll inside the card
    public static void staticListView(ListView listView) {
        // With no adapter there is nothing to measure, and the list keeps its current height.
        ListAdapter listadp = listView.getAdapter();
        if (listadp == null) {
            return;
        }
        int totalHeight = 0;
        int adpCount = listadp.getCount();
        for (int i = 0; i < adpCount; i++) {
            // A null convertView makes the adapter build a new row just for measuring, so no
            // on-screen row is disturbed.
            View listItem = listadp.getView(i, null, listView);
            // UNSPECIFIED in both directions, so each row reports its natural height whatever
            // the list width.
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider sits only between rows. Three 40px rows with a 2px divider give 120 + 2*2 =
        // 124. With no rows there is no divider, and the height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(adpCount - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
