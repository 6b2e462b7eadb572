/*
 * Binds Monitoring items to cards that show day, project, task and weight text, plus two nested
 * ListViews of group and coordinator names. Each bind builds fresh ArrayAdapters for those two
 * nested lists and then calls staticListView. That call stretches each list to the height of all
 * its rows, so only the outer RecyclerView scrolls. mList is the caller's list held by reference,
 * and getItemCount reads its current size, so the caller must notify after changing it.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.model.Monitoring;

import java.util.List;

public class MonitoringAdapter extends RecyclerView.Adapter<MonitoringAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Caller's list, read on every bind and count.
     */
    private List<Monitoring> mList;
    private int mResource;

    public MonitoringAdapter(Context context, List<Monitoring> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Looks up each child view once when the holder is created, so binding a reused holder only
     * sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_hari, id_project, namatask, namagrup, bobot, namakoor;
        ListView listgrup, listkoor;

        public MyViewHolder(View view) {
            super(view);
            id_hari = (TextView) view.findViewById(R.id.id_hari);
            id_project = (TextView) view.findViewById(R.id.id_project);
            namatask = (TextView) view.findViewById(R.id.namaTask);
            namagrup = (TextView) view.findViewById(R.id.namaGrup);
            bobot = (TextView) view.findViewById(R.id.bobot);
            namakoor = (TextView) view.findViewById(R.id.namaKoor);
            listgrup = (ListView) view.findViewById(R.id.listGrup);
            listkoor = (ListView) view.findViewById(R.id.listkoor);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed with attachToRoot false, so the card gets layout params from the
        // RecyclerView while RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_monitoring, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Monitoring monitoring = mList.get(position);
        holder.id_hari.setText(monitoring.getId_hari());
        holder.id_project.setText(monitoring.getId_project());
        holder.namatask.setText(monitoring.getNamatask());
        holder.bobot.setText(monitoring.getBobot());

        // An ArrayAdapter built with only a layout resource needs that layout's root to be a
        // TextView; each string from getNamagrup becomes one row.
        ArrayAdapter<String> adaptergrup = new ArrayAdapter<String>(mContext, R.layout.list_nama_grup, monitoring.getNamagrup());
        holder.listgrup.setAdapter(adaptergrup);
        // Must follow setAdapter, since staticListView reads the adapter and returns with no
        // change when none is set.
        staticListView(holder.listgrup);

        // Same steps for coordinator names, with their own row layout.
        ArrayAdapter<String> adapterkoor = new ArrayAdapter<String>(mContext, R.layout.list_nama_koor, monitoring.getNamakoor());
        holder.listkoor.setAdapter(adapterkoor);
        staticListView(holder.listkoor);

    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Sizes the ListView to the full height of its rows so it does not scroll inside the RecyclerView.
    public static void staticListView(ListView listView){
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null){
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++){
            // UNSPECIFIED for both sides, so each row reports its natural height without a width
            // limit.
            View view = listAdapter.getView(i,null,listView);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count-1 of them, and none without rows. For
        // example, 3 rows of 40px with a 2px divider give 124px.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount()-1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


}
