package android.support.v4.a;

/**
 * Stand-in: an obfuscated support-library type that no registry serves. AndroidLauncher
 * implements it and BubbleBombGame's constructor takes it; the game never calls into it.
 */
public interface b {
}
