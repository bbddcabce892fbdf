/*
 * Shows a contact form and a list of FAQ entries, and sends the form through the presenter.
 * Clicking send runs validateForm. Only when validation passes does sendContactInfo copy the four
 * fields into a ContactInfo and hand it to presenter.executeAction. The presenter calls back
 * through the ContactUsView methods to fill the FAQ adapter, clear the fields and show the success
 * message. Every widget lookup goes through findCachedViewById, and onDestroyView empties that
 * cache so a later view hierarchy is looked up afresh.
 */
package es.renvofen.presentation.contactus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import kotlin.Pair;
import kotlin.Unit;

import es.renvofen.R;
import es.renvofen.data.models.contact_us.AnswerQuestion;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactUsFragment extends BaseFragment implements ContactUsView {
    private final String emptyString = "";
    /**
     * Created in setupRecyclerView during onViewCreated, so setFaqAdapterItems must not be reached
     * before that.
     */
    private FaqAdapter faqAdapter;
    private HashMap<Integer, View> viewCache;
    /**
     * ContactUsPresenterBinder writes this field with the presenter that createPresenter builds.
     */
    public ContactUsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the help-and-contact string to the base fragment's callback; getActivity() must
        // be non-null here, which holds while the fragment is attached.
        getCallback().invoke(getActivity().getString(R.string.all_help_and_contact));

        ((Button) findCachedViewById(R.id.buttonSend)).setOnClickListener(v -> {
            if (validateForm()) {
                sendContactInfo();
            }
        });
        setupRecyclerView();
    }

    @Override
    public void setFaqAdapterItems(List<AnswerQuestion> faqItemList) {
        faqAdapter.setFaqItems(faqItemList);
    }

    @Override
    public void clearViewCache() {
        // The cache is created lazily on the first lookup, so it is still null if no view was ever
        // looked up.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void clearFields() {
        ((EditText) findCachedViewById(R.id.editTextEmail)).setText(emptyString);
        ((EditText) findCachedViewById(R.id.editTextMessage)).setText(emptyString);
        ((EditText) findCachedViewById(R.id.editTextName)).setText(emptyString);
        ((EditText) findCachedViewById(R.id.editTextPhone)).setText(emptyString);
    }

    @Override
    public void showSuccessMessage() {
        showMessage(R.string.contact_us_success_send);
    }

    private void setupRecyclerView() {
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setNestedScrollingEnabled(false);
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
        faqAdapter = new FaqAdapter();
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(faqAdapter);
    }

    private void sendContactInfo() {
        // The four texts are copied into the ContactInfo before the lambda is built, so the lambda
        // sends this snapshot rather than re-reading the fields.
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setEmail(((EditText) findCachedViewById(R.id.editTextEmail)).getText().toString());
        contactInfo.setName(((EditText) findCachedViewById(R.id.editTextName)).getText().toString());
        contactInfo.setPhone(((EditText) findCachedViewById(R.id.editTextPhone)).getText().toString());
        contactInfo.setMessage(((EditText) findCachedViewById(R.id.editTextMessage)).getText().toString());
        // The send goes through executeAction with the send button.
        presenter.executeAction((Button) findCachedViewById(R.id.buttonSend), () -> {
            getPresenter().sendContactInfo(contactInfo);
            // The block is a Kotlin function returning Unit, so it has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public ContactUsPresenter getPresenter() {
        return presenter;
    }

    public ContactUsPresenter createPresenter() {
        return new ContactUsPresenter(getActivity());
    }

    private boolean validateForm() {
        List<Pair<String, EditText>> validationDataList = new ArrayList<>();
        validationDataList.add(new Pair<>("NOT_EMPTY", (EditText) findCachedViewById(R.id.editTextMessage)));
        validationDataList.add(new Pair<>("NOT_EMPTY", (EditText) findCachedViewById(R.id.editTextName)));
        validationDataList.add(new Pair<>("EMAIL", (EditText) findCachedViewById(R.id.editTextEmail)));

        // Each checked field first gets the normal background, so a field highlighted on an
        // earlier attempt loses the highlight once it passes.
        for (Pair<String, EditText> stringEditTextPair : validationDataList) {
            stringEditTextPair.getSecond().setBackground(getResources()
                    .getDrawable(R.drawable.edit_text_background));
        }

        // validate returns the fields that failed, and an empty list means the form passes; for
        // example, if only the email field comes back, only it is highlighted and false stops the
        // send.
        List<EditText> editTextList = InputValidator.instance.validate(validationDataList, getActivity());
        if (editTextList.isEmpty()) {
            return true;
        }
        highlightInvalidFields(editTextList);
        return false;
    }

    private void highlightInvalidFields(List<EditText> invalidFields) {
        for (EditText invalidField : invalidFields) {
            invalidField.setBackground(getResources()
                    .getDrawable(R.drawable.edit_text_highlighting_background));
        }
    }

    // Looks a view up once in the fragment's root view and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is also stored, but because get then returns null, the next
        // call looks the id up again.
        if (view == null) {
            View rootView = getView();
            // Before onCreateView or after the view is destroyed there is no root view, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views once the view is destroyed, so a recreated layout is not served
        // widgets from the old one.
        clearViewCache();
    }
}
