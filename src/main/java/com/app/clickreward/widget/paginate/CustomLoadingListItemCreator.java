package com.app.clickreward.widget.paginate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.clickreward.R;
import com.paginate.recycler.LoadingListItemCreator;

/**
 * The loading row Paginate adds at the end of the list while the next page is fetched
 * (layout_loading_item, a progress bar).
 */
public class CustomLoadingListItemCreator implements LoadingListItemCreator {

    /**
     * The list the row is added to; the row needs nothing from it.
     */
    public CustomLoadingListItemCreator(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row has nothing to bind.
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
