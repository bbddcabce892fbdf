/*
 * Add-card screen contract: progress and message calls plus two exits.
 */
package es.renvofen.presentation.profile.card.add_card;

import es.renvofen.presentation.base.ProgressMessageView;

public interface AddCardView extends ProgressMessageView {
    void startNextScreen();

    void finishScreen();
}
