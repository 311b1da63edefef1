package review.tasks;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down a latch once the task succeeds or fails.
 */
public final class BlockingWaiter implements OnSuccessListener, OnFailureListener {

  public final CountDownLatch latch;

  public BlockingWaiter() {
    // A count of 1 means the first success or failure releases waiters, and later countDown calls
    // have no effect.
    this.latch = new CountDownLatch(1);
  }

  // OnSuccessListener implementation...
  @Override
  public final void onSuccess(Object value) {
    latch.countDown();
  }

  // OnFailureListener implementation...
  @Override
  public final void onFailure(Exception exception) {
    latch.countDown();
  }
}
