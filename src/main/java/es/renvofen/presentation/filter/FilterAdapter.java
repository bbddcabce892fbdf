/*
 * Backs a RecyclerView list of filters in which every row is a switch except the row at position
 * 5, which shows four checkboxes inside an expandable layout. setFilters stores the row labels and
 * a flat list of booleans, then redraws. onBindViewHolder maps each row position to indexes in
 * that list, and every click reports an index back through onFilterClick with a flag that is true
 * only for the switch at position 4. That switch's value also decides whether the checkbox row
 * shows expanded when it is bound. The checkbox holder registers a toggle action, and
 * collapseExpandedSection runs it.
 */
package es.renvofen.presentation.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

import es.renvofen.R;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This switch row's value, filtersValues[4], also decides whether the checkbox row right after
     * it shows expanded.
     */
    private static final int CAR_SHARING_POSITION = 4;
    /**
     * The checkbox row uses one item position but consumes four boolean slots, so every row after
     * it shifts by CHECKBOX_COUNT - 1.
     */
    private static final int CHECKBOX_COUNT = 4;
    /**
     * Only this position gets view type 1. Every other position gets the switch type 0.
     */
    private static final int CHECKBOX_SECTION_POSITION = 5;

    @Deprecated
    public static final Companion Companion = new Companion();

    /**
     * Receives an index into filtersValues and a flag. The flag is true only for the switch at
     * CAR_SHARING_POSITION.
     */
    private final Function2<Integer, Boolean, Unit> onFilterClick;
    /**
     * Holds one label per row, and its length is the item count. The entry at
     * CHECKBOX_SECTION_POSITION holds the comma-separated checkbox names.
     */
    private String[] items;
    /**
     * The list is indexed by filter, not by row. With the checkbox row present and n items, the
     * last switch row reads index n + 2, so the list needs n + 3 entries.
     */
    private List<Boolean> filtersValues;
    /**
     * Stays null until a CheckBoxViewHolder is constructed, and each new checkbox holder replaces
     * it.
     */
    private Function0<Unit> collapseCallback;

    public FilterAdapter(Function2<? super Integer, ? super Boolean, Unit> onFilterClick) {
        Intrinsics.checkParameterIsNotNull(onFilterClick, "onFilterClick");
        // The adapter only ever passes an Integer and a Boolean, which any handler accepted by the
        // wildcard signature can take.
        this.onFilterClick = (Function2<Integer, Boolean, Unit>) onFilterClick;
        // Both start empty, so getItemCount returns 0 and nothing is bound before setFilters runs.
        items = new String[0];
        filtersValues = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == CHECKBOX_SECTION_POSITION) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
        RecyclerView.ViewHolder holder;

        // The default branch builds a switch holder, the same as type 0.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_filters_switch, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026rs_switch, parent, false)");
                holder = new SwitchViewHolder(view);
                break;

            case 1:
                view = inflater.inflate(R.layout.item_filter_checkbox, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026_checkbox, parent, false)");
                holder = new CheckBoxViewHolder(view);
                break;

            default:
                view = inflater.inflate(R.layout.item_filters_switch, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026rs_switch, parent, false)");
                holder = new SwitchViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SwitchViewHolder) {

            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;

            TextView viewFilterName = switchViewHolder.getNameView();
            Intrinsics.checkExpressionValueIsNotNull(viewFilterName, "holder.textViewFilterName");
            // Switch rows show the whole item string as their label, while the checkbox row splits
            // its string.
            viewFilterName.setText(items[position]);

            // Tras la sección de casillas, cada posición corresponde a un valor desplazado en CHECKBOX_COUNT - 1.
            if (switchViewHolder.getAdapterPosition() > CHECKBOX_COUNT + 1) {
                Switch filterSwitch = switchViewHolder.getFilterSwitch();
                Intrinsics.checkExpressionValueIsNotNull(filterSwitch, "holder.switchFilter");
                // Example: position 6 reads index 9, the first slot after the checkbox values at 5
                // through 8.
                filterSwitch.setChecked(filtersValues.get(position + CHECKBOX_COUNT - 1));

                // Holders are recycled, so the listener is set again on every bind to keep a
                // previous row's index from being reported.
                switchViewHolder.getFilterSwitch().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The index comes from the holder's position at click time rather than the
                        // bound position, so it stays correct if the row has moved since binding.
                        onFilterClick.invoke(Integer.valueOf((holder.getAdapterPosition() + CHECKBOX_COUNT) - 1),
                                Boolean.valueOf(false));
                    }

                });

            } else {
                // Only the switch at position 4 reports true with its index. Its value is the one
                // the checkbox row checks to decide whether its section shows expanded.
                if (switchViewHolder.getAdapterPosition() == CAR_SHARING_POSITION) {
                    switchViewHolder.getFilterSwitch().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            onFilterClick.invoke(holder.getAdapterPosition(), true);
                        }
                    });
                } else {
                    switchViewHolder.getFilterSwitch().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            onFilterClick.invoke(holder.getAdapterPosition(), false);
                        }
                    });
                }
                Switch filterSwitch = switchViewHolder.getFilterSwitch();
                Intrinsics.checkExpressionValueIsNotNull(filterSwitch, "holder.switchFilter");
                // Rows 0 to 4 read filtersValues at their own position.
                filterSwitch.setChecked(filtersValues.get(position));
            }
        } else if (holder instanceof CheckBoxViewHolder) {

            // The split uses no limit, and the four get calls below throw
            // IndexOutOfBoundsException if the label has fewer than four comma-separated parts.
            final List items = StringsKt.split(this.items[position], new String[]{
                    ","}, false, 0);
            final String firstName = (String) items.get(0);
            final String secondName = (String) items.get(1);
            final String thirdName = (String) items.get(2);
            final String fourthName = (String) items.get(3);
            final CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;

            // The expanded state follows the switch just before this row, index 4. A false value
            // leaves the layout as it already is.
            if (filtersValues.get(position - 1)) {
                checkBoxViewHolder.getExpandableLayout().expand();
            }

            CheckBox checkBox1 = checkBoxViewHolder.getFirstCheckBox();
            // The four checkboxes read the four slots starting at this row's own position, 5
            // through 8.
            checkBox1.setChecked(filtersValues.get(position));
            checkBox1.setText(firstName);

            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each checkbox reports its adapter position plus its offset from 0 to 3, so
                    // the fourth checkbox at position 5 reports 8.
                    onFilterClick.invoke(holder.getAdapterPosition(), false);
                }
            });

            CheckBox checkBox2 = checkBoxViewHolder.getSecondCheckBox();
            checkBox2.setChecked(filtersValues.get(position + 1));
            checkBox2.setText(secondName);
            checkBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onFilterClick.invoke((1 + holder.getAdapterPosition()), false);
                }
            });

            CheckBox checkBox3 = checkBoxViewHolder.getThirdCheckBox();
            checkBox3.setChecked(filtersValues.get(position + 2));
            checkBox3.setText(thirdName);
            checkBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onFilterClick.invoke((2 + holder.getAdapterPosition()), false);
                }
            });

            CheckBox checkBox4 = checkBoxViewHolder.getFourthCheckBox();
            checkBox4.setChecked(filtersValues.get(position + 3));
            checkBox4.setText(fourthName);
            checkBox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onFilterClick.invoke((3 + holder.getAdapterPosition()), false);
                }
            });

        }
    }

    /**
     * Both references are stored as given, so later changes the caller makes to the list appear on
     * the next bind. notifyDataSetChanged rebinds every row and runs the expansion check again.
     */
    public final void setFilters(String[] items, List<Boolean> filtersValues) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(filtersValues, "filtersValues");
        this.items = items;
        this.filtersValues = filtersValues;

        notifyDataSetChanged();
    }

    /**
     * Does nothing until a checkbox holder exists. The registered action calls toggle, so on a
     * collapsed section this call expands it.
     */
    public final void collapseExpandedSection() {
        Function0<Unit> callback = collapseCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holds the four checkboxes and the expandable layout of the checkbox row.
     */
    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox firstCheckBox;
        private final CheckBox secondCheckBox;
        private final CheckBox thirdCheckBox;
        private final CheckBox fourthCheckBox;
        private final ExpandableLayout expandableLayout;

        public CheckBoxViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.firstCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.secondCheckBox = (CheckBox) view.findViewById(R.id.checkBox2);
            this.thirdCheckBox = (CheckBox) view.findViewById(R.id.checkBox3);
            this.fourthCheckBox = (CheckBox) view.findViewById(R.id.checkBox4);
            this.expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandableLayout);

            // Makes this holder's layout the target of collapseExpandedSection and replaces any
            // action set by an earlier checkbox holder.
            collapseCallback = new CollapseAction();
        }

        public final CheckBox getFirstCheckBox() {
            return firstCheckBox;
        }

        public final CheckBox getSecondCheckBox() {
            return secondCheckBox;
        }

        public final CheckBox getThirdCheckBox() {
            return thirdCheckBox;
        }

        public final CheckBox getFourthCheckBox() {
            return fourthCheckBox;
        }

        public final ExpandableLayout getExpandableLayout() {
            return expandableLayout;
        }

        /**
         * Wraps a toggle of the owning holder's layout as a no-argument Kotlin function so that it
         * fits the collapseCallback field.
         */
        final class CollapseAction extends Lambda<Unit> implements Function0<Unit> {

            CollapseAction() {
                super(0);
            }

            public Unit invoke() {
                collapseSection();
                // Returns Unit.INSTANCE to satisfy the Function0<Unit> contract.
                return Unit.INSTANCE;
            }

            private void collapseSection() {
                CheckBoxViewHolder.this.getExpandableLayout().toggle();
            }
        }
    }

    /**
     * Holds the label and switch for every row except the checkbox row.
     */
    public final class SwitchViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final Switch filterSwitch;

        public SwitchViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.nameView = (TextView) view.findViewById(R.id.textViewFilterName);
            this.filterSwitch = (Switch) view.findViewById(R.id.switchFilter);
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final Switch getFilterSwitch() {
            return filterSwitch;
        }
    }
}
