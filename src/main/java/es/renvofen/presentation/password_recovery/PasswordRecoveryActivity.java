/*
 * Runs the password recovery screen, with a toolbar back action, an email field and a send button.
 * Tapping send hands the tapped view and a callback to the presenter's executeAction, and that
 * callback reads the email text and calls requestPasswordRecovery. The presenter answers through
 * the PasswordRecoveryView methods. The presenter field is assigned from outside, so getPresenter
 * works only after that binding. Widgets are fetched through findCachedView, which keeps found
 * views in a map keyed by id.
 */
package es.renvofen.presentation.password_recovery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import es.renvofen.R;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.util.ActivityNavigator;

import java.util.HashMap;

public final class PasswordRecoveryActivity extends NavigationAppsActivity
    implements PasswordRecoveryView {

  /**
   * Public so PasswordRecoveryPresenterBinder can assign it; it stays null until then.
   */
  public PasswordRecoveryPresenter presenter;

  private HashMap viewsById;

  /**
   * Looks in the cache first and falls back to findViewById, storing what it gets. A failed lookup
   * stores null, which reads as a miss, so the search repeats on the next call.
   */
  @Override
  public View findCachedView(int id) {
    if (this.viewsById == null) {
      this.viewsById = new HashMap();
    }

    View view = (View)this.viewsById.get(id);
    if (view == null) {
      view = this.findViewById(id);
      viewsById.put(id, view);
    }

    return view;
  }

  /**
   * Returns the presenter; throwUninitializedPropertyAccessException is invoked first when the presenter field has not
   * been set.
   */
  public final PasswordRecoveryPresenter getPresenter() {
    PasswordRecoveryPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return presenter;
  }


  @Override
  public void showRecoverySuccess() {
    // The toast is shown first, then the email field is emptied.
    Toast.makeText(this, this.getString(R.string.login_success_password_recovery), Toast.LENGTH_SHORT).show();
    ((EditText) findCachedView(R.id.editTextEmail)).setText("");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before any findCachedView call, since lookups search this content view.
    setContentView(R.layout.activity_forgot_password);
    Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
    ActivityNavigator.setupToolbar(this, toolbar);
    TextView toolbarTitle = (TextView) findCachedView(R.id.textViewToolbarTitle);
    Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "textViewToolbarTitle");
    toolbarTitle.setText(this.getString(R.string.login_forgot_password_toolbar_title));
    ((Button) findCachedView(R.id.buttonSendEmail)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // The request runs inside the presenter's executeAction with the clicked view, and the email
        // is read only when the callback runs.
        PasswordRecoveryActivity.this.getPresenter().executeAction(it, new Function0() {
          @Override
          public Object invoke() {
            this.requestRecovery();
            // The callback's result carries no data; the work is done in requestRecovery().
            return Unit.INSTANCE;
          }

          public final void requestRecovery() {
            PasswordRecoveryActivity.this.getPresenter().requestPasswordRecovery(((EditText)PasswordRecoveryActivity.this.findCachedView(R.id.editTextEmail)).getText().toString());
          }
        });
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    // Only the toolbar's home item closes the screen, yet every item is reported as handled.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }

    return true;
  }
}
