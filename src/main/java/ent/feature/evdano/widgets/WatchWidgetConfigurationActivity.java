/*
 * Lets the user choose which shelf a watch widget shows. The shelf list comes from the view model,
 * and results arrive through showData or showError, with onResultChanged turning off the refresh
 * spinner. Tapping a different shelf stores its code and label for this widget id, broadcasts an
 * update to WatchWidgetProvider for that id, and returns RESULT_OK with the launching intent's
 * extras. Leaving any other way keeps the RESULT_CANCELED set in onCreate.
 */
package ent.feature.evdano.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;

import app.widget.InjectedConfigActivity;
import app.widget.ShelfAdapter;
import app.widget.ShelfListViewModel;
import app.widget.WatchWidgetPrefs;

import app.binding3.WatchWidgetConfigurationBinding;

import timber.log.Timber;

import app.ui.result.Result;

import ent.feature.evdano.api.ShelfDetailsData;

import java.util.List;

import adapters.StatusAdapter;

import listeners.ShowClickListener;

public class WatchWidgetConfigurationActivity
       extends    InjectedConfigActivity<List<ShelfDetailsData>,ShelfListViewModel>
       implements ShowClickListener<ShelfDetailsData>
{
  public WatchWidgetConfigurationBinding binding;
  public WatchWidgetPrefs preferences;
  public int widgetId;
  public @SuppressWarnings("NullAway.Init") ShelfAdapter shelfAdapter;
  public StatusAdapter statusAdapter;

  @Override
  public void showData( @NonNull List<ShelfDetailsData> data )
  {
    // A successful load clears any earlier error row before showing the shelves.
    statusAdapter.setMessage( null );
    shelfAdapter.submitList( data );
  }

  @Override
  public void onItemClick( @NonNull ShelfDetailsData data, @NonNull View view )
  {
    // Tapping the shelf that is already stored returns without finishing, so the activity stays
    // open and the result stays RESULT_CANCELED.
    String id = preferences.getCode( widgetId );
    if( data.getShelfIdText().equals( id ) )
      return;

    preferences.setCode( widgetId, data.getShelfIdText() );
    preferences.setLabel( widgetId, data.getLabel() );

    Context context = this;
    ComponentName component = new ComponentName( context, WatchWidgetProvider.class );
    int[] appWidgetIds = new int[]{ widgetId };
    Intent intent = new Intent( AppWidgetManager.ACTION_APPWIDGET_UPDATE );
    intent.setComponent( component );
    intent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds );
    // The explicit component sends the update only to this app's provider, whose onUpdate
    // reschedules refresh work for the one id.
    sendBroadcast( intent );

    // The launching intent's extras include EXTRA_APPWIDGET_ID, which the widget host reads from
    // the result.
    Intent result = new Intent().putExtras( getIntent() );

    setResult( RESULT_OK, result );

    finish();
  }

  public final void setupList()
  {
    shelfAdapter = new ShelfAdapter( this );
    // Highlights the shelf currently stored for this widget, if any.
    shelfAdapter.setSelectedId( preferences.getCode( widgetId ) );

    statusAdapter = new StatusAdapter();

    ConcatAdapter adapter = new ConcatAdapter();
    // The status adapter is added first, so error messages appear above the shelves.
    adapter.addAdapter( statusAdapter );
    adapter.addAdapter( shelfAdapter );

    binding.scroller.setAdapter( adapter );
    binding.scroller.setHasFixedSize( true );
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    finish();
    return true;
  }

  @Override
  public void onCreate( Bundle state )
  {
    super.onCreate( state );

    // Default result in case the user leaves without choosing a shelf.
    setResult( RESULT_CANCELED, new Intent().putExtras( getIntent() ) );

    widgetId = getIntent().getIntExtra( AppWidgetManager.EXTRA_APPWIDGET_ID,
                                        AppWidgetManager.INVALID_APPWIDGET_ID );
    if( widgetId == AppWidgetManager.INVALID_APPWIDGET_ID )
    {
      // Without a widget id there is nothing to configure, so the activity closes with the
      // cancelled result already set.
      finish();
      return;
    }

    binding = WatchWidgetConfigurationBinding.inflate( getLayoutInflater() );
    setContentView( binding.getRoot() );

    setupList();

    binding.refresher.setOnRefreshListener( getViewModel()::loadShelves );
    // The spinner starts on and stays on until onResultChanged receives a result.
    binding.refresher.setRefreshing( true );
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    statusAdapter = null;
    shelfAdapter = null;
    binding = null;
    preferences = null;
  }

  @Override
  public void showError( @NonNull Result<?> result )
  {
    Timber.e( result.getError(), "Unable to load shelf details" );
    statusAdapter.setMessage( result.getErrorMessage( getResources() ) );
    // On error, the list is emptied so only the error message remains.
    shelfAdapter.submitList( null );
  }

  @Override
  public void onResultChanged( @NonNull Result<List<ShelfDetailsData>> result )
  {
    super.onResultChanged( result );
    binding.refresher.setRefreshing( false );
  }
}
