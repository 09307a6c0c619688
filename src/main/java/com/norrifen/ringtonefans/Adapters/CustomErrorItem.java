/*
 * Supplies the error row for a nopaginate list: it inflates item_error_dialog and wires its retry
 * button so that a tap calls the library's OnRepeatListener.onClickRepeat.
 */
package com.norrifen.ringtonefans.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.R;

import ru.alexbykov.nopaginate.callback.OnRepeatListener;
import ru.alexbykov.nopaginate.item.ErrorItem;

public class CustomErrorItem implements ErrorItem {
    private final static String TAG = "CustomErrorItem";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater.from(parent.getContext()));
        View view = inflater.inflate(R.layout.item_error_dialog, parent, false);
        // Logs the application class name at error level each time an error row is created; this
        // does not change the row.
        Log.e(TAG, "onCreateViewHolder: "+parent.getContext().getApplicationInfo().className);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final OnRepeatListener onRepeatListener) {
        // If the retry button is missing or wiring it fails, the stack trace is printed and the
        // row is left with no click handler.
        try {
            Button button = holder.itemView.findViewById(R.id.buttonRetry);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the button do nothing.
                    if (onRepeatListener!=null) {
                        onRepeatListener.onClickRepeat();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
