/*
 * Handles a click on a row's delete area by passing that row's position to the adapter's delete
 * callback.
 */
package es.renvofen.presentation.profile.card.list;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final CardAdapter.CardViewHolder holder;
    final CardAdapter adapter;
    final int position;

    DeleteClickListener(CardAdapter.CardViewHolder holder, CardAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time and is RecyclerView.NO_POSITION (-1) when the
        // holder's position is not known, as right after notifyDataSetChanged.
        CardAdapter.getOnDeleteClick(adapter).invoke(holder.getAdapterPosition());
    }
}
