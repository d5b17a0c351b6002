/*
 * Collapses every RecyclerView adapter data event, whether a full change, a range change with or
 * without payload, an insert, a removal or a move, into one call of a no-argument callback. Each
 * override runs the base observer first and then invokes the callback synchronously, so the
 * listener learns that something changed but not where or how much.
 */
package app.subscribe.ui2;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Data observer for adapter updates.
 * Notifies a callback when adapter data changes.
 */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Invoked with no arguments after each event; whatever it returns is discarded.
     */
    public final Function0 callback;
    public AdapterChangeObserver(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        callback.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        callback.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        callback.invoke();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        callback.invoke();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        callback.invoke();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        callback.invoke();
    }
}
