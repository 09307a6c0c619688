/*
 * Shows a list of categories in a RecyclerView, with one item_category row per CategoryModel and
 * its name as the title. Each row holder binds its title view through ButterKnife. When a row is
 * tapped, the holder looks up the category at its current adapter position and opens
 * RingtoneDisplayActivity with that category's id and name. The adapter reads the caller's list
 * directly, so the list must not change without the adapter being notified.
 */
package com.norrifen.ringtonefans.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrifen.ringtonefans.Activities.RingtoneDisplayActivity;
import com.norrifen.ringtonefans.Models.CategoryModels.CategoryModel;
import com.norrifen.ringtonefans.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference and not copied here; getItemCount, binding and the click handler all read
     * it live.
     */
    List<CategoryModel> categoryModelArrayList;
    Context context;

    public CategoryAdapter(Context context, List<CategoryModel> categoryModelArrayList) {

        this.context = context;
        this.categoryModelArrayList = categoryModelArrayList;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater.from(parent.getContext()));
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryModel categoryModel = categoryModelArrayList.get(position);
        holder.textViewTitle.setText(categoryModel.getName());
    }

    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_title)
        TextView textViewTitle;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or rebound has no position, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final CategoryModel categoryModel = categoryModelArrayList.get(getAdapterPosition());
                    // A tap on a row whose model or id is null is ignored.
                    if (categoryModel!=null && categoryModel.getId() !=null) {
                        Intent intent = new Intent(context, RingtoneDisplayActivity.class);
                        // The flag lets the start succeed when the stored context is not an
                        // Activity, such as an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The id is stored as a String extra, whatever its own type.
                        intent.putExtra("categoryId", String.valueOf(categoryModel.getId()));
                        intent.putExtra("categoryName", categoryModel.getName());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
