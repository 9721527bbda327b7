// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: FriendlyObstructionPurpose.
package ad;

public enum q_2 {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
