package es.renvofen.presentation.filter;

import com.a.a.h;
import com.a.a.l;

/**
 * Proveedor que crea el estado de la vista de filtros.
 */
public class FilterPresenterFactory extends l {

    /**
     * Each call returns a new FilterViewState.
     */
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new FilterViewState();
    }
}
