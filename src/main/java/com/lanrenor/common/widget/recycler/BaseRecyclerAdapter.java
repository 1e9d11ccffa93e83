/*
 * Lays out adapter positions as headers first, then data rows, then footers, and maps each
 * position to a view type that tells onCreateViewHolder which kind of holder to build. Subclasses
 * supply only the row holders; header and footer holders wrap a FooterProvider. A row click is
 * turned from an adapter position back into a data index before it reaches the
 * OnItemClickListener.
 */
package com.lanrenor.common.widget.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenor.common.widget.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List of T rows with optional header and footer views around them. Rows come from
 * onCreateItemViewHolder and are bound with BaseViewHolder.bind; headers and footers come from a
 * FooterProvider, which creates the view once and binds it whenever the list binds that position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header i has view type TYPE_HEADER + i, footer i TYPE_FOOTER + i; rows use 0.
    private static final int TYPE_HEADER = -100000;
    /**
     * Both type ranges are negative, so they never meet the row type 0.
     */
    private static final int TYPE_FOOTER = -200000;

    /**
     * setData copies into this list, so later changes to the caller's list do not show; subclasses
     * that change items directly must send the notify call themselves.
     */
    protected List<T> items = new ArrayList<>();
    private final List<FooterProvider> headers = new ArrayList<>();
    private final List<FooterProvider> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(FooterProvider header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(FooterProvider footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 rows and 1 footer: position 1 gives TYPE_HEADER + 1, position
        // 4 gives footerIndex -3 and so type 0, and position 7 gives footerIndex 0 and so
        // TYPE_FOOTER.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int footerIndex = position - headers.size() - items.size();
        if (footerIndex >= 0) {
            return TYPE_FOOTER + footerIndex;
        }
        // Every data row gets type 0, so onCreateItemViewHolder always receives 0 from this
        // adapter.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each header and footer index has a type of its own, so a recycled holder always returns
        // to the provider it was built for.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new ProviderHolder(parent, headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new ProviderHolder(parent, footers.get(viewType - TYPE_FOOTER));
        }
        final BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at creation, so it stays correct after
                // rows move; -1 and positions outside the data rows fall outside the range and are
                // ignored.
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < items.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A provider is asked to bind every time its position is bound, not only when its view is
        // created.
        if (holder instanceof ProviderHolder) {
            ((ProviderHolder) holder).provider.bindView(holder.itemView);
        } else {
            ((BaseViewHolder<T>) holder).bind(items.get(position - headers.size()));
        }
    }

    /**
     * Serves both headers and footers: createView runs once per holder, and bindView runs each
     * time the holder is bound.
     */
    public interface FooterProvider {
        View createView(ViewGroup parent);

        void bindView(View footerView);
    }

    private static class ProviderHolder extends RecyclerView.ViewHolder {
        final FooterProvider provider;

        ProviderHolder(ViewGroup parent, FooterProvider provider) {
            super(fullWidth(provider.createView(parent)));
            this.provider = provider;
        }

        // Views inflated without a parent have no layout params; they get the list's full width.
        private static View fullWidth(View view) {
            // Layout params already set by createView are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
