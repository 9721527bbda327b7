/*
 * Base class that wires dependency injection for UpdatePasswordActivity on top of
 * AccountFormActivity. Injection waits until a context is available, then runs once through the
 * generated component of a lazily built ActivityComponentManager. In onCreate the manager's
 * view-model handle gets default creation extras if empty, and onDestroy clears them.
 * getDefaultViewModelProviderFactory wraps the inherited factory through ViewModelFactories.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ent.feature.account.AccountFormActivity;
import ent.feature.account.UpdatePasswordActivity;

import app.di.managers.ViewModelCreationHandle;

import app.ui.result.ResultViewModel;

public abstract class UpdatePasswordActivityBase<D, VM extends ResultViewModel<D>> extends AccountFormActivity<D, VM> implements app.support.Provider {
   /**
    * volatile so the double-checked creation in getComponentManager publishes a fully built
    * manager to other threads.
    */
   public volatile app.di.managers.ActivityComponentManager component;
   public ViewModelCreationHandle componentHolder;
   public final Object componentLock;
   public boolean injected;

   public UpdatePasswordActivityBase() {
      this.componentLock = new Object();
      this.injected = false;
      // Registered in the constructor so inject runs as soon as a context becomes available.
      this.registerInjectionCallback();
   }

   private void initComponentHolder() {
      // The holder is created only when the Application implements app.support.Provider, so it can stay null.
      if (this.getApplication() instanceof app.support.Provider) {
         this.componentHolder = this.getComponentManager().getViewModelHandle();
         // Extras are set only on an empty handle, so existing extras are not overwritten.
         if (this.componentHolder.isEmpty()) {
            this.componentHolder.setCreationExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   private void registerInjectionCallback() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            UpdatePasswordActivityBase.this.inject();
         }
      });
   }

   /**
    * Double-checked locking: the first check skips the lock once built, the second under
    * componentLock stops two threads creating two managers.
    */
   public final app.di.managers.ActivityComponentManager getComponentManager() {
      if (this.component == null) {
         synchronized (this.componentLock) {
            if (this.component == null) {
               this.component = this.createComponentManager();
            }
         }
      }

      return this.component;
   }

   public app.di.managers.ActivityComponentManager createComponentManager() {
      return new app.di.managers.ActivityComponentManager(this);
   }

   public void inject() {
      // The flag makes repeated context callbacks inject only once.
      if (!this.injected) {
         this.injected = true;
         ((UpdatePasswordInjector) this.generatedComponent()).inject((UpdatePasswordActivity) app.support.Casts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
      // Null when the Application is not a Provider, so clearing is skipped then.
      if (this.componentHolder != null) {
         this.componentHolder.clearCreationExtras();
      }

   }
}
