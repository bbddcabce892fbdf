/*
 * Keeps a local copy of the user's cards and drives a list view through ProfileInteractor calls
 * made in UI coroutines. Each operation pairs a success callback with handleError in a
 * CoroutineJob and passes a lambda that repeats the same operation. Only a finished load replaces
 * cards; a delete result triggers a fresh load, while a default change edits the held items in
 * place.
 */
package es.renvofen.presentation.profile.card.list

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.profile.CardInfoResponse
import es.renvofen.data.models.profile.CardState
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.presentation.list.ListView
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class CardListPresenter : BasePresenter<ListView<CardInfoResponse>>() {

    /**
     * Starts empty, so deleteCard and setDefaultCard need onCardsLoaded to have run first, and a
     * position outside the list throws.
     */
    private var cards: List<CardInfoResponse> = ArrayList()
    private val interactor = ProfileInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
        // Cards are requested during construction, so view must already work when the presenter
        // is created.
        loadCards()
    }

    private fun onCardsLoaded(cards: List<CardInfoResponse>) {
        view.hideProgress()
        this.cards = cards
        view.setAdapterItems(cards)
    }

    private fun onCardDeleteResult(response: ResponseBody) {
        // The list is loaded again, so the deleted card leaves it.
        loadCards()
    }

    private fun onCardUpdateResult(response: ResponseBody) {
        view.updateItemList()
    }

    /**
     * Lets a default card lose its flag only when at least one other held card is still default.
     */
    private fun hasMultipleDefaultCards() = cards.filter { it.isDefault() }.size > 1

    fun deleteCard(position : Int) {
        // With a single held card nothing is deleted, and a default card is refused with a
        // warning, so no request is made in either case.
        if (cards.size > 1) {
            if (cards[position].isDefault()) view.showError(R.string.warning_deactivate_card)
            else {
                launch(UI) {
                    val job = CoroutineJob(::onCardDeleteResult, ::handleError)
                    val id = cards[position].getId()
                    val response = interactor.deleteCard(id)
                    job.execute(response) { deleteCard(position) }
                }
            }
        } else {
            view.showMessage(R.string.edit_profile_can_not_delete_card)
        }
    }

    fun setDefaultCard(position: Int) {
        val wasDefault = cards[position].isDefault()
        // Example: with two default cards, tapping one clears its flag; with only one default
        // card, tapping it leaves the flag set, yet that unchanged state is still sent.
        if (!cards[position].isDefault()) cards[position].setDefault(true)
        else if (hasMultipleDefaultCards()) cards[position].setDefault(false)
        launch(UI) {
            val job = CoroutineJob(::onCardUpdateResult, ::handleError)
            val id = cards[position].getId()
            val state = CardState(cards[position].isDefault())
            val response = interactor.updateCard(id, state)
            // A retry starts again from the state before this change, so it sends the same state
            job.execute(response) {
                cards[position].setDefault(wasDefault)
                setDefaultCard(position)
            }
        }
    }

    fun loadCards() {
        view.showProgress()
        launch(UI) {
            val job = CoroutineJob(::onCardsLoaded, ::handleError)
            val response = interactor.fetchCards()
            job.execute(response) { loadCards() }
        }
    }
}
