/*
 * Binds a list of vehicle types to RecyclerView rows inflated from item_vehicle_type, setting each
 * row's tv_name to the type's name. The adapter holds the caller's list itself, not a copy, so
 * after the caller changes it the adapter has to be notified before the rows update.
 */
package com.driver.ui.main.sidemenu.profile.my_vehicles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.R;
import com.driver.model.VehicleTypeModel;

import java.util.List;

/**
 * One row (root ll_viechle) a vehicle type, showing its name.
 */
public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.ViewHolder> {
    private final Context context;
    private final List<VehicleTypeModel> list;

    public VehicleTypeAdapter(Context context, List<VehicleTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vehicle_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getName never returns null, so a type without a name shows an empty row.
        holder.tv_name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
