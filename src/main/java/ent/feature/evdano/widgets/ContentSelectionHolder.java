/*
 * Keeps the current set of record ids and hands each new set to the registered listeners,
 * newest-added first. Database observation follows the listener count. The first addListener
 * subscribes, so ids emitted by the database flow through setSelection on the main thread.
 * Removing the last listener disposes that subscription.
 */
package ent.feature.evdano.widgets;

import app.records.RecordIds;
import kotlin.Pair;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.ContinueWatchingManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class ContentSelectionHolder {
   public final ContinueWatchingManager database;
   public final List<SelectionListener> listeners;
   public volatile RecordIds selection;
   public volatile Disposable subscription;

   public ContentSelectionHolder(ContinueWatchingManager database) {
      this.database = database;
      this.listeners = new ArrayList<>();
      this.selection = RecordIds.empty();
   }

   /**
    * Blocks the calling thread until the database single emits, and rethrows any error it signals.
    */
   public Pair<ShowData, EpisodeData> loadShowWithEpisodes(long showId) {
      return this.database.loadRecordPair(showId).blockingGet();
   }

   public RecordIds getSelection() {
      return this.selection;
   }

   public void setSelection(long... selection) {
      this.selection = RecordIds.of(selection);

      // Walks the list backwards, so a listener that removes itself inside its callback only
      // shifts entries already visited and none are skipped.
      for(int i = this.listeners.size() - 1; i >= 0; --i) {
         SelectionListener listener = this.listeners.get(i);
         listener.onSelectionChanged(this.selection);
      }

   }

   public void addListener(SelectionListener listener) {
      boolean wasEmpty = this.listeners.isEmpty();
      this.listeners.add(listener);
      // The first listener starts observing the database
      if (wasEmpty) {
         // Queries run on the io scheduler, while every emission reaches setSelection, and so
         // every listener, on the Android main thread.
         this.subscription = this.database.getRecordIds(40).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setSelection);
      }

   }

   public void removeListener(SelectionListener listener) {
      this.listeners.remove(listener);
      // Mirrors addListener, which subscribes only when the list was empty, so one subscription
      // lives exactly while listeners exist.
      if (this.listeners.isEmpty()) {
         this.subscription.dispose();
         this.subscription = null;
      }

   }

   public interface SelectionListener {
      void onSelectionChanged(RecordIds recordIds);
   }
}
