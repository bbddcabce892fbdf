/*
 * Displays payment cards in a RecyclerView, one row per CardInfoResponse, with its card number and
 * a switch that is checked for the default card. A single deleteMode flag decides at bind time
 * whether each row shows the switch or the delete area. Each bind attaches a DeleteClickListener
 * and a SwitchClickListener. They pass the row's current adapter position to the two callbacks
 * given to the constructor. setItems and toggleDeleteMode change this shared state and redraw
 * every row.
 */
package es.renvofen.presentation.profile.card.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.data.models.profile.CardInfoResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private final Function1<Integer, Unit> onDeleteClick;
    private final Function1<Integer, Unit> onSwitchClick;
    private List<CardInfoResponse> items;
    /**
     * While true, rows show the switch and hide the delete area; false reverses this. It starts
     * true.
     */
    private boolean deleteMode;

    /**
     * The casts store the callbacks with an Integer parameter; a function accepting a supertype of
     * Integer also accepts any Integer it is given.
     */
    @SuppressWarnings("unchecked")
    public CardAdapter(Function1<? super Integer, Unit> onDeleteClick, Function1<? super Integer, Unit> onSwitchClick) {
        this.onDeleteClick = (Function1<Integer, Unit>) onDeleteClick;
        this.onSwitchClick = (Function1<Integer, Unit>) onSwitchClick;
        items = new ArrayList<>();
        deleteMode = true;
    }

    /**
     * Static accessors let the package's listener classes reach the callbacks.
     */
    public static final Function1 getOnDeleteClick(CardAdapter adapter) {
        return adapter.onDeleteClick;
    }

    public static final Function1 getOnSwitchClick(CardAdapter adapter) {
        return adapter.onSwitchClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_info, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        if (deleteMode) {
            // INVISIBLE rather than GONE keeps the hidden control's space, so rows keep the same
            // layout in both modes.
            holder.getLayoutDeleteCar().setVisibility(View.INVISIBLE);
            holder.getSwitchEnableCard().setVisibility(View.VISIBLE);
        } else {
            holder.getLayoutDeleteCar().setVisibility(View.VISIBLE);
            holder.getSwitchEnableCard().setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on each bind; they receive the bind position but report the
        // holder's position at click time.
        holder.getLayoutDeleteCar().setOnClickListener(new DeleteClickListener(holder, this, position));
        holder.getSwitchEnableCard().setOnClickListener(new SwitchClickListener(holder, this, position));
        holder.getTextViewCardNumber().setText(items.get(position).getCardNumber());
        // A programmatic setChecked fires no OnClickListener, so rebinding does not call the
        // switch callback.
        holder.getSwitchEnableCard().setChecked(items.get(position).isDefault());
    }

    /**
     * Stores the given list itself, not a copy; it must not be null, since getItemCount calls size
     * on it.
     */
    public final void setItems(List<CardInfoResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Flipping the flag changes nothing on screen by itself; notifyDataSetChanged rebinds every
     * row to apply it.
     */
    public final void toggleDeleteMode() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageCard;
        private final TextView textViewCardNumber;
        private final Switch switchEnableCard;
        private final FrameLayout layoutDeleteCar;

        public CardViewHolder(View view) {
            super(view);
            imageCard = (ImageView) view.findViewById(R.id.imageViewCard);
            textViewCardNumber = (TextView) view.findViewById(R.id.textViewCardNumber);
            switchEnableCard = (Switch) view.findViewById(R.id.switchEnableCard);
            layoutDeleteCar = (FrameLayout) view.findViewById(R.id.layoutDeleteCar);
        }

        public final FrameLayout getLayoutDeleteCar() {
            return layoutDeleteCar;
        }

        public final TextView getTextViewCardNumber() {
            return textViewCardNumber;
        }

        public final Switch getSwitchEnableCard() {
            return switchEnableCard;
        }
    }
}
