/*
 * Puts one shared click listener on each row view as the RecyclerView attaches it, and forwards a
 * tap to the OnItemClickListener with the row's adapter position and view. addTo and
 * setOnItemClickListener chain. The listener can be set or replaced at any time, because the
 * shared listener reads the field on each tap.
 */
package com.utilities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands taps on a RecyclerView's rows to one listener, with the row's position and view.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row that is being
            // removed, and that value is passed on unchanged.
            if (onItemClickListener != null)
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Setting the listener on attach also covers recycled rows, since they are attached again.
        // Detaching leaves the listener in place.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
