/*
 * Builds the mixed rows of a parking detail list from two sources, so the row count is their sum.
 * items supplies the text rows at positions below items.size(), and pricesInfo supplies one price
 * row per pair after them. getItemViewType picks a row kind from the position, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills each holder by its class. A
 * price row shows the pair's second value as the price, formatted for EUR or UAH and shown raw
 * otherwise, with the first value as its label.
 */
package es.renvofen.presentation.detailed_parking_info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.renvofen.R;

import java.util.List;

import kotlin.Pair;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ParkingInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Deprecated
    public static final Companion companion = new Companion();

    private final List<String> items;
    /**
     * The number of feature rows, which sit at positions 1 through descriptionCount.
     */
    private final int descriptionCount;
    private final int priceCount;
    private final List<Pair<String, String>> pricesInfo;
    private final String[] priceCategories;
    /**
     * Position of the prices title row, two after the last feature row. With descriptionCount 3,
     * feature rows are 1 to 3, additional info is at 4 and the title is at 5.
     */
    private final int pricesTitlePosition;
    private final String currency;

    public ParkingInfoAdapter(List<String> items, int descriptionCount, int priceCount, Context context,
                              List<Pair<String, String>> pricesInfo, String currency) {
        super();
        this.items = items;
        this.descriptionCount = descriptionCount;
        this.priceCount = priceCount;
        this.pricesInfo = pricesInfo;
        this.currency = currency;
        // Loaded from resources once per adapter, so the Context is needed only in the
        // constructor.
        priceCategories = context.getResources().getStringArray(R.array.price_categories);
        pricesTitlePosition = descriptionCount + 2;
    }

    @Override
    public int getItemCount() {
        // With 6 items and 2 price pairs this gives 8, and the price rows take positions 6 and 7.
        return items.size() + pricesInfo.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view;
        String priceText;

        // Title rows, including position 0 and the prices title, take their text from items and
        // render it as HTML.
        if (holder instanceof DescriptionTitleViewHolder) {
            // The prices title (with descriptionCount 3, position 5). INVISIBLE rather than GONE
            // keeps the row's space while there are no prices. Both branches set visibility
            // explicitly.
            if (position == pricesTitlePosition) {
                if (pricesInfo.isEmpty()) {
                    view = ((DescriptionTitleViewHolder) holder).getTitleView();
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view = ((DescriptionTitleViewHolder) holder).getTitleView();
                    view.setVisibility(View.VISIBLE);
                }
            }
            ((DescriptionTitleViewHolder) holder).getTitleView().setHtml(items.get(position));

        } else if (holder instanceof FeatureViewHolder) {
            view = ((FeatureViewHolder) holder).getDescriptionView();
            view.setText(items.get(position));

        } else if (holder instanceof PriceViewHolder) {
            // A null currency skips the switch and shows the raw price.
            if (this.currency != null) {
                // Each case still checks equals, so only an exact "EUR" or "UAH" gets currency
                // formatting. Any other code, even one with a matching hash, falls back to the raw
                // value.
                switch (this.currency.hashCode()) {
                    case 69026:
                        if (this.currency.equals("EUR")) {
                            view = ((PriceViewHolder) holder).getPriceView();

                            // A price row's index in pricesInfo is its position minus
                            // items.size(): position 6 with 6 items reads pair 0.
                            priceText = holder.itemView.getContext().getString(R.string.all_euro_formatting,
                                    pricesInfo.get(position - items.size()).getSecond());
                        } else {
                            view = ((PriceViewHolder) holder).getPriceView();

                            priceText = pricesInfo.get(position - items.size()).getSecond();
                        }
                        break;
                    case 83772:
                        if (this.currency.equals("UAH")) {
                            view = ((PriceViewHolder) holder).getPriceView();

                            priceText = holder.itemView.getContext().getString(R.string.all_hryvnia_formatting,
                                    pricesInfo.get(position - items.size()).getSecond());
                        } else {
                            view = ((PriceViewHolder) holder).getPriceView();

                            priceText = pricesInfo.get(position - items.size()).getSecond();
                        }
                        break;
                    default:
                        view = ((PriceViewHolder) holder).getPriceView();

                        priceText = pricesInfo.get(position - items.size()).getSecond();
                }
            } else {
                view = ((PriceViewHolder) holder).getPriceView();

                priceText =
                        pricesInfo.get(position - items.size()).getSecond();
            }

            view.setText(priceText);

            // The label always comes from the pair's first value, whatever the currency.
            view = ((PriceViewHolder) holder).getPriceDescriptionView();
            view.setText(pricesInfo.get(position - items.size()).getFirst());

        } else if (holder instanceof AdditionalInfoViewHolder) {
            view = ((AdditionalInfoViewHolder) holder).getAdditionalTextView();
            view.setText(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int value;
        // The checks run in this order: positions 1 to descriptionCount are feature rows (2), the
        // next position is additional info (4), positions from items.size() onward are prices (3),
        // and anything else, such as 0 or the prices title, is a title row (1). With
        // descriptionCount 3, 6 items and 2 prices: 0 is 1, 1 to 3 are 2, 4 is 4, 5 is 1, and 6
        // and 7 are 3.
        if (1 <= position && descriptionCount >= position) {
            value = 2;
        } else if (position == descriptionCount + 1) {
            value = 4;
        } else if (items.size() <= position && getItemCount() >= position) {
            value = 3;
        } else {
            value = 1;
        }
        return value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The type numbers here must match getItemViewType; an unknown type falls through to a
        // title holder.
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.item_parking_title, parent, false);
                return new DescriptionTitleViewHolder(view);
            }

            case 2: {
                View view = inflater.inflate(R.layout.item_feature_description, parent, false);
                return new FeatureViewHolder(view);
            }

            case 3: {
                View view = inflater.inflate(R.layout.item_price, parent, false);
                return new PriceViewHolder(view);
            }

            case 4: {
                View view = inflater.inflate(R.layout.item_parking_additional_information, parent, false);
                return new AdditionalInfoViewHolder(view);
            }
        }
        View view = inflater.inflate(R.layout.item_parking_title, parent, false);
        return new DescriptionTitleViewHolder(view);
    }


    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holds an HtmlTextView, so title text is rendered as HTML through setHtml.
     */
    public final class DescriptionTitleViewHolder extends RecyclerView.ViewHolder {
        private final HtmlTextView titleView;

        public DescriptionTitleViewHolder(View view) {
            super(view);
            titleView = (HtmlTextView) view.findViewById(R.id.textViewTitle);
        }

        public final HtmlTextView getTitleView() {
            return titleView;
        }
    }

    public final class FeatureViewHolder extends RecyclerView.ViewHolder {
        private final TextView descriptionView;

        public FeatureViewHolder(View view) {
            super(view);
            descriptionView = (TextView) view.findViewById(R.id.textViewFeatureDescription);
        }

        public final TextView getDescriptionView() {
            return descriptionView;
        }
    }

    /**
     * Holds two text views: the formatted price and the label taken from the pair's first value.
     */
    public final class PriceViewHolder extends RecyclerView.ViewHolder {
        private final TextView priceView;
        private final TextView priceDescriptionView;

        public PriceViewHolder(View view) {
            super(view);
            priceView = (TextView) view.findViewById(R.id.textViewPrice);
            priceDescriptionView = (TextView) view.findViewById(R.id.textViewPriceDescription);
        }

        public final TextView getPriceView() {
            return priceView;
        }

        public final TextView getPriceDescriptionView() {
            return priceDescriptionView;
        }
    }

    /**
     * Used only for the row right after the feature rows.
     */
    public final class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView additionalTextView;

        public AdditionalInfoViewHolder(View view) {
            super(view);
            additionalTextView = (TextView) view.findViewById(R.id.additionalText);
        }

        public final TextView getAdditionalTextView() {
            return additionalTextView;
        }
    }

}
