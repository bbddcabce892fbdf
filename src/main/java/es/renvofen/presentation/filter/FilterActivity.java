/*
 * Shows a list of filter toggles and returns the chosen filters to the caller as an activity
 * result. onCreate inflates the layout, sets up the toolbar and builds the adapter, whose check
 * callback forwards each toggle to the presenter. The presenter is written into the public field
 * by the generated binder and pushes data back through setViewsInfo, toggleCheckBoxSection and
 * finishActivityWithResult. View lookups go through findCachedView, so code that touches views
 * must run after setContentView.
 */
package es.renvofen.presentation.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.util.ActivityNavigator;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FilterActivity extends NavigationAppsActivity implements FilterView {
   private FilterAdapter adapter;
   public FilterPresenter presenter;
   /**
    * Maps view ids to views found once. A lookup that finds nothing is stored as null, so the next
    * call searches again.
    */
   private HashMap viewCache;
   public static final FilterActivity.Companion companion = new FilterActivity.Companion();

   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View result = (View)this.viewCache.get(id);
      if (result == null) {
         result = this.findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }

   private final void setupRecyclerView() {
      // Adapts the adapter's two-argument Kotlin callback to Java. super(2) gives the lambda an
      // arity of two, and the boxed invoke unboxes both values and hands off to the primitive
      // overload.
      final class FilterCheckedListener extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
         FilterCheckedListener() {
            super(2);
         }

         @Override
         public Unit invoke(Integer position, Boolean isChecked) {
            this.invoke(position.intValue(), isChecked.booleanValue());
            return Unit.INSTANCE;
         }

         public final void invoke(int position, boolean isChecked) {
            FilterActivity.this.getPresenter().onFilterChecked(position, isChecked);
         }
      }

      // The adapter must exist before setViewsInfo or toggleCheckBoxSection is called, since both
      // use it without a null check.
      this.adapter = new FilterAdapter(new FilterCheckedListener());
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recyclerView);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setAdapter(this.adapter);
   }

   public final FilterPresenter getPresenter() {
      return this.presenter;
   }

   public final FilterPresenter createPresenter() {
      // Hands this activity to the presenter; FilterPresenterBinder calls this.
      return new FilterPresenter(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_filters);
      Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolbar);
      ActivityNavigator.setupToolbar(this, toolbar);
      // Runs after setContentView so the recycler view lookup finds the inflated view.
      this.setupRecyclerView();
      TextView textViewToolbarTitle = (TextView)this.findCachedView(R.id.textViewToolbarTitle);
      textViewToolbarTitle.setText(this.getResources().getString(R.string.filters_toolbar_title));
      Button button = (Button)this.findCachedView(R.id.buttonUseAlways);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Flips the enabled flag, so an enabled button is disabled before the presenter is
            // told.
            it.setEnabled(it.isEnabled() ^ true);
            FilterActivity.this.getPresenter().useFiltersAlways();
         }
      });
      button = (Button)this.findCachedView(R.id.buttonUseNow);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            it.setEnabled(it.isEnabled() ^ true);
            FilterActivity.this.getPresenter().useFiltersNow();
            FilterActivity.this.getPresenter().applyFilters();
         }
      });
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      // Returns true for every item, so all menu selections count as handled, not only the home
      // button that closes the screen.
      return true;
   }

   @Override
   public void finishActivityWithResult(int type, String disposableFilters) {
      Intent it = new Intent();
      it.putExtra("FILTER_TYPE", type);
      // DISPOSABLE_FILTERS_EXTRA is set only for a non-null string, while FILTER_TYPE is always
      // present in the result.
      if (disposableFilters != null) {
         it.putExtra("DISPOSABLE_FILTERS_EXTRA", disposableFilters);
      }

      this.setResult(RESULT_OK, it);
      this.finish();
   }

   @Override
   public void setViewsInfo(String[] filters, List<Boolean> filtersValues) {
      this.adapter.setFilters(filters, filtersValues);
   }

   @Override
   public void toggleCheckBoxSection() {
      this.adapter.collapseExpandedSection();
   }

   public static final class Companion {
      /**
       * Builds an explicit intent naming this activity, with no extras.
       */
      public final Intent createIntent(Context context) {
         return new Intent(context, FilterActivity.class);
      }

      private Companion() {
      }
   }
}
