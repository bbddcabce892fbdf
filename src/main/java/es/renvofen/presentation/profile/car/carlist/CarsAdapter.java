/*
 * Shows registered cars as RecyclerView rows in one of two modes: an enable switch per row, or a
 * delete area per row. Taps are reported back as adapter positions through two callbacks. The
 * owner hands over the list with setCars, flips the mode with toggleMode, and calls updateItemAt
 * or updateList after changing the list. The adapter keeps the very list it was given, so the
 * owner's later edits reach the screen only once one of those notify methods runs.
 */
package es.renvofen.presentation.profile.car.carlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import es.renvofen.R;
import es.renvofen.data.models.profile.CarInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class CarsAdapter extends RecyclerView.Adapter<CarsAdapter.CarViewHolder> {

    /**
     * Receives the adapter position of the row whose delete area was tapped.
     */
    private final Function1<Integer, Unit> onDeleteClick;

    private final Function1<Integer, Unit> onSwitchClick;

    /**
     * Starts as an empty list, so getItemCount is zero until setCars replaces it.
     */
    private List<CarInfoResponse> cars;

    /**
     * True shows switches and false shows delete areas. The constructor starts it at true.
     */
    private boolean showSwitches;

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registered_car,
                parent,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R…tered_car, parent, false)");
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        boolean switchesShown = this.showSwitches;
        FrameLayout layout;
        // Both branches set both views because a recycled holder keeps whatever visibility its
        // previous bind left.
        if (!switchesShown) {
            layout = holder.getDeleteLayout();
            Intrinsics.checkExpressionValueIsNotNull(layout, "layoutDeleteCar");
            layout.setVisibility(View.VISIBLE);
            Switch enableSwitch = holder.getEnableSwitch();
            Intrinsics.checkExpressionValueIsNotNull(enableSwitch, "switchEnableCar");
            // Invisible rather than gone keeps the hidden control's space, so both modes share
            // the same row layout.
            enableSwitch.setVisibility(View.INVISIBLE);
        } else {
            layout = holder.getDeleteLayout();
            Intrinsics.checkExpressionValueIsNotNull(layout, "layoutDeleteCar");
            layout.setVisibility(View.INVISIBLE);
            Switch enableSwitch = holder.getEnableSwitch();
            Intrinsics.checkExpressionValueIsNotNull(enableSwitch, "switchEnableCar");
            enableSwitch.setVisibility(View.VISIBLE);
        }

        TextView carNumberView = holder.getCarNumberView();
        Intrinsics.checkExpressionValueIsNotNull(carNumberView, "textViewLicencePlate");
        carNumberView.setText(cars.get(holder.getAdapterPosition()).getLicensePlate());
        Switch enableSwitch = holder.getEnableSwitch();
        Intrinsics.checkExpressionValueIsNotNull(enableSwitch, "switchEnableCar");
        // setChecked does not fire the click listener, so restoring the stored state here never
        // calls onSwitchClick.
        enableSwitch.setChecked(cars.get(holder.getAdapterPosition()).isEnabled());
        // The position is read at tap time, so a row that moved after removals reports its current
        // index. A holder no longer in the adapter reports RecyclerView.NO_POSITION (-1), and that
        // value is passed on.
        holder.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onDeleteClick.invoke(holder.getAdapterPosition());
            }
        });
        // The switch flips its own checked state when tapped. The callback only gets the position,
        // and the list entry keeps its old enabled value until the owner changes it and notifies.
        holder.getEnableSwitch().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onSwitchClick.invoke(holder.getAdapterPosition());
            }
        });
    }

    public final void setCars(List<CarInfoResponse> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.cars = items;
        this.notifyDataSetChanged();

    }

    public final void toggleMode() {
        // XOR with true flips the flag from true to false and back. Rebinding every row switches
        // all rows to the new mode together.
        this.showSwitches ^= true;
        this.notifyDataSetChanged();
    }

    /**
     * The row at this position was removed from the list the adapter shares with the presenter.
     */
    public final void updateItemAt(int position) {
        this.notifyItemRemoved(position);
    }

    public final void updateList() {
        this.notifyDataSetChanged();
    }

    public CarsAdapter(Function1<? super Integer, Unit> onDeleteClick, Function1<? super Integer, Unit> onSwitchClick) {
        super();
        this.showSwitches = true;
        // Null callbacks are rejected here with an exception from the Kotlin runtime check.
        Intrinsics.checkParameterIsNotNull(onDeleteClick, "onDeleteClick");
        Intrinsics.checkParameterIsNotNull(onSwitchClick, "onSwitchClick");
        // The raw cast narrows the "? super Integer" callbacks to the field type. They are only
        // ever invoked with Integer positions.
        this.onDeleteClick = (Function1) onDeleteClick;
        this.onSwitchClick = (Function1) onSwitchClick;
        this.cars = new ArrayList<>();
    }

    /**
     * Looks up the three row views once per inflated row, so each rebind reuses them.
     */
    public final class CarViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout deleteLayout;
        private final TextView carNumberView;
        private final Switch enableSwitch;

        public final FrameLayout getDeleteLayout() {
            return deleteLayout;
        }

        public final TextView getCarNumberView() {
            return carNumberView;
        }

        public final Switch getEnableSwitch() {
            return enableSwitch;
        }

        public CarViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.carNumberView = (TextView) view.findViewById(R.id.textViewCarNumber);
            this.enableSwitch = (Switch) view.findViewById(R.id.switchEnableCar);
            this.deleteLayout = (FrameLayout) view.findViewById(R.id.layoutDeleteCar);
        }
    }
}
