/*
 * View contract for list screens: set adapter items, and refresh the whole list or one position.
 */
package es.renvofen.presentation.list;

import es.renvofen.presentation.base.ProgressMessageView;

import java.util.List;

public interface ListView<T> extends ProgressMessageView {
    void setAdapterItems(List<T> items);

    void updateItemList();

    void updateItemList(int position);
}
