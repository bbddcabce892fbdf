/*
 * View contract adding a language selection call to progress and message display.
 */
package es.renvofen.presentation.settings;

import es.renvofen.presentation.base.ProgressMessageView;

public interface SettingsMvpView extends ProgressMessageView {
    void setLocaleSelection(String locale);
}
