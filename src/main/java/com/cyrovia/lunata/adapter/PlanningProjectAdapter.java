/*
 * Binds PlanningProject items to cards showing the project id, name, three planners, location,
 * duration and schedule. Only when an item's isVisibleStatus is true does binding also map its
 * status code to a coloured label. For that same item it then shows a popup menu button when the
 * user's role code is "1" to "5". The button's detail entry opens
 * MainDetailPlanningProjectActivity for that project's id. filter narrows the shown list by
 * clearing and refilling the caller's own mList from the snapshot taken in the constructor. The
 * caller therefore sees the filtered contents in its list as well.
 */
package com.cyrovia.lunata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.MainDetailPlanningProjectActivity;
import com.cyrovia.lunata.PlanningProjectActivity;
import com.cyrovia.lunata.model.PlanningProject;

import java.util.ArrayList;
import java.util.List;

public class PlanningProjectAdapter extends RecyclerView.Adapter<PlanningProjectAdapter.MyViewHolder> {

    String TAG = PlanningProjectAdapter.class.getSimpleName();
    private Context mContext;
    private List<PlanningProject> mList;
    /**
     * Full list as it stood at construction. filter always searches this copy, so items added to
     * mList later are dropped by the next filter call.
     */
    private List<PlanningProject> mListCopy;

    String id_project;
    /**
     * Role code of the current user, compared with "1" to "5" when binding a visible-status item.
     * A null value throws there.
     */
    String id_jabatan;
    PlanningProjectActivity myActivity;

    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * mList is kept by reference and is cleared and refilled in place by filter.
     */
    public PlanningProjectAdapter(Context context,  List<PlanningProject> mList, String id_jabatan) {
        mContext = context;
        this.mList = mList;
        this.myActivity = myActivity;
        this.id_jabatan = id_jabatan;
        // filter() rebuilds mList from this snapshot, taken once here as the other adapters do.
        mListCopy = new ArrayList<>(mList);
    }

    /**
     * The holder's id_project and id_jabatan TextViews share names with adapter fields. In
     * onBindViewHolder the bare id_jabatan is the adapter's String, while holder.id_jabatan is the
     * view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_project, namaProject, rplanner1, rplanner2, rplanner3, lokasi, tvstatus, id_jabatan,jadwal,durasi;
        public ImageButton ib_popup_menu;

        public MyViewHolder(View view) {
            super(view);
            id_project = (TextView) view.findViewById(R.id.id_project);
            namaProject = (TextView) view.findViewById(R.id.namaProject);
            rplanner1 = (TextView) view.findViewById(R.id.rplanner1);
            rplanner2 = (TextView) view.findViewById(R.id.rplanner2);
            rplanner3 = (TextView) view.findViewById(R.id.rplanner3);
            lokasi = (TextView) view.findViewById(R.id.lokasi);
            ib_popup_menu = (ImageButton) view.findViewById(R.id.ib_popup_menu);
            tvstatus = (TextView) view.findViewById(R.id.tvstatus);
            id_jabatan = (TextView) view.findViewById(R.id.id_jabatan);
            jadwal = (TextView) view.findViewById(R.id.jadwal);
            durasi = (TextView) view.findViewById(R.id.durasi);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_planningproject, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the menu click listener can read this item's id when tapped later.
        final PlanningProject planningProject = mList.get(position);

        holder.id_project.setText(planningProject.getId_project());
        holder.namaProject.setText(planningProject.getNamaProject());
        holder.rplanner1.setText(planningProject.getRplanner1());
        holder.rplanner2.setText(planningProject.getRplanner2());
        holder.rplanner3.setText(planningProject.getRplanner3());
        holder.lokasi.setText(planningProject.getLokasi());
        holder.durasi.setText(planningProject.getDurasi());
        holder.jadwal.setText(planningProject.getJadwal());

        // Hidden first because holders are reused. A holder last bound to a visible-status item
        // would otherwise keep its button for an item that should not show it.
        holder.ib_popup_menu.setVisibility(View.GONE);
        // The status text is cleared likewise, so a reused holder shows no earlier project's status.
        holder.tvstatus.setText("");

        // When this is false, the menu button stays hidden and tvstatus stays empty.
        if (planningProject.isVisibleStatus()) {

            // Status codes are the strings "1" to "9". Any other value leaves tvstatus empty.
            switch (planningProject.getStatus()) {

                // Codes 2, 5, 8 and 9 share yellow, and 4 and 7 share red, so only the label tells
                // those apart.
                case "1":
                    holder.tvstatus.setText("BARU");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_blue_900));
                    break;
                case "2":
                    holder.tvstatus.setText("PROSES VERIFIKASI");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_yellow_700));
                    break;
                case "3":
                    holder.tvstatus.setText("MULAI");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_cyan_700));
                    break;
                case "4":
                    holder.tvstatus.setText("BATAL");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_red_600));
                    break;
                case "5":
                    holder.tvstatus.setText("PROSES PENGERJAAN");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_yellow_700));
                    break;
                case "6":
                    holder.tvstatus.setText("SELESAI");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_green_600));
                    break;
                case "7":
                    holder.tvstatus.setText("GAGAL");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_red_600));
                    break;
                case "8":
                    holder.tvstatus.setText("PROSES VERIFIKASI DAILY REPORT");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_yellow_700));
                    break;
                case "9":
                    holder.tvstatus.setText("PROSES FINAL");
                    holder.tvstatus.setTextColor(ContextCompat.getColor(mContext,R.color.md_yellow_700));
                    break;

            }

            // Roles other than "1" to "5" keep the button hidden from the reset above. The
            // listener is replaced on each bind, so a reused holder's button always acts on its
            // current item.
            if (id_jabatan.equals("1") || id_jabatan.equals("2") || id_jabatan.equals("3") || id_jabatan.equals("4") || id_jabatan.equals("5"))  {
                holder.ib_popup_menu.setVisibility(View.VISIBLE);
                holder.ib_popup_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on each tap and anchored to the tapped button.
                        PopupMenu popupMenu = new PopupMenu(mContext, view);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.menu_detail:
                                        // The project id travels under the extra key "id_project".
                                        // Returning true marks the tap handled, and any other menu
                                        // id returns false.
                                        Intent intentdetail = new Intent(mContext, MainDetailPlanningProjectActivity.class);
                                        intentdetail.putExtra("id_project", planningProject.getId_project());
                                        mContext.startActivity(intentdetail);
                                        return true;

                                    default:
                                        return false;
                                }
                            }
                        });

                        popupMenu.show();
                    }
                });

            }
        }
    }

    /**
     * Case-insensitive substring match on project name against mListCopy. An empty s matches every
     * item and restores the full snapshot. Example: "tower" keeps "Tower A" and "Old Tower" but
     * drops "Bridge". A null s or a null project name throws.
     */
    public void filter(String s) {
        mList.clear();
        for (PlanningProject p : mListCopy) {
            if (p.getNamaProject().toLowerCase().contains(s.toLowerCase())) {
                mList.add(p);
            }
        }
        // Full refresh, because after filtering any position may hold a different item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the snapshot.
        return mList.size();
    }




}
