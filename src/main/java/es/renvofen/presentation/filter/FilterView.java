package es.renvofen.presentation.filter;

import es.renvofen.presentation.base.ProgressMessageView;

import java.util.List;

/**
 * Interfaz para definir los métodos que deben implementarse en una clase vista de filtros.
 */
public interface FilterView extends ProgressMessageView {

    void finishActivityWithResult(int filterType, String disposableFilters);

    void setViewsInfo(String[] items, List<Boolean> filtersValues);

    void toggleCheckBoxSection();

    /**
     * This is a static helper for the default argument. A non-null handler always throws, and
     * disposableFilters falls back to null only through the mask bit.
     */
    final class DefaultImpls {
        // Si el bit 2 de mask está activo, disposableFilters toma su valor por defecto (null).
        public static void finishActivityWithResult$default(FilterView view, int filterType, String disposableFilters, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: finishActivityWithResult");
            }
            view.finishActivityWithResult(filterType, (mask & 2) != 0 ? (String) null : disposableFilters);
        }
    }
}
