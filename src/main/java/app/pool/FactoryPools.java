/*
 * Wraps an androidx Pools.Pool so that acquire falls back to a Factory when the wrapped pool is
 * empty, and release runs a Resetter before handing the object back. Poolable objects get their
 * StateVerifier flag cleared on acquire and set on release. The list pool clears each ArrayList on
 * release, so a reused list starts empty.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {

  public interface Poolable {

    StateVerifier getStateVerifier();
  }

  public static final Resetter noOpResetter = new Resetter() {

    @Override
    public void reset(Object object) {
    }
  };

  /**
   * 包装 Pool 设定 Factory
   */
  public static Pools.Pool wrapPool(Pools.Pool pool, Factory factory) {
    return createPool(pool, factory, getNoOpResetter());
  }

  /**
   * 创建 Pool 设定 Factory 和 Resetter
   */
  public static Pools.Pool createPool(Pools.Pool pool, Factory factory, Resetter resetter) {
    return new ResettingPool(pool, factory, resetter);
  }

  /**
   * 获取空的重置器
   */
  public static Resetter getNoOpResetter() {
    return noOpResetter;
  }

  /**
   * 创建 Pool 的同时设定 Factory
   * @param maxPoolSize 池大小
   * @param factory 要生产的类型
   * @return 设定 Factory 的 Pool
   */
  public static Pools.Pool createSimplePool(int maxPoolSize, Factory factory) {
    // SynchronizedPool locks around acquire and release, and its constructor throws
    // IllegalArgumentException if maxPoolSize is not positive.
    return wrapPool(new Pools.SynchronizedPool(maxPoolSize), factory);
  }

  /**
   * 创建 ArrayList Pool
   */
  public static Pools.Pool defaultListPool() {
    return createListPool(20);
  }

  /**
   * 创建指定大小的 ArrayList Pool
   */
  public static Pools.Pool createListPool(int size) {
    Pools.Pool pool = new Pools.SynchronizedPool(size);
    Factory factory = new Factory() {

      @Override
      public List create() {
        return new ArrayList<>();
      }
    };
    Resetter resetter = new Resetter() {

      @Override
      public void reset(Object object) {
        ((List) object).clear();
      }
    };
    return createPool(pool, factory, resetter);
  }

  /**
   * Pool 的代理，用于在 Pool 的基础上增加 Factory 和 Resetter
   */
  public static final class ResettingPool implements Pools.Pool {

    public final Factory factory;
    public final Pools.Pool delegate;
    public final Resetter resetter;

    public ResettingPool(Pools.Pool delegate, Factory factory, Resetter resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    /**
     * 获取池中对象
     */
    @Override
    public Object acquire() {
      // A null from the delegate means it holds nothing, so a new object is built. The size limit
      // caps only how many idle objects are kept, not how many exist.
      Object result = delegate.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      if (result instanceof Poolable) {
        ((Poolable)result).getStateVerifier().setRecycled(false);
      }

      return result;
    }

    /**
     * 把对象放入池中
     */
    @Override
    public boolean release(Object instance) {
      // Setting the flag first makes throwIfRecycled fail for any holder that keeps using the
      // object after release.
      if (instance instanceof Poolable) {
        ((Poolable)instance).getStateVerifier().setRecycled(true);
      }

      // Reset runs even if the delegate refuses the object. When the default list pool already
      // holds 20 lists, a 21st release still clears its list, returns false, and the list is not
      // kept.
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }

  public interface Resetter {

    void reset(Object object);
  }

  public interface Factory {

    Object create();
  }

}
