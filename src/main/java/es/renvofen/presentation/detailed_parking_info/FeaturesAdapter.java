/*
 * Shows a parking's features as square tiles in a RecyclerView. A feature with a null value
 * becomes an image-only tile (view type 1). One with a value becomes an icon plus a capacity text
 * (view type 2). onCreateViewHolder picks the layout for each type, and onBindViewHolder fills it
 * by the same position. Tapping a tile whose feature has a link reports that link to the listener
 * given to the constructor.
 */
package es.renvofen.presentation.detailed_parking_info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import es.renvofen.R;
import es.renvofen.data.models.parking.Feature;

import java.util.List;

public final class FeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Deprecated
    public static final Companion COMPANION = new Companion();
    /**
     * Called only for items whose link is non-null; the adapter does not open links itself.
     */
    private OnFeatureClickListener clickListener;
    /**
     * Held by reference, not copied. getItemCount, getItemViewType and onBindViewHolder all read
     * this same list by position.
     */
    private List<Feature> items;

    public interface OnFeatureClickListener {
        void onFeatureClick(String link);
    }

    public final class SimpleFeatureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public SimpleFeatureViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageViewFeature);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    public final class FeatureViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;

        public FeatureViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.textViewContent);
            this.iconView = (ImageView) view.findViewById(R.id.imageViewIcon);
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }

    private static final class Companion {
        private Companion() {
        }
    }

    public FeaturesAdapter(List<Feature> items, OnFeatureClickListener clickListener) {
        super();
        this.items = items;
        this.clickListener = clickListener;
    }

    // Square item sized to a sixth of the parent's width minus a 20% margin
    private final View inflateFeatureView(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // If the parent has not been measured yet, this is 0 and every tile gets a size of 0.
        double measuredWidth = parent.getMeasuredWidth();
        // Example: a parent 600 px wide gives (600 - 120) / 6 = 80 px per side.
        measuredWidth = (measuredWidth - (0.2d * measuredWidth)) / 6.0d;
        // Width and height get the same truncated value, so fractions are dropped. Example: a 605
        // px parent gives 484 / 6 = 80.67, stored as 80.
        view.getLayoutParams().width = (int) measuredWidth;
        view.getLayoutParams().height = (int) measuredWidth;
        return view;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null value selects type 1. Any non-null value, including 0 or a negative one, selects
        // type 2.
        return this.items.get(position).getValue() == null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The click handler reads the item at click time by the bound position; a tap on an item
        // with a null link does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = items.get(position).getLink();
                if (link != null) {
                    clickListener.onFeatureClick(link);
                }
            }
        });
        String text;
        if (holder instanceof SimpleFeatureViewHolder) {
            // with(context).load(resId).into(view) chains a request for an image resource into the
            // given ImageView.
            Picasso.with(holder.itemView.getContext()).load(this.items.get(position).getImageResourceId()).into(((SimpleFeatureViewHolder) holder).getImageView());
            // Returns early because an image-only tile has no text to fill.
            return;
        }
        if (holder instanceof FeatureViewHolder) {
            RequestCreator request = Picasso.with(holder.itemView.getContext()).load(this.items.get(position).getImageResourceId());
            FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
            request.into(featureViewHolder.getIconView());
            Integer value = this.items.get(position).getValue();
            // Type 2 is only chosen for a non-null value, so unboxing here cannot fail. Example:
            // value 12 fills the capacity template with "12", while 0 or less fills it with the
            // filled-parking string.
            if (value.intValue() > 0) {
                text = holder.itemView.getContext().getString(R.string.detailed_parking_info_capacity_template, String.valueOf(this.items.get(position).getValue()));
            } else {
                Context context = holder.itemView.getContext();
                text = context.getString(R.string.detailed_parking_info_capacity_template, context.getString(R.string.detailed_parking_info_filled_parking));
            }
            TextView textView = featureViewHolder.getTextView();
            textView.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the text layout, which matches getItemViewType returning only
        // 1 or 2.
        if (viewType != 1) {
            return new FeatureViewHolder(inflateFeatureView(parent, R.layout.item_feature_with_text));
        }
        return new SimpleFeatureViewHolder(inflateFeatureView(parent, R.layout.item_simple_feature));
    }
}
