/*
 * Provider that builds a ReviewClient from the Context supplied by the wrapped provider.
 */
package lib.support.common.play.review.factory;

import android.content.Context;

import lib.support.common.play.review.inject.Provider;

/**
 * Factory class for {@link ReviewClient}.
 */
public final class ReviewClientFactory implements Provider {
  public final Provider<Context> contextProvider;

  public ReviewClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The context is fetched on each call, and nothing is cached, so every get() returns a new
    // ReviewClient.
    Context context = contextProvider.get();
    return new ReviewClient(context);
  }
}
