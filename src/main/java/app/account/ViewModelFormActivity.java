/*
 * Supplies ForgotPasswordActivity's injected fields on top of the AccountFormActivity form base.
 * The constructor adds a context-available listener whose callback runs inject, which obtains the
 * component from a lazily built ActivityComponentManager, casts it to ForgotPasswordInjector and
 * fills the fields once. onCreate keeps the manager's view-model handle and fills its creation
 * extras if it is empty, and onDestroy clears them.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ent.feature.account.AccountFormActivity;
import ent.feature.account.ForgotPasswordActivity;

import app.di.managers.ViewModelCreationHandle;

import app.ui.result.ResultViewModel;

/**
 * Injects ForgotPasswordActivity's dependencies once and ties a component holder to the activity's
 * lifecycle.
 */
public abstract class ViewModelFormActivity<D, VM extends ResultViewModel<D>> extends AccountFormActivity<D, VM> implements app.support.Provider {
   /**
    * Volatile so the unlocked first read in componentManager sees either null or a finished
    * manager.
    */
   public volatile app.di.managers.ActivityComponentManager componentManager;
   /**
    * Stays null when the Application is not a Provider, which is why onDestroy checks it first.
    */
   public ViewModelCreationHandle componentHolder;
   public final Object componentLock;
   /**
    * Once true, inject returns at once, so the fields are filled a single time.
    */
   public boolean injected;

   public ViewModelFormActivity() {
      this.componentLock = new Object();
      this.injected = false;
      // The listener must exist before the context becomes available; registering it later would
      // skip injection.
      this.setupInjection();
   }

   private void initComponentHolder() {
      // The holder is created only when the Application implements app.support.Provider, so it can stay null.
      if (this.getApplication() instanceof app.support.Provider) {
         this.componentHolder = this.componentManager().getViewModelHandle();
         if (this.componentHolder.isEmpty()) {
            // The default extras go only into an empty handle; existing extras are not
            // overwritten.
            this.componentHolder.setCreationExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   private void setupInjection() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            ViewModelFormActivity.this.inject();
         }
      });
   }

   public final app.di.managers.ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               // The lock and second null check keep two threads from each building a manager.
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public app.di.managers.ActivityComponentManager createComponentManager() {
      return new app.di.managers.ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // Set before the injection, so one that throws is not repeated on a later callback.
         this.injected = true;
         ((ForgotPasswordInjector) this.generatedComponent()).inject((ForgotPasswordActivity) app.support.Casts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory, so view models the component binds come from it and the others
      // from the default.
      return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initComponentHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Nothing to clear when the holder was never taken because the Application is not a
      // Provider.
      if (this.componentHolder != null) {
         this.componentHolder.clearCreationExtras();
      }

   }
}
