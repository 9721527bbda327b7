package app.schedulers2;

import java.util.concurrent.Executor;

import ot.b_2;
import ot.f_2;
import ot.g_2;
import ot.p_2;
import ot.q_2;

import ws.w_2;

import wt.a_2;

import zs.r_2;

/**
 * Each scheduler except the main thread one is built from a supplier whose instance lives in a
 * holder class.
 */
public final class Schedulers {
  public static final w_2 singleScheduler =
      a_2.i(new SingleSchedulerSupplier());
  public static final w_2 ioScheduler =
      a_2.f(new IoSchedulerSupplier());
  public static final w_2 computationScheduler =
      a_2.g(new ComputationSchedulerSupplier());
  /**
   * Taken from q_2.i directly, with no supplier or holder.
   */
  public static final w_2 mainThreadScheduler =
      q_2.i();
  public static final w_2 newThreadScheduler =
      a_2.h(new NewThreadSchedulerSupplier());

  /**
   * Returns the io scheduler passed through a_2.t, not the raw field.
   */
  public static w_2 ioSchedulerSupplier() {
    return a_2.t(ioScheduler);
  }

  public static w_2 fromExecutor(Executor executor) {
    // Both flags default to false.
    return fromExecutorWithOptions(executor, false, false);
  }

  public static w_2 fromExecutorWithOptions(Executor executor, boolean interruptibleWorker,
      boolean fair) {
    return a_2.e(executor, interruptibleWorker, fair);
  }

  public static w_2 computationSupplier() {
    return a_2.v(computationScheduler);
  }

  public static w_2 singleSupplier() {
    return a_2.x(singleScheduler);
  }

  public static w_2 mainThreadSupplier() {
    return mainThreadScheduler;
  }

  public static final class NewThreadSchedulerSupplier implements r_2<w_2> {
    @Override
    public w_2 get() {
      return NewThreadHolder.INSTANCE;
    }
  }

  public static final class IoSchedulerSupplier implements r_2<w_2> {
    @Override
    public w_2 get() {
      return IoHolder.INSTANCE;
    }
  }

  public static final class ComputationSchedulerSupplier implements r_2<w_2> {
    @Override
    public w_2 get() {
      return ComputationHolder.INSTANCE;
    }
  }

  public static final class SingleSchedulerSupplier implements r_2<w_2> {
    @Override
    public w_2 get() {
      return SingleHolder.INSTANCE;
    }
  }

  /**
   * Holder idiom: INSTANCE is created when the class is first touched, which happens through its
   * supplier's get(). JVM class initialization makes that creation happen once, even across
   * threads.
   */
  public static final class NewThreadHolder {
    public static final w_2 INSTANCE = new g_2();
  }

  public static final class IoHolder {
    public static final w_2 INSTANCE = new b_2();
  }

  public static final class ComputationHolder {
    public static final w_2 INSTANCE = new f_2();
  }

  public static final class SingleHolder {
    public static final w_2 INSTANCE = new p_2();
  }
}
