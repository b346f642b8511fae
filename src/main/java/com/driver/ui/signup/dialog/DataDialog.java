/*
 * Builds an AlertDialog that lists dataList through an ArrayAdapter and reports the index of the
 * tapped row to the listener. The setters must run before the dialog is shown, because
 * onCreateDialog reads the fields only then.
 */
package com.driver.ui.signup.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list to choose one item from; each item shows as its toString.
 */
public class DataDialog<T> extends DialogFragment {
    /**
     * Starts empty, so a dialog with no list set shows only its title.
     */
    private List<T> dataList = new ArrayList<>();
    private String title;
    private OnItemSelectedListener onItemSelectedListener;

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemSelectedListeners(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title)
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, dataList), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index, for example 2 for the third item; with no
                        // listener set, a tap only closes the dialog.
                        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelectedListener(which);
                    }
                }).create();
    }

    public interface OnItemSelectedListener {
        void onItemSelectedListener(int position);
    }
}
