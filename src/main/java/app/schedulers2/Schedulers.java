/*
 * Holds the app's RxJava schedulers as static fields created when the class initialises. Each
 * field is passed through an RxJavaPlugins init hook with a supplier. Each supplier reads a holder
 * class, so a scheduler is constructed only when its supplier is actually called. The public
 * accessors then pass each field through the matching RxJavaPlugins hook on every call, so
 * registered handlers can swap schedulers at run time. Trampoline is the exception: it is fetched
 * directly and returned unchanged.
 */
package app.schedulers2;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.functions.Supplier;

public final class Schedulers {
  /**
   * initSingleScheduler uses a registered init handler if one is set, and otherwise calls the
   * supplier. Only in that case is SingleHolder loaded and its scheduler built.
   */
  public static final Scheduler singleScheduler =
      RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());
  public static final Scheduler computationScheduler =
      RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());
  public static final Scheduler ioScheduler =
      RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());
  /**
   * Taken from TrampolineScheduler.instance() directly, with no supplier or holder.
   */
  public static final Scheduler trampolineScheduler =
      TrampolineScheduler.instance();
  public static final Scheduler newThreadScheduler =
      RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());

  /**
   * Returns the computation scheduler passed through RxJavaPlugins' hook, not the raw field.
   */
  public static Scheduler computation() {
    return RxJavaPlugins.onComputationScheduler(computationScheduler);
  }

  public static Scheduler fromExecutor(Executor executor) {
    // Defaults to a non-interruptible and non-fair executor scheduler.
    return fromExecutorWithOptions(executor, false, false);
  }

  public static Scheduler fromExecutorWithOptions(Executor executor, boolean interruptibleWorker,
      boolean fair) {
    return RxJavaPlugins.createExecutorScheduler(executor, interruptibleWorker, fair);
  }

  public static Scheduler io() {
    // The plugin hook is applied on every call, so a handler registered later still takes effect.
    return RxJavaPlugins.onIoScheduler(ioScheduler);
  }

  public static Scheduler single() {
    return RxJavaPlugins.onSingleScheduler(singleScheduler);
  }

  public static Scheduler trampoline() {
    // No hook is applied, so plugin handlers cannot replace the trampoline scheduler through this
    // accessor.
    return trampolineScheduler;
  }

  public static final class NewThreadSchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
      return NewThreadHolder.INSTANCE;
    }
  }

  public static final class IoSchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
      return IoHolder.INSTANCE;
    }
  }

  public static final class ComputationSchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
      return ComputationHolder.INSTANCE;
    }
  }

  public static final class SingleSchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
      return SingleHolder.INSTANCE;
    }
  }

  /**
   * Holder classes use JVM class initialisation, so each scheduler is created once and on first
   * access, with no explicit locking.
   */
  public static final class NewThreadHolder {
    public static final Scheduler INSTANCE = new NewThreadScheduler();
  }

  public static final class IoHolder {
    public static final Scheduler INSTANCE = new IoScheduler();
  }

  public static final class ComputationHolder {
    public static final Scheduler INSTANCE = new ComputationScheduler();
  }

  public static final class SingleHolder {
    public static final Scheduler INSTANCE = new SingleScheduler();
  }
}
