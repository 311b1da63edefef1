package review.errors;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps review error codes to error messages and error names.
 */
public final class ReviewErrorMessages {

  /**
   * Both maps are keyed by the same negative codes, so a new code needs an entry in each.
   */
  public static final Map<Integer, String> messagesByCode = new HashMap<>();
  public static final Map<Integer, String> namesByCode = new HashMap<>();

  static {
    // Populate the maps from error codes to messages and names.
    Integer playStoreNotFound = -1;
    // Code -1 has a message and the name PLAY_STORE_NOT_FOUND.
    messagesByCode.put(
        playStoreNotFound,
        "The Play Store app is either not installed or not the official version.");

    Integer invalidRequest = -2;
    messagesByCode.put(
        invalidRequest, "Call first requestReviewFlow to get the ReviewInfo.");


    namesByCode.put(playStoreNotFound, "PLAY_STORE_NOT_FOUND");
    namesByCode.put(invalidRequest, "INVALID_REQUEST");
  }
}
