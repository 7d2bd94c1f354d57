/*
 * Flags whether a pooled object has been released; throwIfRecycled throws IllegalStateException
 * while the flag is set, which catches use after release.
 */
package app.pool;

/**
 * 用于校验对象是否被回收
 */
public abstract class StateVerifier {

  public abstract void setRecycled(boolean recycled);

  public abstract void throwIfRecycled();

  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  public static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile, so a flag set on one thread is seen by reads on another.
     */
    public volatile boolean isReleased;

    @Override
    public void setRecycled(boolean isReleased) {
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfRecycled() {
      if (this.isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }

}
