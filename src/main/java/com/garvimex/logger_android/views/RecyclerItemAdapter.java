/*
 * Inflates one fixed layout for every row and lets the supplied factory wrap it in a holder. On
 * binding, it passes the item at that position to the holder's initViews.
 */
package com.garvimex.logger_android.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Адаптер для RecyclerViews с списками. Использует установленный ViewHolder для заполнения.
 * @param <T> тип данных, используемых для заполнения списка
 */
public class RecyclerItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<T> items;
    private HolderFactory holderFactory;

    private final int layout;

    public RecyclerItemAdapter(int layout, List<T> items, HolderFactory holderFactory){
        this.items = items;
        this.holderFactory = holderFactory;
        this.layout = layout;
    }


    @Override
    public int getItemCount() {
        // The list is kept as passed, so the count follows later changes to it once the adapter is
        // notified.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent still supplies layout params. viewType is ignored, so all rows share one layout.
        final View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return  holderFactory.createInstance(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        ((RecyclerItemHolder) holder).initViews(items.get(position));
    }

    /**
     * Интерфейс для фабрики, которая создает несколько реализаций ViewHolder
     */
    public interface HolderFactory {
        RecyclerView.ViewHolder createInstance(View v);
    }
}
