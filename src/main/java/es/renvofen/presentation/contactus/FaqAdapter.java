/*
 * Shows FAQ entries in a RecyclerView, with each row a question that expands or collapses its HTML
 * answer when tapped. The list starts empty and setFaqItems replaces it whole, then tells the
 * RecyclerView to redraw every row. onCreateViewHolder and onBindViewHolder forward to the public
 * create and bind methods.
 */
package es.renvofen.presentation.contactus;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.data.models.contact_us.AnswerQuestion;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before the first setFaqItems.
     */
    private List<AnswerQuestion> faqItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return faqItems.size();
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFaqViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        bindFaqViewHolder(holder, position);
    }

    public FaqViewHolder createFaqViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(view);
    }

    public void bindFaqViewHolder(final FaqViewHolder holder, int position) {
        // The answer goes through setHtml, so markup in it is rendered, while the question is set
        // as plain text.
        holder.getAnswerTextView().setHtml(faqItems.get(position).getAnswer());
        final TextView textViewQuestion = holder.getQuestionTextView();
        textViewQuestion.setText(faqItems.get(position).getQuestion());
        // Setting the listener on each bind replaces any earlier one; the click toggles this
        // holder's own expandable layout.
        holder.getQuestionTextView().setOnClickListener(v ->
                holder.getExpandableLayout().toggle());
    }

    public void setFaqItems(List<AnswerQuestion> faqItemList) {
        // The caller's list is stored as given, not copied, and notifyDataSetChanged rebinds all
        // rows; for example, going from 3 to 5 items redraws all five.
        faqItems = faqItemList;
        notifyDataSetChanged();
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        private final HtmlTextView answerTextView;
        private final TextView questionTextView;
        private final ExpandableLayout expandableLayout;

        public FaqViewHolder(View view) {
            super(view);
            answerTextView = view.findViewById(R.id.textViewAnswer);
            questionTextView = view.findViewById(R.id.textViewQuestion);
            expandableLayout = view.findViewById(R.id.expandableLayout);
        }

        public ExpandableLayout getExpandableLayout() {
            return expandableLayout;
        }

        public HtmlTextView getAnswerTextView() {
            return answerTextView;
        }

        public TextView getQuestionTextView() {
            return questionTextView;
        }
    }
}
